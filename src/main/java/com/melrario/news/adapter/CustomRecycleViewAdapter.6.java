package com.melrario.news.adapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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
 * Multi-type list adapter. The row holder below reads the outer mContext, mData and isNight, so
 * these must be set before a row is built or bound.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {
    public Context mContext;
    /**
     * Read on every UpdataContent call. Flipping it only changes rows that are bound again
     * afterwards.
     */
    public boolean isNight = false;


    //五条新闻holder信息
    public class ViewHolder5Data {
        ImageView mTypeLogo, mRightImage, mSpecialTypeLogo, mContentTypeLogo;
        TextView mItemTitle, mItemTime, mItemOrigin, mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;


        LinearLayout mRootView;
        View titleLayout;
        LinearLayout top_line, bottom_line;
        View news_type1_mask;
        RelativeLayout title_layout_zt;
        TextView img_more, title_content;
        View line_top, line_bottom, line_bottom_line1, line_bottom_line2, line_top_line1, line_top_line2, line_center_line;


        /**
         * The constructor calls setTypeface with mContext, so mContext must be non-null before any
         * holder is created.
         */
        public ViewHolder5Data(BaseViewHolder holder, final ContentDigestVo digest) {
            // Registers both title areas as child clicks, so the adapter's child-click listener
            // receives them rather than the row click.
            holder.addOnClickListener(R.id.title_layout_zt);
            holder.addOnClickListener(R.id.title_layout);
            mRootView = (LinearLayout) holder.itemView;
            title_layout_zt = (RelativeLayout) mRootView.findViewById(R.id.title_layout_zt);//联动
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            line_center_line = mRootView.findViewById(R.id.line_center_line);

            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);
            img_more = (TextView) mRootView.findViewById(R.id.img_more);//联动
            title_content = (TextView) mRootView.findViewById(R.id.title_content);//联动
            title_content.setTypeface(AppUtils.getTypeface(mContext, 2));

            titleLayout = mRootView.findViewById(R.id.title_layout);
            news_type1_mask = mRootView.findViewById(R.id.news_type1_mask);


            mRightImage = (ImageView) mRootView.findViewById(R.id.right_image);
            mItemTitle = (TextView) mRootView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) mRootView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) mRootView.findViewById(R.id.item_origin);
            mItemTime = (TextView) holder.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) mRootView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) holder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) holder.itemView.findViewById(R.id.item_read_icon);

            // Applies read/unread colours right away, so a new row is coloured before
            // UpdataContent runs.
            UpdataDayORNight(digest);

        }

        public void UpdataDayORNight(ContentDigestVo digest) {
            // Read state uses two keys per item: the content id alone for the title, and the id
            // plus "topic" for the topic line. A missing key counts as unread.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            boolean isreadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
            if (isRead) {
                mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                // Unread titles use a fixed opaque dark grey in both day and night mode.
                mItemTitle.setTextColor(0xff222222);
            }

            if (isreadTopic) {
                title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                title_content.setTextColor(0xff222222);
            }
        }

        public void UpdataContent(final ContentDigestVo digest, BaseViewHolder holder) {
            //第一个item 决定是否要显示顶部线
            if (holder.getLayoutPosition() == 0) {
                top_line.setVisibility(View.GONE);
            } else {
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if (holder.getLayoutPosition() > 1) {
                    int position = holder.getLayoutPosition() - 1;
                    if (mData.get(position - 1).getItemType() == 0) {
                        top_line.setVisibility(View.GONE);
                    }
                }
            }
            setTitleText(mItemTitle, digest.getTitle());
            if (1 == digest.getSpecialType()) {// 频道新闻为1
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Source text and time are exclusive. The time shows only when the origin or channel
            // name is empty. If showDate is null, the time view keeps its previous visibility.
            if (mItemOrigin.getText() != null && mItemOrigin.getText().length() != 0) {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            } else {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String time = AppUtils.getNewsTime(digest.getShowDate().getTime());

                    if (time != null && !time.isEmpty()) {
                        mItemTime.setText(time);
                        mItemTime.setVisibility(View.VISIBLE);
                    } else {
                        mItemTime.setVisibility(View.GONE);
                    }

                }
            }

            Integer commentControl = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            // The null checks come before unboxing so a missing control or count hides the comment
            // count instead of throwing. It shows only when control is 1 and the count is
            // non-zero.
            if (commentControl != null && 1 == commentControl) {
                if (commentCount != null && commentCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String commentTem = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commentTem + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }
            String currentTag = "";
            // 右侧图片
            String titleImg = digest.getTitleImg();
            // Sets the day or night placeholder first, so a recycled row never briefly shows the
            // previous item's image.
            if (isNight) {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news_night);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));

                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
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
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_center_line.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
            }
            // With no title image, only the default picture is shown and the url tag is left
            // unchanged.
            if (titleImg == null || TextUtils.isEmpty(titleImg)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(
                        AppUtils.getImageForbg_moment_small_logo()));
                currentTag = (String) mRightImage.getTag(R.id.tag_user);
                String url = ImageUrlUtils.getValidImageUrl(titleImg);
                if (currentTag != null) {
                    currentTag.equals(url);
                }
                // With images enabled, each loaded url is recorded in imageSmallCookie. With
                // images disabled, only urls recorded earlier are loaded, so pictures already seen
                // still appear. commit() writes synchronously on the binding thread.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,url,
                            mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance().imageSmallCookie.edit().putString(url, url).commit();
                } else {
                    if (!AppContext.getInstance().imageSmallCookie.getString(url, "").equals("")) {
                        GlideUtils.loadImageViewLoding(mContext,url,
                                mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }

                }
                // Stores the resolved url on the view so the next bind can read what this view
                // last showed.
                mRightImage.setTag(R.id.tag_user, url);
            }
            mSpecialTypeLogo.setVisibility(View.GONE);
            // 话题

            Bitmap picture = null;

            if (isNight) {
                // The cast requires both topic resources to be bitmap drawables; any other
                // drawable type throws ClassCastException.
                BitmapDrawable drawable = (BitmapDrawable) (mContext.getResources().getDrawable(R.drawable.topic_night));
                picture = drawable.getBitmap();
            } else {
                BitmapDrawable drawable = (BitmapDrawable) (mContext.getResources().getDrawable(R.drawable.topic_logo));
                picture = drawable.getBitmap();
            }

            // Cleared before appendText so a recycled row does not keep the previous topic text.
            title_content.setText("");

            if (picture != null) {
                Bitmap bitmap;
                WindowManager wm = (WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE);
                // 获取屏幕宽度
                int width = wm.getDefaultDisplay().getWidth();
                // 获取屏幕高度
                int height = wm.getDefaultDisplay().getHeight();
                // Icon size by screen. 720x1280 and 720x1208 get 128x64. Widths 481-720 at other
                // heights and 721-1080 get 256x128. Widths up to 480 get 128x64, and anything
                // wider than 1080 gets 512x256. For example, 1080 wide gives 256x128 and 1440 wide
                // gives 512x256.
                if (width == 720 && height == 1280) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else if (width == 720 && height == 1208) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else if (width > 720 && width <= 1080) {
                    bitmap = zoomDrawable(picture, 256, 128);
                } else if (width > 480 && width <= 720) {
                    bitmap = zoomDrawable(picture, 256, 128);
                } else if (width <= 480) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else {
                    bitmap = zoomDrawable(picture, 512, 256);
                }
                CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(
                        bitmap);
                final SpannableString spannableString2 = new SpannableString(
                        "icon");
                // The span covers indices 0 to 4, the full length of "icon", so the image replaces
                // that placeholder word.
                spannableString2.setSpan(imageSpan2, 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //话题名称为null
                String topicNameTemp = "";
                // A null topic name or the literal text "null" becomes empty, so only the icon is
                // shown.
                if (digest.getTopicName() != null && !"null".equals(digest.getTopicName()))
                    topicNameTemp = digest.getTopicName();
                Log.d("TopicName", topicNameTemp);

                // The two leading spaces keep a gap between the icon and the topic name.
                appendText(title_content, "  " + topicNameTemp, spannableString2);
            }

            // 视频Logo
            if (digest.getContentType() != null && 3 == digest.getContentType()) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }
            //点击听新闻事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When this item is the one being read aloud, a stored status of 0 means
                    // playing: the tap shows the play icon and posts a pause. Any other status
                    // resumes. Otherwise the tap starts reading this item. Both stored values
                    // default to 0 when absent.
                    int newsID = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (newsID == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }

                }
            });

            // Only content type 1 shows the listen button. The icon follows the same status
            // meaning as the click handler: status 1 (paused) shows play, anything else shows
            // pause for the current item.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int newsID = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsID == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);
                // The taller minimum height (71dp instead of 49dp) leaves room for the listen
                // button beside the title.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71));

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49));
            }
        }
    }
}
