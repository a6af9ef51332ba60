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
 * Multi-type news list adapter. The inner holder classes bind individual item layouts and share
 * the outer mContext and isNight.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {

	public boolean isNight; //true 为黑夜模式, false 为白天模式
	public Context mContext;
	private RecyclerView recyclerView;


	/**
	 * Binds a recommend block of up to three headline rows, with an optional banner image and a
	 * "more" entry.
	 */
	public class ViewHolder16Data{
		LinearLayout mRootView;
		RelativeLayout content_layout;
		RelativeLayout img_layout;
		LinearLayout list_layout;
		ImageView topic_bg_img;
		LinearLayout news_layout_1;
		LinearLayout news_layout_2;
		LinearLayout news_layout_3;
		LinearLayout more_layout;
		RelativeLayout text_title;
		ImageView topic_icon;
		TextView recommend_title;
		TextView news_title_1;
		TextView news_title_2;
		TextView news_title_3;
		View height_view;
		ImageView more_text;
		TextView more_text2;

		/**
		 * The item's root view must be a LinearLayout, or the cast throws.
		 */
		public ViewHolder16Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){

			mRootView = (LinearLayout)viewHolder.itemView;
			news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
			news_layout_2 = (LinearLayout)mRootView.findViewById(R.id.news_layout_2);
			news_layout_3 = (LinearLayout)mRootView.findViewById(R.id.news_layout_3);
			more_layout = (LinearLayout)mRootView.findViewById(R.id.more_layout);
			list_layout = (LinearLayout)mRootView.findViewById(R.id.list_layout);
			content_layout = (RelativeLayout)mRootView.findViewById(R.id.content_layout); //新闻
			text_title = (RelativeLayout)mRootView.findViewById(R.id.text_title); //新闻标题布局
			img_layout = (RelativeLayout)mRootView.findViewById(R.id.img_layout); //新闻图片列表
			topic_bg_img = (ImageView) mRootView.findViewById(R.id.topic_bg_img); //新闻图片背景
			topic_icon = (ImageView) mRootView.findViewById(R.id.topic_icon); //专题图标
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title); //专题标题
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1); //标题
			news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2); //标题
			news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3); //标题
			news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
			more_text = (ImageView) mRootView.findViewById(R.id.more_text); //更多
			more_text2 = (TextView) mRootView.findViewById(R.id.more_text2); //更多
			height_view = (View) mRootView.findViewById(R.id.height_view); //占位高度
			UpdataDayORNight(contentItemData);
		}

		/**
		 * This layout makes no day or night changes.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo) {
		}

		public void UpdataContent(final ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表

			// Only the first recommend block is rendered. The list must be non-null and hold at
			// least one entry, or get(0) throws before any view is touched.
			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();
			String containerIcon = multiRecommendInfoVo.getTopicBanner();//专题背景
			// A null or empty banner hides both the image area and the spacer view. A non-empty
			// one shows both and loads the image.
			if(containerIcon!=null && !containerIcon.isEmpty()) {
				img_layout.setVisibility(View.VISIBLE);
				height_view.setVisibility(View.VISIBLE);
				GlideUtils.loadImageRoundViewLoding(mContext, containerIcon, topic_bg_img, R.drawable.bg_moment_large_logo, R.drawable.bg_moment_large_logo);
			}else {
				img_layout.setVisibility(View.GONE);
				height_view.setVisibility(View.GONE);
			}

			// With a null or empty title, the whole title bar is hidden, including the icon.
			if(multiRecommendInfoVo.getTitle() != null && multiRecommendInfoVo.getTitle().length()>0){
				if(containerIcon!=null && !containerIcon.isEmpty()) {
					recommend_title.setText(multiRecommendInfoVo.getTitle());
					topic_icon.setVisibility(View.GONE);
				}else {
					// Leading spaces are added only in this branch, where topic_icon is made
					// visible. With a banner, the title is set plain and the icon is hidden.
					recommend_title.setText(""+"         " +multiRecommendInfoVo.getTitle());
					topic_icon.setVisibility(View.VISIBLE);
				}
				recommend_title.setVisibility(View.VISIBLE);
				text_title.setVisibility(View.VISIBLE);

			}else{
				recommend_title.setVisibility(View.GONE);
				topic_icon.setVisibility(View.GONE);
				text_title.setVisibility(View.GONE); //标题，图片
			}
			//设置多条推荐新闻
			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0){
				final MultiRecommendDetailVo digestVo_1 = multiRecommendDetailVoList.get(0);
				news_title_1.setText(digestVo_1.getTitle());
				news_layout_1.setVisibility(View.VISIBLE);
				// Listeners are replaced on every bind, so a reused row opens the detail captured
				// in this call.
				news_layout_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_1!=null){
							// The cast requires the adapter's mContext to be an Activity.
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_1,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});


			}else{
				news_layout_1.setVisibility(View.GONE);
			}

			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>1){
				final MultiRecommendDetailVo digestVo_2 = multiRecommendDetailVoList.get(1);
				news_title_2.setText(digestVo_2.getTitle());
				news_layout_2.setVisibility(View.VISIBLE);
				news_layout_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_2!=null){
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_2,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});

			}else{
				news_layout_2.setVisibility(View.GONE);
			}

			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>2){
				final MultiRecommendDetailVo digestVo_3 = multiRecommendDetailVoList.get(2);
				news_title_3.setText(digestVo_3.getTitle());
				news_layout_3.setVisibility(View.VISIBLE);
				news_layout_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_3!=null){
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_3,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			}else{
				news_layout_3.setVisibility(View.GONE);
			}

			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			// Only a moreFlag of exactly 1 shows "more". A banner shows the more_text icon;
			// without a banner, more_layout is shown instead.
			if(moreFlag!=null && moreFlag==1){
				if(containerIcon!=null && !containerIcon.isEmpty()) {
					more_text.setVisibility(View.VISIBLE);
					more_layout.setVisibility(View.GONE);
				}else {
					more_text.setVisibility(View.GONE);
					more_layout.setVisibility(View.VISIBLE);
				}
				// Both listeners are set whatever is visible, so either control opens the same
				// block.
				more_text.setOnClickListener(view -> { //更多
					openMore(multiRecommendInfoVo);
				});
				more_text2.setOnClickListener(view -> {
					openMore(multiRecommendInfoVo);
				});
			}else{
				more_text.setVisibility(View.GONE);
				more_layout.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Binds a recommend block shown as a horizontal list inside a FrameLayout root.
	 */
	public class ViewHolder12Data{
		/**
		 * This field initializer reads the outer mContext, so mContext must be assigned before any
		 * holder is built.
		 */
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		FrameLayout mRootView;
		RecyclerView recommendRecycleView;
		RecommendType4Adapter adapter;
		LinearLayout recommend_layout;
		TextView recommend_title; //标题
		TextView recommend_more; //"更多"
		ImageView recommend_verticalbar;
		/**
		 * Views are looked up once here; UpdataContent only changes their content on each bind.
		 */
		public ViewHolder12Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRootView = (FrameLayout) viewHolder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);

			adapter = new RecommendType4Adapter(mContext,4);
			recommendRecycleView.setAdapter(adapter);

			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					// position comes from the inner adapter, so the item is read from that adapter
					// and not from the outer list.
					RecommendType4MultipleItem item = (RecommendType4MultipleItem)adapter.getItem(position);
					MultiRecommendDetailVo digestVo = item.getDigestVo();
					if(digestVo!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo,2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");
					}
				}
			});

			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(contentItemData);
			//主题色类型为 1 时使用夜间竖条
			if(((Integer)SPUtils.get(AppContext.getInstance(),"main_color_type",0))==1){
					recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Night mode also switches the title color. ViewHolder11Data leaves it unchanged.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
			if(isNight){
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}else{
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		public void UpdataContent(ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表
			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			//设置多条推荐新闻
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();

			List<RecommendType4MultipleItem> list = null;
			if((multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0)){
				list = NewsDataUtils.setRecommendType4MultipleItemData(multiRecommendDetailVoList);
			}
			// A null or empty detail list skips setNewData, so a recycled holder keeps showing the
			// items from its previous bind.
			if(list != null && list.size()>0 ){
				adapter.setNewData(list);
				adapter.notifyDataSetChanged();
			}

			// The title is set even when null, which leaves the view with no text.
			recommend_title.setText(multiRecommendInfoVo.getTitle());
			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			// Only a moreFlag of exactly 1 shows "more"; null or any other value hides it.
			if(moreFlag!=null && moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMore(multiRecommendInfoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Same structure as ViewHolder12Data, with 3 passed to RecommendType4Adapter instead of 4.
	 */
	public class ViewHolder11Data{
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		FrameLayout mRootView;
		RecyclerView recommendRecycleView;
		RecommendType4Adapter adapter;
		LinearLayout recommend_layout;
		TextView recommend_title; //标题
		TextView recommend_more; //"更多"
		ImageView recommend_verticalbar;
		View mMoved_View;

		public ViewHolder11Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRootView = (FrameLayout) viewHolder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);

			adapter = new RecommendType4Adapter(mContext,3);
			recommendRecycleView.setAdapter(adapter);

			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					RecommendType4MultipleItem item = (RecommendType4MultipleItem)adapter.getItem(position);
					MultiRecommendDetailVo digestVo = item.getDigestVo();
					if(digestVo!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo,2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");

					}
				}
			});

			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(contentItemData);
			//主题色类型为 1 时使用夜间竖条
			if(((Integer)SPUtils.get(AppContext.getInstance(),"main_color_type",0))==1){
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Only the background and the vertical bar follow the mode here; the title color stays as
		 * laid out.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
			if(isNight){
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}else{
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		public void UpdataContent(ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表
			// Only the first recommend block is rendered. The list must be non-null and non-empty.
			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			//设置多条推荐新闻
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();

			List<RecommendType4MultipleItem> list = null;
			if((multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0)){
				list = NewsDataUtils.setRecommendType4MultipleItemData(multiRecommendDetailVoList);
			}
			// A null or empty detail list skips setNewData, so a recycled holder keeps showing the
			// items from its previous bind.
			if(list != null && list.size()>0 ){
				adapter.setNewData(list);
				adapter.notifyDataSetChanged();
			}

			recommend_title.setText(multiRecommendInfoVo.getTitle());
			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			if(moreFlag!=null && moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMore(multiRecommendInfoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Vote item state. Each optionId holds the selected option, or -1 when that box is cleared.
	 */
	public class ViewHolder17Data{
		ImageView vote_check_1;
		ImageView vote_check_2;
		ImageView vote_check_3;
		ImageView vote_check_4;
		ImageView vote_check_5;
		TextView commit;
		Integer optionId_1;
		Integer optionId_2;
		Integer optionId_3;
		Integer optionId_4;
		Integer optionId_5;
		Integer mAnswerFlag;
		/**
		 * -1 marks an option as unselected, which matches the "> -1" tests in getSelectType. The
		 * commit button returns to its default background.
		 */
		public void clearSelect(){
			vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_1 = -1;
			vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_2 = -1;
			vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_3 = -1;
			vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_4 = -1;
			vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_5 = -1;
			commit.setBackgroundResource(R.drawable.vote_type6_button);
		}

		/**
		 * 判断当前是否可以提交投票
		 * @return  false 已投票(mAnswerFlag 为 1)或没有选中任何选项
		 * 			true  至少选中了一个选项
		 */
		public boolean getSelectType(){
			// Unboxing needs mAnswerFlag and every optionId to be non-null. clearSelect() or
			// explicit assignment must run before this is called.
			if (mAnswerFlag == 1) {
				//已投票不再执行
				return false;
			}
			if(optionId_1>-1){
				return  true;
			}
			if(optionId_2>-1){
				return  true;
			}
			if(optionId_3>-1){
				return  true;
			}
			if(optionId_4>-1){
				return  true;
			}
			if(optionId_5>-1){
				return  true;
			}
			return false;
		}


		/**
		 * This item makes no day or night changes.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
		}

	}

}
