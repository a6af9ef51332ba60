/*
 * Binds RecommendNewsListMultipleItem entries, all of one registered type, into the horizontal
 * recommended-news strip, each row showing the title and title image. The adapter starts with no
 * data because null is passed to the superclass, so items are supplied later. The night flag read
 * at construction picks the title colour for every row, and taps on the whole row go to the
 * child-click listener.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

/**
 * 功能：新闻列表中推荐新闻栏的横向列表，每项为标题图和标题，点击整项由外部的子控件点击监听处理
 */
public class RecommendNewsListAdapter extends BaseMultiItemQuickAdapter<RecommendNewsListMultipleItem, BaseViewHolder> {

    /**
     * 构造时从设置中读取一次夜间模式
     */
    public boolean isNight;

    public RecommendNewsListAdapter(Context context) {
        super(null);
        this.mContext = context;
        // Maps RECOMMEND_NEWSLIST_ITEM, the only type the items return, to the row layout.
        addItemType(RecommendNewsListMultipleItem.RECOMMEND_NEWSLIST_ITEM, R.layout.item_recommend_newslist);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendNewsListMultipleItem item) {
        RecommendNewsDetailVo vo = item.getDigestVo();
        // 整项的点击交给 setOnItemChildClickListener
        helper.addOnClickListener(R.id.recommend_item_layout);
        ImageView image = helper.getView(R.id.recommend_img_item);
        TextView title = helper.getView(R.id.recommend_text_item);
        // The colour is set before the null check, so rows without a digest still follow day or
        // night mode.
        if (isNight) {
            title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.color_title));
        }
        if (vo == null) {
            return;
        }
        title.setText(vo.getTitle());
        String imgUrl = vo.getTitleImg();
        // The image loads only when the URL is non-empty and the image setting allows it, with the
        // logo drawable used as both loading and error placeholder; otherwise the plain
        // placeholder is shown.
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl) && AppUtils.isShowImg(mContext)) {
            GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(imgUrl), image,
                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
        } else {
            image.setImageResource(AppUtils.getImageForbg_moment_small());
        }
    }
}
