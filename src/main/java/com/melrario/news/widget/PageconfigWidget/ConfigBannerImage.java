/*
 * Shows the module's items as a carousel of slides. showData turns each non-null item into a
 * digest and hands the digests to an ImageSliderLayout, together with a click listener that opens
 * the slide's content. onMeasure keeps the slider's height at 9/16 of the width this view is
 * given.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.AppConfigVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.common.IntentSelector;
import com.melrario.news.widget.ImageSlider.ImageSliderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置化首页的焦点图模块：配置项轮播显示（图片加标题），点击打开对应稿件。高宽比 9:16。
 */
public class ConfigBannerImage extends BaseConfigView {

    /**
     * Created lazily on the first showData call and reused on later calls.
     */
    private ImageSliderLayout mSlider;

    public ConfigBannerImage(Activity activity, String moduleConfig, Integer moduleId) {
        // The activity serves both as the host for opening content and as the view's context.
        super(activity, activity, moduleConfig, moduleId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSlider != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Sets the slider's height before super measures, so the new height takes effect in
            // this same pass. A width of 1080 gives 1080*9/16 = 607, rounded down by integer
            // division. Until the first measure, the dp(200) height from showData applies.
            mSlider.getLayoutParams().height = width * 9 / 16;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        if (mSlider == null) {
            mSlider = new ImageSliderLayout(getContext());
            addView(mSlider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(200)));
        }
        final List<ContentDigestVo> digests = new ArrayList<ContentDigestVo>();
        for (AppConfigVo item : list) {
            if (item != null) {
                // Null items are dropped, so the slide count can be lower than the list size.
                digests.add(toDigest(item));
            }
        }
        mSlider.addSliders(digests, new ImageSliderLayout.ImageSliderClickListener() {
            @Override
            public void onImageSliderClick(ContentDigestVo contentDigestVo) {
                // Ignores a null digest, and ignores clicks when no activity was given.
                if (contentDigestVo != null && mActivity != null) {
                    IntentSelector.openActivity(mActivity, contentDigestVo, 2);
                }
            }
        });
        mSlider.setDayAndNight();
    }
}
