/*
 * Binds NewsMultipleItem entries into a single-layout quick adapter: each row shows the digest
 * title, coloured for night or day, and a title image loaded through Glide or a fixed placeholder.
 * Clicks on the whole row are registered as child clicks, so the hosting screen handles them
 * through the adapter's child-click listener.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

/**
 * 功能：更多推荐列表（两列），每项为标题图和标题，点击整项通过子控件点击回调打开
 */
public class RecommendMoreListAdapter extends BaseQuickAdapter<NewsMultipleItem, BaseViewHolder> {

    /**
     * Read once from preferences in the constructor; a later change to the night setting only
     * shows after this public field is updated and the rows are bound again.
     */
    public boolean isNight;

    public RecommendMoreListAdapter(Context context) {
        super(R.layout.item_recommend_more);
        this.mContext = context;
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMultipleItem item) {
        // Registered before the null check, so the row stays clickable even when the item has no
        // digest.
        helper.addOnClickListener(R.id.recommend_item_layout);
        ImageView img = helper.getView(R.id.recommend_img_item);
        TextView title = helper.getView(R.id.recommend_text_item);
        ContentDigestVo vo = item.getDigestVo();
        if (vo == null) {
            return;
        }
        title.setText(vo.getTitle());
        title.setTextColor(mContext.getResources().getColor(isNight ? R.color.color_title_night : R.color.color_title));
        String imgUrl = vo.getTitleImg();
        // 无图或不显示图片时显示默认图
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl) && AppUtils.isShowImg(mContext)) {
            GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(imgUrl), img,
                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
        } else {
            img.setImageResource(AppUtils.getImageForbg_moment_small());
        }
    }
}
