/*
 * Has a guest who picked an area edit the news channels and checks that the edit survives a
 * restart. The test opens the channel editor from the main screen, removes one channel, adds two
 * and drags one to the front. It then hands the result back to the main screen and compares the
 * tab labels before and after a new start. tabs reads labels off the tab strip, and drop fakes a
 * drag between two grid cells.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.service.AppConfigService;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsCustomChannelActivityTest extends AppTestBase {

    /** 新闻Tab频道栏上的频道名 */
    private static List<String> tabs(Activity main) {
        SmartTabLayout tabLayout = main.findViewById(R.id.viewpagertab);
        List<String> names = new ArrayList<String>();
        // getTabAt returns null past the last tab, which ends the loop without needing a tab
        // count.
        for (int i = 0; tabLayout.getTabAt(i) != null; i++) {
            names.add(((TextView) tabLayout.getTabAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Sends a drag start and then a drop, both carrying the source position from, so the grid sees
     * a complete drag sequence.
     */
    private static void drop(GridView grid, int from, int to) {
        View target = grid.getChildAt(to);
        grid.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, from, null, null, null, null, false));
        // The drop point is one pixel inside the target cell's top-left corner, so it lands within
        // that cell and not on its border.
        grid.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, target.getLeft() + 1, target.getTop() + 1,
                0, 0, 0, from, null, null, null, null, true));
    }

    @Test
    public void aGuestsEditedChannelsAreThereAfterTheNextStart() {
        hostBoundService(AppConfigService.class);
        MainActivityWithFragment main = SplashActivityTest.firstStart();
        // 选过地区的游客，每次启动都按地区向服务端取频道
        AreaSubscribeActivityTest.switchArea(main, 1, "东坪镇");
        assertEquals(Arrays.asList("推荐", "时政", "民生", "图片", "东坪镇"), tabs(main));

        main.findViewById(R.id.channel_manage).performClick();
        ShadowActivity.IntentForResult next = SplashActivityTest.nextForResult(main);
        // The editor is started for a result, and the main screen uses this request code to
        // recognise the reply.
        assertEquals(256, next.requestCode);
        NewsCustomChannelActivity editor = Robolectric.buildActivity(NewsCustomChannelActivity.class, next.intent).setup().get();
        GridView user = editor.findViewById(R.id.user_channel_grid);
        GridView other = editor.findViewById(R.id.other_channel_grid);
        // Five subscribed channels match the tabs shown above, and three other channels are
        // offered.
        waitFor(() -> user.getChildCount() == 5 && other.getChildCount() == 3);

        editor.findViewById(R.id.edit_channel).performClick();
        shadowOf(user).performItemClick(1); // 删除"时政"
        shadowOf(other).performItemClick(0); // 添加"政务"
        // After "政务" is taken from index 0 and "时政" has been moved into this grid, index 1 is
        // "文旅".
        shadowOf(other).performItemClick(1); // 添加"文旅"（拍客、文旅、时政）
        // 5 channels minus 1 removed plus 2 added gives 6.
        waitFor(() -> user.getChildCount() == 6);
        // After the adds the order is 推荐, 民生, 图片, 东坪镇, 政务, 文旅; moving index 5 to index 0 yields
        // the edited list checked below.
        drop(user, 5, 0); // "文旅"拖到最前
        editor.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // main screen with the same intent.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        List<String> edited = Arrays.asList("文旅", "推荐", "民生", "图片", "东坪镇", "政务");
        waitFor(() -> tabs(main).equals(edited));

        main.finish();
        MainActivityWithFragment again = SplashActivityTest.returningStart();
        // Tabs fill in asynchronously after start, so the test waits for any tab before comparing
        // the full list.
        waitFor(() -> !tabs(again).isEmpty());
        assertEquals(edited, tabs(again));
    }
}
