/*
 * Shows a channel's recommended items in a two-column grid with pull-down refresh and pull-up
 * paging. Both gestures go through loadData, which records the action in mActionType and starts
 * the request on a new thread. When the result arrives, mHandler reads mActionType back to decide
 * between replacing the list and appending to it. It also keeps mPageNum as the next page to
 * fetch. Items open through the adapter's child-click listener. The root view is reused across
 * view recreation, so setup and the first load run once per instance.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.adapter.RecommendActivityListAdapter;
import com.melrario.news.adapter.RecommendNewsListMultipleItem;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryRecommendNewsListRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 频道的推荐新闻列表（两列）：下拉刷新取第一页，上拉加载下一页，点击打开推荐的内容
 */
public class RecommendNewsFragment extends BaseCtrlFragment {

    private static final String TAG = "RecommendNewsFragment";
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 20;

    private NewsChannel mChannel;
    private View mRootView;
    private SmartRefreshLayout mRefreshLayout;
    private PtrClockRecycleViewHeader mPtrClockHeader;
    private RecyclerView mRecyclerView;
    private RecommendActivityListAdapter mAdapter;
    /**
     * 下一次请求的页码，从1开始
     */
    private int mPageNum = 1;
    /**
     * Starts as ACTION_NONE and is overwritten by every loadData call.
     */
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE;

    /**
     * 页面重建时由系统调用，频道从参数中恢复
     */
    public RecommendNewsFragment() {
    }

    /**
     * The channel is kept in the arguments so the no-argument constructor path can restore it in
     * onCreate.
     */
    public RecommendNewsFragment(NewsChannel channel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS, channel);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = (NewsChannel) getArguments().getSerializable(ARGUMENTS);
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
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.new_list_layout);
        mPtrClockHeader = (PtrClockRecycleViewHeader) view.findViewById(R.id.ptr_clock_header);
        // The header time key is the prefix plus the channel id, so channel 12 gives recommend12.
        mPtrClockHeader.setLastUpdateTime("recommend" + mChannel.getId(), -1L);
        mPtrClockHeader.setChannelName(mChannel.getName());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new RecommendActivityListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // No row-click listener is set here; items open only through child-view clicks, and an
        // item without a detail object opens nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendNewsListMultipleItem item = (RecommendNewsListMultipleItem) adapter.getItem(position);
                RecommendNewsDetailVo vo = item.getDigestVo();
                if (vo != null && getActivity() != null) {
                    IntentSelector.recommendOpenActivity(getActivity(), vo, 2);
                }
            }
        });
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
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });
        showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
        loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
    }

    /**
     * 刷新取第一页，加载更多取下一页
     */
    private void loadData(Constant.ActionType actionType) {
        // The message does not carry the action, so it is saved here for the handler to read.
        mActionType = actionType;
        // Refresh always asks for page 1. Load more asks for mPageNum, which the handler advances
        // only after a successful append.
        int pageNum = actionType == Constant.ActionType.PULL_UP_TO_LOAD_MORE ? mPageNum : 1;
        MelrarioCloudQueryRecommendNewsListRequest request = new MelrarioCloudQueryRecommendNewsListRequest(
                mChannel.getId(), pageNum, PAGE_SIZE);
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            // Results are ignored once the activity is gone or finishing, and so is any message
            // with a different what.
            if (activity == null || activity.isFinishing() || msg.what != MelrarioCloudCommand.GET_SEARCHCONTENT_DETAIL) {
                return;
            }
            // The same handler serves refresh and load more, so both animations are stopped.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            MelrarioCloudQueryRecommendNewsListRequest request = (MelrarioCloudQueryRecommendNewsListRequest) msg.obj;
            // A failure leaves mPageNum unchanged, so the next load more asks for the same page
            // again. An empty list shows the error background; otherwise only a toast appears.
            if (!request.isOperationSuccess()) {
                L.i(TAG, "获取推荐新闻失败，channelId：" + mChannel.getId());
                if (mAdapter.getData().isEmpty()) {
                    showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                } else {
                    T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
                }
                return;
            }
            List<RecommendNewsListMultipleItem> items = NewsDataUtils
                    .setRecommendNewsListMultipleItemData(request.getResult());
            if (mActionType == Constant.ActionType.PULL_UP_TO_LOAD_MORE) {
                // A null item list on load more shows the no-more toast and leaves mPageNum and
                // the rows as they are.
                if (items == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
                } else {
                    mAdapter.addData(items);
                    mPageNum++;
                }
            } else {
                mAdapter.setNewData(items);
                // Worked example: a refresh shows page 1 and sets mPageNum to 2. A load more then
                // requests page 2 and, on success, moves mPageNum to 3.
                mPageNum = 2;
                mPtrClockHeader.setLastUpdateTime("recommend" + mChannel.getId(), System.currentTimeMillis());
            }
            // Reached on every successful result, including the no-more case, so the content
            // background replaces any default or error one.
            showContent(BaseCtrlActivity.BackGroundType.CONTENT);
        }
    };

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
        // Clears results still queued for mHandler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
