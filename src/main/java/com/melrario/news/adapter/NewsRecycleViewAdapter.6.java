package com.melrario.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.CenterAlignImageSpan;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

/**
 * Multi-type list adapter for news digests. The isNight flag chooses day or night colours and
 * drawables on each bind.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    public Context mContext;
    public boolean isNight;

    /**
     * Binds one news digest row: its colours for day or night mode, its title and
     * origin or time text, comment count, images, topic icon and the read-aloud control.
     */
    public class ViewHolder5Data {
        RelativeLayout title_layout_zt;
        View line_top;
        View line_bottom;
        View line_bottom_line1;
        View line_bottom_line2;
        View line_top_line1;
        View line_top_line2;
        View line_center_line;
        LinearLayout top_line,bottom_line;
        LinearLayout mRootView;
        TextView img_more,title_content;
        View titleLayout, news_type1_mask;
        ImageView mRightImage;
        ImageView mContentTypeLogo;
        ImageView mSpecialTypeLogo;
        TextView mItemTitle;
        ImageView mTypeLogo;
        TextView mItemOrigin,mItemTime;
        TextView mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Registers clicks on both title layouts with the base adapter, caches the row views and
         * applies read or unread title colours.
         */
        public ViewHolder5Data(BaseViewHolder holder, final ContentDigestVo digest) {
            holder.addOnClickListener(R.id.title_layout_zt);
            holder.addOnClickListener(R.id.title_layout);
            mRootView = (LinearLayout) holder.itemView;
            title_layout_zt = (RelativeLayout) mRootView.findViewById(R.id.title_layout_zt);
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            line_center_line = mRootView.findViewById(R.id.line_center_line);
            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);
            img_more=(TextView) mRootView.findViewById(R.id.img_more);
            title_content = (TextView) mRootView.findViewById(R.id.title_content);
            title_content.setTypeface(AppUtils.getTypeface(mContext,2));
            titleLayout = mRootView.findViewById(R.id.title_layout);
            news_type1_mask = mRootView.findViewById(R.id.news_type1_mask);
            mRightImage = (ImageView) mRootView.findViewById(R.id.right_image);

            mItemTitle= (TextView) mRootView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext,2));
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) mRootView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) mRootView.findViewById(R.id.item_origin);
            mItemTime = (TextView) holder.itemView.findViewById(R.id.item_time);
            mItemComment= (TextView) mRootView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout)holder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView)holder.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Read state is kept in AppContext.newsRead. The article is keyed by its content id, and
         * the topic by the content id plus "topic". Missing keys count as unread.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {

            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {
                boolean isReadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                if (isReadTopic) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight ));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title_night ));
                }
            } else {
                boolean isReadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                if (isReadTopic) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay ));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title ));
                }
            }
        }

        /**
         * A null digest leaves the row exactly as it was last bound.
         */
        public void UpdataContent(final ContentDigestVo digest, BaseViewHolder holder) {
            if (digest == null) {
                return;
            }

            if(holder.getLayoutPosition()==1){
                // Layout position 1 is treated as the first row, so it never shows the top
                // separator.
                top_line.setVisibility(View.GONE);
            }else{
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                // The layout position less one is taken as the index into mData. The top separator
                // is hidden when the item just before this row has item type 0. At index 0 there
                // is no earlier item to check.
                int index= holder.getLayoutPosition() - 1;
                if(index>0){
                    NewsMultipleItem mNewsMultipleItem=mData.get(index-1);
                    if(mNewsMultipleItem.getItemType() == 0){
                        top_line.setVisibility(View.GONE);
                    }
                }
            }
            // The origin comes from the channel name for special type 1 and from the origin field
            // otherwise.
            setTitleText(mItemTitle,digest.getTitle());
            int specialType = digest.getSpecialType();
            if (1 == specialType) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // The time is shown only when there is no origin text, and only when a show date
            // exists and formats to non-empty text.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (time != null && !time.isEmpty()) {
                        mItemTime.setText(time );
                        mItemTime.setVisibility(View.VISIBLE);
                    } else {
                        mItemTime.setVisibility(View.GONE);
                    }
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }
            Integer commentControl = digest.getCommentControl();
            Integer controlCount = digest.getCommentCount();
            // The comment count appears only when comment control is 1 and the count is non-null
            // and not zero.
            if (commentControl != null && 1 == commentControl) {
                if (controlCount != null && controlCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String controlCountStr = StringUtils.CountByCommentCount(controlCount);
                    mItemComment.setText(controlCountStr + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }
            String imgUrl = digest.getTitleImg();
            if (isNight) {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news_night);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor( R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_center_line.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
            } else {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color));
                line_center_line.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color));
            }
            // With no title image, the row shows the plain placeholder instead of the logo
            // placeholder.
            if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                // The logo placeholder is drawn before loading, so a recycled row never briefly
                // shows the previous item's picture.
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String oldImgUrl = (String) mRightImage.getTag(R.id.tag_user);
                String newImgUrl = ImageUrlUtils.getValidImageUrl(imgUrl);
                if (oldImgUrl != null) {
                    oldImgUrl.equals(newImgUrl);
                }
                // With images turned off, only URLs already recorded in imageSmallCookie during an
                // earlier load are still fetched. Unrecorded ones keep the plain placeholder. Each
                // key and value is the URL itself, and an empty string means it was never
                // recorded.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,newImgUrl, mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(newImgUrl, newImgUrl).commit();
                } else {
                    AppContext.getInstance();
                    String imageSmallCookieValue = AppContext.imageSmallCookie.getString(newImgUrl, "");
                    if(imageSmallCookieValue.equals("")){
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }else{
                        GlideUtils.loadImageViewLoding(mContext,newImgUrl, mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    }
                }
                // Stores the URL this view was last bound to under tag_user.
                mRightImage.setTag(R.id.tag_user, newImgUrl);
            }
            String tagImgUrl = digest.getTagImg();
            // The night icon is found by renaming, e.g. "tag.png" becomes "tag_night.png". Every
            // ".png" in the URL is replaced, not only the last one.
            if (isNight && tagImgUrl != null) {
                tagImgUrl = tagImgUrl.replace(".png", "_night.png");
            }
            if (tagImgUrl == null || TextUtils.isEmpty(tagImgUrl)) {
                // Only the default tag is cleared here. Any tag_user value stays on the view.
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            } else {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String oldImgUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (oldImgUrl != null) {
                    oldImgUrl.equals(tagImgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, tagImgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImgUrl);
            }
            // Main colour type 1 picks the black topic icon. Any other value, including the
            // default 0, picks the normal one.
            int mainColorType = (int) SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
            BitmapDrawable bd = null;
            if (mainColorType == 1) {
                bd = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_topic_list_black);
            } else {
                bd = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_topic_list);
            }
            // The cast assumes both topic icons decode to bitmap drawables.
            Bitmap bitmap = bd.getBitmap();
            // The title text is emptied before the icon and topic name are appended, so a recycled
            // row does not keep the previous text.
            title_content.setText("");
            if (bitmap != null) {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                // The exact 720x1280 and 720x1208 cases must stay ahead of the width ranges.
                // Otherwise a 720-wide screen would get 256x128 instead of 128x64. Widths above
                // 1080 fall through to 512x256.
                if (width == 720 && height == 1280) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width == 720 && height == 1208) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width > 720 && width <= 1080) {
                    bitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width > 480 && width <= 720) {
                    bitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width <= 480) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else {
                    // 默认设置
                    bitmap = zoomDrawable(bitmap, 512, 256);
                }
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(bitmap);
                // The four characters of "icon" are only a placeholder. The span covers all of
                // them (0 to 4), so the bitmap is drawn in their place.
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String mTopicName = "";
                // A topic name that is null or the literal string "null" is shown as empty,
                // leaving only the icon.
                if (digest.getTopicName() != null && !"null".equals(digest.getTopicName())) {
                    mTopicName = digest.getTopicName();
                }
                Log.d("TopicName", mTopicName);
                // Two spaces separate the icon from the topic name.
                appendText(title_content,"  " + mTopicName,spanString);
            }
            Integer contentType = digest.getContentType();
            // Content type 3 marks the row with the video logo.
            if (contentType != null && 3 == contentType) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this row's digest. A recycled
            // view therefore acts on its current item.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int speakId = (int) SPUtils.get(AppContext.getInstance(),"news_speak_id", 0);
                    // A tap on the item already being read toggles playback. Status 0 is treated
                    // as playing and is paused; any other status is resumed.
                    if(speakId == digest.getContentId() && ReadNewsUtils.isReadNews){
                        int status = (int) SPUtils.get(AppContext.getInstance(),"news_speak_status", 0);
                        if(status == 0){
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            // 播放状态 暂停播放
                            EventBus.getDefault().post("pause_voice");
                        }else{
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            // 暂停状态 继续播放
                            EventBus.getDefault().post("resume_voice");
                        }
                    }else{
                        // A tap on any other item starts reading this one and shows the pause icon
                        // straight away.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // Only content type 1 shows the read-aloud control. Its row gets a 71dp minimum title
            // height instead of 49dp to make room for it.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int speakId = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                // When this item is the one being read, the icon follows the stored status: 1
                // shows play, anything else shows pause.
                if (speakId == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71.0F));
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49.0F));
            }
        }
    }
}
