/*
 * Bridges the app's WebViews to native features: initWebView configures a view and registers the
 * HtmlViewer interface, and addverifyWebInterface registers verifyJsBridge, whose postNotification
 * dispatches on a function name to the static helpers below on the UI thread. Most helpers first
 * store the activity and WebView in the static mActivity and mWebView, then act or start an
 * asynchronous job. Results go back to the page by loading "javascript:name(...)" URLs on the
 * stored WebView. So a helper that sets those statics has to run before callbacks such as
 * returnLocation or transferUserDataToWeb, which read them later. MyWebViewClient injects a script
 * after each page load that reads a contentid attribute and hands it through HtmlViewer to a
 * ContentIdListener.
 */
package com.melrario.news.support.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.ReporterInfoVo;
import cn.melrario.redcloud.common.util.AESHelper;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.qrcode.ScannerActivity;
import com.mob.MobSDK;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.activity.BreakingNewsActivity;
import com.melrario.news.activity.CommitQuestionsActivity;
import com.melrario.news.activity.CreateBreakingNewsActivity;
import com.melrario.news.activity.FindReporterActivity;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.NewsChannelActivity;
import com.melrario.news.activity.NewsCustomChannelActivity;
import com.melrario.news.activity.TopicDetailActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.widget.dialog.ShareDialog;
import com.melrario.zstj.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于WebView的工具类.
 */
public class WebViewUtils {
    /** 进入扫码界面. **/
    public static final int SCAN_CODE = 10110;
    /**
     * Key handed to AESHelper.encrypt when getAES builds the verification code it sends to
     * onVerifyJurisdiction.
     */
    private static final String PASSWORD = "AES_KEY_16_CHARS";
    /**
     * Shared by the static helpers; each helper overwrites it, so asynchronous replies go to
     * whichever caller ran most recently. Null until a helper runs.
     */
    public static Activity mActivity = null;
    /**
     * Target of returnLocation, openNewsException and transferUserDataToWeb; when it is null,
     * those methods drop their results without error.
     */
    public static WebView mWebView;
    /**
     * Records the platform picked in the last share dialog, e.g. SHARE_QQ, set inside JsShare's
     * callback.
     */
    private static String mShareType;

    /**
     * Receives the contentid attribute read from each loaded page's first title element, delivered
     * through HtmlViewerInterface.showHTML.
     */
    public interface ContentIdListener {
        /**
         * The contentId listener.
         *
         * @param contentId the content id
         */
        void onContentIdReceived(String contentId);
    }

    /**
     * Initialize web view.
     *
     * @param webView the web view
     */
    public static void initWebView(BaseCtrlActivity activity, WebView webView, final ContentIdListener listener, NewsCommentHelper.Callback callback) {
        // A null view returns at once, so no client, listener or bridge gets attached.
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        // JavaScript is required by both bridge interfaces and by the script MyWebViewClient
        // injects in onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //MIXED_CONTENT_COMPATIBILITY_MODE:不确定该url是否安全，
            // 允许从https加载内容图像，但是其他混合内容会被自动阻止。
            //MIXED_CONTENT_ALWAYS_ALLOW：允许来自任何源内容加载，而不管源的安全性，这是最不安全的操作。
            //MIXED_CONTENT_NEVER_ALLOW：webview不允许一个安全的起源加载来自其他不安全的资源。这是首选和推荐的策略。
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The setAllowFileAccess(true) call a few lines below supersedes this one, so file access
        // ends up enabled.
        settings.setAllowFileAccess(false);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 加载缓存否则网络
        settings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultFontSize(15);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);// 开启本地Dom存储

        try {
            // The flag defaults to true when never stored; a stored non-boolean makes the cast
            // throw, and the catch then logs it and skips the app-cache setup.
            boolean flag = (boolean) SPUtils.get(AppContext.getInstance(), "h5_cache_flag", true);// 是否开启缓存
            if (flag) {
                settings.setAppCachePath(AppContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath());
                settings.setAllowFileAccess(true);
                settings.setAppCacheEnabled(true);

            }
        } catch (Exception e) {
            L.i(e.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Allows audio and video to start without a tap on JELLY_BEAN_MR1 and above.
            settings.setMediaPlaybackRequiresUserGesture(false);//音频自动播放
        }


        // 设定焦点
        webView.requestFocus();
        webView.requestFocusFromTouch();
        // Scale 1 works with wide viewport and overview mode so the page starts fitted to the view
        // width.
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // History and the disk cache are wiped on every init, so pages loaded afterwards don't
        // reuse earlier cached content.
        webView.clearHistory();
        webView.clearCache(true);
        // The name HtmlViewer must match window.HtmlViewer in the script injected by
        // onPageFinished; renaming one without the other silently stops contentId delivery.
        webView.addJavascriptInterface(new HtmlViewerInterface(listener),
                "HtmlViewer");

        // Guests (no user or no id) always get a software layer; logged-in users get a hardware
        // layer from KitKat and a software one below it.
        User user = Config.getInstance().getUser(AppContext.getInstance());
        if (user == null || user.getUserId() == null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }else{
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }

        //添加activity_share的接口
        new ActivitiesHelper(activity, webView, "activity_share", callback);


        // Replaces any earlier client; the client keeps the activity so it can show the error
        // background on load failures.
        webView.setWebViewClient(new MyWebViewClient(activity));

    }

    /**
     * 添加交互接口
     *
     * @param webView
     */
    public static void addverifyWebInterface(WebView webView, Activity activity) {
        // Each call builds a new verifyWebInterface whose constructor overwrites that class's
        // static activity and view, so every registered page's calls use the last-registered pair.
        webView.addJavascriptInterface(new verifyWebInterface(activity, webView), "verifyJsBridge");
    }


    //获取（保存、生成）设备唯一标识
    public static void returnDeviceIdentifier(Activity activity, WebView WebView) {
        mActivity = activity;
        mWebView = WebView;

        if (mWebView != null) {
            // The default "0" marks "not yet generated"; the first call stores a random UUID and
            // later calls send the same stored value.
            String deviceIdentifier = (String) SPUtils.get(AppContext.getInstance(), "appDeviceIdentifier", "0");

            if (deviceIdentifier == null || "0".equals(deviceIdentifier)) {//如果没有获取到设备唯一标识，生成一个并保存在本地
                deviceIdentifier = UUID.randomUUID().toString();
                SPUtils.put(AppContext.getInstance(), "appDeviceIdentifier", deviceIdentifier);
            }


            // The identifier is wrapped in single quotes as the JavaScript argument; a UUID such
            // as "123e4567-e89b-12d3-a456-426614174000" contains no quote, so the script stays
            // valid.
            mWebView.loadUrl("javascript:uploadDeviceIdentifier('" + deviceIdentifier + "')");
        }
    }


    //获取AES字符串
    public static void getAES(Activity activity, WebView webView) {
        // Keeps the arguments in final locals rather than the static fields, so a later helper
        // call can't redirect this request's reply.
        final Activity mActivity = activity;
        final WebView mWebView = webView;


        // The connection runs off the UI thread; each outcome is posted back through runOnUiThread
        // because the WebView must be driven from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.baidu.com");
                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    conn.connect();
                    // getDate returns the response's Date header in epoch milliseconds, or 0 when
                    // the header is missing.
                    long ld = conn.getDate();
                    // Plaintext is the time followed by the GUID, e.g. time 1000 and GUID "g" give
                    // "1000g", then AES-encrypted with PASSWORD.
                    final String code = AESHelper.encrypt(ld + AppUtils.getGuid(), PASSWORD);
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            mWebView.loadUrl("javascript:onVerifyJurisdiction('" + code + "')");
                        }
                    });

                } catch (MalformedURLException e) {
                    // A malformed URL or any I/O failure sends the literal netException instead of
                    // a code, so the page can tell the two outcomes apart.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            mWebView.loadUrl("javascript:onVerifyJurisdiction('netException')");
                        }
                    });
                    e.printStackTrace();
                } catch (IOException e) {
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            mWebView.loadUrl("javascript:onVerifyJurisdiction('netException')");
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 重新更换上下文.
     *
     * @param activity the activity
     * @param webView  the web view
     */
    public static void reSetWebView(Activity activity, WebView webView) {
        // Both the outer statics and verifyWebInterface's own statics are updated; the bridge
        // reads only its own fields, so setting just the outer pair would leave it on the old
        // page.
        mActivity = activity;
        mWebView = webView;

        verifyWebInterface.mActivity = mActivity;
        verifyWebInterface.mWebView = mWebView;

    }


    /**
     * 用户注册、登录成功，返回用户信息
     *
     * @param activity the activity
     * @param webView  the web view
     */
    public static void userLogin(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        // A logged-in user's data goes straight to the page. Otherwise h5_login=true is saved
        // before the login screen opens, and transferUserDataToWeb clears the flag after sending.
        boolean loginStatus = (boolean) SPUtils.get(AppContext.getInstance(), "login_status",
                false);
        if (loginStatus) {
            transferUserDataToWeb();
        } else {
            SPUtils.put(AppContext.getInstance(), "h5_login",
                    true);// 登录标识
            Bundle bundle = new Bundle();
            bundle.putString("news_detail", "phone_edit");
            IntentSelector.openActivity(mActivity, UserLoginActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TORIGHT);
        }
    }

    /**
     * 二维码扫描
     *
     * @param activity the activity
     * @param webView  the web view
     */

    //打开扫码界面
    public static void goScan(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};    //定义需要申请的权限
        // When the check passes, the scanner opens for result with SCAN_CODE, and its result
        // arrives in the activity's onActivityResult; otherwise only a toast is shown.
        if (PermissionUtils.checkAndApplyPermissionActivity(activity, perms, PermissionUtils.REQUESR_CARMEA)) {
            Intent intentScan = new Intent(mActivity, ScannerActivity.class);
            mActivity.startActivityForResult(intentScan, SCAN_CODE);
        } else

        {
            T.showShort(activity, "相关权限已被禁止，请在应用管理中打开权限", 2);
        }
    }

    // 定位
    public static class MyLocationListener implements BDLocationListener {
        /**
         * Only latitude and longitude reach the page, turned into strings by concatenation, e.g.
         * 39.9 becomes "39.9". The reply goes to whatever mWebView holds when the fix arrives.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            // 返回到web
            returnLocation(latitude + "", longitude + "");
        }
    }

    public static void getLocationCoordinate(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};    //定义需要申请的权限
        // The location client starts only with both location permissions; otherwise a toast is
        // shown and the page receives no callback.
        if (PermissionUtils.checkAndApplyPermissionActivity(activity, perms, PermissionUtils.REQUESR_LOCATION)) {
            initLocationOption();
        } else {
            T.showShort(activity, "定位权限已被禁止，请在应用管理中打开权限", 2);
        }
    }

    /**
     * 位置服务设置
     */
    private static void initLocationOption() {
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        LocationClient locationClient = new LocationClient(AppContext.getInstance().getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption locationOption = new LocationClientOption();
        //注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        // The listener forwards each fix to returnLocation, which relies on mWebView set earlier
        // by getLocationCoordinate.
        locationClient.registerLocationListener(myLocationListener);
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        locationOption.setCoorType("bd09ll");
        //设置locationOption
        locationClient.setLocOption(locationOption);
        //启动定位
        locationClient.start();
    }

    /**
     * A null in either coordinate sends '0','0' instead; with no stored WebView the result is
     * discarded.
     */
    public static void returnLocation(String latitude, String longitude) {
        if (mWebView != null) {
            if (latitude != null && longitude != null) {
                mWebView.loadUrl("javascript:callbackLocationCoordinate('" + latitude + "','" + longitude + "')");
            } else {
                mWebView.loadUrl("javascript:callbackLocationCoordinate('0','0')");
            }
        }
    }

    /**
     * 点击进入新闻详情
     * 0:文章，1：链接，2：视频，3：专题;
     *
     * @param activity        the activity
     * @param webView         the web view
     * @param news_detail     新闻详情： 0:文章，1：链接，2：视频，3：专题;
     * @param specialTypeIcon 特殊文章的标识：0 普通文章，1 专题文章，2 直播文章;
     * @param content_id      新闻ID
     */

    public static void openNews(Activity activity, WebView webView, String news_detail, String specialTypeIcon, String content_id) {
        mActivity = activity;
        mWebView = webView;
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, e.g. "abc",
        // and the catch reports openNewsException to the page instead of navigating.
        try {
            ContentDigestVo contentDigestVo = new ContentDigestVo();
            contentDigestVo.setContentType(Integer.valueOf(news_detail));
            contentDigestVo.setSpecialType(Integer.valueOf(specialTypeIcon));
            contentDigestVo.setContentId(Integer.valueOf(content_id));
            IntentSelector.openActivity(mActivity, contentDigestVo, 2);

        } catch (Exception e) {
            e.printStackTrace();
            openNewsException("openNewsException");
        }

    }

    /**
     * 点击跳转专题
     *
     * @param activity the activity
     * @param webView  the web view
     * @param topic_id 专题id
     */
    public static void openTopic(Activity activity, WebView webView, String topic_id) {
        mActivity = activity;
        mWebView = webView;
        try {
            Bundle bundle = new Bundle();
            // The topic id travels under the key news_detail, which the topic screen reads.
            bundle.putString("news_detail", topic_id);
            IntentSelector.openActivity(mActivity, TopicDetailActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TORIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            openNewsException("openTopicException");
        }

    }

    /**
     * 点击tab
     *
     * @param activity    the activity
     * @param webView     the web view
     * @param channelId   频道栏目ID
     * @param channelName
     */
    public static void openTabNews(Activity activity, WebView webView, String channelId, String channelName) {
        mActivity = activity;
        mWebView = webView;
        try {
            // Channel id and name go into the bundle as given; any exception while opening is
            // reported to the page as openTabNewsException.
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channelId);
            bundle.putString("channelName", channelName);
            IntentSelector.openActivity(mActivity, NewsCustomChannelActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TORIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            openNewsException("openTabNewsException");
        }

    }

    /**
     * @param activity     the activity
     * @param webView      the web view
     * @param channelId    获取头条用到的频道栏目ID
     * @param channelName  频道名称
     * @param channelType  频道类型：1 普通频道，2 链接频道 4直播频道 5 H5页面
     * @param displayType: 1列表展示（参数：加载频道返回接口的多图不展示，1不展示，2展示；多图展示，1展示，2不展示；频道编辑，1可以编辑，2不可以编辑）;
     * @param h5Link       链接
     */
    public static void openNewsChannel(Activity activity, WebView webView, String channelId, String channelName,
                                       String channelType, String displayType, String h5Link) {

        mActivity = activity;
        mWebView = webView;
        try {
            // All five values are passed as strings without checks; parsing them is left to
            // NewsChannelActivity.
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channelId);
            bundle.putString("channelName", channelName);
            bundle.putString("channelType", channelType);
            bundle.putString("displayType", displayType);
            bundle.putString("h5Link", h5Link);
            IntentSelector.openActivity(mActivity, NewsChannelActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TORIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            openNewsException("openNewsChannelException");
        }

    }

    /**
     * The argument names which opener failed, e.g. openTopicException, and is sent quoted to the
     * page's openNewsException function.
     */
    public static void openNewsException(String exception) {

        if (mWebView != null) {
            mWebView.loadUrl("javascript:openNewsException('" + exception + "')");
        }

    }

    //用户注册、登录成功，返回用户信息
    public static void transferUserDataToWeb() {
        // Uses AppUtils.getGuid, not the stored UUID that returnDeviceIdentifier sends.
        String deviceIdentifier = AppUtils.getGuid();
        String userId;
        boolean loginFlag = (boolean) SPUtils.get(AppContext.getInstance(), "login_status",
                false);
        // With login_status set, the id comes from the stored user record; otherwise the tourist
        // id is sent, so the page always receives an id.
        if (loginFlag) {
            userId = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo().getUserId();// 用户ID
        } else {
            userId = UserManager.TOURIST_ID;
        }

        // Defaults to an empty string, which then reaches the page as ''.
        String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token",
                ""); // 用户token的ID

        if (mWebView != null) {
            String jsFunc = "javascript:transferUserDataToWeb('" + deviceIdentifier + "','" + userId + "','" + userToken + "')";
            mWebView.loadUrl(jsFunc);
        }
        // h5_login is cleared even when no WebView is attached and nothing was sent.
        SPUtils.put(AppContext.getInstance(), "h5_login", false);
    }

    //分享到第三方平台
    public static void JsShare(Activity activity, WebView webView, final String shareTitle, final String shareContent, final String shareUrl, final String shareImgUrl) {
        mActivity = activity;
        mWebView = webView;
        ShareDialog mShareDialog = new ShareDialog(mActivity);
        // The callback runs when a platform is picked; type is compared with ShareDialog's CMD_
        // constants, and unknown values do nothing.
        mShareDialog.setOnCallBack(new ShareDialog.CallBack() {
            public void onCallBack(int type) {

                // A null activity or an empty share URL only shows the retry toast; no platform is
                // called.
                if (mActivity == null || shareUrl == null || ("").equals(shareUrl)) {
                    T.show(AppContext.getInstance(), AppContext.getInstance().getResources().getString(R.string.retry_tip), 1);

                } else {
                    MobclickAgent.onEvent(mActivity, "news_share");
                    // Fallback image in the cache directory, used when the page supplies no usable
                    // image URL.
                    String imagPath = AppContext.getInstance().getCacheDir()
                            + File.separator + "moment_logo_v3.png";
                    switch (type) {
                        case ShareDialog.CMD_SHARE_TO_WECHAT:// 微信朋友
                            mShareType = "SHARE_WXF";

                            // An image URL of three characters or fewer, e.g. "abc", counts as
                            // missing, so the cached fallback image is shared instead.
                            if (shareImgUrl == null || shareImgUrl.length() <= 3) {//没有传图片
                                MomnetShare.noImgShare(Wechat.NAME, mActivity, shareTitle, shareContent, imagPath, shareUrl);

                            } else {
                                MomnetShare.showShare(Wechat.NAME, mActivity, shareTitle, shareContent, shareImgUrl, shareUrl);
                            }
                            break;
                        case ShareDialog.CMD_SHARE_TO_FRIENDS:// 微信朋友圈

                            mShareType = "SHARE_WXP";

                            if (shareImgUrl == null || shareImgUrl.length() <= 3) {//没有传图片
                                MomnetShare.noImgShare(WechatMoments.NAME, mActivity, shareTitle, shareContent, imagPath, shareUrl);

                            } else {
                                MomnetShare.showShare(WechatMoments.NAME, mActivity, shareTitle, shareContent, shareImgUrl, shareUrl);
                            }
                            break;
                        case ShareDialog.CMD_SHARE_TO_QQ:// QQ

                            mShareType = "SHARE_QQ";
                            if (shareImgUrl == null || shareImgUrl.length() <= 3) {//没有传图片
                                MomnetShare.noImgShare(QQ.NAME, mActivity, shareTitle, shareContent, imagPath, shareUrl);

                            } else {
                                MomnetShare.showShare(QQ.NAME, mActivity, shareTitle, shareContent, shareImgUrl, shareUrl);
                            }
                            break;

                        case ShareDialog.CMD_SHARE_TO_SINA:// 微博

                            mShareType = "SHARE_WB";

                            String weiboContent;
                            if (shareContent != null) {
                                // Builds the Weibo text, e.g. content "Hi" and URL "u" give
                                // "【Hiu】(分享自@" plus the app name plus "客户端)".
                                weiboContent = "【" + shareContent + shareUrl
                                        + "】(分享自@" +
                                        AppContext.getInstance().getResources()
                                                .getString(R.string.app_name)
                                        + "客户端)";
                            } else {
                                // A null content stays null here, so the Weibo share goes out with
                                // no text.
                                weiboContent = shareContent;
                            }

                            if (shareImgUrl == null || shareImgUrl.length() <= 3) {//没有传图片
                                MomnetShare.noImgShare(SinaWeibo.NAME, mActivity, shareTitle, weiboContent, imagPath, shareUrl);

                            } else {
                                MomnetShare.showShare(SinaWeibo.NAME, mActivity, shareTitle, weiboContent, shareImgUrl, shareUrl);
                            }
                            break;
                        default:
                            break;
                    }
                }

            }

        });

    }

    /**
     * 根据URL判断ContentId
     */
    private static class MyWebViewClient extends WebViewClient {

        /**
         * Separate from the outer static mActivity; this client keeps its own activity for the
         * error background.
         */
        private BaseCtrlActivity mActivity;

        public MyWebViewClient(BaseCtrlActivity activity) {
            mActivity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops navigation to .mp4 URLs; every other URL loads inside this
            // WebView.
            if (url.endsWith(".mp4")) {
                return true;
            }

            return false;
        }

        @Override
        public void onReceivedError(final WebView webView, int i, String s, String s1) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        webView.loadUrl("about:blank");
                        mActivity.showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                    }
                });
            }
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Catches the blank page loaded after an error, keeping the error background up after
            // the load completes.
            if (url != null && url.equals("about:blank")) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                }
            }
            // Runs after every page, about:blank too. With no title element the script throws in
            // the page; with no contentid attribute showHTML receives null. Neither case reaches
            // the listener.
            view.loadUrl("javascript:window.HtmlViewer.showHTML"
                    + "(document.getElementsByTagName('title')[0].getAttribute('contentid'));");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any TLS certificate error cancels the load, which then goes through the normal error
            // handling.
            handler.cancel();
        }
    }

    /**
     * 取网站中的contentId
     */
    static class HtmlViewerInterface {

        /**
         * May be null, in which case received ids are discarded.
         */
        ContentIdListener mListener;

        HtmlViewerInterface(ContentIdListener listener) {
            mListener = listener;
        }

        /**
         * Called on a WebView background thread, not the UI thread, so the listener must switch
         * threads before touching views.
         */
        @JavascriptInterface
        public void showHTML(String html) {
            // Null and empty strings are both dropped, so the listener only receives non-empty
            // ids.
            if (html == null) return;
            if (!TextUtils.isEmpty(html)) {
                if (mListener != null) {
                    mListener.onContentIdReceived(html);
                }
            }
        }
    }


    /**
     * Receives page messages through postNotification. Its static fields are separate from the
     * outer ones, and the constructor and reSetWebView set them.
     */
    static final class verifyWebInterface {

        /**
         * Static, so one value serves every instance; the last constructor call or reSetWebView
         * decides which activity handles all bridge calls.
         */
        public static Activity mActivity;
        public static WebView mWebView;

        public verifyWebInterface(Activity activity, WebView webView) {
            mActivity = activity;
            mWebView = webView;
        }


        /**
         * 与原生进行交互
         *
         * @param functionName the function name
         * @param functionValue the function value
         */
        @JavascriptInterface
        public void postNotification(final String functionName, final String functionValue) {
            // Requires mActivity to be set, because dispatch is posted through it; every branch
            // then runs on the UI thread.
            mActivity.runOnUiThread(new Runnable() {

                public void run() {
                    String params = functionValue;
                    // The value is only logged; the encrypted code reaches the page later through
                    // onVerifyJurisdiction.
                    if ("getJurisdiction".equals(functionName)) {//Native层提供校验方案
                        L.i(params.toString());
                        getAES(mActivity, mWebView);
                    } else if ("requireUserToLogin".equals(functionName)) {//H5页面要求用户注册/登录

                        userLogin(mActivity, mWebView);

                    } else if ("openNewsDetail".equals(functionName)) {//打开新闻详情
                        try {
                            // getString throws when a key is missing, and the catch reports
                            // openNewsException to the page.
                            JSONObject jsonObject = new JSONObject(params);
                            String news_detail = jsonObject.getString("contentType");// 新闻详情:0文章，1：链接，2：视频，3：专题;
                            String specialType = jsonObject.getString("specialType");//特殊文章的标识：0 普通文章，1 专题文章，2 直播文章;
                            String content_id = jsonObject.getString("contentId");
                            openNews(mActivity, mWebView, news_detail, specialType, content_id);

                        } catch (Exception e) {
                            e.printStackTrace();
                            openNewsException("openNewsException");
                        }
                    } else if ("openTopic".equals(functionName)) { //打开专题详情
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String topic_id = jsonObject.getString("topicId");
                            openTopic(mActivity, mWebView, topic_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            openNewsException("openTopicException");
                        }
                    } else if ("openH5Link".equals(functionName)) { //打开H5页面

                        try {
                            User user;
                            String userId = "";
                            String cmsVersion;
                            String h5link;
                            String shareFlag = "";
                            // userId stays "" for guests, so the detail screen still receives a
                            // non-null extra.
                            user = Config.getInstance().getUser(mActivity);
                            if (user != null) {
                                userId = user.getUserId();
                            }
                            cmsVersion = AppUtils.getVersionName(AppContext.getInstance());//版本号
                            JSONObject jsonObject = new JSONObject(params);

                            h5link = jsonObject.getString("h5Link");

                            // Presence is checked by substring on the raw JSON text; when absent,
                            // the flag defaults to "1", which shows the share button.
                            if (params.indexOf("shareFlag") > -1) {//shareFlag     是否显示分享按钮 1 显示 2 不显示
                                shareFlag = jsonObject.getString("shareFlag");
                            } else {
                                shareFlag = "1";
                            }

                            // Links ending in .apk go to the system with ACTION_VIEW; all others
                            // open in H5FindDetailActivity with the link under both url and
                            // h5link.
                            if (h5link.endsWith(".apk")) {
                                Uri uri = Uri.parse(h5link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mActivity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(MobSDK.getContext(), H5FindDetailActivity.class);
                                intent.putExtra("url", h5link);
                                intent.putExtra("userid", userId);
                                intent.putExtra("version", cmsVersion);
                                intent.putExtra("h5link", h5link);
                                intent.putExtra("shareFlag", shareFlag);
                                mActivity.startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("JSShare".equals(functionName)) {//分享到第三方
                        try {
                            // All four keys are required; a missing one throws JSONException, and
                            // the share dialog is not built.
                            JSONObject jsonObject = new JSONObject(params);
                            String title = jsonObject.getString("title");
                            String shareUrl = jsonObject.getString("share_url");
                            String content = jsonObject.getString("content");
                            String imgUrl = jsonObject.getString("img_url");
                            JsShare(mActivity, mWebView, title, content, shareUrl, imgUrl);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("openBreaking".equals(functionName)) {//爆料
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            // Only the two known names open a screen; any other value is ignored.
                            String activityName = jsonObject.getString("activity_name");

                            if ("openBreakingReview".equals(activityName)) {//跳转到“我的爆料”页面
                                Intent intent = new Intent(
                                        MobSDK.getContext(),
                                        BreakingNewsActivity.class);
                                mActivity.startActivity(intent);
                            } else if ("openBreakingNews".equals(activityName)) {//跳转到“爆料”页面
                                Intent i = new Intent(MobSDK.getContext(), CreateBreakingNewsActivity.class);
                                mActivity.startActivity(i);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if ("pauseVoice".equals(functionName)) {//外链暂停播放音频
                        // Posted as plain strings through EventBus, so subscribers must take a
                        // String and compare its value.
                        EventBus.getDefault().post("pause_voice");
                    } else if ("closeVoice".equals(functionName)) {//外链关闭音频
                        EventBus.getDefault().post("close_voice_view");
                    } else if ("openNewsChannel".equals(functionName)) { //打开新闻频道
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String channelId = jsonObject.getString("channelId");
                            String channelName = jsonObject.getString("channelName");

                            String channelType = jsonObject.getString("channelType");//频道类型：1 普通频道，2 链接频道 4直播频道 5 H5页面
                            String displayType = jsonObject.getString("displayType");
                            String h5Link = jsonObject.getString("h5Link");

                            openNewsChannel(mActivity, mWebView, channelId, channelName, channelType, displayType, h5Link);
                        } catch (Exception e) {
                            e.printStackTrace();
                            openNewsException("openNewsChannelException");

                        }
                    } else if ("openTabNews".equals(functionName)) { //打开自定义频道页
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String channelId = jsonObject.getString("channelId");
                            String channelName = jsonObject.getString("channelName");
                            openTabNews(mActivity, mWebView, channelId, channelName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            openNewsException("openNewsChannelException");

                        }
                    } else if ("openWXApplet".equals(functionName)) { //跳转微信小程序

                        // The remaining null checks on mActivity end the UI-thread task early.
                        if (mActivity == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String appId = jsonObject.getString("app_id");//微信公众平台上获取 appid
                            String miniProgramId = jsonObject.getString("miniProgram_id");//小程序源原始id
                            String miniProgramPath = jsonObject.getString("miniProgram_path");//小程序页面路径（可携带参数），格式：pages/index?id=2

                            // The API object is created with the appId supplied by the page for
                            // each call, not a fixed one.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);

                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = miniProgramId; // 填小程序原始id
                            // An empty or null path leaves req.path unset, so the mini program
                            // opens at its default page.
                            if (miniProgramPath != null && miniProgramPath.length() > 0) {
                                req.path = miniProgramPath;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            }
                            // Always targets the release build of the mini program.
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            wxApi.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("openScan".equals(functionName)) {//打开二维码扫描

                        if (mActivity == null) {
                            return;
                        }
                        goScan(mActivity, mWebView);

                    } else if ("getLocationCoordinate".equals(functionName)) { //获取当前位置坐标
                        if (mActivity == null) {
                            return;
                        }
                        getLocationCoordinate(mActivity, mWebView);

                    } else if ("requestDeviceIdentifier".equals(functionName)) { //获取设备唯一标识
                        if (mActivity == null) {
                            return;
                        }

                        returnDeviceIdentifier(mActivity, mWebView);

                    } else if ("OpenToAskQuestion".equals(functionName)) { //我爱提问:前往提问页面
                        try {
                            boolean loginStatus = (boolean) SPUtils.get(AppContext.getInstance(), "login_status",
                                    false);
                            // Logged-out users are sent to login without reading params; logged-in
                            // users need numeric reporterId, and parseInt failures are only
                            // printed.
                            if (loginStatus) {
                                JSONObject jsonObject = new JSONObject(params);
                                String reporterId = jsonObject.getString("reporterId");
                                String reporterName = jsonObject.getString("reporterName");
                                ReporterInfoVo reporter = new ReporterInfoVo();
                                reporter.setReporterId(Integer.parseInt(reporterId));
                                reporter.setReporterName(reporterName);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("params_to_ask_question", reporter);
                                IntentSelector.openActivity(mActivity, CommitQuestionsActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                            } else {
                                IntentSelector.openActivity(mActivity, UserLoginActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("openFindReporter".equals(functionName)) { //我爱提问:前往发现记者
                        IntentSelector.openActivity(mActivity, FindReporterActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    } else if ("openWXOnly".equals(functionName)) { //我爱提问: 打开微信

                        if (mActivity == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Targets the launcher activity of the named package directly; NEW_TASK
                        // lets it start as its own task.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        mActivity.startActivity(intent);

                    } else if ("closePromotionPage".equals(functionName)) { //关闭推广H5页面

                        if (mActivity == null) {
                            return;
                        }
                        // Closes the hosting activity, which ends the page that sent the message.
                        mActivity.finish();
                    }
                }
            });
        }

        /**
         * Also annotated for JavaScript, so the page can call it and get the fixed name back.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return "verifyWebInterface";
        }
    }
}
