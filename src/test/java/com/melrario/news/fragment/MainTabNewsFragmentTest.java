/*
 * Tests the news tab. The channel strip must list the user's channels from NewsChannelManager in
 * stored order, and each channel has a pager page whose RecyclerView is filled from the server.
 * Tapping an item starts a screen chosen by its content type, with the content id in
 * "news_detail". Paging is driven by synthetic drags on the SmartRefreshLayout: pulling up at the
 * bottom loads the next page, and pulling down at the top reloads the first. One test stops the
 * server before launch to bring up the error view, then restarts it on the same port and taps to
 * retry.
 */
package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.ColumnNewsDetailActivity;
import com.melrario.news.activity.ImageNewsActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsDetailActivity;
import com.melrario.news.activity.TopicDetailActivity;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻Tab：频道栏来自本地库（服务端下发后保存），每个频道一页列表，分页读取服务端的列表，点击按内容类型打开
 */
public class MainTabNewsFragmentTest extends AppTestBase {

    @Test
    public void channelListPagesThroughTheServer() throws Exception {
        // 时政频道再多25条较早的新闻，共27条
        reseed(seed -> {
            // Adds contentId 3001 to 3025 to channel 102; sortDate falls by one day as i grows, so
            // the extra items sort after the channel's two existing items and in index order.
            JSONArray contents = seed.getJSONArray("contents");
            for (int i = 1; i <= 25; i++) {
                contents.add(new JSONObject().fluentPut("contentId", 3000 + i).fluentPut("channelId", 102)
                        .fluentPut("title", String.format("时政快讯%02d", i)).fluentPut("contentType", 1)
                        .fluentPut("contentShowType", 1).fluentPut("origin", "青溪融媒")
                        .fluentPut("sortDate", String.format("2024-04-%02d 08:00:00", 30 - i)));
            }
        });
        MainActivityWithFragment main = startMain();
        select(main, "时政");
        RecyclerView list = list(main);
        // The first page holds 20 titles: the two existing items plus 时政快讯01 to 时政快讯18, which is
        // why index 19 is 时政快讯18.
        waitFor(() -> titles(list).size() == 20);
        assertEquals("县政府常务会议研究部署近期重点工作", titles(list).get(0));
        assertEquals("时政快讯18", titles(list).get(19));

        // 滑到底再上拉，加载下一页（以最后一条的时间为游标）
        SmartRefreshLayout refresh = page(main).getView().findViewById(R.id.new_list_layout);
        // Scrolling far past the end leaves the list at its bottom, so the drag from 90% to 5% of
        // the height is a pull-up that loads more.
        list.scrollBy(0, 100000);
        drag(refresh, 0.9f, 0.05f);
        // The second page brings the remaining 7 items, 时政快讯19 to 时政快讯25, for a total of 27.
        waitFor(() -> titles(list).size() == 27);
        assertEquals("时政快讯25", titles(list).get(26));

        list.scrollBy(0, 100000);
        drag(refresh, 0.9f, 0.05f);
        waitFor(() -> "没有更多新闻了".equals(toastText()));
        // The third pull-up finds nothing further, and the list must keep its 27 titles.
        assertEquals(27, titles(list).size());

        // 回到顶部再下拉，刷新回到第一页
        list.scrollToPosition(0);
        // Waits until the list is truly at its top before pulling down, so the drag acts as a
        // refresh that brings the list back to 20 titles.
        waitFor(() -> !list.canScrollVertically(-1));
        drag(refresh, 0.05f, 0.95f);
        waitFor(() -> titles(list).size() == 20);
    }

    @Test
    public void channelStripSwitchesTheChannelPages() {
        MainActivityWithFragment main = startMain();
        SmartTabLayout strip = main.findViewById(R.id.viewpagertab);
        List<String> names = new ArrayList<>();
        for (NewsChannel c : NewsChannelManager.getInstance(AppContext.getInstance().getDatabaseHelper())
                .getChannelList("1")) {
            names.add(c.getName());
        }
        List<String> shown = new ArrayList<>();
        // The strip's first child holds one view per tab, so its child count is the tab count, and
        // getTabAt reads the tabs in that order.
        for (int i = 0; i < ((android.view.ViewGroup) strip.getChildAt(0)).getChildCount(); i++) {
            shown.add(((TextView) strip.getTabAt(i)).getText().toString());
        }
        // 频道栏就是本地库里用户的频道，按库里的顺序
        assertEquals(names, shown);
        assertEquals("推荐", shown.get(0));

        select(main, "民生");
        waitFor(() -> titles(list(main)).contains("社区义诊进小区 健康服务到家门"));
        assertTrue(titles(list(main)).contains("城区公交新增两条线路"));
        assertTrue(shows(page(main).getView(), "城区公交新增两条线路"));

        select(main, "城区");
        waitFor(() -> titles(list(main)).contains("城区老旧小区改造全面启动"));
        assertTrue(!titles(list(main)).contains("东坪镇茶叶喜获丰收"));

        select(main, "推荐");
        waitFor(() -> shows(page(main).getView(), "青溪县召开2024年经济工作会议"));
    }

    @Test
    public void tappingAnItemOpensItByItsContentType() {
        MainActivityWithFragment main = startMain();
        assertOpens(main, "城区新增三处口袋公园", NewsDetailActivity.class, "1002");
        // 点过的新闻记为已读
        assertTrue(AppContext.newsRead.getBoolean("1002", false));
        assertOpens(main, "青溪观察｜让口袋公园更有温度", ColumnNewsDetailActivity.class, "1015");
        assertOpens(main, "专题｜2024青溪桃花节", TopicDetailActivity.class, "501");
        // assertOpens searches only the current page, so the picture item needs its channel
        // selected first.
        select(main, "图片");
        waitFor(() -> titles(list(main)).contains("图集｜雨后青溪山色"));
        assertOpens(main, "图集｜雨后青溪山色", ImageNewsActivity.class, "1003");
    }

    @Test
    public void failedChannelLoadShowsTheErrorPageAndATapRetries() throws Exception {
        // The port is kept so that the restarted server listens on the same port as before.
        int port = server.getPort();
        server.stop();
        Intent intent = new Intent(AppContext.getInstance(), MainActivityWithFragment.class);
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, intent)
                .setup().get();
        View error = main.findViewById(R.id.default_background_error);
        waitFor(error::isShown);
        // The strip's first channel name must not be shown while the server is down.
        assertTrue(!shows(main.findViewById(R.id.realtabcontent), "推荐"));

        server = NewsServer.start(port);
        // Tapping the error view is the retry path; after the reload succeeds, the error view must
        // be hidden again.
        error.performClick();
        waitFor(() -> shows(main.findViewById(R.id.realtabcontent), "青溪县召开2024年经济工作会议"));
        assertTrue(!error.isShown());
    }

    private static void assertOpens(MainActivityWithFragment main, String title, Class<?> screen, String id) {
        RecyclerView list = list(main);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Scanning starts at the header count because position counts adapter rows, while
        // getData() has no headers. Each lookup subtracts the header count again. If nothing
        // matches, get() throws IndexOutOfBoundsException and the test fails there.
        int position = adapter.getHeaderLayoutCount();
        // Items that are not NewsMultipleItem or have no digest fail the earlier clauses, so the
        // later casts and getTitle calls are never reached for them.
        while (!(adapter.getData().get(position - adapter.getHeaderLayoutCount()) instanceof NewsMultipleItem)
                || ((NewsMultipleItem) adapter.getData().get(position - adapter.getHeaderLayoutCount())).getDigestVo() == null
                || !title.equals(((NewsMultipleItem) adapter.getData().get(position - adapter.getHeaderLayoutCount()))
                .getDigestVo().getTitle())) {
            position++;
        }
        // The lambda below can capture only effectively final locals, so the loop variable is
        // copied first.
        final int at = position;
        list.scrollToPosition(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("news_detail"));
    }

    /**
     * 点频道栏上的频道名
     */
    private static void select(MainActivityWithFragment main, String channel) {
        SmartTabLayout strip = main.findViewById(R.id.viewpagertab);
        for (int i = 0; i < ((android.view.ViewGroup) strip.getChildAt(0)).getChildCount(); i++) {
            // contentEquals compares the tab's CharSequence directly, without turning it into a
            // String.
            if (channel.contentEquals(((TextView) strip.getTabAt(i)).getText())) {
                strip.getTabAt(i).performClick();
                // The new page's fragment view must exist before callers look up its list.
                waitFor(() -> page(main).getView() != null);
                return;
            }
        }
        // Reaching the end without a match fails the test and names the missing channel.
        throw new AssertionError("no channel " + channel);
    }

    /**
     * 手指在列表上从高度的 from 处拖到 to 处后松开
     */
    private static void drag(View view, float from, float to) {
        // from and to are fractions of the view height; on a 2000 px view, 0.9 and 0.05 give a
        // drag from y 1800 to y 100.
        int fromY = (int) (view.getHeight() * from);
        int toY = (int) (view.getHeight() * to);
        long t = android.os.SystemClock.uptimeMillis();
        // Every event shares downTime t at x 100. The moves are 10 ms apart and the UP comes at
        // 120 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves cover the distance in equal integer steps, and the tenth lands exactly on
            // toY.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static Fragment page(MainActivityWithFragment main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Returns the fragment for the pager's current item, so it follows the last select() call.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
    }

    private static RecyclerView list(MainActivityWithFragment main) {
        return page(main).getView().findViewById(R.id.recyclerView);
    }

    /**
     * 列表里新闻的标题，按显示顺序
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter data instead of bound views, so off-screen items still count and
        // header rows are left out.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            if (item instanceof NewsMultipleItem && ((NewsMultipleItem) item).getDigestVo() != null) {
                titles.add(((NewsMultipleItem) item).getDigestVo().getTitle());
            }
        }
        return titles;
    }
}
