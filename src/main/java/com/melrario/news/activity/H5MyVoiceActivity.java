/*
 * Extends the find-detail page so that, just before loading, the encrypted user id, app version
 * and login token are appended to the address as query parameters.
 */
package com.melrario.news.activity;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UserInfoUtils;

/**
 * 我的声音：个人页面，地址后附加加密的用户ID、版本号和登录令牌（与我的评论页相同的参数）
 */
public class H5MyVoiceActivity extends H5FindDetailActivity {

    @Override
    protected void loadUrl() {
        // The "pptoken=" check keeps the parameters from being appended twice if loadUrl runs
        // again. The separator follows any existing query: "a?x=1" becomes "a?x=1&userid=...".
        // Values are concatenated without encoding.
        if (mUrl != null && !mUrl.contains("pptoken=")) {
            String version = getIntent().getStringExtra("version");
            String token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "");
            mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + "userid=" + UserInfoUtils.getAESEncryptUserID()
                    + "&appversion=" + version + "&pptoken=" + token;
        }
        super.loadUrl();
    }
}
