/*
 * Shows a video news article: startup builds the page's views and fetches the content detail on a
 * background thread, and nHandler fills the title, body, vote page, comments and cover image when
 * the result comes back. A single VideoPlayer is built only when the cover image is tapped; it is
 * registered with the application context and moved between the inline container and the
 * full-screen container as the player reports rotation or Back is pressed. A scroll listener keeps
 * the player pinned under the title block and re-lays out the margins whenever the title height
 * changes. Vote pages in the WebView can call back through a JavaScript bridge to open vote
 * dialogs.
 */
package com.melrario.news.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.topic.Topic;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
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
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.widget.ObservableScrollViewByNews;
import com.melrario.news.widget.dialog.VoteDetailDialog;
import com.melrario.news.widget.dialog.VoteDialog;
import com.melrario.zstj.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯视频
 */
public class VideoTopicNewsTXActivity extends BaseNewsActivity implements VideoPlayer.OnPlayerListener,
        BaseNewsActivity.VideoStatusCallBack {

    private static final String TAG = "VideoTopicNewsTXActivity";

    private String mNewsId;
    private ImageView mVideoImg;
    /**
     * Stays null until the cover is tapped, and is set back to null by onPlayerFinished and
     * onDestroy, so every use checks for null first; a null value also makes the next cover tap
     * build a fresh player.
     */
    public VideoPlayer mVideoPlayer;
    /**
     * Inline host for the player. setFullScreen and setSmallScreen clear both this and mTXViewFull
     * before adding the player to one of them, so the player is never in both at once.
     */
    private RelativeLayout mTXView;
    private RelativeLayout mTXViewFull;
    private FrameLayout mFrameLayout;
    /**
     * Wrapper around the player area; updateVideo sets its top margin to the title height, and the
     * scroll listener translates it.
     */
    private View mTXViewLayout;
    public String VideoUrl;
    /**
     * Cover URL handed to the player; it stays null until initImg receives a non-empty URL.
     */
    private String ImgUrl=null;
    private ObservableScrollViewByNews mScrollView;
    OnScrollListener scrollListener;
    public String mFileId;
    public String mAppId;
    public Integer mVideoType;
    /**
     * True from setFullScreen until setSmallScreen; onKeyDown reads it to decide whether Back only
     * leaves full screen.
     */
    private Boolean isFull=false;
    public Integer mContentType = 0;
    public Integer mContentShowType = 0;
    /**
     * Read in onCreate before initView starts the detail request, because the handler uses it when
     * it builds the vote URL.
     */
    protected boolean isNight;
    /**
     * Set in initView to the stored user's id, or to "" when there is none. The handler replaces
     * it with the tourist id when not logged in, and it then decides whether the vote URL carries
     * a userid parameter.
     */
    private String mUserId;
    private String mAppVersion;
    /**
     * Number of activities in the top running task, recorded when initView runs.
     */
    public int mActivityNums = 0;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity; the request thread posts its result here, and the views are
     * therefore updated on that thread.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MelrarioCloudCommand.GET_CONTENT_DETAIL:
                MelrarioCloudQueryContentDetailRequest request = (MelrarioCloudQueryContentDetailRequest)msg.obj;

                if (request.isOperationSuccess()) {
                    // Every field read below comes from this result, and later callbacks such as
                    // onLoadCompleted and the cover tap use it too.
                    mContent = request.getResult();

                    mContentType = mContent.getContentType();
                    mContentShowType = mContent.getContentShowType();

                    Integer commentCount = mContent.getContentId();
                    Integer praiseCount = mContent.getContentClicks();
                    // Null values are replaced with 0 before they are passed to updateTitle.
                    if(commentCount == null){
                        commentCount = 0;
                    }
                    if(praiseCount == null){
                        praiseCount = 0;
                    }
                    updateTitle(mContent.getTitle(), mContent.getReleaseDate(), mContent.getBrand(), mContent.getStrTxts(), commentCount, praiseCount);
                    // The size and duration labels are hidden when their values are missing; the
                    // duration label is also hidden for an empty string.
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
                    String body = StringUtils.getStrFromUniCode(mContent.getContentTex());
                    // The media path and the Tencent ids are only stored here; they are used when
                    // the cover tap builds the player.
                    VideoUrl = mContent.getMediaPath();
                    //腾讯视频
                    mFileId = mContent.getTencentFileId();
                    mAppId = mContent.getSubAppId();
                    mVideoType = mContent.getVideoType();
                    updateContent(body);
                    String voteUrl = mContent.getVoteLink();
                    if(voteUrl != null && !TextUtils.isEmpty(voteUrl)){
                        try {
                            boolean isURL=false;
                            // isURL becomes true only when the link starts with one of the
                            // configured prefixes, and only then are the query parameters and the
                            // JS bridge added.
                            for (int i = 0; i < Constant.VALID_MOMENT_URL_PREFIX.length; i++) {
                                if (voteUrl.startsWith(Constant.VALID_MOMENT_URL_PREFIX[i])) {
                                    isURL=true;
                                    break;
                                }
                            }

                            if (isURL) {
                                boolean login_status = (Boolean) SPUtils.get(
                                        AppContext.getInstance(), "login_status",
                                        false);
                                if (!login_status) {
                                    mUserId = UserManager.TOURIST_ID;
                                }
                                // The parameters start with "?" when the link has no query string
                                // yet, and with "&" otherwise; for example "vote" becomes
                                // "vote?ostype=android&...", while "vote?id=5" becomes
                                // "vote?id=5&ostype=android&...".
                                if (-1 == voteUrl.indexOf("?")) {
                                    // The userid parameter is added only when mUserId is
                                    // non-empty, and its value comes from
                                    // UserInfoUtils.getAESEncryptUserID, not from mUserId.
                                    if (null != mUserId
                                            && !TextUtils.isEmpty(mUserId)) {
                                        voteUrl += "?ostype=android&userid="
                                                + UserInfoUtils.getAESEncryptUserID()
                                                + "&appversion=" + mAppVersion + "&uuid="+ AESHelper.encrypt(AppUtils.getGuid());
                                    } else {
                                        voteUrl += "?ostype=android&appversion="
                                                + mAppVersion + "&uuid="+AESHelper.encrypt(AppUtils.getGuid());
                                    }
                                } else {
                                    if (mUserId != null
                                            && !TextUtils.isEmpty(mUserId)) {
                                        voteUrl += "&ostype=android&userid="
                                                + UserInfoUtils.getAESEncryptUserID()
                                                + "&appversion=" + mAppVersion + "&uuid="+AESHelper.encrypt(AppUtils.getGuid());
                                    } else {
                                        voteUrl += "&ostype=android&appversion="
                                                + mAppVersion + "&uuid="+AESHelper.encrypt(AppUtils.getGuid());
                                    }
                                }
                                //夜间模式
                                if (isNight) {
                                    // This can append with "&" because the step above has always
                                    // added a query string by this point.
                                    voteUrl = voteUrl+"&isNight=1";
                                }
                                // The stored user token is appended, or an empty value if none is
                                // saved.
                                voteUrl = voteUrl+"&pptoken="+ (String) SPUtils.get(AppContext.getInstance(), "user_token", "");
                            }
                            // Any non-empty link shows the WebView. The bridge named jsBridge is
                            // attached only for prefix-matched links and removed otherwise, so
                            // non-matching pages load without it.
                            voteWebView.setVisibility(View.VISIBLE);
                            if (isURL) {
                                // 建立WebInterface对象,传入弹窗内容,实现JS交互
                                voteWebView.addJavascriptInterface(new VoteWebInterface(), "jsBridge");
                            } else {
                                voteWebView.removeJavascriptInterface("jsBridge");
                            }
                            voteWebView.loadUrl(voteUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showContent(BackGroundType.DEFAULT_ERROR);
                        }
                    }else {
                        voteWebView.setVisibility(View.GONE);
                    }

                    if (mContent.getCommentCount() != null) {
                        updateComment(mContent.getCommentCount());
                    } else {
                        L.e("评论数据异常");
                    }

                    if (mContent != null) {
                        updateKeyWordsData();
                        updatePraiseView();
                        initReplyData();
                    }

                    // Order matters here: the content is shown, then the cover is set, then
                    // updateVideo measures the title block. If that measurement comes back 0
                    // before layout, the scroll listener later notices the changed height and runs
                    // updateVideo again.
                    showContent(BackGroundType.CONTENT);
                    initImg(mContent.getMediaImg());
                    updateVideo();

                } else {
                    // A failed request leaves mContent unset and shows the error background.
                    L.e(TAG, "获取视频新闻详情失败");
                    showContent(BackGroundType.DEFAULT_ERROR);
                }
                break;
            }
        }
    };

    public Boolean isCloseFlag = false;
    private TextView video_mediaSize,video_duration;
    public LinearLayout topic_link_layout,video_title_layout;
    private TextView mTopicLinkTitle;
    public RelativeLayout topic_title;
    int titlehight=0;


    /**
     * Wires the back button and the cover tap. If a player already exists at this point, it is
     * detached from its parent, hosted inline with this activity as its listener, and the cover
     * frame is hidden.
     */
    private void initVideo() {
        ((View) findViewById(R.id.back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not linger over the closing
                // window.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
                isCloseFlag = false;
                finish();
            }
        });
        mVideoImg = (ImageView) findViewById(R.id.video_img);
        mFrameLayout = (FrameLayout) findViewById(R.id.img_layout);
        video_mediaSize = (TextView) findViewById(R.id.video_mediaSize);
        video_duration = (TextView) findViewById(R.id.video_duration);

        final AppContext applicationContext = (AppContext)getApplicationContext();
        if (mVideoPlayer != null) {
            RelativeLayout parent = (RelativeLayout) mVideoPlayer.getParent();
            if(parent != null){
                parent.removeAllViews();
            }
            mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            mFrameLayout.setVisibility(View.GONE);
            mVideoPlayer.setPlayerListener( this);
        }

        // Tapping the cover resumes an existing player. Otherwise it builds a player from the
        // Tencent ids, cover URL, media path and video type, sets up danmu, hosts it inline and
        // starts it. In both cases the player is then registered with the application context.
        mVideoImg.setOnClickListener( v -> {
            if (mVideoPlayer != null) {
                mVideoPlayer.onVideoResume();
                mTXView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            } else {

                mVideoPlayer = new VideoPlayer(this);
                mVideoPlayer.setPlayerListener(this);

                mVideoPlayer.setVideoUrl(mAppId, mFileId, ImgUrl, VideoUrl, mVideoType);

                if (mContent != null) {
                    // Danmu is enabled only when chatControl equals 1, which loads the list for
                    // this content id; the input box is shown only when commentControl also equals
                    // 1. A null flag, any other value, or missing content closes danmu.
                    Integer chatControlFlag = mContent.getChatControl();
                    if (chatControlFlag != null && 1 == chatControlFlag) {
                        mVideoPlayer.setDanmuList(mContent.getContentId());
                        Integer commentControlFlag = mContent.getCommentControl();
                        if (commentControlFlag != null && 1 == commentControlFlag) {
                            mVideoPlayer.showndDanmuBox(true, this);
                        }
                    } else {
                        mVideoPlayer.closeDanmu(true);
                    }
                } else {
                    mVideoPlayer.closeDanmu(true);
                }

                mTXView.removeAllViews();
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                mFrameLayout.setVisibility(View.VISIBLE);
                mVideoPlayer.startPlay();
                mFrameLayout.setVisibility(View.GONE);
            }
            applicationContext.setPlayer(mVideoPlayer);
        });
        news_detail_mask = findViewById(R.id.news_detail_mask);
    }

    /**
     * Shows the topic link only when the topic has a name; a null topic leaves the link as it was.
     * It then sets the player wrapper's top margin to the title height and the web layout's top
     * margin to the title height plus new_video_height. For example, a 300px title and a 600px
     * video dimension give the web layout a 900px margin.
     */
    private void updateVideo(){
        if(mContent != null){
            Topic topic = mContent.getTopic();
            if(topic != null){
                if (topic.getTopicName() == null) {
                    mTopicLinkTitle.setText("");
                    topic_link_layout.setVisibility(View.GONE);
                } else {
                    mTopicLinkTitle.setText(topic.getTopicName());
                    topic_link_layout.setVisibility(View.VISIBLE);
                }
            }
        }

        // getMeasuredHeight returns 0 until the layout has been measured, which is why the scroll
        // listener calls this again when the height changes.
        titlehight = video_title_layout.getMeasuredHeight();
        L.d("VideoTopicNewsTXActivity",""+titlehight);
        MarginLayoutParams marginlp = (MarginLayoutParams) mTXViewLayout.getLayoutParams();
        marginlp.topMargin = titlehight;
        L.d("VideoTopicNewsTXActivity",""+titlehight);
        mTXViewLayout.setLayoutParams(marginlp);

        LinearLayout webLayout = (LinearLayout) findViewById(R.id.web_layout);
        MarginLayoutParams wlp= (MarginLayoutParams) webLayout.getLayoutParams();
        int view_top = getResources().getDimensionPixelSize(R.dimen.new_video_height);
        wlp.topMargin = titlehight+view_top;
        L.d("VideoTopicNewsTXActivity",(titlehight+view_top)+"``````");
        webLayout.setLayoutParams(wlp);
    }

    /**
     * Must be called after mContent is set, because it reads the video type from it. Type 2 uses
     * CENTER_INSIDE and any other type, or null, uses FIT_XY.
     */
    public void initImg(String imgurl) {

        if (imgurl != null && !TextUtils.isEmpty(imgurl)) {
            ImgUrl = imgurl;
        }

        if (mContent.getVideoType() != null && mContent.getVideoType() == 2) {
            mVideoImg.setScaleType(ScaleType.CENTER_INSIDE);
        } else {
            mVideoImg.setScaleType(ScaleType.FIT_XY);
        }

        final String finalImgURL = imgurl;
        AppContext.getInstance();
        // A URL that loaded once before is stored in imageVideoCookie with itself as the value.
        // Such a URL is loaded again even when AppUtils.isShowImg is false; otherwise the
        // placeholder resource is shown.
        String oldImgUrl = AppContext.imageVideoCookie.getString(ImgUrl, "");
        if (AppUtils.isShowImg(this) || ! oldImgUrl.equals("")) {
            GlideUtils.loadImageViewCallBack(this, imgurl, mVideoImg, AppUtils.getImageForbg_moment_big(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target,
                                               DataSource dataSource, boolean b) {
                    AppContext.getInstance();
                    SharedPreferences.Editor editorCookie = AppContext.imageVideoCookie.edit();
                    // Records the URL after a successful load. Returning false lets Glide still
                    // put the drawable into the view.
                    editorCookie.putString(finalImgURL, finalImgURL).commit();
                    mVideoImg.setBackgroundColor(0);
                    return false;
                }
            });
        } else {
            mVideoImg.setImageResource(AppUtils.getImageForbg_moment_big());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the VideoStatusCallBack before the views are built.
        setCallBack(this);
        setContentView(R.layout.activity_video_topic_news_details);

        UIHelper.initWindowByDrawble(this);
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        initView();

        updateDayAndNight();
    }

    protected View news_detail_mask;

    @Override
    public void updateDayAndNight() {
        super.updateDayAndNight();

    }

    @Override
    protected void initView() {
        super.initView();
        // Counted before the other views are set up and kept in mActivityNums.
        mActivityNums = getRunningActivityName();
        topic_link_layout = (LinearLayout) findViewById(R.id.topic_link_layout);
        video_title_layout = (LinearLayout) findViewById(R.id.video_title_layout);
        topic_title = (RelativeLayout) findViewById(R.id.topic_title);
        mTopicLinkTitle = (TextView) findViewById(R.id.topic_link_title);
        topic_link_layout.setVisibility(View.GONE);
        // Opens the topic detail page with a digest that marks it as a topic. A toast is shown
        // instead when the content, the topic or the topic id is missing.
        topic_link_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContent == null){
                    T.showLong(VideoTopicNewsTXActivity.this, "数据异常", 2);
                    return;
                }
                Topic topic = mContent.getTopic();
                if (topic == null || topic.getId()==null) {
                    T.showLong(VideoTopicNewsTXActivity.this,"数据异常", 2);
                } else {
                    ContentDigestVo vo = new ContentDigestVo();
                    vo.setSpecialType(2);
                    vo.setTopicFlag(1);
                    vo.setTopicId(topic.getId());
                    vo.setTopicCategoryShowFlag(topic.getCategoryShowFlag());
                    vo.setTopicStyleType(topic.getStyleType());
                    IntentSelector.openTopicDetail(VideoTopicNewsTXActivity.this, vo, 2);
                }
            }
        });
        // This extra is later parsed with Integer.parseInt, so a missing or non-numeric value
        // throws when the request is created.
        mNewsId = getIntent().getStringExtra("news_detail");
        mTXViewLayout = (View)findViewById(R.id.video_player_letv);
        mScrollView = (ObservableScrollViewByNews) findViewById(R.id.scrollview);
        scrollListener = new OnScrollListener();
        mScrollView.setCallbacks(scrollListener);

        mTXView = (RelativeLayout) findViewById(R.id.video_player_tx);
        mTXViewFull = (RelativeLayout) findViewById(R.id.video_player_tx_full);
        mTXView.setVisibility(View.VISIBLE);
        
        // The user id and app version are resolved here, before the request thread starts, because
        // the handler reads both when it builds the vote URL.
        if (mUserId == null) {
            User user = Config.getInstance().getUser(this);
            if (null != user) {
                mUserId = user.getUserId();
            } else {
                mUserId = "";
            }
        }
        if (mAppVersion == null) {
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
        initPraiseView();
        initReplyView();
        
        // The request starts only after every view is initialised, so the handler can fill them in
        // when the result arrives.
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(
                Integer.parseInt(mNewsId));
        request.setHandler(nHandler);
        new Thread(request).start();
        
        // Runs the scroll logic again on each layout pass, so a new title height or player offset
        // takes effect even if the user never scrolls.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollListener.onScrollchanged(mScrollView.getScrollY());
            }
        });
    }

    protected void initVideoNewsTitleBar() {
        super.initTitleBar(mNewsId);
        findViewById(R.id.logo).setVisibility(View.VISIBLE);
    }

    /**
     * Fills the promotion, recommendations and forum post from mContent, and runs updateVideo
     * again only when the content has a topic.
     */
    @Override
    public void onLoadCompleted() {
        updatePromotion();
        updateRecommend(mContent.getContentInfoList());
        updateForumPost(mContent.getPostFlag(), mContent.getPostSourceFlag(),
                mContent.getPostCreatedName(), mContent.getPostCreatedImg(),
                mContent.getPostCreatedTitle(), mContent.getPostUrl(), mContent.getPostReplyList());
        if(mContent != null && mContent.getTopic() != null){
            updateVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reading timer runs from resume until onStop stops it, which is also where the player
        // is paused.
        startReadingTimer();
    }

    @Override
    public void onStop(){
    	super.onStop();
    	if(mVideoPlayer != null){
    		mVideoPlayer.onVideoPaush();
    	}
    	stopReadingTimerCount();
    }
    
	/**
	 * Implements the VideoStatusCallBack: it pauses the player and shows the cover frame again. It
	 * does nothing when no player exists.
	 */
	@Override
    public void setVideoStop() {
        if(mVideoPlayer != null){
            mVideoPlayer.onVideoPaush();
            mFrameLayout.setVisibility(View.VISIBLE);
        }		
	}
	
	@Override
	public void onPause() {
        super.onPause();

    }
	
	/**
	 * getRunningTasks(1) returns at most the top task; the code reads the first entry, so it
	 * expects the list to be non-empty.
	 */
	@SuppressWarnings("deprecation")
	private int getRunningActivityName(){
		ActivityManager activityManager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		int activityNums = activityManager.getRunningTasks(1).get(0).numActivities;
		L.d("hhhhhhhhh", ""+activityNums);
		return activityNums;
	}

    /**
     * Pending detail messages are removed from both handlers. If a player exists, it is destroyed,
     * put back into the inline container in small-screen mode, the cover is shown, and the
     * reference is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MelrarioCloudCommand.GET_CONTENT_DETAIL);
        nHandler.removeMessages(MelrarioCloudCommand.GET_CONTENT_DETAIL);
        if (mVideoPlayer != null ) {
        	if(mVideoPlayer != null){
                mVideoPlayer.onPlayerDestroy();
                getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                setSmallScreen();
                mTXView.removeAllViews();
                mTXView.setVisibility(View.VISIBLE);
                mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                mVideoImg.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
                mVideoPlayer = null;
        	}
        }
    }

    /**
     * When playback ends, the player is destroyed, the system UI is made visible, the small-screen
     * layout is restored and the cover is shown. Clearing the reference makes the next cover tap
     * build a new player.
     */
    @Override
    public void onPlayerFinished(boolean isError) {
        if(mVideoPlayer != null){
            mVideoPlayer.onPlayerDestroy();
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            setSmallScreen();
            mTXView.removeAllViews();
            mTXView.setVisibility(View.VISIBLE);
            mTXView.addView(mVideoPlayer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            mVideoPlayer = null;
            mVideoImg.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEndVideo() {
    }

    @Override
    public void onPlayerStart(boolean isSmall) {

    }

    /**
     * 1全屏，其他小窗
     */
    @Override
    public void onPlayerRenderRotation(int set) {
        if(set == 1){
        	setFullScreen();
        }else{
        	setSmallScreen();
        }
    }

    /**
     * isFull is set even when there is no player. With a player, it moves into the full-screen
     * container, the title bar is hidden and the window goes full screen; the orientation turns
     * landscape only when the player's video type is 1.
     */
    public void setFullScreen(){
        isFull = true;
        if(mVideoPlayer != null){
            mVideoPlayer.setFullVideo();
            if(title_bar.getVisibility()==View.VISIBLE){
                title_bar.setVisibility(View.GONE);
            }

            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            mTXViewFull.addView(mVideoPlayer, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if(mVideoPlayer.getVideoType() == 1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Reapplies the window style, then, with a player, clears the full-screen flag, shows the
     * title bar, forces portrait and moves the player back into the inline container.
     */
    public void setSmallScreen(){
        isFull = false;
        UIHelper.initWindowByDrawble(this);
        if(mVideoPlayer != null){
            mVideoPlayer.setSmallVideo();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(title_bar.getVisibility()==View.GONE){
                title_bar.setVisibility(View.VISIBLE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mTXView.removeAllViews();
            mTXViewFull.removeAllViews();
            mTXView.addView(mVideoPlayer, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            
        }
    }
    
    @Override  
	public boolean dispatchTouchEvent(MotionEvent event) {  
	    return super.dispatchTouchEvent(event);  
	}  
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 全屏时返回键先退出全屏
            if (isFull) {
                setSmallScreen();
                // super is skipped so that this Back press does not close the activity.
                return false;
            }
            isCloseFlag = false;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * The empty body means the base class's version of this method does not run for this screen.
     */
    @Override
	protected void initFinishGesture() {  
		
	}

    /**
     * Below 200px of scroll it shows replyText, and from 200px on it shows replyTextRed; each swap
     * runs only when the other view is the visible one, so the animations do not repeat. It also
     * keeps the player below the title.
     */
    private class OnScrollListener implements ObservableScrollViewByNews.Callbacks {
        @Override
        public void onScrollchanged(int scrollY) {

            if (scrollY < 200) {
                if (replyText !=null&& replyTextRed !=null &&
                        replyTextRed.getVisibility() == View.VISIBLE && replyText.getVisibility() == View.GONE) {
                    UIHelper.setHideAnimation(replyTextRed);
                    UIHelper.setShowAnimation(replyText);
                }
            } else {
                if (replyText !=null&& replyTextRed !=null &&
                        replyTextRed.getVisibility() == View.GONE && replyText.getVisibility() == View.VISIBLE) {
                    UIHelper.setHideAnimation(replyText);
                    UIHelper.setShowAnimation(replyTextRed);
                }
            }

            // The title is measured again on each call; if the height has changed, the margins are
            // recomputed through updateVideo.
            int titleheight = video_title_layout.getMeasuredHeight();
            if(titleheight!=titlehight){
            	titlehight = titleheight;
            	updateVideo();
            }
            DensityUtils.px2dp(VideoTopicNewsTXActivity.this, titlehight);

            L.d("raw123", scrollY+","+titlehight);
            // Once the scroll passes the title height, the player is moved down by the excess so
            // it stays at the top. For example, with a 300px title and scrollY 450, the
            // translation is 150 and the player's top sits at 300+150-450=0 on screen.
            if ((scrollY) <titlehight) {
                mTXViewLayout.setTranslationY(0);
            } else {
                int overflow=scrollY- titlehight;
                mTXViewLayout.setTranslationY(overflow);
            }
            mTXViewLayout.getNextFocusUpId();
        }

        @Override
        public void onTouchDown() {
        }

        @Override
        public void onTouchUp() {
        }
    }

    /**
     * Bridge exposed as jsBridge. Its calls arrive on a WebView thread, so the work is posted to
     * the UI thread before any dialog is shown.
     */
    final class VoteWebInterface {
        //将点击事件方法暴露给JS调用
        @JavascriptInterface
        public void postNotification(final String function,final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "VoteResultInfo" expects JSON with imageName and resultDesc, and
                    // "VoteUrlDetail" expects JSON with url. A missing key or bad JSON is only
                    // printed and no dialog opens, and any other function name is ignored.
                    if ("VoteResultInfo".equals(function)) {
                        L.i(params.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String imagename = jsonObject.getString("imageName");
                            String messageinfo = jsonObject.getString("resultDesc");
                            new VoteDialog(VideoTopicNewsTXActivity.this, imagename, messageinfo).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("VoteUrlDetail".equals(function)){
                        L.i(params.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String totoal = jsonObject.getString("url");
                            new VoteDetailDialog(VideoTopicNewsTXActivity.this, totoal).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Annotated so that page scripts calling toString on the bridge get this fixed name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return "VoteWebInterface";
        }
    }

    /**
     * "send_danmu" sends mDanmuReply only when a player exists and the reply is not empty, and
     * "videoPlayerPause" pauses the player. Any other object, or a null one, is ignored.
     */
    public void onEventMainThread(Object object) {
        if (object != null) {
            if (object.equals("send_danmu")) {
                if (mVideoPlayer != null && !mDanmuReply.isEmpty()) {
                    mVideoPlayer.sendDanmuReply(mDanmuReply);
                }
            } else if (object.equals("videoPlayerPause")) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.onVideoPaush();
                }
            }
        }
    }
}
