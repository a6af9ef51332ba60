/*
 * The shared base for home-page modules that are built from server configuration. On construction
 * the view hides itself and starts a background request for its module id. The result arrives
 * through mHandler, which hides the module when the request failed or returned nothing. Otherwise
 * it makes the module visible and calls the subclass's showData with the list. Subclasses use dp,
 * loadImage and openItem to build item views and open the item that was clicked.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.AppConfigVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.bumptech.glide.Glide;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetSiteModuleDataRequest;
import com.melrario.news.support.utils.L;

import java.util.List;

/**
 * 配置化首页各模块的公共部分：按模块 id 向服务器取该模块的配置项（AppConfigVo），取到后交给子类
 * 显示；点击某一项时按稿件打开（有 H5 链接时打开链接）。取数失败或没有数据时模块不显示。
 */
public abstract class BaseConfigView extends LinearLayout {

    protected static final String TAG = "PageConfig";

    protected Activity mActivity;
    protected String mModuleConfig;
    protected int mModuleId;

    /**
     * A Handler created with no Looper argument is bound to the thread that constructs the view.
     * handleMessage therefore runs on that thread, where touching views is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MelrarioCloudCommand.SITE_MODULE_CONFIG_DATA) {
                MelrarioCloudGetSiteModuleDataRequest request = (MelrarioCloudGetSiteModuleDataRequest) msg.obj;
                // A failed request is treated the same as an empty result, so both cases lead to
                // GONE.
                List<AppConfigVo> list = request.isOperationSuccess() ? request.getResult() : null;
                if (list == null || list.isEmpty()) {
                    L.d(TAG, "module " + mModuleId + " has no data");
                    setVisibility(GONE);
                    return;
                }
                setVisibility(VISIBLE);
                showData(list);
            }
        }
    };

    public BaseConfigView(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(context);
        mActivity = activity;
        mModuleConfig = moduleConfig;
        // A null module id becomes 0 and is requested as module 0.
        mModuleId = moduleId == null ? 0 : moduleId;
        setOrientation(VERTICAL);
        // 数据回来前不占位置
        setVisibility(GONE);
        // The request starts on every construction. Creating the view is enough to trigger the
        // network load.
        loadData();
    }

    private void loadData() {
        MelrarioCloudGetSiteModuleDataRequest request = new MelrarioCloudGetSiteModuleDataRequest(mModuleId);
        request.setHandler(mHandler);
        // The request runs on a new thread that is not pooled. Each view creates exactly one such
        // thread.
        new Thread(request).start();
    }

    /**
     * 显示该模块的配置项，list 非空
     */
    protected abstract void showData(List<AppConfigVo> list);

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 3.0, dp(6) is 6*3+0.5 =
     * 18.5, which becomes 18. At density 1.5, dp(4) is 6.5, which becomes 6.
     */
    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void loadImage(ImageView imageView, String url) {
        // An empty or null URL skips loading, so the view keeps whatever background or placeholder
        // it already had.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    /**
     * 配置项转成稿件摘要，供打开详情和轮播图使用
     */
    protected static ContentDigestVo toDigest(AppConfigVo item) {
        ContentDigestVo digest = new ContentDigestVo();
        // The image URL fills both the title image and the focus big image. The same digest
        // therefore works for a detail page and for a banner slide.
        digest.setSpecialType(0);
        digest.setContentId(item.getContentId());
        digest.setContentType(item.getContentType());
        digest.setH5Link(item.getH5Link());
        digest.setTitle(item.getTitle());
        digest.setTitleImg(item.getImgUrl());
        digest.setFocusBigImg(item.getImgUrl());
        return digest;
    }

    /**
     * 点击配置项：按稿件类型打开详情，有 H5 链接时打开链接
     */
    protected void openItem(AppConfigVo item) {
        // Clicks on a null item, or after no activity was given, do nothing.
        if (item == null || mActivity == null) {
            return;
        }
        IntentSelector.openActivity(mActivity, toDigest(item), 2);
    }
}
