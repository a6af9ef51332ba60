/*
 * Shares one home screen per test in main, built lazily by openMineTab. logIn and tapOnMineTab
 * both go through it, and both read the intents started from that same activity.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.melrario.news.AppTestBase;
import com.melrario.zstj.R;

import org.robolectric.Robolectric;

/**
 * Tests that start the main screen and go on from its "mine" tab, logged in as a seed user the
 * way the app logs in (the login screen opened from the tab).
 */
public abstract class MineTabTestBase extends AppTestBase {

    protected MainActivityWithFragment main;

    /** 主页的"我的"Tab */
    protected View openMineTab() {
        if (main == null) {
            // Built once and reused, so intents started from it stay on one shadow for later
            // reads.
            main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        }
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The mine tab's top layout exists and is shown only after the switch to tab index 3 has
        // run.
        waitFor(() -> main.findViewById(R.id.top_layout) != null && main.findViewById(R.id.top_layout).isShown());
        return main.findViewById(R.id.top_layout).getRootView();
    }

    /** 在"我的"Tab点头像登录 */
    protected void logIn(String mobile, String password) {
        openMineTab().findViewById(R.id.top_layout).performClick();
        // The avatar click starts the login screen, which is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Waits for the login screen to finish.
        waitFor(login::isFinishing);
    }

    /** 点"我的"Tab上的一项（手指须点得到它），返回它打开的页面的Intent */
    protected Intent tapOnMineTab(int id) {
        View entry = openMineTab().findViewById(id);
        assertReachable(entry);
        entry.performClick();
        // Returns the intent the click started, or null if it started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** 手指点得到：有大小，且整个在屏幕内（可见部分就是它的全部） */
    public static void assertReachable(View view) {
        Rect visible = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen. For a 100x40
        // view with its bottom 20 pixels clipped, the visible rect is 100x20, and the second check
        // fails.
        assertTrue("not on the screen", view.getGlobalVisibleRect(visible));
        assertTrue("visible " + visible + " of " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0
                && view.getHeight() > 0 && visible.width() == view.getWidth() && visible.height() == view.getHeight());
    }
}
