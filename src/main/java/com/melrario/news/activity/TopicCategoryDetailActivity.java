/*
 * Shows the contents of one category inside a topic as a paged list: pulling down refreshes it and
 * pulling up loads older items. onCreate reads the topic and category from the intent, then
 * initData checks the topic and starts the first load. loadData records whether the call is a
 * refresh or a load-more in mCurrentOperator, builds a request with a date cursor and runs it on a
 * new thread. The request posts back to nHandler, which ends both refresh animations and passes
 * the request to handleContents. handleContents reads mCurrentOperator to decide whether to clear
 * the adapter before appending.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.TopicInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.TopicDetailAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryTopicContentsPageRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题分类详情：专题（"news_detail"，TopicInfoVo）中一个分类（"topic_category_id"）的全部内容，
 * 标题为 "topic_category_name"，下拉刷新、上拉加载更早的内容
 */
public class TopicCategoryDetailActivity extends BaseCtrlActivity {

    private static final String TAG = "TopicCategoryDetailActivity";
    /**
     * Number of items asked for in each request, for both refresh and load-more.
     */
    private static final int PAGE_SIZE = 20;

    private TopicInfoVo mTopic;
    private Integer mCategoryId;
    private SmartRefreshLayout mRefreshLayout;
    private ListView mListView;
    private TopicDetailAdapter mAdapter;
    /**
     * "new" 为刷新，"old" 为加载更多
     */
    private String mCurrentOperator = "new";

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the page starts closing are dropped, so the views are not
            // touched.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.QUERY_TOPIC_CATEGORY_DIGEST) {
                // Both animations are ended because the message does not say which gesture started
                // the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                handleContents((MelrarioCloudQueryTopicContentsPageRequest) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_category_detail);
        UIHelper.initWindowByDrawble(this);
        // The topic must carry a topic id; initData closes the page when it does not.
        mTopic = (TopicInfoVo) getIntent().getSerializableExtra("news_detail");
        String categoryId = getIntent().getStringExtra("topic_category_id");
        // The category id arrives as a string. When it is absent, mCategoryId stays null and is
        // passed to the request as is. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        if (categoryId != null) {
            mCategoryId = Integer.valueOf(categoryId);
        }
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
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("topic_category_name"));
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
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
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new TopicDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView gives header and footer rows the id -1, and those rows have no adapter
                // item. For real rows the id, not the position, is used as the adapter index.
                if (id < 0) {
                    return;
                }
                ContentDigestVo vo = (ContentDigestVo) mAdapter.getItem((int) id);
                IntentSelector.openActivity(TopicCategoryDetailActivity.this, vo, 2);
                // 标记已读
                AppContext.newsRead.edit().putBoolean(String.valueOf(vo.getContentId()), true).commit();
            }
        });
        // When the error screen asks for a retry, the page goes back to its default background and
        // reloads from the start through initData.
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
        // Without a topic id there is nothing to query, so the page closes instead of loading.
        if (mTopic == null || mTopic.getTopicId() == null) {
            T.showShort(this, "数据异常", 2);
            finish();
            return;
        }
        showContent(BackGroundType.DEFAULT);
        loadData("new");
    }

    private void loadData(String operator) {
        // Recorded here and read later on the main thread in handleContents when the reply
        // arrives.
        mCurrentOperator = operator;
        String dateTime = null;
        // Load-more pages by date: the sort date of the last item shown, formatted as yyyy-MM-dd
        // HH:mm:ss, becomes the cursor. With an empty list, or a last item with no sort date,
        // dateTime stays null.
        if ("old".equals(operator) && mAdapter.getCount() > 0) {
            ContentDigestVo last = (ContentDigestVo) mAdapter.getItem(mAdapter.getCount() - 1);
            if (last.getSortDate() != null) {
                dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getSortDate());
            }
        }
        MelrarioCloudQueryTopicContentsPageRequest request = new MelrarioCloudQueryTopicContentsPageRequest(
                mTopic.getTopicId(), mCategoryId, dateTime, PAGE_SIZE);
        request.setHandler(nHandler);
        // The request runs off the main thread and reports back through nHandler.
        new Thread(request).start();
    }

    private void handleContents(MelrarioCloudQueryTopicContentsPageRequest request) {
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取专题分类内容失败, category: " + mCategoryId);
            // The error screen replaces the list only when nothing is shown yet. A failed refresh
            // or load-more over existing items leaves them in place.
            if (mAdapter.getCount() == 0) {
                showContent(BackGroundType.DEFAULT_ERROR);
            }
            return;
        }
        List<ContentDigestVo> list = request.getResult();
        // A refresh replaces the list, so the adapter is cleared even when the new page comes back
        // empty.
        if ("new".equals(mCurrentOperator)) {
            mAdapter.clear();
        }
        if (list == null || list.isEmpty()) {
            // On load-more, an empty page means there are no older items. On refresh, an empty
            // page just leaves an empty list.
            if ("old".equals(mCurrentOperator)) {
                T.showShort(this, getString(R.string.no_more_news), 2);
            }
        } else {
            mAdapter.appendDataList(new ArrayList<Object>(list), true);
        }
        showContent(BackGroundType.CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回时刷新已读状态
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued, so handleMessage does not run against a destroyed page.
        nHandler.removeCallbacksAndMessages(null);
    }
}
