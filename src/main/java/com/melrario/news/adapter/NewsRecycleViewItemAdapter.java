package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsRecommendActivity;
import com.melrario.news.activity.NewsSearchActivity1;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.CenterAlignImageSpan;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.widget.horizontalRefreshLayout.HorizontalRefreshLayout;
import com.melrario.news.widget.horizontalRefreshLayout.MaterialRefreshHeader;
import com.melrario.news.widget.horizontalRefreshLayout.RefreshCallBack;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are NewsMultipleItem entries whose item type chooses both the layout registered in the
 * constructor and the holder used in convert; both lists must stay in step when a type is added.
 */
public class NewsRecycleViewItemAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    /**
     * Starts the base adapter with no data list and keeps the Context that every holder uses for
     * resources, typefaces, Glide loads and starting activities.
     */
    public NewsRecycleViewItemAdapter(Context context) {
        super(null);
        this.mContext = context;
        // Several types share one layout: 1 and 11 both use item_news_type1, 3 and 22 both use
        // item_news_type2, and 2 and 10 both use item_news_type3, so each holder bound to a shared
        // layout must only ask for ids that layout contains.
        addItemType(1, R.layout.item_news_type1);
        addItemType(2, R.layout.item_news_type3);
        addItemType(3, R.layout.item_news_type2);
        addItemType(31, R.layout.item_news_type2_left);
        addItemType(32, R.layout.item_news_type2_right);
        addItemType(7, R.layout.item_news_type7);
        addItemType(21, R.layout.item_news_type8);
        addItemType(22, R.layout.item_news_type2);
        addItemType(4, R.layout.item_news_type4);
        addItemType(0, R.layout.item_news_type5);
        addItemType(10, R.layout.item_news_type3);
        addItemType(NewsMultipleItem.NEWS_RECOMMEND_ITEM, R.layout.recommend_newslist_recycleview);
        addItemType(11, R.layout.item_news_type1);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMultipleItem item) {

        // Dispatches on the view type the library assigned to this row; a new holder is built on
        // each bind, so no view lookups are cached between binds of a recycled view.
        switch (helper.getItemViewType()) {
            case 1:
            case 11:
                // Types 1 and 11 share one layout and one holder, so they are drawn the same way.
                new ViewHolder1Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 2:
                // Type 2 uses the large single-image holder, while type 10 uses the same layout
                // with ViewHolder7Data, which shows the topic name and may choose the topic image.
                new ViewHolder3Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 21:
                // Type 21 uses the two-image holder, which reads getDisplayImageList rather than
                // getTitlePics.
                new ViewHolder15Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 22:
                // Type 22 shares item_news_type2 with type 3 but binds through ViewHolder14Data,
                // which reads getDisplayImageList and returns early on a null digest.
                new ViewHolder14Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 7:
                // Type 7 is the text-only row, with no content image.
                new ViewHolder13Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;

            case 3:
            case 31:
            case 32:
                // The three image-row layouts (type 3 and its left and right variants) are bound
                // by one holder, so all three must have a LinearLayout root and the same view ids.
                new ViewHolder2Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 4:
                // Type 4 is the video row; its holder registers child click ids so the library
                // routes taps on the title and video area to the item-child click listener.
                new ViewHolder4Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case 0:
                // The topic row also needs the helper, because its divider lines depend on the
                // row's layout position and the type of its neighbours.
                new ViewHolder5Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo(), helper);
                break;
            case 10:
                new ViewHolder7Data(helper, item.getDigestVo()).UpdataContent(item.getDigestVo());
                break;
            case NewsMultipleItem.NEWS_RECOMMEND_ITEM:
                // The recommendation row is the only type that reads getRecommendNewsVo instead of
                // getDigestVo.
                new ViewHolder6Data(helper, item.getRecommendNewsVo()).UpdataContent(item.getRecommendNewsVo(), helper);
                break;

            // Unknown types are left as inflated, with no data bound.
            default:
                break;

        }
    }

    /**
     * Binds the single-image rows (types 1 and 11): title, source or time, comment count,
     * right-hand thumbnail, tag badge, video marker and the read-aloud button.
     */
    public class ViewHolder1Data {
        View titleLayout;
        View news_type1_mask;
        ImageView mRightImage;
        TextView mItemTitle;
        ImageView mTypeLogo;
        ImageView mSpecialTypeLogo;
        TextView mItemOrigin;
        TextView mItemTime;
        TextView mItemComment;
        ImageView mContentTypeLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Looks up every view from the row's itemView, then applies the colour scheme so the title
         * colour reflects both the night flag and whether this item was already read.
         */
        public ViewHolder1Data(BaseViewHolder helper, ContentDigestVo content) {
            titleLayout = helper.itemView.findViewById(R.id.title_layout);
            news_type1_mask = helper.itemView.findViewById(R.id.news_type1_mask);
            mRightImage = (ImageView) helper.itemView.findViewById(R.id.right_image);
            mItemTitle = (TextView) helper.itemView.findViewById(R.id.item_title);
            // The title typeface is set on every bind because the TextView may come from a
            // recycled row.
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) helper.itemView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) helper.itemView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) helper.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) helper.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) helper.itemView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) helper.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) helper.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(content);
        }

        /**
         * Picks title and source colours from isNight and the read flag; the mask view takes the
         * night or day mask colour so it matches the theme.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            // The read flag is stored under the content id as a string, e.g. contentId 42 is
            // looked up as key "42"; a missing key counts as unread.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式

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
         * Fills the row from the digest; the colours were already applied in the constructor, so
         * this only sets text, visibility, images and listeners.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            // Goes through setTitleText so an active search keyword is highlighted in the title.
            setTitleText(mItemTitle, digest.getTitle());


            /**
             * 来源 来自频道的名称 --->关注的名称
             */
            if (1 == digest.getSpecialType()) {
                // When the special type is 1 the channel name is shown in place of the origin.
                mItemOrigin.setText(digest.getChannelName());  //来源 来自频道的名称
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Source and time share the slot: with a non-empty source the time is hidden, and only
            // an empty source lets the formatted show date appear.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    // getShowDate().getTime() passes epoch milliseconds; a null or empty result
                    // from getNewsTime hides the time view rather than showing blank text.
                    String TimeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (TimeStr == null || TimeStr.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(TimeStr);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            /**
             * 评论数
             */
            Integer control = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            // The count is shown only when comment control is exactly 1 and the count is non-null
            // and non-zero; it is formatted by StringUtils and followed by the fixed comment
            // suffix.
            if (control != null && 1 == control) {
                if (commentCount != null && commentCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String commCountValue = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commCountValue + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }

            /**
             * 内容图片
             */
            String imgUrl = digest.getTitleImg();
            // The night or day placeholder is set first so a recycled row never briefly shows the
            // previous item's picture while the new one loads.
            if (isNight) {  //夜间模式 图片加载
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
            } else {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
            }
            // Both checks are needed: a null URL and an empty one both fall through to the static
            // small placeholder.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                final String temp = (String) mRightImage.getTag(R.id.tag_user);
                final String url = ImageUrlUtils.getValidImageUrl(imgUrl);
                if (temp != null) {
                    temp.equals(url);
                }
                // With image display allowed, the thumbnail loads with the small-logo drawable as
                // placeholder and error image, and the URL is committed to imageSmallCookie so it
                // can still be shown later when image display is off.
                if (AppUtils.isShowImg(mContext)) {
                    //加载小图
                    GlideUtils.loadImageViewLoding(mContext, url, mRightImage,
                            AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance().imageSmallCookie.edit().putString(url, url).commit();
                } else {
                    // With image display off, only URLs recorded in imageSmallCookie by an earlier
                    // load are fetched; any other URL gets the static small placeholder.
                    String imageUrlString = AppContext.getInstance().imageSmallCookie.
                            getString(url, "");
                    if (!imageUrlString.equals("")) {
                        //加载小图
                        GlideUtils.loadImageViewLoding(mContext, url, mRightImage,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }

                }
                // The normalised URL is kept on the view under tag_user, the same key the other
                // image views in this adapter use.
                mRightImage.setTag(R.id.tag_user, url);
            } else {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            }

            /**
             * 左上角角标
             */
            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            /**
             * 特殊角标
             */
            imgUrl = digest.getTagImg();
            // In night mode each ".png" in the badge URL is replaced, e.g. "tag.png" becomes
            // "tag_night.png", so the dark-theme asset is requested.
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            // A badge URL makes the special logo visible and loads it through the cached loader;
            // without one the logo is cleared, untagged and hidden so a recycled badge cannot
            // linger.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, imgUrl);
            } else {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            // Content type 3 shows the video marker; any other type, including null, hides it.
            if (digest.getContentType() != null && digest.getContentType() == 3) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this digest, so a tap always
            // acts on the item now shown in the row.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    // Playback state is shared through SPUtils: "news_speak_id" holds the item
                    // being read and "news_speak_status" is 0 while playing and non-zero while
                    // paused; a match on id while ReadNewsUtils.isReadNews is true means this row
                    // is the active one.
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        // Status 0 means playing, so the tap pauses (play icon, "pause_voice"
                        // event); any other status resumes (pause icon, "resume_voice" event),
                        // with the EventBus string as the only link to the player.
                        if (news_speak_status == 0) {//正在播放 点击后暂停
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        // A tap on any other item hands the icon to ReadNewsUtils, starts reading
                        // this item by id and title, and shows the pause icon at once.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // Only content type 1 gets the read-aloud button; every other type hides it.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                // The icon mirrors the stored state: for the active item status 1 shows play and
                // anything else shows pause, while other items show play.
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);
                // The title gets a taller minimum height (71dp against 49dp) when the read-aloud
                // button is visible, so the row keeps room for the button.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71));  //设置标题最小高度
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49));  //设置标题最小高度
            }
        }
    }

    /**
     * Binds the three-picture rows (types 3, 31 and 32): title, up to three thumbnails, time,
     * badge, comment count and the read-aloud button, with the count moved to the lower left when
     * the button shows.
     */
    public class ViewHolder2Data {
        LinearLayout mRootView;
        TextView mItemAbstract;   //标题
        ImageView mTopicLogo;   //特殊图标 left
        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;
        TextView mCommentView;   //评论数
        TextView mCommentViewLeft;   //评论数在左下角
        TextView mItemTime;  //显示时间
        View mImageLayout;
        ImageView mItemImage0;                                 //图片 1
        ImageView mItemImage1;                                 //图片 2
        ImageView mItemImage2;                                 //图片 3
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * The root is cast to LinearLayout, so every layout bound here needs a LinearLayout root.
         */
        public ViewHolder2Data(BaseViewHolder helper, ContentDigestVo content) {
            mRootView = (LinearLayout) helper.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);   //标题
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = mRootView.findViewById(R.id.news_type2_mask3);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);   //特殊图标 left
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);   //评论数
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);   //显示时间
            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(content);
        }

        /**
         * Besides the title colour, night mode switches the image strip background and all three
         * mask views together.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式

                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * Images come from getTitlePics; the list drives how many of the three slots get real
         * pictures.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            // 有图的
            setTitleText(mItemAbstract, digest.getTitle());
            final List<String> titlePics = digest.getTitlePics();
            // With at least one picture, all three slots first get the small-logo drawable so
            // slots that are filled later never show a recycled image.
            if (titlePics != null && titlePics.size() >= 1) {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                final List<String> temp = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.containsAll(titlePics);
                }
                // The first slot follows the same load-or-cookie rule as the single-image row,
                // applied to this URL without normalising it.
                String url = titlePics.get(0);
                if (isNight) {  //夜间模式 图片加载
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                if (url != null && !url.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit()
                                .putString(url, url).commit();
                    } else {
                        String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                getString(url, "");
                        if (!imageUrlString.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // A second picture exists only from size 2 up; below that the second slot gets the
                // static small placeholder.
                if (titlePics.size() >= 2) {
                    url = titlePics.get(1);
                    if (isNight) {  //夜间模式 图片加载
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url != null && !url.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit()
                                    .putString(url, url).commit();
                        } else {
                            String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                    getString(url, "");
                            if (!imageUrlString.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                        AppUtils.getImageForbg_moment_small_logo(),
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

                // Same for the third slot, e.g. a list of two URLs loads slots 0 and 1 and leaves
                // slot 2 on the placeholder.
                if (titlePics.size() >= 3) {
                    url = titlePics.get(2);
                    if (isNight) {  //夜间模式 图片加载
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url != null && !url.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage2,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit()
                                    .putString(url, url).commit();
                        } else {
                            String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                    getString(url, "");
                            if (!imageUrlString.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url, mItemImage2,
                                        AppUtils.getImageForbg_moment_small_logo(),
                                        AppUtils.getImageForbg_moment_small_logo());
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
                // The whole picture list is stored on the image strip under tag_user.
                mImageLayout.setTag(R.id.tag_user, titlePics);
            } else {
                // A null or empty list leaves all three slots on the static placeholder.
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            }
            // A null show date hides the time view.
            if (digest.getShowDate() != null) {
                String TimeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (TimeStr == null || TimeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(TimeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mItemAbstract.getLayoutParams();
            // The count text is cleared first because the read-aloud step below reads it back;
            // without this a recycled row could move an old count to the lower left.
            mCommentView.setText("");
            // Only null hides the topic logo here; an empty string still makes it visible and is
            // passed to the loader.
            if (digest.getTagImg() != null) {
                // Cleared to transparent before loading so the previous badge does not show while
                // the new one arrives.
                mTopicLogo.setImageResource(android.R.color.transparent);
                mTopicLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mTopicLogo.getTag(R.id.tag_user);
                String url = digest.getTagImg();
                if (isNight && url != null)
                    url = url.replace(".png", "_night.png");
                // When image display is off the badge slot shows the small content placeholder
                // instead of the badge.
                if (AppUtils.isShowImg(mContext)) {
                    if (temp != null) {
                        temp.equals(url);
                    }
                    GlideUtils.loadImageViewCache(mContext, url, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, url);

                // Both branches apply the same comment rule: visible only with control 1 and a
                // non-zero count, and the text is set only in that case, so the cleared text stays
                // empty otherwise.
                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);

                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {

                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }

            // The listener is set on every bind and captures this digest, so taps always refer to
            // the item now in the row.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {//正在播放 点击后暂停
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
            // Content type 1 gets the read-aloud button; the comment count then moves from its
            // usual spot to the left one, since mCommentView only has text when a count was set
            // above.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                //已经设置过评论数
                CharSequence commCountValue = mCommentView.getText();
                // Non-empty text means a count was set in this bind, e.g. a count of 12 hides the
                // normal view and shows the same text on the left.
                if (commCountValue != null && commCountValue.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(commCountValue);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }
            } else {
                // Without the button, the left-hand count is hidden and the normal view keeps
                // whatever visibility the comment rule gave it.
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the large single-image rows (type 2): title, one wide image sized from the digest's
     * dimensions, time, badge, comment count and the read-aloud button.
     */
    public class ViewHolder3Data {
        View mRootView;
        View largeImageLayout;
        View news_type3_mask;
        TextView mTitle;             //标题
        TextView mComment;            //评论
        TextView mCommentLeft;  //评论在左下角
        TextView mItemTime;         //显示时间
        ImageView mTypeLogo;               //角标图标
        ImageView mImg;                  //内容图片
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Views are looked up under the large-image ids, and the colour scheme is applied before
         * any content.
         */
        public ViewHolder3Data(BaseViewHolder helper, ContentDigestVo content) {
            mRootView = helper.itemView;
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
            UpdataDayORNight(content);
        }

        /**
         * Night mode switches the large-image frame background and the mask along with the title
         * colour.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式

                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * The wide picture comes from getBigImgUrl, and its target height is computed from the
         * digest's width and height.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mTitle, digest.getTitle());
            /**
             * 内容图片
             */
            String imgUrl = digest.getBigImgUrl();
            // The theme placeholder goes in first so a recycled row shows no stale picture.
            if (isNight) {  //夜间模式 图片加载
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                // With a URL present the placeholder becomes the large-logo drawable chosen by
                // AppUtils.
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                final String temp = (String) mImg.getTag(R.id.tag_user);
                final String url = ImageUrlUtils.getValidImageUrl(imgUrl);
                // Target width is the screen width minus 20dp, e.g. a 1080px screen at density 3
                // gives 1080 - 60 = 1020px.
                int w = DensityUtils.getScreenWidthPx(mContext) - DensityUtils.dp2px(mContext, 20.0f);
                int h = 0;
                Integer _w = digest.getBigImgWidth();
                Integer _h = digest.getBigImgHeight();
                // Height keeps the source aspect ratio with integer division, multiplying first: a
                // 640x360 source at w = 1020 gives 360 * 1020 / 640 = 573; if either dimension is
                // null, h stays 0.
                if (_w != null && _h != null)
                    h = _h * w / _w;
                if (temp != null) {
                    temp.equals(url);
                }
                // Same load-or-cookie rule as the small images, but loadImageViewSize is given the
                // computed w and h.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, url, w, h, mImg);
                    AppContext.getInstance().imageSmallCookie.edit()
                            .putString(url, url).commit();
                } else {
                    String imageUrlString = AppContext.getInstance().imageSmallCookie.
                            getString(url, "");
                    if (!imageUrlString.equals("")) {
                        GlideUtils.loadImageViewSize(mContext, url, w, h, mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                // Tagging the view with the URL matches how the other image views in this adapter
                // are marked.
                mImg.setTag(R.id.tag_user, url);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }
            if (digest.getShowDate() != null) {
                String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (timeStr == null || timeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(timeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mTitle.getLayoutParams();
            imgUrl = digest.getTagImg();
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            // The badge shows only for a non-null, non-empty URL, which was already switched to
            // its night variant above.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);
                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    // The comment rule sets visibility and text only when control is 1 and the
                    // count is non-zero; otherwise the view is hidden and may keep old text, which
                    // is why the read-aloud step checks visibility.
                    mComment.setVisibility(View.VISIBLE);

                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(commCountValue + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
                final String temp = (String) mTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imgUrl);
                // The title is re-laid out after the badge becomes visible so its position takes
                // the badge into account.
                mTitle.requestLayout();
            } else {
                // Without a badge the logo is hidden and untagged, and the same comment rule
                // applies.
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);


                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mComment.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(commCountValue + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
            }

            // Replaced on every bind and bound to this digest; the pause, resume and start logic
            // matches the other rows.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {//正在播放 点击后暂停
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
            // Only content type 1 shows the read-aloud button; the icon follows the stored id and
            // status as in the other rows.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);

                //已经设置过评论数
                CharSequence commCountValue = mComment.getVisibility() == View.VISIBLE ? mComment.getText() : null;
                // Text counts only while the view is visible, since this holder never clears the
                // text; a hidden view with old text leaves the left-hand count hidden.
                if (commCountValue != null && commCountValue.length() > 0) {
                    mComment.setVisibility(View.GONE);
                    mCommentLeft.setText(commCountValue);
                    mCommentLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentLeft.setVisibility(View.GONE);
                }
            } else {
                // Without the button the left-hand count is hidden and the normal count keeps its
                // state.
                item_read_news_layout.setVisibility(View.GONE);
                mCommentLeft.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds the video rows (type 4): title, cover image, time, badge and a comment layout; the
     * title and video area taps go to the adapter's item-child click listener.
     */
    public class ViewHolder4Data {
        View mRootView;
        View largeImageLayout;
        View news_type3_mask;
        ImageView img_next;
        FrameLayout item_video_image;   //视频
        ImageView video_player_start;       //视频开始
        TextView mTitle;              //标题
        TextView mComment;            //评论
        TextView mItemTime;         //显示时间
        LinearLayout item_image_comment_layout;
        ImageView mTypeLogo;               //视频角标图标
        ImageView mImg;                    //视频图片
        /**
         * The host activity, kept as an Activity whichever class mContext is.
         */
        Activity context;

        public ViewHolder4Data(BaseViewHolder helper, ContentDigestVo content) {
            // Registering these child ids lets the library report taps on the title and on the
            // video frame to the OnItemChildClickListener.
            helper.addOnClickListener(R.id.item_abstract_title);
            helper.addOnClickListener(R.id.item_video_image);   //视频
            // Every branch ends as an Activity cast, so mContext must be an Activity here.
            if (mContext instanceof NewsSearchActivity1) {
                context = (NewsSearchActivity1) mContext;
            } else if (mContext instanceof MainActivityWithFragment) {
                context = (MainActivityWithFragment) mContext;
            } else {
                context = (Activity) mContext;
            }

            mRootView = helper.itemView;
            img_next = (ImageView) mRootView.findViewById(R.id.img_next);
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type4_mask);
            item_video_image = (FrameLayout) mRootView.findViewById(R.id.item_video_image);   //视频
            video_player_start = (ImageView) mRootView.findViewById(R.id.video_player_start);       //视频开始
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);              //标题
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);            //评论
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);         //显示时间
            item_image_comment_layout = (LinearLayout) mRootView.findViewById(R.id.item_image_comment_layout);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);               //视频角标图标
            mImg = (ImageView) mRootView.findViewById(R.id.item_image_video);                    //视频图片
            UpdataDayORNight(content);
        }

        /**
         * Night mode also swaps the "more" icon, on top of the frame, title and mask colours.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more_night));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * The cover comes from getMediaImg; no read-aloud button is bound in this row.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mTitle, digest.getTitle());

            /**
             * 内容图片
             */
            String imgUrl = digest.getMediaImg();
            digest.getMediaPath();
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                // Video type 2 keeps the whole cover inside the frame with CENTER_INSIDE; any
                // other value stretches it with FIT_XY.
                if (digest.getVideoType() != null && digest.getVideoType() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                final String temp = (String) mImg.getTag(R.id.tag_user);
                final String url = ImageUrlUtils.getValidImageUrl(imgUrl);
                if (temp != null) {
                    temp.equals(url);
                }
                // With image display allowed, the cover loads with the large-moment placeholder
                // and the URL goes into imageSmallCookie.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, url, mImg,
                            AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                    AppContext.getInstance().imageSmallCookie.edit()
                            .putString(url, url).commit();
                } else {
                    // With image display off, a URL found in imageSmallCookie is loaded and also
                    // recorded in imageVideoCookie; an unknown URL gets the static large
                    // placeholder.
                    String imageUrlString = AppContext.getInstance().imageSmallCookie.
                            getString(url, "");
                    if (!imageUrlString.equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, url, mImg,
                                AppUtils.getImageForbg_moment_big(),
                                AppUtils.getImageForbg_moment_big());
                        AppContext.getInstance().imageVideoCookie.edit()
                                .putString(url, url).commit();
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_big());
                    }
                }
                mImg.setTag(R.id.tag_user, url);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
            if (digest.getShowDate() != null) {
                String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (timeStr == null || timeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(timeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mTitle.getLayoutParams();
            imgUrl = digest.getTagImg();
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            // The badge branch and the no-badge branch apply the same comment rule to the whole
            // count layout, which holds both the icon and the text.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                Integer control = digest.getCommentControl();
                // The layout is shown only for control 1 with a non-zero count; a zero or null
                // count hides it again.
                if (control != null && 1 == control) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);   //设置图片 和 评论的控件显示
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(commCountValue + "评论互动");
                    } else {
                        item_image_comment_layout.setVisibility(View.GONE);
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
                // The badge is cleared to transparent before loading so the recycled badge does
                // not flash.
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imgUrl);
            } else {
                // With no badge URL the logo is hidden and its tag cleared.
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);


                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);   //设置图片 和 评论的控件显示
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(commCountValue + "评论互动");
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
     * Binds the topic rows (type 0): a topic header line with an inline icon and the topic name, a
     * news item below it with source, time, comments, thumbnail and badges, and alignment lines
     * whose visibility depends on the neighbouring rows.
     */
    public class ViewHolder5Data {
        LinearLayout mRootView;
        LinearLayout top_line;  //对其线
        LinearLayout bottom_line;  //对其线
        TextView img_more;
        RelativeLayout title_layout_zt;
        TextView title_content;                //热门话题内容

        View titleLayout;
        ImageView mRightImage;            //右侧图标
        ImageView mContentTypeLogo;
        TextView mItemTitle;              //标题
        TextView mItemComment;            //评论
        ImageView mTypeLogo;                  //角标
        ImageView mSpecialTypeLogo;               //特殊角标
        TextView mItemOrigin;             //来源 来自频道的名称
        TextView mItemTime;               //显示时间
        View line_top;
        View line_bottom;
        View line_bottom_line1;
        View line_bottom_line2;
        View line_top_line1;
        View line_top_line2;
        View line_center_line;
        View news_type1_mask;

        /**
         * Taps on the topic header and on the news body are routed separately to the adapter's
         * item-child click listener.
         */
        public ViewHolder5Data(BaseViewHolder helper, ContentDigestVo content) {
            helper.addOnClickListener(R.id.title_layout_zt);
            helper.addOnClickListener(R.id.title_layout);   // 点击item
            // The root must be a LinearLayout in item_news_type5.
            mRootView = (LinearLayout) helper.itemView;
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
            img_more = (TextView) mRootView.findViewById(R.id.img_more);

            title_content = (TextView) mRootView.findViewById(R.id.title_content);
            title_content.setTypeface(AppUtils.getTypeface(mContext, 2));
            titleLayout = mRootView.findViewById(R.id.title_layout);
            news_type1_mask = mRootView.findViewById(R.id.news_type1_mask);

            mRightImage = (ImageView) mRootView.findViewById(R.id.right_image);            //内容图片
            mItemTitle = (TextView) mRootView.findViewById(R.id.item_title);              //标题
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);                  //角标
            mSpecialTypeLogo = (ImageView) mRootView.findViewById(R.id.special_type_logo);               //特殊角标
            mItemOrigin = (TextView) mRootView.findViewById(R.id.item_origin);             //来源 来自频道的名称
            mItemTime = (TextView) helper.itemView.findViewById(R.id.item_time);               //显示时间
            mItemComment = (TextView) mRootView.findViewById(R.id.item_comment);            //评论
            UpdataDayORNight(content);
        }

        /**
         * Two read flags apply: the item key and the same key with "topic" appended, which colours
         * the topic header.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                // e.g. contentId 42 reads "42" for the news title and "42topic" for the topic
                // line.
                boolean isTopicRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()) + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                if (isTopicRead) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }


            } else {
                boolean isTopicRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()) + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                if (isTopicRead) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
            }
        }

        /**
         * Needs the helper to find the row's layout position, which decides whether the top
         * alignment line shows.
         */
        public void UpdataContent(final ContentDigestVo digest, BaseViewHolder helper) {
            // At layout position 1 the top line is hidden; the bottom line is left as it is.
            if (helper.getLayoutPosition() == 1) {
                top_line.setVisibility(View.GONE);  //不显示对其线
            }else {
                top_line.setVisibility(View.VISIBLE);   //显示对其线
                bottom_line.setVisibility(View.VISIBLE);
                // pos is the layout position minus one, and mData.get(pos - 1) is the entry two
                // layout positions back; e.g. layout position 4 checks mData index 2, and a type-0
                // entry there hides the top line.
                if (helper.getLayoutPosition() > 1) {
                    int pos = helper.getLayoutPosition() - 1;
                    if (pos > 0) {
                        if (mData.get(pos - 1).getItemType() == 0) {   //上一项是是热门话题 本项也是热门话题 就不显示对其线
                            top_line.setVisibility(View.GONE);
                        }
                    }
                }
            }

            setTitleText(mItemTitle, digest.getTitle());
            /**
             * 来源 来自频道的名称 --->关注的名称
             */
            if (1 == digest.getSpecialType()) {
                // With special type 1 the channel name stands in for the origin, as in the
                // single-image row.
                mItemOrigin.setText(digest.getChannelName());  //来源 来自频道的名称
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Source and time share the slot; time appears only when the source text is empty and
            // the show date formats to a non-empty string.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (timeStr == null || timeStr.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(timeStr);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            /**
             * 评论数
             */
            Integer control = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            // The count shows only with comment control 1 and a non-zero count.
            if (control != null && 1 == control) {
                if (commentCount != null && commentCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String commCountValue = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commCountValue + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }

            /**
             * 内容图片
             */
            String imgUrl = digest.getTitleImg();
            // Night mode also recolours the topic header background and every alignment line,
            // since these only exist in this layout.
            if (isNight) {  //夜间模式 图片加载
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
            // With a URL the thumbnail starts on the small-logo drawable, then follows the
            // load-or-cookie rule.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                final String temp = (String) mRightImage.getTag(R.id.tag_user);
                final String url = ImageUrlUtils.getValidImageUrl(imgUrl);
                if (temp != null) {
                    temp.equals(url);
                }
                if (AppUtils.isShowImg(mContext)) {
                    //加载小图
                    GlideUtils.loadImageViewLoding(mContext, url, mRightImage,
                            AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance().imageSmallCookie.edit().putString(url, url).commit();
                } else {
                    String imageUrlString = AppContext.getInstance().imageSmallCookie.
                            getString(url, "");
                    if (!imageUrlString.equals("")) {
                        //加载小图
                        GlideUtils.loadImageViewLoding(mContext, url, mRightImage,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                }
                mRightImage.setTag(R.id.tag_user, url);
            } else {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            }

            /**
             * 左上角角标
             */
            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            /**
             * 特殊角标
             */
            imgUrl = digest.getTagImg();
            // The special badge uses the night ".png" variant and is fully cleared and hidden when
            // there is no URL.
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, imgUrl);
            } else {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            // The topic icon is read from a bitmap resource so it can be rescaled and drawn inline
            // as a span.
            Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_topic_list)).getBitmap();
            // The header text is cleared first because appendText appends to the view.
            title_content.setText("");
            if (bitmap != null) {
                // The icon's pixel size is chosen from the raw screen size.
                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();
                Bitmap mBitmap;
                // Branches are checked in order: exactly 720x1280 or 720x1208 gives 128x64; a
                // width over 720 up to 1080 gives 256x128, e.g. 1080x1920; a width over 480 up to
                // 720 with any other height gives 256x128, e.g. 720x1184; 480 or less gives
                // 128x64; anything wider than 1080 gives 512x256.
                if (width == 720 && height == 1280) {
                    mBitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width == 720 && height == 1208) {
                    mBitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width > 720 && width <= 1080) {
                    mBitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width > 480 && width <= 720) {
                    mBitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width <= 480) {
                    mBitmap = zoomDrawable(bitmap, 128, 64);
                } else {
                    //大于1080的全部缩放
                    mBitmap = zoomDrawable(bitmap, 512, 256);
                }
                //调用CenterImageSpan
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mBitmap);
                // The four characters of "icon" are only a carrier: the image span covers
                // positions 0 to 4, so the bitmap replaces the whole word.
                SpannableString spannableString = new SpannableString("icon");
                spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String topicName = "";
                // A null topic name and the literal text "null" both become an empty name.
                if (digest.getTopicName() != null && !"null".equals(digest.getTopicName())) {
                    topicName = digest.getTopicName();
                }
                Log.d("TopicName", topicName);
                // Two spaces separate the icon from the name, e.g. a topic "Weather" shows the
                // icon followed by "  Weather", with any search keyword in it highlighted.
                appendText(title_content, "  " + topicName, spannableString);
            }

            // Content type 3 shows the video marker on the news part of the row.
            if (digest.getContentType() != null && digest.getContentType() == 3) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the grouped recommendation row: a title, a horizontal RecyclerView of recommended
     * items inside a pull layout that opens the full list, and alignment lines that depend on
     * neighbouring rows.
     */
    public class ViewHolder6Data {
        HorizontalRefreshLayout mPull_Group;
        TextView recommend_title;
        RecyclerView recommendRecycleView;
        FrameLayout mRootView;
        LinearLayoutManager linearLayoutManager;
        LinearLayout top_line;
        LinearLayout bottom_line;

        RecommendNewsListAdapter adapter;
        LinearLayout recommend_layout;
        View line_top;      //横线
        View line_bottom;   //横线
        View line_bottom_line1;   //竖线
        View line_bottom_line2;   //竖线
        View line_top_line1;   //顶部竖线
        View line_top_line2;   //顶部竖线
        View mMoved_View;
        ImageView recommend_verticalbar;   //标题左边竖线

        /**
         * Builds a new layout manager, inner adapter and scroll listener on each bind and restores
         * the shared scroll offset; a null content returns before any view is looked up.
         */
        public ViewHolder6Data(BaseViewHolder helper, final RecommendNewsVo content) {
            // With null content every field stays null and nothing on the row is touched.
            if (content == null) {
                return;
            }
            // Horizontal orientation turns the inner RecyclerView into a side-scrolling strip.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRootView = (FrameLayout) helper.itemView;
            mPull_Group = (HorizontalRefreshLayout) mRootView.findViewById(R.id.pull_group);
            // The pull header is created with the group title, so the pull indicator shows the
            // current group's name.
            mPull_Group.setRefreshHeader(new MaterialRefreshHeader(1, content.getTitle()), 1);
            //右侧拉动时打开推荐列表
            mPull_Group.setRefreshCallback(new RefreshCallBack() {
                @Override
                public void onLeftRefreshing() {

                }

                @Override
                public void onRightRefreshing() {
                    // Pulling past the right end opens NewsRecommendActivity with the group's
                    // channel id under "channelid" and its title under "recommend_title".
                    Intent intent = new Intent(mContext, NewsRecommendActivity.class);
                    intent.putExtra("channelid", content.getChannelId());
                    intent.putExtra("recommend_title", content.getTitle());
                    mContext.startActivity(intent);
                    // Completing the refresh at once returns the pull layout to rest after the
                    // activity is launched.
                    mPull_Group.onRefreshComplete();
                }
            });

            //初始化分组推荐项
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            // Each bind attaches a fresh inner adapter, so the strip shows only this bind's data
            // once UpdataContent fills it.
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendNewsListAdapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            // The adapter remembers this strip so callers can reach it through
            // getRecommendRecycleView; a later bind of another recommendation row replaces it.
            setRecommendRecycleView(recommendRecycleView);

            //分组推荐项的条目的点击监听处理
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each inner item is a RecommendNewsListMultipleItem; tapping a child opens
                    // its detail through IntentSelector with mode 2 and logs the
                    // "news_recommend_column" analytics event.
                    RecommendNewsListMultipleItem mTitleMultipleItem = (RecommendNewsListMultipleItem) adapter.getItem(position);
                    RecommendNewsDetailVo detailVo = mTitleMultipleItem.getDigestVo();
                    if (detailVo != null) {
                        IntentSelector.recommendOpenActivity((Activity) mContext, detailVo, 2);
                        //友盟分析 分组推荐点击量
                        MobclickAgent.onEvent(mContext, "news_recommend_column");
                    }
                }
            });

            // The listener from the previous bind is kept in the view's tag and removed first, so
            // a recycled strip never collects several scroll listeners.
            RecyclerView.OnScrollListener oldScrollListener = (RecyclerView.OnScrollListener) recommendRecycleView.getTag(R.id.tag_user);
            if (oldScrollListener != null) {
                recommendRecycleView.removeOnScrollListener(oldScrollListener);
            }
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 1 is RecyclerView's dragging state; the flag records that a user drag
                    // began.
                    if (newState == 1) {  //SCROLL_STATE_DRAGGING
                        scrollState = true;
                    }
                    // State 0 is idle; saving only after a drag means a fling that settles first
                    // is still saved once it stops, and scrolls that did not start with a drag are
                    // not saved.
                    if (newState == 0 && scrollState) { //SCROLL_STATE_IDLE
                        // The map is an adapter field, so every recommendation row reads back the
                        // same saved position and offset.
                        map.clear();
                        map.put("scrollPosition", scrollPosition);
                        map.put("scrollX", mDx);
                        scrollState = false;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (linearLayoutManager != null) {
                        // The offset is derived from the first visible card, taking all cards to
                        // have its width.
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        View view = linearLayoutManager.findViewByPosition(position);
                        if (view != null) {
                            int item_width = view.getWidth();
                            itemWidth = item_width;
                            int view_right = view.getRight();    //视图的最右侧x坐标
                            // e.g. position 2, width 300px, right edge at 150px and 10dp = 30px
                            // gives 2*300 + 30 - 150 + 300 = 780, the distance scrolled past the
                            // start of the strip.
                            int dx1 = position * item_width + DensityUtils.dp2px(mContext, 10) - view_right + item_width;
                            mDx = dx1;
                        }
                        L.d("dx:", mDx + "");

                    }

                }
            };
            // The new listener is both attached and stored in the tag so the next bind can remove
            // it.
            recommendRecycleView.addOnScrollListener(scrollListener);
            recommendRecycleView.setTag(R.id.tag_user, scrollListener);

            // A saved pair scrolls the strip to the stored position with the negated offset, so a
            // rebound row reopens where the last drag left it.
            Integer Pos = map.get("scrollPosition");
            Integer x = map.get("scrollX");
            if (Pos != null && x != null)
                linearLayoutManager.scrollToPositionWithOffset(Pos, -x);

            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);         //分组推荐背景

            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom  = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1  = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2  = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1  = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2  = mRootView.findViewById(R.id.line_top_line2);
            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);   //顶部两根竖线
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);  //底部两根竖线
            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);         //分组推荐标题
            recommend_title.setTypeface(AppUtils.getTypeface(mContext,1));
            recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);  //标题左边竖线
            UpdataDayORNight(content);
        }

        /**
         * Only colours and backgrounds change; the argument is not read.
         */
        public void UpdataDayORNight(RecommendNewsVo digest) {
            if (isNight) {  //夜间模式 图片加载

                recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);    //分组推荐背景
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));    //分组推荐标题
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);   //标题左边竖线

            } else {    // 白天模式

                recommend_layout.setBackgroundResource(R.drawable.bg_item_news);    //分组推荐背景
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));    //分组推荐标题
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);   //标题左边竖线
            }
        }

        /**
         * Sets the alignment lines from the neighbouring rows, records this row's position, then
         * fills the strip; an empty detail list returns before the title and strip are set.
         */
        public void UpdataContent(final RecommendNewsVo digest, BaseViewHolder helper) {

             // At layout position 1 the top line is hidden and the bottom line shown.
             if (helper.getLayoutPosition() == 1) {
                top_line.setVisibility(View.GONE);  //不显示对其线
                bottom_line.setVisibility(View.VISIBLE);
            } else {
                top_line.setVisibility(View.VISIBLE);   //显示对其线
                bottom_line.setVisibility(View.VISIBLE);
                 if (helper.getLayoutPosition() > 1) {
                     int pos = helper.getLayoutPosition() - 1;
                     if (pos > 0) {
                         // The same index arithmetic as the topic row: layout position 4 checks
                         // mData index 2, and a topic entry there hides the top line.
                         if (mData.get(pos - 1).getItemType() == 0) {   //上一项是热门话题 就不显示对其线
                             top_line.setVisibility(View.GONE);
                         }
                     }
                     // For the next row, pos - 1 equals the layout position, so layout position 3
                     // checks mData index 3, and only while it is within mData.size().
                     pos = helper.getLayoutPosition() + 1;
                     if (pos <= mData.size()) {
                         if (mData.get(pos - 1).getItemType() == 0) {   //下一项是热门话题 就不显示对其线
                             bottom_line.setVisibility(View.GONE);
                         }
                     }
                 }
            }

            // Saved before the empty-list return, so the position is recorded even when no details
            // are shown.
            setRecommendViewPos(helper.getLayoutPosition());

            List<RecommendNewsDetailVo> details = digest.getRecommendNewsDetailList();
            // A null or empty detail list leaves the title and the strip as they were.
            if (details == null || details.size() <= 0)
                return;

            //分组推荐标题设置
            recommend_title.setText(digest.getTitle());
            // NewsDataUtils turns the detail list into inner-adapter rows before they are handed
            // over.
            List<RecommendNewsListMultipleItem> mTitleMultipleItems = NewsDataUtils.setRecommendNewsListMultipleItemData(details);
            // setNewData replaces the inner list, and the explicit notify redraws the strip.
            adapter.setNewData(mTitleMultipleItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the topic large-image rows (type 10): topic name as title, one wide image chosen by
     * topic show type, time and badge, with the comment count kept hidden.
     */
    public class ViewHolder7Data {
        View mRootView;
        View largeImageLayout;
        View news_type3_mask;
        TextView mTitle;             //标题
        TextView mComment;            //评论
        TextView mItemTime;         //显示时间
        ImageView mTypeLogo;               //角标图标
        ImageView mImg;                  //内容图片

        /**
         * Uses the large-image layout ids; the colour scheme is applied before content.
         */
        public ViewHolder7Data(BaseViewHolder helper, ContentDigestVo content) {
            mRootView = helper.itemView;
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image);
            UpdataDayORNight(content);
        }

        /**
         * Same colour rules as the large-image row: frame background, title by read flag, mask by
         * theme.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式

                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * The title text is the topic name, not the news title.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mTitle, digest.getTopicName());

            /**
             * 内容图片
             */
            String imgUrl;
            // Topic show type 2 uses the topic title image; any other value, or null, uses the big
            // image URL.
            Integer topicShowType = digest.getTopicShowType();  //为2时显示话题图片 否则显示大图
            if (topicShowType != null && topicShowType.intValue() == 2) {
                imgUrl = digest.getTopicTitleImg(); //话题图片
            } else {
                imgUrl = digest.getBigImgUrl();
            }
            if (isNight) {  //夜间模式 图片加载
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                final String temp = (String) mImg.getTag(R.id.tag_user);
                final String url = ImageUrlUtils.getValidImageUrl(imgUrl);

                // Size is computed as in the large-image row, from the big image's width and
                // height even when the topic image was chosen, e.g. w = 1020 and a 800x400 source
                // gives h = 510.
                int w = DensityUtils.getScreenWidthPx(mContext) - DensityUtils.dp2px(mContext, 20.0f);
                int h = 0;
                Integer _w = digest.getBigImgWidth();
                Integer _h = digest.getBigImgHeight();
                if (_w != null && _h != null)
                    h = _h * w / _w;
                if (temp != null) {
                    temp.equals(url);
                }
                // Same load-or-cookie rule with a sized load.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, url, w, h, mImg);
                    AppContext.getInstance().imageSmallCookie.edit()
                            .putString(url, url).commit();
                } else {
                    String imageUrlString = AppContext.getInstance().imageSmallCookie.
                            getString(url, "");
                    if (!imageUrlString.equals("")) {
                        GlideUtils.loadImageViewSize(mContext, url, w, h, mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                mImg.setTag(R.id.tag_user, url);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }
            if (digest.getShowDate() != null) {
                String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (timeStr == null || timeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(timeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mTitle.getLayoutParams();
            imgUrl = digest.getTagImg();
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            // In both branches the comment view is hidden, so this row never shows a count.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);
                mComment.setVisibility(View.GONE);
                final String temp = (String) mTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imgUrl);
                // A re-layout follows so the title takes the now-visible badge into account.
                mTitle.requestLayout();
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                //不显示评论数量
                mComment.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds the text-only rows (type 7): title, source or time, comment count, special badge and
     * the read-aloud button.
     */
    public class ViewHolder13Data {
        View titleLayout;
        TextView mItemTitle;              //标题
        ImageView mSpecialTypeLogo;               //特殊角标
        TextView mItemOrigin;             //来源 来自频道的名称
        TextView mItemTime;               //显示时间
        TextView mItemComment;            //评论
        ImageView mContentTypeLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Looks up the row's views and applies the colours before content.
         */
        public ViewHolder13Data(BaseViewHolder helper, ContentDigestVo digest) {

            titleLayout = helper.itemView.findViewById(R.id.title_layout);
            mItemTitle = (TextView) helper.itemView.findViewById(R.id.item_title);              //标题
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mSpecialTypeLogo = (ImageView) helper.itemView.findViewById(R.id.special_type_logo);               //特殊角标
            mItemOrigin = (TextView) helper.itemView.findViewById(R.id.item_origin);             //来源 来自频道的名称
            mItemTime = (TextView) helper.itemView.findViewById(R.id.item_time);               //显示时间
            mItemComment = (TextView) helper.itemView.findViewById(R.id.item_comment);            //评论
            item_read_news_layout = (RelativeLayout) helper.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) helper.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Title colour follows night mode and the read flag; the source colour follows night mode
         * only.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载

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
         * Returns before binding when the digest is null.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemTitle, digest.getTitle());


            /**
             * 来源 来自频道的名称 --->关注的名称
             */
            if (1 == digest.getSpecialType()) {
                // Special type 1 uses the channel name as the source.
                mItemOrigin.setText(digest.getChannelName());  //来源 来自频道的名称
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Time appears only when the source is empty and a show date gives a non-empty string.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String TimeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (TimeStr == null || TimeStr.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(TimeStr);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            /**
             * 评论数
             */
            Integer control = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            // Shown only with control 1 and a non-zero count, using the formatted count and the
            // fixed suffix.
            if (control != null && 1 == control) {
                if (commentCount != null && commentCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String commCountValue = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commCountValue + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }


            /**
             * 左上角角标
             */
            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            /**
             * 特殊角标
             */
            String imgUrl = digest.getTagImg();
            // Night mode requests the "_night.png" badge, and a missing badge is cleared, untagged
            // and hidden.
            if (isNight && imgUrl != null)
                imgUrl = imgUrl.replace(".png", "_night.png");
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.equals(imgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, imgUrl);
            } else {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }
            // Set on every bind with this digest; pause, resume or start follows the shared id and
            // status.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {//正在播放 点击后暂停
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    }
                    else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // Only content type 1 shows the read-aloud button, with the icon matching the stored
            // playback state.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);
            } else {
                item_read_news_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the three-picture rows of type 22, like the type-3 rows but with pictures from
     * getDisplayImageList and a null-digest guard.
     */
    public class ViewHolder14Data {
        LinearLayout mRootView;
        TextView mItemAbstract;   //标题
        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;
        ImageView mTopicLogo;   //特殊图标 left
        TextView mCommentView;   //评论数
        TextView mCommentViewLeft;   //评论数在左下角
        TextView mItemTime;  //显示时间
        View mImageLayout;
        ImageView mItemImage0;                                 //图片 1
        ImageView mItemImage1;                                 //图片 2
        ImageView mItemImage2;                                 //图片 3
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;


        /**
         * The root must be a LinearLayout, which item_news_type2 also provides for type 3.
         */
        public ViewHolder14Data(BaseViewHolder helper, ContentDigestVo content) {
            mRootView = (LinearLayout) helper.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);   //标题
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = mRootView.findViewById(R.id.news_type2_mask3);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);   //特殊图标 left
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);   //评论数
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);   //显示时间
            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(content);
        }

        /**
         * Switches the strip background, title colour and all three masks between the night and
         * day resources.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式

                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * Returns before binding when the digest is null.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            // 有图的

            setTitleText(mItemAbstract, digest.getTitle());
            // getDisplayImageList is the source here, while the type-3 holder uses getTitlePics.
            final List<String> titlePics = digest.getDisplayImageList();

            // All three slots start on the small-logo drawable; each slot then loads its own URL
            // or stays on a placeholder.
            if (titlePics != null && titlePics.size() >= 1) {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                final List<String> temp = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.containsAll(titlePics);
                }
                String url = titlePics.get(0);
                if (isNight) {  //夜间模式 图片加载
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                if (url != null && !url.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit()
                                .putString(url, url).commit();
                    } else {
                        String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                getString(url, "");
                        if (!imageUrlString.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // The second slot is filled only from two pictures up.
                if (titlePics.size() >= 2) {
                    url = titlePics.get(1);
                    if (isNight) {  //夜间模式 图片加载
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url != null && !url.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit()
                                    .putString(url, url).commit();
                        } else {
                            String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                    getString(url, "");
                            if (!imageUrlString.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                        AppUtils.getImageForbg_moment_small_logo(),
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

                // The third slot is filled only from three pictures up, e.g. one URL leaves slots
                // 1 and 2 on the static placeholder.
                if (titlePics.size() >= 3) {
                    url = titlePics.get(2);
                    if (isNight) {  //夜间模式 图片加载
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url != null && !url.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage2,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit()
                                    .putString(url, url).commit();
                        } else {
                            String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                    getString(url, "");
                            if (!imageUrlString.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url, mItemImage2,
                                        AppUtils.getImageForbg_moment_small_logo(),
                                        AppUtils.getImageForbg_moment_small_logo());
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
                // The picture list is kept on the strip under tag_user.
                mImageLayout.setTag(R.id.tag_user, titlePics);
            } else {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            }
            // Cleared so the read-aloud step below only moves a count set during this bind.
            mCommentView.setText("");
            if (digest.getShowDate() != null) {
                String TimeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (TimeStr == null || TimeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(TimeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mItemAbstract.getLayoutParams();
            // Only null hides the topic logo; with image display off the logo slot shows the small
            // placeholder.
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mTopicLogo.getTag(R.id.tag_user);
                String url = digest.getTagImg();
                if (isNight && url != null)
                    url = url.replace(".png", "_night.png");
                if (AppUtils.isShowImg(mContext)) {
                    if (temp != null) {
                        temp.equals(url);
                    }
                    GlideUtils.loadImageViewCache(mContext, url, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, url);

                // The comment rule is the same in both branches: visible with text only for
                // control 1 and a non-zero count.
                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);

                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            // Set on every bind and bound to this digest.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {//正在播放 点击后暂停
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
            // Content type 1 shows the button and moves any count set above to the lower left.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                //已经设置过评论数
                CharSequence commCountValue = mCommentView.getText();
                // Non-empty text can only come from this bind, because the text was cleared above.
                if (commCountValue != null && commCountValue.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(commCountValue);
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

    /**
     * Binds the two-picture rows (type 21): title, two thumbnails, time, badge, comment count and
     * the read-aloud button.
     */
    public class ViewHolder15Data {

        LinearLayout mRootView;
        TextView mItemAbstract;   //标题
        View news_type2_mask1;
        View news_type2_mask2;
        ImageView mTopicLogo;   //特殊图标 left
        TextView mCommentView;   //评论数
        TextView mCommentViewLeft;   //评论数在左下角
        TextView mItemTime;  //显示时间
        View mImageLayout;
        ImageView mItemImage0;                                 //图片 1
        ImageView mItemImage1;                                 //图片 2
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;


        /**
         * Uses the two-mask layout; the root must be a LinearLayout.
         */
        public ViewHolder15Data(BaseViewHolder helper, ContentDigestVo content) {
            mRootView = (LinearLayout) helper.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);   //标题
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);   //特殊图标 left
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);   //评论数
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);   //显示时间
            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(content);
        }

        /**
         * Switches the strip background, title colour and the two masks between themes.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {  //夜间模式 图片加载
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {    // 白天模式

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
         * Returns before binding when the digest is null.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            // 有图的

            setTitleText(mItemAbstract, digest.getTitle());
            // Pictures come from getDisplayImageList; items past the second are not shown.
            final List<String> titlePics = digest.getDisplayImageList();

            // Both slots start on the small-logo drawable before each loads its own URL.
            if (titlePics != null && titlePics.size() >= 1) {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                final List<String> temp = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (temp != null) {
                    temp.containsAll(titlePics);
                }
                String url = titlePics.get(0);
                if (isNight) {  //夜间模式 图片加载
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                if (url != null && !url.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit()
                                .putString(url, url).commit();
                    } else {
                        String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                getString(url, "");
                        if (!imageUrlString.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // The second slot loads only when the list has at least two entries.
                if (titlePics.size() >= 2) {
                    url = titlePics.get(1);
                    if (isNight) {  //夜间模式 图片加载
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url != null && !url.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit()
                                    .putString(url, url).commit();
                        } else {
                            String imageUrlString = AppContext.getInstance().imageSmallCookie.
                                    getString(url, "");
                            if (!imageUrlString.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url, mItemImage1,
                                        AppUtils.getImageForbg_moment_small_logo(),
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

                // The full list is stored on the strip under tag_user.
                mImageLayout.setTag(R.id.tag_user, titlePics);
            } else {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
            }
            // Cleared so a recycled count is never moved to the left-hand view.
            mCommentView.setText("");
            if (digest.getShowDate() != null) {
                String TimeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (TimeStr == null || TimeStr.isEmpty()) {
                    mItemTime.setVisibility(View.GONE);
                } else {
                    mItemTime.setText(TimeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer typeFlag = digest.getTopicFlag();
            switch (typeFlag == null ? 0 : typeFlag) {
                case 2:
                    break;
                case 3:
                    break;
                case 1:
                default:
            }


            RelativeLayout.LayoutParams mItemLayoutParams0 = (RelativeLayout.LayoutParams)
                    mItemAbstract.getLayoutParams();
            // Only null hides the topic logo; with images off the slot shows the small
            // placeholder.
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                final String temp = (String) mTopicLogo.getTag(R.id.tag_user);
                String url = digest.getTagImg();
                if (isNight && url != null)
                    url = url.replace(".png", "_night.png");
                if (AppUtils.isShowImg(mContext)) {
                    if (temp != null) {
                        temp.equals(url);
                    }
                    GlideUtils.loadImageViewCache(mContext, url, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, url);

                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);

                Integer control = digest.getCommentControl();
                if (control != null && 1 == control) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String commCountValue = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commCountValue + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            // Set on every bind with this digest, using the same shared playback keys and events.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {//正在播放
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {//正在播放 点击后暂停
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
            // Content type 1 shows the button and moves the count left when one was set in this
            // bind.
            if (digest.getContentType() != null && digest.getContentType() == 1) { //  只支持新闻播放
                //根据 新闻id和播放状态 来判断设置播放的图标状态
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {  //不是同一个新闻就设置默认状态
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                //已经设置过评论数
                CharSequence commCountValue = mCommentView.getText();
                // e.g. a count set during this bind hides the normal view and repeats the text on
                // the left.
                if (commCountValue != null && commCountValue.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(commCountValue);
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

    /**
     * 按给定宽高缩放图片
     */
    public Bitmap zoomDrawable(Bitmap drawable, int w, int h) {
        // Scales the bitmap to exactly w by h pixels, stretching it if the aspect ratios differ.
        int width = drawable.getWidth();
        int height = drawable.getHeight();
        Matrix matrix = new Matrix();
        // Each axis has its own float factor, e.g. a 64x32 source scaled to 128x64 gives 2.0 on
        // both axes, while 100x32 to 128x64 gives 1.28 and 2.0.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        L.i("move", "width:" + width + ";;w:" + w + ";;scaleWidth:" + scaleWidth
        );
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap applies the matrix to the whole source with filtering on and returns a new
        // bitmap.
        return Bitmap.createBitmap(drawable, 0, 0, width, height, matrix, true);
    }

    /**
     * The strip of the most recently bound recommendation row; each bind replaces it.
     */
    private RecyclerView recyclerView;//记录分组推荐的RecyclerView
    /**
     * Layout position of the most recently bound recommendation row; 0 until one is bound.
     */
    private int mPosition;//记录分组推荐项的位置

    /**
     * Called from the recommendation holder's constructor on each bind.
     */
    private void setRecommendRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Called from the recommendation holder's UpdataContent before its empty-list return.
     */
    private void setRecommendViewPos(int position) {
        this.mPosition = position;
    }

    /**
     * Returns the last stored strip, or null before any recommendation row is bound.
     */
    public RecyclerView getRecommendRecycleView() {
        return recyclerView;
    }

    /**
     * Returns the stored position boxed as an Integer.
     */
    public Integer getRecommendViewPos() {
        return mPosition;
    }

    /**
     * Search keyword for title highlighting; while null or empty, titles are set as plain text.
     */
    private String mSearchKeyWords;

    /**
     * Highlights the first occurrence of the keyword in the title, or sets the plain title when
     * there is no keyword or no match.
     */
    public void setTitleText(TextView mTitle, String title) {
        if (mSearchKeyWords == null || TextUtils.isEmpty(mSearchKeyWords)) {//判断搜索内容不为空
            mTitle.setText(title);//设置文字字符串
            return;
        }
        // Only the first match is coloured, e.g. keyword "abc" in "abc and abc" spans characters 0
        // to 3 only.
        int start = title.indexOf(mSearchKeyWords);//判断字符串中是否包含搜索字符串
        if (-1 != start) {//字符串中包含搜索字符串
            int end = start + mSearchKeyWords.length();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(title);//字符串
            // The colour depends on the theme: a fixed ARGB value in night mode and Color.RED by
            // day.
            if (isNight) {
                //为搜索字符串位置设置颜色
                spannableString.setSpan(new ForegroundColorSpan(0xff95292a),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                //为搜索字符串位置设置颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTitle.setText(spannableString);//将设置好的字符串显示在界面中
        } else {//字符串中不包含搜索字符串
            mTitle.setText(title);//设置文字字符串
        }
    }

    /**
     * Sets the prefix span first, then appends the title, highlighting the keyword's first match
     * as setTitleText does.
     */
    public void appendText(TextView textView, String title, SpannableString spannableString) {
        // Replacing the text with the prefix clears whatever the view held, so the appends below
        // build on the icon alone.
        textView.setText(spannableString);
        if (mSearchKeyWords == null || TextUtils.isEmpty(mSearchKeyWords)) {//判断搜索内容不为空
            if (title != null) {  //防止title为null
                textView.append(title);//设置文字字符串
            }
            return;
        }
        // The match is searched in the full appended string, so leading spaces count, e.g. "  abc"
        // finds "abc" at index 2.
        int start = title.indexOf(mSearchKeyWords);//判断字符串中是否包含搜索字符串
        if (-1 != start) {//字符串中包含搜索字符串
            int end = start + mSearchKeyWords.length();
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(title);//字符串
            if (isNight) {
                //为搜索字符串位置设置颜色
                spannableString1.setSpan(new ForegroundColorSpan(0xff95292a),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                //为搜索字符串位置设置颜色
                spannableString1.setSpan(new ForegroundColorSpan(Color.RED),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (title != null) {  //防止title为null
                textView.append(spannableString1);//将设置好的字符串显示在界面中
            }
        } else {//字符串中不包含搜索字符串
            if (title != null) {  //防止title为null
                textView.append(title);//设置文字字符串
            }
        }
    }

    /**
     * Set when a drag starts on a recommendation strip and cleared once the idle state saves the
     * offset.
     */
    boolean scrollState = false;   //滑动状态
    /**
     * Position stored with the offset when a drag ends, and used on restore as the first argument
     * to scrollToPositionWithOffset.
     */
    public int scrollPosition = 0; //分组推荐列表当前位置
    /**
     * Horizontal distance scrolled, as last computed in onScrolled; restoring passes it negated.
     */
    public int mDx = 0;            //分组推荐列表横向当前偏移量
    /**
     * Width in pixels of the first visible recommendation card, updated on each scroll callback
     * that finds that card.
     */
    int itemWidth = 0;
    /**
     * Holds "scrollPosition" and "scrollX" for restoring recommendation strips, shared by all such
     * rows.
     */
    Map<String, Integer> map = new HashMap<String, Integer>();
    /**
     * Theme flag read by every holder and by the title highlighter; it must be set before binding
     * for the colours to match.
     */
    public boolean isNight;
    /**
     * Context used by all holders for resources, system services, image loads and starting
     * activities; set by the constructor.
     */
    public Context mContext;
}
