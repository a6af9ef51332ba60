/*
 * Shows a two-column, paged list of content digests for the channel given by the "channelid"
 * intent extra, titled by "recommend_title" or a default. initData decides between refresh and
 * load-more, derives a cursor from the last adapter item's showDate, and runs a
 * MelrarioCloudQueryChannelContentListRequest for 20 items on a new thread. mHandler routes
 * REDCLOUD_GET_INDEX_LIST results to handleHotSearchContent. The shared mActionType is set in
 * initData and read in that method, and it decides whether the results replace or append the
 * adapter data. Tapping an item child opens its digest through IntentSelector and logs an
 * analytics event.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.RecommendMoreListAdapter;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryChannelContentListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecommendMoreActivity extends BaseCtrlActivity {

    private static final String TAG = "RecommendMoreActivity";
    private boolean isNight;
    /**
     * Set to 1 in initView and incremented after each non-empty result; requests are built from
     * the showDate cursor rather than from this number.
     */
    private Integer mPageNum;
    private String mChannelId;
    private String mTitle;
    private TextView mTitle_text;
    private ImageView mBack;
    private PtrClockRecycleViewHeader mPtrClockHeader;    //自定义下拉刷新
    private RecyclerView recommendRecyclerView; //推荐列表
    private RecommendMoreListAdapter mAdapter;
    private RelativeLayout recommend_foot;
    private SmartRefreshLayout recommend_layout; //下拉刷新上拉加载
    private View mEmptyView;
    private GridLayoutManager manager;
    /**
     * Holds the kind of the latest request; handleHotSearchContent reads it when a result arrives,
     * not when the request was sent.
     */
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_more);
        UIHelper.initWindowByDrawble(this);

        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        initView();
        // The first load is a refresh, so the results replace the adapter's empty data.
        initData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 频道内容列表请求返回
            if (msg.what == MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {

                MelrarioCloudQueryChannelContentListRequest digestListRequest = (MelrarioCloudQueryChannelContentListRequest)msg.obj;
                handleHotSearchContent(digestListRequest);
            }
        }
    };

    /**
     * 处理获得的内容摘要的返回结果
     *
     * @param searchSummaryRequest 频道内容列表请求
     */
    private void handleHotSearchContent(MelrarioCloudQueryChannelContentListRequest searchSummaryRequest) {
        dismissLoadingDlg();
        if (searchSummaryRequest != null && searchSummaryRequest.isOperationSuccess()) {
            List<ContentDigestVo> list = searchSummaryRequest.getDigestListResponse();
            // The empty view appears only when nothing is shown yet and nothing came back; if
            // items are already shown, an empty result falls through to the "no more" toast
            // instead.
            if (mAdapter.getData().isEmpty() && (list == null || list.isEmpty())) {
                mEmptyView.setVisibility(View.VISIBLE);
                //没有获取到数据
                recommend_layout.finishRefresh();
                recommend_layout.finishLoadMore();
                return;
            }

            if (list != null && list.size() > 0) {
                // Converts the returned digests into adapter items before they are applied.
                List<NewsMultipleItem> adapterData =  NewsDataUtils.setNewsMulitpleItemData(list);
                // A load-more appends after the current last item; any refresh replaces the whole
                // list.
                if (mActionType.equals(Constant.ActionType.PULL_UP_TO_LOAD_MORE)) {
                    mAdapter.addData(adapterData);
                } else {
                    mAdapter.setNewData(adapterData);
                }
                mAdapter.notifyDataSetChanged();
                recommend_layout.finishRefresh();
                recommend_layout.finishLoadMore();
                // Counts successful non-empty pages, e.g. 1 becomes 2 after the first page
                // arrives.
                mPageNum = mPageNum + 1; //页码加1
            } else {
                recommend_layout.finishRefresh();
                recommend_layout.finishLoadMore();
                T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
            }
        } else {
            // On a null or failed request the previous items stay in the adapter, with the empty
            // view shown over them.
            mEmptyView.setVisibility(View.VISIBLE);
            recommend_layout.finishRefresh();
            recommend_layout.finishLoadMore();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        View titleBar = findViewById(R.id.title_layout);
        if (titleBar != null) {
            AppUtils.setViewHeight(titleBar, this);
        }

        mPageNum = 1;
        Intent intent = getIntent();
        // Read with the all-lowercase key "channelid".
        mChannelId = intent.getStringExtra("channelid");
        mTitle = intent.getStringExtra("recommend_title");
        // A null or empty extra falls back to the default title.
        if(mTitle == null || mTitle.isEmpty()){
            mTitle = "更多推荐";
        }

        mTitle_text = (TextView) findViewById(R.id.title);
        mTitle_text.setText(mTitle);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendMoreActivity.this.finish();
            }
        });
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });

        recommendRecyclerView =  findViewById(R.id.recyclerView);
        recommend_layout =  findViewById(R.id.recommend_layout);
        recommend_layout.setEnableRefresh(true);
        // Items are laid out in two columns.
        manager = new GridLayoutManager(this, 2);
        recommendRecyclerView.setLayoutManager(manager);
        mAdapter = new RecommendMoreListAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recommendRecyclerView.setAdapter(mAdapter);
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The footer is inflated without a parent and added to the adapter, so it follows the last
        // item.
        recommend_foot = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.recommend_list_foot, null);
        mAdapter.addFooterView(recommend_foot);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is expected to be a NewsMultipleItem; a null
                // digest makes the tap do nothing.
                NewsMultipleItem newsMultipleItem = (NewsMultipleItem) adapter.getItem(position);
                ContentDigestVo contentDigestVo = newsMultipleItem.getDigestVo();
                if (contentDigestVo != null) {
                    IntentSelector.openActivity(RecommendMoreActivity.this, contentDigestVo, 2);
                    MobclickAgent.onEvent(RecommendMoreActivity.this, "news_recommend_column");
                }
            }
        });

        recommend_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });
        recommend_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
            }
        });
    }

    protected void initData(Constant.ActionType actionType){
        showLoadingDlg("正在加载...");

        ContentDigestVo lastContentDigestVo = null;
        mEmptyView.setVisibility(View.GONE);
        switch (actionType) {
            case PULL_DOWN_TO_REFRESH:
            case AUTO_PULL_DOWN_TO_REFRESH:
                // The automatic refresh is stored as a plain pull-down, so the handler takes its
                // replace branch; a null cursor asks for the newest page.
                mActionType = Constant.ActionType.PULL_DOWN_TO_REFRESH;
                lastContentDigestVo = null;
                break;
            case PULL_UP_TO_LOAD_MORE:
                //防止为空
                if (mAdapter.getItem(mAdapter.getData().size() - 1) == null) {
                    dismissLoadingDlg();
                    recommend_layout.finishLoadMore();
                    return;
                }
                mActionType = Constant.ActionType.PULL_UP_TO_LOAD_MORE;
                // The last item's digest becomes the cursor, so the next page starts after it.
                lastContentDigestVo = mAdapter.getItem(mAdapter.getData().size() - 1).getDigestVo();
                break;
            // Any other action type returns before a request is built.
            default:
                return;
        }
        String showDate = null;
        // With no cursor or no showDate, a refresh asks for the first page and a load-more stops.
        if( lastContentDigestVo != null && lastContentDigestVo.getShowDate() != null) {
            // The cursor is sent as a 24-hour "yyyy-MM-dd HH:mm:ss" string; refreshes leave
            // showDate null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            showDate =  dateFormat.format(lastContentDigestVo.getShowDate());
        } else if (mActionType.equals(Constant.ActionType.PULL_UP_TO_LOAD_MORE)) {
            dismissLoadingDlg();
            recommend_layout.finishLoadMore();
            return;
        }
        // Asks for 20 items after the cursor; string concatenation turns a null channel id into
        // the text "null".
        MelrarioCloudQueryChannelContentListRequest channelContentListRequest = new MelrarioCloudQueryChannelContentListRequest(""+mChannelId,showDate,20);
        channelContentListRequest.setHandler(mHandler);
        new Thread(channelContentListRequest).start();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every queued message and callback, so a result
        // already posted is not handled after destruction.
        if (mHandler != null) {
            mHandler.removeMessages(4103);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
