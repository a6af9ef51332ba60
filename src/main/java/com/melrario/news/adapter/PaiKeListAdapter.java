/*
 * Lists content digests as picture tiles with a title and a hot badge, using one item type. Each
 * bind creates a ViewHolderData that finds the views, sets the typeface and registers the layout
 * for child clicks; UpdataContent then fills in the title, scale type and image. Image loading
 * depends on AppUtils.isShowImg. When images are on, each loaded path is recorded in
 * imageRecommendCookie; when they are off, only recorded paths are loaded and other tiles get a
 * placeholder. The path last bound is kept in the image view's tag.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

public class PaiKeListAdapter extends BaseMultiItemQuickAdapter<PaiKeListMultipleItem, BaseViewHolder> {

    public boolean isNight = false;

    public PaiKeListAdapter(Context context) {
        super(null);
        // Sets the inherited mContext, which the view holder uses for the typeface, resources and
        // image loading.
        mContext = context;
        addItemType(PaiKeListMultipleItem.PAIKE_NEWSLIST_ITEM, R.layout.item_news_paike);

        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaiKeListMultipleItem item) {
        new ViewHolderData(helper,item.getDigestVo()).UpdataContent(item.getDigestVo(), helper);
    }

    public class ViewHolderData {
        RelativeLayout mRootView;
        ImageView recommend_img_item;
        View recommend_mask_img_item;
        MyTextView recommend_text_item;
        RelativeLayout recommend_item_layout;
        ImageView icon_hot;
        public ViewHolderData(BaseViewHolder helper, ContentDigestVo mPaikeVo) {
            // Taps on recommend_item_layout are reported through the adapter's child click
            // listener, while the recommend_item_layout field itself is bound to R.id.item_layout.
            helper.addOnClickListener(R.id.recommend_item_layout);
            mRootView = ((RelativeLayout)helper.itemView);

            recommend_img_item = (ImageView) mRootView.findViewById(R.id.recommend_img_item);
            recommend_mask_img_item=mRootView.findViewById(R.id.recommend_mask_img_item);
            recommend_text_item = (MyTextView) mRootView.findViewById(R.id.recommend_text_item);
            recommend_text_item.setTypeface(AppUtils.getTypeface(mContext, 2));
            recommend_item_layout = (RelativeLayout) mRootView.findViewById(R.id.item_layout);
            icon_hot = (ImageView) mRootView.findViewById(R.id.icon_hot);

            UpdataDayORNight();
        }

        public void UpdataDayORNight() {
        }

        public void UpdataContent(ContentDigestVo mPaikeVo, BaseViewHolder helper) {
            if(mPaikeVo!=null){
                String recommend_text = mPaikeVo.getTitle();
                recommend_text_item.setText(recommend_text);

                // Video type 1 fits the image inside the view and any other value stretches it; a
                // null type keeps the scale type the recycled view last had.
                if(mPaikeVo.getVideoType()!=null){
                    if(mPaikeVo.getVideoType()==1){
                        recommend_img_item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }else{
                        recommend_img_item.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }

                // The logo placeholder is set before loading so a recycled tile does not show the
                // previous image while the new one loads.
                recommend_img_item.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String imageUrl=(String) recommend_img_item.getTag(R.id.tag_user);
                final String image1 = mPaikeVo.getMediaImg();
                if (imageUrl != null) {
                    if (imageUrl.equals(image1)) {
                    }
                }
                // A null or empty image URL shows the plain small background and skips loading.
                if (image1 == null || TextUtils.isEmpty(image1)) {
                    recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                } else {
                    final String path_F = ImageUrlUtils.getValidImageUrl(image1);
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, path_F, recommend_img_item,
                                AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        // The path is stored as both key and value, so a later bind in no-image
                        // mode can find it with getString; commit writes synchronously on each
                        // bind.
                        AppContext.getInstance().imageRecommendCookie.edit().putString(path_F, path_F).commit();
                    } else {
                        // 无图模式下只显示已加载过的图片
                        String imagePath = AppContext.getInstance().imageRecommendCookie.getString(path_F, "");
                        // The empty default means the path was never recorded.
                        if (!imagePath.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext,path_F,recommend_img_item,AppUtils.getImageForbg_moment_small_logo(),AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            recommend_img_item.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                    // The tag holds the normalized path of the tile's last image.
                    recommend_img_item.setTag(R.id.tag_user, path_F);
                }
                // isTop drives the hot badge, and both branches set visibility so a recycled tile
                // does not keep a stale badge.
                if(mPaikeVo.isTop()){
                    icon_hot.setVisibility(View.VISIBLE);
                }else{
                    icon_hot.setVisibility(View.GONE);
                }
            }
        }
    }

}
