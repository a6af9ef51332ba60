/*
 * Covers the media tab. The server seed decides which video channels appear, each channel gets a
 * page in a view pager, and tapping a row starts VideoNewsTXActivity with the content id in
 * "news_detail". The first test adds an image-text channel to the seed and still expects only the
 * three video channels in the strip. The second test leaves the screen right after tapping the tab
 * and passes as long as teardown and settling throw nothing.
 */
package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.startMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.launchMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;

import com.alibaba.fastjson.JSONObject;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.VideoNewsTXActivity;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * 视听Tab：Tab带的栏目下的视频频道来自服务端，每个频道一页视频列表，点击视频打开视频新闻
 */
public class MainTabMediaNoTopFragmentTest extends AppTestBase {

    @Test
    public void mediaTabShowsTheVideoChannelsAndOpensAVideo() throws Exception {
        // 视听栏目下还有一个本Tab不显示的图文频道
        reseed(seed -> seed.getJSONObject("videoChannel").getJSONArray("childList").add(new JSONObject()
                .fluentPut("channelId", 14018).fluentPut("channelName", "图文").fluentPut("priority", 4)
                .fluentPut("stuats", 1).fluentPut("channelType", 1).fluentPut("displayType", 3)));
        MainActivityWithFragment main = startMain();
        tapTab(main, 2);
        View tab = currentTab(main);
        waitFor(() -> shows(tab, "视频｜桃花节开幕式精彩回顾"));
        assertTrue(shows(tab, "视听"));
        assertTrue(shows(tab, "热点视频") && shows(tab, "现场直击") && shows(tab, "微视频"));

        // With three visible channels, each tab's width must equal the screen width divided by
        // three in integer division, for example 360 px on a 1080 px screen.
        SmartTabLayout strip = tab.findViewById(R.id.viewpagertab);
        // 显示的三个频道平分屏宽
        assertEquals(main.getResources().getDisplayMetrics().widthPixels / 3, strip.getTabAt(0).getLayoutParams().width);
        strip.getTabAt(1).performClick();
        // Clicking a tab swaps the pager page, so the wait targets a title from the second channel
        // before the list is read.
        waitFor(() -> shows(tab, "现场｜东坪镇防汛演练"));

        // page() reads the pager's current page, so this list belongs to the channel clicked above
        // and not to the first one.
        RecyclerView list = page(tab).findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoNewsTXActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra("news_detail"));
    }

    @Test
    public void leavingBeforeTheChannelsArriveIsQuiet() {
        ActivityController<MainActivityWithFragment> controller = launchMain();
        ((TabWidget) controller.get().findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // The lifecycle ends while the channel request may still be pending; with no assertions,
        // only an exception during teardown or settle() fails the test.
        controller.pause().stop().destroy();
        settle();
    }

    private static View page(View tab) {
        android.support.v4.view.ViewPager pager = tab.findViewById(R.id.view_pager);
        // Goes through FragmentPagerItemAdapter because ViewPager itself has no accessor for the
        // fragment behind the current item.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
    }
}
