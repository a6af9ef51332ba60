/*
 * Shows one news article: onCreate reads the night flag, builds the views, then starts a
 * background request for the content id given in the "news_detail" intent extra. The request
 * reports back through mHandler on the main thread, which stores the content and fills the title,
 * body, comments, praise, keywords and replies. It also loads an optional vote page whose URL gets
 * device, user and token parameters only when it starts with a known prefix. The vote page can
 * open dialogs through a JavaScript bridge, and onLoadCompleted later fills the recommendation,
 * promotion and forum sections from the same stored content.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.Constant;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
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

public class NewsDetailActivity extends BaseNewsActivity {
    protected FrameLayout news_detail_layout;
    protected View news_detail_mask;
    private ObservableScrollViewByNews mScrollView;

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage can touch views even though the request runs on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result can arrive after the user has left, so results for a finishing activity are
            // dropped.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.GET_CONTENT_DETAIL) {
                MelrarioCloudQueryContentDetailRequest req = (MelrarioCloudQueryContentDetailRequest) msg.obj;
                // A failed request shows the error background, and the listener set in initView
                // retries from there.
                if (req.isOperationSuccess()) {
                    mContent = req.getResult();
                    if (mContent == null) {
                        T.showShort(NewsDetailActivity.this, "数据异常", 2);
                        finish();
                        return;
                    }
                    String voteUrl = mContent.getVoteLink();
                    if (voteUrl != null && !TextUtils.isEmpty(voteUrl)) {
                        try {
                            // Only trusted vote pages get the user parameters appended
                            boolean isExist = false;
                            // Prefix check: only a link that begins with one of the
                            // Constant.VALID_MOMENT_URL_PREFIX entries gets parameters and the
                            // jsBridge, and any other link is loaded unchanged.
                            for (String str : Constant.VALID_MOMENT_URL_PREFIX) {
                                if (voteUrl.startsWith(str)) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) {
                                // When the stored login flag is false, mUserId is replaced by the
                                // tourist id before the checks below read it.
                                if (!(Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                                    mUserId = UserManager.TOURIST_ID;
                                }
                                // The separator depends on whether a query already exists, so
                                // "/vote" becomes "/vote?ostype=android&..." while "/vote?id=5"
                                // becomes "/vote?id=5&ostype=android&...".
                                if (-1 == voteUrl.indexOf("?")) {
                                    // The userid pair is added only for a non-empty mUserId, and
                                    // its value is the encrypted id from UserInfoUtils, not
                                    // mUserId itself.
                                    if (null != mUserId && !TextUtils.isEmpty(mUserId)) {
                                        voteUrl = voteUrl + "?ostype=android&userid=" + UserInfoUtils.getAESEncryptUserID() +
                                                "&appversion=" + mAppVersion +
                                                "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                    } else {
                                        voteUrl = voteUrl + "?ostype=android&appversion=" + mAppVersion +
                                                "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                    }
                                } else {
                                    if (null != mUserId && !TextUtils.isEmpty(mUserId)) {
                                        voteUrl = voteUrl + "&ostype=android&userid=" + UserInfoUtils.getAESEncryptUserID() +
                                                "&appversion=" + mAppVersion +
                                                "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                    } else {
                                        voteUrl = voteUrl + "&ostype=android&appversion=" + mAppVersion +
                                                "&uuid=" + AESHelper.encrypt(AppUtils.getGuid());
                                    }
                                }
                                // By this point the URL always has a query, so "&" is right here.
                                if (isNight) {
                                    voteUrl = voteUrl + "&isNight=1";
                                }
                                // The token comes from preferences, defaults to an empty string,
                                // and is always the last parameter on prefixed links.
                                voteUrl = voteUrl + "&pptoken=" + (String) SPUtils.get(AppContext.getInstance(), "user_token", "");
                            }
                            voteWebView.setVisibility(View.VISIBLE);
                            voteWebView.loadUrl(voteUrl);
                            // The logged copy masks the token: the regex replaces everything after
                            // "pptoken=" up to the next "&" with "***".
                            L.i("geturl", voteUrl.replaceAll("pptoken=[^&]*", "pptoken=***"));
                            // The bridge is removed for non-matching links, so one registered by
                            // an earlier load does not stay reachable from the new page.
                            if (isExist) {
                                voteWebView.addJavascriptInterface(new VoteWebInterface(), "jsBridge");
                            } else {
                                voteWebView.removeJavascriptInterface("jsBridge");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showContent(BackGroundType.DEFAULT_ERROR);
                        }
                    } else {
                        voteWebView.setVisibility(View.GONE);
                    }
                    // Null id and click values fall back to 0 so updateTitle always gets numbers.
                    Integer count = mContent.getContentId() == null ? 0 : mContent.getContentId();
                    Integer vPlay = mContent.getContentClicks() == null ? 0 : mContent.getContentClicks();
                    // Data shown below the title
                    updateTitle(mContent.getTitle(), mContent.getReleaseDate(), mContent.getBrand(), mContent.getStrTxts(), count, vPlay);
                    // Body text
                    String text = StringUtils.getStrFromUniCode(mContent.getContentTex());
                    // The body is stored with unicode escapes, so StringUtils decodes it before
                    // display.
                    updateContent(text);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 500);
                    // A missing comment count is only logged and leaves the comment view
                    // unchanged.
                    if (mContent.getCommentCount() != null) {
                        updateComment(mContent.getCommentCount());
                    } else {
                        L.e("评论数据异常");
                    }
                    if (mContent != null) {
                        updatePraiseView();
                        updateKeyWordsData();
                        initReplyData();
                    }
                    showContent(BackGroundType.CONTENT);
                } else {
                    showContent(BackGroundType.DEFAULT_ERROR);
                }
            }
        }
    };

    private String mUserId;
    private String mAppVersion;
    private boolean isNight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        UIHelper.initWindowByDrawble(this);
        // The night flag defaults to false, is copied into the base class after the views exist,
        // and is then applied by updateDayAndNight.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        // initView must run before initData, because the handler reached by the request uses the
        // views, mUserId and mAppVersion that initView sets. Exceptions from either are only
        // printed.
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.isNight = isNight;
        updateDayAndNight();
    }

    @Override
    public void updateDayAndNight() {
        // Brightness argument 1 means night and 0 means day; the night mask colour is set only on
        // the night path.
        if (isNight) {
            setAppScreenBrightness(1);
            news_detail_mask.setBackgroundResource(R.color.mask_view_coclor_night);
        } else {
            setAppScreenBrightness(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent mIntent = getIntent();
        // The extra must be a decimal integer string, because Integer.parseInt throws on null or
        // on non-digits.
        String id = mIntent.getStringExtra("news_detail");
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(Integer.parseInt(id));
        request.setHandler(mHandler);
        // Every call starts a new thread for the request, which posts its result to mHandler with
        // what set to GET_CONTENT_DETAIL.
        Thread thread = new Thread(request);
        thread.start();
    }

    private void initDetailTitleBar() {
        // The title bar receives the same extra that holds the content id.
        super.initTitleBar(getIntent().getStringExtra("news_detail"));
        findViewById(R.id.logo).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        initDetailTitleBar();
        news_detail_mask = findViewById(R.id.news_detail_mask);

        // Both values are computed once. With no stored user, mUserId becomes an empty string, so
        // the vote URL leaves out userid.
        if (null == mUserId) {
            User user = Config.getInstance().getUser(this);
            if (null != user) {
                mUserId = user.getUserId();
            } else {
                mUserId = "";
            }
        }

        if (null == mAppVersion) {
            mAppVersion = AppUtils.getVersionName(AppContext.getInstance());
        }

        mScrollView = (ObservableScrollViewByNews) findViewById(R.id.scrollview);
        // At a 200 px scroll threshold the callback swaps the two reply views. The visibility
        // checks run each animation only on a crossing, so scrolling from 150 to 250 swaps once
        // and further scrolling to 300 does nothing.
        mScrollView.setCallbacks(new ObservableScrollViewByNews.Callbacks() {
            @Override
            public void onScrollchanged(int y) {
                if (y < 200) {
                    if (replyText != null && replyTextRed != null && replyTextRed.getVisibility() == View.VISIBLE && replyText.getVisibility() == View.GONE) {
                        UIHelper.setHideAnimation(replyTextRed);
                        UIHelper.setShowAnimation(replyText);
                    }
                } else {
                    if (replyText != null && replyTextRed != null && replyTextRed.getVisibility() == View.GONE && replyText.getVisibility() == View.VISIBLE) {
                        UIHelper.setHideAnimation(replyText);
                        UIHelper.setShowAnimation(replyTextRed);
                    }
                }
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
            }
        });
        // On a load error the background resets to the default and the whole request is sent
        // again.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                initData();
            }
        });
        initTitleView();
        initRecommendView();
        initShareView();
        initCommentView();
        initContentView();
        initForumPostThreadView();
        initForumPostReplyLayout();
        initPromotion();
        initKeyWordsView();
        initPraiseView();
        initReplyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadCompleted() {
        // The check matters because this can be called before the handler has stored any content.
        if (mContent != null) {
            updatePromotion();
            updateRecommend(mContent.getContentInfoList());
            updateForumPost(mContent.getPostFlag(), mContent.getPostSourceFlag(), mContent.getPostCreatedName(),
                    mContent.getPostCreatedImg(), mContent.getPostCreatedTitle(),
                    mContent.getPostUrl(), mContent.getPostReplyList());
            L.i("NewsDetailActivity onLoadCompleted.");
        }
    }

    @Override
    public void finish() {
        // Every finish, including the data-error path in the handler, slides the screen out to the
        // right.
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Methods exposed to the vote page's JavaScript as "jsBridge".
     */
    final class VoteWebInterface {
        /**
         * The vote page calls this from the WebView's JavaScript thread, so the work is moved to
         * the UI thread where dialogs can be built. Only the names "VoteResultInfo" and
         * "VoteUrlDetail" are handled.
         */
        @JavascriptInterface
        public void postNotification(final String function, final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("VoteResultInfo".equals(function)) {
                        L.i(params.toString());
                        try {
                            // The JSON must hold "imageName" and "resultDesc"; a missing key or
                            // bad JSON is printed and no dialog appears.
                            JSONObject itemjson = new JSONObject(params);
                            String imageName = itemjson.getString("imageName");
                            String resultDesc = itemjson.getString("resultDesc");
                            VoteDialog dialog = new VoteDialog(NewsDetailActivity.this, imageName, resultDesc);
                            dialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("VoteUrlDetail".equals(function)) {
                        L.i(params.toString());
                        try {
                            // The JSON must hold "url"; otherwise the exception is printed and no
                            // dialog appears.
                            JSONObject itemjson = new JSONObject(params);
                            String url = itemjson.getString("url");
                            VoteDetailDialog dialog = new VoteDetailDialog(NewsDetailActivity.this, url);
                            dialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


        /**
         * Marked for JavaScript, so the page reading the bridge object as text gets a fixed name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return "VoteWebInterface";
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(4097);
            // Passing null clears every pending message and Runnable on this handler, so no queued
            // result runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The reading timer starts on each resume and is stopped on each pause in onPause below.
        startReadingTimer();
    }
    @Override
    public void onPause(){

        super.onPause();
        stopReadingTimerCount();
    }

}
