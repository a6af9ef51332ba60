/*
 * Shows a nickname input from the constructor and focuses the field. Both buttons close the
 * keyboard and then dismiss; only the ok button also passes the trimmed text, which may be empty,
 * to the callback. Cancel sends no callback at all.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.zstj.R;

/**
 * 发弹幕前没有昵称时弹出，让用户输入昵称。确定时把去掉首尾空白的昵称交给回调并关闭，
 * 是否合格由调用者判断。构造时即显示。
 */
public class NickNameDialog extends Dialog {

    private EditText mNickName;
    private CallBack mCallBack;

    public NickNameDialog(Context context) {
        super(context, R.style.Dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_nick_name);
        mNickName = (EditText) findViewById(R.id.nick_name_edit);
        findViewById(R.id.nick_name_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = mNickName.getText().toString().trim();
                // The keyboard is closed before dismiss, while the field is still attached.
                KeyBoardUtils.closeKeybord(mNickName, getContext());
                // Dismissed before the callback, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onCallBack(nickName);
                }
            }
        });
        findViewById(R.id.nick_name_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mNickName, getContext());
                dismiss();
            }
        });
        show();
        // Focus is requested after show; unlike DanMuReplyDialog, the keyboard is not opened
        // explicitly.
        mNickName.requestFocus();
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(String nickName);
    }
}
