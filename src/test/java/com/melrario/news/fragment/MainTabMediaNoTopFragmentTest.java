package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.startMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.VideoNewsTXActivity;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;

/**
 * 视听Tab：Tab带的栏目下的视频频道来自服务端，每个频道一页视频列表，点击视频打开视频新闻
 */
public class MainTabMediaNoTopFragmentTest extends AppTestBase {

    @Test
    public void mediaTabShowsTheVideoChannelsAndOpensAVideo() {
        MainActivityWithFragment main = startMain();
        tapTab(main, 2);
        View tab = currentTab(main);
        waitFor(() -> shows(tab, "视频｜桃花节开幕式精彩回顾"));
        assertTrue(shows(tab, "视听"));
        assertTrue(shows(tab, "热点视频") && shows(tab, "现场直击") && shows(tab, "微视频"));

        SmartTabLayout strip = tab.findViewById(R.id.viewpagertab);
        strip.getTabAt(1).performClick();
        waitFor(() -> shows(tab, "现场｜东坪镇防汛演练"));

        RecyclerView list = page(tab).findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoNewsTXActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra("news_detail"));
    }

    private static View page(View tab) {
        android.support.v4.view.ViewPager pager = tab.findViewById(R.id.view_pager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
    }
}
