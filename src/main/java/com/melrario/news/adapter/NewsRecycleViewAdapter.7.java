package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsSearchActivity1;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

/**
 * This adapter binds news rows of several layouts. Each holder applies night mode and read state
 * before binding content.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {

    /**
     * When true, the video start button is hidden in video rows.
     */
    public Boolean isSearch = false;

    /**
     * This must be set before holders are created or rebound, because both color methods and tag
     * image names read it.
     */
    public boolean isNight;

    public Context mContext;

    /**
     * This holder binds video rows. Title and video image clicks go through the adapter's child
     * click listener.
     */
    public class ViewHolder4Data {
        Activity context;
        View mRootView;
        ImageView img_next;
        View largeImageLayout, news_type3_mask;
        FrameLayout item_video_image;//视频图标布局
        ImageView video_player_start;//视频开始按钮
        TextView mTitle;
        TextView mComment;
        TextView mItemTime;
        LinearLayout item_image_comment_layout;
        ImageView mTypeLogo;
        ImageView mImg;

        public ViewHolder4Data(BaseViewHolder holder, ContentDigestVo digest) {
            holder.addOnClickListener(R.id.item_abstract_title);
            holder.addOnClickListener(R.id.item_video_image);
            // Every branch casts to Activity, so mContext must be an Activity here or the cast
            // throws.
            if (mContext instanceof NewsSearchActivity1) {
                context = (NewsSearchActivity1) mContext;
            } else if (mContext instanceof MainActivityWithFragment) {
                context = (MainActivityWithFragment) mContext;
            } else {
                context = (Activity) mContext;
            }
            mRootView = holder.itemView;
            img_next = (ImageView) mRootView.findViewById(R.id.img_next);
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type4_mask);
            item_video_image = (FrameLayout) mRootView.findViewById(R.id.item_video_image);
            video_player_start = (ImageView) mRootView.findViewById(R.id.video_player_start);
            // Search results hide the video start button, and other lists show it.
            if (isSearch) {
                video_player_start.setVisibility(View.GONE);
            } else {
                video_player_start.setVisibility(View.VISIBLE);
            }
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            item_image_comment_layout = (LinearLayout) mRootView.findViewById(R.id.item_image_comment_layout);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image_video);

            // Colors are applied while the holder is built, so a row never shows day colors in
            // night mode before its content is bound.
            UpdataDayORNight(digest);
        }

        public void UpdataDayORNight(final ContentDigestVo digest) {
            // Read state is looked up by the content id as a string and defaults to unread. Read
            // titles use the isRead colors instead of the normal title color.
            boolean isReadNews = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more_night));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        public void UpdataContent(final ContentDigestVo digest) {
            // A null digest leaves the row showing whatever it last held.
            if (digest == null) {
                return;
            }

            setTitleText(mTitle, digest.getTitle());
            String smallImgUrl = digest.getMediaImg();
            digest.getMediaPath();
            if (smallImgUrl != null && !TextUtils.isEmpty(smallImgUrl)) {
                // Video type 2 uses CENTER_INSIDE so the whole image fits without stretching.
                // Every other type, including null, is stretched with FIT_XY.
                if (digest.getVideoType() != null && digest.getVideoType() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                //替换标签中图片
                String lastImgUrl = (String) mImg.getTag(R.id.tag_user);
                smallImgUrl = ImageUrlUtils.getValidImageUrl(smallImgUrl);
                if (lastImgUrl != null) {
                    lastImgUrl.equals(smallImgUrl);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, smallImgUrl, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                    AppContext.getInstance();
                    // This records the URL so the image can still be shown after images are
                    // switched off.
                    AppContext.imageSmallCookie.edit().putString(smallImgUrl, smallImgUrl).commit();
                } else {
                    AppContext.getInstance();
                    // With images turned off, only URLs recorded in imageSmallCookie while images
                    // were on are loaded. Any other URL gets the placeholder.
                    if (!AppContext.imageSmallCookie.getString(smallImgUrl, "").equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, smallImgUrl, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                        AppContext.getInstance();
                        AppContext.imageVideoCookie.edit().putString(smallImgUrl, smallImgUrl).commit();

                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_big());
                    }
                }
                // The tag holds the URL last bound to this view.
                mImg.setTag(R.id.tag_user, smallImgUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
            if (digest.getShowDate() != null) {
                String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (time != null && !time.isEmpty()) {
                    mItemTime.setText(time);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }
            RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();

            String imageURL = digest.getTagImg();
            if (isNight && imageURL != null) {
                // A night variant is picked by renaming the file, so "tag.png" becomes
                // "tag_night.png". Every ".png" in the string is replaced, and a URL without
                // ".png" is left as it is.
                imageURL = imageURL.replace(".png", "_night.png");
            }
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
                // Comments show only when commentControl is exactly 1 and the count is non-null
                // and non-zero. Otherwise the whole comment layout is hidden.
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        item_image_comment_layout.setVisibility(View.GONE);
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
                mTypeLogo.setVisibility(View.VISIBLE);
                String oldImageUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                if (oldImageUrl != null) {
                    oldImageUrl.equals(imageURL);
                }
                GlideUtils.loadImageViewCache(mContext, imageURL, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imageURL);
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        item_image_comment_layout.setVisibility(View.GONE);
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This holder binds large-image rows, with an optional read-aloud control.
     */
    public class ViewHolder3Data {
        View largeImageLayout;
        View news_type3_mask;
        TextView mTitle;
        TextView mComment;
        TextView mCommentLeft;
        TextView mItemTime;
        ImageView mTypeLogo;
        ImageView mImg;
        View mRootView;
        RelativeLayout item_read_news_layout;//音频播放 背景布局
        ImageView item_read_icon;//音频播放 图标

        public ViewHolder3Data(BaseViewHolder holder, ContentDigestVo digest) {
            mRootView = holder.itemView;
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Same color rules as the video row, without the more icon.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean isReadNews = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * The title, the image sized to the item width, the time, the tag logo, the comment count
         * and the audio control are bound in this order.
         */
        public void UpdataContent(final ContentDigestVo digest) {

            if (digest == null) {
                return;
            }
            // Only a displayTitle of exactly 0 hides the title, and null still shows it.
            if (digest.getDisplayTitle() != null && digest.getDisplayTitle() == 0) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                setTitleText(mTitle, digest.getTitle());
            }
            String imageUrl = digest.getBigImgUrl();
            // Placeholders are set first so a recycled row doesn't keep showing the previous
            // item's image while the new one loads.
            if (isNight) {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                String lastImgUrl = (String) mImg.getTag(R.id.tag_user);

                imageUrl = ImageUrlUtils.getValidImageUrl(imageUrl);
                // The item width is the screen width minus 20 dp.
                int parentWidth = DensityUtils.getScreenWidthPx(mContext) - DensityUtils.dp2px(mContext, 20);
                int imgWidth = parentWidth;
                int imgHeight = 0;
                Integer imgWidth1 = digest.getBigImgWidth();
                Integer imgHeight1 = digest.getBigImgHeight();
                if (imgWidth1 != null && imgHeight1 != null) {
                    // Height keeps the source aspect ratio at the item width, using integer
                    // division that truncates. With a 1080 px screen at density 3, 20 dp is 60 px,
                    // so the width is 1020. A 640x360 image then gives 1020*360/640 = 573. If
                    // either size is missing, the height stays 0.
                    imgHeight = imgWidth * imgHeight1 / imgWidth1;
                }
                if (lastImgUrl != null) {
                    lastImgUrl.equals(imageUrl);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, imageUrl, imgWidth, imgHeight, mImg);
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(imageUrl, imageUrl).commit();

                } else {
                    AppContext.getInstance();
                    if (!AppContext.imageSmallCookie.getString(imageUrl, "").equals("")) {
                        GlideUtils.loadImageViewSize(mContext, imageUrl, imgWidth, imgHeight, mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                mImg.setTag(R.id.tag_user, imageUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }
            if (digest.getShowDate() != null) {
                String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (time != null && !time.isEmpty()) {
                    mItemTime.setText(time);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }
            Integer topFlag = digest.getTopicFlag();
            if (topFlag != null) {
                topFlag.intValue();
            }
            RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();

            String imageURL = digest.getTagImg();
            if (isNight && imageURL != null) {
                imageURL = imageURL.replace(".png", "_night.png");
            }
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {

                mTypeLogo.setVisibility(View.VISIBLE);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    mComment.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }

                String oldImageUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                if (oldImageUrl != null) {
                    oldImageUrl.equals(imageURL);
                }
                GlideUtils.loadImageViewCache(mContext, imageURL, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imageURL);
                mTitle.requestLayout();
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    mComment.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
            }
            //播放音频图标点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is set again on every bind, so it captures the digest currently
                    // shown in this recycled row. When this row is the one being spoken and
                    // reading is active, a stored status of 0 posts pause_voice and shows the play
                    // icon. Any other status posts resume_voice.
                    if ((int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        if ((int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        // Otherwise the tap starts reading this item's content id and title,
                        // replacing whatever was being read.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // The audio control is shown only for contentType 1. Every other type hides it and the
            // left comment view.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                //显示音频图标展示
                int news_speak_id = (int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    // The icon follows the stored speak state only for the item whose id matches.
                    // A status of 1 shows the play icon, any other status shows pause, and every
                    // other row shows play.
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                // This must run after the comment block above, because it moves whatever text
                // mComment now holds to the left-hand view so the audio control can take the right
                // side.
                CharSequence commentLefts = mComment.getText();
                if (commentLefts != null && commentLefts.length() > 0) {
                    mComment.setVisibility(View.GONE);
                    mCommentLeft.setText(commentLefts);
                    mCommentLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentLeft.setVisibility(View.GONE);
                }

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentLeft.setVisibility(View.GONE);
            }
        }
    }

}
