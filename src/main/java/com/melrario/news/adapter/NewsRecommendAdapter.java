/*
 * Backs a ListView of related content, each row showing a title and an optional right image. The
 * title colour depends on night mode and read state. The list given to the constructor is kept by
 * reference and may be null, which getCount treats as empty. Rows are recycled through a
 * ViewHolder stored in the tag, and night mode is read once at construction.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentInfo;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.List;

/**
 * 新闻详情页底部的相关推荐列表：标题和右侧小图，已读的标题变灰
 */
public class NewsRecommendAdapter extends BaseAdapter {

    private Context mContext;
    private List<ContentInfo> mList;
    private boolean isNight;

    public NewsRecommendAdapter(Context context, List<ContentInfo> list) {
        mContext = context;
        mList = list;
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ContentInfo getItem(int position) {
        // There is no null or range check; callers pass positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false applies the root's layout params
            // but returns the view unattached, which ListView expects.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_recommend, parent, false);
            holder = new ViewHolder();
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_title);
            holder.mImg = (ImageView) convertView.findViewById(R.id.right_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContentInfo info = getItem(position);
        holder.mTitle.setText(info.getTitle());
        // The key is the content id's string form, and a missing key counts as unread.
        boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(info.getContentId()), false);
        if (isNight) {
            holder.mTitle.setTextColor(mContext.getResources().getColor(isRead ? R.color.isReadNight : R.color.color_title_night));
        } else {
            holder.mTitle.setTextColor(mContext.getResources().getColor(isRead ? R.color.isReadDay : R.color.color_title));
        }
        // 没有标题图或不显示图片时隐藏图片
        String img = info.getTitleImg();
        // Visibility is set in both branches because a recycled row may carry the other state.
        if (img != null && !TextUtils.isEmpty(img) && AppUtils.isShowImg(mContext)) {
            holder.mImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(img), holder.mImg,
                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView mTitle;
        ImageView mImg;
    }
}
