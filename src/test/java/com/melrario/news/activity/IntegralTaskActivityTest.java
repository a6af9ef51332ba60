/*
 * Tests the points-task screen. It is built as a controller, so a test can pause, stop, restart
 * and resume it. open logs in and waits for the seed balance of 505 to load. The tests cover the
 * daily sign-in, a reading task earned in NewsDetailActivity whose points show on the task screen
 * after a restart, and the rules page.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分任务（我的页面点积分数打开）：每日签到、完成任务、积分规则
 */
public class IntegralTaskActivityTest extends ScreenTestBase {

    private ActivityController<IntegralTaskActivity> open() {
        login("13800000001", "123456");
        ActivityController<IntegralTaskActivity> tasks = build(IntegralTaskActivity.class, intent(IntegralTaskActivity.class));
        // Every test starts only after the 505 balance is on screen.
        waitFor(() -> "505".equals(text(tasks.get(), R.id.my_integral_point)));
        return tasks;
    }

    /** The points of the task toast on show, or null. */
    private static String taskToast() {
        // Reads the points text from the custom view of the latest toast. It returns null when no
        // toast has shown or the toast's view lacks that field.
        TextView points = ShadowToast.getLatestToast() == null ? null
                : (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.complete_task_point);
        return points == null ? null : String.valueOf(points.getText());
    }

    @Test
    public void signsInOnceADay() {
        ActivityController<IntegralTaskActivity> tasks = open();
        IntegralTaskActivity screen = tasks.get();
        assertEquals("+5", text(screen, R.id.integral_sign_in_point_txt));
        assertEquals("签到成功", text(screen, R.id.integral_sign_in_status_text));
        assertEquals("已连续签到1天", text(screen, R.id.consecutive_check_in_days));
        assertEquals("今天", text(screen, R.id.first_sign_in_text));

        // After three seconds, a pause and resume refreshes the screen. Today's total then reads 5
        // while the balance still reads 505.
        letTimePass(3);
        tasks.pause().resume();
        waitFor(() -> "5积分".equals(text(screen, R.id.accumulated_point_today)));
        assertEquals("505", text(screen, R.id.my_integral_point));
    }

    @Test
    public void showsThePointsOfAReadingTask() {
        ActivityController<IntegralTaskActivity> tasks = open();
        assertEquals("已获得0/10积分", text(tasks.get(), R.id.point_reading_got_point));
        letTimePass(3);
        // Stops the task screen before the article opens, as leaving it for another screen would.
        tasks.pause().stop();

        // 阅读一篇文章满一分钟
        ActivityController<NewsDetailActivity> article = build(NewsDetailActivity.class,
                intent(NewsDetailActivity.class).putExtra("news_detail", "1001"));
        // 61 seconds passes the one-minute reading mark, after which the task toast reports +2.
        letTimePass(61);
        waitFor(() -> "+2积分".equals(taskToast()));
        article.pause().stop().destroy();

        tasks.restart().resume();
        // After restart and resume the balance reloads to 505 + 2 = 507, and the reading task
        // shows 2 of 10.
        waitFor(() -> "507".equals(text(tasks.get(), R.id.my_integral_point)));
        assertEquals("已获得2/10积分", text(tasks.get(), R.id.point_reading_got_point));
    }

    @Test
    public void opensThePointRules() {
        IntegralTaskActivity screen = open().get();
        screen.findViewById(R.id.integral_point_des_icon).performClick();
        // The rules icon starts PointDescriptionActivity, whose web view loads the rules page.
        PointDescriptionActivity rules = next(screen, PointDescriptionActivity.class);
        assertEquals("积分说明", text(rules, R.id.title));
        WebView page = rules.findViewById(R.id.point_des_web);
        assertEquals("https://wap.news.example/discovery/IntegralRule.html", shadowOf(page).getLastLoadedUrl());
    }
}
