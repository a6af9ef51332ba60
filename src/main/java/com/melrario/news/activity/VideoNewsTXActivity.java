/*
 * Shows a video news article and runs its embedded player. On creation it builds the views and
 * runs a content-detail request on a new thread. The handler then fills in the title, body, vote
 * page, comments, cover image and layout offsets from the result. The cover image works as the
 * play button: the first tap creates a VideoPlayer, sets up danmu and attaches it to the
 * small-screen container. Player callbacks later move it between the small and full-screen
 * containers, and restore the cover when playback ends. A scroll callback keeps the player pinned
 * under the title block. The handler, player code and onLoadCompleted share mContent, titlehight,
 * isFull and mVideoPlayer.
 */
package com.melrario.news.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.Constant;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.widget.ObservableScrollViewByNews;
import com.melrario.news.widget.dialog.VoteDetailDialog;
import com.melrario.news.widget.dialog.VoteDialog;
import com.melrario.zstj.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯云视频新闻详情
 */

public class VideoNewsTXActivity extends BaseNewsActivity implements VideoPlayer.OnPlayerListener, BaseNewsActivity.VideoStatusCallBack {
    private static final String TAG = "VideoNewsTXActivity";
    private FrameLayout mFrameLayout;
    private String mUserId;
    /**
     * Copied from the content detail and passed to VideoPlayer.setVideoUrl when the player is
     * first created.
     */
    public Integer mVideoType;
    private RelativeLayout mTXView;
    private RelativeLayout mTXViewFull;
    private String mAppVersion;
    public LinearLayout video_title_layout;//用来占位的属性
    private String mNewsId;
    private View mTXViewLayout;
    /**
     * Holds the last non-empty cover URL. It is the lookup key in the image cookie preferences and
     * is also handed to the player.
     */
    private String ImgUrl = null;
    /**
     * VideoUrl, mAppId and mFileId are filled by the content handler and read only when a cover
     * tap creates the player.
     */
    public String VideoUrl;
    public String mAppId;
    public String mFileId;
    private ObservableScrollViewByNews mScrollView;//注意现在的mScrollView是自定义的ScrollView了
    OnScrollListener scrollListener;
    /**
     * Null until the first cover tap. It is set back to null when playback finishes or the
     * activity is destroyed, so the next tap builds a fresh player.
     */
    public VideoPlayer mVideoPlayer;
    private ImageView mVideoImg;
    private TextView video_mediaSize, video_duration;
    protected boolean isNight;
    protected View news_detail_mask;//视频播放白天黑夜模块

    /**
     * Set by setFullScreen and cleared by setSmallScreen. The back key reads it to decide whether
     * to leave full screen or close the page.
     */
    private Boolean isFull = false;//是否是全屏

    public Integer mContentType = 0;// 显示的内容类型 短视频　视频　自然人 小视频 动图
    public Integer mContentShowType = 0;// 类型

    //TODO 这个可以通用
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MelrarioCloudCommand.GET_CONTENT_DETAIL:
                    MelrarioCloudQueryContentDetailRequest request = (MelrarioCloudQueryContentDetailRequest) msg.obj;
                    if (request.isOperationSuccess()) {   //返回的结果是success 那就正常解析

                        // mContent comes from the base class. It is set here and read later by
                        // initImg, the cover tap and onLoadCompleted.
                        mContent = request.getResult();

                        //采集时间和视频文件大小
                        if (mContent.getMediaSize() != null) {
                            video_mediaSize.setText(mContent.getMediaSize());
                        } else {
                            video_mediaSize.setVisibility(View.GONE);
                        }
                        //视频时长 结果不为空 并且 不是空字符串
                        if (mContent.getDuration() != null && !mContent.getDuration().isEmpty()) {
                            video_duration.setText(mContent.getDuration());
                        } else {
                            video_duration.setVisibility(View.GONE);
                        }
                        // 防止出现 浏览数和评论数为空的情况
                        Integer nullCommentCount = mContent.getContentId();
                        Integer nullClickCount = mContent.getContentClicks();
                        if (nullCommentCount == null) {
                            nullCommentCount = 0;
                        }
                        if (nullClickCount == null) {
                            nullClickCount = 0;
                        }

                        //更新标题
                        updateTitle(
                                mContent.getTitle(),
                                mContent.getReleaseDate(),
                                mContent.getBrand(),
                                mContent.getStrTxts(),
                                nullCommentCount,
                                nullClickCount
                        );
                        // The body text is run through StringUtils.getStrFromUniCode before being
                        // rendered by updateContent.
                        String replaceContent = StringUtils.getStrFromUniCode(mContent.getContentTex());
                        // These playback fields must be set before the user taps the cover,
                        // because the player reads them only at creation time.
                        VideoUrl = mContent.getMediaPath();
                        mFileId = mContent.getTencentFileId();     //腾讯云视频文件Id
                        mAppId = mContent.getSubAppId();
                        mVideoType = mContent.getVideoType();
                        updateContent(replaceContent);             //更新内容

                        //采集时间
                        if (mContent.getMediaSize() != null) {
                            video_mediaSize.setText(mContent.getMediaSize());
                        } else {
                            video_mediaSize.setVisibility(View.GONE);
                        }
                        video_duration.setText(mContent.getDuration());

                        //投票
                        String voteLink = mContent.getVoteLink();
                        // A null or empty vote link hides the vote WebView. Any other link is
                        // loaded, and query parameters are added only to links that pass the
                        // prefix check below.
                        if (voteLink != null && !TextUtils.isEmpty(voteLink)) {
                            try {
                                boolean isMeetRequirement = false;
                                // The link qualifies when it starts with any entry in
                                // Constant.VALID_MOMENT_URL_PREFIX; the loop stops at the first
                                // match.
                                for (int i = 0; i < Constant.VALID_MOMENT_URL_PREFIX.length; i++) {
                                    if (voteLink.startsWith(Constant.VALID_MOMENT_URL_PREFIX[i])) {
                                        isMeetRequirement = true;
                                        break;
                                    }
                                }
                                if (isMeetRequirement) {
                                    // When the saved login_status is false, mUserId becomes
                                    // UserManager.TOURIST_ID before the query string is chosen.
                                    if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                                        mUserId = UserManager.TOURIST_ID; //用户没有登录，游客身份
                                    }
                                    // The separator depends on whether a query already exists. For
                                    // example, "a/vote" becomes "a/vote?ostype=android&…", while
                                    // "a/vote?id=5" becomes "a/vote?id=5&ostype=android&…".
                                    if (-1 == voteLink.indexOf("?")) {
                                        // An empty mUserId leaves out the userid parameter.
                                        // Otherwise the userid comes from
                                        // UserInfoUtils.getAESEncryptUserID, and the guid is
                                        // passed through AESHelper.encrypt in both cases.
                                        if (mUserId == null || TextUtils.isEmpty(mUserId)) {
                                            voteLink = voteLink + "?ostype=android" + "&" + "appversion=" + mAppVersion + "&" + "uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                        } else {
                                            voteLink = voteLink + "?ostype=android" + "&" + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&" + "appversion=" + mAppVersion + "&" + "uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                        }
                                    } else {
                                        if (mUserId == null || TextUtils.isEmpty(mUserId)) {
                                            voteLink = voteLink + "&" + "ostype=android" + "&" + "appversion=" + mAppVersion + "&" + "uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                        } else {
                                            voteLink = voteLink + "&" + "ostype=android" + "&" + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&" + "appversion=" + mAppVersion + "&" + "uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                        }
                                    }
                                    // 给投票拼接日夜色
                                    if (isNight) {
                                        voteLink = voteLink + "&isNight=1";
                                    } else {
                                        voteLink = voteLink + "";
                                    }

                                    // The saved user_token goes last. It becomes an empty value
                                    // when no token is stored.
                                    voteLink = voteLink + "&pptoken=" + (String) SPUtils.get(AppContext.getInstance(), "user_token", "");

                                }

                                // The WebView is shown and loaded for every non-empty link,
                                // whether or not it matched a prefix.
                                voteWebView.setVisibility(View.VISIBLE);
                                voteWebView.loadUrl(voteLink);
                                if (isMeetRequirement) {
                                    // The "jsBridge" object is exposed only to links that matched
                                    // a prefix. The page calls VoteWebInterface.postNotification
                                    // through it.
                                    voteWebView.addJavascriptInterface(new VoteWebInterface(), "jsBridge");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showContent(BackGroundType.DEFAULT_ERROR);
                            }
                        } else {
                            voteWebView.setVisibility(View.GONE);
                        }

                        //评论数
                        if (mContent.getCommentCount() != null) {
                            updateComment(mContent.getCommentCount());
                        } else {
                            L.e("评论数据异常");
                        }
                        /*无关键字时不需要隐藏掉*/
                        if (mContent != null) {
                            updateKeyWordsData();//更新关键字
                            updatePraiseView();
                            initReplyData();
                        }

                        // The page switches to the content state before the cover image and player
                        // offsets are set.
                        showContent(BackGroundType.CONTENT);
                        //图片
                        initImg(mContent.getMediaImg());
                        //视频部分
                        updateVideo();

                    } else {
                        //错误就显示错误请求
                        L.e(TAG, "获取视频新闻详情失败");
                        //读取失败，显示错误背景
                        showContent(BackGroundType.DEFAULT_ERROR);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the URL only when it is non-empty, so an empty argument leaves the previous ImgUrl in
     * place. Scale type 2 centres the image without stretching; every other type fills the frame.
     * In no-image mode the cover is loaded only if this URL was loaded successfully before;
     * otherwise the placeholder is shown.
     */
    public void initImg(String finalImgURL) {
        if (finalImgURL != null && !TextUtils.isEmpty(finalImgURL)) {
            ImgUrl = finalImgURL;
        }
        //如果是图集的话，背景就是居中fitXY
        if (mContent.getVideoType() != null && mContent.getVideoType() == 2) {
            mVideoImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mVideoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        //加载视频封面
        final SharedPreferences imgShowCookie = AppContext.getInstance().imageVideoCookie;
        // A stored entry means the image was loaded at least once, which lets it bypass the
        // no-image setting.
        String status = imgShowCookie.getString(ImgUrl, "");
        if (!AppUtils.isShowImg(VideoNewsTXActivity.this) && status.equals("")) {
            mVideoImg.setImageResource(AppUtils.getImageForbg_moment_big());
        } else {
            GlideUtils.loadImageViewCallBack(this, finalImgURL, mVideoImg, AppUtils.getImageForbg_moment_big(), new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //加载图片成功,标记有图模式加载过，无图模式可以加载
                    SharedPreferences.Editor editor = AppContext.getInstance().imageVideoCookie.edit();
                    // commit writes synchronously, so the mark is saved before the callback
                    // returns.
                    editor.putString(finalImgURL, finalImgURL).commit();
                    mVideoImg.setBackgroundColor(Color.TRANSPARENT);//不设置背景色
                    // Returning false lets Glide go on to set the drawable into mVideoImg itself.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide's normal handling; nothing is
                    // recorded in the cookie.
                    return false;
                }
            });
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wires the back button and the cover tap and looks up the cover views. It runs inside
     * initView, before any content has arrived.
     */
    private void initVideo() {
        findViewById(R.id.back).setOnClickListener(v -> {
            hideKeyboard(v);
            // Cleared before finish, matching the back-key path in onKeyDown.
            isCloseFlag = false;
            finish();
        });
        mVideoImg = (ImageView) findViewById(R.id.video_img);
        video_mediaSize = (TextView) findViewById(R.id.video_mediaSize);
        video_duration = (TextView) findViewById(R.id.video_duration);
        mFrameLayout = (FrameLayout) findViewById(R.id.img_layout);
        AppContext appContext = (AppContext) getApplicationContext();

        // Attaches a player here only when both a player and content already exist.
        if (mVideoPlayer != null && mContent != null) {
            mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mFrameLayout.setVisibility(View.GONE);
            mVideoPlayer.setPlayerListener(this);
        }

        // When a player already exists, a tap resumes it and swaps the cover frame for the player.
        // Otherwise a tap builds, configures and starts a new player.
        mVideoImg.setOnClickListener(v -> {
            if (mVideoPlayer != null) {
                mVideoPlayer.onVideoResume();
                //避免出现黑色区域
                mTXView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            } else {
                mVideoPlayer = new VideoPlayer(VideoNewsTXActivity.this);
                mVideoPlayer.setPlayerListener(this);
                mVideoPlayer.setVideoUrl(mAppId, mFileId, ImgUrl, VideoUrl, mVideoType);

                //弹幕功能。
                if (mContent != null) {
                    Integer chatControl = mContent.getChatControl();
                    // chatControl 1 loads the danmu list for this content id, and commentControl 1
                    // also shows the danmu input box. Any other value, or missing content, closes
                    // danmu.
                    if (chatControl != null && 1 == chatControl) {
                        mVideoPlayer.setDanmuList(mContent.getContentId());
                        Integer commentControl = mContent.getCommentControl();
                        if (commentControl != null && 1 == commentControl) {
                            mVideoPlayer.showndDanmuBox(true, VideoNewsTXActivity.this);
                        }
                    } else {
                        mVideoPlayer.closeDanmu(true);
                    }
                } else {
                    mVideoPlayer.closeDanmu(true);
                }

                // The container is cleared first so it holds only this player.
                mTXView.removeAllViews();
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                mFrameLayout.setVisibility(View.VISIBLE);
                //注意，在mVideoPlayer添加之后，对视频地址赋值之后，播放才正常了！不然当然有黑屏的情况出现！
                mVideoPlayer.startPlay();
                mFrameLayout.setVisibility(View.GONE);
            }
            // Runs in both branches, so AppContext always holds the player the user last tapped.
            appContext.setPlayer(mVideoPlayer);
        });

        //夜间模式，放一个蒙版
        news_detail_mask = findViewById(R.id.news_detail_mask);
    }

    /**
     * Sets the player's top margin to the title height and the body's top margin to the title
     * height plus R.dimen.new_video_height. For example, a 300 px title and a 600 px video give
     * margins of 300 and 900.
     */
    private void updateVideo() {
        titlehight = video_title_layout.getMeasuredHeight();
        L.d(TAG, "" + titlehight);
        //视频区域放在标题下面
        ViewGroup.MarginLayoutParams playerParams = (ViewGroup.MarginLayoutParams) mTXViewLayout.getLayoutParams();
        playerParams.topMargin = titlehight;
        L.d(TAG, "" + titlehight);
        mTXViewLayout.setLayoutParams(playerParams);
        //正文区域放在视频下面
        LinearLayout webLayout = (LinearLayout) findViewById(R.id.web_layout);
        ViewGroup.MarginLayoutParams webParams = (ViewGroup.MarginLayoutParams) webLayout.getLayoutParams();
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.new_video_height);
        webParams.topMargin = titlehight + videoHeight;
        L.d(TAG, titlehight + videoHeight + "``````");
        webLayout.setLayoutParams(webParams);
    }


    /**
     * Set to false on both back paths before the activity closes.
     */
    public Boolean isCloseFlag = false;


    @Override
    protected void initFinishGesture() {
        //右滑不finish

    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        //自定义的回调接口，描述就True与False
        setCallBack(this);
        setContentView(R.layout.activity_video_news_details);
        UIHelper.initWindowByDrawble(this);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);

        //初始化视图
        initView();
        //强制执行一次，不然需要网络请求之后才能换主题
        updateDayAndNight();

    }


    // 重写设置文字资源和按钮资源
    @Override
    public void updateDayAndNight() {
        // Only night mode changes the mask background; day mode leaves it as inflated.
        super.updateDayAndNight();
        if (isNight) {
            if (news_detail_mask != null) {
                news_detail_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }
        }
    }

    /**
     * Receives callbacks from the custom scroll view and is also called directly by the
     * global-layout listener in initView.
     */
    private class OnScrollListener implements ObservableScrollViewByNews.Callbacks {

        @Override
        public void onTouchUp() {
        }

        @Override
        public void onTouchDown() {
        }

        @Override
        public void onScrollchanged(int scrollY) {

            //滑过一定高度后切换评论按钮的显示
            if (scrollY < 200) {
                if (replyText != null && replyTextRed != null) {
                    if (replyTextRed.getVisibility() == View.VISIBLE && replyText.getVisibility() == View.GONE) {
                        UIHelper.setHideAnimation(replyTextRed);
                        UIHelper.setShowAnimation(replyText);
                    }
                }
            } else {
                if (replyText != null && replyTextRed != null) {
                    if (replyTextRed.getVisibility() == View.GONE && replyText.getVisibility() == View.VISIBLE) {
                        UIHelper.setHideAnimation(replyText);
                        UIHelper.setShowAnimation(replyTextRed);
                    }
                }
            }

            //再次更新一下titlehight

            int heightAfterLoadViewComplete = video_title_layout.getMeasuredHeight();
            if (heightAfterLoadViewComplete != titlehight) {
                titlehight = heightAfterLoadViewComplete;  //再次更新titlehight 的值

                updateVideo();//数据改变所以出发更改
            }

            DensityUtils.px2dp(VideoNewsTXActivity.this, titlehight);
            L.d("raw123", scrollY + "," + titlehight);
            //直接一定的范围放在title的下面
            if (scrollY >= titlehight) {
                int offset = scrollY - titlehight;
                mTXViewLayout.setTranslationY(offset);
            } else {
                mTXViewLayout.setTranslationY(0);//设置最大值就是0
            }
            mTXViewLayout.getNextFocusUpId();

        }
    }

    //标题高度，就是上面的一坨东西
    int titlehight = 0;

    //上面的所有Activity的数目
    public int mActivityNums = 0;

    /**
     * Returns numActivities of the first task that getRunningTasks(1) reports.
     */
    private int getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).numActivities;
    }

    //在ScrollView下面在新的View放一块东西吧
    @Override
    protected void initView() {
        super.initView();

        mActivityNums = getRunningActivityName();
        video_title_layout = (LinearLayout) findViewById(R.id.video_title_layout);
        mNewsId = getIntent().getStringExtra("news_detail");
        mTXViewLayout = findViewById(R.id.video_player_letv);
        mScrollView = (ObservableScrollViewByNews) findViewById(R.id.scrollview);
        scrollListener = new OnScrollListener();
        mScrollView.setCallbacks(scrollListener);
        mTXView = (RelativeLayout) findViewById(R.id.video_player_tx);
        mTXViewFull = (RelativeLayout) findViewById(R.id.video_player_tx_full);
        //为滑动存在的
        mTXView.setVisibility(View.VISIBLE);

        // mUserId is loaded only when still null. A missing user leaves it empty, which drops the
        // userid parameter from the vote link.
        if (mUserId == null) {    //从SP中获取mUserId
            User currUser = Config.getInstance().getUser(this); //从SP中读取user
            if (currUser != null) {
                mUserId = currUser.getUserId();   //当且仅当user非空时获取userId赋值给成员mUserId
            } else {
                mUserId = "";
            }
        }

        // The version name is used only in the vote link query.
        if (mAppVersion == null) {  //投票api使用
            mAppVersion = AppUtils.getVersionName(AppContext.getInstance());
        }

        initVideoNewsTitleBar();
        initTitleView();
        initRecommendView();
        initForumPostThreadView();
        initForumPostReplyLayout();
        initShareView();
        initCommentView();
        initContentView();
        initVideo();
        initPromotion();

        initKeyWordsView();
        //点赞相关开始初始化
        initPraiseView();
        initReplyView();

        // The "news_detail" extra must be a decimal integer string; Integer.parseInt throws on
        // anything else, including null.
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(
                Integer.parseInt(mNewsId));
        // The handler is attached before the thread starts, so the result is always posted to
        // nHandler.
        request.setHandler(nHandler);
        new Thread(request).start();

        // Runs after every layout pass and replays the scroll logic with the current scroll
        // position. This keeps the player margins and translation in step with late height
        // changes.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //执行之后直接获取当前的值，再次更新视图
                        scrollListener.onScrollchanged(mScrollView.getScrollY());
                    }
                });
    }

    /**
     * 初始化视频新闻的标题栏
     */
    protected void initVideoNewsTitleBar() {
        //初始化 TitleBar
        super.initTitleBar(mNewsId);


        //初始化一个右边的电视图标
        findViewById(R.id.logo).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadCompleted() {
        updatePromotion();
        //精选推荐更新之后调用self
        updateRecommend(mContent.getContentInfoList());
        //数据发布更新之后调用self
        updateForumPost(mContent.getPostFlag(), mContent.getPostSourceFlag(), mContent.getPostCreatedName(),
                mContent.getPostCreatedImg(), mContent.getPostCreatedTitle(), mContent.getPostUrl(), mContent.getPostReplyList());
        //视频部分
        updateVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reading timer runs between onResume and onStop.
        startReadingTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is paused when the page is no longer visible.
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPaush();
        }
        stopReadingTimerCount();
    }

    @Override
    public void setVideoStop() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPaush();
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending detail messages from both the base handler and nHandler, so no handler
        // code touches views after destroy.
        mHandler.removeMessages(MelrarioCloudCommand.GET_CONTENT_DETAIL);
        nHandler.removeMessages(MelrarioCloudCommand.GET_CONTENT_DETAIL);

        // Restores the small-screen layout and cover before releasing the player reference.
        if (mVideoPlayer != null) {
            if (mVideoPlayer != null) {
                mVideoPlayer.onPlayerDestroy();
                getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                setSmallScreen();
                mTXView.removeAllViews();
                mTXView.setVisibility(View.VISIBLE);
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                mVideoImg.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
                mVideoPlayer = null;
            }
        }
    }

    //播放结束，恢复小屏和封面
    @Override
    public void onPlayerFinished(boolean b) {
        if (mVideoPlayer != null) {
            mVideoPlayer.onPlayerDestroy();
            getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
            setSmallScreen();
            mTXView.removeAllViews();
            mTXView.setVisibility(View.VISIBLE);
            mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mVideoPlayer = null;
            mVideoImg.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerStart(boolean b) {
    }

    @Override
    public void onPlayerRenderRotation(int indexOrientation) {
        //1 表示全屏，其余为小屏
        if (indexOrientation == 1) {
            setFullScreen();
        } else {
            setSmallScreen();
        }
    }

    @Override
    public void onEndVideo() {

    }

    /**
     * 设置全屏
     */
    public void setFullScreen() {
        isFull = true;
        if (mVideoPlayer != null) {
            mVideoPlayer.setFullVideo();
            //全屏
            if (title_bar.getVisibility() == View.VISIBLE) {
                title_bar.setVisibility(View.GONE);
            }
            //这两个元素都可以不考虑。
            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            mTXViewFull.addView(mVideoPlayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            //全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mVideoPlayer.getVideoType() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }


    /**
     * 设置小屏
     */
    public void setSmallScreen() {
        isFull = false;
        UIHelper.initWindowByDrawble(this);
        if (mVideoPlayer != null) {
            mVideoPlayer.setSmallVideo();
            // 清除全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (title_bar.getVisibility() == View.GONE) {
                title_bar.setVisibility(View.VISIBLE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //移除控制器
            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            //移除焦点
            ViewParent parent = mVideoPlayer.getParent();
            if (parent != null) {
                parent.clearChildFocus(mVideoPlayer);
            }
            mTXView.addView(mVideoPlayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 重写方法
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                setSmallScreen();
                return false;
            } else {
                isCloseFlag = false;
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送弹幕，从发送按钮发送内容
     * 需要在这边触发
     *
     * @param sendType
     */
    public void onEventMainThread(Object sendType) {
        if (sendType != null) {
            if (sendType.equals("send_danmu")) {
                if (mVideoPlayer != null && !mDanmuReply.isEmpty()) {
                    mVideoPlayer.sendDanmuReply(mDanmuReply);
                }
            } else if (sendType.equals("videoPlayerPause")) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.onVideoPaush();
                }
            }
        }
    }

    /**
     * 投票内部类，提供js接口
     */
    final class VoteWebInterface {
        @JavascriptInterface
        public void postNotification(final String funcName, final String type) {
            VideoNewsTXActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "VoteResultInfo" expects JSON with imageName and resultDesc. A missing key
                    // throws JSONException, which is only logged, so no dialog appears.
                    if ("VoteResultInfo".equals(funcName)) {
                        L.i(type.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(type);
                            String imageName = jsonObject.getString("imageName");
                            String resultDesc = jsonObject.getString("resultDesc");
                            new VoteDialog(VideoNewsTXActivity.this, imageName, resultDesc).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // "VoteUrlDetail" expects JSON with a url field and opens it in
                    // VoteDetailDialog; a missing key is only logged.
                    if ("VoteUrlDetail".equals(funcName)) {
                        L.i(type.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(type);
                            String url = jsonObject.getString("url");
                            new VoteDetailDialog(VideoNewsTXActivity.this, url).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public String toString() {
            return "VoteWebInterface";
        }
    }
}
