/*
 * Tests the video news screens and their player: opening from content digests through
 * IntentSelector, playing, pausing, seeking, full screen, danmaku and the mobile-data prompt.
 * Before each test the network is set to Wi-Fi and one running task is installed. play() clicks a
 * screen's cover and takes the player from AppContext, so a test holds whichever player the app
 * handed out last. Native graphics mode allows the danmaku view to be drawn into a bitmap and its
 * yellow pixels counted. Screens are opened by routing a digest through a bare host activity.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrario.news.bean.ImageVideoModel;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetContentDigestInfoRequest;
import com.melrario.zstj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

/**
 * 视频新闻：从列表项（IntentSelector）打开，在视频引擎替身上播放、暂停、拖动进度
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoNewsTXActivityTest extends AppTestBase {

    @Before
    public void onWifiWithOneTaskRunning() {
        // Starting on Wi-Fi lets playback begin without the mobile-data prompt. Tests that need
        // the prompt switch the network themselves.
        network(ConnectivityManager.TYPE_WIFI);
        // 真机上当前任务总在运行任务列表里（页面用它数上面的页面数）
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        // Installs a single running task with numActivities 2, so the screen finds a non-empty
        // task list.
        shadowOf((ActivityManager) AppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void playPauseAndSeek() {
        VideoNewsTXActivity a = open(1004, VideoNewsTXActivity.class);
        // Size and duration are already shown before any playback starts.
        assertEquals("12.5M", text(a, R.id.video_mediaSize));
        assertEquals("03:05", text(a, R.id.video_duration));
        VideoPlayer player = play(a);
        assertTrue(player.getPlayerStatu());
        // A hidden start image is the sign, also used by play(), that the engine reported
        // playback.
        assertEquals(View.GONE, player.findViewById(R.id.video_start_img).getVisibility());

        // 点画面出控制条
        player.findViewById(R.id.root).performClick();
        // Half a second lets the control bar appear before its play button is clicked. The same
        // button then toggles pause and resume.
        letTimePass(java.time.Duration.ofMillis(500));
        player.findViewById(R.id.video_play_start).performClick();
        assertTrue(!player.getPlayerStatu());
        player.findViewById(R.id.video_play_start).performClick();
        assertTrue(player.getPlayerStatu());

        SeekBar seek = player.findViewById(R.id.seekbar);
        // Touching the bar's right edge sets the progress to its maximum. The elapsed label then
        // reads 01:40, not the 03:05 shown as the duration.
        dragTo(seek, seek.getWidth());
        assertEquals(seek.getMax(), seek.getProgress());
        assertEquals("01:40", text(player, R.id.play_start_time));
    }

    @Test
    public void onMobileDataPlayWaitsForConsent() {
        network(ConnectivityManager.TYPE_MOBILE);
        VideoNewsTXActivity a = open(1004, VideoNewsTXActivity.class);
        // On mobile data the cover click asks for consent first. The player already exists but
        // stays stopped.
        a.findViewById(R.id.video_img).performClick();
        VideoPlayer player = ((AppContext) a.getApplication()).getPlayer();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前网络无WIFI，继续播放可能会被运营商收取流量费用。", ((TextView) ask.findViewById(R.id.commom_content)).getText().toString());
        assertTrue(!player.getPlayerStatu());
        ask.findViewById(R.id.commom_submit).performClick();
        // Accepting starts playback, and the wait is for the start image to hide.
        waitFor(() -> player.findViewById(R.id.video_start_img).getVisibility() == View.GONE);
        assertTrue(player.getPlayerStatu());
        // 第一次点暂停就暂停
        player.findViewById(R.id.root).performClick();
        letTimePass(java.time.Duration.ofMillis(500));
        player.findViewById(R.id.video_play_start).performClick();
        assertTrue(!player.getPlayerStatu());
    }

    @Test
    public void consentGoesToThePlayerThatAskedForIt() {
        // The first player is paused on Wi-Fi. A second screen then creates another player, which
        // becomes the one AppContext returns.
        VideoPlayer first = play(open(1004, VideoNewsTXActivity.class));
        first.findViewById(R.id.root).performClick();
        letTimePass(java.time.Duration.ofMillis(500));
        first.findViewById(R.id.video_play_start).performClick();
        assertTrue(!first.getPlayerStatu());
        // 另一个视频页又建了一个播放器
        play(open(1004, VideoNewsTXActivity.class));

        network(ConnectivityManager.TYPE_MOBILE);
        // Resuming the first player on mobile data raises the prompt. Accepting must start this
        // first player, not the newer one.
        first.findViewById(R.id.video_play_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_submit).performClick();
        assertTrue(first.getPlayerStatu());
    }

    @Test
    public void danmuSwitchedOffStaysOffInTheNextVideo() {
        VideoPlayer player = play(open(1004, VideoNewsTXActivity.class));
        // The switch hides the danmaku layer. The next screen's player must open with the layer
        // hidden too, so the setting outlives the screen.
        player.findViewById(R.id.danmu_icon).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.superplayer_danmuku_view).getVisibility());

        VideoPlayer again = play(open(1004, VideoNewsTXActivity.class));
        assertEquals(View.GONE, again.findViewById(R.id.superplayer_danmuku_view).getVisibility());
    }

    @Test
    public void fullScreenAndBack() {
        VideoNewsTXActivity a = open(1004, VideoNewsTXActivity.class);
        VideoPlayer player = play(a);
        player.findViewById(R.id.btnOrientation).performClick();
        // Full screen moves the player view into video_player_tx_full, requests landscape and
        // hides the title bar.
        assertEquals(R.id.video_player_tx_full, ((View) player.getParent()).getId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.title_bar).getVisibility());

        // Back in full screen restores the portrait layout and the title bar without finishing the
        // screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(R.id.video_player_tx, ((View) player.getParent()).getId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_bar).getVisibility());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void danmakuIsSentAsACommentAndShownOverTheVideo() {
        // A logged-in user is needed before danmaku can be sent.
        login();
        VideoNewsTXActivity a = open(1004, VideoNewsTXActivity.class);
        VideoPlayer player = play(a);
        player.findViewById(R.id.send_danmu_icon).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.reply_box)).setText("开幕式真热闹");
        box.findViewById(R.id.ok).performClick();
        View danmu = player.findViewById(R.id.superplayer_danmuku_view);
        // The sent text is drawn in yellow, so yellow pixels on the overlay show that it arrived.
        waitFor(() -> yellowPixels(danmu) > 0);

        // 再打开时它在弹幕列表里
        VideoPlayer again = play(open(1004, VideoNewsTXActivity.class));
        // A fresh screen for the same content shows the danmaku again, loaded back from the
        // server.
        waitFor(() -> yellowPixels(again.findViewById(R.id.superplayer_danmuku_view)) > 0);
    }

    @Test
    public void videoInATopicPlays() {
        // Content 1017 is a topic whose first data row is a category, so the video is at headers +
        // 1.
        Intent topicIntent = route(1017);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, topicIntent).setup().get();
        ListView list = ((PullToRefreshListView) topic.findViewById(R.id.refreshable_view)).getRefreshableView();
        // The wait is for the adapter to hold more than headers + 1 rows, so that position headers
        // + 1 exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        int row = list.getHeaderViewsCount() + 1;
        assertEquals("视频｜桃花节花车巡游", ((ContentDigestVo) list.getAdapter().getItem(row)).getTitle());
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoTopicNewsTXActivity.class.getName(), intent.getComponent().getClassName());
        VideoTopicNewsTXActivity a = Robolectric.buildActivity(VideoTopicNewsTXActivity.class, intent).setup().get();
        waitFor(() -> "视频｜桃花节花车巡游".equals(text(a, R.id.content_title)));
        assertTrue(play(a).getPlayerStatu());
    }

    @Test
    public void columnVideoPlays() {
        // Content 1016 routes to the column video screen. open() has already waited for its title.
        ColumnVideoNewsActivity a = open(1016, ColumnVideoNewsActivity.class);
        assertEquals("记者手记｜汛期里的坚守", text(a, R.id.content_title));
        assertTrue(play(a).getPlayerStatu());
    }

    @Test
    public void recommendedVideoOpensFromTheVideoPage() {
        VideoNewsTXActivity a = open(1004, VideoNewsTXActivity.class);
        ListView recommended = a.findViewById(R.id.news_recommend_list);
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);
        // With no header, position 0 and id 0 name the only recommended row. The next screen gets
        // its content id as the string extra 1030.
        recommended.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoNewsTXActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1030", next.getStringExtra("news_detail"));
    }

    @Test
    public void redVideoListShowsTheChannelsVideos() {
        // 拍客列表点频道名时给的 Intent
        UserChannelVo channel = new UserChannelVo();
        // Builds the Intent the channel list would give, with the channel object as the
        // news_detail extra.
        channel.setChannelId(106);
        channel.setChannelName("拍客");
        channel.setGroupId(1026);
        Intent intent = new Intent(AppContext.getInstance(), RedVideoListActivity.class);
        intent.putExtra("news_detail", channel);
        RedVideoListActivity a = Robolectric.buildActivity(RedVideoListActivity.class, intent).setup().get();
        assertEquals("拍客", text(a, R.id.title));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Idling the main looper gives the RecyclerView its layout pass, so child 0 exists before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoNewsTXActivity.class.getName(), next.getComponent().getClassName());
        // The clicked video opens with content id 1026, which here equals the group id set above.
        assertEquals("1026", next.getStringExtra("news_detail"));
    }

    @Test
    public void breakingNewsVideoPlays() {
        // 提问列表里点视频附件时给的 Intent
        ImageVideoModel video = new ImageVideoModel();
        // The video and cover URLs point at the test server's files path, made by replacing /api/
        // in its base URL.
        video.setVideoUrl(server.getBaseUrl().replace("/api/", "/files/") + "bn-video.mp4");
        video.setVideoType(1);
        video.setVideoImage(server.getBaseUrl().replace("/api/", "/files/") + "bn-video.png");
        Bundle bundle = new Bundle();
        bundle.putInt("isVideo", 2);
        bundle.putSerializable("breaking_news_video", video);
        Intent intent = new Intent(AppContext.getInstance(), BreakingNewsVideoPlayActivity.class);
        intent.putExtras(bundle);
        BreakingNewsVideoPlayActivity a = Robolectric.buildActivity(BreakingNewsVideoPlayActivity.class, intent).setup().get();
        // The player is the first child of video_layout. Playback starts without any click.
        VideoPlayer player = (VideoPlayer) ((ViewGroup) a.findViewById(R.id.video_layout)).getChildAt(0);
        waitFor(() -> player.findViewById(R.id.video_start_img).getVisibility() == View.GONE);
        assertTrue(player.getPlayerStatu());
        // This screen hides the danmaku send button.
        assertEquals(View.GONE, player.findViewById(R.id.send_danmu_icon).getVisibility());
    }

    // ---- 步骤 ----

    private static void network(int type) {
        // Installs a connected active network of the given type, which the app then sees through
        // ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private Intent route(int contentId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentSelector.openActivity(host, call(new MelrarioCloudGetContentDigestInfoRequest(contentId)).getResult(), 2);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void login() {
        // Logs in through the real login screen with the fixed account and waits for it to finish,
        // which leaves the app logged in.
        UserLoginActivity l = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) l.findViewById(R.id.login_password)).setText("123456");
        l.findViewById(R.id.login_button).performClick();
        waitFor(l::isFinishing);
    }

    /** 把视图画出来，数黄色（自己发的弹幕的颜色，不计透明度）的像素 */
    private static int yellowPixels(View v) {
        // Runs 100 ms of main-looper time first so that the view can lay out and move its danmaku.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // An unlaid-out view has width 0, and Bitmap.createBitmap rejects a zero size, so such a
        // view counts as no pixels.
        if (v.getWidth() == 0) {
            return 0;
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        // Samples every second pixel in each direction, a quarter of all pixels, which is enough
        // to tell present from absent.
        for (int x = 0; x < b.getWidth(); x += 2) {
            for (int y = 0; y < b.getHeight(); y += 2) {
                int p = b.getPixel(x, y);
                // Red and green must be above 0xE0, blue below 0x30 and alpha non-zero. For
                // example, 0xFFFFFF00 counts and 0xFFFFFFFF does not.
                n += Color.alpha(p) > 0 && Color.red(p) > 0xE0 && Color.green(p) > 0xE0 && Color.blue(p) < 0x30 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Routes the content, asserts the expected class, builds that screen and waits until its title
     * is non-empty. Callers therefore get a loaded screen.
     */
    private <T extends Activity> T open(int contentId, Class<T> expected) {
        Intent intent = route(contentId);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, intent).setup().get();
        waitFor(() -> text(a, R.id.content_title).length() > 0);
        return a;
    }

    /** 点封面开始播放，等引擎报告开始 */
    private static VideoPlayer play(Activity a) {
        a.findViewById(R.id.video_img).performClick();
        // The player comes from AppContext, not from the screen's views, so it is the one the app
        // handed out last.
        VideoPlayer player = ((AppContext) a.getApplication()).getPlayer();
        waitFor(() -> player.findViewById(R.id.video_start_img).getVisibility() == View.GONE);
        return player;
    }

    private static void dragTo(View v, float x) {
        // All three events share one x, so this is a touch at x rather than a slide along the bar.
        // The vertical middle keeps the touch on the bar.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the seek be handled before the caller reads progress.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // Both overloads assume the id names a TextView. A missing view or another view type
        // throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
