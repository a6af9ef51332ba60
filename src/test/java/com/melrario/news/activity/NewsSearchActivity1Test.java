/*
 * Covers the search screen reached from the news tab's search button. Each test opens it through
 * openSearch. The tests cover tapping a hot-search tag, searching by keyword and opening the
 * result, switching to the special tab and opening a special, and the message shown when nothing
 * matches. titles reads result titles from the adapter's data, not from the rows on screen.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsSearchActivity1Test extends AppTestBase {

    /** 从新闻Tab的搜索按钮进入搜索页 */
    private NewsSearchActivity1 openSearch() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        // The search button is part of the news page, which is created after setup, so the test
        // waits for it.
        waitFor(() -> main.findViewById(R.id.search) != null);
        main.findViewById(R.id.search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the activity from the intent the button started.
        return Robolectric.buildActivity(NewsSearchActivity1.class, next).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<String>();
        // Reads the adapter's data list, so items that are not laid out are still counted.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((NewsMultipleItem) item).getDigestVo().getTitle());
        }
        return titles;
    }

    @Test
    public void hotSearchesSearchOnTap() {
        NewsSearchActivity1 search = openSearch();
        ViewGroup hot = search.findViewById(R.id.hot_flow);
        // Four hot-search tags come from the server.
        waitFor(() -> hot.getChildCount() == 4);
        assertEquals("桃花节", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals("乡村振兴", ((TextView) hot.getChildAt(3)).getText().toString());

        // Tapping a tag fills the search box with its word and runs the search, as the checks
        // below confirm.
        hot.getChildAt(3).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("乡村振兴", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        // Exactly one article matches this tag.
        assertEquals(Arrays.asList("东坪镇茶叶喜获丰收"), titles(list));
    }

    @Test
    public void searchByKeywordAndOpenResult() {
        NewsSearchActivity1 search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("公园");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Arrays.asList("城区新增三处口袋公园", "青溪观察｜让口袋公园更有温度"), titles(list));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The result opens the article with its id passed as a string extra.
        assertEquals("1002", detail.getStringExtra("news_detail"));
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        // Builds the detail screen from that intent and waits until it shows the same article.
        waitFor(() -> ((TextView) news.findViewById(R.id.content_title)).getText().toString().equals("城区新增三处口袋公园"));
    }

    @Test
    public void searchBySpecialAndOpenIt() {
        NewsSearchActivity1 search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("青溪");
        search.findViewById(R.id.search_btn).performClick();
        // Switching to the special tab after searching shows specials that match the same keyword.
        search.findViewById(R.id.search_tab_special).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits for exactly one special and its laid-out row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        SubColumnDetailActivity special = Robolectric.buildActivity(SubColumnDetailActivity.class, next).setup().get();
        android.widget.ListView items = special.findViewById(R.id.sub_column_list);
        // The special's own screen lists one article.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        assertEquals("青溪观察", ((TextView) special.findViewById(R.id.title)).getText().toString());
        assertEquals("青溪观察｜让口袋公园更有温度",
                ((cn.melrario.redcloud.common.model.app.ContentDigestVo) items.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void searchWithoutResultsShowsEmptyText() {
        NewsSearchActivity1 search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("没有这个词");
        search.findViewById(R.id.search_btn).performClick();
        // isShown is true only when the view and all its ancestors are visible, so this confirms
        // the empty message is actually on screen.
        waitFor(() -> search.findViewById(R.id.search_empty).isShown());
        assertEquals("没有找到相关内容", ((TextView) search.findViewById(R.id.search_empty)).getText().toString());
    }
}
