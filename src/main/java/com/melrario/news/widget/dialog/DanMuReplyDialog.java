/*
 * A bottom input sheet for danmu replies that shows itself and opens the soft keyboard from the
 * constructor. Sending trims the text, rejects empty or over-limit input, sets mIsOkClicked,
 * passes the text to onCallBack, closes the keyboard and dismisses. The dismiss listener checks
 * that flag, so only closes other than a send report the untrimmed text through onDismiss. A
 * TextWatcher keeps the send button's background and an over-limit counter in step with the
 * trimmed length.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

/**
 * 底部弹幕回复框，打开即弹出键盘。发送时通过 onCallBack 交出文字；其它方式关闭时通过 onDismiss
 * 交出当前文字（作为草稿）。构造时即显示。
 */
public class DanMuReplyDialog extends Dialog {

    private EditText mReply;

    private CallBack mCallBack;

    /**
     * Prefilled text; null or empty leaves the box blank.
     */
    private String mDefaultReply;

    /**
     * -1 表示不限字数，否则为去掉首尾空白后允许的最大字数
     */
    private int mCharacterLimit = -1;

    /**
     * Set only on a successful send. onDismiss checks it because dismiss() fires the same listener
     * on every close.
     */
    private boolean mIsOkClicked = false;

    private TextView mTip2;

    public DanMuReplyDialog(Context context, String defaultReply, int characterLimit) {
        super(context, R.style.DialogStyleBottom);
        mCharacterLimit = characterLimit;
        mDefaultReply = defaultReply;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_danmu_reply);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // 除发送外的关闭都把当前文字交回去，弹幕没有语音插入，后两个参数固定为 false 和 -1
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final String reply = mReply.getText().toString();
                if (mCallBack != null && !mIsOkClicked) {
                    mCallBack.onDismiss(reply, false, -1);
                }
            }
        });

        show();

        mReply = (EditText) findViewById(R.id.reply_box);
        mTip2 = (TextView) findViewById(R.id.tip2);
        mTip2.setVisibility(View.GONE);
        final TextView ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The text is trimmed, so input that is only whitespace counts as empty and the
                // limit ignores surrounding spaces; for example "  hi  " has length 2.
                String reply = mReply.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    T.showShort(getContext(), "弹幕内容不能为空", 2);
                    return;
                }
                // 超出字数不发送，字数提示由下面的监听显示
                if (-1 != mCharacterLimit && reply.length() > mCharacterLimit) {
                    return;
                }
                // Set before the callback and dismiss so the dismiss listener skips the draft
                // path.
                mIsOkClicked = true;
                if (mCallBack != null) {
                    mCallBack.onCallBack(reply);
                }
                KeyBoardUtils.closeKeybord(mReply, getContext());
                DanMuReplyDialog.this.dismiss();
            }
        });

        // 超过字数时显示还差多少，例如限 300 字输入 305 字显示 -5
        mReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed length, the same measure the send check uses.
                int currentLength = s.toString().trim().length();
                if (-1 == mCharacterLimit || currentLength <= mCharacterLimit) {
                    mTip2.setVisibility(View.GONE);
                    // Empty text gives the plain background; non-empty text within the limit gives
                    // the insert background.
                    ok.setBackgroundResource(currentLength == 0
                            ? R.drawable.reply_push_button : R.drawable.reply_push_button_insert);
                } else {
                    mTip2.setTextColor(Color.rgb(0xFF, 0, 0));
                    mTip2.setVisibility(View.VISIBLE);
                    mTip2.setText("" + (mCharacterLimit - currentLength));
                    ok.setBackgroundResource(R.drawable.reply_push_button);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher is already attached, so setText fires it and recomputes the button and the
        // counter for the default text.
        if (mDefaultReply != null && !TextUtils.isEmpty(mDefaultReply)) {
            ok.setBackgroundResource(R.drawable.reply_push_button_insert);
            mReply.setText(mDefaultReply);
            // Places the cursor after the prefilled text.
            mReply.setSelection(mDefaultReply.length());
        }

        mReply.requestFocus();
        KeyBoardUtils.openKeybord(mReply, getContext());
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(String replyContent);

        void onDismiss(String replyContent, boolean isSuccessful, int dis);
    }
}
