/*
 * Shows which QQ, WeChat and Weibo accounts are linked to the signed-in user, and links new ones.
 * initData reads the stored user each time it runs and sets each platform's icon and label from
 * that user's "1" flags. A tap goes from onClick to bind, which skips linked platforms and starts
 * ShareSDK authorization. When the listener reports completion, submitBind reads the platform's id
 * and token and starts a binding request on a new thread. nHandler hands the finished request to
 * handleBind, which uses mPlatformName to set the right flag on the stored user and then redraws
 * through initData.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.melrario.redcloud.common.util.AESHelper;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudBingdingPassportSNSRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.HashMap;

/**
 * 社交帐号绑定：显示QQ、微信、微博的绑定状态，未绑定的帐号授权后绑定到当前用户。
 */
public class SocialActivity extends BaseNewsActivity implements View.OnClickListener {

    private static final String TAG = "SocialActivity";

    private ImageView qq_icon, weixin_icon, weibo_icon;
    private TextView qq_state, weixin_state, weibo_state;
    /**
     * 正在绑定的平台
     */
    private String mPlatformName;

    /**
     * Only BAND_SNS messages reach handleBind; all other codes are ignored.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MelrarioCloudCommand.BAND_SNS) {
                handleBind((MelrarioCloudBingdingPassportSNSRequest) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        UIHelper.initWindowByDrawble(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        qq_icon = (ImageView) findViewById(R.id.qq_icon);
        weixin_icon = (ImageView) findViewById(R.id.weixin_icon);
        weibo_icon = (ImageView) findViewById(R.id.weibo_icon);
        qq_state = (TextView) findViewById(R.id.qq_state);
        weixin_state = (TextView) findViewById(R.id.weixin_state);
        weibo_state = (TextView) findViewById(R.id.weibo_state);
        findViewById(R.id.qq_layout).setOnClickListener(this);
        findViewById(R.id.weixin_layout).setOnClickListener(this);
        findViewById(R.id.weibo_layout).setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("社交帐号");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按本地用户信息显示绑定状态，"1" 表示已绑定
     */
    @Override
    protected void initData() {
        // When there is no stored user, all three rows show as unlinked instead of failing.
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        // Any flag value other than "1", null included, counts as unlinked.
        boolean qq = user != null && "1".equals(user.getQQbangd());
        boolean weixin = user != null && "1".equals(user.getWXbangd());
        boolean weibo = user != null && "1".equals(user.getWBbangd());
        qq_icon.setImageResource(qq ? R.drawable.icon_qq_small : R.drawable.icon_qq_small_gray);
        weixin_icon.setImageResource(weixin ? R.drawable.icon_wechat_small : R.drawable.icon_wechat_small_gray);
        weibo_icon.setImageResource(weibo ? R.drawable.icon_weibo_small : R.drawable.icon_weibo_small_gray);
        qq_state.setText(qq ? "已绑定" : "未绑定");
        weixin_state.setText(weixin ? "已绑定" : "未绑定");
        weibo_state.setText(weibo ? "已绑定" : "未绑定");
    }

    @Override
    public void onClick(View v) {
        // The stored user is read on every tap, so once handleBind has saved a new flag, the next
        // tap sees it.
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        // Without a user id no authorization is started.
        if (user == null || user.getUserId() == null) {
            T.showShort(this, getString(R.string.retry_tip), 2);
            return;
        }
        switch (v.getId()) {
            case R.id.qq_layout:
                bind(QQ.NAME, user.getQQbangd());
                break;
            case R.id.weixin_layout:
                bind(Wechat.NAME, user.getWXbangd());
                break;
            case R.id.weibo_layout:
                bind(SinaWeibo.NAME, user.getWBbangd());
                break;
            default:
                break;
        }
    }

    /**
     * 授权第三方帐号，授权完成后提交绑定
     */
    private void bind(final String platformName, String bandState) {
        // The stored flag is checked before any SDK call, so tapping a linked row starts no
        // authorization and no request.
        if ("1".equals(bandState)) {
            T.showShort(this, "该帐号已绑定", 2);
            return;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // A null platform ends the attempt before the loading dialog is shown.
        if (platform == null) {
            T.showShort(this, "暂不支持该帐号", 2);
            return;
        }
        showLoadingDlg("正在授权...");
        // Each callback posts its work through runOnUiThread, so dialog and view changes run on
        // the UI thread whichever thread the callback arrives on.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog stays up for the binding request. It is closed in
                        // handleBind, or in submitBind when no user id came back.
                        submitBind(platformName, platform);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDlg();
                        T.showShort(SocialActivity.this, "授权失败", 0);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDlg();
                        T.showShort(SocialActivity.this, "取消授权", 2);
                    }
                });
            }
        });
        // Starts the authorization flow, which ends in one of the three listener callbacks above.
        platform.showUser(null);
    }

    private void submitBind(String platformName, Platform platform) {
        String userId = platform.getDb().getUserId();
        String token = platform.getDb().getToken();
        // An empty id leaves nothing to bind. The dialog is closed here because handleBind will
        // not run for this attempt.
        if (userId == null || TextUtils.isEmpty(userId)) {
            dismissLoadingDlg();
            T.showShort(this, "授权失败", 0);
            return;
        }
        // Saved so that handleBind knows which flag to set. It is set only once a request is about
        // to be sent.
        mPlatformName = platformName;
        String qqOpenId = null, qqUnionId = null, qqToken = null;
        String weixinOpenId = null, weixinUnionId = null, weixinToken = null;
        String weiboUid = null, weiboToken = null;
        // Only the chosen platform's arguments are filled and the others stay null. QQ and WeChat
        // also send the "unionid" value from the platform DB. Any other name, which from onClick
        // can only be Weibo, sends the uid and token only.
        if (QQ.NAME.equals(platformName)) {
            qqOpenId = userId;
            qqUnionId = platform.getDb().get("unionid");
            qqToken = token;
        } else if (Wechat.NAME.equals(platformName)) {
            weixinOpenId = userId;
            weixinUnionId = platform.getDb().get("unionid");
            weixinToken = token;
        } else {
            weiboUid = userId;
            weiboToken = token;
        }
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        // Falls back to "-1" when no token is stored. Only the phone goes through
        // AESHelper.encrypt; the platform ids and tokens are sent as they were read.
        String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
        showLoadingDlg("正在绑定...");
        MelrarioCloudBingdingPassportSNSRequest request = new MelrarioCloudBingdingPassportSNSRequest(
                AESHelper.encrypt(user.getPhone()), userToken, qqOpenId, qqUnionId, qqToken,
                weixinOpenId, weixinUnionId, weixinToken, weiboUid, weiboToken);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    /**
     * 绑定结果，"1" 表示成功，成功后更新本地用户的绑定状态
     */
    private void handleBind(MelrarioCloudBingdingPassportSNSRequest request) {
        dismissLoadingDlg();
        // Success needs both a completed call and a result of "1". A completed call with any other
        // result is a refusal, a failCode shows the server's message, and anything else is treated
        // as a network error.
        if (request.isOperationSuccess() && "1".equals(request.getResult())) {
            UserManager um = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
            User user = um.getUserInfo();
            // If the stored user is gone, the bind still reports success but nothing is saved, so
            // initData keeps showing that row as unlinked.
            if (user != null) {
                // mPlatformName picks the flag; any name that is not QQ or WeChat is treated as
                // Weibo.
                if (QQ.NAME.equals(mPlatformName)) {
                    user.setQQbangd("1");
                } else if (Wechat.NAME.equals(mPlatformName)) {
                    user.setWXbangd("1");
                } else {
                    user.setWBbangd("1");
                }
                um.updateUserInfo(user);
            }
            T.showShort(this, "绑定成功", 1);
            // Redraws from storage, so the newly linked row changes to the coloured icon and
            // "已绑定".
            initData();
        } else if (request.isOperationSuccess()) {
            T.showShort(this, "绑定失败，请重试", 2);
        } else if (request.getFailCode() != null) {
            L.e(TAG, "" + request.getFailMessage());
            T.showShort(this, request.getFailMessage(), 2);
        } else {
            T.showShort(this, "网络异常，请重试", 2);
        }
    }
}
