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
 * Multi-item adapter whose inner holders read isNight and mContext directly, so both must be set
 * before any holder is built or bound.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    public boolean isNight;
    public Context mContext;

    /**
     * Holds the views of a row with a title and two images. The row's root view must be a
     * LinearLayout, or the cast in the constructor fails.
     */
    public class ViewHolder15Data {
        TextView mItemAbstract;//文本
        ImageView mItemImage0;//图
        ImageView mItemImage1;
        ImageView mTopicLogo;//来自专题
        TextView mItemTime;//时间
        TextView mCommentView;//评论
        ImageView item_read_icon;//收听新闻的图标
        TextView mCommentViewLeft;//左侧的评论
        RelativeLayout item_read_news_layout;//收听新闻按钮的大布局
        View news_type2_mask1;
        View news_type2_mask2;
        View mImageLayout;
        LinearLayout mRootView;

        /**
         * Colours depend on two flags: night mode and whether this content id is stored as read in
         * AppContext.newsRead. The key is the content id as a string, and a missing key counts as
         * unread.
         */
        public void UpdataDayORNight(final ContentDigestVo vo) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(vo.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * Applies the day or night colours at once, so a new holder is styled before UpdataContent
         * runs.
         */
        public ViewHolder15Data(BaseViewHolder helper, ContentDigestVo vo) {
            this.mRootView = (LinearLayout) helper.itemView;
            this.mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            this.mItemAbstract.setTypeface(AppUtils.getTypeface(mContext,2));
            this.news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            this.news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            this.mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            this.mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            this.mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            this.mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            this.mImageLayout = mRootView.findViewById(R.id.layout_image);
            this.mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            this.mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            this.item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            this.item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(vo);
        }

        public void UpdataContent(final ContentDigestVo digest) {
            // A null digest leaves every view exactly as the last binding left it.
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());
            final List<String> digestlist = digest.getDisplayImageList();
            // A null or empty image list gives both slots the plain default image and leaves the
            // tag_user tag unchanged.
            if (digestlist == null || digestlist.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> olduserlist = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (olduserlist != null && olduserlist.containsAll(digestlist)) {
                }
                // The night or day placeholder is set first, and the load below replaces it.
                String imageUrl0 = digestlist.get(0);
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                if (imageUrl0 != null && !imageUrl0.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, imageUrl0, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        // Records the URL once it is loaded. When images are turned off, only URLs
                        // recorded here are loaded again.
                        AppContext.getInstance().imageSmallCookie.edit().putString(imageUrl0,
                                imageUrl0).commit();
                    } else {
                        // An empty string means this URL was never loaded while images were on.
                        String cache = AppContext.getInstance().imageSmallCookie.getString(imageUrl0, "");
                        if (!cache.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, imageUrl0, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    // 默认图片
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // With only one URL, the second slot falls back to the default image.
                if (digestlist.size() >= 2) {
                    String imageUrl1 = digestlist.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (imageUrl1 != null && !imageUrl1.equals("")) {
                        //不显示图片时只加载已缓存过的图片
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, imageUrl1, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString
                                    (imageUrl1, imageUrl1).commit();
                        } else {
                            String cache = AppContext.getInstance().imageSmallCookie.getString
                                    (imageUrl1, "");
                            if (!cache.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, imageUrl1,
                                        mItemImage1, AppUtils.getImageForbg_moment_small_logo(),
                                        AppUtils.getImageForbg_moment_small_logo());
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
                // Stores the list just shown, which is read back as the old list at the top of
                // this branch on the next bind.
                mImageLayout.setTag(R.id.tag_user, digestlist);
            }
            // A null show date leaves mItemTime with its previous text and visibility.
            if (digest.getShowDate() != null) {
                String pubdate = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (pubdate != null && !pubdate.isEmpty()) {
                    mItemTime.setText(pubdate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }
            //显示专题
            Integer topicdata = digest.getTopicFlag();
            if (topicdata != null) {
                boolean isShowTopic = topicdata == 1;
            }
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mItemAbstract
                    .getLayoutParams();
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String oldurl = (String) mTopicLogo.getTag(R.id.tag_user);
                String newurl = digest.getTagImg();
                String tempUrl = newurl;
                if (isNight) {
                    // Night mode swaps every ".png" for "_night.png", e.g. "tag.png" becomes
                    // "tag_night.png".
                    tempUrl = newurl == null ? newurl : newurl.replace(".png",
                            "_night.png");
                }
                if (AppUtils.isShowImg(mContext)) {
                    if (oldurl != null && oldurl.equals(tempUrl)) {
                    } else {
                    }
                    GlideUtils.loadImageViewCache(mContext, tempUrl, mTopicLogo);
                } else {
                    // 不显示图片时显示默认图片
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // The tag stores the URL after the night swap, so it matches what was requested.
                mTopicLogo.setTag(R.id.tag_user, tempUrl);

                Integer commentControl = digest.getCommentControl();
                Integer commentCount = 0;
                // Comments show only when commentControl is 1 and the count is non-null and
                // non-zero. Otherwise the view is hidden and its old text is left as it was.
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String totalCommentCount = StringUtils
                                .CountByCommentCount(commentCount);
                        mCommentView.setText(totalCommentCount + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                // The same comment rules as in the branch above, applied when there is no tag
                // image.
                Integer commentControl = digest.getCommentControl();
                Integer commentCount = 0;
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String totalCommentCount = StringUtils
                                .CountByCommentCount(commentCount);
                        mCommentView.setText(totalCommentCount + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            //标题右侧收听新闻图标
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击时，首先判断点击的是否是同个新闻，同个新闻时需要判断是暂停还是继续播放
                    //不是同个新闻时重新开始朗读
                    if (((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue()
                            == digest.getContentId().intValue()
                            && ReadNewsUtils.isReadNews) {
                        //新闻id相同
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(),
                                "news_speak_status", 0);
                        // Status 0 is handled as playing: pause is posted and the play icon is
                        // shown. This matches the icon choice below, where status 1 shows the play
                        // icon.
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            //发送暂停播放的事件
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            //发送恢复播放的事件
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        //其他情况
                        //设置读新闻的标记位
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        // Starts reading this item and shows the pause icon, since it is now the
                        // item being read.
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(),
                                digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // 内容类型为1时显示收听按钮
            Integer method = digest.getContentType();
            // The listen button is shown only for content type 1. Stored id and status both
            // default to 0 when absent.
            if (method != null && 1 == method) {
                //获取正在阅读新闻的id
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(),
                        "news_speak_id", 0);
                //获取正在朗读新闻的状态id
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(),
                        "news_speak_status", 0);
                //首先判断是否是同个新闻,并状态图标显示
                if (news_speak_id == digest.getContentId()) {
                    //同个新闻
                    if (news_speak_status == 1) {
                        // Status 1 shows play; any other status for the same item shows pause.
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                // This reads the text set by the comment logic above, so that logic must run
                // first. It may be text left over from an earlier binding when the count was zero.
                CharSequence comment = mCommentView.getText();
                //有评论时显示在左侧
                if (comment != null && comment.length() > 0) {
                    // When the listen button is visible, the comment moves to the left-hand view
                    // so it does not share the right side with the button.
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(comment);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }
            } else {
                // Without the listen button, only the right-hand comment view can show.
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }
}
