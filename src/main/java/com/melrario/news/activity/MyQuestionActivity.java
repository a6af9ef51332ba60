/*
 * Lists questions in a pull-to-refresh RecyclerView, pages back through older ones by a time
 * cursor, and lets the user star a question. Refresh and load-more both go through initData, which
 * starts a list request on a new thread. The reply comes back as a GET_MY_QUESTION_LIST message,
 * and the handler reads the operation field to decide whether to replace the list
 * (handlerResponse) or append to it. After each successful non-empty page, publishTime moves to
 * the last item's question time, so the next load-more continues from there. Starring arrives as
 * an EventBus event, runs its own request and returns as a QUESTION_STAR message.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.QuestionAdapter;
import com.melrario.news.adapter.QuestionItem;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetMyQuestionListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudStarQuestionRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StatusBarUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyQuestionActivity extends BaseNewsActivity {

    private static final String TAG = "MyQuestionActivity";

    private RelativeLayout title_bar, back;
    private TextView title;

    private PtrClockRecycleViewHeader header;
    private RecyclerView recyclerView;
    private ImageView askQuestionBtn;//提问的btn
    private MyTextView gotoCommitQuestionText;
    private LinearLayout error_layout;
    private SmartRefreshLayout refreshLayout;

    /**
     * Replaced on each initData call; the handler reads results from whichever request this field
     * holds when the message arrives.
     */
    private MelrarioCloudGetMyQuestionListRequest request;
    private MelrarioCloudStarQuestionRequest starQuestionRequest;

    /**
     * Paging cursor: the formatted question time of the last item received, empty until the first
     * non-empty page. Load-more sends it and refresh ignores it.
     */
    private String publishTime = "";
    /**
     * Tells the handler which reply it expects: "new" for a refresh, "old" for load-more; while it
     * is still "none", list replies are ignored.
     */
    private String operation = "none";
    private QuestionAdapter adapter;
    /**
     * Holds the last non-empty page set by a refresh; handlerResponse checks it on an empty
     * refresh to tell whether earlier results are still on screen.
     */
    private List<QuestionItem> myQuestions = new ArrayList<>();

    /**
     * Stays -1 until the first star and is used to build the preference key, e.g. content id 42
     * gives "praise42".
     */
    private int currentContentId = -1;//本条点赞精彩提问的contentid 用来做点赞操作时获取存储值

    /**
     * Created on the activity's main thread, so replies posted from the request threads are
     * handled on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // question list loaded
                case MelrarioCloudCommand.GET_MY_QUESTION_LIST:
                    if ("new".equals(operation)) {
                        if (request.isOperationSuccess())
                            handlerResponse(request);

                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    } else if ("old".equals(operation)) {
                        if (request.isOperationSuccess()) {
                            List<QuestionInfoVo> models = request.getDataList();
                            // A null or empty page means there is nothing more: the toast is shown
                            // and publishTime is left unchanged, so the next load-more asks from
                            // the same point again.
                            if (models != null && models.size() > 0) {
                                List<QuestionItem> t = new ArrayList<QuestionItem>();
                                for (int i = 0; i < models.size(); i++) {
                                    // Load-more rows are built with 310, while refresh rows in
                                    // handlerResponse use 311.
                                    t.add(new QuestionItem(models.get(i), 310));
                                }
                                adapter.addData(t);
                                // Advance the cursor from the last item; if that item or its time
                                // is null, the old cursor is kept.
                                QuestionInfoVo lastInfo = models.get(models.size() - 1);
                                if (lastInfo != null) {
                                    Date date = lastInfo.getQuestionTime();
                                    if (date != null) {
                                        long time = date.getTime();
                                        publishTime = DateTimeUtils.getLongTime(time);
                                    }
                                }
                            } else {
                                T.showShort(AppContext.getInstance(), getString(R.string.no_more_questions), 2);
                            }
                        } else {
                            L.e(TAG, "加载更多精彩提问失败");
                        }

                        // End the load-more animation on every outcome so the footer can trigger
                        // again.
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMore();
                    }
                    break;
                // star request finished
                case MelrarioCloudCommand.QUESTION_STAR:
                    // Closes the dialog opened in onEvent, whatever the result.
                    dismissLoadingDlg();
                    if (starQuestionRequest != null && starQuestionRequest.isOperationSuccess()) {
                        T.showShort(MyQuestionActivity.this, "点赞成功", 1);
                        // Recorded through SPUtils under "praise" plus the content id only when a
                        // star succeeded and an id was captured.
                        if (currentContentId != -1) {
                            SPUtils.put(AppContext.getInstance(), "praise" + currentContentId, true);
                        }
                    } else {
                        T.showShort(MyQuestionActivity.this, "点赞失败", 2);
                    }

                    // Redraw all rows after either outcome.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        UIHelper.initWindowByDrawble(this, true);
        changeStatusBarTextColor();
        initView();
    }

    /**
     * Any failure while darkening the status bar icons is only printed, so it cannot stop
     * onCreate.
     */
    private void changeStatusBarTextColor() {
        try {
            if (getWindow() != null) {
                // 修改状态栏图标深色
                StatusBarUtil.setTextDark(getWindow(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }

        title.setText(R.string.my_question_title);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.my_question_refresh_layout);
        header = (PtrClockRecycleViewHeader) findViewById(R.id.my_question_recycle_header);
        recyclerView = (RecyclerView) findViewById(R.id.my_questions_recycleview);
        askQuestionBtn = (ImageView) findViewById(R.id.my_question_ask_question);
        error_layout = (LinearLayout) findViewById(R.id.error_layout);
        gotoCommitQuestionText = (MyTextView) findViewById(R.id.go_to_commit_question);

        back.setOnClickListener(v -> {
            MyQuestionActivity.this.finish();
        });

        // The floating ask button and the empty-state text both open CommitQuestionsActivity with
        // the same slide-left transition.
        askQuestionBtn.setOnClickListener(v -> {
            IntentSelector.openActivity(MyQuestionActivity.this, CommitQuestionsActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        });

        gotoCommitQuestionText.setOnClickListener(v -> {
            IntentSelector.openActivity(MyQuestionActivity.this, CommitQuestionsActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        });

        adapter = new QuestionAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Passing an empty cursor makes initData build the request without a time, which asks
            // for the first page.
            operation = "new";
            initData("");
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The operation must be set before initData starts the thread, because the handler
            // reads it only when the reply arrives.
            operation = "old";
            initData(publishTime);
        });

        // Fires the refresh listener above, so the first page loads as soon as the view is built.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on each return, for example after posting a question, but skips when the layout
        // already reports a refresh in progress.
        if (refreshLayout != null && (refreshLayout.getState() != RefreshState.Refreshing))
            refreshLayout.autoRefresh();
    }

    public void initData(String publishTime) {
        // Null and empty both mean no cursor, so the first page is requested.
        if (publishTime == null || TextUtils.isEmpty(publishTime)) {
            request = new MelrarioCloudGetMyQuestionListRequest();
        } else {
            request = new MelrarioCloudGetMyQuestionListRequest(publishTime);
        }

        request.setHandler(handler);
        // The request runs off the main thread and reports back through the handler set above.
        new Thread(request).start();
    }

    /**
     * Receives any object posted on EventBus; only QuestionInfoVo instances start a star request,
     * others are ignored.
     */
    public void onEvent(Object object) {
        if (object instanceof QuestionInfoVo) {
            QuestionInfoVo question = (QuestionInfoVo) object;
            if (question == null) return;
            showLoadingDlg("加载中...");
            // Saved before the request starts so the handler knows which content to record when
            // the reply comes back.
            currentContentId = question.getContentId();
            starQuestionRequest = new MelrarioCloudStarQuestionRequest(((QuestionInfoVo) object).getQuestionId());
            starQuestionRequest.setHandler(handler);
            new Thread(starQuestionRequest).start();
        }
    }

    /**
     * Called only for a successful refresh; it replaces the adapter's data rather than appending
     * to it.
     */
    private void handlerResponse(MelrarioCloudGetMyQuestionListRequest request) {
        List<QuestionInfoVo> models = request.getDataList();
        if (models != null && models.size() > 0) {
            List<QuestionItem> t = new ArrayList<QuestionItem>();
            for (int i = 0; i < models.size(); i++) {
                t.add(new QuestionItem(models.get(i), 311));
            }
            if (t.size() > 0)
                adapter.setNewData(t);
            // Remember this page so a later empty refresh keeps showing it instead of the error
            // view.
            myQuestions = t;
            QuestionInfoVo lastInfo = models.get(models.size() - 1);
            if (lastInfo != null) {
                Date date = lastInfo.getQuestionTime();
                if (date != null) {
                    long time = date.getTime();
                    publishTime = DateTimeUtils.getLongTime(time);
                }
            }

            error_layout.setVisibility(View.GONE);
        } else {
            // Empty refresh: with earlier results, keep them and show the ask button; with none,
            // show the error layout and hide the button.
            if (myQuestions != null && myQuestions.size() > 0) {
                error_layout.setVisibility(View.GONE);
                askQuestionBtn.setVisibility(View.VISIBLE);
            } else {
                error_layout.setVisibility(View.VISIBLE);
                askQuestionBtn.setVisibility(View.GONE);
            }
        }

        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        // Unsubscribe here as well as in finish, since the activity can be destroyed without
        // finish being called.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001, with login_status stored as true in SPUtils, triggers a reload;
        // any other result is ignored.
        if (requestCode == 1001 && (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
