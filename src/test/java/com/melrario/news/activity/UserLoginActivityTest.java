/*
 * Tests the login screen against the test server: registering with an SMS code, password login,
 * resetting a forgotten password and third-party sign-in. Each test opens the screen with
 * news_detail set to phone_edit, types into it and clicks. Any screen it starts is built from the
 * recorded Intent, and its result is handed back explicitly. Outcomes are read from toasts, the
 * login_status preference and the locally stored user row.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import org.junit.Test;

/**
 * 登录页面（我的页面点头像时带 news_detail=phone_edit 打开）：注册、登录、忘记密码、第三方登录
 */
public class UserLoginActivityTest extends ScreenTestBase {

    private UserLoginActivity open() {
        return start(UserLoginActivity.class, intent(UserLoginActivity.class).putExtra("news_detail", "phone_edit"));
    }

    /**
     * Reads the locally stored user. It may be null before anyone has logged in, as the social
     * sign-in test allows.
     */
    private static User storedUser() {
        return UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
    }

    private static boolean loggedIn() {
        return (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        UserLoginActivity login = open();
        // Register mode is entered on the same screen. The title switches to 注册 and no new
        // activity is started.
        login.findViewById(R.id.register_text).performClick();
        assertEquals("注册", text(login, R.id.title));
        type(login, R.id.login_phone, "13900000009");
        type(login, R.id.login_password, "abcdef");
        login.findViewById(R.id.login_button).performClick();

        Intent started = shadowOf(login).getNextStartedActivity();
        WriteOffActivity sms = start(WriteOffActivity.class, started);
        // The tips line masks the middle four digits, so 13900000009 is shown as 139****0009.
        waitFor(() -> text(sms, R.id.tips).equals("已向手机号139****0009发送短信验证码"));
        // Picks a code that cannot be right: 111111 when the real code is 000000, and 000000
        // otherwise.
        type(sms, R.id.user_edit, "000000".equals(server.getLastSmsCode("13900000009")) ? "111111" : "000000");
        sms.findViewById(R.id.btn_note_next).performClick();
        waitForToast("验证码不正确");
        assertFalse(sms.isFinishing());

        type(sms, R.id.user_edit, server.getLastSmsCode("13900000009"));
        sms.findViewById(R.id.btn_note_next).performClick();
        waitFor(sms::isFinishing);
        // Hands the verified SMS result back to the login screen. Registration then ends in a
        // login that closes the screen.
        giveResult(login, started, sms);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toastText());
        assertTrue(loggedIn());
        assertEquals("13900000009", storedUser().getPhone());
    }

    @Test
    public void logsInWithTheRightPasswordOnly() {
        UserLoginActivity login = open();
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "999999");
        login.findViewById(R.id.login_button).performClick();
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());

        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", toastText());
        assertTrue(loggedIn());
        assertEquals("10001", storedUser().getUserId());
        assertEquals("青溪网友", storedUser().getNickName());
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        UserLoginActivity login = open();
        login.findViewById(R.id.forget_password).performClick();
        type(login, R.id.login_phone, "13800000002");
        login.findViewById(R.id.get_code).performClick();
        waitForToast("发送成功");
        type(login, R.id.login_code, server.getLastSmsCode("13800000002"));
        login.findViewById(R.id.login_button).performClick();
        // The reset screen starts only after the server accepts the code, so the test peeks for
        // the Intent without consuming it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent started = shadowOf(login).getNextStartedActivity();
        SetPasswordActivity reset = start(SetPasswordActivity.class, started);
        assertEquals("设置新密码", text(reset, R.id.title));
        type(reset, R.id.new_password, "111111");
        type(reset, R.id.confirm_password, "111111");
        reset.findViewById(R.id.btn_set_password).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", toastText());
        // Returning the reset result puts the login screen back in login mode with the phone
        // number already filled in.
        giveResult(login, started, reset);

        assertEquals("登录", text(login, R.id.title));
        assertEquals("13800000002", text(login, R.id.login_phone));
        type(login, R.id.login_password, "111111");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals("10002", storedUser().getUserId());
    }

    @Test
    public void socialSignInReportsFailureAndLogsNoOneIn() {
        UserLoginActivity login = open();
        login.findViewById(R.id.login_weixin).performClick();
        // The sign-in reports 授权失败, and the screen must stay open with the user still logged out.
        waitForToast("授权失败");
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
        User user = storedUser();
        // Either no stored user or a stored user without a phone number means no account was
        // saved.
        assertTrue(user == null || user.getPhone() == null);
    }
}
