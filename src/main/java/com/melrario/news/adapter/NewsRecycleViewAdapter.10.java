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
 * Rows read isNight and mContext from this adapter when binding and theming.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    public boolean isNight;
    public Context mContext;

    // Binds a news digest to its list row: day/night theming, cover images, topic tag,
    // comment count and the read-aloud control.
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

		ImageView mItemImage0;
		ImageView mItemImage1;
		ImageView mItemImage2;
		View mImageLayout;

		RelativeLayout item_read_news_layout;
		ImageView item_read_icon;

		/**
		 * The constructor themes the row at once, so the adapter's mContext and isNight must be
		 * set before a holder is built.
		 */
		public ViewHolder2Data(BaseViewHolder holder, final ContentDigestVo digest)
		{
				this.mRootView=(LinearLayout)holder.itemView;
			    this.mItemAbstract=(TextView)mRootView.findViewById(R.id.item_abstract);
			    mItemAbstract.setTypeface(AppUtils.getTypeface(mContext,2));
                this.news_type2_mask1 = (View)mRootView.findViewById(R.id.news_type2_mask1);
                this.news_type2_mask2 = (View)mRootView.findViewById(R.id.news_type2_mask2);
                this.news_type2_mask3 = (View)mRootView.findViewById(R.id.news_type2_mask3);
			    this.mTopicLogo=(ImageView) mRootView.findViewById(R.id.topic_logo);
			    this.mCommentView=(TextView) mRootView.findViewById(R.id.item_image_comment);
			    this.mCommentViewLeft=(TextView) mRootView.findViewById(R.id.item_image_comment_left);
			    this.mItemTime=(TextView)mRootView.findViewById(R.id.item_time);

			    this.mImageLayout	=mRootView.findViewById(R.id.layout_image);

			    this.mItemImage0=(ImageView)mRootView.findViewById(R.id.item_image_0);
			    this.mItemImage1=(ImageView)mRootView.findViewById(R.id.item_image_1);
			    this.mItemImage2=(ImageView)mRootView.findViewById(R.id.item_image_2);
			    this.item_read_news_layout=(RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
			    this.item_read_icon=(ImageView) mRootView.findViewById(R.id.item_read_icon);
                UpdataDayORNight(digest);
		}

        public void UpdataDayORNight(ContentDigestVo digest){
            // Read state is looked up by the content id's string form. Titles already read use the
            // dimmer "isRead" colour for the current theme.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);

                if (isRead){
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead){
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

		public void UpdataContent(final ContentDigestVo digest)
		{
			// A null digest leaves every view as it was last bound.
			if(digest==null) return;

			setTitleText(mItemAbstract, digest.getTitle());

		  	List<String> titlePics=digest.getTitlePics();

		  	// A null or empty list gives all three slots the plain placeholder and leaves the
		  	// R.id.tag_user tag on mImageLayout unchanged.
		  	if(titlePics==null|| titlePics.size()<1){
				mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
				mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
				mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
		  	}else{
				// All three slots get the logo placeholder first. A slot with no matching URL then
				// falls back to the plain placeholder below.
				mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				@SuppressWarnings("unchecked")
				List<String> preTitlePics=(List<String>)mImageLayout.getTag(R.id.tag_user);
				if(preTitlePics!=null)
				{
					preTitlePics.containsAll(titlePics);
				}

				String image_url_0 = titlePics.get(0);

				// The theme placeholder is set before any load, so a recycled row never keeps the
				// previous item's picture while the new one is pending.
				if(isNight){
					mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
					mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
				}else{
					mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
					mItemImage0.setImageResource(R.drawable.bg_moment_small);
				}
				if (image_url_0 != null && !image_url_0.equals("")) {
					if (AppUtils.isShowImg(mContext)) {
						GlideUtils.loadImageViewLoding(mContext, image_url_0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
						// Each URL loaded while images are enabled is recorded in
						// imageSmallCookie. With images disabled, only URLs already recorded there
						// are loaded again, and the rest show the plain placeholder.
						AppContext.getInstance().imageSmallCookie.edit().putString(image_url_0,image_url_0).commit();
					} else{
						if (!AppContext.getInstance().imageSmallCookie.getString(image_url_0,"").equals("")){
							GlideUtils.loadImageViewLoding(mContext, image_url_0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
						} else
						mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				} else {
					mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
				}
				// The second and third slots follow the same rules as the first, and each is used
				// only when the list is long enough.
				if (titlePics.size()>=2){
					String image_url_1=titlePics.get(1);
					if(isNight){
						mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
						mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
					}else{
						mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
						mItemImage1.setImageResource(R.drawable.bg_moment_small);
					}
					if (image_url_1 != null && !image_url_1.equals("")) {
						if(AppUtils.isShowImg(mContext)) {
							GlideUtils.loadImageViewLoding(mContext, image_url_1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							AppContext.getInstance().imageSmallCookie.edit().putString(image_url_1, image_url_1).commit();
						} else {
							if (!AppContext.getInstance().imageSmallCookie.getString(image_url_1,"").equals("")){
								GlideUtils.loadImageViewLoding(mContext, image_url_1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							}else
							mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
						}
					} else {
						mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				} else {
					mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
				}
				if (titlePics.size()>=3){
					String image_url_2=titlePics.get(2);
					if(isNight){
						mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
						mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
					}else{
						mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
						mItemImage2.setImageResource(R.drawable.bg_moment_small);
					}
					if (image_url_2 != null && !image_url_2.equals("")) {
						if(AppUtils.isShowImg(mContext)) {
							GlideUtils.loadImageViewLoding(mContext, image_url_2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							AppContext.getInstance().imageSmallCookie.edit().putString(image_url_2,image_url_2).commit();
						} else{
							if (!AppContext.getInstance().imageSmallCookie.getString(image_url_2,"").equals("")){
								GlideUtils.loadImageViewLoding(mContext, image_url_2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							}else
							mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
						}
					} else {
						mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				}else {
					mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
				}

				// This records the list that was bound last to this image layout.
				mImageLayout.setTag(R.id.tag_user, titlePics);
		  	}

		  	if(digest.getShowDate()!=null)
			{
				String strTime=AppUtils.getNewsTime(digest.getShowDate().getTime());
				if(strTime!=null && !strTime.isEmpty()){
					mItemTime.setText(strTime);
					mItemTime.setVisibility(View.VISIBLE);
				} else{
					mItemTime.setVisibility(View.GONE);
				}
			}

		  	if(digest.getTopicFlag()!=null)
		  	{
		  		int flagTopic=digest.getTopicFlag();
		  	}

		  	RelativeLayout.LayoutParams layout=(RelativeLayout.LayoutParams)mItemAbstract.getLayoutParams();

		  	if(digest.getTagImg()!=null)
		  	{
		  		this.mTopicLogo.setVisibility(View.VISIBLE);
		  		String tagImgCash=(String)mTopicLogo.getTag(R.id.tag_user);

					String	tagImgUrl=digest.getTagImg();
					if(isNight&&tagImgUrl!=null){
						// The night icon is found by renaming the file. For example, "x/tag.png"
						// becomes "x/tag_night.png". Every ".png" in the string is replaced, and a
						// URL without one is left as it is.
						tagImgUrl = tagImgUrl.replace(".png","_night.png");
					}
					if(AppUtils.isShowImg(mContext))
					{
						if(tagImgCash != null){
							tagImgCash.equals(tagImgUrl);
						}
						GlideUtils.loadImageViewCache(mContext, tagImgUrl, mTopicLogo);
					} else{
						mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
					}

					// The tag holds the URL actually requested, which is the night variant in
					// night mode.
					mTopicLogo.setTag(R.id.tag_user,tagImgUrl);//记录当前url
			}
		  	else
		  	{
		  		this.mTopicLogo.setVisibility(View.GONE);
    	  		this.mTopicLogo.setTag(null);//清空
		  	}

		  	// Comments show only when commentControl is exactly 1 and the count is non-null and
		  	// non-zero. A null value in either field hides the view.
		  	if(digest.getCommentControl()!=null && 1==digest.getCommentControl())
		  	{
		  		this.mCommentView.setVisibility(View.VISIBLE);
		  		if(digest.getCommentCount()!=null && 0!=digest.getCommentCount())
		  		{
		  			String strCount=StringUtils.CountByCommentCount(digest.getCommentCount());
		  			mCommentView.setText(strCount+ "评论互动");
		  		}
		  		else
		  		{
		  			this.mCommentView.setVisibility(View.GONE);
		  		}
		  	}
		  	else
		  	{
		  		this.mCommentView.setVisibility(View.GONE);
		  	}

			// 新闻朗读：播放、暂停或继续
			item_read_news_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap toggles playback only when this row's content id matches the stored
					// "news_speak_id" and ReadNewsUtils.isReadNews is set. Status 0 is taken as
					// playing, so it switches to the play icon and posts "pause_voice". Any other
					// status posts "resume_voice". Otherwise a new reading starts for this digest.
					if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue() == digest.getContentId().intValue() && ReadNewsUtils.isReadNews){
						// 暂停或继续播放
						if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0)).intValue() == 0){
							item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
							EventBus.getDefault().post("pause_voice");
						} else {
							item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
							EventBus.getDefault().post("resume_voice");
						}
					} else {
						ReadNewsUtils.setReadNewsIcon(item_read_icon);
						// 开始播放
						ReadNewsUtils.openReadNewsService(mContext,digest.getContentId(),digest.getTitle());
						item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
					}
				}
			});


			// The read-aloud control appears only for contentType 1. Rows of any other type hide
			// both the control and the left comment slot.
			if (digest.getContentType() != null && 1 == digest.getContentType()) {
				int news_speak_id = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
				int news_speak_status = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
				if (news_speak_id == digest.getContentId()){
					// This uses the same status meaning as the click handler. Status 1 shows the
					// play icon and any other value shows pause, but only on the row whose id
					// matches the stored speaking id.
					if (news_speak_status == 1){
						item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
					} else {
						item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
					}
				} else {
					item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
				}
				item_read_news_layout.setVisibility(View.VISIBLE);
				// This must run after the comment block above, because it copies whatever text
				// mCommentView holds into the left slot and hides the right one, so the read-aloud
				// control and the comment count never share the right side.
				CharSequence mCommentViewCharSeq = mCommentView.getText();
				if (mCommentViewCharSeq != null && mCommentViewCharSeq.length()>0){
					mCommentView.setVisibility(View.GONE);
					mCommentViewLeft.setText(mCommentViewCharSeq);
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
