/*
 * Shows the attachment of a question or breaking-news post, either as a video or as a swipeable
 * image gallery, depending on the launching intent's extras. initData picks the branch. showVideo
 * builds a VideoPlayer inside the video layout and starts it, while showImages fills a ViewPager
 * from mImages and keeps a page counter. The activity listens to the player to switch between full
 * and small screen, and tracks the mode in isFull so the back key and the end of playback can
 * leave full screen. The player is paused in onStop and released in onDestroy.
 */
package com.melrario.news.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.BreakingNewsVo;

import com.melrario.news.bean.ImageVideoModel;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 提问/爆料的附件查看：视频（"isVideo" 不为 1，"breaking_news_video"）用播放器播放；
 * 图片（"isVideo" 为 1，"breaking_news_img"）左右滑动浏览，从 "position" 张开始
 */
public class BreakingNewsVideoPlayActivity extends BaseCtrlActivity implements VideoPlayer.OnPlayerListener {

    private static final String TAG = "BreakingNewsVideoPlayActivity";

    private RelativeLayout mVideoLayout;
    private ViewPager mImagePager;
    private TextView mImageIndex;
    /**
     * Created only on the video branch and left null when images are shown, which is why onStop
     * and onDestroy check it first.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * Image URLs for the gallery. The adapter and the counter read this list directly, so it must
     * be filled before showImages binds the adapter.
     */
    private List<String> mImages = new ArrayList<String>();
    /**
     * True while the player is in full-screen mode. onPlayerFinished and onKeyDown read it to
     * decide whether to restore the small layout.
     */
    private boolean isFull = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaking_news_video_play);
        // initView must run first so that initData can toggle the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        mImagePager = (ViewPager) findViewById(R.id.image_pager);
        mImageIndex = (TextView) findViewById(R.id.image_index);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras neither branch runs and the layout stays as inflated.
        if (bundle == null) {
            return;
        }
        // Any value other than 1 takes the video branch, including a missing key, which reads as
        // 0.
        if (bundle.getInt("isVideo") != 1) {
            ImageVideoModel video = (ImageVideoModel) bundle.getSerializable("breaking_news_video");
            if (video != null) {
                showVideo(video);
            }
        } else {
            BreakingNewsVo breakingNewsVo = (BreakingNewsVo) bundle.getSerializable("breaking_news_img");
            if (breakingNewsVo != null && breakingNewsVo.getContentDigestVo() != null
                    && breakingNewsVo.getContentDigestVo().getTitlePics() != null) {
                mImages.addAll(breakingNewsVo.getContentDigestVo().getTitlePics());
            }
            // The gallery is shown even when no pictures were found. In that case the counter is
            // left blank.
            showImages(bundle.getInt("position", 0));
        }
    }

    private void showVideo(ImageVideoModel video) {
        mVideoLayout.setVisibility(View.VISIBLE);
        mImagePager.setVisibility(View.GONE);
        mImageIndex.setVisibility(View.GONE);
        mVideoPlayer = new VideoPlayer(this);
        mVideoPlayer.setPlayerListener(this);
        mVideoPlayer.setVideoUrl(null, video.getVideoFileId(), video.getVideoImage(), video.getVideoUrl(), video.getVideoType());
        // 提问附件没有弹幕
        mVideoPlayer.closeDanmu(true);
        // The player fills the video layout, so its size follows the layout height that
        // setFullScreen and setSmallScreen change.
        mVideoLayout.addView(mVideoPlayer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayer.startPlay();
    }

    private void showImages(int position) {
        mVideoLayout.setVisibility(View.GONE);
        mImagePager.setVisibility(View.VISIBLE);
        mImageIndex.setVisibility(View.VISIBLE);
        mImagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // Each page gets a new zoomable view that is added to the container and returned
                // as the page key, which is why isViewFromObject compares by identity.
                PhotoView photoView = new PhotoView(container.getContext());
                PicassoUtils.loadImage(BreakingNewsVideoPlayActivity.this, photoView, mImages.get(index), -1,
                        AppUtils.getImageForbg_moment_big(), null);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Removes the view that instantiateItem returned, so pages that leave the pager's
                // range don't pile up in the container.
                container.removeView((View) object);
            }
        });
        mImagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The counter is one-based, e.g. the third of five pages shows 3/5.
                mImageIndex.setText((index + 1) + "/" + mImages.size());
            }
        });
        // An out-of-range start falls back to the first page, e.g. position 4 with three images
        // opens page 0.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }
        mImagePager.setCurrentItem(position);
        // The counter for the starting page is set here rather than left to the listener. An empty
        // list gives a blank counter instead of 1/0, and position 1 of 3 shows 2/3.
        mImageIndex.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    @Override
    public void onPlayerStart(boolean start) {
    }

    @Override
    public void onPlayerFinished(boolean finish) {
        // When playback ends in full screen, the small layout is restored.
        if (isFull) {
            setSmallScreen();
        }
    }

    @Override
    public void onPlayerRenderRotation(int renderRotation) {
        // 1 表示全屏，其余为小屏
        if (renderRotation == 1) {
            setFullScreen();
        } else {
            setSmallScreen();
        }
    }

    @Override
    public void onEndVideo() {
    }

    private void setFullScreen() {
        isFull = true;
        // The video layout grows to the whole window and the status bar is hidden.
        mVideoLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoLayout.requestLayout();
        mVideoPlayer.setFullVideo();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only type 1 (landscape) videos rotate the screen. Other types leave the requested
        // orientation as it was.
        if (mVideoPlayer.getVideoType() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void setSmallScreen() {
        isFull = false;
        // Undoes both steps of setFullScreen: it restores the fixed height from resources and
        // forces portrait.
        mVideoLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.new_video_height);
        mVideoLayout.requestLayout();
        if (mVideoPlayer != null) {
            mVideoPlayer.setSmallVideo();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏时返回键先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && isFull) {
            setSmallScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoPlayer != null) {
            // Playback is paused whenever the screen stops being visible.
            mVideoPlayer.onVideoPaush();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // The reference is dropped after release so that no later callback reaches a destroyed
            // player.
            mVideoPlayer.onPlayerDestroy();
            mVideoPlayer = null;
        }
    }
}
