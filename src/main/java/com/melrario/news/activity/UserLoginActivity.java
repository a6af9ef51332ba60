/*
 * Signs a user in by phone and password or through QQ, Wechat or Weibo, and also drives phone
 * registration and password reset. setMode switches one form among three modes, and onClick sends
 * the main button to login, register or checkResetSmsCode depending on the mode. Every server call
 * runs on a new thread and returns to nHandler, which dispatches on msg.what to the handle
 * methods. The sns fields carry a third-party account across steps. A third-party login with no
 * linked phone keeps them, a later registration sends them along, and a later phone login binds
 * them before loginOver closes the page.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.UserInfoVo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.melrario.redcloud.common.util.AESHelper;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudBingdingPassportSNSRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSendResetPasswordSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserPassportLoginRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserPassportRegisterRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudValidateResetPasswordSmsCodeRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.support.utils.WebViewUtils;
import com.melrario.news.widget.verification.CountDownTimerUtils;
import com.melrario.zstj.R;

import java.util.HashMap;

/**
 * 用户登录界面：手机号+密码登录；手机号注册（短信验证在 WriteOffActivity 完成，返回 101010 后提交注册）；
 * 忘记密码（发送并校验重置短信验证码，再到 SetPasswordActivity 设置新密码）；QQ、微信、微博登录。
 * 手机号、密码和验证码都加密后发送。登录成功后保存用户信息，关闭本页面回到要求登录的页面。
 */
public class UserLoginActivity extends BaseNewsActivity implements View.OnClickListener {

    private static final String TAG = "UserLoginActivity";
    /**
     * 登录
     */
    private static final int MODE_LOGIN = 0;
    /**
     * 注册
     */
    private static final int MODE_REGISTER = 1;
    /**
     * 忘记密码
     */
    private static final int MODE_FORGET = 2;
    /**
     * 注册时打开短信验证页面的请求码
     */
    private static final int REQUEST_REGISTER_SMS = 1011;
    /**
     * 重置密码页面的请求码
     */
    private static final int REQUEST_RESET_PASSWORD = 1012;

    /**
     * onClick reads this to pick the main button's action; only setMode changes it.
     */
    private int mMode = MODE_LOGIN;
    private TextView mTitle;
    private EditText mPhoneEdit;
    private EditText mPasswordEdit;
    private EditText mCodeEdit;
    private View password_layout;
    private View code_layout;
    private TextView mGetCode;
    private TextView register_text;
    private TextView forget_password;
    private Button login_button;
    /**
     * Built on the get-code view with 60000 and 1000 ms. sendResetSmsCode starts it and onDestroy
     * cancels it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 正在提交的手机号和密码（明文）
     */
    private String mPhone;
    /**
     * login and register set these. submitRegister and the follow-up login in handleRegister read
     * them after the SMS page returns. sendResetSmsCode also sets mPhone, and the code check
     * compares against it.
     */
    private String mPassword;
    /**
     * 重置密码的短信token
     */
    private String resetSmsToken;
    /**
     * 当前登录请求是否为第三方登录
     */
    private boolean isSnsLogin = false;
    /**
     * 第三方帐号信息：第三方登录未绑定手机号时保留，注册时带上，手机号登录后绑定
     */
    private String qqOpenId, qqUnionId, qqToken;
    /**
     * At most one platform's fields are filled at a time, because snsLogin clears all of them
     * before setting one. registerType and handleBindSns test them in the order QQ, Wechat, Weibo.
     */
    private String weixinOpenId, weixinUnionId, weixinToken;
    private String weiboUid, weiboToken;
    private String snsNickName, snsAvatar;
    /**
     * Blocks repeated login and code-check submissions until a reply arrives. setMode and the
     * matching handle methods reset it.
     */
    private boolean isClick = true;

    /**
     * 请求线程把结果发回这里，msg.obj 是请求本身
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies arriving while the page is finishing are dropped.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MelrarioCloudCommand.LOGIN:
                    //登录
                    handleLogin((MelrarioCloudUserPassportLoginRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.USER_REGISTER:
                    //注册
                    handleRegister((MelrarioCloudUserPassportRegisterRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.RESET_DX_CODE:
                    //重置密码获取短信验证码
                    handleResetSendSmsCode((MelrarioCloudSendResetPasswordSmsCodeRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.RESET_CHECK_DX_CODE:
                    //重置密码短信验证码校验
                    handleRestCheckSmsCode((MelrarioCloudValidateResetPasswordSmsCodeRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.BAND_SNS:
                    //绑定第三方帐号
                    handleBindSns((MelrarioCloudBingdingPassportSNSRequest) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        UIHelper.initWindowByDrawble(this);
        initView();
        // The mode is set after initView, which finds mTitle and the layouts that setMode changes.
        setMode(MODE_LOGIN);
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        mPhoneEdit = (EditText) findViewById(R.id.login_phone);
        mPasswordEdit = (EditText) findViewById(R.id.login_password);
        mCodeEdit = (EditText) findViewById(R.id.login_code);
        password_layout = findViewById(R.id.password_layout);
        code_layout = findViewById(R.id.code_layout);
        mGetCode = (TextView) findViewById(R.id.get_code);
        register_text = (TextView) findViewById(R.id.register_text);
        forget_password = (TextView) findViewById(R.id.forget_password);
        login_button = (Button) findViewById(R.id.login_button);
        mCountDownTimerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000);
        mGetCode.setOnClickListener(this);
        register_text.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_button.setOnClickListener(this);
        ((ImageView) findViewById(R.id.login_qq)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.login_weixin)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.login_weibo)).setOnClickListener(this);
        mPhoneEdit.requestFocus();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            mTitle = (TextView) findViewById(R.id.title);
            mTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换登录、注册、忘记密码三种状态
     */
    private void setMode(int mode) {
        mMode = mode;
        isClick = true;
        // Login and register both show the password field. Forget mode swaps it for the code
        // field, so the main button's action changes with the mode.
        if (mode == MODE_LOGIN) {
            mTitle.setText("登录");
            password_layout.setVisibility(View.VISIBLE);
            code_layout.setVisibility(View.GONE);
            login_button.setText("登录");
            register_text.setText("手机号注册");
            forget_password.setVisibility(View.VISIBLE);
        } else if (mode == MODE_REGISTER) {
            mTitle.setText("注册");
            password_layout.setVisibility(View.VISIBLE);
            code_layout.setVisibility(View.GONE);
            login_button.setText("下一步");
            register_text.setText("已有帐号，去登录");
            forget_password.setVisibility(View.GONE);
        } else {
            mTitle.setText("忘记密码");
            password_layout.setVisibility(View.GONE);
            code_layout.setVisibility(View.VISIBLE);
            login_button.setText("下一步");
            register_text.setText("返回登录");
            forget_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                if (mMode == MODE_LOGIN) {
                    login();
                } else if (mMode == MODE_REGISTER) {
                    register();
                } else {
                    checkResetSmsCode();
                }
                break;
            case R.id.get_code:
                sendResetSmsCode();
                break;
            case R.id.register_text:
                // From login mode the link goes to register. From register or forget mode it
                // returns to login.
                setMode(mMode == MODE_LOGIN ? MODE_REGISTER : MODE_LOGIN);
                break;
            case R.id.forget_password:
                setMode(MODE_FORGET);
                break;
            case R.id.login_qq:
                snsAuthorize(QQ.NAME);
                break;
            case R.id.login_weixin:
                snsAuthorize(Wechat.NAME);
                break;
            case R.id.login_weibo:
                snsAuthorize(SinaWeibo.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * 检查手机号，不正确时提示并返回null
     */
    private String checkPhone() {
        String phone = mPhoneEdit.getText().toString().trim();
        // The trimmed phone must be non-empty and pass UserInfoUtils.isMobileNO.
        if (TextUtils.isEmpty(phone) || !UserInfoUtils.isMobileNO(phone)) {
            mPhoneEdit.requestFocus();
            T.showShort(this, "请输入正确的手机号码", 2);
            return null;
        }
        return phone;
    }

    /**
     * 检查密码，为空或少于6位时提示并返回null
     */
    private String checkPassword() {
        // The password is not trimmed, so spaces count toward the six characters.
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            mPasswordEdit.requestFocus();
            T.showShort(this, "请输入至少6位密码", 2);
            return null;
        }
        return password;
    }

    /**
     * 手机号+密码登录
     */
    private void login() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String password = checkPassword();
        // isClick is checked after validation, so bad input still gets a hint while a request is
        // pending.
        if (password == null || !isClick) {
            return;
        }
        isClick = false;
        mPhone = phone;
        mPassword = password;
        KeyBoardUtils.closeKeybord(mPasswordEdit, this);
        showLoadingDlg("正在登录...");
        // Marks this as a phone login, so handleLogin may bind any kept third-party account
        // afterwards.
        isSnsLogin = false;
        // Phone and password go through AESHelper.encrypt. The eight third-party slots are null.
        MelrarioCloudUserPassportLoginRequest request = new MelrarioCloudUserPassportLoginRequest(
                AESHelper.encrypt(phone), AESHelper.encrypt(password), null, null, null, null, null, null, null, null);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    /**
     * 注册：先到短信验证页面验证手机号，验证通过（101010）后提交注册
     */
    private void register() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String password = checkPassword();
        if (password == null) {
            return;
        }
        mPhone = phone;
        mPassword = password;
        KeyBoardUtils.closeKeybord(mPasswordEdit, this);
        Bundle bundle = new Bundle();
        // Tells the SMS page which kind of registration this is and which phone to verify. Its
        // result returns in onActivityResult under REQUEST_REGISTER_SMS.
        bundle.putString("news_detail", registerType());
        bundle.putString("phone", phone);
        IntentSelector.openActivity(this, WriteOffActivity.class, bundle, REQUEST_REGISTER_SMS, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
    }

    /**
     * 注册类型：带着第三方帐号时按第三方注册
     */
    private String registerType() {
        // Checked in QQ, Wechat, Weibo order. With no kept third-party account, this is a plain
        // phone registration.
        if (qqOpenId != null) {
            return WriteOffActivity.QQ_REGISTER;
        } else if (weixinOpenId != null) {
            return WriteOffActivity.WX_REGISTER;
        } else if (weiboUid != null) {
            return WriteOffActivity.WB_REGISTER;
        }
        return WriteOffActivity.PHONE_REGISTER;
    }

    private void submitRegister() {
        showLoadingDlg("正在注册...");
        // The encrypted phone fills both of the first two arguments. The third-party ids kept from
        // an unbound login are sent along with them.
        MelrarioCloudUserPassportRegisterRequest request = new MelrarioCloudUserPassportRegisterRequest(
                AESHelper.encrypt(mPhone), AESHelper.encrypt(mPhone), AESHelper.encrypt(mPassword),
                qqOpenId, qqUnionId, weixinUnionId, weiboUid, snsNickName, snsAvatar);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    /**
     * 忘记密码：发送重置密码的短信验证码
     */
    private void sendResetSmsCode() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        mPhone = phone;
        // Stores the phone so checkResetSmsCode can require the code to be checked for the same
        // number.
        MelrarioCloudSendResetPasswordSmsCodeRequest request = new MelrarioCloudSendResetPasswordSmsCodeRequest(AESHelper.encrypt(phone));
        request.setHandler(nHandler);
        new Thread(request).start();
        // The countdown starts as soon as the request is sent, before the server replies.
        mCountDownTimerUtils.start();
        mCodeEdit.requestFocus();
    }

    /**
     * 忘记密码：校验短信验证码
     */
    private void checkResetSmsCode() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String code = mCodeEdit.getText().toString().trim();
        // Codes shorter than four characters are rejected without a request.
        if (code.length() < 4) {
            mCodeEdit.requestFocus();
            T.showShort(this, "请输入短信验证码", 2);
            return;
        }
        // For example, if a code is sent to one number and the field is then changed to another,
        // this check fails because mPhone still holds the first number.
        if (resetSmsToken == null || !phone.equals(mPhone)) {
            T.showShort(this, "请先获取短信验证码", 2);
            return;
        }
        if (!isClick) {
            return;
        }
        isClick = false;
        showLoadingDlg("正在验证...");
        MelrarioCloudValidateResetPasswordSmsCodeRequest request = new MelrarioCloudValidateResetPasswordSmsCodeRequest(
                AESHelper.encrypt(phone), AESHelper.encrypt(code));
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    /**
     * 显示请求失败的信息：有失败码时显示服务端的信息，否则按网络异常提示
     */
    private void showFail(String failCode, String failMessage, String defaultText) {
        // With a fail code, the server's message is shown, or defaultText if there is none.
        // Without a fail code, the failure is treated as a network problem.
        if (failCode != null) {
            L.e(TAG, "" + failMessage);
            T.showShort(AppContext.getInstance(), failMessage != null ? failMessage : defaultText, 2);
        } else {
            T.showShort(AppContext.getInstance(), "网络异常，请重试", 2);
        }
    }

    /**
     * 登录结果
     */
    private void handleLogin(MelrarioCloudUserPassportLoginRequest request) {
        dismissLoadingDlg();
        isClick = true;
        // A successful call that returns no user is handled as a failure.
        if (!request.isOperationSuccess() || request.getResult() == null) {
            // A third-party login that fails with a fail code keeps the sns fields and returns to
            // login mode, so a later phone login or registration can carry them. Without a fail
            // code, the fields are cleared.
            if (isSnsLogin && request.getFailCode() != null) {
                // 第三方帐号还没有绑定手机号：保留第三方信息，用手机号登录后绑定或注册新帐号
                T.showShort(this, "该帐号未绑定手机号，请登录或注册后绑定", 2);
                setMode(MODE_LOGIN);
                return;
            }
            if (isSnsLogin) {
                clearSnsInfo();
            }
            showFail(request.getFailCode(), request.getFailMessage(), "登录失败，请重试");
            return;
        }
        // saveUser stores the token first; the bind request below reads it back from "user_token".
        saveUser(request.getResult());
        // Only a phone login with kept third-party fields sends the bind request. In that case
        // loginOver waits for handleBindSns.
        if (!isSnsLogin && hasSnsInfo()) {
            // 手机号登录成功后绑定之前授权的第三方帐号
            String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
            MelrarioCloudBingdingPassportSNSRequest bindRequest = new MelrarioCloudBingdingPassportSNSRequest(
                    AESHelper.encrypt(mPhone), userToken, qqOpenId, qqUnionId, qqToken,
                    weixinOpenId, weixinUnionId, weixinToken, weiboUid, weiboToken);
            bindRequest.setHandler(nHandler);
            new Thread(bindRequest).start();
            showLoadingDlg("正在绑定...");
            return;
        }
        loginOver();
    }

    /**
     * 注册结果：注册成功后直接用注册的手机号和密码登录
     */
    private void handleRegister(MelrarioCloudUserPassportRegisterRequest request) {
        dismissLoadingDlg();
        if (!request.isOperationSuccess()) {
            showFail(request.getFailCode(), request.getFailMessage(), "注册失败，请重试");
            return;
        }
        T.showShort(this, "注册成功", 1);
        // 注册时已带上第三方帐号，不需要再绑定
        clearSnsInfo();
        // The sns fields were cleared just above, so when this login reaches handleLogin it sends
        // no bind request.
        showLoadingDlg("正在登录...");
        isSnsLogin = false;
        // The follow-up login reuses mPhone and mPassword from register, and its reply reaches
        // handleLogin like any phone login.
        MelrarioCloudUserPassportLoginRequest loginRequest = new MelrarioCloudUserPassportLoginRequest(
                AESHelper.encrypt(mPhone), AESHelper.encrypt(mPassword), null, null, null, null, null, null, null, null);
        loginRequest.setHandler(nHandler);
        new Thread(loginRequest).start();
    }

    /**
     * 重置密码获取短信验证码的结果
     */
    private void handleResetSendSmsCode(MelrarioCloudSendResetPasswordSmsCodeRequest request) {
        // Only a result of "1" counts as sent and stores the SMS token. Otherwise resetSmsToken
        // keeps its earlier value.
        if (request.isOperationSuccess() && "1".equals(request.getResult())) {
            T.showShort(this, "发送成功", 1);
            resetSmsToken = request.getSmsToken();
        } else if (request.isOperationSuccess()) {
            T.showShort(AppContext.getInstance(), "发送失败，请重试", 2);
        } else {
            showFail(request.getFailCode(), request.getFailMessage(), "发送失败，请重试");
        }
    }

    /**
     * 重置密码短信验证码校验结果，通过后到设置新密码页面
     */
    private void handleRestCheckSmsCode(MelrarioCloudValidateResetPasswordSmsCodeRequest request) {
        dismissLoadingDlg();
        isClick = true;
        if (!request.isOperationSuccess()) {
            showFail(request.getFailCode(), request.getFailMessage(), "验证失败，请重试");
            return;
        }
        String result = request.getResult();
        // A result of "1" opens SetPasswordActivity with the phone, the code and the token. "-1"
        // and "-2" each get their own message, and any other value gets a generic one.
        if ("1".equals(result)) {
            Bundle bundle = new Bundle();
            // The reset page's type key reuses WriteOffActivity.RESET_PASSWORD. Its reply comes
            // back in onActivityResult under REQUEST_RESET_PASSWORD.
            bundle.putString("news_detail", WriteOffActivity.RESET_PASSWORD);
            bundle.putString("phone", mPhone);
            bundle.putString("sms_code", mCodeEdit.getText().toString().trim());
            bundle.putString("sms_token", resetSmsToken);
            IntentSelector.openActivity(this, SetPasswordActivity.class, bundle, REQUEST_RESET_PASSWORD, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        } else if ("-1".equals(result)) {
            T.showShort(this, "验证码失效", 2);
        } else if ("-2".equals(result)) {
            T.showShort(this, "验证码不正确", 2);
        } else {
            T.showShort(this, "验证失败", 2);
        }
    }

    /**
     * 绑定第三方帐号的结果，无论成功与否都已登录
     */
    private void handleBindSns(MelrarioCloudBingdingPassportSNSRequest request) {
        dismissLoadingDlg();
        if (request.isOperationSuccess() && "1".equals(request.getResult())) {
            UserManager um = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
            User user = um.getUserInfo();
            if (user != null) {
                // Only the first filled platform, in QQ, Wechat, Weibo order, is marked bound in
                // the local record.
                if (qqOpenId != null) {
                    user.setQQbangd("1");
                } else if (weixinOpenId != null) {
                    user.setWXbangd("1");
                } else if (weiboUid != null) {
                    user.setWBbangd("1");
                }
                um.updateUserInfo(user);
            }
            T.showShort(this, "绑定成功", 1);
        } else {
            showFail(request.getFailCode(), request.getFailMessage(), "绑定失败");
        }
        // The sns fields are cleared and the page closes whether or not binding worked, because
        // the login has already been saved.
        clearSnsInfo();
        loginOver();
    }

    /**
     * 保存登录的用户信息和登录状态
     */
    private void saveUser(UserInfoVo userInfoVo) {
        UserManager um = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
        // Updates the existing local record when there is one; otherwise inserts it.
        if (um.isRegister()) {
            um.updateUserInfo(userInfoVo);
        } else {
            um.insertUserInfo(userInfoVo);
        }
        // A null token leaves any earlier stored "user_token" in place.
        SPUtils.put(AppContext.getInstance(), "login_status", true);
        if (userInfoVo.getToken() != null) {
            SPUtils.put(AppContext.getInstance(), "user_token", userInfoVo.getToken());
        }
    }

    /**
     * 登录完成：H5页面要求的登录把用户信息传回网页，然后关闭登录页面
     */
    private void loginOver() {
        T.showShort(this, "登录成功", 1);
        // The "h5_login" flag decides whether the user data is passed to the web page before the
        // page closes.
        if ((boolean) SPUtils.get(AppContext.getInstance(), "h5_login", false)) {
            WebViewUtils.transferUserDataToWeb();
        }
        finish();
    }

    private boolean hasSnsInfo() {
        return qqOpenId != null || weixinOpenId != null || weiboUid != null;
    }

    private void clearSnsInfo() {
        qqOpenId = qqUnionId = qqToken = null;
        weixinOpenId = weixinUnionId = weixinToken = null;
        weiboUid = weiboToken = null;
        snsNickName = snsAvatar = null;
    }

    /**
     * 第三方授权，授权完成后用第三方帐号登录
     */
    private void snsAuthorize(final String platformName) {
        // A platform that ShareSDK does not return ends here, before the loading dialog is shown.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            T.showShort(this, "暂不支持该登录方式", 2);
            return;
        }
        showLoadingDlg("正在授权...");
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
                // Each outcome is moved to the UI thread before it touches views or starts the
                // login.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        snsLogin(platformName, platform);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDlg();
                        T.showShort(UserLoginActivity.this, "授权失败", 0);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDlg();
                        T.showShort(UserLoginActivity.this, "取消授权", 2);
                    }
                });
            }
        });
        // Starts the platform request whose outcome reaches the listener above.
        platform.showUser(null);
    }

    /**
     * 用授权得到的第三方帐号登录
     */
    private void snsLogin(String platformName, Platform platform) {
        // Clears any previously kept account, so only the platform just authorized is sent.
        clearSnsInfo();
        String userId = platform.getDb().getUserId();
        String token = platform.getDb().getToken();
        if (userId == null || TextUtils.isEmpty(userId)) {
            dismissLoadingDlg();
            T.showShort(this, "授权失败", 0);
            return;
        }
        snsNickName = platform.getDb().getUserName();
        snsAvatar = platform.getDb().getUserIcon();
        if (QQ.NAME.equals(platformName)) {
            qqOpenId = userId;
            qqUnionId = platform.getDb().get("unionid");
            qqToken = token;
        } else if (Wechat.NAME.equals(platformName)) {
            weixinOpenId = userId;
            weixinUnionId = platform.getDb().get("unionid");
            weixinToken = token;
        } else {
            // Any platform name other than QQ and Wechat is handled as Weibo, which stores no
            // union id.
            weiboUid = userId;
            weiboToken = token;
        }
        showLoadingDlg("正在登录...");
        isSnsLogin = true;
        // Phone and password are null here. The account is identified by the third-party fields,
        // of which only one platform's are set.
        MelrarioCloudUserPassportLoginRequest request = new MelrarioCloudUserPassportLoginRequest(null, null,
                qqOpenId, qqUnionId, qqToken, weixinOpenId, weixinUnionId, weixinToken, weiboUid, weiboToken);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the SMS page, such as backing out, leaves the form unchanged.
        if (requestCode == REQUEST_REGISTER_SMS && resultCode == 101010) {
            // 短信验证通过，提交注册
            submitRegister();
        } else if (requestCode == REQUEST_RESET_PASSWORD && resultCode == RESULT_OK) {
            // 密码已重置，用新密码登录
            setMode(MODE_LOGIN);
            // Refills the phone used for the reset and clears the password field so the new one
            // can be typed.
            mPhoneEdit.setText(mPhone);
            mPasswordEdit.setText("");
            mPasswordEdit.requestFocus();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing the keyboard after super.finish covers every path that ends the page, including
        // loginOver.
        KeyBoardUtils.closeKeybord(mPhoneEdit, this);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown and drops queued replies before the base teardown, so neither
        // reaches the views afterwards.
        mCountDownTimerUtils.cancel();
        nHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
