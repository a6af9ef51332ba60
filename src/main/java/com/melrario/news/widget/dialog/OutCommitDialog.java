/*
 * Builds a two-button dialog from dialog_out_commit with the Dialog style. Each button's listener
 * dismisses the dialog first and then notifies the CallBack from setOnCallBack, if one is set.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melrario.zstj.R;

/**
 * 提问页面未提交就返回时的确认框：退出回调 onCommit，取消回调 onCancel，两者都会先关闭对话框。
 * 调用者自己 show()。
 */
public class OutCommitDialog extends Dialog {

    private CallBack mCallBack;

    public OutCommitDialog(Context context) {
        super(context, R.style.Dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_out_commit);
        findViewById(R.id.out_commit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed when the callback runs, so the callback can reopen
                // it or close its host without leaving it on screen.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onCommit();
                }
            }
        });
        findViewById(R.id.out_commit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });
    }

    /**
     * Optional. With no callback, both buttons only dismiss the dialog.
     */
    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onCommit();

        void onCancel();
    }
}
