package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
 * The holder classes below are inner classes, so they read this adapter's mContext and isNight.
 * Both must be set before any holder is built.
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {

	private RecyclerView recyclerView;
	/**
	 * The holders read this at construction and in UpdataDayORNight. Changing it repaints nothing
	 * until those run again.
	 */
	public boolean isNight;
	public Context mContext;

	// 推荐专题：可选横幅图，标题，最多3条新闻，更多
	public class ViewHolder16Data {

		LinearLayout mRootView;
		LinearLayout news_layout_1, news_layout_2, news_layout_3;
		LinearLayout more_layout;
		LinearLayout list_layout;
		RelativeLayout content_layout;
		RelativeLayout text_title;
		RelativeLayout img_layout;
		ImageView topic_bg_img;
		ImageView topic_icon;
		TextView recommend_title;
		TextView news_title_1, news_title_2, news_title_3;
		ImageView more_text;
		TextView more_text2;
		View height_view;

		/**
		 * Fonts are set here once per holder rather than on every bind.
		 */
		public ViewHolder16Data(BaseViewHolder holder, ContentDigestVo vo) {
			mRootView = (LinearLayout) holder.itemView;
			news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
			news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
			news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
			more_layout = (LinearLayout) mRootView.findViewById(R.id.more_layout);
			list_layout = (LinearLayout) mRootView.findViewById(R.id.list_layout);
			content_layout = (RelativeLayout) mRootView.findViewById(R.id.content_layout);
			text_title = (RelativeLayout) mRootView.findViewById(R.id.text_title);
			img_layout = (RelativeLayout) mRootView.findViewById(R.id.img_layout);
			topic_bg_img = (ImageView) mRootView.findViewById(R.id.topic_bg_img);
			topic_icon = (ImageView) mRootView.findViewById(R.id.topic_icon);
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
			news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
			news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);
			news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
			more_text = (ImageView) mRootView.findViewById(R.id.more_text);
			more_text2 = (TextView) mRootView.findViewById(R.id.more_text2);
			height_view = mRootView.findViewById(R.id.height_view);
			UpdataDayORNight(vo);
		}

		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();
			// Only the first entry of the info list is used. A null or empty list throws here, so
			// every digest bound to this holder must carry at least one entry.
			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();
			String topicBanner = infoVo.getTopicBanner();
			// A null or empty banner string counts as no banner.
			boolean hasBanner = topicBanner != null && !topicBanner.isEmpty();

			if (hasBanner) {
				img_layout.setVisibility(View.VISIBLE);
				height_view.setVisibility(View.VISIBLE);
				GlideUtils.loadImageRoundViewLoding(mContext, topicBanner, topic_bg_img,
						R.drawable.bg_moment_large_logo, R.drawable.bg_moment_large_logo);
			} else {
				img_layout.setVisibility(View.GONE);
				height_view.setVisibility(View.GONE);
			}

			// An empty or null title hides the whole title row, including the icon.
			if (infoVo.getTitle() != null && infoVo.getTitle().length() > 0) {
				if (hasBanner) {
					recommend_title.setText(infoVo.getTitle());
					topic_icon.setVisibility(View.GONE);
				} else {
					// 留出空格给标题前的图标
					recommend_title.setText("         " + infoVo.getTitle());
					topic_icon.setVisibility(View.VISIBLE);
				}
				recommend_title.setVisibility(View.VISIBLE);
				text_title.setVisibility(View.VISIBLE);
			} else {
				recommend_title.setVisibility(View.GONE);
				topic_icon.setVisibility(View.GONE);
				text_title.setVisibility(View.GONE);
			}

			// Each of the three slots is shown only when the list reaches that index. Otherwise it
			// is hidden, so a reused row never shows entries left from an earlier bind. Entries
			// past the third are ignored.
			if (detailVoList != null && detailVoList.size() > 0) {
				final MultiRecommendDetailVo news1 = detailVoList.get(0);
				news_title_1.setText(news1.getTitle());
				news_layout_1.setVisibility(View.VISIBLE);
				// The listener is replaced on every bind, so a click always opens the entry bound
				// last.
				news_layout_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news1 != null) {
							// This cast requires mContext to be an Activity; any other Context
							// throws ClassCastException on click.
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_1.setVisibility(View.GONE);
			}

			if (detailVoList != null && detailVoList.size() > 1) {
				final MultiRecommendDetailVo news2 = detailVoList.get(1);
				news_title_2.setText(news2.getTitle());
				news_layout_2.setVisibility(View.VISIBLE);
				news_layout_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news2 != null) {
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_2.setVisibility(View.GONE);
			}

			if (detailVoList != null && detailVoList.size() > 2) {
				final MultiRecommendDetailVo news3 = detailVoList.get(2);
				news_title_3.setText(news3.getTitle());
				news_layout_3.setVisibility(View.VISIBLE);
				news_layout_3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news3 != null) {
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_3.setVisibility(View.GONE);
			}

			Integer moreFlag = infoVo.getMoreFlag();
			// Only a flag of exactly 1 shows "more". With a banner the more_text image is used;
			// without one, more_layout is used.
			if (moreFlag != null && moreFlag == 1) {
				if (hasBanner) {
					more_text.setVisibility(View.VISIBLE);
					more_layout.setVisibility(View.GONE);
				} else {
					more_text.setVisibility(View.GONE);
					more_layout.setVisibility(View.VISIBLE);
				}
				// Both listeners are set whichever view is visible, and both capture the current
				// infoVo.
				more_text.setOnClickListener(v -> openMore(infoVo));
				more_text2.setOnClickListener(v -> openMore(infoVo));
			} else {
				more_text.setVisibility(View.GONE);
				// more_text2 keeps its old listener here, but more_layout is hidden.
				more_layout.setVisibility(View.GONE);
			}
		}

		public void UpdataDayORNight(ContentDigestVo vo) {

		}

	}
	
	/**
	 * 
	 * @Description: 推荐专栏，一行4列，横向滑动
	 */
	public class ViewHolder12Data {
		FrameLayout mRootView;//每个item的根View
		RecyclerView recommendRecycleView;//其内部4个子View，横向方向的RecyclerView
		LinearLayoutManager linearLayoutManager;//横向方向的LayoutManager
		RecommendType4Adapter adapter;//横向方向RecyclerView的Adapter
		
		LinearLayout recommend_layout;//包含的背景图
		TextView recommend_title;//标题
		ImageView recommend_verticalbar;//标题前面的竖线条
		TextView recommend_more;//more
		
		public ViewHolder12Data(BaseViewHolder holder,ContentDigestVo vo){

			// Each holder builds its own layout manager, because a RecyclerView LayoutManager can
			// be attached to only one RecyclerView.
			linearLayoutManager = new LinearLayoutManager(mContext); 
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			
			mRootView = (FrameLayout)holder.itemView;
			recommendRecycleView = (RecyclerView)mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);
			 // The second argument is the only setup difference from ViewHolder11Data, which
			 // passes 3.
			 adapter = new RecommendType4Adapter(mContext, 4);
			 recommendRecycleView.setAdapter(adapter);
			 adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {             
				 @Override                 
				 public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
					 RecommendType4MultipleItem dataItem= (RecommendType4MultipleItem)adapter1.getItem(position);
					 MultiRecommendDetailVo postType4 =  dataItem.getDigestVo();
					 if(postType4!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext,postType4,2);
						MobclickAgent.onEvent(mContext,"news_recommend_column");
					 }
				 }
			 });
			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

			recommend_verticalbar = (ImageView)mRootView.findViewById(R.id.recommend_verticalbar);
			
			// The view lookups above must come first, since this reads recommend_layout,
			// recommend_title and recommend_verticalbar.
			UpdataDayORNight(vo);
			// This must run after UpdataDayORNight so that a stored value of 1 overrides the day
			// bar with the night one. The stored value must be an Integer, or the cast fails; it
			// defaults to 0 when unset.
			Integer msg = (Integer) SPUtils.get(AppContext.getInstance(), "main_color_type", Integer.valueOf(0));
			if(msg.intValue() == 1) {
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		public void UpdataDayORNight(ContentDigestVo vo) {
			if (isNight) {

				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}else{
				
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			} 
		}

		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();
			
			// As in ViewHolder16Data, an empty or null info list throws here.
			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();
			
			List<RecommendType4MultipleItem> recommendType4MultipleItems = null;
			
			if (detailVoList != null&&detailVoList.size()>0) {
				recommendType4MultipleItems = NewsDataUtils.setRecommendType4MultipleItemData(detailVoList);
			}
			
			// If the detail list is missing or empty, the inner adapter keeps whatever items it
			// already held.
			if (recommendType4MultipleItems != null && recommendType4MultipleItems.size() > 0) {			
				adapter.setNewData(recommendType4MultipleItems);
				adapter.notifyDataSetChanged();
			}
			recommend_title.setText(infoVo.getTitle());
			Integer moreFlag = infoVo.getMoreFlag();
			// Only a flag of exactly 1 shows the "more" link; null or any other value hides it.
			if(moreFlag!=null&&moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openMore(infoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * 推荐专栏一行三列
	 * 
	 * @Description: 每个ViewHolder里面的横向Item，提取出来，刷新界面
	 */
	public class ViewHolder11Data {
		FrameLayout mRootView;// 每个item的根View
		RecyclerView recommendRecycleView;// 其内部子View，横向方向的RecyclerView
		LinearLayoutManager linearLayoutManager;// 横向方向的LayoutManager
		RecommendType4Adapter adapter;// 横向方向RecyclerView的Adapter

		LinearLayout recommend_layout;// 包含的背景图
		TextView recommend_title;// 标题
		ImageView recommend_verticalbar;// 标题前面的竖线条
		TextView recommend_more;// more
		View mMoved_View;

		public ViewHolder11Data(BaseViewHolder holder, ContentDigestVo vo) {

			linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

			mRootView = (FrameLayout) holder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);
			adapter = new RecommendType4Adapter(mContext, 3);
			recommendRecycleView.setAdapter(adapter);
			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
					RecommendType4MultipleItem dataItem = (RecommendType4MultipleItem) adapter1.getItem(position);
					MultiRecommendDetailVo postType4 = dataItem.getDigestVo();
					if (postType4 != null) {
						IntentSelector.recommendTypeOpenActivity((Activity) mContext, postType4, 2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");
					}
				}
			});
			recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView) mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(vo);
			Integer msg = (Integer) SPUtils.get(AppContext.getInstance(), "main_color_type", Integer.valueOf(0));
			if (msg.intValue() == 1) {
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Unlike ViewHolder12Data, this does not change the title text color.
		 */
		public void UpdataDayORNight(ContentDigestVo vo) {
			if (isNight) {

				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			} else {

				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();

			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();

			List<RecommendType4MultipleItem> recommendType4MultipleItems = null;

			if (detailVoList != null && detailVoList.size() > 0) {
				recommendType4MultipleItems = NewsDataUtils.setRecommendType4MultipleItemData(detailVoList);
			}

			if (recommendType4MultipleItems != null && recommendType4MultipleItems.size() > 0) {
				adapter.setNewData(recommendType4MultipleItems);
				adapter.notifyDataSetChanged();
			}
			recommend_title.setText(infoVo.getTitle());
			Integer moreFlag = infoVo.getMoreFlag();
			if (moreFlag != null && moreFlag == 1) {
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openMore(infoVo);
					}
				});
			} else {
				recommend_more.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Holds the state of up to five vote options and the commit button.
	 */
	public class ViewHolder17Data{
		TextView commit;
		ImageView vote_check_1,vote_check_2,vote_check_3,vote_check_4,vote_check_5;
		/**
		 * -1 marks an unselected option, and any value of 0 or more counts as selected.
		 */
		Integer optionId_1,optionId_2,optionId_3,optionId_4,optionId_5;
		Integer mAnswerFlag;
		
		/**
		 * This puts every checkbox back to the unchecked image and every id to -1, so
		 * getSelectType returns false until an id is set again.
		 */
		public void clearSelect(){
			vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_1=-1;
			vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_2=-1;
			vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_3=-1;
			vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_4=-1;
			vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_5=-1;
			commit.setBackgroundResource(R.drawable.vote_type6_button);
		}
		
		/**
		 * The result is false whenever mAnswerFlag is 1, whatever is selected. Otherwise it is
		 * true if any option id is 0 or more. All six Integer fields are unboxed, so none may be
		 * null; clearSelect sets the five option ids.
		 */
		public boolean getSelectType(){
			if(mAnswerFlag==1) return false;
			if(optionId_1>-1) return true;
			if(optionId_2>-1) return true;
			if(optionId_3>-1) return true;
			if(optionId_4>-1) return true;
			if(optionId_5>-1) return true;
			return false;
		}
		
		public void UpdataDayORNight(ContentDigestVo vo) {

		}

    }

}
