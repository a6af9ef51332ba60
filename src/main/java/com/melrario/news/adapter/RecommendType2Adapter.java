/*
 * Binds recommendation category entries into grid cells through BaseMultiItemQuickAdapter, using
 * the single item type that RecommendType2MultipleItem reports. Each convert call builds a fresh
 * ViewHolderData over the recycled row view. The holder looks up the child views, sets the
 * typeface and registers the click. UpdataContent then splits the title across two text lines and
 * loads the normal and pressed icons. The holder reads the adapter's mContext for typefaces, dp
 * conversion and image loading.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

public class RecommendType2Adapter extends BaseMultiItemQuickAdapter<RecommendType2MultipleItem, BaseViewHolder> {
    /**
     * Night flag read from preferences once, at construction; later preference changes are not
     * seen unless this public field is reassigned.
     */
    public boolean isNight;

    public RecommendType2Adapter(Context context) {
        // Starts without data; the one layout is registered under RECOMMEND_TYPELIST_ITEM, the
        // value every RecommendType2MultipleItem returns from getItemType.
        super(null);
        // mContext is the base adapter's field, which the inner holder reads for typefaces, dp
        // conversion and image loading.
        this.mContext = context;
        addItemType(RecommendType2MultipleItem.RECOMMEND_TYPELIST_ITEM, R.layout.item_recommend_type2_child);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);

    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendType2MultipleItem item) {
        // A new holder is built on every bind, so view lookups and typeface setting repeat each
        // time a row is shown.
        new ViewHolderData(helper, item.getDigestVo()).UpdataContent(item.getDigestVo(), helper);
    }

    public class ViewHolderData {
        RelativeLayout mRootView;

        ImageView img_bg;

        ImageView img_normal;

        ImageView img_pressed;

        RelativeLayout item_layout;

        TextView text_top;

        TextView text_bottom;

        public ViewHolderData(BaseViewHolder helper, MultiRecommendInfoVo item) {
            // Registers the id so taps on that child reach the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.recommend_item_layout);
            mRootView = (RelativeLayout) helper.itemView;
            img_bg = (ImageView) mRootView.findViewById(R.id.img_bg);
            img_normal = (ImageView) mRootView.findViewById(R.id.img_normal);
            img_pressed = (ImageView) mRootView.findViewById(R.id.img_pressed);
            item_layout = (RelativeLayout) mRootView.findViewById(R.id.item_layout);
            text_top = (TextView) mRootView.findViewById(R.id.text_top);
            text_bottom = (TextView) mRootView.findViewById(R.id.text_bottom);
            // Both lines use typeface style 1, so a two-line title renders in one font.
            text_top.setTypeface(AppUtils.getTypeface(mContext, 1));
            text_bottom.setTypeface(AppUtils.getTypeface(mContext, 1));

            UpdataDayORNight();
        }

        public void UpdataDayORNight() {
        }

        public void UpdataContent(MultiRecommendInfoVo item, BaseViewHolder helper) {
            if (item != null) {
                String name = item.getTitle();
                if (name != null) {
                    // Title rule: up to 3 characters sit on the top line with 10dp top padding and
                    // an empty bottom line. Exactly 4 split 2+2. Five or more put the first 3 on
                    // top and the rest below, e.g. "ABCDEFG" gives "ABC" and "DEFG". An empty
                    // title takes the first branch, and a null title leaves the texts the reused
                    // row already held.
                    if (name.length() <= 3) {
                        text_top.setText(name);
                        text_top.setPadding(0, DensityUtils.dp2px(mContext, 10), 0, 0);
                        text_bottom.setText("");
                    } else if (name.length() == 4) {
                        text_top.setText(name.substring(0, 2));
                        // Padding is reset here because a recycled row may still carry the 10dp
                        // from a short title.
                        text_top.setPadding(0, 0, 0, 0);
                        text_bottom.setText(name.substring(2));
                    } else if (name.length() >= 5) {
                        text_top.setText(name.substring(0, 3));
                        text_top.setPadding(0, 0, 0, 0);
                        text_bottom.setText(name.substring(3));
                    }
                }
                String urlImg = item.getCategoryUrl();
                // Both icons use the same logo resource as placeholder and error image.
                GlideUtils.loadImageViewLoding(mContext, urlImg, img_normal,
                        AppUtils.getImageForbg_moment_small_logo(),
                        AppUtils.getImageForbg_moment_small_logo());
                String imgPressed = item.getCategorySectionUrl();
                GlideUtils.loadImageViewLoding(mContext, imgPressed, img_pressed,
                        AppUtils.getImageForbg_moment_small_logo(),
                        AppUtils.getImageForbg_moment_small_logo());
                // The pressed icon is loaded but kept hidden, and the normal background is
                // restored on each bind, so a reused row starts in its unselected look.
                img_pressed.setVisibility(View.INVISIBLE);
                img_bg.setImageResource(R.drawable.tab_recommendation_normal);
            }
        }
    }
}
