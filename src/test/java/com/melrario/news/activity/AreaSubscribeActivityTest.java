/*
 * Drives the local-channel area switch end to end. The main screen's fifth channel tab shows a
 * page whose switch button starts the area picker for a result. The test builds that picker from
 * the captured intent, picks a city and its first county, and feeds the picker's result back to
 * the main screen. The same activity is switched twice in a row, so switchArea waits for the tab
 * text rather than assuming a fresh screen.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AreaSubscribeActivityTest extends AppTestBase {

    @Test
    public void chooseAreaFromLocalChannelTwice() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        // switchArea later casts this adapter to FragmentPagerItemAdapter, so it must exist before
        // any tab is touched.
        waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        assertEquals("1018002", switchArea(main, 1, "东坪镇"));
        // 东坪镇没有焦点新闻，它的频道页上还能再切换
        assertEquals("1018003", switchArea(main, 2, "西山乡"));
    }

    /**
     * 点频道栏上的地方频道（第5个），在它的页面上点"切换地区"，选第 city 个地区（区县列表的第一个）；
     * 等频道栏显示所选地区，返回它的编码
     */
    static String switchArea(MainActivityWithFragment main, int city, String name) {
        SmartTabLayout tabs = main.findViewById(R.id.viewpagertab);
        ViewPager pager = main.findViewById(R.id.view_pager);
        tabs.getTabAt(4).performClick();
        waitFor(() -> areaSwitch(pager) != null && areaSwitch(pager).isShown());
        areaSwitch(pager).performClick();
        ShadowActivity.IntentForResult next = SplashActivityTest.nextForResult(main);
        // The picker has to be started for a result with request code 257; receiveResult later
        // returns the result for this same intent.
        assertEquals(257, next.requestCode);
        AreaSubscribeActivity area = Robolectric.buildActivity(AreaSubscribeActivity.class, next.intent).setup().get();
        ListView cities = area.findViewById(R.id.area_city_list);
        ListView counties = area.findViewById(R.id.area_county_list);
        // The seeded data gives three cities, and the index picks one: here 1 is 东坪镇 and 2 is 西山乡.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        assertEquals(name, cities.getAdapter().getItem(city));

        shadowOf(cities).performItemClick(city);
        assertEquals(name, counties.getAdapter().getItem(0));
        shadowOf(counties).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        Intent result = shadowOf(area).getResultIntent();

        // The picker was built as a separate activity, so its result is handed to the main screen
        // directly, using the intent it was started with.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, result);
        waitFor(() -> tabs.getTabAt(4) != null && name.equals(((TextView) tabs.getTabAt(4)).getText().toString()));
        return result.getStringExtra("AREA_CODE");
    }

    private static View areaSwitch(ViewPager pager) {
        // getPage returns null until the fifth page's fragment exists, and its view is null until
        // that view is created; areaSwitch then yields null and waitFor keeps polling.
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(4);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.slider_area_switch);
    }
}
