/*
 * Checks the feedback screen built by ScreenTestBase helpers. When logged in, it shows the
 * account's nickname and phone, refuses an empty message, and after a sent one shows the thanks
 * toast and closes once time passes. When logged out, sending opens the login screen.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melrario.zstj.R;

import org.junit.Test;

/**
 * 用户反馈（我的页面“意见反馈”，登录后打开）
 */
public class FeedbackActivityTest extends ScreenTestBase {

    @Test
    public void refusesAnEmptyMessageAndSendsAWrittenOne() {
        login("13800000001", "123456");
        FeedbackActivity feedback = start(FeedbackActivity.class, intent(FeedbackActivity.class));
        assertEquals("青溪网友", text(feedback, R.id.nick_name));
        assertEquals("13800000001", text(feedback, R.id.phone));

        // An empty message is refused with a toast, and the screen stays open.
        feedback.findViewById(R.id.ok_img).performClick();
        assertEquals("请输入您的意见", toastText());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.content, "希望多一些本地新闻");
        feedback.findViewById(R.id.ok_img).performClick();
        waitForToast("意见已收到，谢谢反馈");
        // The thanks toast comes first. The screen finishes only after letTimePass moves the clock
        // on by 2.
        letTimePass(2);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void sendsToTheLoginScreenWhenNoOneIsLoggedIn() {
        FeedbackActivity feedback = start(FeedbackActivity.class, intent(FeedbackActivity.class));
        type(feedback, R.id.content, "希望多一些本地新闻");
        feedback.findViewById(R.id.ok_img).performClick();
        // Without a login the written message is not sent; the click starts the login screen
        // instead.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
