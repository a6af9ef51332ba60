/*
 * Binds topic news entries into rows of a BaseMultiItemQuickAdapter, choosing the row layout by
 * the type number given at construction, 3 or 4. Each bind creates a ViewHolderData that finds the
 * row's views and applies the night or day background from isNight. UpdataContent then sets the
 * title and resolves the thumbnail. Thumbnail loading depends on the image display setting and on
 * a preferences store of URLs already loaded, which UpdataContent both reads and writes.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;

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
 * 自定义专题首页Type3 4 适配器
 */
public class RecommendType4Adapter extends BaseMultiItemQuickAdapter<RecommendType4MultipleItem, BaseViewHolder> {
    /**
     * Selects layout and typeface; only the values 3 and 4 change behaviour.
     */
    public Integer mType = 4;
    public boolean isNight;

    public RecommendType4Adapter(Context context, Integer type) {

        super(null);
        this.mContext = context;
        this.mType = type;
        // A null type throws on unboxing here. Any value other than 3 or 4 registers no layout for
        // RECOMMEND_NEWSLIST_ITEM.
        if (this.mType == 3) {
            addItemType(RecommendType4MultipleItem.RECOMMEND_NEWSLIST_ITEM, R.layout.item_recommend_type3_child);
        } else if (this.mType == 4) {
            addItemType(RecommendType4MultipleItem.RECOMMEND_NEWSLIST_ITEM, R.layout.item_recommend_type4_child);
        }
        // Night flag read once at construction and used by every holder this adapter creates.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendType4MultipleItem item) {
        new RecommendType4Adapter.ViewHolderData(helper, item.getDigestVo()).UpdataContent(item.getDigestVo(), helper);
    }

    public class ViewHolderData {
        RelativeLayout mRootView;

        ImageView recommend_img_item;

        View recommend_mask_img_item;

        MyTextView recommend_text_item;

        RelativeLayout recommend_item_layout;

        public ViewHolderData(BaseViewHolder helper, MultiRecommendDetailVo item) {
            // Registers the id so taps reach the adapter's item-child click listener.
            helper.addOnClickListener(R.id.recommend_item_layout);
            mRootView = (RelativeLayout) helper.itemView;
            recommend_img_item = mRootView.findViewById(R.id.recommend_img_item);
            recommend_mask_img_item = mRootView.findViewById(R.id.recommend_mask_img_item);
            recommend_text_item = mRootView.findViewById(R.id.recommend_text_item);
            // Only the type 4 layout gets typeface style 2; type 3 keeps the layout's own font.
            if (mType == 4) {
                recommend_text_item.setTypeface(AppUtils.getTypeface(mContext, 2));
            }
            // UpdataDayORNight styles this view, so it must be looked up before that call.
            recommend_item_layout = mRootView.findViewById(R.id.item_layout);
            UpdataDayORNight();
        }

        public void UpdataDayORNight() {
            // Each branch sets both mask and row background, so a recycled row never keeps the
            // other mode's colours.
            if (isNight) {
                recommend_mask_img_item.setBackgroundResource(R.color.mask_view_coclor_night);
                recommend_item_layout.setBackgroundResource(R.drawable.item_recommend_newslist_bg_night);
            } else {
                recommend_mask_img_item.setBackgroundResource(R.color.mask_view_coclor);
                recommend_item_layout.setBackgroundResource(R.drawable.item_recommend_newslist_bg);
            }
        }

        public void UpdataContent(MultiRecommendDetailVo item, BaseViewHolder holper) {
            if (item != null) {
                String text = item.getTitle();
                recommend_text_item.setText(text);

                // The logo placeholder goes in first, so a reused row does not keep showing the
                // previous thumbnail while the new one loads or when it is skipped.
                recommend_img_item.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String titleImg = (String) recommend_img_item.getTag(R.id.tag_user);
                String img = item.getTitleImg();
                if (titleImg != null) {
                    titleImg.equals(img);
                }
                // Thumbnail rule: with images enabled, load the image and record its URL. With
                // images disabled, load only URLs recorded earlier, otherwise show the small
                // static image. No URL at all also shows the small static image.
                if (img != null && !TextUtils.isEmpty(img)) {
                    // The URL is normalized before use, so both the preferences key and the view
                    // tag hold the normalized form.
                    String url = ImageUrlUtils.getValidImageUrl(img);

                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url, recommend_img_item,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        // The URL is stored as both key and value; commit writes the preferences
                        // synchronously on the binding thread.
                        AppContext.getInstance().imageRecommendCookie.edit().putString(url, url).commit();
                    } else {
                        // The empty default marks a URL never loaded before; any stored value
                        // allows the load even with images disabled.
                        String imgurl = AppContext.getInstance().imageRecommendCookie.getString(url, "");
                        if (!imgurl.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url, recommend_img_item,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                    // Tags the view with the URL it was bound to; the next bind reads this tag
                    // back first.
                    recommend_img_item.setTag(R.id.tag_user, url);
                } else {
                    recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                }
            }
        }
    }
}
