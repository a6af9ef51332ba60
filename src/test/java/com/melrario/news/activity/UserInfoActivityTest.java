/*
 * Tests the profile screen of a logged-in user against the test server: logout, nickname,
 * password, phone number, avatar upload and account removal. Each test logs in with a fixed phone
 * and password, opens the screen and builds the next screen from the Intent it starts. Outcomes
 * are checked three ways: what the screen shows, the login_status preference with the locally
 * stored user row, and what a fresh login attempt answers. Results are delivered by hand through
 * receiveResult or giveResult, because under Robolectric a finishing activity does not pass them
 * back.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserPassportLogoutRequest;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.dialog.LoadingDialog;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人信息页面（登录后在我的页面点头像打开）：退出登录、改昵称、改密码、换手机号、上传头像、注销帐号
 */
public class UserInfoActivityTest extends ScreenTestBase {

    /**
     * Logs in as 13800000001 before building the screen, so the screen shows that account's stored
     * data.
     */
    private ActivityController<UserInfoActivity> openAsUser10001() {
        login("13800000001", "123456");
        return build(UserInfoActivity.class, intent(UserInfoActivity.class));
    }

    /**
     * Reads the user row the app keeps locally. After logout the tests expect it to carry the
     * tourist id.
     */
    private static User storedUser() {
        return UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
    }

    private static boolean loggedIn() {
        // The login flag lives in shared preferences under login_status. A missing key counts as
        // logged out.
        return (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
    }

    /** The login screen answers 用户不存在 / 密码错误 / 登录成功 for these. */
    private static String tryLogin(String mobile, String password) {
        // Clears toasts first so that the wait below sees only the answer to this attempt and not
        // one left over from earlier steps.
        ShadowToast.reset();
        UserLoginActivity login = start(UserLoginActivity.class, intent(UserLoginActivity.class));
        type(login, R.id.login_phone, mobile);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> toastText() != null);
        return toastText();
    }

    @Test
    public void logsOutAndForgetsTheUser() {
        UserInfoActivity info = openAsUser10001().get();
        assertEquals("13800000001", text(info, R.id.phone));
        assertEquals("青溪网友", text(info, R.id.nick_name));
        info.findViewById(R.id.user_logout).performClick();
        // The clock is advanced so that any delayed close can run before the wait for the screen
        // to finish.
        letTimePass(2);
        waitFor(info::isFinishing);
        assertFalse(loggedIn());
        // Logout leaves a stored user in place, but with the tourist id rather than 10001's data.
        assertEquals(UserManager.TOURIST_ID, storedUser().getUserId());
    }

    @Test
    public void changesTheNickname() {
        ActivityController<UserInfoActivity> controller = openAsUser10001();
        UserInfoActivity info = controller.get();
        info.findViewById(R.id.nick_name_layout).performClick();
        UserEditActivity edit = next(info, UserEditActivity.class);
        assertEquals("修改昵称", text(edit, R.id.title));
        type(edit, R.id.user_edit, "新");
        // The toast is checked with no wait, so the 2-16 character rule is applied before any
        // request. The one-character name is refused and the editor stays open.
        edit.findViewById(R.id.ok_img).performClick();
        assertEquals("昵称为2-16个字符", toastText());

        type(edit, R.id.user_edit, "河边的读者");
        edit.findViewById(R.id.ok_img).performClick();
        waitFor(edit::isFinishing);
        // The pause and resume cycle is what the test relies on to make the profile show the new
        // nickname.
        controller.pause().resume();
        assertEquals("河边的读者", text(info, R.id.nick_name));
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOne() {
        UserInfoActivity info = openAsUser10001().get();
        info.findViewById(R.id.update_user_password).performClick();
        SetPasswordActivity change = next(info, SetPasswordActivity.class);
        assertEquals("修改密码", text(change, R.id.title));
        type(change, R.id.old_password, "000000");
        type(change, R.id.new_password, "222222");
        type(change, R.id.confirm_password, "222222");
        change.findViewById(R.id.btn_set_password).performClick();
        // A wrong old password is refused and the screen stays open. Only the old field is
        // corrected next, while both new fields keep 222222.
        waitForToast("原密码不正确");

        type(change, R.id.old_password, "123456");
        change.findViewById(R.id.btn_set_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toastText());
        // Fresh login attempts show that the server now holds the new password: 123456 fails and
        // 222222 succeeds.
        assertEquals("密码错误", tryLogin("13800000001", "123456"));
        assertEquals("登录成功", tryLogin("13800000001", "222222"));
    }

    @Test
    public void changesTheMobileWithACodeSentToTheNewOne() {
        UserInfoActivity info = openAsUser10001().get();
        info.findViewById(R.id.phone_layout).performClick();
        UserUpdatePhoneActivity change = next(info, UserUpdatePhoneActivity.class);
        assertEquals("当前手机号：13800000001", text(change, R.id.old_phone));
        type(change, R.id.new_phone, "13700000007");
        change.findViewById(R.id.get_code).performClick();
        waitForToast("发送成功");
        // Takes the code from the test server's record of the last SMS sent to the new number, not
        // the old one.
        type(change, R.id.phone_code, server.getLastSmsCode("13700000007"));
        change.findViewById(R.id.btn_update_phone).performClick();
        waitForToast("修改成功,请重新登录");

        // A successful change starts the login screen. After time passes, both the change screen
        // and the profile are finishing and the login flag is cleared.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        letTimePass(1);
        assertTrue(change.isFinishing());
        assertTrue(info.isFinishing());
        assertFalse(loggedIn());
        // The old number no longer has an account. The new number logs in with the unchanged
        // password 123456.
        assertEquals("用户不存在", tryLogin("13800000001", "123456"));
        assertEquals("登录成功", tryLogin("13700000007", "123456"));
    }

    @Test
    public void uploadsAPickedAndCroppedAvatar() throws IOException {
        UserInfoActivity info = openAsUser10001().get();
        info.findViewById(R.id.avatar_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_option_1).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // 相册选回一张图，裁剪页面把图写到它要的位置
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xffd81e06);
        File picked = new File(AppContext.getInstance().getFilesDir(), "picked.jpg");
        save(photo, picked);
        // Answers the gallery pick with a file Uri. The screen reacts by starting a crop activity
        // for result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop Intent names its output file in EXTRA_OUTPUT. Writing the image there plays the
        // crop app's part before RESULT_OK is returned.
        save(photo, new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // Other toasts may show first, so the wait keys on the 上传头像 prefix before the success text
        // is checked.
        waitFor(() -> toastText() != null && toastText().startsWith("上传头像"));
        assertEquals("上传头像成功", toastText());
        // The stored icon now points at the test server's files path, which shows that the upload
        // response was saved locally.
        assertTrue(storedUser().getIcon().startsWith("http://127.0.0.1:" + server.getPort() + "/files/"));
    }

    /**
     * Writes the bitmap as a JPEG at quality 90. Try-with-resources closes the stream even if
     * compress throws.
     */
    private static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void removesTheAccountAfterTheSmsCheck() {
        UserInfoActivity info = openAsUser10001().get();
        info.findViewById(R.id.user_unregiest).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // On this warning dialog the cancel button is the one that moves on to the SMS check, as
        // the Intent started next shows.
        warning.findViewById(R.id.cancel).performClick();

        Intent started = shadowOf(info).getNextStartedActivity();
        WriteOffActivity sms = start(WriteOffActivity.class, started);
        // The SMS screen requests its code on its own, so the test waits until the server has
        // recorded one for this number.
        waitFor(() -> server.getLastSmsCode("13800000001") != null);
        type(sms, R.id.user_edit, server.getLastSmsCode("13800000001"));
        sms.findViewById(R.id.btn_note_next).performClick();
        waitFor(sms::isFinishing);
        // The SMS screen's result has to be handed to the profile explicitly, as with every result
        // in these tests.
        giveResult(info, started, sms);

        // The wait needs a new dialog that has an enter button. The warning dialog must not count,
        // since it stays the latest dialog until the removal answers.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.enter) != null
                && ShadowDialog.getLatestDialog() != warning);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.content)).getText().toString().startsWith("您的帐号号已完成注销"));
        done.findViewById(R.id.enter).performClick();
        assertTrue(info.isFinishing());
        assertFalse(loggedIn());
        assertEquals("用户不存在", tryLogin("13800000001", "123456"));
    }

    @Test
    public void aRefusedRemovalClosesItsSpinner() {
        UserInfoActivity info = openAsUser10001().get();
        // 会话在服务端已结束（例如登录已过期），注销请求被拒
        call(new MelrarioCloudUserPassportLogoutRequest());
        info.findViewById(R.id.user_unregiest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // The SMS screen is skipped, and the profile receives this result code directly with no
        // data.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), 101010, null);

        // The latest dialog must be the loading spinner. The test passes once the spinner is
        // dismissed while the profile stays open.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitFor(() -> !loading.isShowing());
        assertFalse(info.isFinishing());
    }
}
