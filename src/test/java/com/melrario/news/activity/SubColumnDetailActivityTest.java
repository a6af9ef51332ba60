/*
 * Adds a channel in the channel editor, waits for the main pager to grow to six pages and opens a
 * sub column from the sixth page. It then checks the detail screen's title and its single list
 * item. Robolectric only records started activities, so each screen is built from the Intent the
 * previous one started. The editor's result is delivered back to the main screen by hand.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppTestBase;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

public class SubColumnDetailActivityTest extends AppTestBase {

    /**
     * Returns the first view under root whose text matches, or null when none does.
     * findViewsWithText matches by case-insensitive containment, so a longer label holding the
     * text also counts.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void specialChannelAndItsSubColumn() {
        // 在频道管理中添加"政务"，它带两个子栏目
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        waitFor(() -> main.findViewById(R.id.channel_manage) != null);
        main.findViewById(R.id.channel_manage).performClick();
        // The editor is opened for a result, so its Intent is kept here. The same Intent is later
        // passed to receiveResult so that the main screen reloads its channels.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        NewsCustomChannelActivity editor = Robolectric.buildActivity(NewsCustomChannelActivity.class, edit.intent).setup().get();
        GridView other = editor.findViewById(R.id.other_channel_grid);
        // The wait is for the grid of channels not yet chosen to show its three items. Clicking
        // item 0 then moves that channel into the user's list.
        waitFor(() -> other.getChildCount() == 3);
        shadowOf(other).performItemClick(0);
        editor.finish();
        // Finishing the editor does not reach the main screen under Robolectric. The RESULT_OK
        // delivered here is what the main screen reacts to.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);

        ViewPager pager = main.findViewById(R.id.view_pager);
        // Six pages means the added channel is now the last page, at index 5.
        waitFor(() -> pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(5);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        // The page's fragment and its view may not exist yet right after setCurrentItem. Both are
        // polled before the label is searched for.
        waitFor(() -> pages.getPage(5) != null && pages.getPage(5).getView() != null
                && withText(pages.getPage(5).getView(), "部门动态") != null);
        ((View) withText(pages.getPage(5).getView(), "部门动态").getParent()).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        SubColumnDetailActivity detail = Robolectric.buildActivity(SubColumnDetailActivity.class, next).setup().get();
        ListView list = detail.findViewById(R.id.sub_column_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("部门动态", ((android.widget.TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("县交通局：国庆前完成三条农村公路提质", ((ContentDigestVo) list.getAdapter().getItem(0)).getTitle());
    }
}
