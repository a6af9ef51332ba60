/*
 * Feeds a sub-column list that mixes category headers (SubColumnDetailActivity.Category) with news
 * digests (ContentDigestVo) in one mList. appendDataList adds rows to mList and notifies the list.
 * getItemViewType and getViewTypeCount give ListView its recycling buckets, and getView builds
 * header rows itself while passing digest rows to NewsListAdapter.getView. Each getView call
 * rereads the night-mode preference, and updateDayAndNight then recolours header rows using the
 * day colours ViewHolderCategory captured right after inflation. The view type count given to the
 * constructor decides whether headers take type 0 and shift every digest type up by one.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.activity.SubColumnDetailActivity;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * mInflater, mContext, isNight and the two padding fields come from NewsListAdapter, which also
 * renders every non-header row.
 */
public class SubColumnDetailAdapter extends NewsListAdapter{

    public static final int TYPE_SUM = 4;
    /**
     * Rows in display order, each either a SubColumnDetailActivity.Category header or a
     * ContentDigestVo digest; getView returns null for a null entry.
     */
    public List<Object> mList = new ArrayList<Object>();
    /**
     * Value reported by getViewTypeCount and replaced by the constructor argument; 4 or more turns
     * on the header type in getItemViewType and the header padding rule in resizePadding.
     */
    private int mViewTypeCount = 3;

    public SubColumnDetailAdapter(Context context, int viewTypeCount) {
        super(context);
        SearchOrSecondPageAcrivityInto(true);
        // Both paddings are 6 dp converted to pixels for the screen density; resizePadding and the
        // header bottom margin in setContent read them.
        this.mPaddingLeft = DensityUtils.dp2px(mContext, 6);
        this.mPaddingTop = DensityUtils.dp2px(mContext, 6);
        this.mViewTypeCount = viewTypeCount;
    }

    /**
     * With flush true, dataList is added to the end, but only when it is non-null, non-empty and
     * not already wholly contained in mList; a list with only some items already present is added
     * whole, repeats included. With flush false, dataList goes in front of the current rows in its
     * own order.
     */
    public void appendDataList(List<Object> dataList, boolean flush) {
        if (flush) {
            if (dataList != null && dataList.size() > 0 && !mList.containsAll(dataList)) {
                mList.addAll(dataList);
            }
        } else {
            // This reverses the caller's list in place, and inserting each reversed item at index
            // 0 restores the order: [a, b, c] becomes [c, b, a], then c, b and a each go to 0,
            // giving [a, b, c, old rows].
            Collections.reverse(dataList);
            for (Object d : dataList) {
                mList.add(0, d);
            }
        }
        // Runs on both paths, so the list redraws even when the flush branch added nothing.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mList.clear();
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
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return this.mViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // type is the offset added to digest types: 0 without a header type, 1 when headers own
        // type 0.
        int type = 0;
        if (mViewTypeCount >= 4) {
            // A Category is only recognised here; with fewer than 4 view types every row is cast
            // to ContentDigestVo below.
            if (mList.get(position) instanceof SubColumnDetailActivity.Category) {
                return 0;
            }
            type = 1;
        }

        ContentDigestVo info = (ContentDigestVo) mList.get(position);
        int i = info.getContentShowType();
        // Show types 1 and 4 share a bucket. With 4 view types, show type 2 gives 1 + 2 = 3, show
        // type 3 gives 2, and show types 1 and 4 give 1; with 3 view types the same rows give 2, 1
        // and 0.
        switch (i) {
            case 1:
                return type;
            case 2:
                return type + 2;
            case 3:
                return type + 1;
            case 4:
                return type;
            default:
                break;
        }
        // Any other show type falls back to 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read on every call so a theme change also reaches recycled rows on their next bind, not
        // only newly inflated ones.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        Object listItem = mList.get(position);

        View newView = convertView;
        if (listItem == null) {
            return null;
        } else if (listItem instanceof SubColumnDetailActivity.Category) {
            ViewHolderCategory holder = null;
            if (newView == null) {
                newView = mInflater.inflate(R.layout.item_topic_category, null);
                // The holder is built before updateDayAndNight so it records the layout's own day
                // backgrounds and text colours rather than night ones.
                holder = new ViewHolderCategory(newView);
                updateDayAndNight(holder);
                newView.setTag(holder);
            } else {
                // A view recycled from a digest row carries a different tag, so a header row is
                // inflated afresh instead of reusing it.
                if (!(newView.getTag() instanceof ViewHolderCategory)) {
                    newView = mInflater.inflate(R.layout.item_topic_category, null);
                    holder = new ViewHolderCategory(newView);
                    updateDayAndNight(holder);
                    newView.setTag(holder);
                } else {
                    holder = (ViewHolderCategory) newView.getTag();
                    // Recoloured on reuse because the view may last have been bound under the
                    // other theme.
                    updateDayAndNight(holder);
                }
            }
            // Bound after recolouring; parent is cast to ListView, so this adapter has to be
            // attached to a ListView.
            holder.setContent(position, (SubColumnDetailActivity.Category)listItem, (ListView)parent);
            return newView;
        } else {
            // Digest rows are built by NewsListAdapter from the recycled view, the digest and its
            // position.
            newView = super.getView(convertView, (ContentDigestVo) mList.get(position), position);
        }
        return newView;
    }

    /**
     * Applies night colours, or puts back the day colours the row was inflated with.
     */
    public void updateDayAndNight(ViewHolderCategory holder){
        // Night colours are fixed: the shared night colour resource for backgrounds, opaque grey
        // 0xff898989 for name and more text.
        if(isNight){
            holder.mRootView.setBackgroundResource(R.color.coclor_e8e8e8_night);
            holder.mRootView1.setBackgroundResource(R.color.coclor_e8e8e8_night);
            holder.category_item_layout.setBackgroundResource(R.color.coclor_e8e8e8_night);
            holder.mName.setTextColor(0xff898989);
            holder.mMore.setTextColor(0xff898989);
            holder.mSeparatorLine1.setBackgroundResource(R.color.separator_line_color_night);
            holder.mSeparatorLine2.setBackgroundResource(R.color.separator_line_color_night);
        }else{
            // setBackgroundDrawable is the older name of setBackground; setting the captured
            // drawables undoes an earlier night pass.
            holder.mRootView.setBackgroundDrawable(holder.mDayRootBg);
            holder.mRootView1.setBackgroundDrawable(holder.mDayRoot1Bg);
            holder.category_item_layout.setBackgroundDrawable(holder.mDayLayoutBg);
            holder.mName.setTextColor(holder.mDayNameColors);
            holder.mMore.setTextColor(holder.mDayMoreColors);
            holder.mSeparatorLine1.setBackgroundDrawable(holder.mDayLine1Bg);
            holder.mSeparatorLine2.setBackgroundDrawable(holder.mDayLine2Bg);
        }
    }

    /**
     * With 4 or more view types every row gets side and bottom padding and no top padding;
     * otherwise rows get side and top padding. Example with 3 view types and 5 rows: position 4
     * gets 6 dp on all four sides, while position 0 has none at the bottom.
     */
    public void resizePadding(View view, int position) {
        if (getViewTypeCount() >= 4) {
            view.setPadding(mPaddingLeft, 0, mPaddingLeft, mPaddingTop);
        } else if (position == mList.size() - 1) {
            // last item gets bottom padding as well
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingLeft, mPaddingTop);
        } else {
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingLeft, 0);
        }
        view.requestLayout();
    }

    /**
     * Holds one header row's views plus the day backgrounds and text colours, read at
     * construction, that updateDayAndNight puts back.
     */
    public class ViewHolderCategory {

        public RelativeLayout mRootView;
        public RelativeLayout mRootView1;
        public LinearLayout category_item_layout;
        public TextView mName;
        public TextView mDescription;
        public TextView mMore;
        public ImageView mNext;
        public View mSeparatorLine1;
        public View mSeparatorLine2;
        /**
         * Day-mode values read before any recolouring, so day mode can be restored without knowing
         * the layout's colours.
         */
        private Drawable mDayRootBg;
        private Drawable mDayRoot1Bg;
        private Drawable mDayLayoutBg;
        private Drawable mDayLine1Bg;
        private Drawable mDayLine2Bg;
        private ColorStateList mDayNameColors;
        private ColorStateList mDayMoreColors;

        public ViewHolderCategory(View convertView) {
            mRootView = (RelativeLayout) convertView.findViewById(R.id.item_topic_category);
            mRootView1 = (RelativeLayout) convertView.findViewById(R.id.item_topic_category1);
            category_item_layout = (LinearLayout) convertView.findViewById(R.id.category_item_layout);
            mName = (TextView) convertView.findViewById(R.id.name);
            mDescription = (TextView) convertView.findViewById(R.id.category);
            mMore = (TextView) convertView.findViewById(R.id.more);
            mSeparatorLine1 = convertView.findViewById(R.id.separator_line_1);
            mSeparatorLine2 = convertView.findViewById(R.id.separator_line_2);

            mDayRootBg = mRootView.getBackground();
            mDayRoot1Bg = mRootView1.getBackground();
            mDayLayoutBg = category_item_layout.getBackground();
            mDayLine1Bg = mSeparatorLine1.getBackground();
            mDayLine2Bg = mSeparatorLine2.getBackground();
            mDayNameColors = mName.getTextColors();
            mDayMoreColors = mMore.getTextColors();
        }

        public void setContent(int position, SubColumnDetailActivity.Category category, ListView listView) {
            // The cast requires mRootView to sit inside a LinearLayout in the header layout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Gives header rows a bottom margin of mPaddingTop; requestLayout makes the changed
            // margin take effect.
            lp.setMargins(0,0,0,mPaddingTop);
            mRootView.requestLayout();

            // The trimmed text is written back into the Category, so the model itself loses
            // surrounding whitespace.
            category.mTitle = category.mTitle.trim();
            mName.setText(category.mTitle);

            category.mDescription = category.mDescription.trim();
            mDescription.setText(category.mDescription);

            // The more label shows for 5 or more entries: mCount 4 hides it, mCount 5 shows it.
            if(category.mCount >= 5){
                mMore.setVisibility(View.VISIBLE);
            }else{
                mMore.setVisibility(View.GONE);
            }

        }
    }
}
