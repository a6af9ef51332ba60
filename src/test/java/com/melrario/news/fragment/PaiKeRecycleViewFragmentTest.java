/*
 * Logs in and uploads a follow list of two channel ids through the cloud request, then builds the
 * main activity and opens the tab titled 拍客. It checks the first video row's text and the activity
 * its click starts, then pulls up for more and expects the no_more_news toast with the list still
 * at one item. findPaiKeList finds the list by its adapter type in a depth-first walk of the decor
 * view, not by an id.
 */
package com.melrario.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.DeviceChannel;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.RedVideoListActivity;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUploadDeviceChannelRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍客频道：用户关注了拍客后，新闻页的拍客频道列出网友拍的视频，上拉没有更多时提示
 */
public class PaiKeRecycleViewFragmentTest extends AppTestBase {

    @Test
    public void paiKeChannelListsUserVideosAndPagesToTheEnd() {
        login("13800000001", "123456");
        // 这位用户在别的设备上关注了推荐和拍客两个频道
        List<DeviceChannel> followed = new ArrayList<>();
        // Only the channel id is set on each DeviceChannel.
        for (int id : new int[]{101, 106}) {
            DeviceChannel channel = new DeviceChannel();
            channel.setChannelId(id);
            followed.add(channel);
        }
        // Runs before the main activity is built, so the 拍客 tab that the wait below looks for can
        // come from this follow list.
        call(new MelrarioCloudUploadDeviceChannelRequest(followed));

        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class).setup().get();
        ArrayList<View> tabs = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText adds to the same list on every poll, and the lambda only reports
            // whether anything was found; get(0) below is the first match.
            main.getWindow().getDecorView().findViewsWithText(tabs, "拍客", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        });
        tabs.get(0).performClick();
        letTimePass(Duration.ofSeconds(1));
        // The search runs once, after a second has passed, and its result is kept for the wait
        // that follows.
        RecyclerView list = findPaiKeList(main.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() > 0);
        View item = list.getChildAt(0);
        assertEquals("拍客｜清晨的河边集市", ((TextView) item.findViewById(R.id.recommend_text_item)).getText().toString());

        list.getChildAt(0).findViewById(R.id.recommend_item_layout).performClick();
        assertEquals(RedVideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A drag of -0.6 on the list's parent is the pull-up. The server returns no further page,
        // so the adapter keeps its single item and no_more_news shows as a toast.
        drag((View) list.getParent(), -0.6f);
        waitFor(() -> main.getString(R.string.no_more_news).equals(toastText()));
        assertEquals(1, ((com.melrario.news.adapter.PaiKeListAdapter) list.getAdapter()).getData().size());
    }

    /** 拍客频道页的列表：用 PaiKeListAdapter 的那个 RecyclerView */
    private static RecyclerView findPaiKeList(View view) {
        // Pre-order search: a RecyclerView whose adapter is a PaiKeListAdapter is returned at
        // once; otherwise children are searched in index order and the first hit wins.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.melrario.news.adapter.PaiKeListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findPaiKeList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that does not match and for a group with no matching descendant.
        return null;
    }
}
