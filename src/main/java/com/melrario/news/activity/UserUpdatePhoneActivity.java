/*
 * Changes the phone number bound to the signed-in account in two steps. "Get code" checks the new
 * number, stores it in mPhone and sends an SMS request on a background thread. A successful reply
 * stores updateSmsToken. Submit is allowed only after that, for the same number, and sends the
 * number, the code and both tokens. Both requests report back through nHandler on the main thread.
 * On success, local login state is cleared, the login page opens, and the "register_over" event
 * closes this page.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrario.redcloud.common.util.AESHelper;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.ColumnSubscribeManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSendModifyMobileSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportMobileRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.widget.verification.CountDownTimerUtils;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

/**
 * 更换绑定手机号：向新手机号发送短信验证码，提交新手机号和验证码。
 * 修改成功后清除登录状态，打开登录页面并发出 "register_over" 关闭用户信息页面和本页面。
 */
public class UserUpdatePhoneActivity extends BaseNewsActivity {

    private static final String TAG = "UserUpdatePhoneActivity";

    private TextView mOldPhone;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;
    private TextView mGetCode;
    private Button mSubmit;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 获取验证码的新手机号
     */
    private String mPhone;
    /**
     * 更改手机号码获取的短信token
     */
    private String updateSmsToken;
    /**
     * Submit lock: updatePhone sets it to false before sending, and handleUpdatePhone sets it back
     * to true on every reply, so a second tap while a request is pending does nothing.
     */
    private boolean isClick = true;

    /**
     * The Handler is created during activity construction on the main thread, so handleMessage
     * runs there. Each request sends back its command code in what and itself in obj.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.SEND_UPDATE_PHONE:
                    //更改手机号获取短信验证码
                    handleSendSmsCode((MelrarioCloudSendModifyMobileSmsCodeRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.UPDATE_USER_PHONE:
                    //更改手机号码
                    handleUpdatePhone((MelrarioCloudUpdateUserPassportMobileRequest) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_phone);
        UIHelper.initWindowByDrawble(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        mOldPhone = (TextView) findViewById(R.id.old_phone);
        mPhoneEdit = (EditText) findViewById(R.id.new_phone);
        mCodeEdit = (EditText) findViewById(R.id.phone_code);
        mGetCode = (TextView) findViewById(R.id.get_code);
        mSubmit = (Button) findViewById(R.id.btn_update_phone);
        User user = Config.getInstance().getUser(this);
        // The current number is shown only when a user is stored and has a phone, otherwise the
        // view keeps its layout text.
        if (user != null && user.getPhone() != null) {
            mOldPhone.setText("当前手机号：" + user.getPhone());
        }
        // Built with 60000 and 1000, a 60-second span in 1-second steps on the get-code view. It
        // is started for each send and cancelled in onDestroy.
        mCountDownTimerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000);
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePhone();
            }
        });
        mPhoneEdit.requestFocus();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("更换手机号");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed number, or null after showing a toast. Null comes back for an empty or
     * invalid number, and for a number equal to the stored user's current phone.
     */
    private String checkPhone() {
        String phone = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !UserInfoUtils.isMobileNO(phone)) {
            mPhoneEdit.requestFocus();
            T.showShort(this, "请输入正确的手机号码", 2);
            return null;
        }
        User user = Config.getInstance().getUser(this);
        if (user != null && phone.equals(user.getPhone())) {
            T.showShort(this, "新手机号与当前手机号相同", 2);
            return null;
        }
        return phone;
    }

    private void sendSmsCode() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        // The number is kept so updatePhone can reject a number edited after the code was
        // requested.
        mPhone = phone;
        // Only the encrypted number is sent. The request runs on its own thread and posts its
        // result to nHandler.
        MelrarioCloudSendModifyMobileSmsCodeRequest request = new MelrarioCloudSendModifyMobileSmsCodeRequest(AESHelper.encrypt(phone));
        request.setHandler(nHandler);
        new Thread(request).start();
        // The countdown starts as soon as the request is sent, before its result is known.
        mCountDownTimerUtils.start();
        mCodeEdit.requestFocus();
    }

    private void updatePhone() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String code = mCodeEdit.getText().toString().trim();
        // Codes shorter than 4 characters are rejected, e.g. "123" fails and "1234" passes. There
        // is no upper limit.
        if (code.length() < 4) {
            mCodeEdit.requestFocus();
            T.showShort(this, "请输入短信验证码", 2);
            return;
        }
        // updateSmsToken is set only by a successful send. The number must also match the one the
        // code was sent to.
        if (updateSmsToken == null || !phone.equals(mPhone)) {
            T.showShort(this, "请先获取短信验证码", 2);
            return;
        }
        // The lock is checked after every input check, so rejected input never leaves the button
        // locked.
        if (!isClick) {
            return;
        }
        isClick = false;
        KeyBoardUtils.closeKeybord(mCodeEdit, this);
        showLoadingDlg("正在提交...");
        // Falls back to "-1" when no token is stored, the same value written back on logout below.
        String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
        MelrarioCloudUpdateUserPassportMobileRequest request = new MelrarioCloudUpdateUserPassportMobileRequest(
                AESHelper.encrypt(phone), AESHelper.encrypt(code), updateSmsToken, userToken);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    /**
     * A non-null failCode means the server gave a reason, which is shown and logged. A null code
     * gets the generic network message.
     */
    private void showFail(String failCode, String failMessage) {
        if (failCode != null) {
            L.e(TAG, "" + failMessage);
            T.showShort(AppContext.getInstance(), failMessage, 2);
        } else {
            T.showShort(AppContext.getInstance(), "网络异常，请重试", 2);
        }
    }

    /**
     * 更换手机号码时获取短信验证码的结果
     */
    private void handleSendSmsCode(MelrarioCloudSendModifyMobileSmsCodeRequest request) {
        // Two checks: the operation must succeed and the result must equal RESULT_OK. Only then is
        // the SMS token stored for the submit step.
        if (request.isOperationSuccess()) {
            if (MelrarioCloudSendModifyMobileSmsCodeRequest.RESULT_OK.equals(request.getResult())) {
                T.showShort(this, "发送成功", 1);
                updateSmsToken = request.getSmsToken();
            } else {
                T.showShort(AppContext.getInstance(), "发送失败，请重试", 2);
            }
        } else {
            showFail(request.getFailCode(), request.getFailMessage());
        }
    }

    /**
     * 更换绑定新的手机号码的结果
     */
    private void handleUpdatePhone(MelrarioCloudUpdateUserPassportMobileRequest request) {
        // The dialog is closed and the lock released before the result is examined, so every
        // outcome re-enables submit.
        dismissLoadingDlg();
        isClick = true;
        if (!request.isOperationSuccess()) {
            showFail(request.getFailCode(), request.getFailMessage());
            return;
        }
        if (!MelrarioCloudUpdateUserPassportMobileRequest.RESULT_OK.equals(request.getResult())) {
            T.showShort(AppContext.getInstance(), "修改失败，请重试", 2);
            return;
        }
        T.showShort(this, "修改成功,请重新登录", 1);
        //删除关注和订阅
        ColumnSubscribeManager.getInstance(AppContext.getInstance().getDatabaseHelper()).deleteAllColumns();
        SPUtils.put(AppContext.getInstance(), "login_status", false);
        SPUtils.put(AppContext.getInstance(), "user_token", "-1");
        UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).cleanUserInfoLogin();
        // The login page is opened before this page closes.
        IntentSelector.openActivity(this, UserLoginActivity.class, new Bundle(), 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        // 关闭用户信息页面和本页面
        nHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("register_over");
            }
        }, 200);
    }

    @Override
    public void onEventMainThread(String event) {
        // Only the exact "register_over" string finishes the page, and any other string event is
        // ignored.
        if (event != null && event.equals("register_over")) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing the keyboard here covers both the event path and the back button.
        KeyBoardUtils.closeKeybord(mPhoneEdit, this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer ticks on the get-code view after the page is gone.
        mCountDownTimerUtils.cancel();
        super.onDestroy();
    }
}
