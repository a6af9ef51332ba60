/*
 * Likes a video while logged in, then finds it in the liked collection opened from the mine tab
 * and removes it through the long-press menu. logIn, main and tapOnMineTab come from
 * MineTabTestBase.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.adapter.CollectNewsMultipleItem;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class RedVideoCollectActivityTest extends MineTabTestBase {

    @Test
    public void likedVideoInVideoCollectionAndRemoved() {
        logIn("13800000001", "123456");
        // 在视频页点赞（视频页读取当前任务的页面数，设备上总有一个任务）
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One running task holding two activities is reported to the video screen, which reads
        // that count.
        task.numActivities = 2;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The video is chosen by content id 1004 in the news_detail extra.
        Intent video = new Intent(main, VideoNewsTXActivity.class).putExtra("news_detail", "1004");
        VideoNewsTXActivity page = Robolectric.buildActivity(VideoNewsTXActivity.class, video).setup().get();
        // The praise controls show only once the video's data has loaded, so the tap waits for
        // them.
        waitFor(() -> page.findViewById(R.id.news_praise_layout).isShown());
        page.findViewById(R.id.praise_click_view).performClick();
        // 点赞动画放完（主线程时钟前移）后显示新的点赞数
        waitWithClock(() -> "31".equals(((TextView) page.findViewById(R.id.praise_tx)).getText().toString()));

        // tapOnMineTab returns the Intent started by tapping the like entry on the mine tab.
        Intent intent = tapOnMineTab(R.id.like_layout);
        RedVideoCollectActivity collect = Robolectric.buildActivity(RedVideoCollectActivity.class, intent).setup().get();
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        // Waits both for exactly one item and for its row to be bound, because the long click
        // below needs the row's view.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals("视频｜桃花节开幕式精彩回顾",
                ((CollectNewsMultipleItem) adapter.getItem(0)).getContentDigestVo().getTitle());

        // The long click opens a menu dialog; its first option removes the video from the
        // collection.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_option_1).performClick();
        // Removal must empty the adapter data and show the empty view.
        waitFor(() -> adapter.getData().isEmpty() && collect.findViewById(R.id.empty_view).isShown());
    }
}
