/*
 * Searches content by a keyword from the intent and lists the results, with pull-up paging.
 * initData requests the newest page. Each load-more passes the last item received, and its sort
 * date is the cursor for the next, older page. Requests run on background threads and return
 * through nHandler. nHandler stops the load-more footer and passes the reply to handleSearch.
 * handleSearch appends the results, advances mLastItem and picks the background state based on
 * whether the list was empty before.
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

import com.melrario.news.adapter.TopicDetailAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSearchContentListByKeywordRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键词新闻列表：按 "keywords" 检索内容，上拉加载更早的内容
 */
public class KeyWordsActivity extends BaseCtrlActivity {

    private static final String TAG = "KeyWordsActivity";

    private String mKeywords;
    private SmartRefreshLayout mRefreshLayout;
    private ListView mListView;
    private TopicDetailAdapter mAdapter;
    /**
     * 最后一条内容，上拉加载时以它的排序时间为游标
     */
    private ContentDigestVo mLastItem;

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after finish are ignored. finishLoadMore runs for each handled
            // search reply, so the footer stops spinning whether the request succeeded or not.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.CONTENT_LIST_KEYWORDS) {
                mRefreshLayout.finishLoadMore();
                handleSearch((MelrarioCloudSearchContentListByKeywordRequest) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_words);
        UIHelper.initWindowByDrawble(this);
        mKeywords = getIntent().getStringExtra("keywords");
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
        ((TextView) findViewById(R.id.title)).setText(mKeywords);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-down refresh is off; new data arrives only through the first load and pull-up
        // loading.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mLastItem stays null until a non-empty page arrives, so loading more before that
                // requests the newest page again.
                loadData(mLastItem);
            }
        });
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new TopicDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Negative ids, such as those of header or footer rows, are skipped. The id, not
                // the position, is used as the adapter index.
                if (id < 0) {
                    return;
                }
                IntentSelector.openActivity(KeyWordsActivity.this, (ContentDigestVo) mAdapter.getItem((int) id), 2);
            }
        });
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                // Retry resets to the default background and repeats the first-page request.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showContent(BackGroundType.DEFAULT);
        loadData(null);
    }

    /**
     * last 为空时取最新一页，否则取比 last 更早的一页
     */
    private void loadData(ContentDigestVo last) {
        String dateTime = null;
        if (last != null && last.getSortDate() != null) {
            // The cursor is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
            // A null sort date leaves the cursor null, which requests the newest page like the
            // first load.
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getSortDate());
        }
        MelrarioCloudSearchContentListByKeywordRequest request =
                new MelrarioCloudSearchContentListByKeywordRequest(dateTime, mKeywords);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    private void handleSearch(MelrarioCloudSearchContentListByKeywordRequest request) {
        // Whether the adapter was empty before this reply decides the handling. On the first page,
        // a failure or an empty result changes the whole background. On later pages, the list
        // already shown stays visible.
        boolean isFirstPage = mAdapter.getCount() == 0;
        if (!request.isOperationSuccess()) {
            L.e(TAG, "检索关键词失败：" + mKeywords);
            if (isFirstPage) {
                showContent(BackGroundType.DEFAULT_ERROR);
            }
            return;
        }
        List<ContentDigestVo> list = request.getDigestListResponse();
        if (list == null || list.isEmpty()) {
            if (isFirstPage) {
                showContent(BackGroundType.CONTENT);
            }
            // The "no more news" toast is shown for an empty first page as well as for the end of
            // paging.
            T.showShort(this, getString(R.string.no_more_news), 2);
            return;
        }
        // The last item of the returned page becomes the cursor for the next load. The page order
        // from the server decides which item that is.
        mLastItem = list.get(list.size() - 1);
        mAdapter.appendDataList(new ArrayList<Object>(list), true);
        showContent(BackGroundType.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending replies are removed so none reach the list or refresh layout after destruction.
        nHandler.removeCallbacksAndMessages(null);
    }
}
