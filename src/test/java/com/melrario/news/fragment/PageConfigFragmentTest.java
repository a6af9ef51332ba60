/*
 * Runs one scenario against a seed whose site skinType is 1. After a first start it waits for the
 * rebuilt six-tab bar, then visits tabs 2, 4, 5 and 3 of the same activity in turn and checks each
 * against the seeded data. Tab indices count from zero in the rebuilt bar, so every tapTab call
 * depends on the wait at the top having passed. Login happens only on the last tab, just before
 * the click whose started activity is read.
 */
package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static com.melrario.news.activity.MineTabTestBase.assertReachable;
import static com.melrario.news.activity.SplashActivityTest.firstStart;
import static com.melrario.news.activity.SplashActivityTest.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.CommentFavoriteActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.MainTabBlack;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

/**
 * 深色皮肤：服务端的皮肤为1时，从启动页进入的主页有六个Tab；“服务”是按站点首页模块配置（焦点图、快讯、资讯列表）
 * 排出的页面，“首页”取站点配置后“我的”里出现“我的评论”
 */
public class PageConfigFragmentTest extends AppTestBase {

    @Test
    public void darkSkinFromTheLauncherShowsItsSixTabs() throws Exception {
        // Sets site.skinType to 1 in the seed data before the service is hosted and the launcher
        // is started.
        reseed(seed -> seed.getJSONObject("site").put("skinType", 1));
        hostBoundService(AppConfigService.class);
        MainActivityWithFragment main = firstStart();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // 配置服务下载完主题后主页按它重建导航
        waitFor(() -> tabs.getTabCount() == 6 && "首页".equals(tabTitle(tabs, 5)));
        assertEquals("服务", tabTitle(tabs, 4));

        // 视听：深色皮肤下是发现网页
        tapTab(main, 2);
        WebView find = currentTab(main).findViewById(R.id.find_webview);
        // startsWith lets anything be appended to the URL held in MainTabBlack.TAB3's content.
        assertTrue(shadowOf(find).getLastLoadedUrl().startsWith(MainTabBlack.TAB3.getContent()));

        tapTab(main, 4);
        View page = currentTab(main);
        // config_base_view marks the page built from the module configuration, and the four
        // headlines below come from the seeded modules.
        assertTrue(page.findViewById(R.id.config_base_view) != null);
        // Only the first headline is waited for, so the other three must already be rendered once
        // it appears.
        waitFor(() -> shows(page, "城区新增三处口袋公园"));
        assertTrue(shows(page, "青溪县召开2024年经济工作会议"));
        assertTrue(shows(page, "县政府常务会议研究部署近期重点工作"));
        assertTrue(shows(page, "县交通局：国庆前完成三条农村公路提质"));

        // 首页：取到站点配置后下拉刷新结束
        tapTab(main, 5);
        assertTrue(shows(currentTab(main), "回看"));
        // The refresh layout is looked up after the tap; RefreshState.None means the pull-down
        // refresh has ended.
        SmartRefreshLayout refresh = currentTab(main).findViewById(R.id.new_list_layout);
        waitFor(() -> refresh.getState() == RefreshState.None);

        // 我的：登录后点“我的评论”
        tapTab(main, 3);
        // currentTab is read again at each use instead of holding one view, and login comes only
        // after the comment row is shown.
        waitFor(() -> currentTab(main).findViewById(R.id.comment_layout).isShown());
        login("13800000001", "123456");
        assertReachable(currentTab(main).findViewById(R.id.comment_layout));
        currentTab(main).findViewById(R.id.comment_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentFavoriteActivity.class.getName(), next.getComponent().getClassName());
    }
}
