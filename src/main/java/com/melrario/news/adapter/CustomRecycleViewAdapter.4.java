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
 * Feed adapter for several item types. The inner holder classes bind the recommendation and topic
 * layouts, and they read mContext from this adapter.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {
    /**
     * View of the currently highlighted column, or null if none is found. It is shared the same
     * way as lastPosition.
     */
    RelativeLayout lastItem;
    private RecyclerView recyclerView;
    /**
     * Index of the selected column in the hot-recommend list. It lives on the adapter, so it
     * survives rebinding and is shared by every ViewHolder10Data.
     */
    int lastPosition = 0;
    public Context mContext;

    //热点推荐数据
    public class ViewHolder10Data {
        LinearLayout mRootView;
        LinearLayoutManager linearLayoutManager;
        RecyclerView recommendRecycleView;
        RecommendType2Adapter adapter;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1, news_layout_2, news_layout_3;
        TextView news_title_1, news_title_2, news_title_3;

        public ViewHolder10Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            mRootView = (LinearLayout) helper.itemView;
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendType2Adapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            // Placeholder listener. UpdataContent replaces it with one bound to the current items.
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

            news_title_1.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext,3));

            UpdataDayORNight(digestVo);
        }

        public void UpdataDayORNight(ContentDigestVo digestVo) {
        }

        /**
         * Rebinds the columns and title slots for a digest. Does nothing when the digest is null.
         */
        public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder helper) {
            if(digestVo==null)
                return;
            List<MultiRecommendInfoVo> multiRecommendInfoVoList = digestVo.getMultiRecommendInfoVoList();
            List<RecommendType2MultipleItem> finalNewsMultipleItems = null;
            if (multiRecommendInfoVoList != null && multiRecommendInfoVoList.size() > 0) {
                finalNewsMultipleItems = NewsDataUtils.setRecommendType2MultipleItemData(multiRecommendInfoVoList);
            }

            // A null or empty result leaves the previous data in the inner adapter.
            if (finalNewsMultipleItems != null && finalNewsMultipleItems.size() > 0) {
                adapter.setNewData(finalNewsMultipleItems);
                adapter.notifyDataSetChanged();
            }

            // The list variable is reassigned above, so the anonymous listeners below can only
            // capture this final copy of it.
            final List<RecommendType2MultipleItem> finalNewsMultipleItems1 = finalNewsMultipleItems;
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked child view is expected to be a RelativeLayout holding the
                    // text_top, text_bottom and image views.
                    RelativeLayout item = (RelativeLayout) view;
                    // Clears the previous highlight before marking the tapped item. lastItem may
                    // be null, for example on the first tap, and setShowType ignores null.
                    setShowType(outerAdapter().lastItem, 0);
                    setShowType(item, 1);
                    // a second tap on the already selected column opens its "more" page
                    if (lastPosition == position) {
                        // Guards the index against a null list or one shorter than the tapped
                        // position.
                        if (finalNewsMultipleItems1 != null && finalNewsMultipleItems1.size() > position) {
                            openMore(finalNewsMultipleItems1.get(position).getDigestVo());
                        }
                    }
                    // Both fields are updated only after the second-tap check above. That check
                    // therefore compares against the previous selection.
                    outerAdapter().lastItem = item;
                    lastPosition = position;
                    if (finalNewsMultipleItems1 != null && finalNewsMultipleItems1.size() > position) {
                        List<MultiRecommendDetailVo> multiRecommendDetailVoList = finalNewsMultipleItems1.get(position).getDigestVo().getMultiRecommendDetailVoList();
                        setNewsContent(multiRecommendDetailVoList);
                    }
                }
            });

            // A selection at index 3 or later is scrolled into view first. This lets the layout
            // listener below find its view. Indexes 0 to 2 are not scrolled.
            if(lastPosition>=3)
            recommendRecycleView.scrollToPosition(lastPosition);



            // Item views exist only after the horizontal list has been laid out. This one-shot
            // listener restores the highlight and the titles for lastPosition once that happens.
            recommendRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // findViewByPosition returns null for a position that is not currently laid
                    // out. setShowType then does nothing and lastItem stays null until the next
                    // tap.
                    outerAdapter().lastItem = (RelativeLayout) recommendRecycleView.getLayoutManager().findViewByPosition(lastPosition);
                    setShowType(outerAdapter().lastItem, 1);
                    if (finalNewsMultipleItems1 != null) {
                        setNewsContent(finalNewsMultipleItems1.get(outerAdapter().lastPosition).getDigestVo().getMultiRecommendDetailVoList());
                    }
                    // Removing the listener keeps it to a single run per UpdataContent call.
                    // Without this, every later layout pass would re-highlight and rebind the
                    // titles.
                    recommendRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }

        /**
         * A type of 1 draws the selected style; any other value draws the normal style. A null
         * layout is ignored. type must not be null, because it is unboxed for the comparison.
         */
        public void setShowType(RelativeLayout layout, Integer type) {
            if (layout != null) {
                TextView text_top = (TextView) layout.findViewById(R.id.text_top);
                TextView text_bottom = (TextView) layout.findViewById(R.id.text_bottom);
                ImageView img_normal = (ImageView) layout.findViewById(R.id.img_normal);
                ImageView img_pressed = (ImageView) layout.findViewById(R.id.img_pressed);
                ImageView img_bg = (ImageView) layout.findViewById(R.id.img_bg);
                if (type == 1) {
                    text_top.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    img_normal.setVisibility(View.INVISIBLE);
                    img_pressed.setVisibility(View.VISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_foucs);

                } else {
                    text_top.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    img_normal.setVisibility(View.VISIBLE);
                    img_pressed.setVisibility(View.INVISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_normal);
                }
            }
        }

        /**
         * Fills up to three title slots from the first three entries. Slots beyond the list size
         * are hidden, and a null or empty list hides all three. A click opens the entry with mode
         * 2 and logs the recommend-column event.
         */
        public void setNewsContent(List<MultiRecommendDetailVo> multiRecommendDetailVos) {
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVos.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVos.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVos.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
         * Gives the anonymous listeners inside this holder access to the enclosing adapter's
         * shared selection fields.
         */
        final CustomRecycleViewAdapter outerAdapter() {
            return CustomRecycleViewAdapter.this;
        }

    }

    //单栏目新闻推荐数据
    public class ViewHolder9Data {

        LinearLayout mRootView;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1, news_layout_2, news_layout_3;
        ImageView img_title;
        LinearLayout text_title;
        TextView recommend_title;
        TextView news_title_1, news_title_2, news_title_3;
        TextView more_text;

        /**
         * Looks up the views once per holder. The content itself is set in UpdataContent.
         */
        public ViewHolder9Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            mRootView = (LinearLayout) helper.itemView;
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            text_title=(LinearLayout) mRootView.findViewById(R.id.text_title);
            img_title = (ImageView) mRootView.findViewById(R.id.img_title);
            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext,1));
            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);

            news_title_1.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext,3));

            more_text = (TextView) mRootView.findViewById(R.id.more_text);
            UpdataDayORNight(digestVo);
        }

        public void UpdataDayORNight(ContentDigestVo digestVo) {

        }

        /**
         * Binds the single-column recommendation: title image or text, up to three news titles,
         * and the optional "more" link.
         */
        public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder helper) {
            if(digestVo ==null)
                return;
            // Only the first recommendation info is shown. The list must be non-null and
            // non-empty, or this throws.
            final MultiRecommendInfoVo multiRecommendInfoVo = digestVo.getMultiRecommendInfoVoList().get(0);

            final List<MultiRecommendDetailVo> multiRecommendDetailVos = multiRecommendInfoVo.getMultiRecommendDetailVoList();

            Integer titleImageFlag = multiRecommendInfoVo.getTitleImageFlag();
            // A flag of 1 shows the title as an image. Null or any other value shows the text
            // title instead.
            if (titleImageFlag != null && titleImageFlag == 1) {
                img_title.setVisibility(View.VISIBLE);
                text_title.setVisibility(View.GONE);
                String img_url = multiRecommendInfoVo.getTitleImage();

                GlideUtils.loadImageViewLoding(mContext, img_url, img_title, R.drawable.icon_hotrecommend_default, R.drawable.icon_hotrecommend_default);
            } else {
                img_title.setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
            }

            recommend_title.setText(digestVo.getMultiRecommendInfoVoList().get(0).getTitle());

            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVos.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVos.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVos.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news3 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_3.setVisibility(View.GONE);
            }
            Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
            // The "more" link is shown only when moreFlag is 1. Otherwise it is hidden.
            if(moreFlag!=null&&moreFlag==1){
                more_text.setVisibility(View.VISIBLE);
                more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMore(multiRecommendInfoVo);
                    }
                });
            }else{
                more_text.setVisibility(View.GONE);
            }

        }
    }

    public class ViewHolder8Data {
        LinearLayout mRootView;
        /**
         * Created at construction, so mContext must already be set on the adapter before a holder
         * is built.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView recycleView;
        NewsRecycleViewItemAdapter adapter;
        ImageView TopImage;
        RelativeLayout back_img;
        CardView cardView;

        TextView more_view;
        LinearLayout more_view_layout;

        /**
         * Builds a vertical inner list of topic contents. The top "more" area opens the topic
         * digest itself.
         */
        public ViewHolder8Data(BaseViewHolder helper, final ContentDigestVo digestVo) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRootView = (LinearLayout) helper.itemView;
            recycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recycleView.setLayoutManager(linearLayoutManager);
            adapter = new NewsRecycleViewItemAdapter(mContext);
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                    // Whole-item click: the item is marked read, the list redrawn, and the content
                    // opened with mode 2. Nothing happens when the item has no digest.
                    NewsMultipleItem newsMultipleItem = (NewsMultipleItem) adapters.getItem(position);
                    ContentDigestVo item = newsMultipleItem.getDigestVo();
                    if (item != null) {
                        // commit() writes synchronously, so the read flag is stored before the
                        // list is redrawn and the page is opened.
                        AppContext.newsRead.edit().putBoolean(String.valueOf(item.getContentId()), true).commit();
                        adapters.notifyDataSetChanged();
                        //跳转页面
                        IntentSelector.openActivity((Activity) mContext, item, 2);
                    }
                }

            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                    // Same handling as a click on the whole item: mark the content as read,
                    // redraw, then open it.
                    NewsMultipleItem newsMultipleItem = (NewsMultipleItem) adapters.getItem(position);
                    ContentDigestVo item = newsMultipleItem.getDigestVo();
                    if (item != null) {
                        AppContext.newsRead.edit().putBoolean(String.valueOf(item.getContentId()), true).commit();
                        adapters.notifyDataSetChanged();
                        //跳转页面
                        IntentSelector.openActivity((Activity) mContext, item, 2);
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
                public void onClick(View view) {
                    // Captures the digest passed to the constructor. Later UpdataContent calls do
                    // not change what this opens.
                    IntentSelector.openActivity((Activity) mContext, digestVo, 2);
                }
            });
        }

        /**
         * digestVo must not be null. Nothing is changed when it has no topic extension.
         */
        public void UpdataContent(ContentDigestVo digestVo) {
            TopicAppExtVo topicAppExtVo = digestVo.getTopicAppExtVo();
            if (topicAppExtVo != null) {
                List<ContentDigestVo> contentDigestVoList = topicAppExtVo.getContentList();
                List<NewsMultipleItem> newsMultipleItems = null;
                if (contentDigestVoList != null && contentDigestVoList.size() > 0) {
                    newsMultipleItems = NewsDataUtils.setNewsMulitpleItemData(contentDigestVoList);
                }
                // With no content items, the list keeps whatever it showed before.
                if (newsMultipleItems != null && newsMultipleItems.size() > 0) {
                    adapter.setNewData(newsMultipleItems);
                    adapter.notifyDataSetChanged();
                }
                String topUrl = topicAppExtVo.getTopUrl();
                String backgroundUrl = topicAppExtVo.getBackgroundUrl();
                // The images are applied only when both values are non-null and non-empty.
                // backgroundUrl is parsed as a colour string, such as "#3366cc" or "#803366cc".
                if (topUrl != null && !topUrl.equals("") && backgroundUrl != null && !backgroundUrl.equals("")) {
                    GlideUtils.loadImageViewLoding(mContext,topUrl,TopImage,AppUtils.getImageForbg_moment_banner(),AppUtils.getImageForbg_moment_banner());
                    try {
                        back_img.setBackgroundColor(Color.parseColor(backgroundUrl));
                    } catch (Exception e) {
                        back_img.setBackgroundColor(Color.parseColor("#eeeeee"));
                    }
                }
            }
        }

    }
}
