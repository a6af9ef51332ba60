/*
 * Shows a confirmation dialog with a message and either two buttons or one, and reports the choice
 * through OnCloseListener. The chained setters only store values, which onCreate reads when the
 * dialog is first shown, so they must be called before then; later calls leave the views
 * unchanged. Confirm reports true but leaves the dialog open for the listener to close, while
 * cancel and the single button report false and then dismiss. Taps outside the dialog do not close
 * it.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.zstj.R;

public class WriteOffDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt;//内容
    private TextView submitTxt;//确定
    private TextView cancelTxt;//取消
    private TextView enter;//确定
    private LinearLayout single_button_layout;

    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private LinearLayout two_button_layout;
    private boolean single_button = false;

    /**
     * This constructor sets neither content nor listener, so button taps report to no one.
     */
    public WriteOffDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public WriteOffDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public WriteOffDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected WriteOffDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Returns this so calls can be chained; a null or empty name keeps the label from the layout.
     */
    public WriteOffDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public WriteOffDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * Hides the two-button row in favour of the single button; nothing switches it back.
     */
    public WriteOffDialog showSingleLayout() {
        this.single_button = true;
        return this;
    }

    /**
     * onCreate runs once, when the dialog is first shown, so the setup below uses whatever values
     * were set before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write_off);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        enter = (TextView) findViewById(R.id.enter);
        enter.setOnClickListener(this);
        single_button_layout = (LinearLayout) findViewById(R.id.single_button_layout);
        two_button_layout = (LinearLayout) findViewById(R.id.two_button_layout);
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        // Without showSingleLayout, the visibility from the layout file is kept.
        if (single_button) {
            two_button_layout.setVisibility(View.GONE);
            single_button_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm does not dismiss; closing the dialog is left to the listener.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
            // Cancel and the single button behave the same way: report false, then dismiss.
            case R.id.enter:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * The dialog argument is this instance, so the listener can dismiss it after a confirm.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
