/*
 * Drives the article detail screen against the test server. Most tests start with open, which
 * turns a content id into an intent through IntentSelector, as a list item would, then builds that
 * activity and waits for the title. The tests cover reading, keywords, likes, favorites, comments
 * and replies, sharing and the poster, text size, the read-aloud permission, reading points, the
 * error page with retry, and screenshot handling. Shared helpers sign in through the login screen,
 * type replies into the latest dialog, and pull toast text out of the app's custom toast views.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetContentDigestInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import com.melrario.news.widget.FlowLayout;
import com.melrario.news.widget.dialog.ScreenShotDialog;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文字新闻：从列表项（IntentSelector）打开，阅读、点赞、收藏、评论和回复
 */
public class NewsDetailActivityTest extends AppTestBase {

    @Test
    public void readsTheArticleFromTheServer() {
        NewsDetailActivity a = open(1001);
        assertEquals("青溪县召开2024年经济工作会议", text(a, R.id.content_title));
        assertEquals("2024-05-20 09:00", text(a, R.id.date));
        assertEquals("青溪融媒", text(a, R.id.source));
        assertEquals("浏览量:320", text(a, R.id.clicks));
        WebView body = a.findViewById(R.id.webview);
        // The body goes into the web view as HTML with a base URL, so the check is made on the
        // last loaded data and not on a text view.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("全县上下要抓项目、稳增长、惠民生"));
        FlowLayout keywords = a.findViewById(R.id.keywords);
        assertEquals(2, keywords.getChildCount());
        assertEquals("经济工作会议", ((TextView) keywords.getChildAt(0)).getText().toString());
        ListView hot = a.findViewById(R.id.reply_list);
        // The hot-comment list under the article holds a single entry.
        assertEquals(1, hot.getAdapter().getCount());
        assertEquals("05-20 10:00", text(hot.getChildAt(0), R.id.reply_date));
    }

    @Test
    public void keywordListsTheArticlesWithIt() {
        NewsDetailActivity a = open(1001);
        ((FlowLayout) a.findViewById(R.id.keywords)).getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        KeyWordsActivity k = Robolectric.buildActivity(KeyWordsActivity.class, intent).setup().get();
        assertEquals("经济工作会议", text(k, R.id.title));
        ListView list = k.findViewById(R.id.listView);
        // Adapter positions include header views, so the first article sits at
        // getHeaderViewsCount(); a count above that means at least one article has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals("青溪县召开2024年经济工作会议",
                ((cn.melrario.redcloud.common.model.app.ContentDigestVo) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());
    }

    @Test
    public void likeCountsOnceAndStaysLiked() {
        NewsDetailActivity a = open(1001);
        a.findViewById(R.id.praise_click_view).performClick();
        // Advances the clock two seconds after the tap, before the count is read.
        letTimePass(java.time.Duration.ofSeconds(2));
        waitFor(() -> "13".equals(text(a, R.id.praise_tx)));
        // The like button stops taking clicks, so a second tap cannot add another like.
        assertFalse(a.findViewById(R.id.praise_click_view).isClickable());
        // Also waits until the server reports the same count, because the server update may finish
        // after the screen changes.
        waitFor(() -> call(new MelrarioCloudQueryContentDetailRequest(1001)).getResult().getUpCount() == 13);
        // A fresh screen shows the count and the liked state as loaded from the server.
        NewsDetailActivity again = open(1001);
        assertEquals("13", text(again, R.id.praise_tx));
        assertFalse(again.findViewById(R.id.praise_click_view).isClickable());
    }

    @Test
    public void likeCountsWhenTheServerSendsNoStarType() throws Exception {
        // Removes starType from the second seeded content before article 1002 is opened.
        reseed(seed -> seed.getJSONArray("contents").getJSONObject(1).remove("starType"));
        NewsDetailActivity a = open(1002);
        a.findViewById(R.id.praise_click_view).performClick();
        // Checked right after the tap with no wait: the new count is already on screen.
        assertEquals("6", text(a, R.id.praise_tx));
        waitFor(() -> call(new MelrarioCloudQueryContentDetailRequest(1002)).getResult().getUpCount() == 6);
    }

    @Test
    public void collectThenUncollectAfterLogin() {
        NewsDetailActivity a = open(1001);
        a.findViewById(R.id.favorite).performClick();
        // As a guest, tapping favorite starts the login screen instead of saving.
        Intent loginIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Signs in through that intent; the same detail screen then accepts favorites.
        login(loginIntent);
        a.findViewById(R.id.favorite).performClick();
        // The first tap after login adds the favorite and the next tap removes it; each is
        // confirmed by its toast.
        waitFor(() -> "收藏成功".equals(toast()));
        a.findViewById(R.id.favorite).performClick();
        waitFor(() -> "取消收藏".equals(toast()));
    }

    @Test
    public void commentIsListedAfterSending() {
        // Signs in with no intent, before the article is opened.
        login(null);
        NewsDetailActivity a = open(1001);
        // The tap opens the reply dialog that send fills in and submits.
        a.findViewById(R.id.reply_box).performClick();
        send("这次会议部署很具体");
        NewsCommentListActivity c = commentList(a);
        ListView comments = c.findViewById(R.id.comment_list);
        // Two comments: the seeded one plus the one just sent.
        waitFor(() -> comments.getAdapter().getCount() == 2);
    }

    @Test
    public void replyToACommentIsListed() {
        login(null);
        NewsCommentListActivity c = commentList(open(1001));
        ListView comments = c.findViewById(R.id.comment_list);
        // One laid-out row means the seeded comment has a view whose reply button can be clicked.
        waitFor(() -> comments.getChildCount() == 1);
        comments.getChildAt(0).findViewById(R.id.reply_reply).performClick();
        send("同意楼上");
        // Opens the article and its comment list again, so the list is loaded fresh from the
        // server.
        ListView again = commentList(open(1001)).findViewById(R.id.comment_list);
        waitFor(() -> again.getAdapter().getCount() == 2);
        // The reply is listed first and carries the reply user name returned by the server.
        assertEquals("同意楼上", ((com.melrario.news.adapter.NewsReplyAdapter) again.getAdapter()).getItem(0).getCommentText());
        assertEquals("溪畔老张", ((com.melrario.news.adapter.NewsReplyAdapter) again.getAdapter()).getItem(0).getReplyUserName());
    }

    @Test
    public void shareGoesToTheShareStandInAndIsLogged() {
        NewsDetailActivity a = open(1001);
        a.findViewById(R.id.share).performClick();
        // Picks the WeChat entry in the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_wechat).performClick();
        waitFor(() -> server.getLogs("share").size() == 1);
        // The server records one share log with its share type and content id.
        assertEquals("SHARE_WXF", server.getLogs("share").get(0).getString("shareType"));
        assertEquals(1001, server.getLogs("share").get(0).getIntValue("contentId"));
    }

    @Test
    public void posterShowsTheArticleAndSaves() {
        NewsDetailActivity a = open(1001);
        a.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_posters).performClick();
        // Lets 400 ms pass so the poster dialog is built before it is read.
        letTimePass(java.time.Duration.ofMillis(400));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("青溪县召开2024年经济工作会议", ((TextView) poster.findViewById(R.id.news_title)).getText().toString());
        assertEquals("会议总结去年工作，部署今年重点任务。", ((TextView) poster.findViewById(R.id.news_description)).getText().toString());
        assertNotNull(((android.widget.ImageView) poster.findViewById(R.id.share_url)).getDrawable());
        // Runs queued main-thread work so the poster is complete before it is saved.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        poster.findViewById(R.id.save).performClick();
        assertEquals("图片已保存", toast());
    }

    @Test
    public void textSizeSliderMakesTheTitleAndBodyLarger() {
        NewsDetailActivity a = open(1001);
        float before = ((TextView) a.findViewById(R.id.content_title)).getTextSize();
        a.findViewById(R.id.text_size_icon).performClick();
        View slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider_sl_discrete);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Dragging to the last pixel selects the slider's largest step.
        dragTo(slider, slider.getWidth() - 1);
        // The stored text_size_type changes from its default of 2 to 4, and the same number is
        // passed to the page script below.
        assertEquals(4, com.melrario.news.support.utils.SPUtils.get(a, "text_size_type", 2));
        assertTrue(((TextView) a.findViewById(R.id.content_title)).getTextSize() > before);
        assertEquals("javascript:setFontSize(4)", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("超大字体", toast());
    }

    @Test
    public void readAloudAsksForTheOverlayPermissionFirst() {
        // 允许悬浮窗后打开播报窗、关闭后停止：SPWindowManagerServiceTest
        NewsDetailActivity a = open(1001);
        a.findViewById(R.id.btn_speak).performClick();
        // Without the overlay permission, the speak button opens the system settings screen for
        // that permission.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void aMinuteOfReadingEarnsTheReadingPoints() {
        login(null);
        open(1001);
        // 61 seconds is just over the one minute of reading.
        letTimePass(java.time.Duration.ofSeconds(61));
        // The task toast uses a custom view whose title field names the completed task.
        waitFor(() -> "阅读文章".equals(text(ShadowToast.getLatestToast().getView(), R.id.complete_task_title)));
    }

    @Test
    public void failedLoadShowsTheErrorPageAndATapRetries() throws Exception {
        // The intent is built while the server is still up, because route asks the server for the
        // digest.
        Intent intent = route(1001);
        // The port is kept so the restarted server comes back at the address the app already uses.
        int port = server.getPort();
        server.stop();
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.default_background_error).getVisibility() == View.VISIBLE);
        // Reassigns the shared field so later calls reach the live server.
        server = newsserver.NewsServer.start(port);
        // Tapping the error view retries the load.
        a.findViewById(R.id.default_background_error).performClick();
        waitFor(() -> "青溪县召开2024年经济工作会议".equals(text(a, R.id.content_title)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void commentNeedsASignedInUser() {
        NewsDetailActivity a = open(1001);
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.reply_box).performClick();
        assertEquals(a.getString(R.string.retry_tip), toast());
        // The latest dialog is still the one from before the tap, so no reply dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void screenshotIsOfferedForMarkingAndSharing() throws Exception {
        NewsDetailActivity a = open(1001);
        // 系统截屏：媒体库添一行截屏图片，写入文件后通知（页面只认一秒内的截屏，在一秒之初截）
        while (System.currentTimeMillis() % 1000 > 300) {
            Thread.sleep(20);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20240520-090000.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        // The insert returns the new row's Uri; its DATA column gives the file path the media
        // store assigned.
        Uri shot = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = a.getContentResolver().query(shot, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 360×640 PNG whose aspect ratio is checked below.
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The change notification on the row's Uri is what the screen's observer reacts to.
        a.getContentResolver().notifyChange(shot, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScreenShotDialog && ShadowDialog.getLatestDialog().isShowing());
        // 分享图的上半是这张截屏，按框高缩放
        ImageView shareImage = ShadowDialog.getLatestDialog().findViewById(R.id.share_content);
        waitFor(() -> shareImage.getDrawable() != null);
        Bitmap top = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
        assertEquals(shareImage.getHeight(), top.getHeight());
        // Width scales by 360/640 with integer division; for example, a height of 640 gives a
        // width of 360, and 320 gives 180.
        assertEquals(top.getHeight() * 360 / 640, top.getWidth());

        ShadowDialog.getLatestDialog().findViewById(R.id.img_content).performClick();
        MarkFocusActivity mark = Robolectric.buildActivity(MarkFocusActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertFalse(mark.isFinishing());
        mark.findViewById(R.id.mark_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        // Sharing from the mark screen ends in the failure toast in this setup.
        assertEquals("分享失败", toastText());
    }

    // ---- 步骤 ----

    private NewsCommentListActivity commentList(NewsDetailActivity a) {
        // The comment button opens the full comment list; the started intent is built rather than
        // run.
        a.findViewById(R.id.news_reply).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(NewsCommentListActivity.class, list).setup().get();
    }

    /**
     * Presses at x=1, then moves and releases at x, all at mid-height, with timestamps 50 ms apart
     * so the events form one drag.
     */
    private static void dragTo(View v, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }


    /**
     * Builds a bare host activity, fetches the content digest from the server and lets
     * IntentSelector pick the screen, passing 2 through, then returns the started intent without
     * launching it.
     */
    private Intent route(int contentId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentSelector.openActivity(host, call(new MelrarioCloudGetContentDigestInfoRequest(contentId)).getResult(), 2);
        return shadowOf(host).getNextStartedActivity();
    }

    private NewsDetailActivity open(int contentId) {
        Intent intent = route(contentId);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // A non-empty title means the article finished loading.
        waitFor(() -> text(a, R.id.content_title).length() > 0);
        return a;
    }

    /**
     * Fills in a fixed phone and password and waits for the login screen to finish, which is how a
     * successful login ends.
     */
    private void login(Intent intent) {
        UserLoginActivity l = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) l.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) l.findViewById(R.id.login_password)).setText("123456");
        l.findViewById(R.id.login_button).performClick();
        waitFor(l::isFinishing);
    }

    /** 在回复框里写下并发送，等提交中的对话框关掉 */
    private static void send(String words) {
        // The reply dialog must be the latest dialog when this is called.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.reply_box)).setText(words);
        d.findViewById(R.id.ok).performClick();
        // After OK, the latest dialog is the submitting dialog; waiting until it hides means the
        // send has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** 最近一次提示的文字（app 的提示是自定义视图） */
    private static String toast() {
        // Returns null when no toast has been shown yet.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with no custom view falls back to its plain text.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        // Tries the two custom toast layouts in turn; returns null if neither id is found.
        for (int id : new int[]{R.id.tv_toast_new, R.id.tv_defaulttoast}) {
            TextView v = t.getView().findViewById(id);
            if (v != null) return v.getText().toString();
        }
        return null;
    }

    private static String text(View v, int id) {
        // A null row gives null instead of throwing, which matters when a wait runs before the row
        // is laid out.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
