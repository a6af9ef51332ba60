/*
 * Supplies sub-column channel cells to an AdapterView from an in-memory list, with a day and a
 * night look. appendList and clear change mColumnList and notify the view. getView inflates or
 * reuses a cell, restyles it for the night flag re-read from preferences on every call, and hands
 * the item to ViewHolder.setContent. setContent either shows the icon and a wrapped name or, for
 * channels marked invalid, blanks the cell while keeping its background. The holder saves the
 * inflated day text colours and background so a reused cell can return to day mode.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.common.Constant;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

public class SubColumnAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Public and mutable; getCount, getItem and the holder read it directly.
     */
    public List<ChannelInfoVo> mColumnList = new ArrayList<ChannelInfoVo>();
    /**
     * Overwritten on each getView call and read by setContent, so setContent sees the value for
     * the cell being bound.
     */
    public boolean isNight;

    public SubColumnAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    /**
     * With append true, the list goes at the end only when it is non-empty and not already wholly
     * contained, so passing the same list twice adds it once. With append false, it is inserted at
     * the front without those checks.
     */
    public void appendList(List<ChannelInfoVo> appendList, boolean append) {
        if (append) {
            if (!mColumnList.containsAll(appendList)) {
                if (appendList != null && appendList.size() > 0) {
                    mColumnList.addAll(appendList);
                }
            }
        } else {// 在原来数据基础上添加
            mColumnList.addAll(0, appendList);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mColumnList != null) {
            mColumnList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Guards against a null list, reporting zero cells.
        return mColumnList == null ? 0 : mColumnList.size();
    }

    @Override
    public ChannelInfoVo getItem(int position) {
        return mColumnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If position differs from the parent's current child count and is 0 with a view to reuse,
        // that view is returned unchanged, skipping restyling and image loading. For example, with
        // 5 children attached, a request for position 0 returns the given view as is; with 0
        // children, position 0 is bound normally.
        int childView = parent.getChildCount();
        L.d("getView: position = " + position + ", childCount = " + childView + ",listCount = "
                + getCount());

        if (position != childView) {
            if (position == 0 && convertView != null) {
                return convertView;
            }
        }

        ViewHolder holder;
        // Re-read on every call, so a theme switch appears on the next layout pass.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);

        if (convertView == null) {
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.item_sub_column1, null);
            // The holder is built before any night styling, so it captures the day colours and
            // background.
            holder = new ViewHolder(convertView);
            if (isNight) {
                holder.rl_subscribe.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                holder.mParent.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                holder.mTxt.setTextColor(0xff898989);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            if (isNight) {
                holder.rl_subscribe.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                holder.mParent.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                holder.mTxt.setTextColor(0xff898989);
                holder.sub_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                // Restores the saved day values, since a reused cell may carry night styling.
                holder.rl_subscribe.setBackgroundDrawable(holder.mDaySubscribeBg);
                holder.mTxt.setTextColor(holder.mDayTxtColors);
                holder.sub_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }
        holder.setContent(getItem(position));
        return convertView;
    }

    class ViewHolder {
        public View mParent;
        public ImageView mImg;
        public TextView mTxt;

        public View sub_mask;
        public LinearLayout rl_subscribe;

        private final ColorStateList mDayTxtColors;
        private final Drawable mDaySubscribeBg;

        public ViewHolder(View convertView) {
            mParent = convertView;
            mTxt = (TextView) convertView.findViewById(R.id.text_item);
            mImg = (ImageView) convertView.findViewById(R.id.img_item);
            sub_mask = convertView.findViewById(R.id.sub_mask);
            rl_subscribe = (LinearLayout) convertView.findViewById(R.id.rl_subscribe);
            mDayTxtColors = mTxt.getTextColors();
            mDaySubscribeBg = rl_subscribe.getBackground();
        }

        /**
         * 设置内容，为了最高效的利用视图
         *
         * @param item
         */
        public void setContent(ChannelInfoVo item) {
            // Compares string forms: the display type is joined to an empty string, so a null or
            // numeric value still compares, e.g. null becomes "null" and is treated as valid.
            if (!Constant.ChannelDisplayType.CHANNEL_DISPALY_TYPE_INVALID.toString().equals(item.getDisplayType() + "")) {
                String imgUrl = item.getIcoUrl();

                // With no icon URL, the image view keeps whatever a reused cell already showed.
                if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                    imgUrl = ImageUrlUtils.getValidImageUrl(imgUrl);
                    PicassoUtils.loadImage(mContext, mImg, imgUrl,
                            R.drawable.bg_moment_subcolumn1, R.drawable.bg_moment_subcolumn1, null);

                }
                String name = item.getChannelName();
                if (name != null) {
                    name = name.trim();
                    // Names longer than 4 characters after trimming wrap after the fourth, e.g.
                    // "ABCDEFG" becomes "ABCD", newline, "EFG". A null name clears the text.
                    if (name.length() > 4) {
                        name = name.substring(0, 4) + "\n" + name.substring(4, name.length());
                    }
                }
                mTxt.setText(name);
                mImg.setVisibility(View.VISIBLE);
                mTxt.setVisibility(View.VISIBLE);
                if (isNight) {
                    mParent.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                    sub_mask.setBackgroundResource(R.color.mask_view_coclor_night);
                } else {
                    mParent.setBackgroundResource(R.drawable.bg_subcolumn_item);
                }
            } else {
                // Invalid channels keep their cell but hide icon and text with INVISIBLE, which
                // keeps their layout space, so the grid spacing stays the same.
                mImg.setVisibility(View.INVISIBLE);
                mTxt.setVisibility(View.INVISIBLE);
                sub_mask.setBackgroundResource(R.color.mask_view_coclor);
                if (isNight) {
                    mParent.setBackgroundResource(R.drawable.bg_subcolumn_item_night);
                } else {
                    mParent.setBackgroundResource(R.drawable.bg_subcolumn_item1);
                }
            }
        }
    }
}
