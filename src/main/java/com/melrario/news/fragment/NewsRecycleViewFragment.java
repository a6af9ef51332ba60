/*
 * Lists the news of one channel, passed in as a NewsChannel, with pull-to-refresh, load-more and
 * an optional banner header. onCreate sets isCustom from the channel's display type, and initView
 * builds the matching adapter, the header and the refresh listeners, then starts the first
 * refresh. loadData records in mCurrentOperator whether it is refreshing or loading more and
 * starts a background request. mListHandler passes the result to handleNewsList, handleCustomList
 * or handleFailure, and these read mCurrentOperator to replace or extend the list. A "back_top"
 * EventBus string scrolls the list back to the top.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.SubColumnClickListener;
import com.melrario.news.activity.AreaSubscribeActivity;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.adapter.CustomNewsMultipleItem;
import com.melrario.news.adapter.CustomRecycleViewAdapter;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.NewsRecycleViewAdapter;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryIndexListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryIndividuationRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.ImageSlider.ImageSliderLayout;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻频道的列表页：下拉刷新、上拉加载更多、顶部焦点图，点击新闻通过 IntentSelector 打开。
 * 带子栏目的频道（显示样式1、2）使用 CustomRecycleViewAdapter，其余频道使用 NewsRecycleViewAdapter。
 */
public class NewsRecycleViewFragment extends BaseCtrlFragment {

    private static final String TAG = "NewsRecycleViewFragment";
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Comes from the fragment arguments; it must be present, since onCreate and initView use it
     * without a null check.
     */
    private NewsChannel mChannel;
    private View mRootView;
    private SmartRefreshLayout mRefreshLayout;
    private PtrClockRecycleViewHeader mPtrClockHeader;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * 是否带子栏目的频道
     */
    private boolean isCustom;
    /**
     * Only one of the two adapters is created, chosen by isCustom; the other stays null, so each
     * result handler may only run for its own request type.
     */
    private NewsRecycleViewAdapter mNewsAdapter;
    private CustomRecycleViewAdapter mCustomAdapter;
    private View headBanner;// 顶部焦点图
    private ImageSliderLayout mImageSliderLayout;
    /**
     * Written by loadData just before each request and read by the result handlers; a refresh
     * replaces the list, while loading more appends to it.
     */
    private String mCurrentOperator = "none";// 当前的操作：new 刷新，old 加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // MainTabNewsFragment puts a NewsChannel under this key for every channel type except
            // 2, 5 and 6.
            mChannel = (NewsChannel) bundle.getSerializable(ARGUMENTS);
        }
        Integer displayType = mChannel.getDisplayType();
        // The null check comes first so the Integer is never unboxed when null; a channel with no
        // display type uses the ordinary adapter.
        isCustom = displayType != null
                && (Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() == displayType
                || Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE2.getType() == displayType);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_news_list, container, false);
            initView(mRootView);
        }
        return mRootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Night mode is read from the "isNight" preference, default false, and passed to whichever
        // adapter is built.
        boolean isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.new_list_layout);
        mPtrClockHeader = (PtrClockRecycleViewHeader) view.findViewById(R.id.ptr_clock_header);
        // The key joins channel id and area code; the handlers use the same key to store the time
        // of each successful refresh.
        mPtrClockHeader.setLastUpdateTime(mChannel.getId() + mChannel.getAreaCode(), -1L);
        mPtrClockHeader.setChannelName(mChannel.getName());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        BaseQuickAdapter adapter;
        if (isCustom) {
            mCustomAdapter = new CustomRecycleViewAdapter(getActivity(), mChannel, mSubColumnClickListener,
                    String.valueOf(mChannel.getId()));
            mCustomAdapter.isNight = isNight;
            adapter = mCustomAdapter;
        } else {
            mNewsAdapter = new NewsRecycleViewAdapter(getActivity());
            mNewsAdapter.isNight = isNight;
            adapter = mNewsAdapter;
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that are not news, such as a sub-column bar, give a null digest, and
                // enterDetailActivity then does nothing.
                enterDetailActivity(getDigest(adapter.getItem(position)), position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContentDigestVo digest = getDigest(adapter.getItem(position));
                if (digest != null && view.getId() == R.id.title_layout_zt) {
                    // 专题标题打开专题
                    IntentSelector.openTopicDetail(getActivity(), digest, 2);
                } else {
                    enterDetailActivity(digest, position);
                }
            }
        });

        // 焦点图，有数据时作为列表头部
        headBanner = LayoutInflater.from(getActivity()).inflate(R.layout.head_banner, null);
        mImageSliderLayout = (ImageSliderLayout) headBanner.findViewById(R.id.image_slider);
        // 地方频道的焦点图上可切换地区，由主页以请求码257接收结果
        if (1 == mChannel.getIsLocal()) {
            mImageSliderLayout.setAreaSwitchVisibility(View.VISIBLE);
            mImageSliderLayout.setAreaSwitchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_detail", "subscribe_choice");
                    IntentSelector.openActivity(getActivity(), AreaSubscribeActivity.class, bundle, 257, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            });
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
            }
        });
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
                // Retry goes through autoRefresh, which calls onRefresh and so loadData, just as
                // the first load does.
                mRefreshLayout.autoRefresh();
            }
        });
        showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
        // The first load: the default background is shown until a refresh result arrives.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 取出列表项中的新闻，非新闻项（子栏目、推荐栏）返回null
     */
    private ContentDigestVo getDigest(Object item) {
        // Custom items can hold data other than a ContentDigestVo, and those return null here like
        // any other non-news row.
        if (item instanceof NewsMultipleItem) {
            return ((NewsMultipleItem) item).getDigestVo();
        } else if (item instanceof CustomNewsMultipleItem) {
            Object vo = ((CustomNewsMultipleItem) item).getDigestVo();
            if (vo instanceof ContentDigestVo) {
                return (ContentDigestVo) vo;
            }
        }
        return null;
    }

    /**
     * 打开新闻详情并标记为已读
     */
    private void enterDetailActivity(ContentDigestVo digest, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null || digest == null) {
            return;
        }
        // After opening, the content id is marked read in the newsRead preferences, and commit
        // writes it at once.
        IntentSelector.openActivity(activity, digest, 2);
        AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        // Data positions do not count header views; with the banner header present, the item at
        // position 3 is row 4, which is redrawn to show it as read.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    /**
     * 子栏目点击：打开子栏目
     */
    private SubColumnClickListener mSubColumnClickListener = new SubColumnClickListener() {
        @Override
        public void onSubColumnClick(ChannelInfoVo subColumn) {
            IntentSelector.openSubColumn(getActivity(), subColumn);
        }
    };

    /**
     * 从服务器读取列表：刷新取最新一页，加载更多以最后一条的排序时间为游标
     */
    private void loadData(Constant.ActionType actionType) {
        ContentDigestVo lastDigest = null;
        // Scans back from the end for the last real news row; for rows [sub-columns, recommend,
        // n1…n20] it finds n20. If there is none, the loading indicator is stopped and no request
        // is sent.
        if (Constant.ActionType.PULL_UP_TO_LOAD_MORE == actionType) {
            mCurrentOperator = "old";
            List data = ((BaseQuickAdapter) mRecyclerView.getAdapter()).getData();
            for (int i = data.size() - 1; i >= 0 && lastDigest == null; i--) {
                lastDigest = getDigest(data.get(i));
            }
            if (lastDigest == null) {
                mRefreshLayout.finishLoadMore();
                return;
            }
        } else {
            mCurrentOperator = "new";
        }
        // A refresh sends no date and so gets the newest page; loading more sends the last row's
        // sort date as "yyyy-MM-dd HH:mm:ss".
        String dateTime = null;
        if (lastDigest != null && lastDigest.getSortDate() != null) {
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastDigest.getSortDate());
        }
        // Custom channels use the individuation request with the numeric channel id; others use
        // the index list request with the id as a string and the area code.
        if (isCustom) {
            MelrarioCloudQueryIndividuationRequest request = new MelrarioCloudQueryIndividuationRequest(
                    mChannel.getId(), dateTime, PAGE_SIZE);
            request.setHandler(mListHandler);
            new Thread(request).start();
        } else {
            String areaCode = mChannel.getAreaCode();
            // An empty area code is sent as null, so the request gets either a real code or none.
            if (areaCode != null && TextUtils.isEmpty(areaCode)) {
                areaCode = null;
            }
            MelrarioCloudQueryIndexListRequest request = new MelrarioCloudQueryIndexListRequest(
                    String.valueOf(mChannel.getId()), areaCode, dateTime, PAGE_SIZE);
            request.setHandler(mListHandler);
            new Thread(request).start();
        }
    }

    /**
     * 处理列表请求结果：4098 普通频道，4100 带子栏目的频道
     */
    private Handler mListHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Both indicators are stopped whatever the result, so whichever one is spinning ends.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The message code chooses the request type; any other code only stops the indicators.
            if (msg.what == MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {
                MelrarioCloudQueryIndexListRequest request = (MelrarioCloudQueryIndexListRequest) msg.obj;
                if (request.isOperationSuccess()) {
                    handleNewsList(request.getDigestListResponse(), request.getRecommendNews(),
                            request.getBannerListResponse());
                } else {
                    handleFailure();
                }
            } else if (msg.what == MelrarioCloudCommand.REDCLOUD_INDIVIDUATION_LIST) {
                MelrarioCloudQueryIndividuationRequest request = (MelrarioCloudQueryIndividuationRequest) msg.obj;
                if (request.isOperationSuccess()) {
                    handleCustomList(request.getDigestList(), request.getChannelList(),
                            request.getRecommendNews(), request.getBannerList());
                } else {
                    handleFailure();
                }
            }
        }
    };

    private void handleNewsList(List<ContentDigestVo> digestList, RecommendNewsVo recommendNews,
                                List<ContentDigestVo> bannerList) {
        // The digests are turned into list rows by NewsDataUtils before any recommend row is
        // added.
        List<NewsMultipleItem> items = NewsDataUtils.removeDuplicateNewData(digestList, null);
        // A refresh replaces the whole list; loading more appends, and an empty page shows the "no
        // more news" toast instead.
        if ("new".equals(mCurrentOperator)) {
            // 推荐新闻栏放在列表最前面
            if (recommendNews != null && recommendNews.getRecommendNewsDetailList() != null
                    && !recommendNews.getRecommendNewsDetailList().isEmpty()) {
                items.add(0, new NewsMultipleItem(recommendNews));
            }
            mNewsAdapter.setNewData(items);
            refreshImageSlider(mNewsAdapter, bannerList);
            // Records the refresh time under the same key used in initView.
            mPtrClockHeader.setLastUpdateTime(mChannel.getId() + mChannel.getAreaCode(), System.currentTimeMillis());
            showContent(BaseCtrlActivity.BackGroundType.CONTENT);
        } else if (items.isEmpty()) {
            T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
        } else {
            mNewsAdapter.addData(items);
        }
    }

    private void handleCustomList(List<ContentDigestVo> digestList, List<ChannelInfoVo> subColumns,
                                  RecommendNewsVo recommendNews, List<ContentDigestVo> bannerList) {
        // Copied into a List<Object> for removeDuplicateCustomData; a null digest list becomes an
        // empty one.
        List<Object> list = new ArrayList<Object>();
        if (digestList != null) {
            list.addAll(digestList);
        }
        List<CustomNewsMultipleItem> items = NewsDataUtils.removeDuplicateCustomData(list, null);
        if ("new".equals(mCurrentOperator)) {
            if (recommendNews != null && recommendNews.getRecommendNewsDetailList() != null
                    && !recommendNews.getRecommendNewsDetailList().isEmpty()) {
                items.add(0, new CustomNewsMultipleItem(recommendNews));
            }
            // 子栏目横栏放在最前面
            if (subColumns != null && !subColumns.isEmpty()) {
                // Both rows are inserted at index 0, the recommend row first, so the final order
                // is sub-columns, recommend, then news.
                items.add(0, new CustomNewsMultipleItem(subColumns));
            }
            mCustomAdapter.setNewData(items);
            refreshImageSlider(mCustomAdapter, bannerList);
            mPtrClockHeader.setLastUpdateTime(mChannel.getId() + mChannel.getAreaCode(), System.currentTimeMillis());
            showContent(BaseCtrlActivity.BackGroundType.CONTENT);
        } else if (items.isEmpty()) {
            T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
        } else {
            mCustomAdapter.addData(items);
        }
    }

    /**
     * 刷新失败且列表为空时显示错误背景，点击重试
     */
    private void handleFailure() {
        L.i(TAG, "加载新闻列表失败，channelId：" + mChannel.getId());
        // The error background is shown only when a refresh failed with nothing on screen;
        // otherwise a toast is shown and the current rows stay.
        if ("new".equals(mCurrentOperator)
                && ((BaseQuickAdapter) mRecyclerView.getAdapter()).getData().isEmpty()) {
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
        } else {
            T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
        }
    }

    /**
     * 有焦点图时作为列表头部显示，没有时移除；地方频道的头部上有"切换地区"，没有焦点图也保留
     */
    private void refreshImageSlider(BaseQuickAdapter adapter, List<ContentDigestVo> list) {
        // Without banners a non-local channel drops the header; a local channel keeps it even with
        // an empty list, because the area switch lives on it.
        if ((list == null || list.isEmpty()) && 1 != mChannel.getIsLocal()) {
            if (adapter.getHeaderLayoutCount() != 0) {
                adapter.removeHeaderView(headBanner);
            }
            return;
        }
        // Adds the header only when none is present, so repeated refreshes do not stack copies.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headBanner);
        }
        mImageSliderLayout.addSliders(list, new ImageSliderLayout.ImageSliderClickListener() {
            @Override
            public void onImageSliderClick(ContentDigestVo contentDigestVo) {
                FragmentActivity activity = getActivity();
                if (activity != null && contentDigestVo != null) {
                    IntentSelector.openActivity(activity, contentDigestVo, 2);
                }
            }
        });
    }

    /**
     * 回到顶部
     */
    public void onEventMainThread(String eventString) {
        // Every list page receives this event; getUserVisibleHint limits the scroll to the page
        // the user is looking at.
        if ("back_top".equals(eventString) && getUserVisibleHint() && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mRootView 会在 onCreateView 中复用，先从旧的父布局中移除
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops list results still queued so they are not applied after the fragment is destroyed.
        mListHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
