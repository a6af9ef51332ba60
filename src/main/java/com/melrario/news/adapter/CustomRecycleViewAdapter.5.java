package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.Interface.SubColumnClickListener;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.widget.SubColumnOnlyTextLayout;
import com.melrario.news.widget.SubColumnWithIconLayout;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {
    public Context mContext;
    private RecyclerView recyclerView;
    private String mSubColumnOnlyTextLayoutId;
    public boolean isNight;
    private SubColumnClickListener mSubColumnClickListener;
    public int mDx = 0;
    public int scrollPosition = 0;
    boolean scrollState = false;
    int itemWidth = 0;
    // Remembers the horizontal scroll state of the recommend list between bindings
    Map<String, Integer> map = new HashMap<>();
    /**
     * Selects which sub-column layout ViewHolder6Data fills.
     */
    Constant.ChannelDisplayType displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1;


    public class ViewHolder7Data {
        FrameLayout mRootView;
        RecyclerView recommendRecycleView;
        RecommendNewsListAdapter adapter;
        LinearLayoutManager linearLayoutManager;

        View line_bottom_line1;
        View line_bottom_line2;
        View line_top_line1;
        View line_top_line2;


        LinearLayout recommend_layout,top_line,bottom_line;
        TextView recommend_title;
        ImageView recommend_verticalbar;
        View line_bottom,line_top;

        public ViewHolder7Data(BaseViewHolder holder,RecommendNewsVo recommendNewsVo){
            // With no data, no view is looked up and every field stays null. The update methods
            // must not be called on such an instance.
            if (recommendNewsVo == null){
                return;
            }

            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRootView = (FrameLayout) holder.itemView;
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new  RecommendNewsListAdapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendNewsListMultipleItem recommendNewsListMultipleItem = (RecommendNewsListMultipleItem) adapter.getItem(position);
                    RecommendNewsDetailVo digestVo = recommendNewsListMultipleItem.getDigestVo();
                    if (digestVo != null) {
                        // mContext must be an Activity here or the cast fails.
                        IntentSelector.recommendOpenActivity((Activity) mContext, digestVo,2);
                        MobclickAgent.onEvent(mContext, "news_recommend_column");
                    }
                }
            });
            recommendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        scrollState = true;
                    }
                   // State is saved only when a user drag has ended, including any fling after it.
                   // Programmatic scrolls, such as the restore below, never overwrite the stored
                   // values.
                   if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState) {
                        // The map is cleared first so it only ever holds the pair from the latest
                        // drag.
                        map.clear();
                        map.put("scrollPosition",scrollPosition);
                        map.put("scrollX",mDx);
                        scrollState = false;
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (linearLayoutManager != null){
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View childAt = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                        if(childAt != null){
                            // One item step counts 10 dp beyond the child's own width. At 2x
                            // density, a 100 px child gives itemWidth 120.
                            itemWidth = childAt.getWidth() + DensityUtils.dp2px(mContext, 10);
                            int right = childAt.getRight();
                            // Offset scrolled past the list start, assuming every item has the
                            // same width. For example, with first visible position 2, itemWidth
                            // 120 px and right edge 50 px, dx = 2*120 - 50 + 120 = 310.
                            dx = firstVisibleItemPosition * itemWidth - right + itemWidth;
                            mDx = dx;
                            L.d("dx:", "" + dx);
                        }
                    }
                }
            });

            // The map belongs to the outer adapter, so every recommend row restores the same saved
            // state. Nothing is restored until both keys have been written once.
            Integer scrollPosition1 = map.get("scrollPosition");
            Integer scrollX1 = map.get("scrollX");
            if (scrollPosition1 != null && scrollX1 != null) {
                // A negative offset moves the list start left by the saved distance. With position
                // 0 and scrollX 310, the row reopens 310 px scrolled.
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition1, -scrollX1);
            }
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            line_top =  mRootView.findViewById(R.id.line_top);
            line_bottom =  mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 =  mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 =  mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 =  mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 =  mRootView.findViewById(R.id.line_top_line2);

            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);


            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

            // This needs the view lookups above, so it runs last.
            UpdataDayORNight(recommendNewsVo);
        }
        public void UpdataDayORNight(RecommendNewsVo recommendNewsVo){
            if (isNight) {
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);

            }else {
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
            }
        }


        public void UpdataContent(RecommendNewsVo recommendNewsVo,BaseViewHolder holder){
            // Data index is layout position minus 1. Position 1 is therefore the first data item
            // and has no neighbour above it.
            if (holder.getLayoutPosition() == 1){
                    top_line.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
            }else {
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if (holder.getLayoutPosition() > 1 ){
                    int itemTypeSmall = holder.getLayoutPosition()-1;
                    // mData index is layout position minus 2, which is the previous item. For
                    // example, layout position 3 checks mData[1], the item before this row's
                    // mData[2].
                    CustomNewsMultipleItem customNewsMultipleItem = mData.get(itemTypeSmall-1);
                    if (customNewsMultipleItem.getItemType() == 0){
                        top_line.setVisibility(View.GONE);
                    }
                    if (customNewsMultipleItem.getItemType() == 5){
                        top_line.setVisibility(View.GONE);
                    }
                    // The next item sits at mData index equal to the layout position. With 5
                    // items, position 5 gives 6 > 5 and there is no next item, so the bottom line
                    // stays visible.
                    int itemTypeBig = holder.getLayoutPosition()+1;
                    if (itemTypeBig <= mData.size()){
                        CustomNewsMultipleItem customNewsMultipleItem_big = mData.get(itemTypeBig-1);
                        if (customNewsMultipleItem_big.getItemType() == 0){
                            bottom_line.setVisibility(View.GONE);
                        }
                    }
                }
            }



            //recommend
            List<RecommendNewsDetailVo> recommendNewsDetailList = recommendNewsVo.getRecommendNewsDetailList();
            // For a null or empty list, the title and the items from an earlier bind are left as
            // they were.
            if (recommendNewsDetailList != null && recommendNewsDetailList.size() > 0) {
                recommend_title.setText(recommendNewsVo.getTitle());
                List<RecommendNewsListMultipleItem> list = NewsDataUtils.setRecommendNewsListMultipleItemData(recommendNewsDetailList);
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        }

    }
    //两个栏目论模式.
    public class ViewHolder6Data{
        private SubColumnWithIconLayout subColumnWithIconLayout;
        private SubColumnOnlyTextLayout subColumnOnlyTextLayout;
        private ImageView subcolumn_with_icon_seperator_line;
        private ImageView subcolumn_only_text_seperator_line;

        public ViewHolder6Data(BaseViewHolder holder,List<ChannelInfoVo> channelVoList){
            View view = holder.itemView;
            // For any display type other than these two, no view is looked up and no columns are
            // added.
            switch (displayType){
                case CHANNEL_DISPLAY_TYPE1:
                    subColumnWithIconLayout = (SubColumnWithIconLayout) view.findViewById(R.id.subColumnWithIcon);
                    subcolumn_with_icon_seperator_line = (ImageView) view.findViewById(R.id.subcolumn_with_icon_seperator_line);
                    // Columns are added when the holder data is built. UpdataContent below does
                    // nothing for either type.
                    subColumnWithIconLayout.addColumns(channelVoList, mSubColumnClickListener);
                    view.requestLayout();
                    break;
                case CHANNEL_DISPLAY_TYPE2:
                    subColumnOnlyTextLayout = (SubColumnOnlyTextLayout) view.findViewById(R.id.subColumnOnlyText);
                    subcolumn_only_text_seperator_line = (ImageView) view.findViewById(R.id.subcolumn_only_text_seperator_line);
                    subColumnOnlyTextLayout.addColumns(mSubColumnOnlyTextLayoutId, channelVoList, mSubColumnClickListener);
                    view.requestLayout();
                    break;

            }
        }
        public void UpdataContent(List<ChannelInfoVo> channelVoList,BaseViewHolder holder){
            switch (displayType){
                case CHANNEL_DISPLAY_TYPE1:
                    break;
                case CHANNEL_DISPLAY_TYPE2:
                    break;
            }
        }
    }

}
