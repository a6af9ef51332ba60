/*
 * Runs a keyword search over three result tabs: news, topics and channels, indexed by TAB_NEWS,
 * TAB_TOPIC and TAB_SPECIAL. Each tab has its own adapter, its own slot in mRequests and its own
 * flag in mSearched. onCreate requests the hot keywords. search() rebuilds all three adapters and
 * resets the arrays, and selectTab then loads a tab only if it has not yet been searched for the
 * current keyword. Every request runs on its own thread and replies through mHandler, which finds
 * the tab by matching the reply against mRequests and drops replies that match no slot. For
 * load-more, news and topics use the last row's show date as a cursor, while channels use a page
 * counter.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;
import cn.melrario.redcloud.common.model.site.SiteSearchHot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.NewsRecycleViewAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSearchContentListByKeywordRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSearchSpecialListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSearchTopicListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceSearchHotRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.FlowLayout;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 搜索：未搜索时显示热门搜索词，点击即搜索。搜索结果分新闻、专题、栏目三类，
 * 切换到某类时才搜索该类，上拉加载更多。点击新闻、专题打开内容，点击栏目打开栏目页。
 */
public class NewsSearchActivity1 extends BaseCtrlActivity {

    private static final String TAG = "NewsSearchActivity1";
    /**
     * Only the topic search request takes this size; the news and channel searches are built
     * without it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 热门搜索词个数
     */
    private static final int HOT_COUNT = 10;
    private static final int TAB_NEWS = 0;
    private static final int TAB_TOPIC = 1;
    private static final int TAB_SPECIAL = 2;

    private EditText mSearchEdit;
    private View mHotLayout;
    private FlowLayout mHotFlow;
    private View mResultLayout;
    /**
     * Indexed by the TAB_* constants, as are mRequests and mSearched, so all three arrays must
     * stay in the same order and hold three slots.
     */
    private TextView[] mTabs = new TextView[3];
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;

    private String mKeyword;
    private int mCurrentTab = TAB_NEWS;
    private NewsRecycleViewAdapter mNewsAdapter;
    private NewsRecycleViewAdapter mTopicAdapter;
    private SpecialAdapter mSpecialAdapter;
    /**
     * 各类正在进行的请求，返回的不是当前请求（关键词已改变）时丢弃
     */
    private BaseRemoteInterface[] mRequests = new BaseRemoteInterface[3];
    /**
     * 各类是否已按当前关键词搜索过
     */
    private boolean[] mSearched = new boolean[3];
    /**
     * 栏目搜索的下一页页码
     */
    private int mSpecialPage = 1;
    private boolean isNight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        UIHelper.initWindowByDrawble(this);
        // Read once here; each adapter created later copies it into its isNight field.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        initView();
        // The hot keywords load once at start. Their reply, QUERY_HOT_SEARCH, is handled in
        // mHandler before the tab lookup.
        MelrarioCloudServiceSearchHotRequest request = new MelrarioCloudServiceSearchHotRequest(HOT_COUNT);
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setViewHeight(findViewById(R.id.search_title_layout), this);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchEdit.getText().toString());
            }
        });
        mHotLayout = findViewById(R.id.hot_layout);
        mHotFlow = (FlowLayout) findViewById(R.id.hot_flow);
        mResultLayout = findViewById(R.id.search_result_layout);
        mTabs[TAB_NEWS] = (TextView) findViewById(R.id.search_tab_news);
        mTabs[TAB_TOPIC] = (TextView) findViewById(R.id.search_tab_topic);
        mTabs[TAB_SPECIAL] = (TextView) findViewById(R.id.search_tab_special);
        for (int i = 0; i < mTabs.length; i++) {
            final int tab = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        mEmptyView = (TextView) findViewById(R.id.search_empty);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.search_refresh_layout);
        // Pull-down is turned off; only load-more is wired, and it always targets the current tab.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(mCurrentTab, true);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 按关键词重新搜索当前类
     */
    private void search(String keyword) {
        keyword = keyword.trim();
        // Blank or whitespace-only input shows the hint as a toast and leaves the current results
        // and state as they were.
        if (TextUtils.isEmpty(keyword)) {
            T.showShort(this, getString(R.string.channel_screens_search_hint), 2);
            return;
        }
        KeyBoardUtils.closeKeybord(mSearchEdit, this);
        mKeyword = keyword;
        // 新闻和专题的结果中高亮关键词
        mNewsAdapter = createNewsAdapter();
        mTopicAdapter = createNewsAdapter();
        // The adapters are created after mKeyword is set, so the news and topic adapters get the
        // new keyword. Because they are new instances, old results disappear from every tab.
        mSpecialAdapter = new SpecialAdapter();
        mSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserChannelVo vo = (UserChannelVo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("news_detail", String.valueOf(vo.getChannelId()));
                bundle.putString("subcolumn_name", vo.getChannelName());
                IntentSelector.openActivity(NewsSearchActivity1.this, SubColumnDetailActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        // With fresh arrays, replies to earlier requests match no slot and are dropped in
        // mHandler. Every tab now counts as unsearched.
        mSearched = new boolean[3];
        mRequests = new BaseRemoteInterface[3];
        mHotLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);
        // Re-selects the tab that was active, which now counts as unsearched and therefore starts
        // a load.
        selectTab(mCurrentTab);
    }

    private NewsRecycleViewAdapter createNewsAdapter() {
        NewsRecycleViewAdapter adapter = new NewsRecycleViewAdapter(this, mKeyword);
        adapter.isNight = isNight;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openNews(adapter, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openNews(adapter, position);
            }
        });
        return adapter;
    }

    private void openNews(BaseQuickAdapter adapter, int position) {
        ContentDigestVo digest = ((NewsMultipleItem) adapter.getItem(position)).getDigestVo();
        if (digest != null) {
            IntentSelector.openActivity(this, digest, 2);
            AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
            // Adds the header count because notifyItemChanged takes an adapter position, while
            // position here is the data index.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    /**
     * 显示某类结果，还没有搜索过时搜索
     */
    private void selectTab(int tab) {
        mCurrentTab = tab;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == tab
                    ? R.color.news_channel_selected_color : R.color.color_title));
        }
        // Before the first search only the tab colours change, since the adapters are still null.
        if (mKeyword == null) {
            return;
        }
        BaseQuickAdapter adapter = getAdapter(tab);
        mRecyclerView.setAdapter(adapter);
        // The empty message shows only after a finished search returned nothing; it stays hidden
        // while the first load is pending.
        mEmptyView.setVisibility(mSearched[tab] && adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        if (!mSearched[tab]) {
            // mHandler dismisses the dialog when the reply for this request arrives, whether it
            // succeeded or failed.
            showLoadingDlg(getString(R.string.channel_screens_searching));
            load(tab, false);
        }
    }

    /**
     * Any value other than TAB_TOPIC or TAB_SPECIAL falls back to the news adapter.
     */
    private BaseQuickAdapter getAdapter(int tab) {
        switch (tab) {
            case TAB_TOPIC:
                return mTopicAdapter;
            case TAB_SPECIAL:
                return mSpecialAdapter;
            default:
                return mNewsAdapter;
        }
    }

    /**
     * 搜索某类，more为true时接着已有结果加载：新闻和专题以最后一条的显示时间为游标，栏目按页码
     */
    private void load(int tab, boolean more) {
        String dateTime = null;
        // Channel search pages by number, so the date cursor applies only to news and topics. An
        // empty list or an undated last row ends the load-more without sending a request.
        if (more && tab != TAB_SPECIAL) {
            List data = getAdapter(tab).getData();
            if (data.isEmpty()) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            ContentDigestVo last = ((NewsMultipleItem) data.get(data.size() - 1)).getDigestVo();
            if (last.getShowDate() == null) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getShowDate());
        }
        BaseRemoteInterface request;
        switch (tab) {
            case TAB_TOPIC:
                request = new MelrarioCloudSearchTopicListRequest(mKeyword, dateTime, PAGE_SIZE);
                break;
            case TAB_SPECIAL:
                // A first channel load starts again at page 1; a load-more reuses the stored next
                // page.
                if (!more) {
                    mSpecialPage = 1;
                }
                request = new MelrarioCloudSearchSpecialListRequest(mSpecialPage, mKeyword);
                break;
            default:
                request = new MelrarioCloudSearchContentListByKeywordRequest(dateTime, mKeyword);
                break;
        }
        // Becomes this tab's only current request. A newer load on the same tab overwrites the
        // slot, so the reply to the older request is then ignored.
        mRequests[tab] = request;
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.QUERY_HOT_SEARCH) {
                handleHotSearch((MelrarioCloudServiceSearchHotRequest) msg.obj);
                return;
            }
            // Finds the slot holding this exact request object; a reply that matches no slot
            // leaves tab at -1.
            int tab = -1;
            for (int i = 0; i < mRequests.length; i++) {
                if (mRequests[i] == msg.obj) {
                    tab = i;
                }
            }
            // 关键词改变前发出的请求
            if (tab == -1) {
                return;
            }
            // Clears the slot so a second delivery of the same object finds no tab and is ignored.
            mRequests[tab] = null;
            dismissLoadingDlg();
            mRefreshLayout.finishLoadMore();
            BaseRemoteInterface request = (BaseRemoteInterface) msg.obj;
            if (!request.isOperationSuccess()) {
                L.e(TAG, "search failed, type: " + tab + ", " + request.getFailMessage());
                T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
                return;
            }
            // more is true when this tab already had a completed search, so this reply answers a
            // load-more. The flag is set only on success, so a failed first load lets the tab try
            // again the next time it is selected.
            boolean more = mSearched[tab];
            mSearched[tab] = true;
            int added;
            // The page counter advances only when the page had rows, so an empty page asks for the
            // same number next time.
            if (tab == TAB_SPECIAL) {
                List<UserChannelVo> list = ((MelrarioCloudSearchSpecialListRequest) request).getResult();
                added = list == null ? 0 : list.size();
                if (added > 0) {
                    mSpecialAdapter.addData(list);
                    mSpecialPage++;
                }
            } else {
                List<ContentDigestVo> list = tab == TAB_TOPIC
                        ? ((MelrarioCloudSearchTopicListRequest) request).getResult()
                        : ((MelrarioCloudSearchContentListByKeywordRequest) request).getDigestListResponse();
                // NewsDataUtils wraps the digests into NewsMultipleItem rows; a null result from
                // it counts as zero rows added.
                List<NewsMultipleItem> items = NewsDataUtils.setNewsMulitpleItemData(list);
                added = items == null ? 0 : items.size();
                if (added > 0) {
                    ((NewsRecycleViewAdapter) getAdapter(tab)).addData(items);
                }
            }
            // "No more" is toasted only for a load-more; an empty first search shows the empty
            // view instead.
            if (more && added == 0) {
                T.showShort(AppContext.getInstance(), getString(R.string.channel_screens_search_no_more), 2);
            }
            // A reply for a tab the user has left only fills that tab's adapter; the empty view
            // follows the visible tab alone.
            if (tab == mCurrentTab) {
                mEmptyView.setVisibility(getAdapter(tab).getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * 热门搜索词，点击即搜索
     */
    private void handleHotSearch(MelrarioCloudServiceSearchHotRequest request) {
        // On failure or a null result the hot area keeps whatever it showed before.
        if (!request.isOperationSuccess() || request.getResult() == null) {
            L.e(TAG, "get hot search failed");
            return;
        }
        // Clears the old views first, so a repeated reply does not show the keywords twice.
        mHotFlow.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (SiteSearchHot hot : request.getResult()) {
            final String keyword = hot.getKeyword();
            TextView view = (TextView) inflater.inflate(R.layout.item_search_hot, mHotFlow, false);
            view.setText(keyword);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the keyword in the box with the cursor at its end, then searches as if
                    // the user had typed it.
                    mSearchEdit.setText(keyword);
                    mSearchEdit.setSelection(keyword.length());
                    search(keyword);
                }
            });
            mHotFlow.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued on mHandler once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 栏目搜索结果：栏目名称
     */
    class SpecialAdapter extends BaseQuickAdapter<UserChannelVo, BaseViewHolder> {

        SpecialAdapter() {
            // Each row uses item_search_special; the click listener is attached in search().
            super(R.layout.item_search_special);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserChannelVo item) {
            TextView name = helper.getView(R.id.item_title);
            name.setText(item.getChannelName());
        }
    }
}
