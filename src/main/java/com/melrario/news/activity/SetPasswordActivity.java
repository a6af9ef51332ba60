/*
 * Runs a password screen in one of two modes, chosen by the "news_detail" extra: a change that
 * needs the old password of the signed-in user, or a reset that uses the phone, SMS code and SMS
 * token passed in by the caller. onCreate reads the extras and falls back to UPDATE_PASSWORD when
 * the type is missing. initView then shows or hides the old-password row to match. submit checks
 * the fields and starts a request on a new thread with nHandler attached; nHandler receives the
 * finished request and passes its outcome to handleResult. The isClick flag is cleared when a
 * request starts and set again in handleResult, so a second tap cannot start another request while
 * one is pending.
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
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudForgetPassportPwRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdatePassportPwRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 设置密码界面。"news_detail" 为 "update_password" 时用旧密码修改密码；
 * 为 WriteOffActivity.RESET_PASSWORD 时用 "phone"、"sms_code"、"sms_token" 重置忘记的密码，成功后返回 RESULT_OK。
 */
public class SetPasswordActivity extends BaseNewsActivity {

    private static final String TAG = "SetPasswordActivity";
    /**
     * Mode value for a change with the old password. Every mode check compares against this
     * constant only, so any other non-empty "news_detail" value selects the reset path.
     */
    public static final String UPDATE_PASSWORD = "update_password";

    private String mType;
    private String mPhone;
    private String mSmsCode;
    private String mSmsToken;
    private View old_password_layout;
    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mConfirmPassword;
    private Button mSubmit;
    /**
     * False from the moment a request starts until handleResult runs. submit tests it only after
     * validation, so validation messages still appear while a request is pending.
     */
    private boolean isClick = true;

    /**
     * Receives the finished request as msg.obj, and msg.what decides which request class it is
     * cast to. Messages with any other code are ignored.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.UPDATE_PASSWORD:
                    //修改密码
                    MelrarioCloudUpdatePassportPwRequest updateRequest = (MelrarioCloudUpdatePassportPwRequest) msg.obj;
                    // The result is read only on success. On failure handleResult never looks at
                    // it and decides by failCode alone.
                    handleResult(updateRequest.isOperationSuccess(),
                            updateRequest.isOperationSuccess() ? updateRequest.getResult() : null,
                            updateRequest.getFailCode(), updateRequest.getFailMessage());
                    break;
                case MelrarioCloudCommand.FORGET_PASSWORD:
                    //重置密码
                    MelrarioCloudForgetPassportPwRequest forgetRequest = (MelrarioCloudForgetPassportPwRequest) msg.obj;
                    handleResult(forgetRequest.isOperationSuccess(),
                            forgetRequest.isOperationSuccess() ? forgetRequest.getResult() : null,
                            forgetRequest.getFailCode(), forgetRequest.getFailMessage());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        UIHelper.initWindowByDrawble(this);
        mType = getIntent().getStringExtra("news_detail");
        mPhone = getIntent().getStringExtra("phone");
        mSmsCode = getIntent().getStringExtra("sms_code");
        mSmsToken = getIntent().getStringExtra("sms_token");
        // A missing or empty type falls back to update mode, so a screen opened without extras
        // asks for the old password.
        if (mType == null || TextUtils.isEmpty(mType)) {
            L.e(TAG, "类型信息为空");
            mType = UPDATE_PASSWORD;
        }
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        old_password_layout = findViewById(R.id.old_password_layout);
        mOldPassword = (EditText) findViewById(R.id.old_password);
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mConfirmPassword = (EditText) findViewById(R.id.confirm_password);
        mSubmit = (Button) findViewById(R.id.btn_set_password);
        // 重置密码不需要旧密码
        if (UPDATE_PASSWORD.equals(mType)) {
            old_password_layout.setVisibility(View.VISIBLE);
            mOldPassword.requestFocus();
        } else {
            old_password_layout.setVisibility(View.GONE);
            mNewPassword.requestFocus();
        }
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // If any of these title-bar views is absent, the exception is caught and the rest of the
        // title setup is skipped.
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText(UPDATE_PASSWORD.equals(mType) ? "修改密码" : "设置新密码");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查输入后提交，两次新密码必须一致且不少于6位
     */
    private void submit() {
        String oldPassword = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String confirmPassword = mConfirmPassword.getText().toString();
        boolean isUpdate = UPDATE_PASSWORD.equals(mType);
        // The old password is required only in update mode; in reset mode the hidden field is
        // never checked.
        if (isUpdate && TextUtils.isEmpty(oldPassword)) {
            mOldPassword.requestFocus();
            T.showShort(this, "请输入原密码", 2);
            return;
        }
        // The length is counted in chars: "12345" (5) is rejected and "123456" (6) passes.
        if (newPassword.length() < 6) {
            mNewPassword.requestFocus();
            T.showShort(this, "请输入至少6位新密码", 2);
            return;
        }
        // The comparison is exact, so one extra trailing space in either field fails the match.
        if (!newPassword.equals(confirmPassword)) {
            mConfirmPassword.requestFocus();
            T.showShort(this, "两次输入的密码不一致", 2);
            return;
        }
        // A repeat tap during a pending request is dropped here without any message.
        if (!isClick) {
            return;
        }
        KeyBoardUtils.closeKeybord(mConfirmPassword, this);
        if (isUpdate) {
            // In update mode the phone comes from the stored user, not from an extra. Without a
            // user id nothing is sent and isClick stays true.
            User user = Config.getInstance().getUser(this);
            if (user == null || user.getUserId() == null) {
                T.showShort(this, getString(R.string.retry_tip), 2);
                return;
            }
            isClick = false;
            showLoadingDlg("正在修改密码...");
            // Falls back to "-1" when no token is stored. The token is sent as it is, while the
            // phone and both passwords go through AESHelper.encrypt.
            String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
            MelrarioCloudUpdatePassportPwRequest request = new MelrarioCloudUpdatePassportPwRequest(
                    AESHelper.encrypt(user.getPhone()), userToken, AESHelper.encrypt(oldPassword), AESHelper.encrypt(newPassword));
            request.setHandler(nHandler);
            // The request runs off the calling thread and reports back through nHandler, so
            // handleResult runs on the handler's thread.
            new Thread(request).start();
        } else {
            isClick = false;
            showLoadingDlg("正在重置密码...");
            MelrarioCloudForgetPassportPwRequest request = new MelrarioCloudForgetPassportPwRequest(
                    AESHelper.encrypt(mPhone), AESHelper.encrypt(mSmsCode), mSmsToken, AESHelper.encrypt(newPassword));
            request.setHandler(nHandler);
            new Thread(request).start();
        }
    }

    /**
     * 修改或重置密码的结果，"1" 表示成功
     */
    private void handleResult(boolean success, String result, String failCode, String failMessage) {
        // Runs first on every outcome, so after any failure the dialog is gone and the user can
        // submit again.
        dismissLoadingDlg();
        isClick = true;
        if (success) {
            // A completed call whose result is not "1" counts as a refusal and keeps the screen
            // open. Only "1" sets RESULT_OK and closes the screen.
            if ("1".equals(result)) {
                T.showShort(this, UPDATE_PASSWORD.equals(mType) ? "密码修改成功" : "密码重置成功，请重新登录", 1);
                setResult(RESULT_OK);
                finish();
            } else {
                T.showShort(AppContext.getInstance(), UPDATE_PASSWORD.equals(mType) ? "修改失败，请重试" : "重置失败，请重试", 2);
            }
        } else if (failCode != null) {
            L.e(TAG, "" + failMessage);
            T.showShort(AppContext.getInstance(), failMessage, 2);
        } else {
            T.showShort(AppContext.getInstance(), "网络异常，请重试", 2);
        }
    }

    @Override
    public void finish() {
        // The keyboard is closed on every path that finishes the screen, including the success
        // branch of handleResult.
        super.finish();
        KeyBoardUtils.closeKeybord(mNewPassword, this);
    }
}
