package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
    public void chooseAreaFromLocalChannel() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(4); // 地方频道"城区"
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        waitFor(() -> pages.getPage(4) != null && pages.getPage(4).getView() != null
                && pages.getPage(4).getView().findViewById(R.id.slider_area_switch) != null);
        View areaSwitch = pages.getPage(4).getView().findViewById(R.id.slider_area_switch);
        assertEquals(View.VISIBLE, areaSwitch.getVisibility());

        areaSwitch.performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(257, next.requestCode);
        AreaSubscribeActivity area = Robolectric.buildActivity(AreaSubscribeActivity.class, next.intent).setup().get();
        ListView cities = area.findViewById(R.id.area_city_list);
        ListView counties = area.findViewById(R.id.area_county_list);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        assertEquals("东坪镇", cities.getAdapter().getItem(1));

        shadowOf(cities).performItemClick(1);
        assertEquals("东坪镇", counties.getAdapter().getItem(0));
        shadowOf(counties).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        Intent result = shadowOf(area).getResultIntent();
        assertEquals("1018002", result.getStringExtra("AREA_CODE"));

        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, result);
        SmartTabLayout tabs = main.findViewById(R.id.viewpagertab);
        waitFor(() -> tabs.getTabAt(4) != null && "东坪镇".equals(((TextView) tabs.getTabAt(4)).getText().toString()));
    }
}
