/*
 * Shows the user's single shipping address and lets the user add, edit or delete it. initData
 * starts a fetch on a new Thread, and the reply reaches handler on the main thread.
 * handleGetAddressRequest then fills the three text views and records the values in contact,
 * mobile and address. It also caches the address as JSON in shared preferences and switches
 * between the address card and the add-address layout. Add and edit open
 * AddShippingAddressActivity with request code 117, and onActivityResult displays the address it
 * returns. A successful delete triggers a new fetch through initData. initView must run before
 * initData, since the handler uses the views and the gson instance that initView creates.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.PassportUserAddress;

import com.google.gson.Gson;
import com.melrario.news.bean.UserAddress;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudAddUserAddressRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserAddressRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * @description:(地址管理界面)
 */
public class ShippingAddressActivity extends BaseNewsActivity{

    private TextView title;

    private RelativeLayout back;
    private TextView ok_img;
    private LinearLayout have_address_view;
    private MyTextView contactEdit;
    private MyTextView phoneEdit;
    private MyTextView addressEdit;
    private MyTextView deleteAddress;
    private MyTextView changeAddress;
    private LinearLayout addAddressLayout;
    private MyTextView addAddressBtn;
    private View title_bar;

    /**
     * These fields hold the in-flight requests. The handler reads results from the fields, not
     * from msg.obj, so each field must be assigned before its thread starts.
     */
    private MelrarioCloudGetUserAddressRequest request;
    private MelrarioCloudAddUserAddressRequest changeAddressRequest;
    private MelrarioCloudAddUserAddressRequest deleteRequest;

    /**
     * 原来的联系人
     * @Fields contact
     */
    private String contact;
    /**
     * 原来的电话
     * @Fields mobile
     */
    private String mobile;
    /**
     * 原来的地址
     * @Fields address
     */
    private String address;
    /**
     * Created in initView and used to serialize the fetched address for the preference cache.
     */
    private Gson gson;

    /**
     * Handler对象
     *
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // Each reply dismisses the loading dialog before reading the result from the matching
            // stored request.
            switch(msg.what){
                case MelrarioCloudCommand.SET_USER_ADDRESS:
                    dismissLoadingDlg();
                    // On success the address is fetched again, so the card reflects what was
                    // saved.
                    if(changeAddressRequest != null && changeAddressRequest.isOperationSuccess()){
                        initData();
                    }else{
                        T.show(ShippingAddressActivity.this, request.getFailMessage(), 2, 2);
                    }
                    break;
                case MelrarioCloudCommand.GET_USER_ADDRESS:
                    dismissLoadingDlg();
                    // A failed or missing fetch leaves the views as they were.
                    if(request != null && request.isOperationSuccess()){
                        handleGetAddressRequest(request);
                    }
                    break;
                    case MelrarioCloudCommand.DELETE_USER_ADDRESS:
                        dismissLoadingDlg();
                        // A successful delete shows a toast and fetches again. When no address
                        // comes back, that fetch switches the screen to the add layout.
                        if(deleteRequest.isOperationSuccess()){
                            T.showShort(ShippingAddressActivity.this, "删除成功", 1);
                            initData();
                        }else{
                            T.showShort(ShippingAddressActivity.this, "删除失败", 2);
                        }
                        break;
                default:
                    break;
            }
        }
    };

    /**
     * @Description:(是否可以改变地址)
     */
    private boolean isCanChangeAddress() {
        // Checks contact, then phone, then address, and on the first empty one it toasts and
        // returns false. When all three equal the stored originals it shows a toast, and it
        // returns true in that case too.
        if(contactEdit.getText()==null||contactEdit.getText().length()==0){
            T.showShort(this, R.string.contact_can_not_be_empty, 2);
            return false;
        }else if(phoneEdit.getText()==null||phoneEdit.getText().length()==0){
            T.showShort(this, R.string.mobile_can_not_be_empty, 2);
            return false;
        }else if(addressEdit.getText()==null||addressEdit.getText().length()==0){
            T.showShort(this, R.string.address_can_not_be_empty, 2);
            return false;
        }else if(contactEdit.getText().toString().equals(contact)&&phoneEdit.getText().toString().equals(mobile)&&addressEdit.getText().toString().equals(address)){
            T.showShort(this, R.string.address_info_can_not_be_the_same, 2);
            return true;
        }
        return true;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(){
        // The new request is stored in the field before its thread starts, because the
        // GET_USER_ADDRESS branch reads the result from request.
        showLoadingDlg("加载中...");

        request = new MelrarioCloudGetUserAddressRequest();
        request.setHandler(handler);
        new Thread(request).start();
    }

    /**
     * @Description:(处理获取用户地址请求)
     * @param request 请求对象
     */
    private void handleGetAddressRequest(MelrarioCloudGetUserAddressRequest request) {
        // A null address shows the add layout. Each non-blank field updates both its view and the
        // recorded original, while a blank field leaves the view's earlier text. If mobile,
        // contact and address are all blank, the add layout is shown even though an object was
        // returned.
        PassportUserAddress userAddress = request.getUserAddress();
        if(userAddress != null){
            have_address_view.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            try{
                // A serialization failure is only printed, so the fields are still shown.
                String addressStr = gson.toJson(userAddress);
                SPUtils.put(getApplicationContext(), "user_address", addressStr);
            }catch(Exception e){
                e.printStackTrace();
            }
            if(userAddress.getContact() != null && !TextUtils.isEmpty(userAddress.getContact())){
                contactEdit.setText(userAddress.getContact());
                contact = userAddress.getContact();
            }
            if(userAddress.getMobile() != null && !TextUtils.isEmpty(userAddress.getMobile())){
                phoneEdit.setText(userAddress.getMobile());
                mobile = userAddress.getMobile();
            }
            if(userAddress.getAddress() != null && !TextUtils.isEmpty(userAddress.getAddress())){
                addressEdit.setText(userAddress.getAddress());
                address = userAddress.getAddress();
            }
            if(TextUtils.isEmpty(userAddress.getMobile())&&TextUtils.isEmpty(userAddress.getContact())&&TextUtils.isEmpty(userAddress.getAddress())){
                have_address_view.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.VISIBLE);
            }
        }else{
            have_address_view.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        UIHelper.initWindowByDrawble(this, true);
        // Views and gson must exist before the fetch starts, because its reply writes to both.
        initView();
        initData();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        gson = new Gson();
        // 初始化标题栏按钮
        initTitleBar();


        title_bar = (View) findViewById(R.id.address_title_bar);
        back=(RelativeLayout)findViewById(R.id.back);
        title=(TextView) findViewById(com.ms.banner.R.id.title);
        ok_img=(TextView)findViewById(R.id.ok_img);
        have_address_view=(LinearLayout)findViewById(R.id.have_address_view);
        contactEdit=(MyTextView)findViewById(R.id.address_contact_name);
        phoneEdit=(MyTextView)findViewById(R.id.contact_phone_number);
        addressEdit=(MyTextView)findViewById(R.id.contact_address);
        changeAddress=(MyTextView)findViewById(R.id.change_address);
        deleteAddress=(MyTextView)findViewById(R.id.delete_address);
        addAddressLayout=(LinearLayout)findViewById(R.id.add_address_layout);
        addAddressBtn=(MyTextView)findViewById(R.id.add_address_btn);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        title.setVisibility(View.VISIBLE);
        // Back simply closes the screen.
        back.setOnClickListener(v -> finish());
        title.setText(R.string.shipping_address);
        ok_img.setVisibility(View.GONE);
        // Add opens the editor with no extras, using request code 117, which onActivityResult
        // checks for.
        addAddressBtn.setOnClickListener(v -> IntentSelector.openActivity(ShippingAddressActivity.this, AddShippingAddressActivity.class, null, 117, IntentSelector.JUMP_TRANSLATEE_TOLEFT));
        changeAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit sends the key "go_to_change_address" and a UserAddress built from the
                // current field text under "user_address_vo", with the same request code 117.
                Bundle b = new Bundle();
                b.putInt("go_to_change_address", 10012);
                UserAddress vo = new UserAddress();
                vo.setAddress(addressEdit.getText().toString());
                vo.setContact(contactEdit.getText().toString());
                vo.setMobile(phoneEdit.getText().toString());
                b.putSerializable("user_address_vo", vo);
                IntentSelector.openActivity(ShippingAddressActivity.this, AddShippingAddressActivity.class, b, 117, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        deleteAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadingDlg("加载中...");
                // The delete is sent as an address request with null contact, mobile and address
                // and a final true argument. The handler reads its outcome from deleteRequest.
                deleteRequest = new MelrarioCloudAddUserAddressRequest(null,null,null,true);
                deleteRequest.setHandler(handler);
                new Thread(deleteRequest).start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result code is accepted as long as the request code is 117 and data is present. A
        // returned UserAddress fills the fields and shows the card, but the recorded originals
        // contact, mobile and address are not updated here.
        if(requestCode == 117 && data != null){
            UserAddress vo = (UserAddress)data.getSerializableExtra("user_address_vo");
            if(vo != null){
                contactEdit.setText(vo.getContact());
                phoneEdit.setText(vo.getMobile());
                addressEdit.setText(vo.getAddress());
                have_address_view.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);

            }
        }
    }

}
