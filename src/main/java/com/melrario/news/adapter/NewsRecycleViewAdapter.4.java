package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;
import cn.melrario.redcloud.common.model.app.TopicAppExtVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
 * Multi-type feed adapter. The ViewHolderNData classes below bind the recommendation and topic
 * rows.
 */
public class NewsRecycleViewAdapter extends
        BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    /**
     * Selection state for the horizontal tab strip lives on the outer adapter, so every
     * ViewHolder10Data shares one selected card and one position, and both survive rebinding.
     * lastItem is the same field that the holder code reaches both unqualified and through
     * getOuterAdapter().
     */
    RelativeLayout lastItem;
    private RecyclerView recyclerView;
    int lastPosition = 0;
    public Context mContext;

    /**
     * Row with a horizontal strip of recommendation tabs. Below the strip are three headline slots
     * for the selected tab.
     */
    public class ViewHolder10Data {
        LinearLayoutManager linearLayoutManager;
        RecommendType2Adapter adapter;
        RecyclerView recommendRecycleView;
        LinearLayout mRootView;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1;
        LinearLayout news_layout_2;
        LinearLayout news_layout_3;
        TextView news_title_1;
        TextView news_title_2;
        TextView news_title_3;
        public ViewHolder10Data(BaseViewHolder holder, ContentDigestVo vo) {
            mRootView = (LinearLayout) holder.itemView;
            // Each holder gets its own layout manager, because a LayoutManager can be attached to
            // only one RecyclerView.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendType2Adapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            // This no-op listener is replaced on every UpdataContent call.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);
            news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
            UpdataDayORNight(vo);
        }

        /**
         * Binds one recommendation row. A null vo leaves the row as it was.
         */
        public void UpdataContent(ContentDigestVo vo, final BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            List<RecommendType2MultipleItem>           newsMultipleItems = null;
            List<MultiRecommendInfoVo> multiRecommendInfoVoList = vo.getMultiRecommendInfoVoList();
            if(multiRecommendInfoVoList != null && multiRecommendInfoVoList.size() > 0){
                newsMultipleItems = NewsDataUtils.setRecommendType2MultipleItemData(multiRecommendInfoVoList);
            }
            // A null or empty recommendation list keeps whatever the inner adapter already holds.
            if(newsMultipleItems != null && newsMultipleItems.size() > 0) {
                adapter.setNewData(newsMultipleItems);//频道栏目
                adapter.notifyDataSetChanged();
            }
            // The list is captured as it stands at bind time. If it is null, taps still move the
            // highlight but open nothing and change no headlines.
            final List<RecommendType2MultipleItem> finalNewsMultipleItems = newsMultipleItems;
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final RelativeLayout titleCard = (RelativeLayout) view;
                    // The old card is cleared before the new one is highlighted. When both are the
                    // same card, this order leaves it highlighted.
                    setShowType(getOuterAdapter().lastItem,0);
                    setShowType(titleCard,1);
                    // A tap on the tab that is already selected opens its "more" target. A tap on
                    // any other tab only moves the selection and swaps the three headlines, so it
                    // takes two taps to open a new tab.
                    if(lastPosition == position){//执行点击
                        if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > position ){
                            openMore(finalNewsMultipleItems.get(position).getDigestVo());
                        }
                    }
                    lastItem = titleCard;
                    lastPosition = position;
                    if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > position){
                        // Swaps the headlines to the tapped tab's details on every tap, whether or
                        // not it was already selected.
                        List<MultiRecommendDetailVo> multiRecommendDetailVoList = finalNewsMultipleItems.get(position).getDigestVo().getMultiRecommendDetailVoList();
                        setNewsContent(multiRecommendDetailVoList);
                    }
                }
            });
            // Only positions 3 and above trigger a scroll. Lower positions are left where the
            // strip already is.
            if(lastPosition >= 3){
                recommendRecycleView.scrollToPosition(lastPosition);
            }
            // findViewByPosition returns null until the strip has laid out its children, so the
            // highlight and headlines are restored after layout. The listener removes itself, so
            // it runs once per UpdataContent call. A position that is still off screen yields
            // null, and setShowType then does nothing.
            recommendRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lastItem = (RelativeLayout) recommendRecycleView.getLayoutManager().findViewByPosition(lastPosition);
                    setShowType(getOuterAdapter().lastItem,1);
                    // Restores the headlines for the remembered position once the strip is laid
                    // out, if that position still exists in the captured list.
                    if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > getOuterAdapter().lastPosition){
                        setNewsContent(finalNewsMultipleItems.get(getOuterAdapter().lastPosition).getDigestVo().getMultiRecommendDetailVoList());
                    }
                    recommendRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        /**
         * Gives the holder's listeners explicit access to the shared selection fields on the
         * enclosing adapter.
         */
        final NewsRecycleViewAdapter getOuterAdapter() {
            return NewsRecycleViewAdapter.this;
        }

        /**
         * Called once from the constructor with the initial vo.
         */
        public void  UpdataDayORNight(ContentDigestVo vo){
        }

        /**
         * Fills up to three headline slots in order and hides the rest. For example, two details
         * show slots 1 and 2 and hide slot 3. A null or empty list hides all three.
         */
        public void  setNewsContent(List<MultiRecommendDetailVo> multiRecommendDetailVoList){
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVoList.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news1 != null) {
                            // mContext must be an Activity, or this cast throws when the row is
                            // tapped.
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVoList.get(1);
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
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVoList.get(2);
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
        }

        /**
         * A flag of 1 draws the card as selected, and any other value draws it as normal. A null
         * card is ignored.
         */
        public void setShowType(RelativeLayout titleCard ,Integer flag) {
            if(titleCard != null){
                TextView text_top = (TextView) titleCard.findViewById(R.id.text_top);
                TextView text_bottom = (TextView) titleCard.findViewById(R.id.text_bottom);
                ImageView img_normal = (ImageView) titleCard.findViewById(R.id.img_normal);
                ImageView img_pressed = (ImageView) titleCard.findViewById(R.id.img_pressed);
                ImageView img_bg = (ImageView) titleCard.findViewById(R.id.img_bg);
                if(flag == 1){
                    text_top.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    img_normal.setVisibility(View.INVISIBLE);
                    img_pressed.setVisibility(View.VISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_foucs);
                }else{
                    text_top.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    img_normal.setVisibility(View.VISIBLE);
                    img_pressed.setVisibility(View.INVISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_normal);
                }
            }
        }
    }

    /**
     * Row with one titled recommendation block of up to three headlines and an optional "more"
     * link.
     */
    public class ViewHolder9Data {
        LinearLayout recommend_layout;
        LinearLayout news_layout_1;
        LinearLayout news_layout_2;
        LinearLayout news_layout_3;
        LinearLayout mRootView;
        LinearLayout text_title;
        ImageView img_title;
        TextView recommend_title;
        TextView news_title_1;
        TextView news_title_2;
        TextView news_title_3;
        TextView more_text;
        public ViewHolder9Data(BaseViewHolder holder, ContentDigestVo vo) {
            mRootView = (LinearLayout) holder.itemView;
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            text_title = (LinearLayout) mRootView.findViewById(R.id.text_title);
            img_title = (ImageView) mRootView.findViewById(R.id.img_title);
            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);
            news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));

            more_text = (TextView) mRootView.findViewById(R.id.more_text);
            UpdataDayORNight(vo);
        }

        /**
         * Binds one recommendation block. A null vo leaves every view unchanged.
         */
        public void UpdataContent(ContentDigestVo vo,BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            // Requires at least one MultiRecommendInfoVo. Only the first is shown, and a null or
            // empty list throws here.
            final MultiRecommendInfoVo infoVo = vo.getMultiRecommendInfoVoList().get(0);
            final List<MultiRecommendDetailVo> multiRecommendDetailVoList = infoVo.getMultiRecommendDetailVoList();
            Integer titleImageFlag = infoVo.getTitleImageFlag();
            // A titleImageFlag of 1 shows the image title. Null or any other value shows the text
            // title.
            if (titleImageFlag != null && titleImageFlag == 1) {//图片标题
                img_title.setVisibility(View.VISIBLE);
                text_title.setVisibility(View.GONE);
                String titleImage = infoVo.getTitleImage();
                GlideUtils.loadImageViewLoding(mContext, titleImage,img_title,
                        R.drawable.icon_hotrecommend_default, R.drawable.icon_hotrecommend_default);
            } else {
                img_title.setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
            }

            // The text title is set even when the image title hides it, so switching the flag
            // later shows the right text.
            recommend_title.setText(vo.getMultiRecommendInfoVoList().get(0).getTitle());

            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVoList.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");

                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVoList.get(1);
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
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVoList.get(2);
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
            // The "more" link appears only when moreFlag is 1 and opens this same first info
            // entry.
            if (moreFlag != null && moreFlag == 1) {
                more_text.setVisibility(View.VISIBLE);
                more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMore(infoVo);
                    }
                });
            } else {
                more_text.setVisibility(View.GONE);
            }
        }

        /**
         * Called once from the constructor with the initial vo.
         */
        public void UpdataDayORNight(ContentDigestVo vo) {
        }
    }

    /**
     * Topic card holding a vertical list of contents, a top image with a background color, and a
     * link to the topic detail.
     */
    public class ViewHolder8Data {
        CardView cardView;
        TextView more_view;
        LinearLayout more_view_layout;
        RelativeLayout back_img;
        ImageView TopImage;
        LinearLayout mRootView;
        RecyclerView recycleView;
        NewsRecycleViewItemAdapter adapter;
        /**
         * This initializer reads mContext when the holder is created, so the outer mContext must
         * already be set by then.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        public ViewHolder8Data(BaseViewHolder holder, final ContentDigestVo digest) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mRootView = (LinearLayout) holder.itemView;
            recycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recycleView.setLayoutManager(linearLayoutManager);
            adapter = new NewsRecycleViewItemAdapter(mContext);
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsMultipleItem item = (NewsMultipleItem) adapter.getItem(position);
                    ContentDigestVo contentDigestVo = item.getDigestVo();
                    if(contentDigestVo != null){
                        // The read flag is stored under the content id as a string, e.g. id 1024
                        // becomes key "1024". It is committed before the list is refreshed and the
                        // article opened.
                        AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()),true).commit();
                        adapter.notifyDataSetChanged();
                        IntentSelector.openActivity((Activity) mContext, contentDigestVo,2);
                    }
                }
            });
            // A tap on a child view does exactly what a tap on the whole row does.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsMultipleItem item = (NewsMultipleItem) adapter.getItem(position);
                    ContentDigestVo contentDigestVo = item.getDigestVo();
                    if(contentDigestVo != null){
                        AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()),true).commit();
                        adapter.notifyDataSetChanged();
                        IntentSelector.openActivity((Activity) mContext, contentDigestVo,2);
                    }
                }
            });
            TopImage = (ImageView) mRootView.findViewById(R.id.img_top);
            back_img = (RelativeLayout) mRootView.findViewById(R.id.back_img);
            cardView = (CardView) mRootView.findViewById(R.id.cardView);
            more_view = (TextView) mRootView.findViewById(R.id.more_view);
            more_view_layout = (LinearLayout) mRootView.findViewById(R.id.more_view_layout);
            more_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the digest passed to the constructor. Later UpdataContent calls with
                    // another vo do not change this target.
                    IntentSelector.openTopicDetail((Activity) mContext, digest,2);
                }
            });

        }

        /**
         * Binds one topic card. A null vo or a missing TopicAppExtVo leaves the card unchanged.
         */
        public void UpdataContent(ContentDigestVo vo) {
            if (vo == null) {
                return;
            }
            TopicAppExtVo topicAppExtVo = vo.getTopicAppExtVo();
            List<NewsMultipleItem>           newsMultipleItems = null;
            if(topicAppExtVo != null){
                List<ContentDigestVo> contentList = topicAppExtVo.getContentList();
                if(contentList != null && contentList.size() > 0){
                    newsMultipleItems = NewsDataUtils.setNewsMulitpleItemData(contentList);
                }
                // An empty or missing content list keeps the items already shown.
                if(newsMultipleItems != null && newsMultipleItems.size() > 0){
                    adapter.setNewData(newsMultipleItems);
                    adapter.notifyDataSetChanged();
                }
                final String topUrl = topicAppExtVo.getTopUrl();
                String backgroundUrl = topicAppExtVo.getBackgroundUrl();
                // The top image and background are applied only when both URLs are non-empty.
                // Otherwise the views keep their previous image and color.
                if(topUrl != null && !topUrl.equals("") && backgroundUrl != null && !backgroundUrl.equals("")){
                    GlideUtils.loadImageViewLoding(mContext,topUrl,TopImage, AppUtils.getImageForbg_moment_banner(),AppUtils.getImageForbg_moment_banner());
                    try {
                        // backgroundUrl is parsed as a color string. For example, "#ff0000" gives
                        // red, and a value Color.parseColor cannot read falls back to the fixed
                        // grey.
                        back_img.setBackgroundColor(Color.parseColor(backgroundUrl));
                    } catch (Exception e) {
                        back_img.setBackgroundColor(Color.parseColor("#e3e3e3"));
                    }
                }
            }
        }
    }
}
