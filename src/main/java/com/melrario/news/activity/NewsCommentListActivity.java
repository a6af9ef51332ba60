/*
 * Shows the comments carried by a ContentDetailVo passed in the intent and refreshes them from the
 * server. initData first displays the comments already in the passed object. It then queries the
 * content detail again on a background thread. nHandler replaces mContent with the fresh result
 * and redraws the list through updateList. The reply callback from the base class is wrapped so
 * that a completed post also triggers this refresh.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;
import cn.melrario.redcloud.common.model.comment.CommentVo;

import com.melrario.news.adapter.NewsReplyAdapter;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NewsReplyHelper;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论列表：显示 "news_detail"（ContentDetailVo）的评论，底部评论框发表评论，
 * 发表成功后重新查询内容详情刷新列表。
 */
public class NewsCommentListActivity extends BaseNewsActivity {

    private static final String TAG = "NewsCommentListActivity";

    private ListView mListView;
    private View mEmptyView;
    private NewsReplyAdapter mAdapter;
    private List<CommentVo> mComments = new ArrayList<CommentVo>();

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages after finish are ignored. A failed refresh, or one with no result, keeps
            // the current list and only logs.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.GET_CONTENT_DETAIL) {
                MelrarioCloudQueryContentDetailRequest request = (MelrarioCloudQueryContentDetailRequest) msg.obj;
                if (request.isOperationSuccess() && request.getResult() != null) {
                    mContent = request.getResult();
                    updateList();
                } else {
                    L.e(TAG, "刷新评论失败");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_list);
        UIHelper.initWindowByDrawble(this);
        mContent = (ContentDetailVo) getIntent().getSerializableExtra("news_detail");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        findViewById(R.id.favorite_layout).setVisibility(View.GONE);
        findViewById(R.id.share).setVisibility(View.GONE);
        findViewById(R.id.more).setVisibility(View.GONE);
        // 评论框始终显示
        findViewById(R.id.button_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.reply_bottom_layout).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("评论");

        mListView = (ListView) findViewById(R.id.comment_list);
        mEmptyView = findViewById(R.id.empty_view);
        // ListView shows empty_view by itself whenever the adapter reports no rows.
        mListView.setEmptyView(mEmptyView);
        // The adapter is given mComments, and updateList refills that same list in place instead
        // of assigning a new one.
        mAdapter = new NewsReplyAdapter(this, mComments);
        mListView.setAdapter(mAdapter);

        // 评论发表成功后刷新列表
        final NewsReplyHelper.Callback baseCallback = mNewsReplyCallback;
        mNewsReplyCallback = new NewsReplyHelper.Callback() {
            @Override
            public void onResult(boolean isDismiss, String text) {
                baseCallback.onResult(isDismiss, text);
                // A true isDismiss starts a fresh detail query. A false result only goes through
                // the base callback.
                if (isDismiss) {
                    loadComments();
                }
            }

            @Override
            public void onDismiss(String text, boolean isRed, int insertPosition) {
                baseCallback.onDismiss(text, isRed, insertPosition);
            }
        };
        initCommentView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a passed detail, the error background is shown and no request is sent.
        if (mContent == null) {
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        // String.valueOf on a null id would give the text "null".
        setContentId(String.valueOf(mContent.getContentId()));
        updateList();
        loadComments();
    }

    private void updateList() {
        // With a null count the label keeps its previous text, while the list below is still
        // refilled.
        if (mContent.getCommentCount() != null) {
            ((TextView) findViewById(R.id.reply_txt)).setText(StringUtils.CountByCommentCount(mContent.getCommentCount()));
        }
        mComments.clear();
        if (mContent.getCommentVoList() != null) {
            mComments.addAll(mContent.getCommentVoList());
        }
        mAdapter.notifyDataSetChanged();
        showContent(BackGroundType.CONTENT);
    }

    /**
     * 重新查询内容详情，取最新评论
     */
    private void loadComments() {
        // Without a content id there is nothing to query, so the list stays as it is.
        if (mContent == null || mContent.getContentId() == null) {
            return;
        }
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(mContent.getContentId());
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending replies are removed so a late refresh cannot touch the list after destruction.
        nHandler.removeCallbacksAndMessages(null);
    }
}
