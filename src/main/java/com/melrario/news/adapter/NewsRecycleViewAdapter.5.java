package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.melrario.news.activity.NewsRecommendActivity;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.horizontalRefreshLayout.HorizontalRefreshLayout;
import com.melrario.news.widget.horizontalRefreshLayout.MaterialRefreshHeader;
import com.melrario.news.widget.horizontalRefreshLayout.RefreshCallBack;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    private RecyclerView recyclerView;

    public Context mContext;
    public int mDx = 0;
    public int scrollPosition = 0;

    /**
     * True from a drag until the following idle state. It is shared by all recommend rows.
     */
    boolean scrollState = false;

    int itemWidth = 0;
    /**
     * Holds "scrollPosition" and "scrollX", the saved horizontal state that new recommend holders
     * restore.
     */
    Map<String,Integer> map = new HashMap<>();

    public boolean isNight;



    /**
     * Binds a large-image topic row. All views are looked up once per holder, and colours follow
     * the adapter's isNight flag.
     */
    public class ViewHolder7Data {
        View mRootView;
        View largeImageLayout,news_type3_mask;
        TextView mItemTime,mComment,mTitle;
        ImageView mTypeLogo,mImg;
        /**
         * Applies day or night colours immediately, so the row is themed before content is bound.
         */
        public ViewHolder7Data(BaseViewHolder holder,final ContentDigestVo digest) {
            mRootView = holder.itemView;

            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = ((TextView)mRootView.findViewById(R.id.item_abstract));
            mComment = ((TextView)mRootView.findViewById(R.id.item_image_comment));
            mItemTime = ((TextView)mRootView.findViewById(R.id.item_time));
            mTypeLogo = ((ImageView) mRootView.findViewById(R.id.type_logo));
            mImg = ((ImageView) mRootView.findViewById(R.id.item_image));
            UpdataDayORNight(digest);
        }

        public void UpdataDayORNight(final ContentDigestVo digest) {
            // Read state is keyed by the content id as a string. Unknown ids count as unread.
            boolean flag = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if(flag){
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                }else{
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if(flag){
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                }else{
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        public void UpdataContent(final ContentDigestVo digest) {
            if(digest==null){
                return;
            }
            setTitleText(mTitle,digest.getTopicName());
            String imageUrl;

            imageUrl = digest.getBigImgUrl();

            // Show type 2 displays the topic title image in place of the big image. A null show
            // type keeps the big image.
            if(null!=digest.getTopicShowType()){
                if(digest.getTopicShowType()==2){
                    imageUrl=digest.getTopicTitleImg();
                }
            }
            if(isNight){
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            }else{
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            // A null or empty URL leaves only the logo placeholder and skips the size and cache
            // logic.
            if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            } else {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                String oldPath = (String) mImg.getTag(R.id.tag_user);
                String newPath = ImageUrlUtils.getValidImageUrl(imageUrl);
                // Usable row width is the screen width minus 20dp of horizontal margin.
                int screenWidth = DensityUtils.getScreenWidthPx(mContext)-DensityUtils.dp2px(mContext,20);
                int bigImgWidth = screenWidth;
                int smallImgWidth = screenWidth;
                int smallImgHeight = 0;
                Integer largeImgWidth = digest.getBigImgWidth();
                Integer largeImgHeight = digest.getBigImgHeight();
                if (null != largeImgWidth && null != largeImgHeight) {
                    //防止产生除数为零的问题
                    if (largeImgWidth != 0 && largeImgHeight != 0) {
                        smallImgWidth = bigImgWidth;
                        // Scales height to keep the image aspect ratio at full row width. Example:
                        // 1000x600 source at 700px wide gives 600*700/1000 = 420. This is integer
                        // division, and height stays 0 when either dimension is missing or zero.
                        smallImgHeight = largeImgHeight * smallImgWidth
                                / largeImgWidth;
                    }
                }

                if(oldPath!=null){
                    oldPath.equals(newPath);
                }
                // When images are enabled, each loaded URL is recorded with a synchronous commit.
                // This lets the images-off branch still show pictures that were fetched before.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, newPath, smallImgWidth, smallImgHeight, mImg);
                    AppContext.getInstance().imageSmallCookie.edit().putString(newPath,newPath).commit();
                } else {
                    //判断缓存里是否有该图片
                    String flag = AppContext.getInstance().imageSmallCookie.getString(newPath,"");
                    // An empty stored value means the URL was never loaded, so the placeholder
                    // stays.
                    if(!flag.equals("")){
                        GlideUtils.loadImageViewSize(mContext, newPath, smallImgWidth, smallImgHeight, mImg);
                    }else{
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                // The tag keeps the URL last bound to this recycled view.
                mImg.setTag(R.id.tag_user,newPath);
            }
            // A null show date leaves the time view exactly as the previous bind left it.
            if (digest.getShowDate()!=null) {
                String timeString = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if(timeString!=null&&!timeString.isEmpty()){
                    mItemTime.setText(timeString);
                    mItemTime.setVisibility(View.VISIBLE);
                }else{
                    mItemTime.setVisibility(View.GONE);
                }
            }

            //type
            if(null!=digest.getTopicFlag()){
                int currentType = digest.getTopicFlag();
            }
            //logo
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mTitle.getLayoutParams();

            String title_iv_path = digest.getTagImg();
            //如果是夜间模式
            if(isNight && title_iv_path!=null){
                // The night variant swaps every ".png" occurrence in the path for "_night.png".
                // Paths without ".png" are used unchanged.
                title_iv_path = title_iv_path.replace(".png","_night.png");
            }
            if (title_iv_path == null || TextUtils.isEmpty(title_iv_path)) {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                mComment.setVisibility(View.GONE);
            } else {
                mTypeLogo.setVisibility(View.VISIBLE);
                mComment.setVisibility(View.GONE);
                String oldUrl_imageview = (String) mTypeLogo.getTag(R.id.tag_user);
                String newUrl_imageview = title_iv_path;
                if(oldUrl_imageview!=null){
                    oldUrl_imageview.equals(newUrl_imageview);
                }
                GlideUtils.loadImageViewCache(mContext,title_iv_path,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user,newUrl_imageview);
                mTitle.requestLayout();
            }
        }
    }


    /**
     * Binds a recommend row that holds its own horizontal RecyclerView. Pulling past the right end
     * opens the full recommend list.
     */
    public class ViewHolder6Data {
        FrameLayout mRootView;
        HorizontalRefreshLayout mPull_Group;
        RecyclerView recommendRecycleView;
        RecommendNewsListAdapter adapter;
        LinearLayoutManager linearLayoutManager;
        LinearLayout top_line;
        LinearLayout bottom_line;
        View mMoved_View;

        LinearLayout recommend_layout;
        View line_top,line_bottom,line_bottom_line1,line_bottom_line2,
                line_top_line1,line_top_line2;
        TextView recommend_title;
        ImageView recommend_verticalbar;

        public ViewHolder6Data(BaseViewHolder holder, final RecommendNewsVo digest) {
            // With a null digest, every view field stays null.
            if(digest==null){
                return;
            }
            //设置水平
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRootView = (FrameLayout) holder.itemView;
            mPull_Group = (HorizontalRefreshLayout) mRootView.findViewById(R.id.pull_group);
            // The header shows the recommend title. Both uses of 1 here are passed unchanged to
            // HorizontalRefreshLayout.
            mPull_Group.setRefreshHeader(new MaterialRefreshHeader(1,digest.getTitle()),1);

            mPull_Group.setRefreshCallback(new RefreshCallBack() {
                @Override
                public void onRightRefreshing() {
                    Intent intent = new Intent(mContext, NewsRecommendActivity.class);
                    intent.putExtra("channelid", digest.getChannelId());
                    intent.putExtra("recommend_title",digest.getTitle());
                    mContext.startActivity(intent);
                    // Ends the refresh right after launching so the header returns to rest when
                    // the user comes back.
                    mPull_Group.onRefreshComplete();
                }

                @Override
                public void onLeftRefreshing() {
                }
            });

            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendNewsListAdapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            // Asks the parent not to intercept touches so horizontal swipes reach this list.
            recommendRecycleView.getParent().requestDisallowInterceptTouchEvent(true);
            setRecommendRecycleView(recommendRecycleView);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendNewsListMultipleItem item = (RecommendNewsListMultipleItem) adapter.getItem(position);
                    RecommendNewsDetailVo infoDigest = item.getDigestVo();
                    if (infoDigest != null) {
                        // mContext must be an Activity here, or the cast throws.
                        IntentSelector.recommendOpenActivity((Activity) mContext, infoDigest, 2);
                        MobclickAgent.onEvent(mContext, "news_recommend_column");
                    }
                }
            });
            recommendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState== RecyclerView.SCROLL_STATE_DRAGGING){
                        scrollState = true;
                    }
                    // Saves only when a drag began this gesture, so idle states from programmatic
                    // scrolls don't overwrite the saved offset. A fling after the drag is stored
                    // once it settles.
                    if(newState== RecyclerView.SCROLL_STATE_IDLE && scrollState){
                        map.clear();
                        map.put("scrollPosition",scrollPosition);
                        map.put("scrollX",mDx);
                        scrollState = false;
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if(linearLayoutManager!=null){
                        int mPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstVisibleItem = linearLayoutManager.findViewByPosition(mPosition);
                        if(firstVisibleItem!=null){
                            itemWidth = firstVisibleItem.getWidth();
                            int mItemRight =firstVisibleItem.getRight();
                            // Horizontal scroll offset of the list in px: items before the first
                            // visible one, plus the 10dp leading gap, plus the part of the first
                            // item already scrolled off. Example, taking 10dp as 30px: position 3,
                            // width 300, right edge 150 gives 3*300 + 30 - 150 + 300 = 1080.
                            mDx = mPosition*itemWidth+DensityUtils.dp2px(mContext,10)-mItemRight + itemWidth;
                        }
                        L.d("dx:",""+mDx);

                    }

                }
            });
            Integer scrollPositionTemp = map.get("scrollPosition");
            Integer scrollXTemp = map.get("scrollX");
            if(scrollPositionTemp!=null&&scrollXTemp!=null){
                // Restores the last saved horizontal offset. The offset is negated because
                // scrollToPositionWithOffset takes it relative to the start edge. The map belongs
                // to the outer adapter, so every recommend row shares one saved offset.
                linearLayoutManager.scrollToPositionWithOffset(scrollPositionTemp,-scrollXTemp);
            }


            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);

            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext,Typeface.BOLD));
            recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

            UpdataDayORNight(digest);
            // Main colour type 1 forces the night vertical bar even in day mode. This must run
            // after UpdataDayORNight, which sets the bar too.
            int main_color_type = (int) SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
            //主色调
            if(main_color_type==1){
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
            }
        }

        public void UpdataDayORNight(RecommendNewsVo digest) {
            if(isNight){
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
                recommend_title.setTextColor(
                        mContext.getResources().getColor(R.color.color_title_night));

                line_top.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);

            }else{
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
                recommend_title.setTextColor(
                        mContext.getResources().getColor(R.color.color_title));

                line_top.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
            }
        }

        public void UpdataContent(RecommendNewsVo digest,BaseViewHolder holder) {
            if(digest==null){
                return;
            }
            // Data index is treated as layout position minus one, so the row above is mData[pos-2]
            // and the row below is mData[pos]. Layout position 1 is the first data row and never
            // shows a top line.
            if(holder.getLayoutPosition()==1){
                top_line.setVisibility(View.GONE);
                bottom_line.setVisibility(View.VISIBLE);
            }else{
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if(holder.getLayoutPosition()>1){
                    int lastPostion = holder.getLayoutPosition()-1;
                    if(lastPostion>0){
                        NewsMultipleItem temp = mData.get(lastPostion-1);
                        // A type 0 neighbour hides the separator on that side. Example: at layout
                        // position 4, the row above is mData[2] and the row below is mData[4],
                        // which is checked only when 5 <= mData.size().
                        if(temp.getItemType()==0){
                            top_line.setVisibility(View.GONE);
                        }
                    }
                    int nextPostion = holder.getLayoutPosition()+1;
                    int lastNumber = mData.size();
                    if(nextPostion<=lastNumber){
                        NewsMultipleItem temp = mData.get(nextPostion-1);
                        if(temp.getItemType()==0){
                            bottom_line.setVisibility(View.GONE);
                        }
                    }
                }
            }

            setRecommendViewPos(holder.getLayoutPosition());

            List<RecommendNewsDetailVo> mList = digest.getRecommendNewsDetailList();
            // A null or empty list keeps the previous title and items on a recycled holder.
            if (mList!=null && mList.size()>0) {
                recommend_title.setText(digest.getTitle());
                List<RecommendNewsListMultipleItem> mData = NewsDataUtils.setRecommendNewsListMultipleItemData(mList);
                adapter.setNewData(mData);
                adapter.notifyDataSetChanged();
            }
        }

    }



}
