/*
 * Shows a list of reporters loaded from a cloud request, with pull-down refresh and a keyword
 * search box. initData and the search action each build a MelrarioCloudGetReporterListRequest,
 * give it mHandler and run it on a new thread. The handler takes messages whose what is
 * GET_REPORTER_LIST and passes the request carried in msg.obj to handleGetReporterList. That
 * method either replaces the adapter data or shows the empty view, and it stops the refresh
 * indicators. reporterId is read from the intent before initView, because the adapter receives it
 * when it is constructed.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.QuestionReporterAdapter;
import com.melrario.news.adapter.ReporterItem;
import com.melrario.news.common.Constant;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetReporterListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StatusBarUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionReporterActivity extends BaseCtrlActivity {

    private static final String TAG = "RecommendMoreActivity";
    private boolean isNight;
    private Integer mPageNum;
    private String mChannelId;
    private String mTitle;
    private TextView mTitle_text;
    private ImageView mBack;
    private PtrClockRecycleViewHeader mPtrClockHeader;    //自定义下拉刷新
    private RecyclerView recommendRecyclerView; //记者列表
    private QuestionReporterAdapter mAdapter;
    private RelativeLayout recommend_foot;
    private SmartRefreshLayout recommend_layout; //下拉刷新上拉加载
    private EditText search_box;
    private View mEmptyView;
    private GridLayoutManager manager;

    /**
     * Defaults to -1 and is replaced by the "reporter_id" intent extra in onCreate, which also
     * yields -1 when the extra is absent; it is handed to the adapter once, at construction.
     */
    private Integer reporterId = -1; //记者id
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_reporter);
        UIHelper.initWindowByDrawble(this);
        if (getWindow() != null) {
            StatusBarUtil.setTextDark(getWindow(), true);
        }

        // Must run before initView, since initView constructs QuestionReporterAdapter with this
        // value.
        reporterId = getIntent().getIntExtra("reporter_id",-1);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        initView();
        initData();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 记者列表请求返回
            if (msg.what == MelrarioCloudCommand.GET_REPORTER_LIST) {

                // The message object is the request itself, which carries both the success flag
                // and the returned list.
                MelrarioCloudGetReporterListRequest reporterListRequest = (MelrarioCloudGetReporterListRequest)msg.obj;
                handleGetReporterList(reporterListRequest);
            }
        }
    };

    /**
     * 处理获得的记者列表返回结果
     *
     * @param getReporterListRequest 记者列表请求
     */
    private void handleGetReporterList(MelrarioCloudGetReporterListRequest getReporterListRequest) {
        // Runs first so the loading dialog closes on every outcome: success, empty result or
        // failure.
        dismissLoadingDlg();
        if (getReporterListRequest != null && getReporterListRequest.isOperationSuccess()) {
            List<ReporterInfoVo> list = getReporterListRequest.getReporterList();
            List<ReporterItem> reporterItemList = new ArrayList<>();

            // A null or empty list clears the items shown and shows the empty view. The refresh
            // indicators are still stopped below.
            if (list != null && list.size() > 0){
                for(int i=0;i<list.size();i++){
                    reporterItemList.add(new ReporterItem(list.get(i)));
                }
                // reporterItemList gets one item per list element, so this holds whenever the
                // enclosing branch is taken.
                if (reporterItemList.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    // setNewData replaces rather than appends, so a search result fully replaces
                    // whatever list was showing before.
                    mAdapter.setNewData(reporterItemList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mAdapter.setNewData(reporterItemList);
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(View.VISIBLE);
            }
            recommend_layout.finishRefresh();
            recommend_layout.finishLoadMore();
        } else {
            // On a null or failed request the adapter keeps its previous items; only the empty
            // view is made visible over them.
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

        mTitle_text = findViewById(R.id.title);
        mTitle_text.setText(mTitle);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionReporterActivity.this.finish();
            }
        });
        mEmptyView = findViewById(R.id.empty_view);
        // The empty view also acts as a retry button, reloading the full list without any search
        // keyword.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        search_box = (EditText)findViewById(R.id.search_box);

        search_box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            final String searchContent = search_box.getEditableText().toString();
            // An empty keyword shows a toast and returns false for any editor action, before the
            // action id is even checked.
            if(searchContent == null || TextUtils.isEmpty(searchContent)){
                T.showShort(QuestionReporterActivity.this,"搜索关键字不能为空",2);
                return false;
            }
            // Only the IME search action sends a request; other actions return false so default
            // handling proceeds.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_box.setText(searchContent);
                search_box.setSelection(search_box.getText().length());
                showLoadingDlg("加载中...");
                //发送搜索请求
                MelrarioCloudGetReporterListRequest getReporterListRequest = new MelrarioCloudGetReporterListRequest(searchContent);
                getReporterListRequest.setHandler(mHandler);
                new Thread(getReporterListRequest).start();
                KeyBoardUtils.closeKeybord(search_box, QuestionReporterActivity.this);
                // Returning true consumes the search action after the keyboard is closed.
                return true;
            }
            return false;
        }
    });

        recommendRecyclerView =  findViewById(R.id.recyclerView);
        recommend_layout =  findViewById(R.id.recommend_layout);
        recommend_layout.setEnableRefresh(true);
        // Only pull-down refresh is enabled; with no paging, every result replaces the list
        // wholesale.
        recommend_layout.setEnableLoadMore(false);
        recommend_layout.setEnableAutoLoadMore(false);
        manager = new GridLayoutManager(this, 2);
        LinearLayoutManager layout_manager = new LinearLayoutManager(this);
        // The list is shown in a single column through the linear layout manager.
        recommendRecyclerView.setLayoutManager(layout_manager);
        mAdapter = new  QuestionReporterAdapter(this,reporterId);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recommendRecyclerView.setAdapter(mAdapter);
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The footer is inflated without a parent and added to the adapter, so it shows after the
        // last reporter item.
        recommend_foot = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.recommend_list_foot, null);
        mAdapter.addFooterView(recommend_foot);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Pull-down refresh reloads the full list through initData, so the search keyword is
        // dropped even though it stays in the box.
        recommend_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData(){
        showLoadingDlg("正在加载...");

        // Hidden before each request; handleGetReporterList shows it again if the result is empty
        // or fails.
        mEmptyView.setVisibility(View.GONE);
        MelrarioCloudGetReporterListRequest getReporterListRequest = new MelrarioCloudGetReporterListRequest();
        getReporterListRequest.setHandler(mHandler);
        new Thread(getReporterListRequest).start();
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
        // removeCallbacksAndMessages(null) drops every queued message and callback, which includes
        // those cleared by the line above, so a result already posted is not handled after
        // destruction.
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
