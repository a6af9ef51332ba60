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

/*
 * Adapter that binds news digest items to list rows, handling day/night styling,
 * image loading, comment counts, and read-aloud controls.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {
    /**
     * Selects the night drawables and colours throughout binding; read at bind time, not cached
     * per row.
     */
    public boolean isNight;
    public Context mContext;

    /**
     * Holds the views for a row with an abstract, up to three images, a topic logo, comment labels
     * and a read-aloud button. It reads the outer adapter's isNight and mContext.
     */
    public class ViewHolder14Data {
        LinearLayout mRootView;
        // 数据区域
        TextView mItemAbstract;
        ImageView mTopicLogo;
        TextView mCommentView;// 评论框
        TextView mCommentViewLeft;// 评论框
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;

        /**
         * Looks up every child view once and applies day/night colours immediately. mContext and
         * isNight must already be set, because the constructor reads both.
         */
        public ViewHolder14Data(BaseViewHolder helper, ContentDigestVo digest) {
            // 初始化布局
            mRootView = (LinearLayout) helper.itemView;
            // 数据区域
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            // Style 2 from AppUtils.getTypeface is applied to the abstract text.
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = (View) mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = (View) mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = (View) mRootView.findViewById(R.id.news_type2_mask3);

            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);// 评论框
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);// 评论框
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mImageLayout = mRootView.findViewById(R.id.layout_image);// 3张图的布局
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);

            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            // 获取颜色
            UpdataDayORNight(digest);


        }

        //读取新闻是否已读更新颜色
        public void UpdataDayORNight(ContentDigestVo digest) {

            // Read state is kept in AppContext.newsRead under the content id as a string. Unknown
            // ids count as unread.
            boolean mIsCached = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            //判断夜间
            if (isNight) {
                //设置背景
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                // Read items use the isRead colours and unread items the title colours, in both
                // day and night mode.
                if (mIsCached) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);


            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (mIsCached) {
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
         * A null digest returns without touching any view, so the row keeps whatever it showed
         * before.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());
            List<String> imgs = digest.getDisplayImageList();

            // A null or empty list sets all three slots to the plain placeholder and leaves the
            // R.id.tag_user tag on the image layout unchanged.
            if (imgs == null || imgs.size() < 1) {

                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());

                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());

                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());


            } else {
                // All three slots first get the logo placeholder. Slots with a URL are then
                // overwritten below.
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));


                List<String> current = (List<String>) mImageLayout.getTag(R.id.tag_user);

                if (current != null) {
                    current.containsAll(imgs);
                }
                String src = imgs.get(0);


                // Resets the background and placeholder before loading. Otherwise a recycled row
                // would show the previous item's picture until the load finishes.
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }

                // A null or empty URL in a slot gets the placeholder instead of a load.
                if (src != null && !src.equals("")) {

                    if (AppUtils.isShowImg(mContext)) {

                        GlideUtils.loadImageViewLoding(mContext, src, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        // Records every URL loaded while images are enabled, using the URL as both
                        // key and value. With images disabled, a non-empty entry for a URL lets
                        // the branch below load it.
                        AppContext.getInstance().imageSmallCookie.edit().putString(src, src).commit();
                    } else {


                        // With images disabled, only URLs already recorded in imageSmallCookie are
                        // loaded. Any other URL gets the plain small placeholder.
                        if (!AppContext.getInstance().imageSmallCookie.getString(src, "").equals("")) {


                            GlideUtils.loadImageViewLoding(mContext, src, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());

                        }
                    }


                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // With one URL, slots 1 and 2 fall back to the plain placeholder; with two URLs,
                // only slot 2 does.
                if (imgs.size() >= 2) {
                    String src1 = imgs.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }

                    if (src1 != null && !src1.equals("")) {


                        if (AppUtils.isShowImg(mContext)) {


                            GlideUtils.loadImageViewLoding(mContext, src1, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(src1, src1).commit();

                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(src1, "").equals("")) {


                                GlideUtils.loadImageViewLoding(mContext, src1, mItemImage1,
                                        AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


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

                if (imgs.size() >= 3) {
                    String src1 = imgs.get(2);
                    if (isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }

                    if (src1 != null && !src1.equals("")) {


                        if (AppUtils.isShowImg(mContext)) {


                            GlideUtils.loadImageViewLoding(mContext, src1, mItemImage2,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(src1, src1).commit();

                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(src1, "").equals("")) {


                                GlideUtils.loadImageViewLoding(mContext, src1, mItemImage2,
                                        AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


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


                // Stores the list just bound under R.id.tag_user, so the next bind of this row can
                // read it back.
                mImageLayout.setTag(R.id.tag_user, imgs);
            }
            // 时间数据
            if (digest.getShowDate() != null) {
                String timeShow = AppUtils.getNewsTime(digest.getShowDate().getTime());
                // Hides the time view when the formatted time is null or empty. If getShowDate()
                // is null, visibility is left as it was.
                if (timeShow != null && !timeShow.isEmpty()) {

                    mItemTime.setText(timeShow);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }
            // 专题消息
            Integer topic = digest.getTopicFlag();
            if (topic == null) {
                topic = 0;
            }

            // 摘要动态修改
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String tag = (String) mTopicLogo.getTag(R.id.tag_user);
                String imaurl = digest.getTagImg();
                //修改图标
                if (isNight && imaurl != null) {
                    // Night icons are the same URL with every ".png" replaced, e.g. "a/icon.png"
                    // becomes "a/icon_night.png".
                    imaurl = imaurl.replace(".png", "_night.png");

                }


                // With images disabled, the topic logo gets the small placeholder rather than a
                // network load.
                if (AppUtils.isShowImg(mContext)) {
                    if (tag != null && tag.equals(imaurl)) {
                        GlideUtils.loadImageViewCache(mContext, imaurl, mTopicLogo);
                    } else {
                        GlideUtils.loadImageViewCache(mContext, imaurl, mTopicLogo);

                    }
                } else {

                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                //设置tag
                mTopicLogo.setTag(R.id.tag_user, imaurl);

                // 评论
                Integer commentControl = digest.getCommentControl();
                // The comment label shows only when commentControl is exactly 1 and the count is
                // non-null and non-zero. A zero count hides it even when comments are on.
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);

                    Integer ccc = digest.getCommentCount();
                    if (ccc == null || ccc == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String cmm = StringUtils.CountByCommentCount(ccc);
                        // The count string from CountByCommentCount gets the fixed suffix "评论互动".
                        mCommentView.setText(cmm + "评论互动");
                    }

                } else {
                    // 评论
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                // 评论
                Integer commentControl = digest.getCommentControl();
                // Same comment rule as the branch with a topic logo.
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer ccc = digest.getCommentCount();
                    if (ccc == null || ccc == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String cmm = StringUtils.CountByCommentCount(ccc);
                        mCommentView.setText(cmm + "评论互动");
                    }


                } else {
                    // 评论
                    mCommentView.setVisibility(View.GONE);
                }
            }
            //语音阅读逻辑

            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SPUtils.get is cast to Integer here, so the value stored under this key must
                    // be an int.
                    int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    // Pause/resume toggles only when this row's content id matches the stored
                    // "news_speak_id" and ReadNewsUtils.isReadNews is true. Any other case starts
                    // reading this item instead. The stored id defaults to 0 when nothing has been
                    // saved.
                    if (id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {
                        int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        // A stored status of 0 means audio is playing. The click pauses it and
                        // switches the icon to "play"; any other status resumes and shows "pause".
                        if (status == 0) {
                            //当前正在播放
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }

                    } else {
                        // Starts reading this item and sets the icon to "pause" straight away,
                        // before any playback state is stored.
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //语音
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                //设置语音图标
                int id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (id == digest.getContentId()) {
                    // Same status convention as the click handler. Status 1 (paused) shows the
                    // play icon; otherwise this item is playing and shows the pause icon. Rows for
                    // other ids always show play.
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                //语音阅读
                item_read_news_layout.setVisibility(View.VISIBLE);
                // Runs after the comment block above, so it sees whatever text that block left in
                // mCommentView. When the read-aloud control is visible, the comment text moves to
                // the left-hand view and the right-hand one is hidden, so the two never show at
                // once.
                CharSequence text = mCommentView.getText();
                if (text != null && text.length() > 0) {
                    //文字显示
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(text);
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
