/*
 * Reads the page address and display options from the launching intent. When a promotion code is
 * present, it adds the invitation parameters to the address. It then passes the title and address
 * to the WebViewActivity base through initPage and calls loadUrl. Subclasses that override loadUrl
 * receive mUrl after these parameters are in place.
 */
package com.melrario.news.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melrario.zstj.R;

/**
 * 发现页、记者文集、邀请页等H5详情：地址在 "url" 中，"shareFlag" 为 "1" 时显示分享。
 * 邀请页带 "promotionCode"/"promotionName"，作为参数交给网页；记者文集以 "reporterName" 作标题。
 */
public class H5FindDetailActivity extends WebViewActivity {

    private static final String TAG = "H5FindDetailActivity";

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("url");
        String shareFlag = getIntent().getStringExtra("shareFlag");
        // Only the exact string "1" shows the share button. A missing extra or any other value
        // hides it with GONE, so it takes no space.
        findViewById(R.id.share).setVisibility("1".equals(shareFlag) ? View.VISIBLE : View.GONE);

        // 邀请页：邀请码和邀请人作为参数
        String promotionCode = getIntent().getStringExtra("promotionCode");
        // Parameters are added only when both the address and a non-empty code exist. A missing
        // name is sent as an empty value, not as the text "null". Uri.Builder encodes both values.
        if (mUrl != null && promotionCode != null && !TextUtils.isEmpty(promotionCode)) {
            String promotionName = getIntent().getStringExtra("promotionName");
            mUrl = Uri.parse(mUrl).buildUpon()
                    .appendQueryParameter("promotionCode", promotionCode)
                    .appendQueryParameter("promotionName", promotionName == null ? "" : promotionName)
                    .build().toString();
        }

        String title = null;
        // The title stays null unless this flag is true, so other pages pass a null title to
        // initPage.
        if (getIntent().getBooleanExtra("comeFromeReporter", false)) {
            title = getIntent().getStringExtra("reporterName");
        }
        initPage(title, mUrl);
        loadUrl();
    }
}
