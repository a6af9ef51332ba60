package com.melrario.news.adapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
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
 * Adapter for a multi-type news list; the views of each row are wrapped in ViewHolder1Data.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {

    public boolean isNight;
    public Context mContext;

    /**
     * Holds the views of one news row. It uses the outer adapter's mContext and isNight, so it
     * must be created through an adapter instance.
     */
    public class ViewHolder1Data {
        View titleLayout;
        ImageView mTypeLogo, mContentTypeLogo, mRightImage;
        ImageView mSpecialTypeLogo;
        TextView mItemTitle, mItemOrigin, mItemTime, mItemComment ;

        //媒体播报
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type1_mask;

        /**
         * Looks up all child views, then applies the read or unread title colour for digestVo
         * right away.
         */
        public ViewHolder1Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            titleLayout = (View) helper.itemView.findViewById(R.id.title_layout);

            news_type1_mask = (View) helper.itemView.findViewById(R.id.news_type1_mask);

            mRightImage = (ImageView) helper.itemView.findViewById(R.id.right_image);
            mItemTitle = (TextView) helper.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) helper.itemView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) helper.itemView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) helper.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) helper.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) helper.itemView.findViewById(R.id.item_comment);

            item_read_news_layout = (RelativeLayout) helper.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) helper.itemView.findViewById(R.id.item_read_icon);


            UpdataDayORNight(digestVo);
        }

        public void UpdataDayORNight(ContentDigestVo digestVo) {
            // Read state is keyed by the content id as a string, and a missing key counts as
            // unread. getContentId() must be non-null here.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digestVo.getContentId()), false);
            if (isRead) {
                mItemTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
            } else {
                mItemTitle.setTextColor(0xFF222222);
            }
        }

        /**
         * Rebinds every child view. Each branch sets both states so that a recycled row shows
         * nothing left over from its previous item.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mItemTitle, digest.getTitle());
            // Items with special type 1 show the channel name in place of the origin.
            if (1 == digest.getSpecialType()) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }


            // Origin and time are never shown together; the time appears only when the origin is
            // empty. If showDate is null, the time view keeps the visibility it had before.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String dateFormat = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if(dateFormat != null && !dateFormat.isEmpty()){
                        mItemTime.setText(dateFormat);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                    else {
                        mItemTime.setVisibility(View.GONE);
                    }

                }

            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            //评论设置
            Integer commentControl = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();//评论数量
            // Comments are shown only when commentControl is 1 and the count is non-null and
            // non-zero.
            if(null != commentControl && 1 == commentControl) {
                if(null != commentCount && 0 != commentCount ){
                    mItemComment.setVisibility(View.VISIBLE);
                    String commentNum = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commentNum + "评论互动");
                }else {
                    mItemComment.setVisibility(View.GONE);
                }
            }else {
                mItemComment.setVisibility(View.GONE);
            }

            String titleImgUrl = digest.getTitleImg();
            // This sets a day or night placeholder first, and the code below replaces it when a
            // title image exists.
            if(isNight){
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
            } else {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
            }

            if (titleImgUrl != null && !TextUtils.isEmpty(titleImgUrl)) {
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));

                String oldImageUrl = (String) mRightImage.getTag(R.id.tag_user);
                String newImageUr = ImageUrlUtils.getValidImageUrl(titleImgUrl);
                if(oldImageUrl != null && !oldImageUrl.equals(newImageUr) ){
                } else {

                }
                // With images turned off, only URLs that were already loaded once (recorded in
                // imageSmallCookie) are still fetched. Others keep the plain placeholder.
                boolean isPlusOneShowImage = AppUtils.isShowImg(mContext);//判断是否高速无图
                if(isPlusOneShowImage){
                    GlideUtils.loadImageViewLoding(mContext, newImageUr, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(newImageUr, newImageUr).commit();
                } else {
                    AppContext.getInstance();
                    String cookieImage = AppContext.imageSmallCookie.getString(newImageUr,"");
                    // An empty string is the default here, so it means the URL was never recorded.
                    if(cookieImage.equals("")){
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                    else{
                        GlideUtils.loadImageViewLoding(mContext, newImageUr, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    }

                }
                // Remembers the URL this view was last bound to.
                mRightImage.setTag(R.id.tag_user, newImageUr);
            } else {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            }

            if (digest.getTopicFlag() != null) {
                digest.getTopicFlag().intValue();
            }

            String imgUrl = digest.getTagImg();
            if (isNight && imgUrl != null) {
                // Picks the night variant by file name, e.g. "tag.png" becomes "tag_night.png".
                // URLs without ".png" stay unchanged.
                imgUrl = imgUrl.replace(".png", "_night.png");
            }
            if ((imgUrl != null && !TextUtils.isEmpty(imgUrl))) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);

                String oldSpecialImageUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if(oldSpecialImageUrl != null && oldSpecialImageUrl.equals(imgUrl)){
                } else {
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, imgUrl);

            } else {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            // Content type 3 gets the video badge.
            if (digest.getContentType() != null && digest.getContentType() == 3) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else
                mTypeLogo.setVisibility(View.GONE);

            //点击音频播报后点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the item that is already being spoken toggles pause or resume. A
                    // tap on any other item starts reading it.
                    if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue() == digest.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        // Status 0 means playing, so this tap pauses it.
                        if((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0){
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                            EventBus.getDefault().post("pause_voice");
                        }
                        else{
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);//暂停按钮
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }

                }
            });

            //如果是普通新闻，则显示音频播报
            if (digest.getContentType() != null && digest.getContentType() == 1 ) {
                int newsId = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                // This unboxes getContentId(), so a null id would throw here.
                if(newsId == digest.getContentId())
                {
                    // Status 1 means paused, so the play icon is shown. Any other status on the
                    // current item shows the pause icon.
                    if(status == 1){
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                    }
                    else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);//暂停按钮
                    }
                }
                else{
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                }

                item_read_news_layout.setVisibility(View.VISIBLE);

                // The title gets a taller minimum height (71dp instead of 49dp) to leave room for
                // the read-aloud button.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71));

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49));
            }
        }


    }
}
