package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.zstj.R;

import java.util.List;

/**
 * 新闻ListView适配器基类：子类管理数据，新闻行由 getView(convertView, info, position) 按内容展示类型绘制。
 * 展示类型 2 为大图，3 为三图，其余（1、4）为右侧单图。
 */
public abstract class NewsListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 行的左右、上下内边距（像素），由子类设置
     */
    protected int mPaddingLeft = 0;
    protected int mPaddingTop = 0;
    /**
     * 是否夜间模式，子类在绘制每行前更新
     */
    protected boolean isNight = false;
    /**
     * 是否在搜索页或二级页面中显示
     */
    protected boolean isSearch = false;

    public NewsListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 记录列表是否显示在搜索页或二级页面
     */
    public void SearchOrSecondPageAcrivityInto(boolean issearch) {
        this.isSearch = issearch;
    }

    /**
     * 清空数据
     */
    public abstract void clear();

    /**
     * 设置行的内边距，子类可按位置调整
     */
    public void resizePadding(View view, int position) {
        view.setPadding(mPaddingLeft, mPaddingTop, mPaddingLeft, 0);
    }

    /**
     * 绘制一条新闻。convertView 的布局与本条的展示类型不同时重新创建。
     */
    public View getView(View convertView, ContentDigestVo info, int position) {
        int layoutId = getLayoutId(info);
        ViewHolder holder = null;
        View view = convertView;
        if (view != null && view.getTag() instanceof ViewHolder
                && ((ViewHolder) view.getTag()).layoutId == layoutId) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(layoutId, null);
            holder = new ViewHolder(view, layoutId);
            view.setTag(holder);
        }
        holder.setContent(info);
        resizePadding(view, position);
        return view;
    }

    private int getLayoutId(ContentDigestVo info) {
        Integer showType = info.getContentShowType();
        if (showType != null && showType == 2) {
            return R.layout.item_news_type3;
        } else if (showType != null && showType == 3) {
            return R.layout.item_news_type2;
        }
        return R.layout.item_news_type1;
    }

    class ViewHolder {
        int layoutId;
        TextView mTitle;
        TextView mOrigin;
        TextView mTime;
        ImageView[] mImages;

        ViewHolder(View view, int layoutId) {
            this.layoutId = layoutId;
            mOrigin = (TextView) view.findViewById(R.id.item_origin);
            mTime = (TextView) view.findViewById(R.id.item_time);
            if (layoutId == R.layout.item_news_type1) {
                mTitle = (TextView) view.findViewById(R.id.item_title);
                mImages = new ImageView[]{(ImageView) view.findViewById(R.id.right_image)};
            } else if (layoutId == R.layout.item_news_type3) {
                mTitle = (TextView) view.findViewById(R.id.item_abstract);
                mImages = new ImageView[]{(ImageView) view.findViewById(R.id.item_image)};
            } else {
                mTitle = (TextView) view.findViewById(R.id.item_abstract);
                mImages = new ImageView[]{(ImageView) view.findViewById(R.id.item_image_0),
                        (ImageView) view.findViewById(R.id.item_image_1),
                        (ImageView) view.findViewById(R.id.item_image_2)};
            }
        }

        void setContent(ContentDigestVo info) {
            mTitle.setText(info.getTitle());
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(info.getContentId()), false);
            if (isNight) {
                mTitle.setTextColor(mContext.getResources().getColor(isRead ? R.color.isReadNight : R.color.color_title_night));
            } else {
                mTitle.setTextColor(mContext.getResources().getColor(isRead ? R.color.isReadDay : R.color.color_title));
            }
            // 有来源时显示来源，否则显示时间（大图、三图样式没有来源）
            String origin = info.getOrigin();
            if (origin != null && !TextUtils.isEmpty(origin) && mOrigin != null) {
                mOrigin.setText(origin);
                mOrigin.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.GONE);
            } else {
                if (mOrigin != null) mOrigin.setVisibility(View.GONE);
                if (info.getShowDate() != null) {
                    mTime.setText(AppUtils.getNewsTime(info.getShowDate().getTime()));
                    mTime.setVisibility(View.VISIBLE);
                } else {
                    mTime.setVisibility(View.GONE);
                }
            }
            List<String> pics = info.getTitlePics();
            for (int i = 0; i < mImages.length; i++) {
                String url = null;
                if (pics != null && pics.size() > i) {
                    url = pics.get(i);
                }
                if (url != null && !TextUtils.isEmpty(url) && AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(url), mImages[i],
                            AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                } else {
                    mImages[i].setImageResource(AppUtils.getImageForbg_moment_small());
                }
            }
        }
    }
}
