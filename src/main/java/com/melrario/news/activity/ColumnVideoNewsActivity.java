/*
 * Shows a column article headed by a video: a cover image that starts an in-page player when
 * tapped, with the article content below it. Detail data from the base class arrives in
 * onLoadDetailSuccess, which stores the stream identifiers and loads the cover. The cover click
 * then builds or resumes the player, sets up its danmu and hands it to the application context.
 * setFullScreen and setSmallScreen move the player between two containers. A scroll listener keeps
 * the video container below the title and pins it to the top once scrolled past.
 */
package com.melrario.news.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.ObservableScrollViewByNews;
import com.melrario.zstj.R;

public class ColumnVideoNewsActivity extends BaseColumnNewsActivity implements VideoPlayer.OnPlayerListener,
        BaseNewsActivity.VideoStatusCallBack {

    private static final String TAG = "ColumnNewsDetailActivity";

    public Integer mContentShowType = 0;
    public Integer mContentType = 0;
    public VideoPlayer mVideoPlayer;

    public Integer mVideoType;

    public int mActivityNums = 0;
    public String videoUrl;
    /**
     * Outer video container; updateVideo sets its top margin and the scroll listener sets its
     * vertical translation.
     */
    private View mTXViewLayout;
    /**
     * Container that holds the player in normal, in-page mode.
     */
    private RelativeLayout mTXView;
    public String imgUrl = null;

    public String mFileId;

    public String mAppId;

    /**
     * Cover frame around mVideoImg; visible while no player is showing and hidden once playback
     * starts.
     */
    private FrameLayout mFrameLayout;
    private ImageView mVideoImg;
    private ImageView mVideoVR;
    private TextView video_mediaSize;
    private TextView video_duration;


    /**
     * Container that holds the player while in full screen.
     */
    private RelativeLayout mTXViewFull;
    private FrameLayout column_detail_layout;

    private boolean isNight;
    private View column_detail_subscribe_top;
    private View column_detail_subscribe_bottom;
    private LinearLayout title_layout_column;
    private ObservableScrollViewByNews mScrollView;

    OnScrollListener scrollListener;
    /**
     * Last measured title height in pixels, kept so the scroll listener can tell when it changes
     * and re-run updateVideo.
     */
    int titlehight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself with the base class before the layout is set, so the base
        // can call setVideoStop on it.
        setCallBack(this);
        setContentView(R.layout.activity_column_video_news_details);
        UIHelper.initWindowByDrawble(this);

        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        column_detail_layout = findViewById(R.id.column_detail_layout);
        column_detail_subscribe_top = findViewById(R.id.column_detail_subscribe_top);
        column_detail_subscribe_bottom = findViewById(R.id.column_detail_subscribe_bottom);

        title_layout_column = findViewById(R.id.title_layout_column);

        initView();
        initData();

        updateDayAndNight();

        // Runs the scroll logic on every layout pass as well as on scrolls, so a title that
        // changes height re-positions the video even without scrolling. scrollListener already
        // exists here because initView created it.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollListener.onScrollchanged(mScrollView.getScrollY());
            }
        });
    }

    @Override
    public void updateDayAndNight() {
        super.updateDayAndNight();
        if (isNight) {
            column_detail_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
            // mVideoVR must already be found, which initVideoView did from initView before this
            // call.
            mVideoVR.setBackgroundResource(R.drawable.icon_vr_moon);
            column_detail_subscribe_top.setBackgroundResource(R.color.coclor_bbbbbb);
            column_detail_subscribe_bottom.setBackgroundResource(R.color.coclor_bbbbbb);

        } else {
            column_detail_layout.setBackgroundResource(R.color.coclor_f8f8f8);
            mVideoVR.setBackgroundResource(R.drawable.icon_vr);
            column_detail_subscribe_top.setBackgroundResource(R.color.coclor_dddddd);
            column_detail_subscribe_bottom.setBackgroundResource(R.color.coclor_dddddd);
        }
    }

    protected void initView() {
        // The base initView runs first; this override then finds the video views and installs the
        // scroll callbacks.
        super.initView();
        mTXViewLayout = findViewById(R.id.video_player_letv);

        mScrollView = findViewById(R.id.ScrollView);
        scrollListener = new OnScrollListener();
        mScrollView.setCallbacks(scrollListener);

        mTXView = findViewById(R.id.video_player_tx);
        mTXViewFull = findViewById(R.id.video_player_tx_full);


        mActivityNums = getRunningActivityName();
        initVideoView();
    }

    public void initVideoView() {
        mVideoImg = findViewById(R.id.video_img);

        mVideoVR  = findViewById(R.id.video_vr);

        video_mediaSize = findViewById(R.id.video_mediaSize);
        video_duration = findViewById(R.id.video_duration);

        mFrameLayout = findViewById(R.id.img_layout);
        final AppContext applicationContext = (AppContext) getApplicationContext();
        // If a player instance already exists, it is detached by clearing its current parent and
        // then re-attached into mTXView, filling it. The cover is hidden and the listener
        // re-registered.
        if (mVideoPlayer != null) {
            RelativeLayout parent = (RelativeLayout) mVideoPlayer.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFrameLayout.setVisibility(View.GONE);
            mVideoPlayer.setPlayerListener(this);

        }

        // Inside this lambda `this` is the activity, so it is the player listener registered
        // below.
        mVideoImg.setOnClickListener(v -> {
            // mFileId is filled only in onLoadDetailSuccess, so a tap before the detail loads
            // shows a toast and plays nothing.
            if (mFileId == null) {
                T.show(ColumnVideoNewsActivity.this, "获取视频地址失败", 1);
                return;
            }

            if (mVideoPlayer != null) {
                mVideoPlayer.onVideoResume();
                mTXView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            } else {
                mVideoPlayer = new VideoPlayer(ColumnVideoNewsActivity.this);
                mVideoPlayer.setPlayerListener(this);
                mVideoPlayer.setVideoUrl(mAppId, mFileId, imgUrl, videoUrl, mVideoType);

                if (mContent != null) {

                    // Danmu is enabled only when chatControl is exactly 1; commentControl must
                    // also be exactly 1 to show the input box. Example: chatControl 1 and
                    // commentControl 0 shows danmu without a box; chatControl null closes danmu.
                    Integer chatControl = this.mContent.getChatControl();
                    if (null == chatControl || 1 != chatControl) {
                        this.mVideoPlayer.closeDanmu(true);
                    } else {
                        this.mVideoPlayer.setDanmuList(this.mContent.getContentId());

                        Integer commentControl = this.mContent.getCommentControl();
                        if (null != commentControl && 1 == commentControl) {
                            this.mVideoPlayer.showndDanmuBox(true, ColumnVideoNewsActivity.this);
                        }
                    }
                } else {
                    this.mVideoPlayer.closeDanmu(true);
                }

                mTXView.setVisibility(View.VISIBLE);
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoPlayer.startPlay();
                mFrameLayout.setVisibility(View.GONE);
            }
            // Both branches store the current player in the application context.
            applicationContext.setPlayer(mVideoPlayer);
        });
    }

    @Override
    protected void onLoadDetailSuccess(ContentDetailVo content) {
        imgUrl = content.getMediaImg();
        videoUrl = content.getMediaPath();
        mFileId = content.getTencentFileId();
        mAppId = content.getSubAppId();
        mVideoType = content.getVideoType();


        // Size and duration are read from the base field mContent, while the other values come
        // from the content parameter. Null size, or null or empty duration, hides the matching
        // label.
        if (mContent.getMediaSize() != null) {
            video_mediaSize.setText(mContent.getMediaSize());
        } else {
            video_mediaSize.setVisibility(View.GONE);
        }
        if (mContent.getDuration() != null && !mContent.getDuration().isEmpty()) {
            video_duration.setText(mContent.getDuration());
        } else {
            video_duration.setVisibility(View.GONE);
        }
        // A media type of "3" shows the VR badge over the cover.
        if (content.getMediaType() != null && content.getMediaType().equals("3")) {
            mVideoVR.setVisibility(View.VISIBLE);
        } else {
            mVideoVR.setVisibility(View.GONE);
        }

        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            initImg(imgUrl);
        } else {
            L.e(TAG, "视频展示大图为空链接");
        }
    }

    private void updateVideo() {
        // Re-measures the title and lays out below it: the video container starts at the title
        // height, and the web content starts after the title plus the fixed video height. Example:
        // title 120 px and new_video_height 600 px give a web top margin of 720 px.
        titlehight = title_layout_column.getMeasuredHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mTXViewLayout.getLayoutParams();
        params.topMargin = titlehight;
        mTXViewLayout.setLayoutParams(params);
        LinearLayout webLayout = findViewById(R.id.web_layout);
        ViewGroup.MarginLayoutParams webParams = (ViewGroup.MarginLayoutParams)webLayout.getLayoutParams();
        int height =  getResources().getDimensionPixelSize(R.dimen.new_video_height);
        webParams.topMargin = titlehight + height;
        webLayout.setLayoutParams(webParams);
    }

    public void initImg(String finalImgURL) {

        // Video type 2 keeps the cover's aspect ratio with CENTER_INSIDE; other types stretch it
        // to fill with FIT_XY.
        if (mContent.getVideoType() != null && mContent.getVideoType() == 2) {
            mVideoImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mVideoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // imageVideoCookie is a SharedPreferences store of cover URLs that have loaded before; a
        // missing URL returns "".
        String cookieValue = AppContext.getInstance().imageVideoCookie.getString(finalImgURL,"");
        // When the image display setting is off and this URL has never loaded, only the
        // placeholder is shown. A URL that loaded once is shown even with images off.
        if (!AppUtils.isShowImg(ColumnVideoNewsActivity.this) && cookieValue.equals("")) {
            mVideoImg.setImageResource(AppUtils.getImageForbg_moment_big());
        } else {
            GlideUtils.loadImageViewCallBack(this, finalImgURL, mVideoImg, AppUtils.getImageForbg_moment_big(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    // On success the URL is recorded so later visits load it regardless of the
                    // image setting, and the background is cleared to transparent. Returning false
                    // lets Glide still put the drawable into the view.
                    AppContext.getInstance().imageVideoCookie.edit().putString(finalImgURL,finalImgURL).commit();
                    mVideoImg.setBackgroundColor(0);
                    return false;
                }
            });

        }

    }

    @Override
    public void onPlayerStart(boolean playerState) {
    }

    @Override
    public void onEndVideo() {
    }

    @Override
    public void onPlayerFinished(boolean playerState) {

        // The player is released first, then setSmallScreen runs while mVideoPlayer is still
        // non-null so its window, title bar and orientation resets take effect. Only then are the
        // containers cleared and the reference dropped.
        if (mVideoPlayer != null) {
            mVideoPlayer.onPlayerDestroy();
        }

        getWindow().
                getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setSmallScreen();

        mTXView.removeAllViews();

        mTXView.setVisibility(View.VISIBLE);
        mVideoPlayer = null;

        // Shows the cover again so a new tap can build a fresh player.
        mVideoImg.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPlayerRenderRotation(int rotation) {

        // A rotation value of 1 switches to full screen; every other value returns to the small
        // layout.
        if (rotation == 1) {
            //全屏
            setFullScreen();
        } else {
            setSmallScreen();
        }

    }

    /**
     * Tracks full-screen mode so the back key can leave it instead of closing the page.
     */
    private Boolean isFull = false;

    public void setFullScreen() {
        // isFull becomes true even when there is no player.
        isFull = true;
        if (mVideoPlayer != null) {
            mVideoPlayer.setFullVideo();

            if (title_bar.getVisibility() == View.VISIBLE) {
                title_bar.setVisibility(View.GONE);
            }
            // The player is removed from the small container before being added to the full-screen
            // one, since a view can have only one parent.
            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            mTXViewFull.addView(mVideoPlayer, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );
            //全屏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Only video type 1 forces landscape; other types stay in the current orientation.
            if (mVideoPlayer.getVideoType() == 1) {
                //设置横屏
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void setSmallScreen() {
        isFull = false;
        // Restores the window style even when there is no player; the rest of the reset runs only
        // with a player.
        UIHelper.initWindowByDrawble(this);

        if (mVideoPlayer != null) {
            mVideoPlayer.setSmallVideo();
            getWindow().
                    clearFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                    );
            if (title_bar.getVisibility() == View.GONE) {
                title_bar.setVisibility(View.VISIBLE);
            }
            //设置竖屏
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            mTXView.addView(mVideoPlayer, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, an existing player is released, the layout is reset to small
        // mode, the cover is shown and the reference is cleared.
        if (mVideoPlayer != null) {
            if (mVideoPlayer != null) {
                mVideoPlayer.onPlayerDestroy();
                getWindow().
                        getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                setSmallScreen();


                mTXView.removeAllViews();

                mTXView.setVisibility(View.VISIBLE);
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoImg.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
                mVideoPlayer = null;
            }
        }

    }

    @Override
    public void setVideoStop() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPaush();
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startReadingTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopReadingTimerCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback when the activity is no longer visible.
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPaush();
        }
    }

    /**
     * Returns the number of activities in the top running task, not a name; the result is stored
     * in mActivityNums.
     */
    private int getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).numActivities;
    }


    /**
     * Scroll handler: swaps the reply labels at a 200 px threshold, tracks title height changes
     * and pins the video container.
     */
    private class OnScrollListener implements ObservableScrollViewByNews.Callbacks {

        @Override
        public void onScrollchanged(int scrollY) {

            // Each swap runs only when the labels are in the opposite state, so the show and hide
            // animations play once per threshold crossing, not on every scroll event.
            if (scrollY < 200) {
                if (null != replyText && null != replyTextRed && replyTextRed.getVisibility() == View.VISIBLE && replyText.getVisibility() == View.GONE) {
                    UIHelper.setHideAnimation(replyTextRed);
                    UIHelper.setShowAnimation(replyText);
                }
            } else {
                if (null != replyText && null != replyTextRed && replyTextRed.getVisibility() == View.GONE && replyText.getVisibility() == View.VISIBLE) {
                    UIHelper.setHideAnimation(replyText);
                    UIHelper.setShowAnimation(replyTextRed);
                }
            }
            // A changed title height re-runs updateVideo so the container and web margins follow
            // it.
            int titlehightNew = title_layout_column.getMeasuredHeight();
            if (titlehightNew != titlehight) {
                titlehight = titlehightNew;
                updateVideo();
            }
            int titlehightDP = DensityUtils.px2dp(ColumnVideoNewsActivity.this,titlehight);
            L.d("raw123",scrollY + "," +  titlehight);

            // Past the title, the container is translated by the extra scroll so it stays at the
            // top of the viewport. Example: title 120 and scrollY 500 give a translation of 380,
            // and 120 plus 380 equals the 500 scrolled. Below the title the translation is 0 and
            // it scrolls with the content.
            if (scrollY >= titlehight) {
                int dp = scrollY - titlehight;
                mTXViewLayout.setTranslationY(dp);
            } else {
                mTXViewLayout.setTranslationY(0);
            }

            int titlehightos = mTXViewLayout.getNextFocusUpId();

        }

        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }


    /**
     * Empty override, so the base version of this method does not run for this page.
     */
    @Override
    protected void initFinishGesture() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, back only returns to the small layout. super is not called, so the
            // page stays open.
            if (isFull) {
                setSmallScreen();
                return false;
            } else {
                // Outside full screen, isCloseFlag is reset before the normal back handling.
                isCloseFlag = false;
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void onEventMainThread(Object obj) {
        if (null != obj) {
            // A "send_danmu" object forwards mDanmuReply to the player, but only when a player
            // exists and the reply is non-empty.
            if (obj.equals("send_danmu")) {
                if (null != this.mVideoPlayer && !mDanmuReply.isEmpty()) {
                    mVideoPlayer.sendDanmuReply(mDanmuReply);
                }
            }
        }
    }
}
