/*
 * Loads and shows a column article's detail. initData parses the "news_detail" extra as a numeric
 * content id, runs the detail request on a new thread, and nHandler brings the result back to the
 * main thread. handleContentDetail stores it in mContent, fills the title, body, comment count,
 * praise, keywords and replies through inherited update methods, lets subclasses react in
 * onLoadDetailSuccess, and then switches to the content view. onLoadCompleted fills promotion,
 * recommendations and forum posts only once mContent is set. If loading fails, the error listener
 * set in initView resets to the loading background and calls initData again.
 */
package com.melrario.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

/**
 * 专栏文章详情基类：按 "news_detail" 里的内容ID查询详情并填充正文、评论、点赞、关键词，
 * 子类在 onLoadDetailSuccess 里处理自己的部分（如视频）。
 */
public class BaseColumnNewsActivity extends BaseNewsActivity {

    private static final String TAG = "BaseColumnNewsActivity";

    /**
     * 返回键关闭页面前清除的标记
     */
    public Boolean isCloseFlag = false;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; messages arriving while the page is finishing are dropped.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.GET_CONTENT_DETAIL) {
                handleContentDetail((MelrarioCloudQueryContentDetailRequest) msg.obj);
            }
        }
    };

    private void handleContentDetail(MelrarioCloudQueryContentDetailRequest request) {
        // On a failed request the page stays open with the error background so the user can retry.
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取专栏详情失败");
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        mContent = request.getResult();
        // A successful request with no body is treated as bad data and closes the page.
        if (mContent == null) {
            T.showShort(this, "数据异常", 2);
            finish();
            return;
        }
        // A null id or click count becomes 0 before being passed on; for example, a null click
        // count is shown as 0.
        Integer contentId = mContent.getContentId() == null ? 0 : mContent.getContentId();
        Integer clicks = mContent.getContentClicks() == null ? 0 : mContent.getContentClicks();
        updateTitle(mContent.getTitle(), mContent.getReleaseDate(), mContent.getBrand(),
                mContent.getStrTxts(), contentId, clicks);
        updateContent(StringUtils.getStrFromUniCode(mContent.getContentTex()));
        // A null comment count leaves the comment area untouched and is only logged.
        if (mContent.getCommentCount() != null) {
            updateComment(mContent.getCommentCount());
        } else {
            L.e("评论数据异常");
        }
        updatePraiseView();
        updateKeyWordsData();
        initReplyData();
        // The subclass hook runs after the shared fields are filled and before the content view is
        // shown, so it sees a complete mContent.
        onLoadDetailSuccess(mContent);
        showContent(BackGroundType.CONTENT);
    }

    /**
     * 详情加载成功后由子类补充处理
     */
    protected void onLoadDetailSuccess(ContentDetailVo content) {
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar receives the same "news_detail" extra that initData later parses as the
        // content id.
        initTitleBar(getIntent().getStringExtra("news_detail"));
        View logo = findViewById(R.id.logo);
        if (logo != null) {
            logo.setVisibility(View.VISIBLE);
        }
        initTitleView();
        initRecommendView();
        initShareView();
        initCommentView();
        initContentView();
        initForumPostThreadView();
        initForumPostReplyLayout();
        initPromotion();
        initKeyWordsView();
        initPraiseView();
        initReplyView();
        // Retrying shows the loading background first, then starts a new detail request.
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
        String id = getIntent().getStringExtra("news_detail");
        // "news_detail" 必须是数字形式的内容ID
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(Integer.parseInt(id));
        request.setHandler(nHandler);
        // Each call starts a new thread; the result comes back through nHandler as
        // GET_CONTENT_DETAIL.
        new Thread(request).start();
    }

    @Override
    public void onLoadCompleted() {
        // 正文可能先于详情请求加载完成，此时不更新
        if (mContent != null) {
            updatePromotion();
            updateRecommend(mContent.getContentInfoList());
            updateForumPost(mContent.getPostFlag(), mContent.getPostSourceFlag(), mContent.getPostCreatedName(),
                    mContent.getPostCreatedImg(), mContent.getPostCreatedTitle(),
                    mContent.getPostUrl(), mContent.getPostReplyList());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending detail messages so none are handled after destruction.
        nHandler.removeCallbacksAndMessages(null);
    }
}
