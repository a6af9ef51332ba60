/*
 * Shows a video channel's list with pull-down refresh and pull-up loading driven by a date cursor.
 * Loading starts through the refresh layout's autoRefresh, whose refresh callback calls loadData.
 * loadData sets mCurrentOperator to new or old, takes the cursor from the last row's sort date
 * when loading more, and runs the request on a new thread. mListHandler applies the result on the
 * main thread. Clicking a row, or its title or image, opens the video and marks it read. The
 * fragment stays subscribed to EventBus from onCreate to onDestroy so that a back_top event
 * scrolls the visible list to the top.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.NewsRecycleViewAdapter;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudRedVideoListRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 视频频道的列表页：下拉刷新、上拉加载更多，点击打开视频详情
 */
public class VideoFragmentRecycleView extends BaseCtrlFragment {

    private static final String TAG = "VideoFragmentRecycleView";
    private static final int PAGE_SIZE = 20;

    private ChannelInfoVo mChannel;
    private View mRootView;
    private SmartRefreshLayout mRefreshLayout;
    private PtrClockRecycleViewHeader mPtrClockHeader;
    private RecyclerView mRecyclerView;
    private NewsRecycleViewAdapter mAdapter;
    /**
     * Starts as none. The handler treats every value other than new as load more.
     */
    private String mCurrentOperator = "none";// new 刷新，old 加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel = (ChannelInfoVo) bundle.getSerializable(ARGUMENTS);
        }
        // Registered here and unregistered in onDestroy, so events keep arriving across view
        // recreation for as long as the fragment exists.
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
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.new_list_layout);
        mPtrClockHeader = (PtrClockRecycleViewHeader) view.findViewById(R.id.ptr_clock_header);
        // The header time key is the prefix plus the channel id, so channel 3 gives video3.
        mPtrClockHeader.setLastUpdateTime("video" + mChannel.getChannelId(), -1L);
        mPtrClockHeader.setChannelName(mChannel.getChannelName());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsRecycleViewAdapter(getActivity());
        mAdapter.isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both listeners pass the data position to openVideo, which redraws that row after
                // marking it read.
                openVideo(mAdapter.getItem(position).getDigestVo(), position);
            }
        });
        // 视频行的标题和视频图片的点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openVideo(mAdapter.getItem(position).getDigestVo(), position);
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
                // autoRefresh plays the refresh animation and fires the OnRefreshListener above.
                // The retry and the first load both reach loadData with PULL_DOWN_TO_REFRESH this
                // way.
                mRefreshLayout.autoRefresh();
            }
        });
        showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
        mRefreshLayout.autoRefresh();
    }

    private void openVideo(ContentDigestVo digest, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null || digest == null) {
            return;
        }
        IntentSelector.openActivity(activity, digest, 2);
        // The read flag is keyed by the content id as text. Adding the header count turns the data
        // position into the adapter position of the row to redraw.
        AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
    }

    /**
     * 刷新取最新一页，加载更多以最后一条的排序时间为游标
     */
    private void loadData(Constant.ActionType actionType) {
        String dateTime = null;
        if (Constant.ActionType.PULL_UP_TO_LOAD_MORE == actionType) {
            mCurrentOperator = "old";
            List<NewsMultipleItem> data = mAdapter.getData();
            // With no rows there is no cursor, so load more only stops its animation and sends no
            // request.
            if (data.isEmpty()) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            ContentDigestVo last = data.get(data.size() - 1).getDigestVo();
            // If the last row has no digest or no sort date, the cursor stays null and the request
            // carries no date.
            if (last != null && last.getSortDate() != null) {
                // The cursor is the last row's sort date in yyyy-MM-dd HH:mm:ss form, formatted
                // with a new SimpleDateFormat on each call.
                dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getSortDate());
            }
        } else {
            mCurrentOperator = "new";
        }
        String areaCode = mChannel.getAreaCode();
        // An empty area code is sent as null, so the request only ever sees null or a non-empty
        // code.
        if (areaCode != null && TextUtils.isEmpty(areaCode)) {
            areaCode = null;
        }
        MelrarioCloudRedVideoListRequest request = new MelrarioCloudRedVideoListRequest(
                String.valueOf(mChannel.getChannelId()), areaCode, dateTime, PAGE_SIZE, null, null, null, null);
        request.setHandler(mListHandler);
        new Thread(request).start();
    }

    private Handler mListHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || msg.what != MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {
                return;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            MelrarioCloudRedVideoListRequest request = (MelrarioCloudRedVideoListRequest) msg.obj;
            if (!request.isOperationSuccess()) {
                L.i(TAG, "加载视频列表失败，channelId：" + mChannel.getChannelId());
                // Only a failed refresh over an empty list shows the error background. A failed
                // load more, or a failed refresh over existing rows, shows a toast and keeps the
                // rows.
                if ("new".equals(mCurrentOperator) && mAdapter.getData().isEmpty()) {
                    showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                } else {
                    T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
                }
                return;
            }
            // The response list passes through removeDuplicateNewData, with null as the second
            // argument, before it is shown.
            List<NewsMultipleItem> items = NewsDataUtils.removeDuplicateNewData(request.getDigestListResponse(), null);
            // A refresh replaces the list even when the page is empty. Load more appends the page,
            // or shows the no-more toast when it comes back empty.
            if ("new".equals(mCurrentOperator)) {
                mAdapter.setNewData(items);
                mPtrClockHeader.setLastUpdateTime("video" + mChannel.getChannelId(), System.currentTimeMillis());
                showContent(BaseCtrlActivity.BackGroundType.CONTENT);
            } else if (items.isEmpty()) {
                T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
            } else {
                mAdapter.addData(items);
            }
        }
    };

    /**
     * 回到顶部
     */
    public void onEventMainThread(String eventString) {
        // Only the fragment the user currently sees reacts, and only once its list exists.
        if ("back_top".equals(eventString) && getUserVisibleHint() && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root view from its old parent so onCreateView can return it again.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued list results are cleared and the EventBus subscription ends with the fragment.
        mListHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
