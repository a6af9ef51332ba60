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
 * 功能：新闻 RecycleView 的适配器 数据类型为 ContentDigestVo
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {

    /**
     * The inner holder classes use this for colours, typefaces and image loads, so it must be set
     * before any holder is created.
     */
    public Context mContext;

    /**
     * This is read on every bind and colour refresh. Changing it affects rows only when they are
     * bound or refreshed again.
     */
    public boolean isNight;//夜间模式

    /**
     * 类型 1 布局数据处理（单图）
     */
    public class ViewHolder1Data {
        View titleLayout;
        TextView mItemTitle;
        ImageView mRightImage;
        TextView mItemOrigin;
        ImageView mSpecialTypeLogo;
        ImageView mContentTypeLogo;
        TextView mItemTime;
        TextView mItemComment;
        ImageView mTypeLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type1_mask;

        /**
         * Looks up every view of a single-image row, then applies the current day or night
         * colours. The item is used here only for its read state.
         */
        public ViewHolder1Data(BaseViewHolder view, ContentDigestVo mContentDigestVo) {

            titleLayout = view.itemView.findViewById(R.id.title_layout);
            news_type1_mask = view.itemView.findViewById(R.id.news_type1_mask);
            mRightImage = (ImageView) view.itemView.findViewById(R.id.right_image);
            mItemTitle = (TextView) view.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));// 设置字体
            mTypeLogo = (ImageView) view.itemView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) view.itemView.findViewById(R.id.special_type_logo);

            mItemOrigin = (TextView) view.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) view.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) view.itemView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) view.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) view.itemView.findViewById(R.id.item_read_icon);

            // The colours use the views found above, so this call must stay after every
            // findViewById.
            UpdataDayORNight(mContentDigestVo);
        }

        /**
         * 切换为夜间和日间模式
         */
        public void UpdataDayORNight(ContentDigestVo mContentDigestVo) {

            // A missing key means unread. String.valueOf turns a null id into the key "null".
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(mContentDigestVo.getContentId()), false);//-- 根据 contentId 判断是否已读
            if (isNight) {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
                news_type1_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));
                news_type1_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * 更新对应的数据
         *
         * @param mContentDigestVo
         */
        public void UpdataContent(final ContentDigestVo mContentDigestVo) {
            // A null item leaves the row showing its previous content.
            if (mContentDigestVo == null) {
                return;
            }

            setTitleText(mItemTitle, mContentDigestVo.getTitle());
            if (1 == mContentDigestVo.getSpecialType().intValue()) {
                // 特殊类型为 1 时显示频道名称
                mItemOrigin.setText(mContentDigestVo.getChannelName());
            } else {
                mItemOrigin.setText(mContentDigestVo.getOrigin());
            }

            // 无来源时展示时间
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (mContentDigestVo.getShowDate() != null) {
                    String newsTime = AppUtils.getNewsTime(mContentDigestVo.getShowDate().getTime());
                    if (newsTime == null || newsTime.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(newsTime);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            // 展示评论 1 允许
            Integer commentControl = mContentDigestVo.getCommentControl(); //评论控制
            Integer commentCount = mContentDigestVo.getCommentCount(); //评论数

            // The comment count shows only when commentControl is exactly 1 and the count is
            // non-null and non-zero.
            if (commentControl == null || 1 != commentControl) {
                mItemComment.setVisibility(View.GONE);
            } else {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String count = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(count + "评论互动");
                }
            }

            // 图片
            String titleImgUrl = mContentDigestVo.getTitleImg();
            //设置默认背景
            if (isNight) {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
            } else {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
            }

            if (titleImgUrl == null || TextUtils.isEmpty(titleImgUrl)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());//无图
            } else {
                String currentImgUrl = (String) mRightImage.getTag(R.id.tag_user);
                String urlNeetShow = ImageUrlUtils.getValidImageUrl(titleImgUrl);
                if (currentImgUrl != null) {
                    currentImgUrl.equals(urlNeetShow);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, urlNeetShow, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    // Recording the URL here lets the branch below still load this picture after
                    // images are switched off. commit() writes the value before returning.
                    AppContext.imageSmallCookie.edit().putString(urlNeetShow, urlNeetShow).commit();
                } else {
                    AppContext.getInstance();
                    // With images off, only URLs recorded earlier while images were on are loaded.
                    // The empty default means the URL was never recorded, so the no-image drawable
                    // is shown.
                    String url = AppContext.imageSmallCookie.getString(urlNeetShow, "");
                    if (!url.equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, urlNeetShow, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                }
                // The tag records the URL last bound to this view, whether the picture was loaded
                // or replaced by the no-image drawable.
                mRightImage.setTag(R.id.tag_user, urlNeetShow);
            }

            Integer topicFlag = mContentDigestVo.getTopicFlag();//是否为专题
            if (topicFlag != null) {
                topicFlag.intValue();
            }


            String tagImg = mContentDigestVo.getTagImg();//标签的图片
            if (isNight && tagImg != null) {
                // String.replace changes every ".png", so "tag.png" becomes "tag_night.png". A tag
                // URL without ".png" keeps its day image at night.
                tagImg = tagImg.replace(".png", "_night.png");
            }
            //设置特殊栏目标签
            if (tagImg != null && !TextUtils.isEmpty(tagImg)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String currentUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (currentUrl != null) {
                    currentUrl.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            } else {
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }
            //视频类型显示视频标识
            if (mContentDigestVo.getContentType() != null && 3 == mContentDigestVo.getContentType().intValue()) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }

            //朗读新闻 点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击是否是正在朗读的新闻
                    if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == mContentDigestVo.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        //是同一个判断是否暂停状态
                        if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        // For a different item, or when nothing is being read, a tap starts the
                        // reading service for this item. The icon switches to pause at once,
                        // without waiting for the service.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, mContentDigestVo.getContentId(), mContentDigestVo.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //根据朗读状态设置图标并显示朗读按钮
            if (mContentDigestVo.getContentType() != null && 1 == mContentDigestVo.getContentType().intValue()) {
                // These preference values are shared with the click handler. An id of 0 is the
                // default when nothing has been read. Status 1 shows the play icon and any other
                // status shows pause, which matches the handler treating 0 as speaking.
                int newsId = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int newsStatus = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsId == mContentDigestVo.getContentId()) {
                    if (newsStatus == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                // The title gets a taller minimum height only when the read-aloud button is
                // visible: 71 dp with the button, 49 dp without it.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71.0F));
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49.0F));
            }

        }


    }

    /**
     * 类型 13 布局数据处理（无图）
     */
    public class ViewHolder13Data {
        View titleLayout;
        TextView mItemTitle;
        ImageView mSpecialTypeLogo;
        ImageView mContentTypeLogo;
        TextView mItemOrigin;
        TextView mItemTime;
        TextView mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Performs the same lookups as the single-image row, without the image and mask views.
         * Colours are applied last for the same reason.
         */
        public ViewHolder13Data(BaseViewHolder view, ContentDigestVo mContentDigestVo) {
            titleLayout = view.itemView.findViewById(R.id.title_layout);
            mItemTitle = (TextView) view.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));// 设置字体
            mSpecialTypeLogo = (ImageView) view.itemView.findViewById(R.id.special_type_logo);

            mItemOrigin = (TextView) view.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) view.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) view.itemView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) view.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) view.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(mContentDigestVo);
        }

        /**
         * 切换为夜间和日间模式
         */
        public void UpdataDayORNight(ContentDigestVo mContentDigestVo) {
            // Uses the same read-state lookup as the single-image row. This layout has no mask to
            // recolour.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(mContentDigestVo.getContentId()), false);//-- 根据 contentId 判断是否已读

            if (isNight) {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));

            }
        }

        /**
         * 更新对应的数据
         *
         * @param mContentDigestVo
         */
        public void UpdataContent(final ContentDigestVo mContentDigestVo) {
            if (mContentDigestVo == null) {
                return;
            }

            setTitleText(mItemTitle, mContentDigestVo.getTitle());
            if (1 == mContentDigestVo.getSpecialType().intValue()) {
                // 特殊类型为 1 时显示频道名称
                mItemOrigin.setText(mContentDigestVo.getChannelName());
            } else {
                mItemOrigin.setText(mContentDigestVo.getOrigin());
            }

            // 无来源时展示时间
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (mContentDigestVo.getShowDate() != null) {
                    String newsTime = AppUtils.getNewsTime(mContentDigestVo.getShowDate().getTime());
                    if (newsTime == null || newsTime.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(newsTime);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }


            // 展示评论 1 允许
            Integer commentControl = mContentDigestVo.getCommentControl(); //评论控制
            Integer commentCount = mContentDigestVo.getCommentCount(); //评论数

            if (commentControl == null || 1 != commentControl) {
                mItemComment.setVisibility(View.GONE);
            } else {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String count = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(count + "评论互动");
                }
            }


            Integer topicFlag = mContentDigestVo.getTopicFlag();//是否为专题
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            String tagImg = mContentDigestVo.getTagImg();//标签的图片

            if (isNight && tagImg != null) {
                tagImg = tagImg.replace(".png", "_night.png");
            }
            //设置特殊栏目标签
            if (tagImg != null && !TextUtils.isEmpty(tagImg)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String currentUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (currentUrl != null) {
                    currentUrl.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            } else {
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            //朗读新闻 点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击是否是正在朗读的新闻
                    if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == mContentDigestVo.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        //是同一个判断是否暂停状态
                        if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, mContentDigestVo.getContentId(), mContentDigestVo.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //根据朗读状态设置图标并显示朗读按钮
            if (mContentDigestVo.getContentType() != null && 1 == mContentDigestVo.getContentType().intValue()) {
                int newsId = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int newsStatus = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsId == mContentDigestVo.getContentId()) {
                    if (newsStatus == 1) {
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
}
