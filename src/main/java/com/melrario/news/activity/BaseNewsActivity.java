/*
 * Supplies the shared behaviour of the news detail screens. Subclasses call the init* methods to
 * bind views from their own layout, assign mContent, then call the update* methods and
 * updateContent to fill those views. Collection, praise and point-task requests are started on new
 * threads, and mBaseNewsHandler, which lives on the main thread, expects each finished request
 * back as msg.obj under its command code and updates the views. Article HTML is built here and
 * loaded into mWebView with two JavaScript bridges, and a pinch gesture steps a stored font size
 * type from 1 to 4; alongside this the activity watches the image store for screenshots while
 * resumed, dims the window at night when system brightness changes, runs a reading timer, and
 * hands picked images back to the page's file chooser through onActivityResult.
 */
package com.melrario.news.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.ContentInfo;
import cn.melrario.redcloud.common.model.app.ContentPicture;
import cn.melrario.redcloud.common.model.app.UserCollectionVo;
import cn.melrario.redcloud.common.model.comment.CommentVo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.OnReceivedTitleListener;
import com.melrario.news.adapter.NewsRecommendAdapter;
import com.melrario.news.adapter.NewsReplyAdapter;
import com.melrario.news.adapter.PostReplyAdapter;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.bean.NewsCollect;
import com.melrario.news.bean.PostReplyItem;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCompleteUserTaskRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudContentDetailCreateUps;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudDeleteUserCollectionRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetAllUserCollectionRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudInsertUserCollectionRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceCreateModeLogRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudShareLogRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudsetContentClickNumRequest;
import com.melrario.news.service.SPWindowManagerService;
import com.melrario.news.support.utils.AppBrightnessUtils;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.ClipBoardUtil;
import com.melrario.news.support.utils.CustomThread;
import com.melrario.news.support.utils.DanmuReplyHelper;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.FileUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.NewsReplyHelper;
import com.melrario.news.support.utils.Options;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtils;
import com.melrario.news.support.utils.ShareImgUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.WebViewUtils;
import com.melrario.news.support.utils.data.RequestManager;
import com.melrario.news.widget.FlowLayout;
import com.melrario.news.widget.MyListView;
import com.melrario.news.widget.MyRecommendListView;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.ObservableScrollView;
import com.melrario.news.widget.dialog.BottomMenuDialog;
import com.melrario.news.widget.dialog.BottomMoreMenuDialog;
import com.melrario.news.widget.dialog.PostersDialog;
import com.melrario.news.widget.dialog.ScreenShotDialog;
import com.melrario.news.widget.dialog.ShareDialog;
import com.melrario.news.widget.dialog.SpeedDialog;
import com.melrario.news.widget.dialog.TextSizeDialog;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * 新闻基类
 *
 */
public class BaseNewsActivity extends BaseCtrlActivity {

    /**
     * Channel flags accepted by newsShare. The four share icons bound in initShareView pass them,
     * and any other value opens no share.
     */
    public static final int SHARE_TO_FRIEND = 0x01;// 朋友圈


    public static final int SHARE_TO_WECHAT = 0x02;// 微信
    public static final int SHARE_TO_SINA = 0x03;// 新浪
    public static final int SHARE_TO_QQ = 0x04;// QQ

    /**
     * Log tag, used when handleScreenShot swallows an exception.
     */
    private static final String TAG = "BaseNewsActivity";

    /**
     * Substrings looked for in the lower-cased file path of the newest image, and one hit is
     * enough for checkScreenShot. For example a path ending in "/Screenshots/Screenshot_01.png"
     * lower-cases to ".../screenshots/screenshot_01.png", which matches "screenshot".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    /**
     * Columns read by handleScreenShot from the newest image row: the file path, the time taken
     * and the time added, which is stored in seconds.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    public static String SCREENSHOUT_URI = "ScreenShotUri";
    public static String SHARE_URL = "ShareUrl";


    /**
     * One shared match-parent params instance. showCustomView uses it both to place the video view
     * inside FullscreenHolder and to place that holder over the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Target file for a compressed upload image. selectImage points it at compress.png in a temp
     * folder on external storage, and afterChosePic swaps its extension for the picked file's.
     */
    String compressPath = "";
    protected WebView mWebView;
    protected WebView webview_h5;

    private LinearLayout button_bottom;
    public LinearLayout detail_title_layout;
    private LinearLayout detail_bottom_reply;
    private LinearLayout reply_bottom_layout;
    private RelativeLayout reply_box_layout;
    private RelativeLayout detail_title_bar_layout;
    /**
     * Non-null means the current article is in the user's collection. collect() inserts when it is
     * null and deletes otherwise, and only its presence matters for that choice, so
     * handleInsertCollection can store an empty instance.
     */
    protected NewsCollect mCollect;// 收藏信息
    protected View mReplyLayout;
    protected View mReplyLayoutRed;
    protected WebView voteWebView;
    protected ImageView mFavorite;
    protected ImageView mMore;
    private View share;
    private ImageView voice_img;
    private ImageView size_image;
    private TextView mDate;// 文章发布时间

    private TextView mSource;// 文章来源
    private TextView mClicks;// 文章浏览量
    private ImageView back_image;
    private ImageView share_image;
    private TextView title;
    private ImageView title_back_img;
    private ImageView mBtn_Speak;//播放图标
    private ImageView mBtn_Speak_Anim;//播放动画
    protected TextView mTitle;// 文章标题
    protected TextView mVoiceTitle;// 语音标题
    /**
     * Current comment draft. Voice input inserts into it or appends to it, the reply callbacks
     * overwrite it, and setReplyDraft shows it in the reply box behind a draft prefix.
     */
    protected String mDefaultReply = "";// 默认回复
    /**
     * Text handed over for the danmu overlay. The reply callbacks set it just before they post
     * "send_danmu" on the EventBus.
     */
    public String mDanmuReply = "";// 弹幕回复
    protected TextView replyText;
    protected TextView replyTextRed;
    public View title_bar;
    /**
     * 点赞区域
     */
    private View mPraiseLayout;
    private TextView mPraiseText;
    private ImageView mPraiseImg;
    private ImageView praise_animation_view;
    private RelativeLayout mPraiseClickView;
    /**
     * 评论区域
     */
    private View mCommentReplyLayout;
    private MyListView reply_list;
    private TextView reply_more;
    private NewsReplyAdapter newsReplyAdapter;

    /**
     * 引导层
     */
    protected View mTutorialLayer;
    /**
     * 相关新闻
     */
    private View mRecommendLayout;
    private View view_news_recommend;
    private View view_reply_recommend;
    private MyRecommendListView news_recommend_list;
    private NewsRecommendAdapter recommendAdapter;
    private RelativeLayout mRecommendItem1;
    private TextView mRecommend1;
    /**
     * 分享区域
     */
    private View mShareLayout;
    private ImageView mShareToFriend;
    private ImageView mShareToWechat;
    private ImageView mShareToSina;
    private ImageView mShareToQQ;
    private TextView friend_tv;
    private TextView wechat_tv;
    private TextView sina_tv;
    private TextView qq_tv;
    /**
     * 促销
     */
    private View mPromotionLayout;
    private FrameLayout promotion_img_layout;
    private TextView mPromotionTitle;
    private ImageView mPromotionImg;
    private ImageView mPromotionType;

    /**
     * 关键词
     */
    private FlowLayout keywords_layout;
    /**
     * 评论框
     */
    private TextView mReplyTxt;
    private TextView mReplyBox;

    /**
     * 论坛帖子
     */
    private View mForumPostThreadLayout;
    private View mForumPostReplyLayout;
    private ImageView forum_user_icon;
    private MyTextView forum_user_name;
    private MyTextView forum_user_tag;
    private MyTextView forum_user_name_bg;
    private LinearLayout forum_check_origin;
    private RelativeLayout forum_user_title_view;
    private LinearLayout moreReply;

    /**
     * Result channel for the single-file chooser overloads, which use request code 0x211.
     * openFileChooser refuses a new request while this is non-null, and onActivityResult clears it
     * after delivering.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Result channel for onShowFileChooser, which uses request code 0x212. onActivityResult sends
     * it the picked Uri or an empty array and then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * 分享文案
     */
    private String mShareToWXFriendTitle;
    private String mShareToWXFriendDescr;
    private String mShareToWXCircleTitle;
    private String mShareToSinaDescr;
    /**
     * QQ
     */
    private String mShareToQQTitle;

    /**
     * Loaded article. initReplyData, updateKeyWordsData, updatePraiseView, updateComment and
     * updatePromotionType read it without a null check, so it must be assigned before any of them
     * is called.
     */
    protected ContentDetailVo mContent;
    /**
     * Article id as text. handleGetAllCollection parses it with Integer.valueOf, so it must hold a
     * decimal integer by then. The share methods skip the share upload while it is empty.
     */
    private String mContentId = "";
    /**
     * Target edge length in pixels, passed to ShareImgUtils when loadShareIcon fetches the share
     * thumbnail.
     */
    private static final int SHARE_BITMAP_WIDTH = 163;
    private static final int SHARE_BITMAP_HEIGHT = 163;
    /**
     * Share thumbnail, filled on a worker thread by loadShareIcon. getBitmap returns it only while
     * it exists, is not recycled and the article still has a share icon URL.
     */
    public Bitmap mShare_Bitmap;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Handler on the "BaseNewsActivity" HandlerThread started in onCreate. mScreenShotObserver is
     * built on it so that its media-store query runs off the main thread.
     */
    protected Handler mAsyncHandler;
    private ContentObserver mScreenShotObserver;
    /**
     * In-flight Volley request for the ad picture. updatePromotion cancels it before starting
     * another, so a late reply cannot overwrite a newer one.
     */
    public com.android.volley.toolbox.ImageLoader.ImageContainer mAdImageRequest;
    /**
     * In-flight Volley request for the ad type badge, cancelled the same way by
     * updatePromotionType.
     */
    public com.android.volley.toolbox.ImageLoader.ImageContainer mAdTypeImageRequest;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Swipe thresholds for initFinishGesture, and onCreate overwrites the first two from the
     * display. On a 1080 x 1920 screen the horizontal minimum becomes 1080 / 8 = 135 px and the
     * vertical maximum becomes 1920 / 9 = 213 px, using integer division. The velocity floor keeps
     * its value of 20.
     */
    protected int mHorizontalMinDistance = 100;// 最小左右滑动距离
    protected int mVerticalMaxDistance = 55;// 最大上下滑动距离
    protected int mMinVelocity = 20;// 最小滑动速度
    /**
     * Channel code of the share being sent, for example "SHARE_WB". Each share method sets it per
     * channel, uploads it together with mShareMode, and then resets it to "".
     */
    private String mShareType = null;
    /**
     * Share mode sent with every share upload. It stays "CONTENT" unless a subclass calls
     * setShareMode.
     */
    private String mShareMode = "CONTENT";
    protected ObservableScrollView mScrollView;
    /**
     * Passed negated to UIHelper.getWebViewClient in updateContent. Subclasses set it through
     * setVoiceContent.
     */
    private boolean mIsVoiceContent = false;
    private TimerTask timerTask;
    /**
     * Finger spacing at the start of the current pinch, or at its last size step. The mWebView
     * touch listener compares new spacings against it.
     */
    private float oldDist;
    /**
     * Cursor position for voice input. It is kept across a permission request so
     * onRequestPermissionsResult can reopen the dialog at the same place, and -1 means append at
     * the end.
     */
    int mInsertPosition = -1;

    public int mIsCollect = 0; //是否被收藏

    /**
     * Built on the main thread together with the activity, so handleMessage runs on the UI thread.
     * Each case casts msg.obj to the request type that was started for that command, and codes
     * without a case are ignored. onDestroy empties its queue.
     */
    private Handler mBaseNewsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MelrarioCloudCommand.SHARE_CONTENT_LOG:
                    handleShareLog((MelrarioCloudShareLogRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.CONTENT_UP:
                    handlePraiseLog((MelrarioCloudContentDetailCreateUps) msg.obj);
                    break;
                case MelrarioCloudCommand.SET_CLICKS:
                    handleSetClicks((MelrarioCloudsetContentClickNumRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.COMPLETE_POINT_TASK:
                    handleCompleteTask((MelrarioCloudCompleteUserTaskRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.GET_COLLECTION_NEWS:
                    handleGetAllCollection((MelrarioCloudGetAllUserCollectionRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.INSERT_COLLECTION_NEWS:
                    handleInsertCollection((MelrarioCloudInsertUserCollectionRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.DELETE_COLLECTION_NEWS:
                    HandleDeleteCollection((MelrarioCloudDeleteUserCollectionRequest) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置分享方式
     *
     * @param mode
     */
    protected void setShareMode(String mode) {
        // The mode is sent with every later share upload from newsShare, showBottomShare and both
        // share variants.
        this.mShareMode = mode;
    }

    /**
     * 分享新闻上传日志
     *
     * @param request
     */
    private void handleShareLog(MelrarioCloudShareLogRequest request) {
        // Only a failed call is logged. A share log has no effect on the screen either way.
        if (!request.isOperationSuccess()) {
            L.i("upload news share log failed.");
        }
    }

    /**
     * 点赞上传日志
     *
     * @param request
     */
    private void handlePraiseLog(MelrarioCloudContentDetailCreateUps request) {
        // A praise counts only when the call succeeded and the server result is true. In that case
        // a point task of type 6 is started, and its reply reaches handleCompleteTask, which may
        // show a points toast. Both failure branches only log.
        if (request.isOperationSuccess()) {
            if (request.getResult()) {
                L.i("Praise upload Success");
                MelrarioCloudCompleteUserTaskRequest completeUserTaskRequest
                        = new MelrarioCloudCompleteUserTaskRequest(6);
                completeUserTaskRequest.setHandler(mBaseNewsHandler);
                new Thread(completeUserTaskRequest).start();
            } else {
                L.i("Praise upload failed.");
            }
        } else {
            L.i("Praise upload failed.");
        }
    }

    protected void handleGetAllCollection(MelrarioCloudGetAllUserCollectionRequest request) {
        // The loading dialog is closed before any check, so it goes away even when the request
        // failed.
        dismissLoadingDlg();
        if (request == null || !request.isOperationSuccess()) {
            L.e("获取新闻收藏列表失败");
            return;
        }

        List<UserCollectionVo> lCollectList = request.getResult();
        // The loop stops at the first entry carrying this article's id, rebuilds mCollect from it
        // and lights the favorite icon, binding the icon view first if initTitleBar has not. An
        // empty or null list resets the icon. A non-empty list without a match changes neither the
        // icon nor mCollect.
        if (lCollectList != null && !lCollectList.isEmpty()) {
            for (UserCollectionVo userCollectionVo : lCollectList) {
                // getContentId() is an Integer, so it is compared with the parsed mContentId:
                // "1024" matches an entry whose id is 1024. A non-numeric mContentId makes
                // Integer.valueOf throw here.
                if (userCollectionVo.getContentId().equals(Integer.valueOf(mContentId))) {
                    mCollect = new NewsCollect();
                    mCollect.setContentId(userCollectionVo.getContentId().toString());
                    mCollect.setContentType(userCollectionVo.getContentType());
                    mCollect.setTitle(userCollectionVo.getTitle());
                    mCollect.setTitleImg(userCollectionVo.getTitleImg());

                    if (mFavorite != null) {
                        mFavorite.setImageResource(R.drawable.icon_collect_focus_4);
                    } else {
                        mFavorite = (ImageView) findViewById(R.id.favorite);
                        mFavorite.setImageResource(R.drawable.icon_collect_focus_4);
                    }
                    break;
                }
            }
        } else {
            if (mFavorite != null) {
                mFavorite.setImageResource(R.drawable.icon_collect_normal);
            }
        }
    }

    /**
     * 添加收藏的异步回调处理
     *
     * @param request 请求对象
     */
    protected void handleInsertCollection(MelrarioCloudInsertUserCollectionRequest request) {
        // A missing request, a failed call and a false result all end with the same failure toast.
        // Only a true result marks the article as collected.
        if (request == null || !request.isOperationSuccess()) {
            T.showShort(AppContext.getInstance(), "收藏失败，请重试", 0);
            return;
        }
        boolean result = request.getResult();
        if (result) {
            // An empty NewsCollect is enough, because collect() only tests mCollect for null to
            // choose between insert and delete.
            mCollect = new NewsCollect();
            mFavorite.setImageResource(R.drawable.icon_collect_focus_4);
            T.showShort(AppContext.getInstance(), "收藏成功", 1);
        } else {
            T.showShort(AppContext.getInstance(), "收藏失败，请重试", 0);
        }
    }

    protected void HandleDeleteCollection(MelrarioCloudDeleteUserCollectionRequest request) {
        // Mirror of handleInsertCollection. Only a successful call with a true result clears
        // mCollect, so the next collect() inserts again.
        if (request == null || !request.isOperationSuccess()) {
            T.showShort(AppContext.getInstance(), "取消收藏失败", 0);
            return;
        }
        boolean result = request.getResult();
        if (result) {
            mCollect = null;
            mFavorite.setImageResource(R.drawable.icon_collect_normal);
            T.showShort(AppContext.getInstance(), "取消收藏", 2);
        } else {
            T.showShort(AppContext.getInstance(), "取消收藏失败", 0);
        }
    }

    private void handleCompleteTask(MelrarioCloudCompleteUserTaskRequest request) {
        // A toast appears only when the call succeeded and the point flag is 1. Types 3, 5 and 6
        // are the tasks this class starts (reading timer, share success and praise), and any other
        // type is ignored.
        boolean success = request.isOperationSuccess();
        if (success && request.getPointFlag() == 1) {
            int type = request.getPointType();
            switch (type) {
                case 3:
                    T.showCompleteTaskToast(this, 3, request.getPointNum());
                    break;
                case 5:
                    T.showCompleteTaskToast(this, 5, request.getPointNum());
                    break;
                case 6:
                    T.showCompleteTaskToast(this, 6, request.getPointNum());
                    break;
            }
        }
    }

    private void handleSetClicks(MelrarioCloudsetContentClickNumRequest request) {
        // On success the loading dialog closes and, when mSetClicks holds a count of zero or more,
        // the views label is rewritten with it and that count becomes the new mOldClicks. On
        // failure the dialog closes and a permission toast shows.
        if (request.isOperationSuccess()) {
            dismissLoadingDlg();

            T.show(this, "浏览量更新完成", 0, 1);
            if (mSetClicks != null && mClicks != null) {
                if (mSetClicks >= 0) {
                    mClicks.setText("浏览量:" + StringUtils.CountByCommentCount(mSetClicks));
                    mOldClicks = mSetClicks;
                }
            }
        } else {
            dismissLoadingDlg();
            T.show(this, "权限异常", 0, 2);
        }
    }

    // 全屏视图
    private View customView;
    // 全屏视图容器
    private FrameLayout fullscreenContainer;
    // 全屏视图回调
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending view count to display after a successful click update, followed by the count
     * currently displayed, which is set here and in updateTitle.
     */
    private Integer mSetClicks;
    private Integer mOldClicks;

    protected void setContentId(String contentId) {
        mContentId = contentId;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window uses a 32-bit pixel format. The title feature request that follows takes
        // effect only before a content view is set, so subclasses set their layout after this
        // method returns.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // isNight is read from preferences and later decides the title bar colors, share label
        // colors, window brightness and the HTML styles. The EventBus registration below makes
        // onEventMainThread receive posted strings on the main thread, and onDestroy unregisters
        // it.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);

        //注册eventBus
        EventBus.getDefault().register(this);

        //获取屏幕信息
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // The swipe thresholds scale with the screen; the field defaults carry a worked example.
        mHorizontalMinDistance = mScreenWidth / 8;
        mVerticalMaxDistance = mScreenHeight / 9;

        //异步线程
        HandlerThread mAsyncThread = new HandlerThread("BaseNewsActivity");
        // The thread is started before its looper is taken, because getLooper on a thread that has
        // not started returns null.
        mAsyncThread.start();
        // The screenshot observer built on this handler is only created here. onResume registers
        // it on the external images URI and onPause unregisters it, so screenshots are noticed
        // only while this screen is in front.
        mAsyncHandler = new Handler(mAsyncThread.getLooper());
        //截屏监听，在异步线程查询
        mScreenShotObserver = new ContentObserver(mAsyncHandler) {
            @Override
            public void onChange(boolean selfChange) {
                handleScreenShot();
            }
        };
        //初始字体大小
        web_Size_Stype = (Integer) SPUtils.get(AppContext.getInstance(), "text_size_type", 2);
        //注册监听屏幕亮度
        getContentResolver()
                .registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, BrightnessMode);

        // The same brightness observer watches both the brightness value and the brightness mode,
        // and onDestroy unregisters it once for both. The starting font size type read just above
        // defaults to 2; the pinch handler steps it and setTextSizeType persists it.
        getContentResolver()
                .registerContentObserver(Settings.System.getUriFor("screen_brightness_mode"), true, BrightnessMode);

    }

    public void stopAutoBrightness() {
        // Writes the system-wide setting, not a window attribute. putInt throws a
        // SecurityException unless the app may write system settings.
        Settings.System.putInt(getContentResolver(), "screen_brightness_mode",
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    private boolean isTimeVaild(long dateTaken) {
        // Times are compared in whole seconds because DATE_ADDED is stored in seconds, and the
        // check passes only when the difference is 0. With the current time at 1000 s, an image
        // added at 1000 passes and one added at 999 does not.
        long currentTime = System.currentTimeMillis() / 1000;
        return Math.abs(currentTime - dateTaken) < 1;
    }

    /**
     * 查相册里最新的一张图片，是刚截的屏就弹出截屏分享
     */
    private void handleScreenShot() {
        try {
            // Only the first row of the query matters, since sorting by DATE_ADDED descending
            // makes it the most recently added image.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTIONS,
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                // The newest image must both look like a screenshot by its path and have been
                // added within the current second. The decode runs on this worker thread, and only
                // the dialog is posted to the UI thread.
                if (checkScreenShot(data, dateTaken) && isTimeVaild(dateAdded)) {
                    final Bitmap bitmap = BitmapFactory.decodeFile(data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog gets the article's share URL, or null while no article is
                            // loaded.
                            new ScreenShotDialog(BaseNewsActivity.this, bitmap, mContent == null ? null : mContent.getShareUrl());
                        }
                    });
                }
            }
            // The cursor is closed on every path that does not throw.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, such as a denied storage permission or a null path, is logged and the
            // change notification is dropped.
            L.e(TAG, "handleScreenShot: " + e.getMessage());
        }
    }

    private boolean checkScreenShot(String data, long dateTaken) {
        // Lower-casing first makes the match case-insensitive, so "Screen_Capture.jpg" matches
        // "screen_capture". A null path throws here and is caught in handleScreenShot.
        data = data.toLowerCase();
        for (String keyWord : KEYWORDS) {
            if (data.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    /*
     *@desc  根据日夜间模式设置屏幕亮度
     */
    public void updateDayAndNight() {
        // Rereads the night flag so that a change made elsewhere takes effect. Passing 1 dims the
        // window; passing 0 hands brightness back to the system.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        if (isNight) {
            setAppScreenBrightness(1);
        } else {
            setAppScreenBrightness(0);
        }
    }

    /*
     *@desc  获取系统亮度保存起来
     */
    public void getScreenBrightness() {
        // Stays 0 when the setting cannot be read. setAppScreenBrightness treats a stored 0 as
        // unusable and leaves the window brightness alone in night mode.
        int screenBrightness = 0;
        ContentResolver contentResolver = this.getContentResolver();
        try {
            screenBrightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {

        }
        // Saved under "ScreenBrightness" on the 0 to 255 scale, so setAppScreenBrightness can
        // derive the night value from it.
        SPUtils.put(this, "ScreenBrightness", screenBrightness);
        L.i("ScreenBrightness", screenBrightness + "手机默认亮度");
    }

    /**
     * 初始化标题栏
     *
     * @param contentId
     */
    protected void initTitleBar(String contentId) {
        // The id is stored before anything else because handleGetAllCollection compares against it
        // when the reply arrives.
        mContentId = contentId;
        // initTitleBar() resets the favorite icon to its normal state, so it must run before the
        // collection request is sent. The reply then sets the focused icon if the article is
        // collected.
        initTitleBar();
        // 查询收藏
        User user = Config.getInstance().getUser(this);

        // The collection lookup is sent only for a logged-in user whose id is neither null nor the
        // literal text "null".
        boolean isLogin = (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
        if (!isLogin) {
            return;
        }
        if (user == null || user.getUserId() == null || "null".equals(user.getUserId())) {
            return;
        }
        MelrarioCloudGetAllUserCollectionRequest request = new MelrarioCloudGetAllUserCollectionRequest();
        request.setHandler(mBaseNewsHandler);
        new Thread(request).start();
    }

    /**
     * Binds the bottom bar. Each button is wired only if the layout has it, so subclasses may omit
     * any of them. The voice button passes -1, which appends the recognized text to the draft.
     */
    public void initBottomLayout() {

        reply_box_layout = (RelativeLayout) findViewById(R.id.reply_box_layout);
        button_bottom = (LinearLayout) findViewById(R.id.button_bottom);
        detail_bottom_reply = (LinearLayout) findViewById(R.id.detail_bottom_reply);
        reply_bottom_layout = (LinearLayout) findViewById(R.id.reply_bottom_layout);

        mReplyTxt = (TextView) findViewById(R.id.reply_list_activity);
        mReplyBox = (TextView) findViewById(R.id.reply_box);
        voice_img = (ImageView) findViewById(R.id.voice_img);
        if (voice_img != null) {
            voice_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    checkVoice(-1);
                }
            });
        }
        mMore = (ImageView) findViewById(R.id.more);
        //更多
        if (mMore != null) {
            mMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBottomMoreMenuDialog();
                }
            });
        }

        share = findViewById(R.id.share);
        if (share != null) {
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomShare();

                }
            });
        }
        share_image = (ImageView) findViewById(R.id.share_image);
    }

    /**
     * 检测语音权限是否打开
     */
    public void checkVoice(int insertPosition) {
        // The position is stored before the permission check so that the permission callback can
        // reuse it.
        mInsertPosition = insertPosition;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            //有麦克风录音的权限
            showSpeedDialog(insertPosition);
        } else {
            // Below API 23 nothing is requested, since permissions are granted at install there
            // and the check above normally passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 0x2005 is the request code that onRequestPermissionsResult looks for.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0x2005);
            }
        }

    }

    /**
     * 语音输入实现
     */
    public void showSpeedDialog(final int insertPosition) {
        // When recognition returns text, the draft is updated and the reply editor opens with it,
        // so speaking leads straight to a filled comment box.
        SpeedDialog speedDialog = new SpeedDialog(BaseNewsActivity.this);
        speedDialog.setOnCallBack(new SpeedDialog.CallBack() {
            @Override
            public void onCallBack(String speedValue) {
                try {

                    String result = speedValue;
                    // An empty or null recognition result leaves the draft unchanged and opens
                    // nothing.
                    if (result == null || result.equals("")) {
                        // 如果未识别到内容、则不进行任何操作
                        return;
                    }
                    // With a position, the text is inserted there: draft "abcd", position 2 and
                    // text "XY" give "abXYcd". A position past the end makes insert throw; the
                    // catch below absorbs it and no editor opens.
                    if (insertPosition != -1) {
                        StringBuffer buffer = new StringBuffer(mDefaultReply);
                        int position = insertPosition;
                        mDefaultReply = buffer.insert(position, result).toString();
                    } else {
                        mDefaultReply = mDefaultReply + result;
                    }
                    // The steps from here match the reply box click in initCommentView: a user and
                    // a comment model are both required before NewsReplyHelper opens.
                    User user = Config.getInstance().getUser(BaseNewsActivity.this);
                    if (user == null) {
                        T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                                2);
                        return;
                    }
                    MobclickAgent.onEvent(BaseNewsActivity.this, "news_comment_submit");
                    CommentModel vo = buildNewsCommentVo(user);
                    if (vo == null) {
                        T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                                2);
                        return;
                    }
                    NewsReplyHelper helper = new NewsReplyHelper(BaseNewsActivity.this, vo,
                            mDefaultReply);
                    helper.setCallback(mNewsReplyCallback);
                    helper.init();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The two arrays are parallel, so grantResults[i] is the answer for permissions[i]. Only
        // the microphone entry is acted on.
        if (requestCode == 0x2005) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    String item = permissions[i];
                    int result = grantResults[i];
                    if (Manifest.permission.RECORD_AUDIO.equals(item)) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            // Reopens voice input at the position saved by checkVoice.
                            showSpeedDialog(mInsertPosition);
                        } else {
                            T.show(BaseNewsActivity.this, "没有授权，无法使用", 1);
                        }

                    }
                }
            }
        }
    }

    protected void initTitleBar() {
        // Rereads the night flag because this method can run before or after other init methods
        // that also read it.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        // Everything in this block shares one try. A view missing from a subclass layout, such as
        // news_reply, therefore stops the remaining wiring in the block, while the title bar
        // styling after the catch still runs.
        try {
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {//返回按钮
                @Override
                public void onClick(View v) {
                    //退出
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // The keyboard is hidden before finishing so that it does not stay on
                        // screen over the previous activity.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    finish();
                }
            });

            // Both comment count badges start hidden. updateComment shows the normal one when
            // comments are allowed.
            mReplyLayout = findViewById(R.id.news_reply);
            mReplyLayout.setVisibility(View.GONE);
            mReplyLayoutRed = findViewById(R.id.news_reply_red);
            mReplyLayoutRed.setVisibility(View.GONE);

            back_image = (ImageView) findViewById(R.id.back_image);
            title = (TextView) findViewById(com.ms.banner.R.id.title);
            title_back_img = (ImageView) findViewById(R.id.title_back_img);
            if (title_back_img != null && isNight) {
                title_back_img.setImageResource(R.drawable.icon_back_night_normal);
            }
            if (title != null) {
                if (isNight) {
                    title.setTextColor(0xFF7E7E7E);
                } else {
                    title.setTextColor(Color.WHITE);
                }
            }

            detail_title_bar_layout = (RelativeLayout) findViewById(R.id.detail_title_bar_layout);

            mFavorite = (ImageView) findViewById(R.id.favorite);
            if (mFavorite != null) {
                mFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user goes straight to the login screen without calling
                        // collect().
                        boolean isLogin = (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                        if (!isLogin) {
                            Bundle bundle = new Bundle();
                            IntentSelector.openActivity(BaseNewsActivity.this,
                                    UserLoginActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                            return;
                        } else {
                            collect();
                        }
                    }
                });
            }

            RelativeLayout text_size = (RelativeLayout) findViewById(R.id.text_size_icon);//大字样式选取
            if (text_size != null) {
                text_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks video as paused before opening the text size dialog, as the share
                        // and more menus also do.
                        setVideoPause(true);
                        new TextSizeDialog(BaseNewsActivity.this);

                    }
                });
                size_image = (ImageView) findViewById(R.id.size_image);
            }
            initLogo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.title_bar = findViewById(R.id.title_bar);
        if (isNight) {
            if (title_bar != null) {
                this.title_bar.setBackgroundResource(R.drawable.main_news_header_bg_night);
            }
        } else {
            if (title_bar != null) {
                this.title_bar.setBackgroundResource(R.drawable.img_top);
            }
        }
        // When the layout has all four title bar views, the bar is forced into its transparent
        // style and the favorite icon is set back to normal; the collection reply may light the
        // icon again later.
        if (back_image != null && share_image != null && mFavorite != null && detail_title_bar_layout != null) {
            back_image.setImageResource(R.drawable.btn_back_detail);
            share_image.setImageResource(R.drawable.btn_share_detail_white);
            mFavorite.setImageResource(R.drawable.icon_collect_normal);
            detail_title_bar_layout.setBackgroundResource(R.color.transparent);
            if (size_image != null) {
                size_image.setImageResource(R.drawable.icon_font_top);
            }
        }
    }

    protected void initLogo() {
        try {
            //logo 图片 加载
            String areaLogo = Config.getInstance().getAreaLogo();
            if (areaLogo != null && !TextUtils.isEmpty(areaLogo)) {
                // The logo URL is rewritten by cutting at the first ".png" and appending "_w.png",
                // so "area/logo.png" becomes "area/logo_w.png". A URL without ".png" makes
                // substring throw with index -1, and the catch keeps the default logo.
                areaLogo = areaLogo.substring(0, areaLogo.indexOf(".png"));
                L.i(areaLogo);
                RequestManager.loadImage(ImageUrlUtils.getValidImageUrl(areaLogo) + "_w.png",
                        RequestManager.getImageListener((ImageView) findViewById(R.id.logo),
                                Options.getDefaultLogo(),
                                Options.getDefaultLogo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initTitleView() {
        // Day colors are applied below whatever the night flag says.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        detail_title_layout = (LinearLayout) findViewById(R.id.detail_title_layout);
        mDate = (TextView) findViewById(R.id.date);
        mSource = (TextView) findViewById(R.id.source);
        mClicks = (TextView) findViewById(R.id.clicks);
        mBtn_Speak = (ImageView) findViewById(R.id.btn_speak);
        mBtn_Speak_Anim = (ImageView) findViewById(R.id.btn_speak_anim);

        // These locals shadow the fields of the same names, so the title bar fields are not
        // changed here. The local layout is looked up by a different id, and as a FrameLayout.
        FrameLayout detail_title_bar_layout = (FrameLayout) findViewById(R.id.news_detail_layout);
        View title_bar = findViewById(R.id.news_title_bar_mask);
        mTitle = (TextView) findViewById(R.id.content_title);
        mTitle.setTypeface(AppUtils.getTypeface(this, Typeface.BOLD));
        // The title size follows the stored font size type, which is 2 when unset.
        int size = (Integer) SPUtils.get(BaseNewsActivity.this, "text_size_type", 2);
        mDate.setTextColor(0xFF9D9D9D);
        mSource.setTextColor(0xFF98989E);
        mClicks.setTextColor(0xFF98989E);
        mTitle.setTextColor(0xFF0C0C0C);
        detail_title_layout.setBackgroundResource(R.color.news_detail_background_color);
        if (title_bar != null) {
            title_bar.setBackgroundResource(R.color.coclor_dddddd);
        }
        if (detail_title_bar_layout != null) {
            detail_title_bar_layout.setBackgroundResource(R.color.news_detail_background_color);
        }

        //根据设置修改标题字体
        setNewsTitleSize(size);
    }

    /**
     * 设置新闻标题大小
     */
    public void setNewsTitleSize(int size) {
        // Types 1 to 4 pick the matching integer resource in sp, and any other value leaves the
        // current size. The voice title is sized whether or not the main title exists.
        if (mVoiceTitle != null) {
            if (size == 1) {
                mVoiceTitle.setTextSize(getResources().getInteger(R.integer.news_title_size1));
            } else if (size == 2) {
                mVoiceTitle.setTextSize(getResources().getInteger(R.integer.news_title_size2));
            } else if (size == 3) {
                mVoiceTitle.setTextSize(getResources().getInteger(R.integer.news_title_size3));
            } else if (size == 4) {
                mVoiceTitle.setTextSize(getResources().getInteger(R.integer.news_title_size4));
            }

        }
        if (mTitle == null) {
            return;
        }
        if (size == 1) {
            mTitle.setTextSize(getResources().getInteger(R.integer.news_title_size1));
        } else if (size == 2) {
            mTitle.setTextSize(getResources().getInteger(R.integer.news_title_size2));
        } else if (size == 3) {
            mTitle.setTextSize(getResources().getInteger(R.integer.news_title_size3));
        } else if (size == 4) {
            mTitle.setTextSize(getResources().getInteger(R.integer.news_title_size4));
        }
    }

    protected void initContentView() {

        // 获取系统默认的CookieManager对象
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are allowed, including for file scheme URLs, before the WebView is set up.
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();

        // JavaScript is enabled below and must stay on: setTextSizeType, the voice button and
        // DetailWebInterface all call page functions through javascript: URLs.
        mWebView = (WebView) findViewById(R.id.webview);

        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);//启用或禁用文档缓存
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDefaultFontSize(15);
        mWebView.getSettings().setSansSerifFontFamily("sans-serif");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);   //设置是否显示垂直 滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//
        mWebView.setVerticalScrollbarOverlay(false); //指定垂直滚动条 是否 覆盖
        mWebView.setHorizontalScrollbarOverlay(false); //指定水平滚动条是否覆盖

        //双指缩放调整字体大小
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            // A pinch changes the font size type instead of zooming. mode counts fingers:
            // ACTION_DOWN sets 1, each extra finger adds 1 and records the spacing, each lifted
            // finger subtracts 1, and ACTION_UP resets it to 0. On a move with two or more
            // fingers, a spacing change of more than 200 px steps the type by one within 1 to 4
            // and sets mode to -1, so further steps wait for a fresh gesture. Example: fingers
            // placed 300 px apart and spread to 520 px step type 2 to 3.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With two or more fingers the parent is asked not to intercept, so the scroll
                // container does not take the pinch as a scroll.
                if (event.getPointerCount() >= 2) {
                    mWebView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        //event.getPointerCount大于1，也就是有多个手指
                        oldDist = spacing(event);
                        mode += 1;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode -= 1;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mode = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode >= 2) {
                            if (event.getPointerCount() >= 2) {
                                float newDist = spacing(event);
                                if (newDist > oldDist + 200) {
                                    web_Size_Stype += 1;
                                    if (web_Size_Stype > 4) {
                                        web_Size_Stype = 4;
                                    }
                                    setTextSizeType(web_Size_Stype);
                                    mode = -1;
                                    oldDist = newDist;
                                }
                                if (newDist < oldDist - 200) {
                                    web_Size_Stype -= 1;
                                    if (web_Size_Stype < 1) {
                                        web_Size_Stype = 1;
                                    }
                                    setTextSizeType(web_Size_Stype);
                                    mode = -1;
                                    oldDist = newDist;
                                }
                                Log.i("Size", "" + web_Size_Stype);
                            }
                        }
                        break;
                }

                // Returning false lets the WebView handle the event as well, so scrolling and taps
                // keep working.
                return false;
            }
        });
        //专题调查
        voteWebView = (WebView) findViewById(R.id.vote_webview);
        // The vote view is optional. Only subclasses whose layout contains it get the settings
        // below.
        if (null != voteWebView) {
            voteWebView.getSettings().setJavaScriptEnabled(true);
            WebViewUtils.addverifyWebInterface(voteWebView, this);
            voteWebView.getSettings().setSupportZoom(true);
            voteWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            voteWebView.getSettings().setDefaultFontSize(15);
            voteWebView.getSettings().setSansSerifFontFamily("sans-serif");
            voteWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            voteWebView.setVerticalScrollBarEnabled(false);   //设置是否显示垂直 滚动条
            voteWebView.setHorizontalScrollBarEnabled(false);//
            voteWebView.setVerticalScrollbarOverlay(false); //指定垂直滚动条是否有叠加样式
            voteWebView.setHorizontalScrollbarOverlay(false);

            //缓存
            voteWebView.getSettings().setDomStorageEnabled(true);//启用或禁用文档缓存
            String cacheDirPath;
            // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes.
            voteWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
            try {
                // Caching in the app cache directory stays on unless the "h5_cache_flag"
                // preference has been set to false. A failure while reading the preference is only
                // logged.
                boolean isDownloadSMSWithSystem = (Boolean) SPUtils.get(
                        AppContext.getInstance(), "h5_cache_flag",
                        true);
                if (isDownloadSMSWithSystem) {
                    //设置缓存路径
                    cacheDirPath = AppContext.getInstance().
                            getApplicationContext().
                            getCacheDir().
                            getAbsolutePath();
                    voteWebView.getSettings().setAppCachePath(cacheDirPath);
                    //设置可以访问文件
                    voteWebView.getSettings().setAllowFileAccess(true);
                    //设置缓存可用
                    voteWebView.getSettings().setAppCacheEnabled(true);
                }
            } catch (Exception e) {
                //异常
                L.i(e.toString());
            }
            // 5.0以上开启混合模式加载
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21, lets a secure page load insecure sub-resources in the platform's
                // compatibility mode.
                voteWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            voteWebView.setWebViewClient(new WebViewClient() {
                // Certificate errors cancel the load, so a page with an invalid certificate does
                // not show in the vote view.
                @Override
                public void onReceivedSslError(WebView view,
                                               final SslErrorHandler handler, SslError error) {
                    //证书错误时取消加载
                    handler.cancel();
                }
            });
            // The vote view's chrome client holds mLoadListener, which schedules onLoadCompleted
            // 500 ms after it is invoked.
            voteWebView.setWebChromeClient(new MyWebChromeClient(mLoadListener));
        }

        // The main WebView's client wraps no other client, so progress goes no further. It passes
        // titles to the activity and handles file choosing and full-screen video.
        mWebView.setWebChromeClient(new WebChromeClientIndicator(this, mWebView, null));
    }

    // 两点的距离
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers. Differences of 300 px and 400 px give 500 px.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Current font size type, from 1 to 4, shared by the pinch handler and onCreate.
     */
    private int web_Size_Stype;
    /**
     * Finger count of the current gesture, or -1 after a size step; the mWebView touch listener
     * shows how it changes.
     */
    private int mode = 0;

    public void setTextSizeType(int web_Size_Stype) {
        //修改字样大小
        //H5页面字样WebView字样也进行大小设定
        SPUtils.put(AppContext.getInstance(), "text_size_type", web_Size_Stype);

        // The type is stored first, so even a value outside 1 to 4 is persisted, although none of
        // these branches runs for it. Each branch calls the page's setFontSize with the type,
        // adding a true flag when the sub_text_size resource exceeds 16. It then resizes the
        // native title and shows a toast naming the size.
        if (web_Size_Stype == 1) {
            if (getResources().getInteger(
                    R.integer.sub_text_size) > 16) {
                mWebView.loadUrl("javascript:setFontSize(1,true)");
            } else {
                mWebView.loadUrl("javascript:setFontSize(1)");
            }
            setNewsTitleSize(1);
            T.showShort(BaseNewsActivity.this, "小号字体", 3);

        } else if (web_Size_Stype == 2) {
            if (getResources().getInteger(
                    R.integer.sub_text_size) > 16) {
                mWebView.loadUrl("javascript:setFontSize(2,true)");
            } else {
                mWebView.loadUrl("javascript:setFontSize(2)");
            }
            setNewsTitleSize(2);
            T.showShort(BaseNewsActivity.this, "标准字体", 3);

        } else if (web_Size_Stype == 3) {
            if (getResources().getInteger(
                    R.integer.sub_text_size) > 16) {
                mWebView.loadUrl("javascript:setFontSize(3,true)");
            } else {
                mWebView.loadUrl("javascript:setFontSize(3)");
            }
            setNewsTitleSize(3);
            T.showShort(BaseNewsActivity.this, "大号字体", 3);

        } else if (web_Size_Stype == 4) {
            if (getResources().getInteger(
                    R.integer.sub_text_size) > 16) {
                mWebView.loadUrl("javascript:setFontSize(4,true)");
            } else {
                mWebView.loadUrl("javascript:setFontSize(4)");
            }
            setNewsTitleSize(4);
            T.showShort(BaseNewsActivity.this, "超大字体", 3);
        }
    }

    /**
     * Binds the hot comment area and hides it; initReplyData decides later whether to show it.
     */
    protected void initReplyView() {
        // 评论内容
        mCommentReplyLayout = findViewById(R.id.reply_newscontent_layout);
        view_reply_recommend = findViewById(R.id.view_reply_recommend);
        reply_list = (MyListView) findViewById(R.id.reply_list);
        reply_more = (TextView) findViewById(R.id.reply_more);
        //视图日间、夜间主题

        view_reply_recommend.setBackgroundResource(R.color.item_hot_background_color_bg);
        reply_more.setBackgroundResource(R.drawable.bg_news_reply_more);
        mCommentReplyLayout.setBackgroundResource(R.color.white);
        mCommentReplyLayout.setVisibility(View.GONE);
    }

    //根据返回的热评
    protected void initReplyData() {
        // Hot comments show only when comment control is 1 and the article carries at least one
        // comment. Otherwise the area stays hidden.
        Integer commentControl = mContent.getCommentControl();
        if (commentControl != null && 1 == commentControl) {
            List<CommentVo> list = mContent.getCommentVoList();
            if (list != null && list.size() > 0) {
                mCommentReplyLayout.setVisibility(View.VISIBLE);
                newsReplyAdapter = new NewsReplyAdapter(this, list);
                reply_list.setAdapter(newsReplyAdapter);
                reply_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Bundle bundle = new Bundle();
                        // The whole article is passed to the comment list screen under the
                        // "news_detail" key.
                        bundle.putSerializable("news_detail", mContent);
                        IntentSelector.openActivity(BaseNewsActivity.this,
                                NewsCommentListActivity.class, bundle, 0,
                                IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    }
                });
            } else {
                mCommentReplyLayout.setVisibility(View.GONE);
            }
        } else {
            mCommentReplyLayout.setVisibility(View.GONE);
        }
    }

    protected void initKeyWordsView() {
        keywords_layout = (FlowLayout) findViewById(R.id.keywords);
    }

    protected void updateKeyWordsData() {
        // mContent is read before the layout check, so it must be set even when the layout has no
        // keywords view.
        List<String> list = mContent.getKeywords();
        if (keywords_layout == null) return;
        if (list != null && list.size() > 0) {
            // One params object with 22 px right and bottom margins is shared by every chip. Old
            // chips are removed first so that repeated calls do not duplicate them.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.rightMargin = 22;
            layout.bottomMargin = 22;
            if (keywords_layout != null) {
                keywords_layout.removeAllViews();
            }
            for (int len = 0; len < list.size(); len++) {
                final TextView tv = new TextView(BaseNewsActivity.this);
                tv.setPadding(28, 22, 28, 22);
                tv.setText(list.get(len));
                tv.setTextColor(getResources()
                        .getColor(R.color.keyword_text_color));
                tv.setTextSize(getResources().getInteger(
                        R.integer.cy_text_size_14));
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.keywords_selector);
                tv.setLayoutParams(layout);
                // Each chip opens KeyWordsActivity with its own text.
                initEvents(tv);
                keywords_layout.addView(tv, layout);
            }
        }
    }

    private void initEvents(final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The text is read at tap time, so it reflects the chip's current label.
                bundle.putString("keywords", tv.getText().toString());
                IntentSelector.openActivity(BaseNewsActivity.this,
                        KeyWordsActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
    }

    protected void initPraiseView() {
        mPraiseLayout = findViewById(R.id.news_praise_layout);
        mPraiseText = (TextView) findViewById(R.id.praise_tx);
        mPraiseImg = (ImageView) findViewById(R.id.praise_img);
        mPraiseClickView = (RelativeLayout) findViewById(R.id.praise_click_view);
        praise_animation_view = (ImageView) findViewById(R.id.praise_animation_view);
        // Hidden until updatePraiseView decides from the article's comment control and up count.
        mPraiseLayout.setVisibility(View.GONE);
    }

    /**
     * Server up count shown before any tap. It stays 0 when the article has none.
     */
    private int praiseCount = 0;

    protected void updatePraiseView() {
        Integer commentControl = mContent.getCommentControl();
        final Integer starType = mContent.getStarType();
        // Visibility is decided twice: comment control 1 shows the area, but a missing up count
        // hides it again afterwards.
        if (commentControl != null && 1 == commentControl) {
            mPraiseLayout.setVisibility(View.VISIBLE);
        } else {
            mPraiseLayout.setVisibility(View.GONE);
        }
        // Whether this device already praised the article, kept per article under "praise" plus
        // the content id.
        boolean praise = (boolean) SPUtils.get(AppContext.getInstance(), "praise" + mContent.getContentId(), false);
        if (mContent.getUpCount() != null) {
            praiseCount = mContent.getUpCount();
        } else {
            mPraiseLayout.setVisibility(View.GONE);
        }

        String s = StringUtils.CountByCommentCount(praiseCount);
        mPraiseText.setText(s);
        mPraiseClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap the static icon hides while the new state is shown. The displayed count
                // becomes the server up count plus one, and the device flag is stored, so
                // reopening the article shows it as praised.
                mPraiseImg.setVisibility(View.GONE);
                // Star type 1 plays the heart animation and disables the button at once, so repeat
                // taps during the animation do nothing.
                if (starType != null && starType == 1) {
                    mPraiseText.setTextColor(0xFFD72007);
                    mPraiseClickView
                            .setBackgroundResource(R.drawable.detail_heart_heart_selected_bg);
                    mPraiseClickView.setClickable(false);
                    praise_animation_view.setVisibility(View.VISIBLE);
                    final AnimationDrawable animationDrawable = (AnimationDrawable) praise_animation_view.getBackground();
                    animationDrawable.start();
                    //累计所有帧的时长，动画结束后更新点赞状态
                    int duration = 0;
                    // The wait is the sum of all frame durations, so the final state appears when
                    // the animation ends: ten frames of 50 ms give 500 ms.
                    for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                        duration += animationDrawable.getDuration(i);
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationDrawable.stop();
                            praise_animation_view.setVisibility(View.GONE);
                            mPraiseImg.setBackgroundResource(R.drawable.icon_heart_focus);
                            mPraiseImg.setVisibility(View.VISIBLE);

                            String s = StringUtils.CountByCommentCount(mContent.getUpCount() + 1);
                            mPraiseText.setText(s);
                            initPraiseImg(starType, true);
                            SPUtils.put(AppContext.getInstance(), "praise" + mContent.getContentId(), true);
                        }
                    }, duration);
                } else {
                    // Other star types switch state immediately, without animation.
                    mPraiseImg.setVisibility(View.VISIBLE);
                    String s = StringUtils.CountByCommentCount(mContent.getUpCount() + 1);
                    mPraiseText.setText(s);
                    initPraiseImg(starType, true);
                    SPUtils.put(AppContext.getInstance(), "praise" + mContent.getContentId(), true);
                }
                // The praise request is sent at tap time on both paths. Its reply reaches
                // handlePraiseLog, which may start the points task.
                MelrarioCloudContentDetailCreateUps r
                        = new MelrarioCloudContentDetailCreateUps(mContent.getContentId(), "news");
                r.setHandler(mBaseNewsHandler);
                new Thread(r).start();

            }
        });

        // Sets the icon for the stored state. An article already praised gets a button that cannot
        // be clicked.
        initPraiseImg(starType, praise);

    }

    public void initPraiseImg(Integer starType, boolean praise) {
        // Type 1 uses heart images and also colors the count and the frame; type 2 uses hand
        // images. In both, a praised state disables the button. A null type or any other type
        // changes nothing.
        if (starType != null) {
            switch (starType) {
                case 1:
                    if (praise) {
                        mPraiseImg.setBackgroundResource(R.drawable.icon_heart_focus);
                        mPraiseText.setTextColor(0xFFD72007);
                        mPraiseClickView.setBackgroundResource(R.drawable.detail_heart_heart_selected_bg);
                        mPraiseClickView.setClickable(false);
                    } else {
                        mPraiseImg.setBackgroundResource(R.drawable.icon_heart);
                    }
                    break;
                case 2:
                    if (praise) {
                        mPraiseImg.setBackgroundResource(R.drawable.icon_hand_pressed);
                        mPraiseClickView.setClickable(false);
                    } else {
                        mPraiseImg.setBackgroundResource(R.drawable.icon_hand_normal);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set to true before dialogs and shares open, and exposed through getVideoPause.
     */
    public boolean mVideoPause = false;

    public void setVideoPause(boolean mVideoPause) {
        this.mVideoPause = mVideoPause;
    }

    public boolean getVideoPause() {
        return mVideoPause;
    }

    /**
     * Set by setCallBack. The poster options call setVideoStop on it before opening PostersDialog.
     */
    private VideoStatusCallBack videoStatusCallBack;

    public void setCallBack(VideoStatusCallBack videoStatusCallBack) {
        this.videoStatusCallBack = videoStatusCallBack;
    }

    protected void initShareView() {
        mShareLayout = findViewById(R.id.news_share_layout);
        mShareToFriend = (ImageView) findViewById(R.id.img_icon_1);
        mShareToWechat = (ImageView) findViewById(R.id.img_icon_2);
        mShareToSina = (ImageView) findViewById(R.id.img_icon_3);
        mShareToQQ = (ImageView) findViewById(R.id.img_icon_4);

        friend_tv = (TextView) findViewById(R.id.friend_tv);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);
        sina_tv = (TextView) findViewById(R.id.sina_tv);
        qq_tv = (TextView) findViewById(R.id.qq_tv);

        // Each share icon pauses video and calls newsShare with its channel flag.
        mShareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoPause(true);
                // 朋友圈
                newsShare(SHARE_TO_FRIEND);
            }
        });

        mShareToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoPause(true);
                // 微信好友
                newsShare(SHARE_TO_WECHAT);
            }
        });

        mShareToSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoPause(true);
                // 微博
                newsShare(SHARE_TO_SINA);
            }
        });

        mShareToQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoPause(true);
                // QQ
                newsShare(SHARE_TO_QQ);
            }
        });

        // Night mode only recolors the four labels; the icons stay as the layout defines them.
        if (isNight) {
            friend_tv.setTextColor(getResources().getColor(R.color.white));
            wechat_tv.setTextColor(getResources().getColor(R.color.white));
            sina_tv.setTextColor(getResources().getColor(R.color.white));
            qq_tv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    protected void newsShare(int flag) {

        // The analytics event is counted even when the share is then refused for lack of a URL.
        MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
        String title = AppContext.getInstance().getResources().getString(R.string.app_name);
        String imgUrl = "";
        if (mContent != null) {
            title = mContent.getTitle();
            imgUrl = mContent.getShareIco();
        }
        // Without a share URL nothing can be shared, so the retry toast shows and no upload is
        // sent.
        if (mContent == null || mContent.getShareUrl() == null || mContent.getShareUrl().isEmpty()) {
            T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), 1);
            return;
        }
        // Local logo image in the cache directory, sent instead of the article icon when the
        // article has no share icon.
        String momentLogoPath = getCacheDir() + File.separator + "moment_logo_v3.png";
        // Each channel takes its text from the optional override and falls back to the title.
        // Weibo instead falls back to a built text of the form "【title + url】(分享自@app name客户端)".
        // With a share icon the icon URL is sent; without one, the cached logo path.
        switch (flag) {
            case SHARE_TO_FRIEND:
                mShareType = "SHARE_WXP";
                String momentTitle = getShareToWXCircleTitle();
                if (momentTitle == null) {
                    momentTitle = mContent.getTitle();
                }
                String momentUrl = mContent.getShareUrl();
                if (TextUtils.isEmpty(mContent.getShareIco())) {
                    /**
                     * 分享无捎带图片
                     */
                    MomnetShare.noImgShare(WechatMoments.NAME, this, momentTitle,
                            momentTitle, momentLogoPath, mContent.getShareUrl());

                } else {
                    /**
                     * 分享有捎带图片
                     */
                    MomnetShare.showShare(WechatMoments.NAME, this, momentTitle,
                            momentTitle, imgUrl, mContent.getShareUrl());
                }

                break;
            case SHARE_TO_WECHAT:
                mShareType = "SHARE_WXF";
                String wechatText = getShareToWXFriendDescr();
                if (wechatText == null) {
                    wechatText = mContent.getTitle();
                }
                String wechatTitle = getShareToWXFriendTitle();
                String wechatUrl = mContent.getShareUrl();
                if (TextUtils.isEmpty(mContent.getShareIco())) {
                    /**
                     * 分享无捎带图片
                     */
                    MomnetShare.noImgShare(Wechat.NAME, this, wechatText,
                            wechatText, momentLogoPath, mContent.getShareUrl());
                } else {
                    /**
                     * 分享有捎带图片
                     */
                    MomnetShare.showShare(Wechat.NAME, this, wechatText,
                            wechatText, imgUrl, mContent.getShareUrl());
                }
                break;
            case SHARE_TO_SINA:
                mShareType = "SHARE_WB";
                String sinaText = getShareToSinaDescr();
                if (sinaText == null) {
                    sinaText = "【" + mContent.getTitle() + mContent.getShareUrl() + "】(分享自@"
                            + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                }
                if (TextUtils.isEmpty(mContent.getShareIco())) {
                    /**
                     * 分享无捎带图片
                     */
                    MomnetShare.noImgShare(SinaWeibo.NAME, this, sinaText, sinaText,
                            momentLogoPath, mContent.getShareUrl());

                } else {
                    /**
                     * 分享有捎带图片
                     */
                    MomnetShare.showShare(SinaWeibo.NAME, this, sinaText, sinaText,
                            imgUrl, mContent.getShareUrl());
                }
                break;
            case SHARE_TO_QQ:
                mShareType = "SHARE_QQ";
                String qqTitle = mContent.getTitle();
                String qqText = getShareToQQTile();
                if (qqText == null) {
                    qqText = qqTitle;
                }
                String qqUrl = mContent.getShareUrl();
                if (!TextUtils.isEmpty(mContent.getShareIco())) {
                    /**
                     * 分享有捎带图片
                     */
                    MomnetShare.showShare(QQ.NAME, this, qqText,
                            qqText, imgUrl, qqUrl);

                } else {
                    /**
                     * 分享无捎带图片
                     */
                    MomnetShare.noImgShare(QQ.NAME, this, qqText,
                            qqText, momentLogoPath, qqUrl);
                }
                break;
            default:
                break;
        }
        // The share log is uploaded with the channel code and mode, then the code is cleared. An
        // unknown flag opens no share but still uploads with whatever code is left.
        if (mContentId != null && !TextUtils.isEmpty(mContentId)) {
            MomnetShare.uploadShare(mContentId, mShareType, mShareMode);
            mShareType = "";
        }
    }

    protected void initRecommendView() {
        // Only backgrounds are set here; updateRecommend shows or hides the layout.
        mRecommendLayout = findViewById(R.id.recommend_layout);

        view_news_recommend = findViewById(R.id.view_news_recommend);
        View line = findViewById(R.id.news_recommend_line1);
        news_recommend_list = (MyRecommendListView) findViewById(R.id.news_recommend_list);

        //日间夜间
        mRecommendLayout.setBackgroundResource(R.drawable.bg_news_promotion_banner);
        view_news_recommend.setBackgroundResource(R.color.item_hot_background_color_bg);
        line.setBackgroundResource(R.color.line_color);
    }

    protected void updateRecommend(final List<ContentInfo> recommendList) {
        // An empty or null list hides the whole block.
        if (recommendList != null && !recommendList.isEmpty()) {
            mRecommendLayout.setVisibility(View.VISIBLE);


            recommendAdapter = new NewsRecommendAdapter(this, recommendList);
            news_recommend_list.setAdapter(recommendAdapter);
            news_recommend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(BaseNewsActivity.this, "recommendnews_view");
                    // The position indexes the captured list directly, so the adapter's rows must
                    // match the list one to one.
                    ContentInfo vo = recommendList.get(position);
                    if (vo != null) {
                        // A digest is built from the recommended item with special type 0 and
                        // handed to IntentSelector, which opens the matching detail screen.
                        ContentDigestVo digestVo = new ContentDigestVo();
                        digestVo.setTitleImg(vo.getTitleImg());
                        digestVo.setTitle(vo.getTitle());
                        digestVo.setContentType(vo.getTypeId());
                        digestVo.setSpecialType(0);
                        digestVo.setContentId(vo.getContentId());
                        IntentSelector.openActivity(BaseNewsActivity.this, digestVo,
                                2);
                    } else {
                        L.e("图文新闻", "获取推荐新闻数据失败");
                    }
                }
            });
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
    }

    protected void initForumPostThreadView() {
        mForumPostThreadLayout = findViewById(R.id.forum_post_thread_item);
        forum_user_icon = (ImageView) findViewById(R.id.forum_user_icon);
        forum_user_name = (MyTextView) findViewById(R.id.forum_user_name);
        forum_user_tag = (MyTextView) findViewById(R.id.forum_user_tag);
        forum_user_name_bg = (MyTextView) findViewById(R.id.forum_user_name_bg);
        forum_check_origin = (LinearLayout) findViewById(R.id.forum_check_origin);
        forum_user_title_view = (RelativeLayout) findViewById(R.id.forum_user_title_view);
    }

    protected void initForumPostReplyLayout() {
        try {
            mForumPostReplyLayout = findViewById(R.id.news_post_reply_layout);
            moreReply = (LinearLayout) findViewById(R.id.post_reply_more);
            postReplyViewPage = (ViewPager) findViewById(R.id.post_reply_view_page);
            postReplyIndicator = (RadioGroup) findViewById(R.id.post_reply_bottom_indicator);
            mPostReplyPageParent = (LinearLayout) findViewById(R.id.post_reply_page_parent);


            // Touches anywhere in the parent strip are forwarded to the ViewPager, so swiping
            // beside the pages still pages them.
            mPostReplyPageParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return postReplyViewPage.dispatchTouchEvent(event);
                }
            });

            postReplyViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The indicator is updated only when there are at least two dots and the page
                    // index falls within them. The selected dot is marked and the rest are
                    // cleared.
                    int radioCount = postReplyIndicator.getChildCount();
                    if (radioCount > 1 && position < radioCount) {
                        for (int i = 0; i < radioCount; i++) {
                            if (i == position) {
                                postReplyIndicator.getChildAt(i).setSelected(true);
                                postReplyIndicator.getChildAt(i).requestLayout();
                            } else {
                                postReplyIndicator.getChildAt(i).setSelected(false);
                                postReplyIndicator.getChildAt(i).requestLayout();
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initCommentView() {
        try {
            // The click checks for a user and a comment model, then opens the reply editor seeded
            // with the current draft; results come back through mNewsReplyCallback. If mReplyBox
            // is not bound yet (initBottomLayout binds it), the catch skips this wiring.
            mReplyBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = Config.getInstance().getUser(BaseNewsActivity.this);
                    if (user == null) {
                        T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                                2);
                        return;
                    }
                    MobclickAgent.onEvent(BaseNewsActivity.this, "news_comment_submit");
                    CommentModel vo = buildNewsCommentVo(user);
                    if (vo == null) {
                        T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                                2);
                        return;
                    }
                    NewsReplyHelper helper = new NewsReplyHelper(BaseNewsActivity.this, vo,
                            mDefaultReply);
                    helper.setCallback(mNewsReplyCallback);
                    helper.init();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply bar is recolored only when both the bar and its separator exist.
        View replyView = findViewById(R.id.reply_layout);
        View replyLineView = findViewById(R.id.news_reply_separator_line);
        if (replyView != null && replyLineView != null) {
            replyView.setBackgroundResource(R.color.repaly_layout);
            replyLineView.setBackgroundResource(R.color.reply_buttom_line);
        }
    }

    protected CommentModel buildNewsCommentVo(User user) {
        // A null user gives no model, and callers show the retry toast.
        if (user == null)
            return null;
        CommentModel vo = new CommentModel();
        // The user id must be a decimal integer string, otherwise Integer.valueOf throws. The
        // content id stays unset while no article is loaded.
        vo.setCommentUserId(Integer.valueOf(user.getUserId()));
        vo.setCommentUserName(user.getNickName());
        if (mContent != null) {
            vo.setContentId(mContent.getContentId());
        }
        return vo;
    }

    protected void openDanMuReplay() {
        // Same checks as the reply box, but this opens the danmu editor with mDanmuReplyCallback.
        User user = Config.getInstance().getUser(BaseNewsActivity.this);
        if (user == null) {
            T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                    2);
            return;
        }
        MobclickAgent.onEvent(BaseNewsActivity.this, "news_comment_submit");
        CommentModel vo = buildNewsCommentVo(user);
        if (vo == null) {
            T.showShort(BaseNewsActivity.this, getResources().getString(R.string.retry_tip),
                    2);
            return;
        }
        DanmuReplyHelper helper = new DanmuReplyHelper(BaseNewsActivity.this, vo, mDefaultReply);
        helper.setCallback(mDanmuReplyCallback);
        helper.init();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view is only peeked, so nothing is done before the window has one.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected final void setReplyDraft(TextView box, String text) {
        if (box == null) return;
        if (text != null && !TextUtils.isEmpty(text)) {
            // "[草稿] " is five characters, so the span from 0 to 5 colors exactly the prefix: text
            // "hi" shows as "[草稿] hi" with the prefix in red, or a darker red at night. Null or
            // empty text clears the box.
            String str = "[草稿] " + text;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            if (isNight) {
                style.setSpan(new ForegroundColorSpan(0xFF95292A), 0, 5,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.RED), 0, 5,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            box.setText(style);
        } else {
            box.setText("");
        }
    }

    protected NewsReplyHelper.Callback mNewsReplyCallback
            = new NewsReplyHelper.Callback() {
        @Override
        public void onResult(boolean isDismiss, String text) {
            // When the editor reports isDismiss, the text goes to the danmu and the draft is
            // emptied. Otherwise the text stays as the draft and a success event is logged.
            if (isDismiss) {
                mDefaultReply = "";
                mDanmuReply = text;
                //发送弹幕
                EventBus.getDefault().post("send_danmu");
                setReplyDraft(mReplyBox, mDefaultReply);
            } else {
                mDefaultReply = text;
                setReplyDraft(mReplyBox, mDefaultReply);
                MobclickAgent.onEvent(BaseNewsActivity.this, "news_comment_submit_success");
            }
        }

        @Override
        public void onDismiss(String text, boolean isRed, int insertPosition) {
            // On close, the editor's text becomes the draft. isRed means the voice button was
            // pressed inside the editor, so voice input opens at the editor's cursor position.
            hideInput();
            if (mReplyBox == null) return;
            mDefaultReply = text;
            setReplyDraft(mReplyBox, text);
            if (isRed) {
                checkVoice(insertPosition);
            }
            // An empty text leaves the box blank, with no draft prefix.
            if (text == null || TextUtils.isEmpty(text)) {
                setReplyDraft(mReplyBox, "");
            }
        }
    };
    protected DanmuReplyHelper.Callback mDanmuReplyCallback
            = new DanmuReplyHelper.Callback() {
        @Override
        public void onResult(boolean isDismiss, String text) {
            // The danmu path never changes mDefaultReply.
            if (isDismiss) {
                mDanmuReply = text;
                //发送弹幕
                EventBus.getDefault().post("send_danmu");
            } else {
                MobclickAgent.onEvent(BaseNewsActivity.this, "news_comment_submit_success");
            }
        }

        @Override
        public void onDismiss(String text, boolean isRed, int insertPosition) {
            hideInput();
        }
    };

    protected void updateComment(Integer commentCount) {
        // Comment control 1 shows the reply box, the bottom buttons and the count badge, and hides
        // the alternative bottom layout. Any other value hides the reply box and the news_reply
        // badge.
        Integer commentControl = mContent.getCommentControl();
        if (commentControl != null && 1 == commentControl) {
            if (reply_box_layout != null) {
                reply_box_layout.setVisibility(View.VISIBLE);
            }
            if (button_bottom != null) {
                button_bottom.setVisibility(View.VISIBLE);
            }
            if (reply_bottom_layout != null) {
                reply_bottom_layout.setVisibility(View.GONE);
            }


            // mReplyLayout is bound in initTitleBar, which must run first.
            mReplyLayout.setVisibility(View.VISIBLE);
            mReplyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news_detail", mContent);
                    IntentSelector.openActivity(BaseNewsActivity.this,
                            NewsCommentListActivity.class, bundle, 0,
                            IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            });
            if (mReplyLayoutRed != null) {
                mReplyLayoutRed.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news_detail", mContent);
                        IntentSelector.openActivity(BaseNewsActivity.this,
                                NewsCommentListActivity.class, bundle, 0,
                                IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    }
                });
            }

            View reply = findViewById(R.id.news_reply);
            View replyRed = findViewById(R.id.news_reply_red);
            View replyTxt = findViewById(R.id.reply_txt);
            // The same formatted count goes to every count view present.
            String text = StringUtils.CountByCommentCount(commentCount);
            if (replyTxt != null) {
                ((TextView) replyTxt).setText(text);
            }
            if (reply instanceof TextView) {
                replyText = ((TextView) reply);
                replyText.setText(text);
                // The red badge is cast to TextView whenever the normal one is a TextView, so
                // layouts must use the same view type for both.
                replyTextRed = ((TextView) replyRed);
                replyTextRed.setText(text);
            }
        } else {
            reply_box_layout = (RelativeLayout) findViewById(R.id.reply_box_layout);

            if (reply_box_layout != null) {
                reply_box_layout.setVisibility(View.GONE);
            }
            findViewById(R.id.news_reply).setVisibility(View.GONE);
        }
    }

    protected void updateTitle(final String title, Date displayDate, String source, final List<String> sList, int contentId, Integer clicks) {

        // The share thumbnail starts loading only when the article has a share icon.
        if (mContent != null && mContent.getShareIco() != null
                && !TextUtils.isEmpty(mContent.getShareIco())) {
            loadShareIcon();
        }

        mTitle.setText(title);
        // The date is shown as "yyyy-MM-dd HH:mm", and displayDate must not be null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(displayDate);
        mDate.setText(date);
        // A null source hides the source view.
        if (source != null) {
            mSource.setVisibility(View.VISIBLE);
            mSource.setText(source);
        } else {
            mSource.setVisibility(View.GONE);
        }
        // A null, zero or negative count hides the views label. Otherwise the label is shown and
        // the count is recorded as mOldClicks.
        if (clicks == null || clicks <= 0) {
            mClicks.setVisibility(View.GONE);
        } else {
            String s = StringUtils.CountByCommentCount(clicks);
            mClicks.setText("浏览量:" + s);
            mClicks.setVisibility(View.VISIBLE);
            mOldClicks = clicks;
        }
        final ArrayList<String> speakList = (ArrayList<String>) sList;
        // The speak button is wired only when there are paragraphs to read.
        if (sList != null && sList.size() > 0) {
            mBtn_Speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppContext.getInstance(), SPWindowManagerService.class);
                    intent.putStringArrayListExtra("speakList", speakList);
                    intent.putExtra("speakTitle", title);
                    //android6.0及以上需要悬浮窗权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 the reader service needs the overlay permission. Without it
                        // the user is sent to the system settings page for this package, and
                        // nothing starts.
                        if (!Settings.canDrawOverlays(AppContext.getInstance())) {
                            T.show(AppContext.getInstance(), "此功能需要悬浮窗权限！", 1, 2);
                            Intent intentPermission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + BaseNewsActivity.this.getPackageName()));
                            intentPermission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseNewsActivity.this.startActivity(intentPermission);
                        } else {
                            // Starting the reader records which article is playing and status 0
                            // (playing), starts the animation, hides the play button, and pauses
                            // any audio or video in the page through JavaScript. The branch below
                            // does the same on older APIs.
                            BaseNewsActivity.this.startService(intent);
                            SPUtils.put(AppContext.getInstance(), "news_speak_id", contentId);
                            mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_anim);
                            AnimationDrawable animationDrawable = (AnimationDrawable) mBtn_Speak_Anim.getBackground();
                            animationDrawable.start();
                            mBtn_Speak.setVisibility(View.GONE);
                            SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);//0播放，1暂停
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:iosVideoPause()");
                                mWebView.loadUrl("javascript:audioPlayerPause()");

                            }
                        }
                    } else {
                        BaseNewsActivity.this.startService(intent);
                        SPUtils.put(AppContext.getInstance(), "news_speak_id", contentId);
                        mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_anim);
                        AnimationDrawable animationDrawable = (AnimationDrawable) mBtn_Speak_Anim.getBackground();
                        animationDrawable.start();
                        mBtn_Speak.setVisibility(View.GONE);
                        SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);//0播放，1暂停
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:iosVideoPause()");
                            mWebView.loadUrl("javascript:audioPlayerPause()");
                        }
                    }
                }
            });
        }

        mBtn_Speak_Anim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the animated icon toggles on the stored status. Status 0 shows the still
                // frame and asks the reader to pause; anything else restarts the animation and
                // asks it to resume.
                int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);//0播放，1暂停
                if (status == 0) {
                    mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_1);
                    EventBus.getDefault().post("pause_voice");
                } else {
                    mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mBtn_Speak_Anim.getBackground();
                    animationDrawable.start();
                    EventBus.getDefault().post("resume_voice");
                }
            }
        });
        // The animation is started on every call. Only when the stored id is this article is the
        // play button hidden, so the animated icon shows instead, as a still frame when status is
        // 1.
        mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) mBtn_Speak_Anim.getBackground();
        animationDrawable.start();
        int id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
        int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);//0播放，1暂停
        if (id == contentId) {
            if (status == 1) {
                mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_1);
                mBtn_Speak.setVisibility(View.GONE);
            } else {
                mBtn_Speak.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives every String posted on the EventBus while registered. That includes strings this
     * class posts itself, such as "pause_voice", which match no case here.
     */
    public void onEventMainThread(String type) {
        if ("close_voice_anim".equals(type)) {
            // The reader has closed, so status returns to 0 and the play button reappears.
            SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);//0播放，1暂停
            if (mBtn_Speak != null) {
                mBtn_Speak.setVisibility(View.VISIBLE);
            }
        } else if ("pause_voice_btn".equals(type)) {
            if (mBtn_Speak_Anim != null) {
                mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_1);
            }
        } else if ("resume_voice_btn".equals(type)) {
            if (mBtn_Speak_Anim != null) {
                mBtn_Speak_Anim.setBackgroundResource(R.drawable.voice_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) mBtn_Speak_Anim.getBackground();
                animationDrawable.start();
            }
        } else if ("iosVideoPause".equals(type)) {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:iosVideoPause()");
            }
        } else if ("share_success".equals(type)) {
            //分享完成奖励金币
            MelrarioCloudCompleteUserTaskRequest request
                    = new MelrarioCloudCompleteUserTaskRequest(5);
            // A completed share earns points through task type 5, and the reply reaches
            // handleCompleteTask.
            request.setHandler(mBaseNewsHandler);
            new Thread(request).start();
        }
    }

    private LinearLayout mPostReplyPageParent;
    private RadioGroup postReplyIndicator;
    private ViewPager postReplyViewPage;

    protected void updateForumPost(int hasThread, int hasOrigin, String userName, String userIcon,
                                   String userTag, final String originUrl, List<Map<String, Object>> contentReplies) {

        // hasThread 0 hides the whole post block. hasOrigin 0 also hides the link to the original
        // and the more-replies button.
        if (hasThread == 0) {
            mForumPostThreadLayout.setVisibility(View.GONE);
        } else {

            mForumPostThreadLayout.setVisibility(View.VISIBLE);

            if (hasOrigin == 0) {
                forum_check_origin.setVisibility(View.GONE);
                moreReply.setVisibility(View.GONE);
            } else {
                forum_check_origin.setVisibility(View.VISIBLE);
                moreReply.setVisibility(View.VISIBLE);
            }
            if (userName != null && !userName.isEmpty()) {
                forum_user_name.setText(userName);
            }
            if (userIcon != null && !userIcon.isEmpty()) {
                try {
                    // Glide shows the default user icon while loading and on error, and an
                    // exception while starting the load falls back to it too.
                    RequestOptions options = new RequestOptions();
                    options.error(R.drawable.icon_user);
                    options.placeholder(R.drawable.icon_user);
                    RequestOptions apply = options;
                    Glide.with(this).load(userIcon).apply(apply).into(forum_user_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                    forum_user_icon.setImageResource(R.drawable.icon_user);
                }
            } else {
                forum_user_icon.setImageResource(R.drawable.icon_user);
            }
            if (userTag != null && !userTag.isEmpty()) {
                forum_user_title_view.setVisibility(View.VISIBLE);
                forum_user_tag.setText(userTag);
                // Measuring with UNSPECIFIED specs yields the tag's natural width, and the
                // background label is made 20 dp wider. A 120 px tag at density 3 gets a label of
                // 120 + 60 = 180 px.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                forum_user_tag.measure(w, h);
                int width = forum_user_tag.getMeasuredWidth();
                forum_user_name_bg.setWidth(width + DensityUtil.dp2px(20));

            } else {
                forum_user_title_view.setVisibility(View.GONE);
            }

            if (contentReplies != null && contentReplies.size() > 0) {
                mForumPostReplyLayout.setVisibility(View.VISIBLE);

                List<PostReplyItem> postReplies = new ArrayList<>();
                for (int n = 0; n < contentReplies.size(); n++) {
                    try {
                        Map<String, Object> map = contentReplies.get(n);
                        // "replyTime" must be a Long. A missing value or another number type
                        // throws, the catch below logs it, and that reply is skipped. Missing text
                        // fields become "".
                        long replyTime = (long) map.get("replyTime");
                        String replyName = (String) map.get("replyName");
                        String replyContent = (String) map.get("replyContent");
                        String replyImg = (String) map.get("replyImg");
                        PostReplyItem item = new PostReplyItem();
                        item.setReplyTime(replyTime);

                        item.setReplyName(replyName == null ? "" : replyName);


                        item.setReplyContent(replyContent == null ? "" : replyContent);


                        item.setReplyImg(replyImg == null ? "" : replyImg);
                        postReplies.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (postReplies.size() > 0) {


                    PostReplyAdapter postReplyAdapter = new PostReplyAdapter(this, postReplies);
                    postReplyViewPage.setAdapter(postReplyAdapter);
                    // Pages are set 40 px apart.
                    postReplyViewPage.setPageMargin(40);

                    //添加指示器
                    postReplyIndicator.removeAllViews();
                    // Dots are added only for two or more replies. They are disabled so that taps
                    // on them do nothing, they get ids 0 to n-1, and the first starts selected.
                    if (postReplies.size() > 1) {
                        for (int i = 0; i < postReplies.size(); i++) {
                            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.post_reply_indicator_item, null);
                            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, getResources().getInteger(R.integer.slider_text_size)));
                            layoutParams.setMargins(DensityUtils.dp2px(this, getResources().getInteger(R.integer.slider_text_margin)), 0, 0, 0);
                            radioButton.setEnabled(false);
                            radioButton.setId(i);
                            postReplyIndicator.addView(radioButton, layoutParams);
                        }
                        postReplyIndicator.getChildAt(0).setSelected(true);
                        postReplyIndicator.getChildAt(0).requestLayout();
                    }
                }
            } else {
                mForumPostReplyLayout.setVisibility(View.GONE);
            }
        }

        // Both listeners are set even when the post block is hidden. Each opens the original
        // thread URL in H5FindDetailActivity.
        forum_check_origin.setOnClickListener(v -> {
            Intent intent = new Intent(BaseNewsActivity.this, H5FindDetailActivity.class);
            intent.putExtra("url", originUrl);
            startActivity(intent);
        });
        moreReply.setOnClickListener(v -> {
            Intent intent = new Intent(BaseNewsActivity.this, H5FindDetailActivity.class);
            intent.putExtra("url", originUrl);
            startActivity(intent);
        });
    }

    /**
     * 在节点原有的style后追加居中样式
     *
     * @param oDivCenter
     */
    protected String SetImageCenter(Node oDivCenter) {
        // jsoup returns "" for a missing attribute, which takes the empty branch. "margin:0"
        // becomes "margin:0;text-align:center;", "color:red;" becomes
        // "color:red;text-align:center;", and "" becomes "text-align:center;". The node itself is
        // not changed; the caller writes the result.
        String style = oDivCenter.attr("style");
        String styleCenter = "text-align:center;";
        if (style != null && !style.equals("")) {
            style = style.trim();
            String lastCharStr = String.valueOf(style.charAt(style.length() - 1));
            if (lastCharStr.equals(";")) {
                style += styleCenter;
            } else {
                style += ";" + styleCenter;
            }
        } else {
            style = styleCenter;
        }

        return style;
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second full-screen request while one is showing is refused at once, by telling its
            // callback the view is hidden.
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();

        // The decor view is used as a FrameLayout so the black holder can cover the whole window,
        // including the status bar area once full screen is set.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept so that hideCustomView can tell the page the full-screen view has
        // closed.
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Does nothing unless a full-screen view is showing.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page is told after the view has been removed, and the WebView is made visible again.
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask sets the flag when hiding the status bar and
        // clears it when passed 0.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Display type reported by the page through VideoWebInterface. When it is "2", the full-screen
     * callbacks leave the orientation unchanged.
     */
    public String mDisPlayType = "-1";

    /*
     *@desc  生成新闻正文HTML并加载到webview
     */
    protected void updateContent(String content) {
        // Both JavaScript bridges are added on every call. The page reaches them as
        // DetailWebInterface and VideoWebInterface, and the video bridge stores the reported type
        // in mDisPlayType.
        if (mWebView != null) {
            int screenWidth = DensityUtils.getScreenWidthPx(BaseNewsActivity.this);
            DetailWebInterface detailWebInterface = new DetailWebInterface(BaseNewsActivity.this,
                    mWebView, screenWidth);
            mWebView.addJavascriptInterface(detailWebInterface, "DetailWebInterface");

            VideoWebInterface videoWebInterface = new VideoWebInterface(BaseNewsActivity.this,
                    mWebView, new videoCallBack() {
                @Override
                public void getVideoType(String displayType) {
                    mDisPlayType = displayType;
                }
            });
            // 监听视频播放js
            mWebView.addJavascriptInterface(videoWebInterface, "VideoWebInterface");

        }

        // With no content, onLoadCompleted is still called so subclasses can finish their loading
        // state, and the WebView is hidden.
        if (content == null || TextUtils.isEmpty(content)) {
            onLoadCompleted();
            mWebView.setVisibility(View.GONE);
            return;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixel = dm.widthPixels;
            // 存储新闻图片信息,用于大图浏览图集
            List<ContentPicture> picturesList = new ArrayList<ContentPicture>();
            // 图文新闻和专栏显示,增加HTML样式
            Document dcoc = null;
            if (mContent != null) {
                AppContext.getInstance();
                // Per-article value read from AppContext.imageCookie, empty by default, and
                // written into the page as the picIndex JavaScript variable.
                String newsId = AppContext.imageCookie.getString(mContent.getContentId() + "", "");

                // When the server supplies image metadata, each "<!--IMG_n-->" marker in the HTML
                // is replaced by sized placeholder markup. Otherwise the HTML is parsed with jsoup
                // and its img tags are processed.
                if (mContent.getImgAttribute() != null && mContent.getImgAttribute().size() > 0) {
                    //图片下载路径
                    Map map = mContent.getImgAttribute();
                    Iterator iterator = map.entrySet().iterator();
                    // The list is pre-filled with one shared empty entry per image so that set()
                    // can place each picture at its own index, whatever order the map yields. Keys
                    // must therefore run from "IMG_0" to "IMG_(n-1)"; a larger index makes set
                    // throw.
                    ContentPicture contentPicture = new ContentPicture();
                    for (int i = 0; i < map.size(); i++) {
                        // 先占位，后面按图片序号替换
                        picturesList.add(contentPicture);
                    }

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Object key = entry.getKey();
                        Object val = entry.getValue();
                        Map<String, String> maps = (Map<String, String>) val;
                        Set<?> keys = maps.entrySet();
                        Iterator<?> iters = keys.iterator();

                        String url = "";
                        String desc = "";
                        String w = "";
                        String h = "";

                        // Each image entry is a map of strings. Only width, height, url and desc
                        // are taken; anything else is ignored.
                        while (iters.hasNext()) {
                            Map.Entry entrys = (Map.Entry) iters.next();
                            String subKey = entrys.getKey() + "";
                            String subValue = entrys.getValue() + "";
                            if (subKey.equals("width"))
                                w = subValue;
                            if (subKey.equals("height"))
                                h = subValue;
                            if (subKey.equals("url"))
                                url = subValue;
                            if (subKey.equals("desc"))
                                desc = subValue;
                        }

                        // Width and height must be numeric, or parseInt throws. A 1080 px screen
                        // at density 3 is 360 dp, so the maximum is 340. An 800 x 600 image has
                        // ratio 0.75 and becomes 340 x 255; a 300 x 200 image is narrower than 340
                        // and keeps its size.
                        float wh = (float) Integer.parseInt(h) / Integer.parseInt(w);
                        int width = Integer.parseInt(w);
                        int maxWidth = DensityUtils.px2dp(BaseNewsActivity.this, widthPixel) - 20;//显示的最大宽度

                        double div = DensityUtils.px2dp(BaseNewsActivity.this, widthPixel) - 20;
                        // Scale for the gif badge, from a base of 750. With 340 the ratio is about
                        // 0.453, which makes the 62 x 34 badge about 28.1 x 15.4 px.
                        float ratio = (float) (div / 750f);

                        int adjustWidth = 0;
                        int adjustHeight = 0;
                        if (width < maxWidth) {
                            adjustWidth = width;
                            adjustHeight = Integer.parseInt(h);
                        } else {
                            adjustWidth = maxWidth;
                            adjustHeight = (int) (wh * adjustWidth);
                        }
                        // The image index comes from the key, so "IMG_3" gives 3.
                        int imgIndex = Integer.parseInt(key.toString().replace("IMG_", ""));
                        String downloadUrl;
                        // AppUtils.isShowImg picks the markup. True gives a plain placeholder;
                        // false gives one that calls clickStrong with the image index when tapped
                        // and shows the "[点击下载]" label.
                        if (AppUtils.isShowImg(BaseNewsActivity.this)) {
                            downloadUrl = "<strong name='default_img_strong' class='default_img' src='" + url +
                                    "' style='width:" + adjustWidth + "px;height:" + adjustHeight + "px;'><em " +
                                    "name='default_img_em' style='width:" +
                                    (adjustWidth - 2) +
                                    "px;height:" +
                                    (adjustHeight - 2) +
                                    "px;'>";
                            // The check looks at the last three characters, ignoring case, so
                            // "a.GIF" gets the badge. The if has no braces and its body is the
                            // whole night or day if-else, so adding a statement there would change
                            // which lines are conditional.
                            if (url.length() > 3 && "gif".equalsIgnoreCase(url.substring(url.length() - 3)))
                                if (isNight) {
                                    downloadUrl += "<img src='file:///android_asset/icon_gif_night.png' style='width:"
                                            + 62 * ratio + "px;height:" + 34 * ratio + "px;' />";
                                } else {
                                    downloadUrl += "<img src='file:///android_asset/icon_gif.png' style='width:"
                                            + 62 * ratio + "px;height:" + 34 * ratio + "px;' />";
                                }
                            downloadUrl += "</em><i name='default_img_i'></i></strong>";
                        } else {
                            //点击下载图片
                            downloadUrl = "<strong name='default_img_strong' class='default_img' src='" + url +
                                    "' style='width:" + adjustWidth + "px;height:" + adjustHeight + "px;'" +
                                    " onclick='clickStrong(this," + imgIndex + ");'><em " +
                                    "name='default_img_em' style='width:" +
                                    (adjustWidth - 2) +
                                    "px;height:" +
                                    (adjustHeight - 2) +
                                    "px;'>";
                            if (url.length() > 3 && "gif".equalsIgnoreCase(url.substring(url.length() - 3)))
                                if (isNight) {
                                    downloadUrl += "<img src='file:///android_asset/icon_gif_night.png' style='width:"
                                            + 62 * ratio + "px;height:" + 34 * ratio + "px;' />";
                                } else {
                                    downloadUrl += "<img src='file:///android_asset/icon_gif.png' style='width:"
                                            + 62 * ratio + "px;height:" + 34 * ratio + "px;' />";
                                }
                            downloadUrl += "</em><i name='default_img_i'>[点击下载]</i></strong>";
                        }
                        // Every occurrence of the marker is replaced, for example "<!--IMG_3-->"
                        // for key IMG_3.
                        content = content.replace("<!--" + key + "-->", downloadUrl);
                        ContentPicture contentPicture1 = new ContentPicture();
                        contentPicture1.setDescription(desc);
                        contentPicture1.setImgPath(url);
                        // The real picture replaces the placeholder entry at its index.
                        picturesList.set(imgIndex, contentPicture1);
                    }

                    // Wrapping in the divstrong class makes the ".divstrong" style rules below
                    // apply to the article.
                    content = " <div class=\"divstrong\">" + content + "</div> ";
                    if (isNight) {
                        // The page header defines contentId and picIndex for the asset scripts,
                        // loads common.js, jQuery and jPlayer from the app assets, and sets fonts
                        // and styles. The night and day versions differ in colors, and the day
                        // version also styles image description paragraphs. After this,
                        // UIHelper.addWebImageLoadComplete is registered with the article id, on
                        // this path only.
                        content = "<script type='text/javascript'>var contentId=" + mContent.getContentId() + ", picIndex='" + newsId + "';</script>" +
                                "<script type=\"text/javascript\" src=\"file:///android_asset/common.js\"></script>" +
                                "<link href=\"file:///android_asset/css/jplayer.blue.monday.min.css\" rel='stylesheet' type='text/css' />" +
                                "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.min.js\"></script>" +
                                "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.jplayer.min.js\"></script>"
                                + " <style>@font-face{font-family:SourceHanSerifCN-Regular_0;src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium_0.otf')}body,html{font-family:SourceHanSerifCN-Regular_0,sans-serif;}.title{font-size:20px; font-weight:bold;}</style>"
                                + "<style>a{color:#3C79D5;padding-left:1.25em;line-height:150%;background:url(file:///android_asset/sp_link.png) left top no-repeat;background-size:1em 1em}a,a:active,a:hover,a:link,a:visited{color:#3C79D5;text-decoration:none}</style>"
                                + "<style>body,html{font-size:18px;line-height:165%;letter-spacing:0.4px;color:#ffffff;word-break:normal;word-wrap:break-word;}p{color:#ffffff;margin:24dp 0;}a{color:#3E62A6;}strong{max-width:100%;}img{max-width:100%;margin:0 auto;} .divstrong b{font-weight:bold;color:#999999;}.divstrong strong{font-weight:bold;color:#ffffff;}body,html{margin:0;padding:0;background-color:#444444;}</style>"
                                + "<style type='text/css'>" +
                                ".default_img {position: relative;display: block;margin: 0 auto;background-color: #282828;font-style: normal;font-weight: normal;text-align: center;}" +
                                ".default_img>em {display: block;border: 1px solid #262626;background: url('file:///android_asset/logo_moment_night.png') no-repeat center;font-style: normal;font-weight: normal;}" +
                                ".default_img>em>img {z-index: 9999;position: absolute;right: 10px;bottom: 10px;}" +
                                ".default_img>i {z-index: 9999;position: absolute;top: 10px;left: 10px;color: #5c5c5c;font-size: 13px;font-style: normal;font-weight: normal;}" +
                                ".default_img>img {width: 100%;height: 100%;}" +
                                "</style>"
                                + content;
                    } else {
                        content = "<script type='text/javascript'>var contentId=" + mContent.getContentId() + ", picIndex='" + newsId + "';</script>" +
                                "<script type=\"text/javascript\" src=\"file:///android_asset/common.js\"></script>" +
                                "<link href=\"file:///android_asset/css/jplayer.blue.monday.min.css\" rel='stylesheet' type='text/css' />" +
                                "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.min.js\"></script>" +
                                "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.jplayer.min.js\"></script>"
                                + " <style>@font-face{font-family:SourceHanSerifCN-Regular_0;src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium_0.otf')}body,html{font-family:SourceHanSerifCN-Regular_0,sans-serif;}.title{font-size:20px; font-weight:bold;}</style>"
                                + "<style>a{color:#3C79D5;padding-left:1.25em;line-height:150%;background:url(file:///android_asset/sp_link.png) left top no-repeat;background-size:1em 1em}a,a:active,a:hover,a:link,a:visited{color:#3C79D5;text-decoration:none}.divstrong p.detail-source{font-family: NotoSans-Regular;}</style>"
                                + "<style>body,html{font-size:18px;line-height:165%;letter-spacing:0.4px;color:#464651;word-break:normal;word-wrap:break-word;}p{color:#222222;margin:24dp 0;}a{color:#3E62A6;}strong{max-width:100%;}img{max-width:100%;margin:0 auto;} .divstrong b{font-weight:bold;color:#000000;}.divstrong strong{font-weight:bold;color:#222222;}body,html{margin:0;padding:0;background-color:#ffffff;}</style>"
                                + "<style type='text/css'>" +
                                ".default_img {position: relative;display: block;margin: 0 auto;background-color: #EEEEEE;font-style: normal;font-weight: normal;text-align: center;}" +
                                ".default_img>em {position: relative;display: block;border: 1px solid #DDDDDD;background: url('file:///android_asset/logo_moment.png') no-repeat center;font-style: normal;font-weight: normal;}" +
                                ".default_img>em>img {z-index: 9999;position: absolute;right: 10px;bottom: 10px;}" +
                                ".default_img>i {z-index: 9999;position: absolute;top: 10px;left: 10px;color: #777777;font-size: 13px;font-style: normal;font-weight: normal;}" +
                                ".default_img>img {width: 100%;height: 100%;}" +
                                ".divstrong p[name='appImgDesc'], .divstrong p[name='appSystemTxt'] {" +
                                "    text-indent: 0;" +
                                "\t line-height:24px !important;" +
                                "\t font-family: NotoSans-Regular;" +
                                "    margin:-18px 0 0 0;" +
                                "    color: #777777 !important;" +
                                "    background-size: 48px 44px;" +
                                "}" +
                                "</style>"
                                + content;
                    }
                    // webview 页面加载完成后处理图片
                    UIHelper.addWebImageLoadComplete(BaseNewsActivity.this, mWebView, mContent.getContentId().toString());
                } else {
                    // Upper-case image tags are normalized next, before jsoup parses the page.
                    content = " <div class=\"divstrong\">" + content + "</div> ";
                    //没有指定路径的图集，遍历网页图片，动态生成路径
                    content = content.replaceAll("<IMG", "<img");
                    // img 属性 momenttype
                    if (isNight) {
                        // The header, styles and article are parsed together into one jsoup
                        // document. The night and day versions differ only in colors.
                        dcoc = Jsoup
                                .parse("<script type=\"text/javascript\" src=\"file:///android_asset/common.js\"></script>" +
                                        "<link href=\"file:///android_asset/css/jplayer.blue.monday.min.css\" rel='stylesheet' type='text/css' />" +
                                        "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.min.js\"></script>" +
                                        "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.jplayer.min.js\"></script>"
                                        + " <style>@font-face{font-family:SourceHanSerifCN-Regular_0;src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium_0.otf')}body,html{font-family:SourceHanSerifCN-Regular_0,sans-serif;}.title{font-size:20px; font-weight:bold;}</style>"
                                        + "<style>a{color:#3C79D5;padding-left:1.25em;line-height:150%;background:url(file:///android_asset/sp_link.png) left top no-repeat;background-size:1em 1em}a,a:active,a:hover,a:link,a:visited{color:#3C79D5;text-decoration:none}</style>"
                                        + "<style>body,html{font-size:18px;line-height:165%;letter-spacing:0.4px;color:#ffffff;word-break:normal;word-wrap:break-word;}p{color:#ffffff;margin:24dp 0;}a{color:#3E62A6;}img{max-width:100%;margin:0 auto;}.divstrong b{font-weight:bold;color:#999999;}.divstrong strong{font-weight:bold;color:#999999;}body,html{margin:0;padding:0;background-color:#444444;}</style>"
                                        + content);
                    } else {
                        dcoc = Jsoup
                                .parse("<script type=\"text/javascript\" src=\"file:///android_asset/common.js\"></script>" +
                                        "<link href=\"file:///android_asset/css/jplayer.blue.monday.min.css\" rel='stylesheet' type='text/css' />" +
                                        "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.min.js\"></script>" +
                                        "         <script type='text/javascript' src=\"file:///android_asset/js/jquery.jplayer.min.js\"></script>"
                                        + " <style>@font-face{font-family:SourceHanSerifCN-Regular_0;src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium_0.otf')}body,html{font-family:SourceHanSerifCN-Regular_0,sans-serif;}.title{font-size:20px; font-weight:bold;}</style>"
                                        + "<style>a{color:#3C79D5;padding-left:1.25em;line-height:150%;background:url(file:///android_asset/sp_link.png) left top no-repeat;background-size:1em 1em}a,a:active,a:hover,a:link,a:visited{color:#3C79D5;text-decoration:none}.divstrong p.detail-source{font-family: NotoSans-Regular;}</style>"
                                        + "<style>body,html{font-size:18px;line-height:165%;letter-spacing:0.4px;color:#464651;word-break:normal;word-wrap:break-word;}p{color:#222222;margin:24dp 0;}a{color:#3E62A6;}img{max-width:100%;margin:0 auto;}.divstrong b{font-weight:bold;color:#000000;}.divstrong strong{font-weight:bold;color:#222222;}body,html{margin:0;padding:0;background-color:#ffffff;}</style>"
                                        + content);
                    }
                    // 常用的图片临时链接
                    Elements imgLinkList = dcoc.select("img");
                    // Each image is centered and made to open the gallery when tapped, and is
                    // added to the picture list unless skipped below.
                    for (Element element : imgLinkList) {
                        // 文章内主动建立的图片添加居中设置
                        Node ddParent = element.parentNode();
                        // The computed style is always written to the direct parent. A p parent
                        // gets its own style plus centering; with a p grandparent, the
                        // grandparent's style plus centering lands on the parent; if neither is a
                        // p, the parent's style is set to "".
                        String ddStyle = "";
                        if (ddParent.nodeName().equals("p")) {
                            ddStyle = SetImageCenter(ddParent);
                        } else {
                            // 父节点有可能是strong, strong 的父节点是 p
                            Node ddGrandParent = ddParent.parentNode();
                            if (ddGrandParent.nodeName().equals("p")) {
                                ddStyle = SetImageCenter(ddGrandParent);
                            }
                        }
                        ddParent.attr("style", ddStyle);
                        String src = element.attr("src");
                        String momentType = element.attr("momenttype");
                        // jsoup returns "" for missing attributes, so this skips images without a
                        // src and images marked momenttype "system". These get no tap handler and
                        // no gallery entry.
                        if (src == null || TextUtils.isEmpty(src) || momentType == null || "system".equals(momentType))
                            continue;
                        // 添加点击回调
                        element.attr(
                                "onClick",
                                "javascript:mWebViewImageListener.onImageClick('"
                                        + src + "')");
                        // The tap handler added just above passes the raw src to the page-side
                        // mWebViewImageListener, while the gallery entry keeps the URL normalized
                        // by ImageUrlUtils.
                        String imgUrl = ImageUrlUtils.getValidImageUrl(src);
                        String description = element.attr("description");
                        ContentPicture contentPicture = new ContentPicture();
                        contentPicture.setDescription(description);
                        contentPicture.setImgPath(imgUrl);
                        picturesList.add(contentPicture);
                    }
                    // Images inside links lose the tap handler just added, so a tap follows the
                    // link; they stay in the picture list.
                    Elements linkElements = dcoc.select("a[href]");
                    for (Element ele : linkElements) {
                        Elements linkChilds = ele.children();
                        for (Element child : linkChilds) {
                            if ("img".equals(child.nodeName())) {
                                child.removeAttr("onClick");
                            }
                        }
                    }
                    // Serializes the whole parsed document, including the html, head and body
                    // wrapper that jsoup adds.
                    content = dcoc.html();
                }

                // The picture list, filled by whichever HTML path ran, wires the gallery only when
                // it holds at least one picture; the gallery carries the article title.
                if (!picturesList.isEmpty()) {
                    ContentDetailVo vo = new ContentDetailVo();
                    vo.setTitle(mContent.getTitle());
                    vo.setContentPictureList(picturesList);
                    UIHelper.addWebImageShow(BaseNewsActivity.this, mWebView, vo);
                }
            }

            if (mWebView == null) return;

            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            //为mWebView添加WebViewClient
            mWebView.setWebViewClient(UIHelper.getWebViewClient(BaseNewsActivity.this, !getVoiceContent()));
            mWebView.setVisibility(View.VISIBLE);

            // Polls every 200 ms until the page reports a height, then calls onLoadCompleted once,
            // so a page laid out after 600 ms is seen on the third check. If no height ever
            // appears, polling continues until onDestroy clears mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.getContentHeight() > 0) {
                        mHandler.removeCallbacks(this);
                        onLoadCompleted();
                        L.i("BaseNewsActivity onLoadCompleted.");
                    } else {
                        mHandler.postDelayed(this, 200);
                    }
                }
            }, 200);
        }
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // initBottomLayout runs here and binds mReplyBox, so initCommentView must be called after
        // initView.
        super.initView();
        //根据设置更新标题高度
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null)
            AppUtils.setViewHeight(title_bar, BaseNewsActivity.this);
        // 初始化关闭窗口的手势监听
        initFinishGesture();
        initTutorialLayer();
        initBottomLayout();
    }

    @Override
    public void showContent(BackGroundType bgType) {
        super.showContent(bgType);
        // The tutorial layer shows once per app version, the first time content is shown. The key
        // has the version code appended, such as "news_tutorial_layer57", and is set to false as
        // the layer shows.
        if (BackGroundType.CONTENT == bgType && mTutorialLayer != null) {
            String key = "news_tutorial_layer" + AppUtils.getVersionCode(
                    AppContext.getInstance());
            if ((boolean) SPUtils.get(AppContext.getInstance(), key, true)) {
                SPUtils.put(AppContext.getInstance(), key, false);
                mTutorialLayer.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initTutorialLayer() {
        try {
            mTutorialLayer = findViewById(R.id.tutorial_layer);
            if (mTutorialLayer == null)
                return;
            // A tap anywhere on the layer dismisses it.
            mTutorialLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTutorialLayer.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initFinishGesture. dispatchTouchEvent feeds it single-pointer events before
     * normal dispatch.
     */
    GestureDetector mGestureDetector;

    /**
     * 初始化左右滑动关闭窗口手势
     */
    protected void initFinishGesture() {
        View view;
        try {
            view = findViewById(R.id.root_view);
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(this, "初始化异常", 2);
            return;
        }
        // Layouts without root_view get no swipe-to-close.
        if (view == null)
            return;
        view.setLongClickable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Multi-finger touches are left alone so that pinches reach their views.
                if (event.getPointerCount() > 1 || (v instanceof ViewPager)) {
                    return false;
                } else {
                    return mGestureDetector.onTouchEvent(event);
                }
            }
        });
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Left swipes are only logged. A right swipe must exceed the horizontal minimum
                // and the velocity floor and drift less than the vertical maximum. With limits of
                // 135 px and 213 px, a fling from x 100 to x 400 with 50 px of vertical drift
                // qualifies.
                if (e1.getX() - e2.getX() > mHorizontalMinDistance && Math.abs(velocityX) > mMinVelocity) {// 左滑
                    L.i("date_sudu", "  111111");

                } else if (e2.getX() - e1.getX() > mHorizontalMinDistance && Math.abs(velocityX) > mMinVelocity && Math.abs(e2.getY() - e1.getY()) < mVerticalMaxDistance) {// 右滑
                    //从左屏往右滑回退 在帖子模式下不finish activity
                    if (mForumPostReplyLayout != null && mForumPostReplyLayout.getVisibility() != View.VISIBLE) {
                        // The screen closes only when the forum reply layout has been bound and is
                        // not visible. Screens that never call initForumPostReplyLayout do not
                        // close on a swipe.
                        L.i("date_sudu", "  666666");
                        finish();
                    }
                }

                L.i("date_sudu", velocityX + "");
                L.i("date_x", e2.getX() - e1.getX() + "");
                L.i("date_y", e2.getY() - e1.getY() + "");
                return false;
            }

            @Override
            public boolean onDown(MotionEvent arg0) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent arg0) {

            }

            @Override
            public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
                                    float arg2, float arg3) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent arg0) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent arg0) {
                return false;
            }
        });
    }

    /**
     * load 分享的图片
     */
    private void loadShareIcon() {
        // The download runs on a CustomThread and stores the result in mShare_Bitmap. The thread
        // cancels itself when done.
        CustomThread mCustomThread = new CustomThread();
        mCustomThread.addListener(new CustomThread.Listener() {
            @Override
            public void run() {
                mShare_Bitmap = ShareImgUtils.getShareBitmap(BaseNewsActivity.this,
                        mContent.getShareIco(),
                        SHARE_BITMAP_WIDTH,
                        SHARE_BITMAP_HEIGHT);
                mCustomThread.cancel();
            }
        });
        mCustomThread.start();
    }

    protected Bitmap getBitmap() {
        // Falls back to the bundled logo when no thumbnail is ready, when it was recycled, or when
        // the article has no share icon.
        if (mShare_Bitmap == null || mShare_Bitmap.isRecycled() || mContent == null
                || TextUtils.isEmpty(mContent.getShareIco())) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.logo_v6);
        }
        return mShare_Bitmap;
    }

    /**
     * 更多对话框
     */
    protected void showBottomMoreMenuDialog() {
        // Video is paused even when no article is loaded and the menu does not open.
        setVideoPause(true);
        if (mContent == null)
            return;
        // The dialog receives mCollect so it can reflect the current collection state.
        BottomMoreMenuDialog mBottomMoreMenuDialog = new BottomMoreMenuDialog(BaseNewsActivity.this, mCollect);

        mBottomMoreMenuDialog.setOnCallBack(new BottomMoreMenuDialog.CallBack() {
            @Override
            public void onCallBack(int itemId) {
                switch (itemId) {
                    case BottomMoreMenuDialog.CMD_COLLECT:
                        boolean isLogin = (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                        if (!isLogin) {
                            Bundle bundle = new Bundle();
                            IntentSelector.openActivity(BaseNewsActivity.this,
                                    UserLoginActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                            return;
                        } else {
                            collect();
                        }
                        break;
                    case BottomMoreMenuDialog.CMD_POSTERS:
                        // For a poster, the video is stopped through the callback and the dialog
                        // opens 300 ms later on a new main-thread Handler.
                        setVideoPause(true);
                        if (videoStatusCallBack != null) {
                            videoStatusCallBack.setVideoStop();
                        }
                        //二维码海报
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindScreenService();
                            }
                        }, 300);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void bindScreenService() {
        // Shows the QR poster dialog for the current article.
        PostersDialog postersDialog = new PostersDialog(BaseNewsActivity.this, mContent);
        postersDialog.show();
    }

    /**
     * 分享对话框
     */
    protected void showBottomShare() {
        setVideoPause(true);
        if (mContent == null)
            return;
        BottomMenuDialog mBottomMenuDialog = new BottomMenuDialog(BaseNewsActivity.this);

        mBottomMenuDialog.setOnCallBack(new BottomMenuDialog.CallBack() {
            @Override
            public void onCallBack(int menuId) {
                // Without a share URL the retry toast shows and nothing else runs, including the
                // upload below.
                if (mContent == null || mContent.getShareUrl() == null
                        || mContent.getShareUrl().isEmpty()) {
                    T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), 1);
                    return;
                }
                String imgUrl = "";
                String title = "";
                if (mContent != null) {
                    title = mContent.getTitle();
                    imgUrl = mContent.getShareIco();
                }
                String momentLogoPath = getCacheDir() + File.separator + "moment_logo_v3.png";
                switch (menuId) {
                    // Unlike newsShare, every channel here sends the article title as the title.
                    // Weibo text is the override or the built text, and the built text is also
                    // used when the override is empty. WeChat, moments and QQ use the article
                    // description, falling back to the title when it is null or empty.
                    case BottomMenuDialog.CMD_SHARE_TO_SINA:
                        MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                        mShareType = "SHARE_WB";
                        String sinaText = getShareToSinaDescr();
                        if (sinaText == null || sinaText.isEmpty()) {
                            sinaText = "【" + mContent.getTitle() + mContent.getShareUrl() + "】(分享自@"
                                    + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                        }
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(SinaWeibo.NAME, BaseNewsActivity.this, title,
                                    sinaText, momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(SinaWeibo.NAME, BaseNewsActivity.this, title,
                                    sinaText, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case BottomMenuDialog.CMD_SHARE_TO_WECHAT:
                        MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                        mShareType = "SHARE_WXF";
                        String wechatText = mContent.getDescription();
                        if (wechatText == null || wechatText.isEmpty()) {
                            wechatText = mContent.getTitle();
                        }
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(Wechat.NAME, BaseNewsActivity.this, title,
                                    wechatText, momentLogoPath, mContent.getShareUrl());
                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(Wechat.NAME, BaseNewsActivity.this, title,
                                    wechatText, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case BottomMenuDialog.CMD_SHARE_TO_FRIENDS:
                        MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                        mShareType = "SHARE_WXP";
                        String momentText = mContent.getDescription();
                        if (momentText == null || momentText.isEmpty()) {
                            momentText = mContent.getTitle();
                        }
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(WechatMoments.NAME, BaseNewsActivity.this, title,
                                    momentText, momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(WechatMoments.NAME, BaseNewsActivity.this, title,
                                    momentText, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case BottomMenuDialog.CMD_SHARE_TO_QQ:
                        MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                        mShareType = "SHARE_QQ";
                        String qqTitle = mContent.getDescription();
                        if (qqTitle == null || qqTitle.isEmpty()) {
                            qqTitle = mContent.getTitle();
                        }
                        String qqWebUrl = mContent.getShareUrl();
                        if (!TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(QQ.NAME, BaseNewsActivity.this, title,
                                    qqTitle, imgUrl, qqWebUrl);

                        } else {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(QQ.NAME, BaseNewsActivity.this, title,
                                    qqTitle, momentLogoPath, qqWebUrl);
                        }
                        break;
                    case BottomMenuDialog.CMD_COPY_LINK:
                        // The share URL is copied to the clipboard as a raw Uri clip.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(mContent.getShareUrl()));
                        cm.setPrimaryClip(mClipData);
                        T.show(BaseNewsActivity.this,
                                getResources().getString(R.string.copy_success), 1);
                        break;
                    case BottomMenuDialog.CMD_POSTERS:
                        setVideoPause(true);
                        if (videoStatusCallBack != null) {
                            videoStatusCallBack.setVideoStop();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindScreenService();
                            }
                        }, 300);
                        break;
                    default:
                        break;
                }
                // The upload runs after every option, including copy link and posters. Those two
                // use whatever channel code is left: "" after an earlier share, or null before
                // any.
                if (mContentId != null && !TextUtils.isEmpty(mContentId)) {
                    MomnetShare.uploadShare(mContentId, mShareType, mShareMode);
                    mShareType = "";
                }
            }
        });
    }

    /**
     * 某个新闻分享层的分享
     */
    protected void share() {
        setVideoPause(true);
        if (mContent == null)
            return;
        // Same channel logic as newsShare, driven by ShareDialog instead of flags.
        ShareDialog shareDialog = new ShareDialog(BaseNewsActivity.this);

        shareDialog.setOnCallBack(new ShareDialog.CallBack() {
            @Override
            public void onCallBack(int menuId) {
                MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                String imgUrl = "";
                String title = AppContext.getInstance().getResources().getString(R.string.app_name);
                if (mContent != null) {
                    title = mContent.getTitle();
                    imgUrl = mContent.getShareIco();
                }
                if (mContent == null || mContent.getShareUrl() == null || mContent.getShareUrl().isEmpty()) {
                    T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), 1);
                    return;
                }
                String momentLogoPath = getCacheDir() + File.separator + "moment_logo_v3.png";
                switch (menuId) {
                    case ShareDialog.CMD_SHARE_TO_SINA:
                        mShareType = "SHARE_WB";
                        // Only a null override falls back; an empty override is shared as is.
                        String sinaText = getShareToSinaDescr();
                        if (sinaText == null) {
                            sinaText = "【" + mContent.getTitle() + mContent.getShareUrl() + "】(分享自@"
                                    + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                        }
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(SinaWeibo.NAME, BaseNewsActivity.this, sinaText, sinaText,
                                    momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(SinaWeibo.NAME, BaseNewsActivity.this, sinaText, sinaText,
                                    imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_WECHAT:
                        mShareType = "SHARE_WXF";
                        String wechatText = getShareToWXFriendDescr();
                        if (wechatText == null) {
                            wechatText = mContent.getTitle();
                        }
                        String wechatTitle = getShareToWXFriendTitle();
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(Wechat.NAME, BaseNewsActivity.this, wechatText,
                                    wechatText, momentLogoPath, mContent.getShareUrl());
                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(Wechat.NAME, BaseNewsActivity.this, wechatText,
                                    wechatText, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_FRIENDS:
                        mShareType = "SHARE_WXP";
                        String momentText = getShareToWXCircleTitle();
                        if (momentText == null) {
                            momentText = mContent.getTitle();
                        }
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(WechatMoments.NAME, BaseNewsActivity.this, momentText,
                                    momentText, momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(WechatMoments.NAME, BaseNewsActivity.this, momentText,
                                    momentText, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_QQ:
                        mShareType = "SHARE_QQ";
                        String qqTitle = mContent.getTitle();
                        String qqText = getShareToQQTile();
                        if (qqText == null) {
                            qqText = qqTitle;
                        }
                        String qqUrl = mContent.getShareUrl();
                        if (!TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(QQ.NAME, BaseNewsActivity.this, qqText,
                                    qqText, imgUrl, qqUrl);

                        } else {

                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(QQ.NAME, BaseNewsActivity.this, qqText,
                                    qqText, momentLogoPath, qqUrl);
                        }
                        break;
                    default:
                        break;
                }
                if (mContentId != null && !TextUtils.isEmpty(mContentId)) {
                    MomnetShare.uploadShare(mContentId, mShareType, mShareMode);
                    mShareType = "";
                }
            }
        });
    }

    /**
     * 专题详情-进入新闻-(网页)进行分享
     */
    protected void share(final String title) {
        // Shares with the title passed in rather than the article's own title. Video is not paused
        // here.
        if (mContent == null)
            return;
        final ShareDialog shareDialog = new ShareDialog(BaseNewsActivity.this);

        shareDialog.setOnCallBack(new ShareDialog.CallBack() {
            @Override
            public void onCallBack(int menuId) {
                MobclickAgent.onEvent(BaseNewsActivity.this, "news_share");
                String imgUrl = "";
                String titles = AppContext.getInstance().getResources().getString(R.string.app_name);
                // The article title and icon are used only when a share icon exists; otherwise the
                // icon URL stays "".
                if (mContent != null && mContent.getShareIco() != null) {
                    titles = mContent.getTitle();
                    imgUrl = mContent.getShareIco();
                }
                if (mContent == null || mContent.getShareUrl() == null || mContent.getShareUrl().isEmpty()) {
                    T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), 1);
                    return;
                }
                String momentLogoPath = getCacheDir() + File.separator + "moment_logo_v3.png";
                switch (menuId) {
                    case ShareDialog.CMD_SHARE_TO_SINA:
                        mShareType = "SHARE_WB";
                        // The Weibo text is always built from the passed title, ignoring any
                        // override.
                        String sinaText = "【" + title + mContent.getShareUrl() + "】(分享自@"
                                + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";

                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(SinaWeibo.NAME, BaseNewsActivity.this, sinaText, sinaText,
                                    momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(SinaWeibo.NAME, BaseNewsActivity.this, sinaText, sinaText,
                                    imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_WECHAT:
                        mShareType = "SHARE_WXF";
                        String wechatText = getShareToWXFriendDescr();
                        if (wechatText == null) {
                            wechatText = mContent.getTitle();
                        }
                        String wechatTitle = getShareToWXFriendTitle();
                        // WeChat, moments and QQ send the passed title as both the title and the
                        // text.
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(Wechat.NAME, BaseNewsActivity.this, title,
                                    title, momentLogoPath, mContent.getShareUrl());
                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(Wechat.NAME, BaseNewsActivity.this, title,
                                    title, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_FRIENDS:

                        mShareType = "SHARE_WXP";
                        String momentText = getShareToWXCircleTitle();
                        if (momentText == null) {
                            momentText = mContent.getTitle();
                        }
                        String momentUrl = mContent.getShareUrl();
                        if (TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(WechatMoments.NAME, BaseNewsActivity.this, title,
                                    title, momentLogoPath, mContent.getShareUrl());

                        } else {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(WechatMoments.NAME, BaseNewsActivity.this, title,
                                    title, imgUrl, mContent.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_QQ:
                        mShareType = "SHARE_QQ";
                        String qqTitle = mContent.getTitle();
                        String qqText = getShareToQQTile();
                        if (qqText == null) {
                            qqText = qqTitle;
                        }
                        String qqUrl = mContent.getShareUrl();
                        if (!TextUtils.isEmpty(mContent.getShareIco())) {
                            /**
                             * 分享有捎带图片
                             */
                            MomnetShare.showShare(QQ.NAME, BaseNewsActivity.this, title,
                                    title, imgUrl, qqUrl);

                        } else {

                            /**
                             * 分享无捎带图片
                             */
                            MomnetShare.noImgShare(QQ.NAME, BaseNewsActivity.this, title,
                                    title, momentLogoPath, qqUrl);
                        }
                        break;
                    default:
                        break;
                }
                if (mContentId != null && !TextUtils.isEmpty(mContentId)) {
                    MomnetShare.uploadShare(mContentId, mShareType, mShareMode);
                    mShareType = "";
                }
            }
        });
    }

    protected void collect() {
        // Collecting needs a loaded article, a logged-in user and both ids. Each missing piece
        // stops with a toast or with the login screen.
        if (mContent == null) {
            T.showShort(this, getString(R.string.retry_tip), 2);
            return;
        }
        boolean isLogin = (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
        if (!isLogin) {
            Bundle bundle = new Bundle();
            IntentSelector.openActivity(this, UserLoginActivity.class, bundle, 0,
                    IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            return;
        }
        User user = Config.getInstance().getUser(this);
        if (user == null || user.getUserId() == null || mContent.getContentId() == null) {
            T.showShort(this, getResources().getString(R.string.retry_tip), 2);
            return;
        }
        // mCollect decides the direction: null inserts and non-null deletes. The reply reaches
        // handleInsertCollection or HandleDeleteCollection, which flip mCollect and the icon.
        if (mCollect == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            UserCollectionVo vo = new UserCollectionVo();
            vo.setContentId(mContent.getContentId());
            vo.setContentType(mContent.getContentType());
            vo.setTitle(mContent.getTitle());
            vo.setTitleImg(mContent.getTitleImg());
            // The user id must be a decimal integer string, or Integer.valueOf throws.
            vo.setUserId(Integer.valueOf(user.getUserId()));
            MelrarioCloudInsertUserCollectionRequest repuest
                    = new MelrarioCloudInsertUserCollectionRequest(vo.getContentId());
            repuest.setHandler(mBaseNewsHandler);
            new Thread(repuest).start();
            MobclickAgent.onEvent(this, "news_collect");
        } else {
            MelrarioCloudDeleteUserCollectionRequest request
                    = new MelrarioCloudDeleteUserCollectionRequest(mContent.getContentId());
            request.setHandler(mBaseNewsHandler);
            new Thread(request).start();
        }
    }

    /**
     * 初始化促销图标
     */
    public void initPromotion() {
        try {
            // Binds the ad banner and keeps it hidden until updatePromotion or updatePromotionType
            // has an image to show.
            mPromotionLayout = findViewById(R.id.news_promotion_layout);
            promotion_img_layout = (FrameLayout) findViewById(R.id.promotion_img_layout);
            mPromotionImg = (ImageView) findViewById(R.id.promotion_img);
            mPromotionType = (ImageView) findViewById(R.id.progress_type);
            mPromotionTitle = (TextView) findViewById(R.id.promotion_descr);
            mPromotionTitle.setTypeface(AppUtils.getTypeface(BaseNewsActivity.this, Typeface.BOLD_ITALIC));
            mPromotionLayout.setVisibility(View.GONE);
            mPromotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when there is no ad link.
                    if (mContent == null || mContent.getAdLink() == null
                            || TextUtils.isEmpty(mContent.getAdLink())) {
                        return;
                    }
                    ServiceInfoVo vo = new ServiceInfoVo();
                    vo.setServiceUrl(mContent.getAdLink());
                    //对于广告行为进行上传
                    MelrarioCloudServiceCreateModeLogRequest request
                            = new MelrarioCloudServiceCreateModeLogRequest(mContent.getAdId(),
                            "AD_PIC",
                            "APP");
                    // The ad click log is started on its own thread without a handler. The link
                    // then opens in WebViewActivity as an external news link.
                    new Thread(request).start();
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_type",
                            "activity_news_external_url");
                    bundle.putSerializable("news_detail", vo);
                    bundle.putBoolean("is_news_link", true);
                    IntentSelector.openActivity(BaseNewsActivity.this, WebViewActivity.class,
                            bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPromotionLayout.setBackgroundResource(R.drawable.bg_news_promotion_banner);

        promotion_img_layout.setBackgroundResource(R.drawable.bg_news_promotion_banner);
        mPromotionTitle.setTextColor(0xFF0C0C0C);
    }

    /**
     * 更新促销图标
     */
    public void updatePromotion() {
        try {
            if (mContent == null)
                return;
            // The banner is hidden first and reappears only when one of the image loads below
            // succeeds.
            mPromotionLayout.setVisibility(View.GONE);

            // The type badge loads first, and its success can show the banner even when the
            // article has no ad picture.
            updatePromotionType();
            String imgUrl = mContent.getAdImg();
            if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
                return;
            }
            if (mAdImageRequest != null) {
                mAdImageRequest.cancelRequest();
            }

            String adImg = ImageUrlUtils.getValidImageUrl(imgUrl);
            // The picture view's current width bounds the decode. Before the first layout this is
            // 0, which Volley treats as no limit.
            int maxWidth = mPromotionImg.getWidth();
            int maxHeight = ScreenUtils.getScreenHeight(this);
            mAdImageRequest = RequestManager.loadImage(
                    adImg,
                    new com.android.volley.toolbox.ImageLoader.ImageListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPromotionLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer imageContainer,
                                               boolean isImmediate) {
                            // When the image is not cached, Volley calls onResponse right away
                            // with a null bitmap and then again with the bitmap, so the null call
                            // is ignored.
                            if (imageContainer.getBitmap() == null) {
                                return;
                            }
                            mPromotionImg.setImageBitmap(imageContainer.getBitmap());
                            mPromotionLayout.setVisibility(View.VISIBLE);
                            mPromotionImg.setVisibility(View.VISIBLE);

                            String adTitle = mContent.getAdTitle();
                            if (adTitle == null || TextUtils.isEmpty(adTitle)) {
                                mPromotionTitle.setVisibility(View.GONE);
                            } else {
                                mPromotionTitle.setVisibility(View.VISIBLE);
                                mPromotionTitle.setText(adTitle);
                            }
                        }
                    }, maxWidth, maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePromotionType() {
        // Nothing happens when the article has no badge URL, which leaves the badge as it was.
        String titleImg = mContent.getAdTypeImg();
        if (titleImg == null || TextUtils.isEmpty(titleImg)) {
            return;
        }

        if (mAdTypeImageRequest != null) {
            mAdTypeImageRequest.cancelRequest();
        }

        String adTypeImg = ImageUrlUtils.getValidImageUrl(titleImg);
        if (isNight) {
            // Night mode swaps every ".png" in the URL, so "tag.png" becomes "tag_night.png".
            adTypeImg = adTypeImg.replace(".png", "_night.png");
        }
        int maxWidth = mPromotionType.getWidth();
        int maxHeight = ScreenUtils.getScreenHeight(this);
        mAdTypeImageRequest = RequestManager.loadImage(
                adTypeImg,
                new com.android.volley.toolbox.ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mPromotionType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer imageContainer,
                                           boolean isImmediate) {
                        // As in updatePromotion, the immediate null-bitmap call is ignored. A
                        // loaded badge shows the whole banner.
                        if (imageContainer.getBitmap() == null) {
                            return;
                        }
                        mPromotionType.setImageBitmap(imageContainer.getBitmap());
                        mPromotionType.setVisibility(View.VISIBLE);
                        mPromotionLayout.setVisibility(View.VISIBLE);
                    }
                }, maxWidth, maxHeight);
    }

    /**
     * Setters and getters for the share text overrides read by the share methods. A null value
     * means the default text is used.
     */
    public void setShareToWXCircleTitle(String mShareToWXCircleTitle) {
        this.mShareToWXCircleTitle = mShareToWXCircleTitle;
    }

    public String getShareToWXCircleTitle() {
        return mShareToWXCircleTitle;
    }

    public void setShareToWXFriendTitle(String mShareToWXFriendTitle) {
        this.mShareToWXFriendTitle = mShareToWXFriendTitle;
    }

    public String getShareToWXFriendTitle() {
        return mShareToWXFriendTitle;
    }

    public void setShareToWXFriendDescr(String mShareToWXFriendDescr) {
        this.mShareToWXFriendDescr = mShareToWXFriendDescr;
    }

    public String getShareToWXFriendDescr() {
        return mShareToWXFriendDescr;
    }

    public void setShareToSinaDescr(String mShareToSinaDescr) {
        this.mShareToSinaDescr = mShareToSinaDescr;
    }

    public String getShareToSinaDescr() {
        return mShareToSinaDescr;
    }


    public void setShareToQQTitle(String title) {
        mShareToQQTitle = title;
    }

    public String getShareToQQTile() {
        return mShareToQQTitle;
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from mContentLayout before it is destroyed, and the field is
        // nulled so that later callbacks see no WebView.
        if (mWebView != null) {
            if (mContentLayout != null) {
                try {
                    ((ViewGroup) mContentLayout).removeView(mWebView);
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
            }
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // 删除handler中的所有消息，这样是为了预防内存溢出
        if (mBaseNewsHandler != null) {
            // removeCallbacksAndMessages(null) empties each queue, including the page-height
            // polling posted by updateContent and any pending request replies.
            mBaseNewsHandler.removeMessages(MelrarioCloudCommand.GET_COLLECTION_NEWS);
            mBaseNewsHandler.removeMessages(MelrarioCloudCommand.INSERT_COLLECTION_NEWS);
            mBaseNewsHandler.removeMessages(MelrarioCloudCommand.DELETE_COLLECTION_NEWS);
            mBaseNewsHandler.removeMessages(MelrarioCloudCommand.SHARE_CONTENT_LOG);
            mBaseNewsHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeMessages(MelrarioCloudCommand.GET_COLLECTION_NEWS);
            mHandler.removeMessages(MelrarioCloudCommand.INSERT_COLLECTION_NEWS);
            mHandler.removeMessages(MelrarioCloudCommand.DELETE_COLLECTION_NEWS);
            mHandler.removeMessages(MelrarioCloudCommand.GET_CONTENT_DETAIL);
            mHandler.removeCallbacksAndMessages(null);
        }
        // Matches the register call in onCreate. The brightness observer registered there is
        // removed next, while the screenshot observer was already removed in onPause.
        EventBus.getDefault().unregister(this);
        //取消屏幕亮度监听
        getContentResolver().unregisterContentObserver(BrightnessMode);
        super.onDestroy();
    }

    protected String getContentId() {
        return mContentId;
    }

    protected void setVoiceContent(boolean isVoiceContent) {
        mIsVoiceContent = isVoiceContent;
    }

    protected boolean getVoiceContent() {
        return mIsVoiceContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every single-pointer event before the children do, so a fling over the
        // WebView can still close the screen. ACTION_DOWN always has one pointer, so the
        // keyboard-hiding branch below runs only while mGestureDetector is null.
        if (mGestureDetector != null && event.getPointerCount() <= 1) {
            mGestureDetector.onTouchEvent(event);
            return super.dispatchTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A touch outside the focused text field hides the keyboard.
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Any other event takes the default Activity route: the window first, then
            // onTouchEvent.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            } else {
                return onTouchEvent(event);
            }
        }
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only EditText focus counts. The bounds are strict, so edges count as outside: a field at
        // (40, 1600) sized 1000 x 120 contains touches with 40 < x < 1040 and 1600 < y < 1720.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x212 comes from onShowFileChooser and 0x211 from openFileChooser, both through
        // selectImage.
        switch (requestCode) {
            case 0x212:
                if (mUploadMessage == null && mUploadCallbackAboveL == null)
                    return;
                try {
                    // A cancelled pick gives null, which reaches the page as an empty array so it
                    // learns nothing was chosen. Any exception also clears the callback.
                    Uri uri = afterChosePic(data);
                    if (uri == null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                    } else {
                        if (mUploadCallbackAboveL != null && uri != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                            mUploadCallbackAboveL = null;
                        }
                    }
                } catch (Exception e) {
                    mUploadCallbackAboveL = null;
                    e.printStackTrace();
                }
                break;
            case 0x211:
                if (mUploadMessage == null && mUploadCallbackAboveL == null)
                    return;
                // The single-file callback receives the result, which is null when the pick was
                // cancelled, and is then cleared.
                Uri result = afterChosePic(data);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
        }
    }

    private Uri afterChosePic(Intent data) {
        if (data == null) {
            return null;
        }
        // The picked file's extension is kept: a source ending in ".jpg" turns compressPath
        // ".../temp/compress.png" into ".../temp/compress.jpg".
        String sourcePath = getRealFilePath(data.getData());
        File file = null;
        String[] filePath = sourcePath.split("\\.");
        String style = null;
        if (filePath != null) {
            style = filePath[filePath.length - 1];
        }
        if (style != null) {
            compressPath = compressPath.split("\\.")[0] + "." + style;
        }
        try {
            // If compression fails or yields no file, the original picked Uri is returned instead.
            file = FileUtils.compressFile(sourcePath, compressPath, 200);
        } catch (Exception e) {
            file = null;
        }
        if (file == null) {
            return data.getData();
        }
        return Uri.fromFile(file);
    }

    public String getRealFilePath(final Uri uri) {
        // A Uri with no scheme or with the file scheme is taken as a path directly, and a content
        // Uri is resolved through its DATA column. Any other scheme, or an empty cursor, gives
        // null.
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /*
     *调用相册
     */
    private void selectImage(int requestCode) {
        //清理原有缓存
        compressPath = Environment.getExternalStorageDirectory().getPath() + "/QWB/temp";
        // The temp folder is created if needed, and an old compress.png is removed so the next
        // compression writes a fresh file.
        File file = new File(compressPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //创建模板文件
        compressPath = compressPath + File.separator + "compress.png";
        File newTemp = new File(compressPath);
        if (newTemp.exists()) {
            newTemp.delete();
        }

        // The gallery picker's result returns to onActivityResult under the given request code.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pick, requestCode);
    }

    public boolean isAppOnForeground(android.content.Context context) {
        // Returns true when this app's process entry reports foreground or visible importance. The
        // first matching process decides, and the loop stops there.
        ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        boolean flag = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.processName.equals(getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    flag = true;
                    Log.e("my", "前台显示");
                } else {
                    Log.e("my", "后台显示");
                }
                break;
            }
        }
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(1);
        if (rt.size() > 0) {
            String classNameString = rt.get(0).topActivity.getPackageName();
        }
        return flag;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so screenshot detection stops while the screen
        // is in the background.
        getContentResolver().unregisterContentObserver(mScreenShotObserver);
        L.d("INPUT_METHOD_SERVICE" + "_Pause");
        hideInput();
    }

    /**
     * 开始阅读计时
     */
    public void startReadingTimer() {
        // Only logged-in users are timed. The timer ticks about once per second into
        // readingSecond, and after 60 s it requests point task 3, whose reply reaches
        // handleCompleteTask.
        if ((Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            try {
                // readingTimer holds only the latest timer, so each start should be matched by
                // stopReadingTimerCount before starting again.
                readingTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        readingSecond++;
                    }

                    @Override
                    public void onFinish() {
                        MelrarioCloudCompleteUserTaskRequest taskRequest
                                = new MelrarioCloudCompleteUserTaskRequest(
                                3);
                        taskRequest.setHandler(mBaseNewsHandler);
                        new Thread(taskRequest).start();
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束阅读计时
     */
    public void stopReadingTimerCount() {
        try {
            // Cancels the timer before it finishes, so no points request is sent, and resets the
            // tick count. Does nothing when no timer is running.
            if (readingTimer != null) {
                readingTimer.cancel();
                readingSecond = 0;
                readingTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CountDownTimer readingTimer;
    private int readingSecond = 0;

    //读取剪贴板中的邀请码
    private void getClipboardData() {
        // Posted to the decor view so that it runs after the window is laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String ClipboardContent = ClipBoardUtil.getClipboardContent();
                L.i("ClipboardContent", "ClipboardContent:" + ClipboardContent);
                if ((ClipboardContent != null) && (!ClipboardContent.isEmpty())) {
                    // The clipboard must contain the app name. The code is the text between the
                    // first and the last "##", and the name is the text between the first "@" and
                    // the first "｜". For "X##AB12##Y" the code is "AB12". With a single "##", the
                    // last index falls before the start of the code and nothing happens. A missing
                    // "@" or "｜" only leaves the name empty.
                    boolean isContains = ClipboardContent.contains(BaseNewsActivity.this.getResources().getString(R.string.app_name));
                    String myActivationCode = (String) SPUtils.get(AppContext.getInstance(), "myActivationCode", "0");
                    int codeIndex = ClipboardContent.indexOf("##") + 2;
                    int lastCodeIndex = ClipboardContent.lastIndexOf("##");
                    int nameIndex = ClipboardContent.indexOf("@") + 1;
                    int nameLastIndex = ClipboardContent.indexOf("｜");
                    if (codeIndex < ClipboardContent.length() && lastCodeIndex < ClipboardContent.length() && lastCodeIndex > codeIndex && isContains) {
                        String activationCode = ClipboardContent.substring(codeIndex, lastCodeIndex);
                        String name = "";
                        if (nameIndex < ClipboardContent.length() && nameLastIndex < ClipboardContent.length() && nameIndex < nameLastIndex) {
                            name = ClipboardContent.substring(nameIndex, nameLastIndex);
                        }

                        // The user's own stored code (default "0") is ignored. Any other code
                        // opens the invite page in H5FindDetailActivity with the code and name,
                        // and the clipboard is cleared so the code is not handled again.
                        if (!activationCode.equals(myActivationCode)) {
                            Intent intent = new Intent(BaseNewsActivity.this, H5FindDetailActivity.class);
                            intent.putExtra("url", "https://wap.news.example/invite/index.html");
                            intent.putExtra("shareFlag", "0");
                            intent.putExtra("promotionCode", activationCode);
                            intent.putExtra("promotionName", name);
                            BaseNewsActivity.this.startActivity(intent);
                            ClipBoardUtil.clearClipboardContent();
                        }
                    }

                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, and the screenshot observer is registered
        // including descendant URIs.
        getClipboardData();
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mScreenShotObserver);
    }

    /**
     * Runs on a main-thread Handler. The platform calls the two-argument onChange, whose super
     * call invokes the one-argument version, so every brightness change refreshes the saved value
     * and the window brightness; a mode change refreshes a second time. BRIGHTNESS_MODE_URI,
     * declared below, is initialized with the other instance fields before any callback can run.
     */
    ContentObserver BrightnessMode = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            getScreenBrightness();
            if (isNight) {
                setAppScreenBrightness(1);
            } else {
                setAppScreenBrightness(0);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                L.i("ScreenBrightness", "亮度模式改变");
                getScreenBrightness();
                if (isNight) {
                    setAppScreenBrightness(1);
                } else {
                    setAppScreenBrightness(0);
                }
            }
        }
    };

    //BrightnessMode系统亮度监听
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(
                    Settings.System.SCREEN_BRIGHTNESS_MODE);

    public void setAppScreenBrightness(int mode) {
        // Mode 0 removes the window override so the system brightness applies. The stored value is
        // read only for the log.
        if (mode == 0) {
            int ScreenBrightness = (int) SPUtils.get(AppContext.getInstance(), "ScreenBrightness", 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
            L.i("ScreenBrightness", ScreenBrightness + "-白天亮度");

        } else {
            int ScreenBrightness = (int) SPUtils.get(AppContext.getInstance(), "ScreenBrightness", 0);
            int screenBrightness = ScreenBrightness;
            WindowManager.LayoutParams lp = getWindow().getAttributes();


            // A stored 0 means the system value was not read, so the window is left as it is.
            if (ScreenBrightness == 0) {//异常
                return;
            }
            // With automatic brightness the window is fixed at 15 / 255, about 0.059. Otherwise it
            // is a third of the stored value: 180 gives 60, and 60 / 255 is about 0.235. Only the
            // window changes, never the system setting.
            if (AppBrightnessUtils.isAutoBrightness(this)) {
                float b = (float) 15 / 255;
                lp.screenBrightness = b;

            } else {
                screenBrightness = ScreenBrightness / 3;
                float f = (float) screenBrightness / 255;
                lp.screenBrightness = f;

            }
            getWindow().setAttributes(lp);
            L.i("ScreenBrightness", screenBrightness + "-夜间亮度");
        }
    }

    /**
     * Receives the display type string that the page sends through VideoWebInterface.
     */
    public interface videoCallBack {
        void getVideoType(String videoType);
    }

    /**
     * 详情页JS交互接口
     */
    static final class DetailWebInterface {
        /**
         * Page-side bridge. JavaScript calls postNotification on a background thread, so the work
         * is posted to the UI thread, where WebView calls are allowed.
         */
        public Activity activity;
        public WebView webview;
        public int width;

        public DetailWebInterface(Activity activity, WebView webview, int width) {
            this.activity = activity;
            this.webview = webview;
            this.width = width;
        }

        @JavascriptInterface
        public void postNotification(final String s) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "getVersionCode" sends the page the version name and the screen width in
                    // pixels. "pauseVoice", "closeVoice" and "videoPlayerPause" are relayed as
                    // EventBus strings, and any other message is ignored.
                    if ("getVersionCode".equals(s)) {
                        String versionName = AppUtils.getVersionName(activity);
                        //传递屏幕宽度，适配图片放大
                        L.d("widthwidth", width + "");
                        webview.loadUrl("javascript:DetailWebInterface('" + versionName + "')");
                        webview.loadUrl("javascript:getAndroidScreenWidth('" + width + "')");
                    } else if ("pauseVoice".equals(s)) {
                        EventBus.getDefault().post("pause_voice");
                    } else if ("closeVoice".equals(s)) {
                        EventBus.getDefault().post("close_voice_view");
                    } else if ("videoPlayerPause".equals(s)) {
                        EventBus.getDefault().post("videoPlayerPause");
                    }
                }
            });
        }

        /**
         * toString is exposed to JavaScript as well, so the page gets the bridge name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return "DetailWebInterface";
        }
    }

    /**
     * 视频类型JS回调接口
     */
    static final class VideoWebInterface {
        /**
         * Bridge for the page's video script. Each message is handed to the callback on the UI
         * thread.
         */
        public Activity activity;
        public WebView webview;
        public videoCallBack videoCallBack;

        public VideoWebInterface(Activity activity, WebView webview, videoCallBack videoCallBack) {
            this.activity = activity;
            this.webview = webview;
            this.videoCallBack = videoCallBack;
        }

        @JavascriptInterface
        public void postNotification(final String s) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoCallBack.getVideoType(s);
                }
            });
        }

        @Override
        @JavascriptInterface
        public String toString() {
            return "VideoWebInterface";
        }
    }

    /*视频状态回调*/
    public interface VideoStatusCallBack {
        /**
         * Called before the poster dialog opens, so playing video stops first.
         */
        void setVideoStop();
    }

    /**
     * Chrome client for the vote view. It keeps an OnLoadCompletedListener that setListener can
     * swap, and its progress and title overrides only defer to the base class.
     */
    public static class MyWebChromeClient extends WebChromeClient {

        OnLoadCompletedListener mListener;

        public MyWebChromeClient(OnLoadCompletedListener listener) {
            super();
            mListener = listener;
        }

        public void setListener(OnLoadCompletedListener listener) {
            this.mListener = listener;
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public interface OnLoadCompletedListener {
            void onCompleted();
        }
    }

    /**
     * 文章加载结束
     */
    public void onLoadCompleted() {

    }

    /**
     * Delays onLoadCompleted by 500 ms on mHandler. onLoadCompleted is the empty hook above that
     * subclasses override; it is also called from updateContent, when content is empty or once the
     * page has a height.
     */
    private MyWebChromeClient.OnLoadCompletedListener mLoadListener
            = new MyWebChromeClient.OnLoadCompletedListener() {
        @Override
        public void onCompleted() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoadCompleted();
                }
            }, 500);
        }
    };

    /**
     * Inner class, so it can store the upload callbacks, start the picker and show full-screen
     * video on the enclosing activity. Progress and titles are forwarded to an optional wrapped
     * client only while the activity is alive.
     */
    public class WebChromeClientIndicator extends WebChromeClient {

        private Activity mActivity;
        private WebView mWebView;
        WebChromeClient mWebChromeClient;

        public WebChromeClientIndicator(Activity activity, WebView webview, WebChromeClient webChrome) {
            mActivity = activity;
            mWebView = webview;
            mWebChromeClient = webChrome;
        }

        /**
         * 更新进度组件
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (mActivity == null || mActivity.isFinishing() || mWebChromeClient == null)
                return;
            mWebChromeClient.onProgressChanged(view, progress);

        }

        /**
         * 接受标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty title goes to the activity if it implements OnReceivedTitleListener,
            // before any wrapped client sees it.
            if (title != null) {
                if (!TextUtils.isEmpty(title) && mActivity != null) {
                    if (mActivity instanceof OnReceivedTitleListener) {
                        ((OnReceivedTitleListener) mActivity).onReceivedTitle(view, title);
                    }
                }
            }
            if (mActivity == null || mActivity.isFinishing() || mWebChromeClient == null)
                return;
            mWebChromeClient.onReceivedTitle(view, title);
        }

        /**
         * 选择文件（单个）
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // A new request is ignored while an earlier single-file result is still pending;
            // onActivityResult clears it.
            if (mUploadMessage != null)
                return;
            mUploadMessage = uploadMsg;
            selectImage(0x211);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The shorter overloads funnel into the two-argument version.
            openFileChooser(uploadMsg, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        // 选择文件（多个）
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Any earlier pending callback is replaced. Returning true tells the WebView the
            // result will be delivered, which onActivityResult does under 0x212.
            mUploadCallbackAboveL = filePathCallback;
            selectImage(0x212);
            return true;
        }

        /**
         * 视频加载时的占位视图
         */
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video loads, in place of the default
            // progress view.
            FrameLayout frameLayout = new FrameLayout(BaseNewsActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            return frameLayout;
        }


        /**
         * 全屏观看视频播放
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
            // Full screen forces landscape unless the page reported display type "2"; the initial
            // "-1" counts as not "2".
            if (!mDisPlayType.equals("2")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            // Portrait is restored on exit under the same rule.
            if (!mDisPlayType.equals("2")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }

    }

    /**
     * Black backdrop for full-screen video. It consumes every touch, so taps do not reach the
     * article underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
}
