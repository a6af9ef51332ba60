/*
 * Tests the point mall screen for logged-in accounts: reading the physical-reward and all-reward
 * tabs, exchanging a prize and seeing points, stock and the exchanged list change, refusals for
 * too few points or no stock, the exchange details list, and leaving while loads fail. The helpers
 * switch the ViewPager to a tab by index and find that tab's fragment by class in the fragment
 * manager. They then lay out the fragment's RecyclerView at a fixed size so rows exist, and read
 * each row's goods name. openPrize taps a row and builds PrizeDetailActivity from the Intent the
 * mall started.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrario.news.fragment.PointMallAllGoodsFragment;
import com.melrario.news.fragment.PointMallCorporealRewardsFragment;
import com.melrario.news.fragment.PointMallMyExchangedGoodsFragment;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城（登录后在我的页面点“积分商城”打开）：浏览、兑换、兑换明细
 */
public class PointMallActivityTest extends ScreenTestBase {

    /**
     * Logging in comes first, so the mall opens for that account; start also settles the screen's
     * first loads.
     */
    private PointMallActivity openAs(String mobile, String password) {
        login(mobile, password);
        return start(PointMallActivity.class, intent(PointMallActivity.class));
    }

    /** Shows the tab and returns the names in its list once loaded. */
    private static List<String> names(PointMallActivity mall, int tab, Class<? extends Fragment> page) {
        ((ViewPager) mall.findViewById(R.id.point_mall_view_pagers)).setCurrentItem(tab, false);
        // Tab indexes match the fragments as the tests use them: 0 is physical rewards, 1 is all
        // goods, 2 is my exchanged goods.
        RecyclerView list = list(mall, page);
        // Waits for at least one item, so names cannot be used to read a tab that has no items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given an exact 1080 by 1600 pixel size here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        List<String> names = new ArrayList<>();
        // Only child views are read, not adapter items, so names holds just the rows that fit into
        // the 1600-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.goods_name)).getText()));
        }
        return names;
    }

    private static RecyclerView list(PointMallActivity mall, Class<? extends Fragment> page) {
        // The pager creates tab fragments when they are shown, so both the fragment and its view
        // may still be missing at first.
        waitFor(() -> fragment(mall, page) != null && fragment(mall, page).getView() != null);
        // All three tabs look up the same recycler id, so their layouts share that id.
        return fragment(mall, page).getView().findViewById(R.id.fg_all_goods_recycleview);
    }

    /**
     * Returns the first attached fragment that is an instance of page, and null when none is.
     */
    private static Fragment fragment(PointMallActivity mall, Class<? extends Fragment> page) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static String points(PointMallActivity mall) {
        return text(mall, R.id.point_mall_my_point);
    }

    /** Taps the reward of that name on the shown tab and opens its detail as the list does. */
    private static PrizeDetailActivity openPrize(PointMallActivity mall, int tab, Class<? extends Fragment> page, String name) {
        // indexOf gives -1 for an absent name; getChildAt(-1) then returns null and the click
        // throws, which fails the test. The child index matches the list position only because
        // names has just laid the list out from the top.
        int at = names(mall, tab, page).indexOf(name);
        list(mall, page).getChildAt(at).performClick();
        // peek leaves the started Intent queued, so a caller can still take it with
        // getNextStartedActivity to hand a result back.
        PrizeDetailActivity prize = start(PrizeDetailActivity.class, shadowOf(mall).peekNextStartedActivity());
        // Waits until the detail screen shows the tapped reward, which means its data has loaded.
        waitFor(() -> text(prize, R.id.prize_name).equals(name));
        return prize;
    }

    @Test
    public void showsAllRewardsAndThePhysicalOnes() {
        PointMallActivity mall = openAs("13800000001", "123456");
        // Tab 0 and tab 1 list different rewards, and the first account starts with 500 points.
        assertEquals(List.of("定制雨伞", "保温杯"), names(mall, 0, PointMallCorporealRewardsFragment.class));
        assertEquals(List.of("桃花头饰", "10元话费券"), names(mall, 1, PointMallAllGoodsFragment.class));
        assertEquals("500", points(mall));
    }

    @Test
    public void exchangesAPrizeForPoints() {
        PointMallActivity mall = openAs("13800000001", "123456");
        PrizeDetailActivity prize = openPrize(mall, 0, PointMallCorporealRewardsFragment.class, "定制雨伞");
        // Takes the same Intent that openPrize peeked, because giveResult needs it to return the
        // detail screen's result to the mall.
        Intent started = shadowOf(mall).getNextStartedActivity();
        assertEquals("5", text(prize, R.id.prize_inventory));
        assertEquals("200", text(prize, R.id.prize_cost_value));
        assertEquals("立即兑换", text(prize, R.id.prize_exchange_button));

        // One exchange of the umbrella costs 200 points, and the success dialog states that cost.
        prize.findViewById(R.id.prize_exchange_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.success_msg) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功，消耗200积分", String.valueOf(((TextView) done.findViewById(R.id.success_msg)).getText()));
        // Confirming the dialog finishes the detail screen; its result is then handed to the mall
        // by hand.
        done.findViewById(R.id.exchange_success_ok_btn).performClick();
        assertTrue(prize.isFinishing());
        giveResult(mall, started, prize);

        // The balance drops from 500 to 500 − 200 = 300.
        waitFor(() -> "300".equals(points(mall)));
        assertEquals(List.of("定制雨伞"), names(mall, 2, PointMallMyExchangedGoodsFragment.class));
        // Reopening the same prize shows stock down from 5 to 4, and a disabled button saying the
        // exchange limit is reached.
        PrizeDetailActivity again = openPrize(mall, 0, PointMallCorporealRewardsFragment.class, "定制雨伞");
        assertEquals("4", text(again, R.id.prize_inventory));
        assertEquals("兑换次数已达上限", text(again, R.id.prize_exchange_button));
        assertFalse(again.findViewById(R.id.prize_exchange_button).isEnabled());
    }

    @Test
    public void refusesWithTooFewPointsOrNoStock() {
        // The second account has 30 points, fewer than the 100 the headdress costs (the cost shown
        // in the details test), so its button is disabled.
        PointMallActivity mall = openAs("13800000002", "654321");
        assertEquals("30", points(mall));
        PrizeDetailActivity prize = openPrize(mall, 1, PointMallAllGoodsFragment.class, "桃花头饰");
        assertEquals("积分不足", text(prize, R.id.prize_exchange_button));
        assertFalse(prize.findViewById(R.id.prize_exchange_button).isEnabled());

        // The thermos is refused for lack of stock rather than lack of points.
        PrizeDetailActivity soldOut = openPrize(mall, 0, PointMallCorporealRewardsFragment.class, "保温杯");
        assertEquals("奖品库存不足", text(soldOut, R.id.prize_exchange_button));
        assertFalse(soldOut.findViewById(R.id.prize_exchange_button).isEnabled());
    }

    @Test
    public void listsTheExchangesInTheDetails() {
        PointMallActivity mall = openAs("13800000001", "123456");
        PrizeDetailActivity prize = openPrize(mall, 1, PointMallAllGoodsFragment.class, "桃花头饰");
        // The exchange is made but the success dialog is left open; the mall's details button is
        // tapped directly.
        prize.findViewById(R.id.prize_exchange_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.success_msg) != null);

        mall.findViewById(R.id.exchange_details).performClick();
        // Builds the details screen from the mall's next started Intent.
        ExchangeDetailsActivity details = next(mall, ExchangeDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.exchange_detail_recycle);
        // Exactly one row is expected: the headdress exchanged just above, shown as a virtual
        // prize costing 100 points.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        View row = list.getChildAt(0);
        assertEquals("桃花头饰", String.valueOf(((TextView) row.findViewById(R.id.exchanged_reward_name)).getText()));
        assertEquals("虚拟奖品", String.valueOf(((TextView) row.findViewById(R.id.exchanged_reward_type)).getText()));
        assertEquals("100 积分", String.valueOf(((TextView) row.findViewById(R.id.exchanged_reward_point)).getText()));
    }

    @Test
    public void leavingBeforeTheListsFailToLoadIsQuiet() {
        login("13800000001", "123456");
        // build lets the first loads finish while the server is still up; only the reloads after
        // the page flips hit a stopped server.
        ActivityController<PointMallActivity> controller = build(PointMallActivity.class, intent(PointMallActivity.class));
        server.stop();
        // 翻到兑换明细再翻回实物奖品，两页重新加载，没等到结果就返回
        ViewPager pager = controller.get().findViewById(R.id.point_mall_view_pagers);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // The screen is destroyed before settle runs the failed reloads, so the test passes only
        // if those late failures throw nothing.
        controller.pause().stop().destroy();
        settle();
    }
}
