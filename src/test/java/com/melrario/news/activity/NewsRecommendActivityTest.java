/*
 * Checks that the horizontal recommend bar opens the full recommend list. The test starts the main
 * screen, waits for the first pager page and its feed, and takes the bar from the feed row at
 * position 1. It scrolls the bar to its end and pulls past it, which should start the recommend
 * screen. The test then checks that screen's title and its four titles in order.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppTestBase;
import com.melrario.news.adapter.RecommendNewsListMultipleItem;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsRecommendActivityTest extends AppTestBase {

    /** 向左拉动横向推荐栏，拉过头部后松手 */
    private static void pullLeft(View group) {
        // Starts 5 px inside the right edge at mid-height.
        long t = SystemClock.uptimeMillis();
        float y = group.getHeight() / 2f;
        float x = group.getWidth() - 5;
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // 20 moves of 20 px, 10 ms apart, drag the finger 400 px to the left.
            group.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        // Releases at x minus 400, 300 ms after the press, where the last move left off.
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x - 400, y, 0));
    }

    @Test
    public void recommendedListFromTheRecommendBar() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        // The pager and its adapter only appear after the main screen finishes its async setup.
        waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        // The first page's fragment view is created later than the adapter, so it is waited on
        // separately.
        waitFor(() -> pages.getPage(0) != null && pages.getPage(0).getView() != null);
        RecyclerView list = pages.getPage(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The recommend bar lives in the feed row at position 1.
        View bar = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pull_group);
        RecyclerView barList = bar.findViewById(R.id.recyclerView);
        // The bar is scrolled to its last item first; otherwise the pull would only scroll the bar
        // instead of pulling past its end.
        barList.scrollToPosition(barList.getAdapter().getItemCount() - 1);
        // canScrollHorizontally(1) is false once nothing is left to the right.
        waitFor(() -> !barList.canScrollHorizontally(1));
        pullLeft(bar);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsRecommendActivity.class.getName(), next.getComponent().getClassName());
        NewsRecommendActivity recommend = Robolectric.buildActivity(NewsRecommendActivity.class, next).setup().get();
        RecyclerView items = recommend.findViewById(R.id.recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        assertEquals("热点推荐", ((TextView) recommend.findViewById(R.id.title)).getText().toString());
        List<String> titles = new ArrayList<String>();
        // Titles come from the adapter data, not from laid-out views, so every item is included.
        for (Object item : ((BaseQuickAdapter) items.getAdapter()).getData()) {
            titles.add(((RecommendNewsListMultipleItem) item).getDigestVo().getTitle());
        }
        assertEquals(Arrays.asList("城区公交新增两条线路", "县政府常务会议研究部署近期重点工作", "图集｜雨后青溪山色", "青溪至省城高速预计年底通车"), titles);
    }
}
