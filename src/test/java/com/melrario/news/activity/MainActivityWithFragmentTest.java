/*
 * Tests the home screen's four bottom tabs and its double-back exit, and provides helpers other
 * tests reuse. launchMain builds the activity with the splash screen's intent and waits for the
 * news tab to show a seed headline. currentTab and tapTab act on that screen. current finds the
 * visible fragment through the TabHost's current tag.
 */
package com.melrario.news.activity;

import static com.melrario.news.activity.SplashActivityTest.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.fragment.MainTabFindFragment;
import com.melrario.news.fragment.MainTabMediaNoTopFragment;
import com.melrario.news.fragment.MainTabMineFragment;
import com.melrario.news.fragment.MainTabNewsFragment;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 主页：底部四个Tab切换各自的页面，返回键按两次才退出
 */
public class MainActivityWithFragmentTest extends AppTestBase {

    @Test
    public void bottomTabsSwitchTheirPages() {
        MainActivityWithFragment main = startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Tab titles are read with SplashActivityTest's tabTitle helper.
        assertEquals("视频", tabTitle(tabs, 1));
        assertEquals("视听", tabTitle(tabs, 2));
        Fragment news = current(main);
        assertTrue(news instanceof MainTabNewsFragment);

        tabs.getChildTabViewAt(1).performClick();
        // Switching is asynchronous. current returns null until the new fragment is visible, so
        // the instanceof check keeps failing until then.
        waitFor(() -> current(main) instanceof MainTabFindFragment);
        assertTrue(shows(main.findViewById(R.id.realtabcontent), "视频"));

        tabs.getChildTabViewAt(2).performClick();
        waitFor(() -> shows(main.findViewById(R.id.realtabcontent), "视频｜桃花节开幕式精彩回顾"));
        assertTrue(current(main) instanceof MainTabMediaNoTopFragment);
        assertTrue(shows(main.findViewById(R.id.realtabcontent), "现场直击"));

        tabs.getChildTabViewAt(3).performClick();
        waitFor(() -> current(main) instanceof MainTabMineFragment);
        assertTrue(shows(main.findViewById(R.id.realtabcontent), "点击登录"));
        // While the mine tab is current, the news headline must not be shown.
        assertFalse(shows(main.findViewById(R.id.realtabcontent), "青溪县召开2024年经济工作会议"));
        assertTrue(tabs.getChildTabViewAt(3).isSelected());
        assertFalse(tabs.getChildTabViewAt(0).isSelected());

        // 回到新闻Tab时还是原来的页面
        tabs.getChildTabViewAt(0).performClick();
        waitFor(() -> shows(main.findViewById(R.id.realtabcontent), "青溪县召开2024年经济工作会议"));
        // The same news fragment instance comes back; it is not recreated.
        assertSame(news, current(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivityWithFragment main = startMain();
        // The first back press only shows the toast and keeps the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());

        // 两秒后再按只是重新提示
        letTimePass(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * 启动页跳转主页时用的 Intent：一个空的 Bundle
     */
    public static MainActivityWithFragment startMain() {
        return launchMain().get();
    }

    public static ActivityController<MainActivityWithFragment> launchMain() {
        // The splash screen starts the home screen with an empty Bundle of extras, and this intent
        // matches it.
        Intent intent = new Intent(AppContext.getInstance(), MainActivityWithFragment.class);
        intent.putExtras(new Bundle());
        ActivityController<MainActivityWithFragment> controller =
                Robolectric.buildActivity(MainActivityWithFragment.class, intent).setup();
        // Returns only once the news tab shows the seed headline, so callers get a loaded first
        // tab.
        waitFor(() -> shows(controller.get().findViewById(R.id.realtabcontent), "青溪县召开2024年经济工作会议"));
        return controller;
    }

    /**
     * 当前Tab的页面
     */
    public static View currentTab(MainActivityWithFragment main) {
        return current(main).getView();
    }

    /**
     * 点底部第 i 个Tab
     */
    public static void tapTab(MainActivityWithFragment main, int i) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(i).performClick();
        waitFor(() -> true);
    }

    private static Fragment current(MainActivityWithFragment main) {
        // Returns null when no fragment has the current tag or it is not visible yet.
        String tag = ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }
}
