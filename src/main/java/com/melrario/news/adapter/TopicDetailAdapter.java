/*
 * Feeds a topic list that mixes TopicCategory headers with ContentDigestVo digests in one mList,
 * always with four view types and headers at type 0. appendDataList adds rows and notifies the
 * list. getView builds header rows, choosing between two header layouts by the category's mMBID,
 * and hands digest rows to NewsListAdapter.getView. Each getView call rereads the night-mode
 * preference, recolours the header through updateDayAndNight and only then binds it with
 * setContent, so a per-category title colour overrides the theme colour. ViewHolderCategory keeps
 * the day colours read at inflation for switching back from night mode.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.TopicCategory;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * mInflater, mContext, isNight and the padding fields come from NewsListAdapter, which also
 * renders every digest row.
 */
public class TopicDetailAdapter extends NewsListAdapter {

    /**
     * Rows in display order, each a TopicCategory header or a ContentDigestVo digest; a null entry
     * makes getView return null.
     */
    public List<Object> mList = new ArrayList<Object>();

    public TopicDetailAdapter(Context context) {
        super(context);
        SearchOrSecondPageAcrivityInto(true);
        // 6 dp in pixels for the screen density; setContent uses mPaddingTop as the header bottom
        // margin.
        this.mPaddingLeft = DensityUtils.dp2px(context, 6);
        this.mPaddingTop = DensityUtils.dp2px(context, 6);
    }

    /**
     * With flush true, dataList is added to the end only when it is non-null, non-empty and not
     * already wholly contained in mList, so a list that is only partly present is added whole,
     * repeats included. With flush false, it goes in front of the existing rows.
     */
    public void appendDataList(List<Object> dataList, boolean flush) {
        if (flush) {
            if (dataList != null && dataList.size() > 0 && !mList.containsAll(dataList)) {
                mList.addAll(dataList);
            }
        } else {
            // Reverses the caller's list in place; index stays 0, so each reversed item is put at
            // the front and the original order comes back: [a, b] becomes [b, a], then b and a go
            // to 0, giving [a, b, old rows].
            Collections.reverse(dataList);
            int index = 0;
            for (Object o : dataList) {
                mList.add(index, o);
            }
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reread on every call so recycled rows follow a theme change at their next bind.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        Object listItem = mList.get(position);
        if (listItem == null) {
            return null;
        } else if (listItem instanceof TopicCategory) {
            ViewHolderCategory holder = null;
            View newView = convertView;
            if (newView == null) {
                TopicCategory recommendCategory = (TopicCategory) listItem;
                // An mMBID of 1 or more selects the mb1 header layout; null or below 1 selects the
                // plain one.
                if (recommendCategory.mMBID != null && recommendCategory.mMBID >= 1) {
                    newView = mInflater.inflate(R.layout.item_topic_category_mb1, null);
                } else {
                    newView = mInflater.inflate(R.layout.item_topic_category, null);
                }
                // The holder reads its day colours here, before updateDayAndNight can change them.
                holder = new ViewHolderCategory(newView);
                updateDayAndNight(holder);
                newView.setTag(holder);
            } else {
                // A view recycled from a digest row lacks this holder tag, so the header is
                // inflated anew.
                if (!(newView.getTag() instanceof ViewHolderCategory)) {
                    TopicCategory recommendCategory = (TopicCategory) listItem;
                    if (recommendCategory.mMBID != null && recommendCategory.mMBID >= 1) {
                        newView = mInflater.inflate(R.layout.item_topic_category_mb1, null);
                    } else {
                        newView = mInflater.inflate(R.layout.item_topic_category, null);
                    }
                    holder = new ViewHolderCategory(newView);
                    updateDayAndNight(holder);
                    newView.setTag(holder);
                } else {
                    // Reuse does not look at mMBID, so the row keeps whichever header layout the
                    // recycled view was inflated with.
                    holder = (ViewHolderCategory) newView.getTag();
                    updateDayAndNight(holder);
                }
            }
            // Called after updateDayAndNight, so a title colour from the category replaces the
            // theme colour; parent must be a ListView for the cast.
            holder.setContent(position, (TopicCategory)listItem, (ListView)parent);
            return newView;
        } else {
            // Digest rows are built by NewsListAdapter from the recycled view, the digest and its
            // position.
            return super.getView(convertView, (ContentDigestVo) mList.get(position), position);
        }
    }

    /**
     * Applies night colours, or puts back the day colours the row was inflated with.
     */
    public void updateDayAndNight(ViewHolderCategory holder){
        // Night mode uses the shared night colour resource for backgrounds and opaque grey
        // 0xff898989 for name and more text; mRootView1 is not recoloured in either mode.
        if(isNight){
            holder.mRootView.setBackgroundResource(R.color.coclor_e8e8e8_night);
            holder.category_item_layout.setBackgroundResource(R.color.coclor_e8e8e8_night);
            holder.mName.setTextColor(0xff898989);
            holder.mMore.setTextColor(0xff898989);
            holder.mSeparatorLine1.setBackgroundResource(R.color.separator_line_color_night);
            holder.mSeparatorLine2.setBackgroundResource(R.color.separator_line_color_night);
        }else{
            // Restores the drawables and colour lists the holder read right after inflation,
            // undoing an earlier night pass.
            holder.mRootView.setBackgroundDrawable(holder.mDayRootBg);
            holder.category_item_layout.setBackgroundDrawable(holder.mDayLayoutBg);
            holder.mName.setTextColor(holder.mDayNameColors);
            holder.mMore.setTextColor(holder.mDayMoreColors);
            holder.mSeparatorLine1.setBackgroundDrawable(holder.mDayLine1Bg);
            holder.mSeparatorLine2.setBackgroundDrawable(holder.mDayLine2Bg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions return -1, a negative type that ListView does not recycle.
        if (this.mList != null && position < this.mList.size()) {
            Object object = this.mList.get(position);
            if (object instanceof TopicCategory)
                return 0;
            ContentDigestVo info = (ContentDigestVo) object;
            int i = info.getContentShowType();
            // Digest types follow the header type: show types 1 and 4 give 1, 3 gives 2, 2 gives
            // 3; any other value gives 0.
            switch (i) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
                case 4:
                    return 1;
                default:
                    break;
            }
            return 0;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Has to stay above the highest type getItemViewType returns for a recycled row, which is
        // 3.
        return 4;
    }

    /**
     * Holds one header row's views, and from construction the day backgrounds and text colours
     * that updateDayAndNight puts back.
     */
    public class ViewHolderCategory {

        public RelativeLayout mRootView;
        public RelativeLayout mRootView1;
        public LinearLayout category_item_layout;
        public ImageView category_img;
        public TextView mName;
        public TextView mDescription;
        public TextView mMore;
        public ImageView mNext;
        public View mSeparatorLine1;
        public View mSeparatorLine2;
        private Drawable mDayRootBg;
        private Drawable mDayLayoutBg;
        private Drawable mDayLine1Bg;
        private Drawable mDayLine2Bg;
        private ColorStateList mDayNameColors;
        private ColorStateList mDayMoreColors;

        public ViewHolderCategory(View convertView) {
            mRootView = (RelativeLayout) convertView.findViewById(R.id.item_topic_category);
            mRootView1 = (RelativeLayout) convertView.findViewById(R.id.item_topic_category1);
            category_item_layout = (LinearLayout) convertView.findViewById(R.id.category_item_layout);
            category_img = (ImageView) convertView.findViewById(R.id.category_img);
            mName = (TextView) convertView.findViewById(R.id.name);
            // Uses the typeface AppUtils.getTypeface returns for 1, obtained through the adapter's
            // mContext.
            mName.setTypeface(AppUtils.getTypeface(mContext, 1));
            mDescription = (TextView) convertView.findViewById(R.id.category);
            mMore = (TextView) convertView.findViewById(R.id.more);
            mSeparatorLine1 = convertView.findViewById(R.id.separator_line_1);
            mSeparatorLine2 = convertView.findViewById(R.id.separator_line_2);

            mDayRootBg = mRootView.getBackground();
            // Read before any recolouring so day mode can be restored later.
            mDayLayoutBg = category_item_layout.getBackground();
            mDayLine1Bg = mSeparatorLine1.getBackground();
            mDayLine2Bg = mSeparatorLine2.getBackground();
            mDayNameColors = mName.getTextColors();
            mDayMoreColors = mMore.getTextColors();
        }

        public void setContent(int position, TopicCategory category, ListView listView) {
            // The cast requires mRootView to sit inside a LinearLayout in both header layouts.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Headers with mMBID 1 or more get a 1 px bottom margin, others mPaddingTop; mMBID 2
            // gives 1 px, a null mMBID gives 6 dp.
            if (category.mMBID != null && category.mMBID >= 1) {
                lp.setMargins(0,0,0,1);
            }else {
                lp.setMargins(0,0,0,mPaddingTop);
            }
            if (position <= 3) {
                mSeparatorLine1.setVisibility(View.GONE);
            } else {
                mSeparatorLine1.setVisibility(View.VISIBLE);
            }
            mRootView.requestLayout();

            // The trimmed title is written back into the TopicCategory as well as shown.
            category.mTitle = category.mTitle.trim();
            mName.setText(category.mTitle);

            // Only mTitleColor gates this, yet night mode parses mTitleColorNight, so both need to
            // be colour strings Color.parseColor accepts; otherwise it throws
            // IllegalArgumentException. With no mTitleColor the theme colour stays.
            if (category.mTitleColor != null && !TextUtils.isEmpty(category.mTitleColor)) {
                if(isNight){
                    int textColor = Color.parseColor(category.mTitleColorNight);
                    mName.setTextColor(textColor);
                }else{
                    int textColor = Color.parseColor(category.mTitleColor);
                    mName.setTextColor(textColor);
                }
            }

            // The day URL gates the load; night mode then loads mBgUrlNight instead through
            // GlideUtils.
            if (category.mBgUrl != null && !TextUtils.isEmpty(category.mBgUrl)) {
                if(isNight){
                    GlideUtils.loadImageView(mContext, category.mBgUrlNight, category_img);
                }else{
                    GlideUtils.loadImageView(mContext, category.mBgUrl, category_img);
                }
            }

            // The description is trimmed in the model too.
            category.mDescription = category.mDescription.trim();
            mDescription.setText(category.mDescription);

            // Unlike a count threshold, this row shows the more label straight from the category's
            // mMore flag.
            if(category.mMore){
                mMore.setVisibility(View.VISIBLE);
            }else{
                mMore.setVisibility(View.GONE);
            }

        }
    }
}
