package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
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
        for (int i = 0; tabLayout.getTabAt(i) != null; i++) {
            names.add(((TextView) tabLayout.getTabAt(i)).getText().toString());
        }
        return names;
    }

    private static void drop(GridView grid, int from, int to) {
        View target = grid.getChildAt(to);
        grid.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, from, null, null, null, null, false));
        grid.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, target.getLeft() + 1, target.getTop() + 1,
                0, 0, 0, from, null, null, null, null, true));
    }

    @Test
    public void editChannelsAndNewsTabFollows() {
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, new Intent()).setup().get();
        waitFor(() -> main.findViewById(R.id.viewpagertab) != null && !tabs(main).isEmpty());
        assertEquals(Arrays.asList("推荐", "时政", "民生", "图片", "城区"), tabs(main));

        main.findViewById(R.id.channel_manage).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(256, next.requestCode);
        NewsCustomChannelActivity editor = Robolectric.buildActivity(NewsCustomChannelActivity.class, next.intent).setup().get();
        GridView user = editor.findViewById(R.id.user_channel_grid);
        GridView other = editor.findViewById(R.id.other_channel_grid);
        waitFor(() -> user.getChildCount() == 5 && other.getChildCount() == 3);

        editor.findViewById(R.id.edit_channel).performClick();
        shadowOf(user).performItemClick(1); // 删除"时政"
        shadowOf(other).performItemClick(0); // 添加"政务"
        waitFor(() -> user.getChildCount() == 5);
        drop(user, 4, 0); // "政务"拖到最前
        editor.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        waitFor(() -> tabs(main).get(0).equals("政务"));
        assertEquals(Arrays.asList("政务", "推荐", "民生", "图片", "城区"), tabs(main));
    }
}
