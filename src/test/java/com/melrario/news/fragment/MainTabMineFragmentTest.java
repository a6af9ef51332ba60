/*
 * Drives the main screen's mine tab through login, logout, version check, about screen and text
 * size. Each test opens the tab through openMineTab and then follows the intents that taps start.
 * next() builds and sets up the activity for the next started intent, so each navigating tap needs
 * exactly one next() call for the matching screen. The tests pause and resume the main screen
 * before they read values that were changed on another screen.
 */
package com.melrario.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.AboutActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.TextSizeCtrlActivity;
import com.melrario.news.activity.UpdateVersionActivity;
import com.melrario.news.activity.UserInfoActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 主页的“我的”Tab：登录、退出、版本检查、关于、字号
 */
public class MainTabMineFragmentTest extends AppTestBase {

    /** The main screen as the splash screen opens it, on its mine tab. */
    private static ActivityController<MainActivityWithFragment> openMineTab() {
        // An empty Bundle still makes getExtras() return a non-null bundle, unlike an intent with
        // no extras at all.
        Intent intent = new Intent(AppContext.getInstance(), MainActivityWithFragment.class).putExtras(new Bundle());
        ActivityController<MainActivityWithFragment> main = Robolectric.buildActivity(MainActivityWithFragment.class, intent).setup();
        TabWidget tabs = main.get().findViewById(android.R.id.tabs);
        // Index 3 is the fourth child of the tab widget; the helper returns only once top_layout,
        // the header the tests tap, can be found.
        tabs.getChildTabViewAt(3).performClick();
        waitFor(() -> main.get().findViewById(R.id.top_layout) != null);
        return main;
    }

    private static <A extends Activity> A next(Activity from, Class<A> screen) {
        // getNextStartedActivity removes the intent from the queue, so a second next() for the
        // same tap would see a later intent or none.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the icon on the "检查更新" row, which the user must be able to see. */
    private static void tapCheckUpdate(Activity main) {
        View icon = main.findViewById(R.id.version_img);
        // isShown also requires every ancestor to be visible, and performClick alone would fire on
        // a hidden view, so this keeps the check honest.
        assertTrue(icon.isShown());
        icon.performClick();
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    @Test
    public void logsInFromTheHeaderAndOutFromTheProfile() {
        ActivityController<MainActivityWithFragment> main = openMineTab();
        assertEquals("体验更多功能", text(main.get(), R.id.user_nick));
        main.get().findViewById(R.id.top_layout).performClick();
        UserLoginActivity login = next(main.get(), UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Waiting on isFinishing holds the checks below until the login screen has finished after
        // the server reply.
        waitFor(login::isFinishing);

        main.pause().resume();
        assertEquals("青溪网友", text(main.get(), R.id.mine_user_name));
        // 500 积分，加上启动客户端任务的 5 分
        waitFor(() -> "505".equals(text(main.get(), R.id.mine_integral_number)));

        main.get().findViewById(R.id.top_layout).performClick();
        UserInfoActivity info = next(main.get(), UserInfoActivity.class);
        info.findViewById(R.id.user_logout).performClick();
        // Moves the clock ahead two seconds first, so work that logout posts with a delay of up to
        // that length can run before the finish check.
        letTimePass(Duration.ofSeconds(2));
        waitFor(info::isFinishing);
        main.pause().resume();
        assertEquals("体验更多功能", text(main.get(), R.id.user_nick));
    }

    @Test
    public void checksTheVersionAndOpensAbout() {
        ActivityController<MainActivityWithFragment> main = openMineTab();
        // The seed in this test offers no newer build, so the version check must end in the
        // up-to-date toast.
        assertEquals("当前版本1.0", text(main.get(), R.id.version_descr));
        tapCheckUpdate(main.get());
        waitFor(() -> "当前已是最新版".equals(toastText()));

        main.get().findViewById(R.id.about_layout).performClick();
        AboutActivity about = next(main.get(), AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals("V1.0", text(about, R.id.version));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        // Raising the seeded appVersion to 1.1.0 with appCode 2 makes the check start
        // UpdateVersionActivity instead of showing the up-to-date toast.
        reseed(seed -> seed.getJSONObject("site").getJSONObject("appUpdate").fluentPut("appVersion", "1.1.0").put("appCode", "2"));
        ActivityController<MainActivityWithFragment> main = openMineTab();
        tapCheckUpdate(main.get());
        // peekNextStartedActivity leaves the intent in the queue, so next() below can still
        // consume it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        UpdateVersionActivity update = next(main.get(), UpdateVersionActivity.class);
        assertEquals("发现新版本：V1.1.0", text(update, R.id.update_version_name));
    }

    @Test
    public void showsTheChosenTextSize() {
        ActivityController<MainActivityWithFragment> main = openMineTab();
        assertEquals("标准", text(main.get(), R.id.size_type));
        main.get().findViewById(R.id.text_size_layout).performClick();
        TextSizeCtrlActivity sizes = next(main.get(), TextSizeCtrlActivity.class);
        // No screen is returned to main here, so the size choice must already be stored when the
        // row is clicked; main only pauses and resumes.
        sizes.findViewById(R.id.size_huge_layout).performClick();
        main.pause().resume();
        assertEquals("超大", text(main.get(), R.id.size_type));
    }
}
