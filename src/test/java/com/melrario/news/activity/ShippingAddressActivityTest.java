/*
 * One test walks through the address screen opened from the point mall. It loads the saved
 * address, changes it through the form and hands the result back, deletes it, and adds a new one
 * with the form's other confirm control. It then reopens the screen to read what was stored. The
 * second test checks that a short phone number disables both confirm controls, and that a save
 * failing on a stopped server closes the loading dialog and keeps the form open.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 收货地址（积分商城右上角）：修改、删除、添加
 */
public class ShippingAddressActivityTest extends ScreenTestBase {

    @Test
    public void changesDeletesAndAddsTheAddress() {
        login("13800000001", "123456");
        PointMallActivity mall = start(PointMallActivity.class, intent(PointMallActivity.class));
        mall.findViewById(R.id.shipping_address).performClick();
        ShippingAddressActivity address = next(mall, ShippingAddressActivity.class);
        waitFor(() -> text(address, R.id.contact_address).equals("青溪县城区文化路8号"));
        assertEquals("陈先生", text(address, R.id.address_contact_name));

        address.findViewById(R.id.change_address).performClick();
        // Taken before the form is built, so giveResult can later return the form's result for
        // this same Intent.
        Intent started = shadowOf(address).getNextStartedActivity();
        AddShippingAddressActivity change = start(AddShippingAddressActivity.class, started);
        assertEquals("修改地址", text(change, R.id.title));
        type(change, R.id.add_address_contact_address, "青溪县河西路2号");
        change.findViewById(R.id.add_address_save_btn).performClick();
        waitFor(change::isFinishing);
        // The address updates straight after the result is handed back, with no wait.
        giveResult(address, started, change);
        assertEquals("青溪县河西路2号", text(address, R.id.contact_address));

        address.findViewById(R.id.delete_address).performClick();
        // Deleting shows a toast, then swaps the shown address for the add-address layout.
        waitForToast("删除成功");
        waitFor(() -> address.findViewById(R.id.add_address_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, address.findViewById(R.id.have_address_view).getVisibility());

        address.findViewById(R.id.add_address_btn).performClick();
        started = shadowOf(address).getNextStartedActivity();
        AddShippingAddressActivity add = start(AddShippingAddressActivity.class, started);
        type(add, R.id.add_address_contact_name, "李四");
        type(add, R.id.add_address_phone_number, "13900000001");
        type(add, R.id.add_address_contact_address, "青溪县滨江路1号");
        // ok_img is a second confirm control on the form, next to the save button.
        add.findViewById(R.id.ok_img).performClick();
        // The add form's result is not handed back; a freshly started screen below reads the new
        // address from the server.
        waitFor(add::isFinishing);

        ShippingAddressActivity reopened = start(ShippingAddressActivity.class, intent(ShippingAddressActivity.class));
        waitFor(() -> text(reopened, R.id.contact_address).equals("青溪县滨江路1号"));
        assertEquals("李四", text(reopened, R.id.address_contact_name));
        assertEquals("13900000001", text(reopened, R.id.contact_phone_number));
    }

    @Test
    public void aChangedAddressThatCannotBeSavedStaysOnTheForm() {
        login("13800000001", "123456");
        ShippingAddressActivity address = start(ShippingAddressActivity.class, intent(ShippingAddressActivity.class));
        waitFor(() -> text(address, R.id.contact_address).equals("青溪县城区文化路8号"));
        address.findViewById(R.id.change_address).performClick();
        AddShippingAddressActivity change = next(address, AddShippingAddressActivity.class);
        // A seven-digit phone number leaves both confirm controls disabled.
        type(change, R.id.add_address_phone_number, "1380000");
        type(change, R.id.add_address_contact_address, "青溪县河西路2号");
        assertFalse(change.findViewById(R.id.add_address_save_btn).isEnabled());
        assertFalse(change.findViewById(R.id.ok_img).isEnabled());

        // 保存失败：提示后加载框关闭，留在表单上
        type(change, R.id.add_address_phone_number, "13800000002");
        // The server stops after the form is filled, so only the save request fails.
        server.stop();
        change.findViewById(R.id.add_address_save_btn).performClick();
        // Lets the failed save's callbacks run before the dialog and the finishing state are
        // checked.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(change.isFinishing());
    }
}
