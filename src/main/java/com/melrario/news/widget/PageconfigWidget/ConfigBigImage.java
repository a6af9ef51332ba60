/*
 * Shows each non-null item as a block with a full-width image and an optional title below it. The
 * whole block is clickable and opens the item. RatioImageView gives every image a height of 9/16
 * of its width, and ConfigArrayImage uses the same class for its cells.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import com.melrario.zstj.R;

import java.util.List;

/**
 * 配置化首页的大图模块：每个配置项一张通栏大图（高宽比 9:16），有标题时图下显示标题，点击打开对应稿件。
 */
public class ConfigBigImage extends BaseConfigView {

    public ConfigBigImage(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(activity, context, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        // Clears previous blocks so that repeated showData calls do not stack content.
        removeAllViews();
        for (final AppConfigVo item : list) {
            if (item == null) {
                continue;
            }
            LinearLayout block = new LinearLayout(getContext());
            block.setOrientation(VERTICAL);
            block.setPadding(dp(12), dp(8), dp(12), dp(8));

            // The WRAP_CONTENT height given when the image is added has no effect, because
            // RatioImageView sets its own height from its width.
            ImageView image = new RatioImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.drawable.image_holder_vision_background);
            loadImage(image, item.getImgUrl());
            block.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Without a title the block holds only the image, with no empty text line.
            if (!TextUtils.isEmpty(item.getTitle())) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(Color.parseColor("#222222"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setPadding(0, dp(6), 0, 0);
                block.addView(title);
            }
            // The listener is set on the block rather than the image, so tapping the title or the
            // padding also opens the item.
            block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });
            addView(block, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 高度按宽度的 9/16 计算
     */
    static class RatioImageView extends ImageView {
        /**
         * Package-private so that ConfigArrayImage in the same package can create it.
         */
        RatioImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height spec and the drawable's size are both ignored. A width of 720 measures as
            // 720 by 405.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * 9 / 16);
        }
    }
}
