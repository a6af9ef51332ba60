/*
 * Binds liked-item entries into rows that show a cover image and a title. The constructor
 * registers one layout for type 1 and reads the night-mode flag once from shared preferences.
 * convert then fills each row from the entry's digest and leaves rows whose digest is null
 * unfilled.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

/**
 * 拍刻点赞列表：每行一张视频封面和标题。
 */
public class CollectNewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<CollectNewsMultipleItem, BaseViewHolder> {

    public boolean isNight = false;

    public CollectNewsRecycleViewAdapter(Context context) {
        super(null);
        mContext = context;
        // Every CollectNewsMultipleItem reports COLLECT_NEWS_ITEM, so this single registration
        // covers all rows.
        addItemType(CollectNewsMultipleItem.COLLECT_NEWS_ITEM, R.layout.item_collect_news);
        // 夜间模式只在创建时读取一次
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectNewsMultipleItem item) {
        ContentDigestVo vo = item.getContentDigestVo();
        if (vo == null) {
            return;
        }
        TextView title = helper.itemView.findViewById(R.id.collect_title);
        ImageView img = helper.itemView.findViewById(R.id.collect_img);
        title.setText(vo.getTitle() != null ? vo.getTitle() : "");
        if (isNight) {
            // Only night mode sets a colour. In day mode the title keeps the colour from the
            // layout.
            title.setTextColor(0xff7e7e7e);
        }
        // 视频封面优先，没有时用标题图
        String imgUrl = vo.getMediaImg();
        // Null and empty count as missing, so a mediaImg of "" falls back to titleImg. If both are
        // missing, a static placeholder is shown and no Glide load starts.
        if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
            imgUrl = vo.getTitleImg();
        }
        if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
            img.setImageResource(AppUtils.getImageForbg_moment_small());
        } else {
            // The same small logo image serves as both the loading image and the error image.
            GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(imgUrl), img,
                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
        }
    }
}
