/*
 * A confirm dialog built lazily: the constructor only stores the text and the listener, and the
 * views are inflated in onCreate, which Dialog runs the first time it is shown. initView has to
 * follow setContentView because findViewById searches the content that was just set. onClick
 * reports the choice as a boolean.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrario.zstj.R;

/**
 * 通用确认框：提示文字加取消、确认两个按钮，结果以 confirm true/false 交给 OnCloseListener。
 * 确认时不关闭，由监听决定；取消时回调后关闭。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;//内容
    private TextView submitTxt;//确认
    private TextView cancelTxt;//取消

    private String content;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        // Kept in fields rather than applied here because the views do not exist until onCreate.
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // 只能通过按钮作出选择
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.commom_content);
        submitTxt = (TextView) findViewById(R.id.commom_submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.commom_cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.commom_submit:
                if (listener != null) {
                    // The dialog itself is passed so the listener can dismiss it; otherwise it
                    // stays open after a confirm.
                    listener.onClick(this, true);
                }
                break;
            case R.id.commom_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
