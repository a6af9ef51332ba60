/*
 * Shows one web page in a WebView for a tab of the app. For addresses with certain prefixes it
 * appends client parameters, and it picks a day or night variant of the page from a stored
 * preference. onCreate reads the address and title from the arguments. onCreateView inflates the
 * layout once and runs initView, which wires the error overlay, the progress bar and the WebView;
 * WebView setup ends by calling loadUrl. loadUrl stores dayFindUrl and nightFindUrl and sets
 * nightIndex, and onResume compares nightIndex with the current preference to reload the other
 * variant or run a page script. File-chooser requests go through selectImage and onActivityResult,
 * which keep the pending callback in a field until a result arrives.
 */
package com.melrario.news.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.Constant;
import com.melrario.news.database.UserManager;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.FileUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StatusBarUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.support.utils.WebViewUtils;
import com.melrario.zstj.R;

import java.io.File;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabFindFragment extends BaseCtrlFragment {
    /**
     * Request codes chosen in selectImage from the accept type; onActivityResult uses them to
     * decide whether the picked file goes through compression (REQUEST_SELECT_FILE) or is passed
     * on as is (REQUEST_VIDEO).
     */
    private static final int REQUEST_SELECT_FILE = 1;
    private static final int REQUEST_VIDEO = 2;
    private LinearLayout drawer_layout;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private ImageView mDefaultBackroundErrorImage;
    private View mView;
    private String url;
    private View findError;
    /**
     * Pending chooser callbacks: this one is for the array-based chooser, the next one for the
     * single-Uri overloads; each is set when the page asks for a file and cleared once a result is
     * delivered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Rebuilt on every selectImage call, first as the temp directory and then possibly a file name
     * inside it; afterChosePic rewrites it again to the compressed file's target path.
     */
    private String compressPath = "";
    private long timeout = 10000;
    private Timer timer;
    private String mUserId;
    private String mAppVersion;
    private boolean isNight;
    private String mCommentType;
    private String mCommentId;
    private String mTitleName;
    private RelativeLayout find_title_bg;
    private TextView find_title_bg_tv;

    /**
     * Shows the error overlay for a message whose what is 1; other messages only reach the base
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                findError.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    private FragmentActivity activity;
    /**
     * Share flag sent to the detail activity by the bridge; reset to "1" whenever a bridge payload
     * does not mention it.
     */
    private String mShareFlag = "1";
    private String mH5link = "";
    private String dayFindUrl;
    private String nightFindUrl;
    /**
     * -1 until loadUrl has reached the actual load, then 0 when the day variant was loaded last
     * and 1 for the night variant; onResume and the retry tap both branch on it.
     */
    private int nightIndex = -1;
    /**
     * Becomes true once any page finishes; onResume only runs resetImgPosition after that.
     */
    private boolean isFinished = false;

    @Override
    protected void initView(View view) {
        // Uses mView rather than the parameter; onCreateView passes mView itself, so both refer to
        // the same layout.
        drawer_layout = mView.findViewById(R.id.drawer_layout);
        findError = mView.findViewById(R.id.find_error);
        mDefaultBackroundErrorImage = mView.findViewById(R.id.default_background_image_error);
        initProgressBar();
        initWebView();
        // find_title_bg_tv is looked up in onCreateView before initView runs, so that order must
        // be kept or this line gets a null view.
        find_title_bg_tv.setText(mTitleName);
        findError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If loadUrl returned before loading (empty address), run it again in full;
                // otherwise reuse the stored variants, because loadUrl appends the query string to
                // url and calling it again would append it a second time.
                if (nightIndex == -1) {
                    loadUrl();
                } else {
                    url = isNight ? nightFindUrl : dayFindUrl;
                    nightIndex = isNight ? 1 : 0;
                    mWebView.loadUrl(url);
                }
                findError.setVisibility(View.GONE);
            }
        });
        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "content_key" carries the page address and "content_name" the header title; without
        // arguments both stay null and loadUrl later does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("content_key");
            mTitleName = arguments.getString("content_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() != null && getActivity().getWindow() != null) {
            StatusBarUtil.setTextDark(getActivity().getWindow(), false);
        }
        // Read before initView so that loadUrl, reached through initWebView, already knows which
        // variant to load.
        isNight = (boolean) SPUtils.get(getActivity(), "isNight", false);
        // The inflated view is kept in mView and reused, so setup and the first load run only once
        // even if the fragment's view is created again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.activity_find, container, false);
            find_title_bg = mView.findViewById(R.id.find_title_bg);
            find_title_bg_tv = mView.findViewById(R.id.find_title_bg_tv);
            // A stored "main_color_type" of 1 selects the dark header background; any other value
            // keeps the layout default.
            if ((Integer)SPUtils.get(AppContext.getInstance(), "main_color_type", 0) == 1 ){
                find_title_bg.setBackgroundResource(R.drawable.main_news_header_bg_black);
            }
            initView(mView);
            updateDayAndNight();
        }
        return mView;
    }

    /**
     * Fills mUserId and mAppVersion only while they are null. With no user the id becomes an empty
     * string, which loadUrl treats as "no user id"; loadUrl may later replace it with the tourist
     * id.
     */
    public void initData() {
        activity = getActivity();
        if (mUserId == null) {
            User user = Config.getInstance().getUser(activity);
            String str = "";
            if (user != null) {
                str = user.getUserId();
            }
            mUserId = str;
        }
        if (mAppVersion == null) {
            mAppVersion = AppUtils.getVersionName(AppContext.getInstance());
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        mProgressBar = mView.findViewById(R.id.progress_bar);
        // 0 to 100 matches the range of progress values WebChromeClient reports.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
    }

    public void initWebView() {
        mWebView = mView.findViewById(R.id.find_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives an 8 MB application cache limit.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        try {
            String cacheDirPath = "";
            // "h5_cache_flag" defaults to true; only then are the cache directory, file access and
            // the app cache turned on. Any exception here is caught so the rest of the WebView
            // setup still runs.
            if ((boolean) SPUtils.get(AppContext.getInstance(), "h5_cache_flag", true)) {
                cacheDirPath = AppContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
                mWebView.getSettings().setAppCachePath(cacheDirPath);
                mWebView.getSettings().setAllowFileAccess(true);
                mWebView.getSettings().setAppCacheEnabled(true);
            }
        } catch (Exception e) {
            L.i(e.toString());
        }


        // API 17 and up: lets media start without a user tap.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and up: mixed-content compatibility mode instead of the platform default.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * WebViewClient类用于处理显示网页是中的事件,如网页跳转,获取网页出错或ssl出错时的处理
         */
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 返回false则由当前webview加载，返回true则由应用自行处理（.apk交给系统，其他链接打开详情页）
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {
                // .apk links go to the system through ACTION_VIEW. Any other address is kept in
                // this WebView only when it equals the url field exactly (including the appended
                // query); everything else opens in H5FindDetailActivity with shareFlag "0". Both
                // of those branches return true.
                if (webUrl.endsWith(".apk")) {
                    Uri uri = Uri.parse(webUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);    //使用系统默认浏览器
                    startActivity(intent);
                } else {
                    if (url.equals(webUrl)) {
                        return false;
                    }
                    Intent intent = new Intent(getContext(), H5FindDetailActivity.class);
                    intent.putExtra("url", webUrl);
                    intent.putExtra("version", mAppVersion);
                    intent.putExtra("shareFlag", "0");
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each page start hides any visible error overlay and shows the progress bar
                // again.
                mProgressBar.setVisibility(View.VISIBLE);
                findError.setVisibility(View.GONE);
                timer = new Timer();
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                mProgressBar.setVisibility(View.GONE);
                isFinished = true;
                super.onPageFinished(webView, s);
            }

            /**
             * 加载网页或其资源出错时回调
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error overlay stays visible until tapped, which loads the page again.
                findError.setVisibility(View.VISIBLE);
                T.showShort(getContext(), "加载失败，请检查网络", 0);
                L.d(description + "----------------------------by findView");
            }

            /**
             * 加载网页或其资源出错时回调
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the overlay; a failed image or script inside the
                // page is ignored so it does not cover a page that otherwise loaded.
                if (!request.isForMainFrame()) {
                    return;
                }
                findError.setVisibility(View.VISIBLE);
                T.showShort(getContext(), "加载失败，请检查网络", 0);
                L.d(error.toString() + "----------------------------by findView");
            }

            /**
             * 服务器返回HTTP错误时回调
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses are only passed to L.d; no overlay or toast is shown for
                // them.
                super.onReceivedHttpError(view, request, errorResponse);
                L.d(errorResponse.toString() + "----------------------------by findView");

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // ssl 证书校验出现错误时取消加载
                handler.cancel();
            }
        });
        // Downloads are treated like .apk links: the address goes to the system viewer, and the
        // other arguments are not used.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);    //使用系统默认浏览器
                startActivity(intent);
            }
        });

        /**
         * WebChromeClient类用于通知主应用关于网页进度加载条,JS警告框等
         */
        mWebView.setWebChromeClient(new WebChromeClientIndicator());
        // Page scripts can reach FindWebInterface.postNotification through the name "jsBridge".
        mWebView.addJavascriptInterface(new FindWebInterface(), "jsBridge");
        // onResume calls this again each time the fragment resumes.
        WebViewUtils.addverifyWebInterface(mWebView, getActivity());
        // Loading comes last so the clients and interfaces above are in place before the first
        // request.
        loadUrl();
    }

    /**
     * Drives the progress bar and receives the page's file-chooser requests for both the old
     * single-Uri overloads and the Lollipop array form.
     */
    public class WebChromeClientIndicator extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(i);
                mProgressBar.setVisibility(View.VISIBLE);
                // At 100 the bar is hidden here; onPageFinished hides it as well, whichever comes
                // first.
                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(webView, i);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // While a single-Uri request is still pending, a new one is ignored and its callback
            // never answered.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            selectImage(acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // An empty accept type falls through selectImage to the default REQUEST_SELECT_FILE
            // code.
            openFileChooser(uploadMsg, "");
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The capture hint is dropped; only the accept type is used.
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView2, ValueCallback<Uri[]> uploadCallbackAboveL, FileChooserParams fileChooserParams) {
            // Only the first accept type is used. Returning true tells the WebView that
            // onActivityResult will answer this callback.
            mUploadCallbackAboveL = uploadCallbackAboveL;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String acceptType = acceptTypes[0];
            selectImage(acceptType);
            return true;
        }
    }

    //调用系统图库
    private void selectImage(String imageType) {
        // Temp directory on external storage, created if it is not there yet.
        compressPath = Environment.getExternalStorageDirectory().getPath() + "/QWB/temp";
        File file1 = new File(compressPath);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        int mdflag = REQUEST_SELECT_FILE;
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType(imageType);

        if ("image/*".equals(imageType)) {
            mdflag = REQUEST_SELECT_FILE;
            // For images the target becomes ".../QWB/temp/compress.png", and a file left there
            // from an earlier pick is deleted first.
            compressPath = compressPath + File.separator + "compress.png";
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        } else if ("video/*".equals(imageType)) {
            // For video compressPath stays the bare directory; it is not used on the video path.
            mdflag = REQUEST_VIDEO;
        }
        startActivityForResult(i, mdflag);
    }

    /**
     * Turns the picked content into a Uri: it resolves a file path, builds a new target name with
     * the same extension, and compresses into it. It falls back to the original Uri when no path
     * can be resolved or compression throws or returns null, and gives null when there is no
     * result intent.
     */
    private Uri afterChosePic(Intent data) {
        if (data == null) {
            return null;
        }
        String path = getRealFilePath(data.getData());
        if (path == null) {
            return data.getData();
        }
        String str = null;
        // Example: "/sdcard/DCIM/a.jpg" splits on dots and gives "jpg" as the extension.
        String[] ss =path.split("\\.");
        if(ss != null) {
            str = ss[ss.length - 1];
        }
        if(str != null) {
            // Example: ".../QWB/temp/compress.png" split on dots keeps ".../QWB/temp/compress", so
            // the target becomes that prefix plus FileUtils.creatFileName() plus ".jpg".
            ss = compressPath.split("\\.");
            compressPath = ss[0] + FileUtils.creatFileName() + "."+str;
        }
        File f = null;
        try {
            f = FileUtils.compressFile(path, compressPath, 500);
        } catch (Exception e) {
        }
        if (f == null) {
            return data.getData();
        }
        return Uri.fromFile(f);
    }

    /**
     * A Uri with no scheme or a file scheme gives its path. A content Uri is queried for the
     * MediaStore DATA column and gives the first row's value. Any other scheme, a null cursor or
     * an empty result gives null.
     */
    public String getRealFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 设置http所需要的参数
     */
    private void loadUrl() {
        // Must run first, because the query string below uses mUserId and mAppVersion.
        initData();

        // A null or empty address returns here and leaves nightIndex at -1, which the retry tap
        // and onResume both check.
        if (null == url || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            boolean isMomentUrl = false;
            // Client parameters are added only when the address starts with one of
            // Constant.VALID_MOMENT_URL_PREFIX; other addresses are loaded unchanged apart from
            // the night suffix.
            for (int i = 0; i< Constant.VALID_MOMENT_URL_PREFIX.length; i++) {
                if (url.startsWith(Constant.VALID_MOMENT_URL_PREFIX[i])) {
                    isMomentUrl = true;
                    break;
                }
            }

            if (isMomentUrl) {
                boolean login_status = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                if (!login_status) {
                    // When the stored login status is false, mUserId is replaced with
                    // UserManager.TOURIST_ID. mUserId only decides whether a userid parameter is
                    // added; the value sent comes from UserInfoUtils.getAESEncryptUserID().
                    mUserId = UserManager.TOURIST_ID;
                }
                if (-1 == url.indexOf("?")) {
                    if (null != mUserId && !TextUtils.isEmpty(mUserId)) {

                        url += "?ostype=android&userid=" +
                                UserInfoUtils.getAESEncryptUserID() + "&appversion=" + mAppVersion + "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                    } else {
                        url += "?ostype=android&appversion=" + mAppVersion + "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                    }

                } else {
                    if (null != mUserId && !TextUtils.isEmpty(mUserId)) {
                        url += "&ostype=android&userid=" + UserInfoUtils.getAESEncryptUserID() + "&appversion=" + mAppVersion + "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                    } else {

                        url += "&ostype=android&appversion=" + mAppVersion + "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                    }

                }
                String token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "");
                // The token is always appended, as an empty value when none is stored.
                url += "&pptoken=" + token;
            }
            dayFindUrl = url;
            // The night variant is the day address plus "&isNight=1", e.g. "X&pptoken=t" becomes
            // "X&pptoken=t&isNight=1".
            nightFindUrl = url+"&isNight=1";
            if (isNight) {
                url = nightFindUrl;
                nightIndex = 1;
            } else {
                nightIndex = 0;
            }
            mWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or loading the address switches the fragment to the
            // default error background.
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
        }
    }

    /**
     * Called from onCreateView and onResume; currently has no body.
     */
    public void updateDayAndNight() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read again on every resume, so a change made elsewhere is picked up
        // here.
        isNight = (boolean) SPUtils.get(getActivity(), "isNight", false);
        updateDayAndNight();
        if (null != mWebView) {
            WebViewUtils.addverifyWebInterface(mWebView, getActivity());
        }
        if (isNight){
            // If the loaded variant already matches the preference, only the page's
            // resetImgPosition script runs, and only after a page has finished. Otherwise the
            // other stored variant is loaded and nightIndex updated. Nothing happens while
            // nightIndex is -1.
            if (nightIndex == 1) {
                if (null != mWebView && isFinished) {
                    mWebView.loadUrl("javascript:resetImgPosition()");
                }
            } else {
                if (null != mWebView && nightIndex != -1) {
                    if (null!=nightFindUrl && !TextUtils.isEmpty(nightFindUrl)) {
                        mWebView.loadUrl(nightFindUrl);
                        nightIndex = 1;
                    }
                }
            }
        }else {
            if (nightIndex == 0) {
                if (null != mWebView && isFinished) {
                    mWebView.loadUrl("javascript:resetImgPosition()");
                }
            } else {
                if (null != mWebView && nightIndex != -1) {
                    if (null!=dayFindUrl && !TextUtils.isEmpty(dayFindUrl)) {
                        mWebView.loadUrl(dayFindUrl);
                        nightIndex = 0;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no pending chooser callback the result has nowhere to go, so it is dropped.
        if (null == mUploadMessage && null == mUploadCallbackAboveL) {
            return;
        }
        Uri result = null;
        // Any other request code leaves result null, which is delivered as "nothing chosen".
        if (requestCode == REQUEST_SELECT_FILE) {
            result = afterChosePic(data);
        } else if (requestCode == REQUEST_VIDEO) {
            if(data != null) {
                result = data.getData();
            }
        }
        // Android 5.0 以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            return;
        }
        // A cancelled or empty pick still answers the callback, with an empty array, so the page's
        // chooser is not left waiting.
        if (result == null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
        } else {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
        }
        mUploadCallbackAboveL = null;
    }

    final class FindWebInterface {
        @JavascriptInterface
        public void postNotification(final String function, final String params) {
            // Bridge calls arrive on a WebView thread, not the UI thread, so the work is posted to
            // the UI thread before activities are started.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only "openH5Link" is handled; any other function name is ignored.
                    if ("openH5Link".equals(function)) {
                        L.i(params.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String h5Link = jsonObject.getString("h5Link");
                            // Presence of shareFlag is checked by a text search of the raw params;
                            // when absent the flag goes back to "1".
                            if (params.indexOf("shareFlag") > -1) {
                                mShareFlag = jsonObject.getString("shareFlag");
                            } else {
                                mShareFlag = "1";
                            }
                            String openRedDaily = "";
                            if (params.indexOf("openRedDaily") > -1) {
                                openRedDaily = jsonObject.getString("openRedDaily");
                            }
                            mH5link = h5Link;
                            if (mH5link.endsWith(".apk")) {
                                Uri uri = Uri.parse(mH5link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);    //使用系统默认浏览器
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), H5FindDetailActivity.class);
                                // Any non-empty openRedDaily value marks the detail activity as
                                // opened from that source.
                                if (!openRedDaily.isEmpty()) {
                                    intent.putExtra("isComingFromRedDaily", true);
                                }
                                intent.putExtra("url", h5Link);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("version", mAppVersion);
                                intent.putExtra("h5link", mH5link);
                                intent.putExtra("shareFlag", mShareFlag);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Also exposed to scripts, and returns a fixed name instead of the default object
         * description.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return "FindWebInterface";
        }
    }
}
