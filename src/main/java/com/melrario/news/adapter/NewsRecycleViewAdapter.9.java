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
 * Multi-type list adapter. The mContext and isNight fields are read by the inner holder each time
 * it binds.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {


    public Context mContext = null;
    /**
     * Read only while a row binds, so rows already on screen keep their old styling until they are
     * bound again.
     */
    public boolean isNight = false;


    /**
     * Binds one news item with up to three images: day or night styling, images, time,
     * topic logo, comment count and the read-aloud control.
     */
    public class ViewHolder14Data {
        LinearLayout mRootView;
        TextView mItemAbstract;
        ImageView mTopicLogo;
        TextView mCommentView;
        TextView mCommentViewLeft;
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * The item view must be a LinearLayout, or the cast throws. Day or night styling is
         * applied here, before any content is bound.
         */
        public ViewHolder14Data(BaseViewHolder helper, final ContentDigestVo digest) {
            mRootView = (LinearLayout) helper.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = mRootView.findViewById(R.id.news_type2_mask3);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * The title colour depends on two flags, night mode and whether this item was read. Read
         * state is looked up by the content id as a string and defaults to unread when missing.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource((R.color.mask_view_coclor_night));
                news_type2_mask2.setBackgroundResource((R.color.mask_view_coclor_night));
                news_type2_mask3.setBackgroundResource((R.color.mask_view_coclor_night));
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource((R.color.mask_view_coclor));
                news_type2_mask2.setBackgroundResource((R.color.mask_view_coclor));
                news_type2_mask3.setBackgroundResource((R.color.mask_view_coclor));
            }
        }

        /**
         * A null digest returns at once, so the row keeps whatever an earlier bind left in it.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }

            setTitleText(mItemAbstract, digest.getTitle());

            List<String> imageList = digest.getDisplayImageList();

            // With no image list, all three slots get the small placeholder.
            if (imageList == null || imageList.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                // Every slot first gets the logo drawable. Each slot's own branch below replaces
                // it.
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));

                List<String> oImageList = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (oImageList != null) {
                    oImageList.containsAll(imageList);
                }

                // Index 0 is always present here because the list has at least one entry.
                String url0 = imageList.get(0);
                // Holders are reused, so the background and placeholder are reset before the load
                // to clear the previous item's picture.
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                if (url0 != null && !url0.equals("")) {
                    // When images are on, the URL is loaded and recorded in imageSmallCookie. When
                    // images are off, a slot still loads a URL only if it was recorded earlier;
                    // otherwise it shows the placeholder.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        // commit() writes synchronously, on the thread that binds the row.
                        AppContext.getInstance().imageSmallCookie.edit().putString(url0, url0).commit();
                    } else {
                        if (AppContext.getInstance().imageSmallCookie.getString(url0, "").equals("")) {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        } else {
                            GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // With only one image, slots 1 and 2 fall through to the placeholder, and likewise
                // slot 2 when there are two.
                if (imageList.size() >= 2) {
                    String url1 = imageList.get(1);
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
                            if (AppContext.getInstance().imageSmallCookie.getString(url1, "").equals("")) {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                            } else {
                                GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            }
                        }
                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (imageList.size() >= 3) {
                    String url2 = imageList.get(2);
                    if (isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url2 != null && !url2.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(url2, url2).commit();
                        } else {
                            if (AppContext.getInstance().imageSmallCookie.getString(url2, "").equals("")) {
                                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                            } else {
                                GlideUtils.loadImageViewLoding(mContext, url2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            }
                        }
                    } else {
                        mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                }


                // Keeps this item's image list on the layout under tag_user for later binds of the
                // same view.
                mImageLayout.setTag(R.id.tag_user, imageList);
            }

            if (digest.getShowDate() != null) {
                // The time view is updated only when a show date exists.
                String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (timeStr != null && !timeStr.isEmpty()) {
                    mItemTime.setText(timeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();

            // The topic logo is shown only when the digest has a tag image.
            if (digest.getTagImg() != null) {//专题头顶有图片
                mTopicLogo.setVisibility(View.VISIBLE);
                String url = (String) mTopicLogo.getTag(R.id.tag_user);
                String gotSrc = digest.getTagImg();
                if (isNight && gotSrc != null) {
                    // In night mode the night asset is used. For example, "topic.png" becomes
                    // "topic_night.png". replace() changes every ".png" in the string, and a
                    // source without ".png" is left unchanged.
                    gotSrc = gotSrc.replace(".png", "_night.png");
                }
                if (AppUtils.isShowImg(mContext)) {
                    if (url != null) {
                        url.equals(gotSrc);
                    }
                    GlideUtils.loadImageViewCache(mContext, gotSrc, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // Stores the source that was resolved, including the night variant, so later binds
                // see what was requested.
                mTopicLogo.setTag(R.id.tag_user, gotSrc);
                Integer opencomment = digest.getCommentControl();
                // The comment view is shown only when commentControl is exactly 1 and the count is
                // non-null and non-zero. Any other count hides it again.
                if (opencomment != null && 1 == opencomment) {//打开评论
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer count = digest.getCommentCount();
                    if (count != null && count != 0) {//评论数大于0
                        String countNew = StringUtils.CountByCommentCount(count);
                        // The count is formatted by StringUtils and then followed by a fixed text
                        // suffix.
                        mCommentView.setText(countNew + "\u8bc4\u8bba\u4e92\u52a8");
                    } else {
                        mCommentView.setVisibility(View.GONE);//隐藏评论数
                    }
                } else {//没有打开评论
                    mCommentView.setVisibility(View.GONE);
                }
            } else {//专题头顶没有图片
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                Integer opencomment = digest.getCommentControl();
                if (opencomment != null && 1 == opencomment) {//打开评论了
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer count = digest.getCommentCount();
                    if (count != null && count != 0) {//评论数大于0
                        String countNew = StringUtils.CountByCommentCount(count);
                        mCommentView.setText(countNew + "\u8bc4\u8bba\u4e92\u52a8");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            // Toggles read-aloud for this item: pause/resume if it is the one being spoken, otherwise start it
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and status of the item being read aloud are shared through SPUtils
                    // and default to 0. The casts need the stored values to be Integers.
                    int read_news_id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    // Pause or resume applies only if this row is the current read-aloud item and
                    // ReadNewsUtils reports reading as active. In every other case a new read
                    // starts for this item.
                    if (read_news_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int read_news_info = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        // Status 0 means the item is playing, so a click pauses it and shows the
                        // play icon. Any other status means paused, so a click resumes it and
                        // shows the pause icon.
                        if (read_news_info == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        // Updates ReadNewsUtils' icon state before the service starts, then shows
                        // the pause icon because reading is now under way.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // The read-aloud button appears only for content type 1. All other types hide both it
            // and the left comment view.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int read_news_id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int read_news_info = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                // This mirrors the click handler. For the current item, status 1 (paused) shows
                // play and any other status shows pause. Every other item shows play.
                if (read_news_id == digest.getContentId()) {
                    if (read_news_info == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);

                // With the read-aloud button shown, the comment count moves to the left-hand view
                CharSequence charSequence = mCommentView.getText();
                // Only text left in mCommentView by the binding above is moved to the left view.
                // An empty text hides the left view.
                if (charSequence != null && charSequence.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(charSequence);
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
