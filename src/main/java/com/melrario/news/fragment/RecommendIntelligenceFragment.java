/*
 * Shows one category's content in a single-column list that can be refreshed but not paged.
 * initView sets up the views and starts the first loadData. loadData runs the list request on a
 * new thread, and mHandler receives the result on the main thread. mHandler replaces the whole
 * list, updates the header time and switches the background state. Clicks on a row or a child view
 * open the item and mark it read. mRootView is kept across view recreation, so initView and the
 * first load run once per fragment instance.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.NewsRecycleViewAdapter;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryIntelligenceContentListRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 智库内容列表：按分类（cateId）取内容，下拉刷新，点击打开新闻
 */
public class RecommendIntelligenceFragment extends BaseCtrlFragment {

    private static final String TAG = "RecommendIntelligenceFragment";
    private static final String CATE_ID = "cateId";
    /**
     * 每次取的条数
     */
    private static final int PAGE_SIZE = 20;

    private NewsChannel mChannel;
    private Integer mCateId;
    private View mRootView;
    private SmartRefreshLayout mRefreshLayout;
    private PtrClockRecycleViewHeader mPtrClockHeader;
    private RecyclerView mRecyclerView;
    private NewsRecycleViewAdapter mAdapter;

    /**
     * 页面重建时由系统调用，频道和分类从参数中恢复
     */
    public RecommendIntelligenceFragment() {
    }

    /**
     * Both values go into the arguments bundle rather than straight into fields, so the
     * no-argument constructor path can restore them in onCreate.
     */
    public RecommendIntelligenceFragment(NewsChannel channel, Integer cateId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS, channel);
        bundle.putSerializable(CATE_ID, cateId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = (NewsChannel) getArguments().getSerializable(ARGUMENTS);
        mCateId = (Integer) getArguments().getSerializable(CATE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initView happen only on the first call; later calls return the same view,
        // so the list and its data survive when the view is torn down and recreated.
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
        // Paging is off, so each refresh asks for PAGE_SIZE items and replaces the list.
        mRefreshLayout.setEnableLoadMore(false);
        mPtrClockHeader = (PtrClockRecycleViewHeader) view.findViewById(R.id.ptr_clock_header);
        // The header time key is the prefix plus the category id, so cateId 7 gives intelligence7.
        // It gets -1 here and the current time after each successful load under the same key.
        mPtrClockHeader.setLastUpdateTime("intelligence" + mCateId, -1L);
        mPtrClockHeader.setChannelName(mChannel.getName());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsRecycleViewAdapter(getActivity());
        mAdapter.isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks and child-view clicks share one path, so any clickable part of a row opens
        // its item.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openNews((NewsMultipleItem) adapter.getItem(position), position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openNews((NewsMultipleItem) adapter.getItem(position), position);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The retry callback resets the background before reloading, in the same order as the
        // first load below.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
                loadData();
            }
        });
        showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
        loadData();
    }

    /**
     * 打开新闻并标记为已读
     */
    private void openNews(NewsMultipleItem item, int position) {
        Activity activity = getActivity();
        // Rows without a digest are ignored, as are clicks that arrive after the fragment has left
        // its activity.
        if (activity == null || item == null || item.getDigestVo() == null) {
            return;
        }
        ContentDigestVo digest = item.getDigestVo();
        IntentSelector.openActivity(activity, digest, 2);
        // The read flag is keyed by the content id as text. The click position counts data rows
        // only, so the header count is added to get the adapter position: with one header, item 0
        // is redrawn at row 1.
        AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
    }

    private void loadData() {
        MelrarioCloudQueryIntelligenceContentListRequest request =
                new MelrarioCloudQueryIntelligenceContentListRequest(PAGE_SIZE, mCateId);
        request.setHandler(mHandler);
        // The request runs off the main thread and reports to the handler set above, so views are
        // only touched in handleMessage.
        new Thread(request).start();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            // Results are dropped once the activity is gone or finishing, and so is any message
            // whose what is not this request's command.
            if (activity == null || activity.isFinishing() || msg.what != MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {
                return;
            }
            // The refresh animation is stopped on both success and failure.
            mRefreshLayout.finishRefresh();
            MelrarioCloudQueryIntelligenceContentListRequest request = (MelrarioCloudQueryIntelligenceContentListRequest) msg.obj;
            if (request.isOperationSuccess()) {
                mAdapter.setNewData(NewsDataUtils.setNewsMulitpleItemData(request.getDigestListResponse()));
                mPtrClockHeader.setLastUpdateTime("intelligence" + mCateId, System.currentTimeMillis());
                showContent(BaseCtrlActivity.BackGroundType.CONTENT);
            } else {
                L.i(TAG, "获取智库内容失败，cateId：" + mCateId);
                // After a failure, an empty list switches to the error background with its retry.
                // A list that already has rows keeps them and only shows a toast.
                if (mAdapter.getData().isEmpty()) {
                    showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                } else {
                    T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
                }
            }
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
        // Clears messages still queued for mHandler when the fragment goes away.
        mHandler.removeCallbacksAndMessages(null);
    }
}
