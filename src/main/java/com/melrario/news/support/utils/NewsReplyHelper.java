/*
 * Lets the user write a news comment in a VoiceReplyDialog and submits it in the background. init
 * builds a Handler and opens the dialog. On confirm, the trimmed text goes into the shared
 * CommentModel and a create-comment request runs on a new thread, reporting back to that Handler.
 * A successful comment then starts a task-completion request the same way. The Callback, read only
 * when an event arrives, hears the outcome or a dismissal without submitting.
 */
package com.melrario.news.support.utils;

import android.os.Handler;
import android.os.Message;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCompleteUserTaskRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateCommentRequest;
import com.melrario.news.widget.dialog.VoiceReplyDialog;

/**
 * 新闻评论和回复：弹出回复框，确定后提交评论，结果通过Callback返回
 */
public class NewsReplyHelper {
    private static final String TAG = "NewsReplyHelper";
    // 评论来源：新闻评论
    private static final int SOURCE_NEWS = 1;
    private CommentModel mComment;      //评论实体
    private BaseCtrlActivity mActivity;         //上下文
    private Handler mHandler;
    private String mDefaultReply;       //默认回复内容（草稿）
    /**
     * Optional; when null, outcomes are still toasted but no caller is notified.
     */
    private Callback mCallback;

    public NewsReplyHelper(BaseCtrlActivity activity, CommentModel comment, String defaultReply) {
        mActivity = activity;
        mComment = comment;
        mDefaultReply = defaultReply;
    }

    /**
     * Can be set before or after init, because the Handler and the dialog callbacks read this
     * field only when an event arrives.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    //评论成功或失败、回复框关闭的回调
    public interface Callback {
        /**
         * @param isSuccessful 评论是否成功
         * @param comment_text 提交的评论内容
         */
        void onResult(boolean isSuccessful, String comment_text);

        /**
         * 没有提交就关闭了回复框
         *
         * @param comment_text   回复框中的内容
         * @param isVoiceInsert  是否点了语音输入
         * @param insertPosition 语音输入的插入位置
         */
        void onDismiss(String comment_text, boolean isVoiceInsert, int insertPosition);
    }

    //初始化
    public void init() {
        // Without an activity there is nowhere to show the dialog, so neither the Handler nor the
        // dialog is created.
        if (mActivity == null) {
            L.e(TAG, "新闻评论activity为空");
            return;
        }
        // new Handler() binds to the calling thread's Looper, so init must run on the main thread
        // for this code to touch dialogs and toasts.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MelrarioCloudCommand.COMMENT_NEWS:
                        //新闻评论结果
                        mActivity.dismissLoadingDlg();
                        // The request object itself comes back as msg.obj. Success needs both the
                        // operation flag and the server result to be true.
                        MelrarioCloudCreateCommentRequest commentRequest = (MelrarioCloudCreateCommentRequest) msg.obj;
                        boolean isSuccess = commentRequest.isOperationSuccess() && commentRequest.getResult();
                        if (isSuccess) {
                            T.show(AppContext.getInstance(), "发送成功", 0);
                            // Passes 4, the same value later given to showCompleteTaskToast; this
                            // request's result returns to the same Handler as COMPLETE_POINT_TASK.
                            MelrarioCloudCompleteUserTaskRequest commentTaskRequest = new MelrarioCloudCompleteUserTaskRequest(4);
                            commentTaskRequest.setHandler(mHandler);
                            new Thread(commentTaskRequest).start();
                        } else {
                            T.showShort(mActivity, "发送失败，请重试", 0);
                        }
                        // Skipped while the activity is finishing, so a late result does not reach
                        // a page being closed. The text reported is the trimmed text stored in
                        // onCallBack.
                        if (mCallback != null && !mActivity.isFinishing()) {
                            mCallback.onResult(isSuccess, mComment.getCommentText());
                        }
                        break;
                    case MelrarioCloudCommand.COMPLETE_POINT_TASK:
                        MelrarioCloudCompleteUserTaskRequest taskRequest = (MelrarioCloudCompleteUserTaskRequest) msg.obj;
                        // The toast appears only when the request succeeded and reports a point
                        // flag of 1; any other outcome is dropped without notice.
                        if (taskRequest.isOperationSuccess() && taskRequest.getPointFlag() == 1) {
                            T.showCompleteTaskToast(mActivity, 4, taskRequest.getPointNum());
                        }
                        break;
                }
            }
        };
        new VoiceReplyDialog(mActivity, mDefaultReply, 300).setOnCallBack(new VoiceReplyDialog.CallBack() {
            @Override
            public void onCallBack(String replyContent) {
                // The same CommentModel is reused, so each submission overwrites the previous text
                // before the request is built from it.
                mComment.setCommentText(replyContent.trim());
                mActivity.showLoadingDlg("提交中,请稍后...");
                MelrarioCloudCreateCommentRequest commentRequest = new MelrarioCloudCreateCommentRequest(mComment, SOURCE_NEWS);
                // The Handler is attached before the thread starts, so the request already holds
                // it when it runs.
                commentRequest.setHandler(mHandler);
                new Thread(commentRequest).start();
            }

            @Override
            public void onDismiss(String content, boolean isVoiceInsert, int insertPosition) {
                // The dialog's text, voice-insert flag and insert position are forwarded
                // unchanged.
                if (mCallback != null) {
                    mCallback.onDismiss(content, isVoiceInsert, insertPosition);
                }
            }
        });
    }
}
