/*
 * Follows the "more" links of the two recommendation rows in the main screen's news list into
 * their full lists. Each test builds the main activity, moves its pager to page index 2, takes
 * that page's fragment from the FragmentPagerItemAdapter, and taps "more" on row 0 or row 1. The
 * Intent the main screen started is then built into its activity. Row 0 opens
 * RecommendMoreActivity and row 1 opens RecommendChannelActivity. titles reads titles from the
 * adapter's data, not from rows on screen.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppTestBase;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts every test from a freshly built main screen, not a logged-in one.
 */
public class RecommendMoreActivityTest extends AppTestBase {

    /** 新闻Tab"民生"频道的列表，第一、二项是带"更多"的推荐栏 */
    private RecyclerView livelihoodList(MainActivityWithFragment main) {
        // The pager and its adapter can both be missing until the main screen has its tabs, so
        // both are checked.
        waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 2 is the third page; getPage returns null until the pager has created that
        // fragment.
        pager.setCurrentItem(2);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        waitFor(() -> pages.getPage(2) != null && pages.getPage(2).getView() != null);
        Fragment page = pages.getPage(2);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waits until position 1 is bound, so both recommendation rows exist before either is
        // tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<String>();
        // getData covers every item, including ones not laid out. Each item is cast to
        // NewsMultipleItem, so an item of another type fails with ClassCastException.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((NewsMultipleItem) item).getDigestVo().getTitle());
        }
        return titles;
    }

    @Test
    public void moreOfAChannelRecommendation() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        RecyclerView list = livelihoodList(main);
        // Row 0 is the channel recommendation; its "more" text starts the next screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_text).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendMoreActivity.class.getName(), next.getComponent().getClassName());
        RecommendMoreActivity more = Robolectric.buildActivity(RecommendMoreActivity.class, next).setup().get();
        RecyclerView items = more.findViewById(R.id.recyclerView);
        // More than one item means the list has loaded; the title bar then shows the recommended
        // channel's name.
        waitFor(() -> items.getAdapter().getItemCount() > 1);
        assertEquals("政务", ((android.widget.TextView) more.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("县交通局：国庆前完成三条农村公路提质", "图集｜西山乡新貌"), titles(items));
    }

    @Test
    public void moreOfAChannelWithoutServerOffersARetry() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        RecyclerView list = livelihoodList(main);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_text).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();

        // The server stops only after the Intent has been taken, so just the more screen's own
        // load fails.
        server.stop();
        RecommendMoreActivity more = Robolectric.buildActivity(RecommendMoreActivity.class, next).setup().get();
        View empty = more.findViewById(R.id.empty_view);
        // A failed load shows the empty view, and the loading dialog must be closed by then.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreOfAnIntelligenceRecommendation() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        RecyclerView list = livelihoodList(main);
        // Row 1 is the think-tank recommendation, which opens a different screen than row 0.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_text).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendChannelActivity.class.getName(), next.getComponent().getClassName());
        RecommendChannelActivity more = Robolectric.buildActivity(RecommendChannelActivity.class, next).setup().get();
        RecyclerView items = more.findViewById(R.id.recyclerView);
        // This screen's adapter can be null until it loads, so it is checked before its count.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 2);
        assertEquals("民生智库", ((android.widget.TextView) more.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("城区新增三处口袋公园", "城区公交新增两条线路", "全县中小学开展防溺水安全教育"), titles(items));
    }
}
