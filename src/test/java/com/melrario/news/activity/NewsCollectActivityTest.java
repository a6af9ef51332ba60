/*
 * Checks the favorites list reached from the Mine tab. A shared helper signs in, favorites one
 * article on its detail page and opens the list, waiting until it holds that single entry. One
 * test opens the entry and checks that the article id goes with it. The other removes the entry
 * through its long-press menu and then reopens the list to confirm the removal also happened on
 * the server.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.melrario.news.bean.NewsCollect;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewsCollectActivityTest extends MineTabTestBase {

    /** 登录后在文章页点收藏，再从"我的"Tab打开我的收藏 */
    private NewsCollectActivity collectAndOpenMyCollections() {
        logIn("13800000001", "123456");
        Intent article = new Intent(main, NewsDetailActivity.class).putExtra("news_detail", "1002");
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        // The favorite button acts on the loaded article, so the helper waits for the title to be
        // filled before tapping.
        waitFor(() -> !((android.widget.TextView) news.findViewById(R.id.content_title)).getText().toString().isEmpty());
        android.widget.ImageView favorite = news.findViewById(R.id.favorite);
        favorite.performClick();
        // The icon switching to the focused drawable shows the favorite was accepted; opening the
        // list earlier could find it empty.
        waitFor(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_focus_4);

        Intent intent = tapOnMineTab(R.id.favorite_layout);
        NewsCollectActivity collect = Robolectric.buildActivity(NewsCollectActivity.class, intent).setup().get();
        ListView list = collect.findViewById(R.id.listView);
        // Waiting for exactly one entry gives both tests the same starting state.
        waitFor(() -> list.getAdapter().getCount() == 1);
        return collect;
    }

    @Test
    public void collectedItemListedAndOpens() {
        NewsCollectActivity collect = collectAndOpenMyCollections();
        ListView list = collect.findViewById(R.id.listView);
        assertEquals("城区新增三处口袋公园", ((NewsCollect) list.getAdapter().getItem(0)).getTitle());

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The entry opens the detail screen with the same article id that was favorited, passed as
        // a string extra.
        assertEquals("1002", detail.getStringExtra("news_detail"));
    }

    @Test
    public void removeCollectedItem() {
        NewsCollectActivity collect = collectAndOpenMyCollections();
        ListView list = collect.findViewById(R.id.listView);
        // Calls the listener directly with position 0 and id 0 instead of simulating a touch
        // long-press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The first menu option is the one that removes the entry.
        menu.findViewById(R.id.menu_option_1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);

        // 服务端也已删除：重新打开我的收藏仍为空
        NewsCollectActivity again = Robolectric.buildActivity(NewsCollectActivity.class,
                tapOnMineTab(R.id.favorite_layout)).setup().get();
        waitFor(() -> !again.isFinishing() && server != null);
        ListView againList = again.findViewById(R.id.listView);
        // Both conditions must hold: the adapter is empty and its empty view is actually shown.
        waitFor(() -> againList.getAdapter().getCount() == 0 && againList.getEmptyView().isShown());
    }
}
