/*
 * A loading dialog on a transparent theme whose only changeable content is its text line. The view
 * is looked up in the constructor, so setLoadText works before or after show.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melrario.zstj.R;

/**
 * 加载中对话框：转圈加一行提示文字，点外部不关闭，由调用者 dismiss。
 */
public class LoadingDialog extends Dialog {

    private TextView mLoadText;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_transparent);
        setContentView(R.layout.dialog_loading);
        // Only outside touches are blocked; the dialog stays cancelable in other ways.
        setCanceledOnTouchOutside(false);
        mLoadText = (TextView) findViewById(R.id.loading_text);
    }

    /**
     * 显示中也可调用，直接换成新的文字
     */
    public void setLoadText(String text) {
        mLoadText.setText(text);
    }
}
