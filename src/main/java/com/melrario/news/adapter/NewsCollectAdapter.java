/*
 * Backs a ListView of the user's saved items, each row showing a title and an optional image. The
 * data lives in mList and changes only through appendList, clear and removeItems, which redraw the
 * list through notifyDataSetChanged. getView recycles rows through a ViewHolder stored in the
 * row's tag. Night mode is read once from shared preferences in the constructor.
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

import com.melrario.news.AppContext;
import com.melrario.news.bean.NewsCollect;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 我的收藏列表适配器
 */
public class NewsCollectAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount is 0 before the first append.
     */
    private List<NewsCollect> mList = new ArrayList<NewsCollect>();
    public boolean isNight = false;

    public NewsCollectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    /**
     * flush 为 true 时追加到末尾，否则按原顺序插到最前面
     */
    public void appendList(List<NewsCollect> list, boolean flush) {
        // Null or empty input returns before notifying, so no redraw happens.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (flush) {
            mList.addAll(list);
        } else {
            // For example, with mList [C, D] and list [A, B], false gives [A, B, C, D] and true
            // gives [C, D, A, B].
            mList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除内容ID为 contentId 的收藏
     */
    public void removeItems(Integer contentId) {
        if (contentId == null) {
            return;
        }
        // Removing through the iterator allows deleting while walking, and every match is removed,
        // not only the first. The id's string form is compared with String.equals, so 42 is
        // checked against "42".
        Iterator<NewsCollect> it = mList.iterator();
        while (it.hasNext()) {
            if (contentId.toString().equals(it.next().getContentId())) {
                it.remove();
            }
        }
        // The list is redrawn even when nothing matched.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when items are inserted at the front.
        return position;
    }

    class ViewHolder {
        TextView title;
        ImageView img;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.collect_title);
            img = (ImageView) view.findViewById(R.id.collect_img);
        }

        void setContent(NewsCollect collect) {
            title.setText(collect.getTitle() != null ? collect.getTitle() : "");
            // Day mode sets no colour, so the layout's title colour applies.
            if (isNight) {
                title.setTextColor(0xff7e7e7e);
            }
            String imgUrl = collect.getTitleImg();
            // A missing title image hides the view. Visibility is set in both branches because a
            // recycled row may carry the other state.
            if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewLoding(mContext, ImageUrlUtils.getValidImageUrl(imgUrl), img,
                        AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout root's XML layout params are not applied.
            convertView = mInflater.inflate(R.layout.item_collect_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setContent(mList.get(position));
        return convertView;
    }
}
