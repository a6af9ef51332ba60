/*
 * Builds a centred confirm dialog from a layout and fills in the content, confirm and cancel text
 * from the constructor arguments. Clicks are sent to the CallBack given to setOnCallBack, and
 * touching outside does not close the dialog. setCancelBtnVisibility hides the cancel button
 * together with its divider.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrario.zstj.R;

/**
 * 居中的提示框：一段文字和取消、确定两个按钮，结果交给 CallBack。确定不关闭对话框，由回调决定；
 * 取消回调后关闭。调用者自己 show()。
 */
public class AlertTitleDialog extends Dialog {

    private TextView mContentTv;
    private TextView mOkTv;
    private TextView mCancelTv;
    private View mButtonLine;
    private CallBack mCallBack;

    public AlertTitleDialog(Context context, String content, String okText, String cancelText) {
        super(context, R.style.Dialog);
        initView(content, okText, cancelText);
    }

    /**
     * The constructor returns before the caller can set a callback, so both click handlers read
     * mCallBack when tapped, not here.
     */
    private void initView(String content, String okText, String cancelText) {
        setContentView(R.layout.dialog_alert_title);
        setCanceledOnTouchOutside(false);
        mContentTv = (TextView) findViewById(R.id.alert_content);
        mOkTv = (TextView) findViewById(R.id.alert_ok);
        mCancelTv = (TextView) findViewById(R.id.alert_cancel);
        mButtonLine = findViewById(R.id.alert_button_line);
        mContentTv.setText(content);
        mOkTv.setText(okText);
        mCancelTv.setText(cancelText);

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after onCommit; the callback or the caller has to dismiss
                // it.
                if (mCallBack != null) {
                    mCallBack.onCommit();
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
                // Dismisses even when no callback is set.
                dismiss();
            }
        });
    }

    /**
     * 隐藏取消按钮后只剩确定按钮
     */
    public void setCancelBtnVisibility(boolean visible) {
        mCancelTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The divider is hidden together with the button, so no separator is left beside the
        // single confirm button.
        mButtonLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {

        public void onCancel();

        public void onCommit();
    }
}
