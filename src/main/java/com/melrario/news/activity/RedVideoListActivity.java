/*
 * Lists one channel's videos in a two-column grid, loaded by background requests that reply
 * through nHandler. The channel comes from the news_detail extra. initData checks that it has a
 * channel id before any load and closes the page when it does not. loadData stores "new" for a
 * refresh or "old" for a load-more in mCurrentOperator, and handleVideoList reads it to decide
 * between replacing and appending. Load-more sends the last row's sort date as a cursor, and every
 * request also carries the channel's groupId.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.PaiKeListAdapter;
import com.melrario.news.adapter.PaiKeListMultipleItem;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudRedVideoListRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 拍刻频道视频列表：由拍刻列表点开，"news_detail"（UserChannelVo）给出频道和所点视频（groupId），
 * 两列显示该频道的视频，点击打开视频详情
 */
public class RedVideoListActivity extends BaseCtrlActivity {

    private static final String TAG = "RedVideoListActivity";

    private UserChannelVo mChannel;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PaiKeListAdapter mAdapter;
    /**
     * "new" 为刷新，"old" 为加载更多
     */
    private String mCurrentOperator = "new";

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            // Both spinners are stopped for every message, before the message type is checked.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (msg.what == MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {
                handleVideoList((MelrarioCloudRedVideoListRequest) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_video_list);
        UIHelper.initWindowByDrawble(this);
        mChannel = (UserChannelVo) getIntent().getSerializableExtra("news_detail");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        // The title is set only when a channel came with the intent; initData closes the page
        // otherwise.
        if (mChannel != null) {
            title.setText(mChannel.getChannelName());
        }
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.new_list_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PaiKeListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContentDigestVo vo = ((PaiKeListMultipleItem) adapter.getItem(position)).getDigestVo();
                IntentSelector.openActivity(RedVideoListActivity.this, vo, 2);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData("new");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData("old");
            }
        });
        // Retry hook from the base activity: it resets the background and runs initData again,
        // which reloads as a refresh.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a channel or channel id there is nothing to query. The page toasts and finishes
        // before any request, because loadData dereferences getChannelId.
        if (mChannel == null || mChannel.getChannelId() == null) {
            T.showShort(this, "数据异常", 2);
            finish();
            return;
        }
        showContent(BackGroundType.DEFAULT);
        loadData("new");
    }

    private void loadData(String operator) {
        mCurrentOperator = operator;
        // Being offline only shows a warning; the request is still sent, and its failure is
        // handled in handleVideoList.
        if (!NetUtils.isConnected(AppContext.getInstance())) {
            T.show(this, getString(R.string.network_error), 1);
        }
        String dateTime = null;
        // Load-more uses the last row's sort date, not its show date, as the cursor. With no rows
        // or no sort date the cursor stays null.
        if ("old".equals(operator) && mAdapter.getData().size() > 0) {
            ContentDigestVo last = mAdapter.getItem(mAdapter.getData().size() - 1).getDigestVo();
            if (last.getSortDate() != null) {
                dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getSortDate());
            }
        }
        // 以所点的视频（groupId）为起点取该频道的视频
        MelrarioCloudRedVideoListRequest request = new MelrarioCloudRedVideoListRequest(
                mChannel.getChannelId().toString(), null, dateTime, 20, null, null, null, mChannel.getGroupId());
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    private void handleVideoList(MelrarioCloudRedVideoListRequest request) {
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取拍刻视频列表失败");
            // A failure with an empty list shows the error background. With rows already shown it
            // is only logged, and the list stays as it is.
            if (mAdapter.getData().isEmpty()) {
                showContent(BackGroundType.DEFAULT_ERROR);
            }
            return;
        }
        List<ContentDigestVo> list = request.getDigestListResponse();
        // A refresh replaces the list even when the reply has no items. A load-more appends only a
        // non-empty page and otherwise toasts that there are no more.
        if ("new".equals(mCurrentOperator)) {
            mAdapter.setNewData(NewsDataUtils.setPaikeNewsListMultipleItemData(list));
        } else if (list != null && !list.isEmpty()) {
            mAdapter.addData(NewsDataUtils.setPaikeNewsListMultipleItemData(list));
        } else {
            T.showShort(this, getString(R.string.no_more_news), 2);
        }
        showContent(BackGroundType.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued on nHandler once the activity is destroyed.
        nHandler.removeCallbacksAndMessages(null);
    }
}
