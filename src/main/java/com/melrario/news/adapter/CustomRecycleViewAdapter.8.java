package com.melrario.news.adapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;
import java.util.List;

/**
 * isNight selects the night drawables and colours. mContext supplies the resources and the image
 * loader context for every bound row.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {

    public boolean isNight;
    public Context mContext;

    // Binds a news digest item to its row views: day/night styling, cover images,
    // topic logo, comment counter and the read-aloud control.
    public class ViewHolder15Data {
        LinearLayout mRootView;
        TextView mItemAbstract;
        TextView mCommentView;
        TextView mCommentViewLeft;
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mTopicLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type2_mask1;
        View news_type2_mask2;

        /**
         * Only day/night styling is applied here. UpdataContent must be called separately to fill
         * in the title, images and counters.
         */
        public ViewHolder15Data(BaseViewHolder holder, final ContentDigestVo digest) {
            mRootView = (LinearLayout) holder.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = (View) mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = (View) mRootView.findViewById(R.id.news_type2_mask2);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);

            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);

            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(digest);
        }

        public void UpdataDayORNight(ContentDigestVo mNewsData) {
            // The read flag is looked up by the content id as a string and counts as unread when
            // no entry exists.
            boolean read = AppContext.newsRead.getBoolean(String.valueOf(mNewsData.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (read) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (read) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
            }
        }
        /**
         * A null digest leaves every view as it was.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());

//            如果images为null或者为空，则填充默认的布局
            List<String> images = digest.getDisplayImageList();
            // When the list is null or empty, both images get the default small background, and
            // the stored list tag is left as it was.
            if (images == null || images.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> imageOld = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (imageOld != null) {
                    imageOld.containsAll(images);
                }
                String url0 = images.get(0);
                // The day or night placeholder is set before any load starts, so it stays visible
                // while the load runs and whenever no URL is usable.
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }

                if (url0 != null && !url0.equals("")) {
                    // While images are shown, each loaded URL is recorded in imageSmallCookie.
                    // When images are turned off, a URL is still loaded only if it was recorded
                    // earlier, so pictures seen before keep appearing and new ones get the default
                    // placeholder.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(url0, url0).commit();
                    } else {
                        String url = AppContext.getInstance().imageSmallCookie.getString(url0, "");
                        if (!url.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // The second image is loaded only when the list has at least two entries.
                // Otherwise it gets the default small background.
                if (images.size() >= 2) {
                    String url1 = images.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url1 != null && !url1.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(url1, url1).commit();
                        } else {
                            String url = AppContext.getInstance().imageSmallCookie.getString(url1, "");
                            if (!url.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            } else {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                            }
                        }
                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // The list bound last is kept on the image layout under R.id.tag_user.
                mImageLayout.setTag(R.id.tag_user, images);
            }

            // When the date is null the time view is not touched, so it keeps the text and
            // visibility it had before.
            if (digest.getShowDate() != null) {
                String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (time != null && !time.isEmpty()) {
                    mItemTime.setText(time);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }

            if (digest.getTopicFlag() != null) {
                int topicFlag = digest.getTopicFlag();
            }

            RelativeLayout.LayoutParams wl = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String tagOld = (String) mTopicLogo.getTag(R.id.tag_user);
                String tagNew = digest.getTagImg();

                // The night variant of the tag image comes from renaming every ".png", for example
                // "tag.png" becomes "tag_night.png". A URL without ".png" is used unchanged.
                if (isNight && tagNew != null) {
                    tagNew = tagNew.replace(".png", "_night.png");
                }

                if (AppUtils.isShowImg(mContext)) {
                    if (tagOld != null) {
                        tagOld.equals(tagNew);
                    }
                    GlideUtils.loadImageViewCache(mContext, tagNew, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // The stored tag is the URL after the night adjustment, not the raw value from the
                // digest.
                mTopicLogo.setTag(R.id.tag_user, tagNew);

                Integer commentControl = digest.getCommentControl();
                // The counter appears only when commentControl is exactly 1 and the count is
                // neither null nor 0. A count of 5 is formatted by CountByCommentCount and
                // followed by "评论互动".
                if (null != commentControl && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer theCommentCount = digest.getCommentCount();
                    if (null == theCommentCount || 0 == theCommentCount) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCount = StringUtils.CountByCommentCount(theCommentCount);
                        mCommentView.setText(commentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                Integer commentControl = digest.getCommentControl();
                if (null != commentControl && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer theCommentCount = digest.getCommentCount();
                    if (null == theCommentCount || 0 == theCommentCount) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCount = StringUtils.CountByCommentCount(theCommentCount);
                        mCommentView.setText(commentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind so that the captured digest is always the item
            // currently shown in this row.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        // The stored status uses 0 for "currently playing", so a tap on the
                        // playing item pauses it and any other status resumes it. The icon is
                        // switched here before the service reacts.
                        int LAST_POSITION = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (0 == LAST_POSITION) {//是正在播放的
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");//点击暂停按钮，通知service把他暂停
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");//点击开始按钮，通知service播放
                        }
                    } else {
                        // A tap on any other item, or a tap while no reading is active, starts the
                        // service for this item, which then counts as playing and gets the pause
                        // icon.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });

            Integer type = digest.getContentType();
            // The read-aloud control is shown only for content type 1. Every other type, including
            // null, hides it together with the left-hand comment view.
            if (null != type && 1 == type) {
                int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (id == digest.getContentId()) {
                    // A status of 1 means paused, so the row shows the play icon; any other status
                    // for the current item shows the pause icon. This matches the click handler's
                    // meaning of 0 as playing.
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);

                // This must run after the comment-count block, because it reads the text that
                // block just set. When the read-aloud control is shown, the counter moves from the
                // right-hand view to the left-hand one, and only one of the two stays visible.
                CharSequence comment = mCommentView.getText();
                if (comment != null && comment.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(comment);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }
}
