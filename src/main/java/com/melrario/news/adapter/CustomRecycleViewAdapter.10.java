package com.melrario.news.adapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import java.util.Date;
import java.util.List;

/**
 * Multi-item list adapter. The holder helpers below are inner classes, so they read isNight and
 * mContext from the adapter they were created by.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {


    /**
     * Read each time a row is colored or bound. Changing it restyles only rows that are bound
     * again or have UpdataDayORNight called.
     */
    public boolean isNight;// 昼夜模式
    /**
     * Must be set before any holder helper is built, because the constructors use it for the
     * typeface and colors.
     */
    public Context mContext;




    /**
     * Binds one text-only list row. Views are looked up once, and the day/night colors are applied
     * at construction.
     */
    public class ViewHolder13Data {
        ImageView mContentTypeLogo;
        View titleLayout;
        TextView mItemTitle;
        ImageView mSpecialTypeLogo;
        TextView mItemOrigin;
        TextView mItemTime;
        TextView mItemComment;
        //新闻朗读
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        public ViewHolder13Data(BaseViewHolder baseViewHolder, final ContentDigestVo digest) {
            titleLayout = baseViewHolder.itemView.findViewById(R.id.title_layout);
            mItemTitle = (TextView) baseViewHolder.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mSpecialTypeLogo = (ImageView) baseViewHolder.itemView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) baseViewHolder.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) baseViewHolder.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) baseViewHolder.itemView.findViewById(R.id.item_comment);
            //新闻朗读
            item_read_news_layout = (RelativeLayout) baseViewHolder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) baseViewHolder.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        //day night
        public void UpdataDayORNight(ContentDigestVo digest) {
            // Read state is keyed by the content id as a string. Ids with no entry count as
            // unread.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (!isNight) {

                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
            }
        }

        /**
         * A null digest returns at once and leaves the views showing whatever was bound before.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemTitle, digest.getTitle());

            // specialType must not be null, because intValue() on null throws. Type 1 shows the
            // channel name in place of the origin.
            if (digest.getSpecialType().intValue() == 1) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Origin and time share one slot. The time is shown only when the origin text is
            // empty, for example origin "" with a show date set. A non-empty origin always hides
            // the time.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String date = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (date != null && !date.isEmpty()) {
                        mItemTime.setText(date);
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
            Integer commentCount = digest.getCommentCount();
            // The comment label appears only when commentControl is exactly 1 and the count is
            // non-null and non-zero. It reads, for example, "<formatted count>评论互动".
            if (commentControl != null && 1 == commentControl) {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(countByCommentCount + "评论互动");
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            String tagImg = digest.getTagImg();
            // The night variant of the tag image is derived from its file name: "a/tag.png"
            // becomes "a/tag_night.png". String.replace changes every ".png" occurrence in the
            // URL, not only the last.
            if (isNight && tagImg != null) {
                tagImg = tagImg.replace(".png", "_night.png");
            }
            if (tagImg == null || TextUtils.isEmpty(tagImg)) {
                // The transparent image is set before hiding so a recycled row cannot briefly show
                // the previous row's logo.
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            } else {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String tag = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (tag != null) {
                    tag.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                // Records which tag image URL this view was last asked to load.
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            }

            //新闻朗读
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback state lives in SPUtils under "news_speak_id" and
                    // "news_speak_status", both defaulting to 0. In this code, status 0 means this
                    // item is playing and 1 means it is paused. The icon always shows the action a
                    // tap will take next.
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    // A tap on the item currently being read toggles pause and resume through
                    // EventBus string events. A tap on any other item starts reading that item
                    // instead.
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");

                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        // Starts the read-aloud service for this item and shows the pause icon,
                        // because reading begins at once.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        //点击朗读
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // The read-aloud button appears only for contentType 1. For the item being read,
            // status 1 shows play and any other status shows pause. Every other item shows play.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
            } else {
                item_read_news_layout.setVisibility(View.GONE);
            }
        }
    }

    //图片类型数据控制类
    public class ViewHolder2Data {
        LinearLayout mRootView;

        TextView mItemAbstract;

        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;

        ImageView mTopicLogo;
        TextView mCommentView;
        TextView mCommentViewLeft;

        TextView mItemTime;

        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        //新闻朗读
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Binds one row with a title and up to three pictures. Colors are applied at construction,
         * as in ViewHolder13Data.
         */
        public ViewHolder2Data(BaseViewHolder baseViewHolder, ContentDigestVo digest) {
            // The row's root view must be a LinearLayout, or this cast throws ClassCastException.
            mRootView = (LinearLayout) baseViewHolder.itemView;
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
            //新闻朗读
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        public void UpdataDayORNight(ContentDigestVo digest) {
            // The colors here are the same in day and night modes. Unread titles use the opaque
            // ARGB color 0xff222222.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isRead) {
                mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mItemAbstract.setTextColor(0xff222222);
            }
        }



        /**
         * The digest must not be null, since this method dereferences it with no check.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mItemAbstract, digest.getTitle());

            List<String> titlePics = digest.getTitlePics();
            // With no pictures, all three slots get the small placeholder.
            if (titlePics == null || titlePics.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                // Every slot is reset to the logo placeholder before loading, so recycled rows
                // don't show old pictures while new ones load.
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> oldUrlList = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (oldUrlList != null) {
                    oldUrlList.containsAll(titlePics);
                }
                // The first slot always takes index 0. Slots 1 and 2 load only when the list has
                // at least 2 or 3 entries. With two URLs, slot 2 keeps the placeholder.
                String smurl0 = titlePics.get(0);

                if (!isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                }
                if (smurl0 != null && !smurl0.equals("")) {
                    // When image display is allowed, the picture loads and its URL is recorded in
                    // imageSmallCookie. When it is not allowed, only URLs recorded earlier still
                    // load, and others get the placeholder. commit() writes synchronously on the
                    // calling thread.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, smurl0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(smurl0, smurl0).commit();
                    } else {
                        if (!AppContext.getInstance().imageSmallCookie.getString(smurl0, "").equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, smurl0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }

                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (titlePics.size() >= 2) {
                    String smurl1 = titlePics.get(1);
                    if (!isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    }
                    if (smurl1 != null && !smurl1.equals("")) {

                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, smurl1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(smurl1, smurl1).commit();
                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(smurl1, "").equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, smurl1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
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

                if (titlePics.size() >= 3) {
                    String smurl2 = titlePics.get(2);

                    if (!isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    }
                    if (smurl2 != null && !smurl2.equals("")) {

                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, smurl2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(smurl2, smurl2).commit();
                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(smurl2, "").equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, smurl2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            } else {
                                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                            }
                        }
                    } else {
                        mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // The picture list last bound is stored on the image layout under R.id.tag_user.
                mImageLayout.setTag(R.id.tag_user, titlePics);
            }

            Date showDate = digest.getShowDate();
            if (showDate != null) {
                String date = AppUtils.getNewsTime(showDate.getTime());
                if (date != null && !date.isEmpty()) {
                    mItemTime.setText(date);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            RelativeLayout.LayoutParams item_abstractLP = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();

            String tagImg = digest.getTagImg();
            // A non-null tagImg, even an empty one, shows the topic logo. The comment-label
            // handling is the same in both branches.
            if (tagImg != null) {
                mTopicLogo.setImageResource(android.R.color.transparent);
                mTopicLogo.setVisibility(View.VISIBLE);
                String tag = (String) mTopicLogo.getTag(R.id.tag_user);
                if (isNight) {
                    if (tagImg != null) {
                        tagImg = tagImg.replace(".png", "_night.png");
                    }
                }
                // When images are turned off, the topic logo shows the small placeholder instead
                // of loading.
                if (AppUtils.isShowImg(mContext)) {
                    if (tag != null) {
                        tag.equals(tagImg);
                    }
                    GlideUtils.loadImageViewCache(mContext, tagImg, mTopicLogo);
                } else {

                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, tagImg);

                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    // The label is made visible first and then hidden again if the count is null
                    // or 0.
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(countByCommentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);

                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(countByCommentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }

            //新闻朗读
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");

                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        //点击朗读
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // This must run after the comment label is set above. When the read-aloud button takes
            // the right side, the comment text moves to the left label and the right one is
            // hidden.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                CharSequence text = mCommentView.getText();
                if (text != null && text.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(text);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }

            } else {
                // Without the read-aloud button, the left label is hidden and the right label
                // keeps whatever state was set above.
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }

}
