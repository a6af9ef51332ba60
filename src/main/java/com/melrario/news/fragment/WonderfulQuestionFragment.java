/*
 * Shows the featured-question list in a pull-to-refresh RecyclerView and lets the user star a
 * question. Pull-to-refresh and load-more each set operation and call startRequest, which runs a
 * request object on its own thread. The reply comes back as a message to handler, which either
 * replaces the list through handleResponse or appends a page, and keeps publishTime as the cursor
 * for the next page. Starring changes the stored flag and the shown count at once, then sends the
 * request. initView wires all of this and must run before any refresh, because it creates the
 * adapter that the handler writes to.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melrario.redcloud.app.sdk.response.GetQuestionListResponse;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.QuestionAdapter;
import com.melrario.news.adapter.QuestionItem;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudStarQuestionRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioGetFeaturedQuestionListRequest;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 精彩提问列表视图
 */

public class WonderfulQuestionFragment extends BaseCtrlFragment {
    private View mRootView; //父布局

    private SmartRefreshLayout refreshLayout;//刷新控制器
    private PtrClockRecycleViewHeader header;
    private RecyclerView recyclerView;
    //网络异常的控制<数据为空的控制>
    private LinearLayout error_layout;
    //加载更多的时间变量
    private String publishTime;


    //列表数据源
    private MelrarioGetFeaturedQuestionListRequest request;
    //点赞请求参数
    private MelrarioCloudStarQuestionRequest starQuestionRequest;
    /**
     * The question whose star request is pending, read by the handler when a star fails; only the
     * most recent click is held.
     */
    private QuestionInfoVo starQuestionInfoVo;

    //数据
    private QuestionAdapter adapter;

    /**
     * Tells the handler what to do with a list reply: "new" replaces the list and "old" appends a
     * page. Any other value, such as the initial "none", makes the reply do nothing.
     */
    private String operation = "none";

    private String TAG = "WonderfulQuestionFragment";

    private int currentContentId = -1;

    /**
     * Set only when a first-page reply has items. An empty or failed refresh checks it to decide
     * whether the error layout must be shown.
     */
    private List<QuestionItem> currentQuestionItems = new ArrayList<>();//当前要展示的条目

    //主线程对于UI更新的异步消息
    public Handler handler = new Handler() {
        // Runs on the thread whose looper the Handler took when the fragment was built, so the
        // request threads never touch views themselves. Both list branches read the shared request
        // field, which always points at the request from the latest startRequest call.
        public void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {
                case MelrarioCloudCommand.GET_Featured_Question_List:
                    // A reply is routed by the value operation has now, not by the value it had
                    // when the request was sent.
                    if ("new".equals(operation)) {
                        if (request.isOperationSuccess()) {
                            handleResponse(request);
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();
                            // A failed refresh keeps whatever list is on screen and shows the
                            // error layout only when nothing is there.
                            if (currentQuestionItems == null || currentQuestionItems.isEmpty())
                                error_layout.setVisibility(View.VISIBLE);
                        }
                    } else if ("old".equals(operation)) {
                        //刷新列表控件
                        if (request.isOperationSuccess()) {
                            GetQuestionListResponse response = request.getResponse();
                            if (response != null) {
                                if (response.getQuestionInfoVoList() != null && response.getQuestionInfoVoList().size() > 0) {
                                    List<QuestionItem> questionItems = new ArrayList<>();
                                    for (int i = 0; i < response.getQuestionInfoVoList().size(); i++) {
                                        QuestionItem questionItem = new QuestionItem(response.getQuestionInfoVoList().get(i), 310);
                                        questionItems.add(questionItem);
                                    }

                                    // Appends after the items already shown; unlike a refresh,
                                    // currentQuestionItems is not reassigned here.
                                    adapter.addData(questionItems);

                                    //记录本次请求回的内容中时间最旧的
                                    List<QuestionInfoVo> infoVoList = response.getQuestionInfoVoList();
                                    if (infoVoList != null && infoVoList.size() > 0) {
                                        QuestionInfoVo oldQuestion = infoVoList.get(infoVoList.size() - 1);//记录本次请求回的内容中时间最旧的问题
                                        if (oldQuestion != null) {
                                            Date publishDate = oldQuestion.getQuestionTime();
                                            if (publishDate != null) {
                                                // Moves the paging cursor to the last question of
                                                // this page, so the next load-more starts from it.
                                                // If that question has no time, the cursor stays
                                                // where it was and the same page is asked for again.
                                                long publishTimestamp = publishDate.getTime();
                                                WonderfulQuestionFragment.this.publishTime = DateTimeUtils.getLongTime(publishTimestamp);
                                            }
                                        }
                                    }
                                } else {
                                    // An empty page leaves publishTime unchanged, so apart from
                                    // this toast a later load-more sends the same cursor again.
                                    T.showShort(AppContext.getInstance(), getString(R.string.no_more_questions), 2);
                                }
                            }
                            // The load-more spinner also stops for a null response, which adds
                            // nothing to the list.
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore();

                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore();

                            L.e(TAG, "加载更多精彩提问失败");
                        }
                    }
                    break;
                // 4355 comes from the star request. The stored flag and the shown count were
                // already changed before sending, and this branch undoes them on failure.
                case MelrarioCloudCommand.QUESTION_STAR:
                    dismissLoadingDlg();
                    if (starQuestionRequest != null) {
                        // Only a failed reply changes anything, because a success already matches
                        // the update made on click.
                        if (!starQuestionRequest.isOperationSuccess() && starQuestionInfoVo != null) {
                            SPUtils.put(AppContext.getInstance(), "praise" + starQuestionInfoVo.getQuestionId(), false);
                            starQuestionInfoVo.setStarNum(starQuestionInfoVo.getStarNum() - 1);
                            // The whole list is redrawn because the clicked position is not kept.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept, so later calls reuse it. initView still runs every time,
        // making a new adapter and starting another refresh.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_wonderful_question, container, false);
        }
        initView(mRootView);
        return mRootView;
    }

    /**
     * Handles a successful first-page reply. A non-empty list becomes the whole adapter data and
     * sets publishTime from its last question. An empty list leaves the shown items and only
     * updates the error layout. The refresh spinner stops in every case, a null response included.
     */
    private void handleResponse(MelrarioGetFeaturedQuestionListRequest request) {
        GetQuestionListResponse response = request.getResponse();

        if (response != null) {
            List<QuestionInfoVo> infoVoList = response.getQuestionInfoVoList();
            List<QuestionItem> questionItems = new ArrayList<>();
            if (infoVoList != null && infoVoList.size() > 0) {
                for (int i = 0; i < infoVoList.size(); i++) {
                    QuestionItem questionItem = new QuestionItem(infoVoList.get(i), 310);
                    questionItems.add(questionItem);
                }
                this.currentQuestionItems = questionItems;
                //刷新数据源
                adapter.setNewData(questionItems);
                //记录本次请求回的内容中时间最旧的
                QuestionInfoVo oldQuestion = infoVoList.get(infoVoList.size() - 1);//记录本次请求回的内容中时间最旧的问题
                if (oldQuestion != null) {
                    if (oldQuestion != null && oldQuestion.getQuestionTime() != null) {
                        Date publishDate = oldQuestion.getQuestionTime();
                        if (publishDate != null) {
                            long publishTimestamp = publishDate.getTime();
                            this.publishTime = DateTimeUtils.getLongTime(publishTimestamp);
                        }
                    }
                }
            } else {//数据为空
                // With items already shown from an earlier refresh, an empty reply hides the error
                // layout and keeps those items.
                if (currentQuestionItems != null && currentQuestionItems.size() > 0) {
                    error_layout.setVisibility(View.GONE);
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }

    /**
     * A non-empty time asks for the page after that time, and a null or empty time asks for the
     * first page. Each call replaces request and runs it on a new thread that reports back to
     * handler.
     */
    private void startRequest(String publishTime) {
        if (publishTime != null && !publishTime.isEmpty()) {
            //获取更多
            request = new MelrarioGetFeaturedQuestionListRequest(publishTime);
            request.setHandler(handler);
            Thread t = new Thread(request);
            t.start();
        } else {
            //首次请求
            request = new MelrarioGetFeaturedQuestionListRequest();
            request.setHandler(handler);
            Thread t = new Thread(request);
            t.start();
        }
    }

    //重写初始化控件的父类方法
    @Override
    public void initView(View mRootView) {
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.fg_wonderful_question_refresh_layout);
        header = (PtrClockRecycleViewHeader) mRootView.findViewById(R.id.fg_wonderful_question_recycle_header);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fg_wonderful_questions_recycleview);

        //错误界面
        error_layout = (LinearLayout) mRootView.findViewById(R.id.error_layout);
        // A new adapter is created on each initView, so any items the previous adapter held are
        // dropped.
        adapter = new QuestionAdapter(getActivity());//设置适配器
        // This must be set before setAdapter, because RecyclerView refuses to change stable ids
        // once an adapter has registered observers.
        adapter.setHasStableIds(true);//设置必要的RecycleView的高效默认动画的条件
        //设置条目适配器到列表控件

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The scroll listener only logs state changes; paging is driven by the refresh layout.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                L.d(TAG, "新状态 " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //获取列表【第一页】
            publishTime = "";
            // Clearing publishTime first makes startRequest send the first-page request, and "new"
            // makes the reply replace the list.
            operation = "new";
            startRequest(publishTime);

        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With items shown but no cursor, for example when the first page's last question
                // had no time, paging cannot go on, so the load ends at once instead of appending
                // the first page again. With no items shown, the load goes ahead and the empty
                // time fetches the first page in append mode.
                if ((publishTime == null || publishTime.isEmpty()) && adapter.getData().size() > 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                operation = "old";
                startRequest(publishTime);
            }
        });

        //给错误布局添加点击事件
        error_layout.setOnClickListener(view -> {
            error_layout.setVisibility(View.GONE);
            // Starts a refresh through the refresh listener, the same way a pull does.
            refreshLayout.autoRefresh();
        });

        //设置子条目点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //根据不同子条目View的id，进行相应操作
                QuestionItem questionItem = (QuestionItem) adapter.getItem(position);
                QuestionInfoVo questionInfoVo = questionItem.getInfoVo();
                switch (view.getId()) {
                    // A question can be starred only once on this device. The flag stored under
                    // "praise" plus the question id blocks a second star, and the count and flag
                    // change before the server answers.
                    case R.id.find_reporter_question_click_zan_layout://我要点赞
                        if (questionInfoVo == null) return;
                        //检查是否点赞过该问题，true-是，false-否
                        Boolean isStared = (Boolean) SPUtils.get(AppContext.getInstance(), "praise" + questionInfoVo.getQuestionId(), false);
                        if (!isStared) {//未点赞过
                            //记录本地，表示该问题已点赞过
                            SPUtils.put(AppContext.getInstance(), "praise" + questionInfoVo.getQuestionId(), true);
                            //将点赞数加一
                            questionInfoVo.setStarNum(questionInfoVo.getStarNum() + 1);
                            //通知界面刷新
                            adapter.notifyItemChanged(position);
                            //向后台汇报
                            starQuestionInfoVo = questionInfoVo;
                            // Runs on its own thread; the reply arrives in the handler's star
                            // branch.
                            starQuestionRequest = new MelrarioCloudStarQuestionRequest(questionInfoVo.getQuestionId());
                            starQuestionRequest.setHandler(handler);
                            Thread t = new Thread(starQuestionRequest);
                            t.start();
                        }
                        break;
                }
            }
        });
        // The first load starts last, once the adapter and the refresh listener it triggers are in
        // place.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
