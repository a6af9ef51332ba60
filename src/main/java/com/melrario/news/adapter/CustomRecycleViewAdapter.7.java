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
 * Adapter for news digest items. The nested view-holder types bind items to
 * their row views, including title colouring, image loading, comment counts
 * and the read-aloud control.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {

    public boolean isNight;
    public Context mContext;

    /**
     * Holds and binds the views of a large-image news row. The outer mContext must be set before
     * construction, because it is used for the typeface and colours.
     */
    public class ViewHolder3Data {

        View largeImageLayout;//大图

        ImageView mImg;//图片
        TextView mTitle;//文章标题
        TextView mItemTime;//新闻时间

        ImageView mTypeLogo;//专题图片
        TextView mComment;//评论数，互动数
        TextView mCommentLeft;//阅读-评论、点赞数
        RelativeLayout item_read_news_layout;//阅读新闻布局
        ImageView item_read_icon;
        View mRootView;
        View news_type3_mask;


        /**
         * Finds the row's views once per holder and sets the initial title colour for this item.
         */
        public ViewHolder3Data(BaseViewHolder holder, ContentDigestVo para) {

            mRootView = holder.itemView;
            //基础item布局 大图
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = mRootView.findViewById(R.id.item_image_comment);
            mCommentLeft = mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = mRootView.findViewById(R.id.item_time);

            mTypeLogo = mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image);
            item_read_news_layout = mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = mRootView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(para);
        }

        public void UpdataDayORNight(ContentDigestVo para) {

            // The read state is keyed by the content id as a string, and unread is the default.
            // Read titles use isReadDay, unread ones use opaque 0xFF222222. isNight is not
            // consulted here.
            if (AppContext.newsRead.getBoolean(String.valueOf(para.getContentId()), false)) {
                mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mTitle.setTextColor(0xFF222222);
            }
        }

        /**
         * Rebinds every view for para. A null para leaves the row untouched.
         */
        public void UpdataContent(ContentDigestVo para) {

            if (null == para) {
                return;
            }

            // 标题显示
            if ((para.getDisplayTitle() != null && para.getDisplayTitle() == 0)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                setTitleText(mTitle, para.getTitle());
            }


            // 获取图片的URL
            String urlImage = para.getBigImgUrl();
            // Only the background set here lasts. Both branches below replace the image drawable.
            if (isNight) {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (urlImage != null && !TextUtils.isEmpty(urlImage)) {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));

                String lastUrl = (String) mImg.getTag(R.id.tag_user);
                final String newUrl = ImageUrlUtils.getValidImageUrl(urlImage);

                // The image is drawn at screen width minus 20dp, and its height keeps the source
                // aspect ratio. On a 1080px-wide screen at density 3, defWidth is 1080 - 60 =
                // 1020. An 800x450 source then gives 450 * 1020 / 800 = 573, because integer
                // division drops the .75.
                int defWidth = DensityUtils.getScreenWidthPx(mContext)
                        - DensityUtils.dp2px(mContext, 20.0F);
                int defHeight = 0;
                Integer imgWidth = para.getBigImgWidth();
                Integer imgHeight = para.getBigImgHeight();
                if (imgWidth != null && imgHeight != null) {
                    // Multiplying before dividing keeps precision in integer maths. If either
                    // source dimension is null, defHeight stays 0.
                    defHeight = imgHeight * defWidth / imgWidth;
                }
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext,newUrl,defWidth,defHeight,mImg);
                    AppContext context = AppContext.getInstance();
                    // Every URL loaded while images are enabled is recorded here. With images
                    // switched off, only URLs found here are loaded again. commit() writes
                    // synchronously on each bind.
                    context.imageSmallCookie.edit().putString(newUrl, newUrl).commit();
                } else {
                    AppContext context = AppContext.getInstance();
                    // An empty string means the URL was never recorded, so the placeholder is
                    // shown instead of loading the image.
                    if (!context.imageSmallCookie.getString(newUrl, "").equals("")) {
                        GlideUtils.loadImageViewSize(mContext,newUrl,defWidth,defHeight,mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                // The URL is stored under tag_user and read back as lastUrl the next time this
                // view is bound.
                mImg.setTag(R.id.tag_user, newUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }

            //新闻时间
            if (para.getShowDate() != null) {
                String textDate = AppUtils.getNewsTime(para.getShowDate().getTime());
                if (textDate != null && !textDate.isEmpty()) {

                    mItemTime.setText(textDate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }


            // 获取专题
            Integer topicid = para.getTopicFlag();
            if (topicid != null) topicid = topicid.intValue();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle
                    .getLayoutParams();
            String topicImageUrl = para.getTagImg();
            // The night variant swaps every ".png" for "_night.png", so "tag.png" becomes
            // "tag_night.png". A URL without ".png" is left unchanged.
            if (isNight && topicImageUrl != null) {
                topicImageUrl = topicImageUrl.replace(".png", "_night.png");
            }
            if (topicImageUrl != null && !TextUtils.isEmpty(topicImageUrl)) {
                // 显示评论数
                Integer commentControlFlag = para.getCommentControl();
                // Comments show only when the flag is exactly 1 and the count is non-null and
                // non-zero. Otherwise the view ends up hidden.
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    mComment.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        mComment.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
                // The logo is cleared before the load starts, so a recycled row does not show the
                // previous item's logo while the new one arrives.
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);

                String lastUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                final String newUrl = topicImageUrl;
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                GlideUtils.loadImageViewCache(mContext,newUrl,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, newUrl);
                mTitle.requestLayout();
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);

                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    mComment.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        mComment.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }

            }


            // The listener is set again on every bind, so the click always refers to the item
            // bound now and not to one from an earlier use of this recycled row.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the row already being read aloud, so the tap toggles between pause
                    // and resume. Status 0 means playing and 1 means paused, and the icon shown at
                    // bind time below follows the same meaning.
                    if ((int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == para.getContentId() && ReadNewsUtils.isReadNews) {
                        int speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (speak_status == 0) {
                            //暂停
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            //播放
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {

                        // Any other row starts a new read-aloud session for this item, replacing
                        // whichever one was active.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, para.getContentId(), para.getTitle());
                        //播放
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });

            //阅读新闻
            if (para.getContentType() != null && 1 == para.getContentType()) {
                int speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                // A matching id with status 1 (paused) shows the play icon, and any other status
                // shows pause. Rows not being read always show play.
                if (speak_id == para.getContentId()) {
                    if (speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);

                // When the read-aloud control is visible, the comment text moves to the left-hand
                // view and the right-hand view is hidden. The test reads the text of mComment, not
                // its visibility.
                CharSequence commentComment = mComment.getText();
                if (commentComment != null && commentComment.length() > 0) {
                    mComment.setVisibility(View.GONE);
                    mCommentLeft.setText(commentComment);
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
    /**
     * Holds and binds the views of a video news row. It registers clicks on the title and video
     * image, and resolves mContext to an Activity.
     */
    public class ViewHolder4Data {
        FrameLayout item_video_image;
        TextView mTitle;//文章标题
        ImageView mTypeLogo;//专题图片
        TextView mComment;//评论数，互动数
        ImageView mImg;// 视频图片
        View mRootView;

        TextView mItemTime;

        LinearLayout item_image_comment_layout;

        ImageView video_player_start;
        View largeImageLayout;//大图
        View news_type3_mask;
        ImageView img_next;
        Activity context;

        public ViewHolder4Data(BaseViewHolder holder, ContentDigestVo para) {
            // These register the title and video image for the adapter's child-click callback.
            holder.addOnClickListener(R.id.item_abstract_title);
            holder.addOnClickListener(R.id.item_video_image);

            // Every branch yields an Activity, so mContext must be an Activity. Any other Context
            // fails at the cast.
            if(mContext instanceof NewsSearchActivity1){
                context = (NewsSearchActivity1) mContext;
            }else if(mContext instanceof MainActivityWithFragment){
                context = (MainActivityWithFragment) mContext;
            }else {
                context = (Activity) mContext;
            }
            mRootView = holder.itemView;
            img_next = (ImageView) mRootView.findViewById(R.id.img_next);
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type4_mask);
            item_video_image = mRootView.findViewById(R.id.item_video_image);
            video_player_start = mRootView.findViewById(R.id.video_player_start);

            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);

            item_image_comment_layout = mRootView.findViewById(R.id.item_image_comment_layout);

            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image_video);

            UpdataDayORNight(para);
        }

        public void UpdataDayORNight(ContentDigestVo para) {

            if (AppContext.newsRead.getBoolean(String.valueOf(para.getContentId()), false)) {
                mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mTitle.setTextColor(0xFF222222);
            }

        }

        /**
         * Rebinds the title, cover image, time, topic logo and comment count for para. The comment
         * count goes into a layout that is hidden as a whole when there are no comments.
         */
        public void UpdataContent(ContentDigestVo para) {

            // 标题
            setTitleText(mTitle, para.getTitle());

            // 获取图片的URL
            String urlImage = para.getMediaImg();
            para.getMediaPath();

            if (urlImage != null && !TextUtils.isEmpty(urlImage)) {

                // Video type 2 keeps the image's proportions inside the view. All other types
                // stretch it to fill.
                if (para.getVideoType() != null
                        && para.getVideoType().intValue() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                String lastUrl = (String) mImg.getTag(R.id.tag_user);
                final String newUrl = ImageUrlUtils.getValidImageUrl(urlImage);
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,newUrl,mImg,AppUtils.getImageForbg_moment_big(),AppUtils.getImageForbg_moment_big());
                    AppContext context = AppContext.getInstance();
                    context.imageSmallCookie.edit()
                            .putString(newUrl, newUrl).commit();
                } else {
                    AppContext context = AppContext.getInstance();
                    if (!context.imageSmallCookie.getString(newUrl, "")
                            .equals("")) {
                        GlideUtils.loadImageViewLoding(mContext,newUrl,mImg,AppUtils.getImageForbg_moment_big(),AppUtils.getImageForbg_moment_big());
                    } else {
                        mImg.setImageResource(AppUtils
                                .getImageForbg_moment_big());
                    }
                }
                mImg.setTag(R.id.tag_user, newUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
            //新闻时间
            if (para.getShowDate() != null) {
                String textDate = AppUtils.getNewsTime(para.getShowDate().getTime());
                if (textDate != null && !textDate.isEmpty()) {

                    mItemTime.setText(textDate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }
            // 获取专题
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle
                    .getLayoutParams();
            String topicImageUrl = para.getTagImg();
            if (isNight && topicImageUrl != null) {
                topicImageUrl = topicImageUrl.replace(".png", "_night.png");
            }
            if (topicImageUrl != null && !TextUtils.isEmpty(topicImageUrl)) {
                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        item_image_comment_layout.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);

                String lastUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                final String newUrl = topicImageUrl;
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                GlideUtils.loadImageViewCache(mContext,newUrl,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, newUrl);
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);

                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        item_image_comment_layout.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
            }
        }
    }

}
