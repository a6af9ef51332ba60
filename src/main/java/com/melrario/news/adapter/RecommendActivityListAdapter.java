/*
 * Binds recommended items, each a RecommendNewsDetailVo, as rows with a title and a cover image.
 * Image loading follows a user setting. With images enabled it loads the cover and records the URL
 * in a shared preferences store. With images disabled it still loads covers whose URL was recorded
 * and shows a placeholder for the rest. Night mode is read once into isNight when the adapter is
 * created.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * 功能：推荐列表
 */
public class RecommendActivityListAdapter extends BaseMultiItemQuickAdapter<RecommendNewsListMultipleItem, BaseViewHolder> {

    public RecommendActivityListAdapter(Context mContext) {
        super(null);
        // Assigns the base adapter's own mContext field, which the view holder uses for resources,
        // fonts and image loading.
        this.mContext = mContext;
        addItemType(RecommendNewsListMultipleItem.RECOMMEND_NEWSLIST_ITEM, R.layout.item_recommend_activity);
        // Read once from shared preferences with false as default, so a later change to the
        // setting is not seen by this adapter.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendNewsListMultipleItem item) {
        // A new holder is made on every bind, re-registering the click target and reapplying the
        // typeface each time.
        RecommendActivityListAdapter.ViewHolderData dataContent = new RecommendActivityListAdapter.ViewHolderData(helper, item.getDigestVo());
        dataContent.UpdataContent(item.getDigestVo(), helper);
    }

    public class ViewHolderData {
        RelativeLayout mRootView;
        ImageView recommend_img_item;
        View recommend_mask_img_item;
        MyTextView recommend_text_item;
        RelativeLayout recommend_item_layout;

        public ViewHolderData(BaseViewHolder helper, RecommendNewsDetailVo vo) {
            // Taps on the item layout go to the base adapter's item-child click listener.
            helper.addOnClickListener(R.id.recommend_item_layout);
            // The row's root view must be a RelativeLayout for this cast to succeed.
            mRootView = (RelativeLayout) helper.itemView;
            recommend_img_item = mRootView.findViewById(R.id.recommend_img_item);
            recommend_mask_img_item = mRootView.findViewById(R.id.recommend_mask_img_item);
            recommend_text_item = mRootView.findViewById(R.id.recommend_text_item);
            recommend_text_item.setTypeface(AppUtils.getTypeface(mContext, 2));
            recommend_item_layout = mRootView.findViewById(R.id.item_layout);
            UpdataDayORNight();
        }

        public void UpdataDayORNight() {
        }

        public void UpdataContent(RecommendNewsDetailVo vo, BaseViewHolder helper) {
            if (vo != null) {
                String text = vo.getTitle();
                recommend_text_item.setText(text);
                // The placeholder is set first so a recycled row never shows the previous cover
                // while the new one loads or when none loads.
                recommend_img_item.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String afterImgUrl = (String) recommend_img_item.getTag(R.id.tag_user);
                String imgUrl = vo.getTitleImg();
                if (afterImgUrl != null) {
                    afterImgUrl.equals(imgUrl);
                }
                // A null or empty title image keeps a placeholder; otherwise ImageUrlUtils
                // normalizes the URL before any load or lookup.
                if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                    imgUrl = ImageUrlUtils.getValidImageUrl(imgUrl);
                    // With images enabled, the cover loads with the logo as placeholder and error
                    // image and the URL is recorded with a synchronous commit. With images
                    // disabled, a recorded URL still loads so covers seen before stay visible,
                    // while an unseen URL reads back as the empty default and gets the
                    // placeholder.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, imgUrl, recommend_img_item, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        // 记录已加载过的图片地址
                        AppContext.imageRecommendCookie.edit().putString(imgUrl, imgUrl).commit();
                    } else if (!AppContext.imageRecommendCookie.getString(imgUrl, "").equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, imgUrl, recommend_img_item, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                    // The tag keeps the last URL bound to this image view.
                    recommend_img_item.setTag(R.id.tag_user, imgUrl);
                } else {
                    recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                }
            }
        }

    }

    public boolean isNight;
}
