package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.content.BreakingNews;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateBreakingNewsRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryBreakingNewsListRequest;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的爆料：按时间分页列出自己的爆料（每页20条），删除自己的爆料
 */
public class BreakingNewsActivityTest extends AppTestBase {

    @Test
    public void myBreakingNewsIsListedAndPaged() throws Exception {
        login("13800000001", "123456");
        // This is the token the app stored at login, with "-1" as the default; every create
        // request carries it.
        String token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
        for (int i = 1; i <= 20; i++) {
            BreakingNews news = new BreakingNews();
            news.setTitle("第" + i + "条爆料");
            call(new MelrarioCloudCreateBreakingNewsRequest(news, token));
        }
        BreakingNewsActivity mine = open();
        RecyclerView list = mine.findViewById(R.id.breaking_recycleview);
        // The 20 new reports plus the one already there make 21, but a page holds 20, so exactly
        // 20 rows show before paging.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(text(list.getChildAt(0), R.id.breaking_title).endsWith("条爆料"));
        assertEquals("我的爆料", ((TextView) mine.findViewById(R.id.title)).getText().toString());

        pullUpAtTheEnd(mine, list);
        // The second page brings the 21st row, which is the report that was already there, so it
        // comes after the 20 new ones.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        waitFor(() -> list.findViewHolderForAdapterPosition(20) != null);
        View last = list.findViewHolderForAdapterPosition(20).itemView;
        assertEquals("小区门口井盖松动", text(last, R.id.breaking_title));
        assertEquals("城区", text(last, R.id.breaking_area));

        pullUpAtTheEnd(mine, list);
        // A third drag finds nothing more: a toast says so, and the count stays at 21.
        waitFor(() -> "没有更多爆料了".equals(toastText()));
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingMyBreakingNewsRemovesIt() throws Exception {
        login("13800000001", "123456");
        BreakingNewsActivity mine = open();
        RecyclerView list = mine.findViewById(R.id.breaking_recycleview);
        // Without the extra reports, only the pre-existing one is listed, and it shows as awaiting
        // review.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("小区门口井盖松动", text(list.getChildAt(0), R.id.breaking_title));
        assertEquals("审核中", text(list.getChildAt(0), R.id.check_status));

        list.getChildAt(0).findViewById(R.id.breaking_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        waitFor(() -> "删除成功".equals(toastText()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.error_layout).getVisibility());
        // The server is also checked directly: the same list request, sent with 20 and 1, returns
        // no entries.
        assertTrue(call(new MelrarioCloudQueryBreakingNewsListRequest(null, 20, 1)).getContentDigestVos().isEmpty());
    }

    /** 网页上点“我的爆料” */
    private static BreakingNewsActivity open() throws Exception {
        return Robolectric.buildActivity(BreakingNewsActivity.class,
                fromWebPage("openBreaking", "{\"activity_name\":\"openBreakingReview\"}")).setup().get();
    }

    private static void pullUpAtTheEnd(BreakingNewsActivity mine, RecyclerView list) {
        // Scrolls to the last row and waits until the list cannot scroll further down. The drag of
        // -0.6 (upward, 60% of the refresh layout's height) then starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        drag(mine.findViewById(R.id.breaking_refresh_layout), -0.6f);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
