/*
 * Reuses the two-option bottom layout: it relabels the first option as a red delete item and hides
 * the second option and the divider. Delete reports through onDelete and leaves the dialog open;
 * cancel reports onCancel and then dismisses. The dialog is shown from the constructor, so the
 * callback is set after it is visible and is read at click time.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrario.zstj.R;

/**
 * 长按列表项时的底部删除菜单。删除回调 onDelete，不自动关闭，由调用者 dismiss；
 * 取消回调 onCancel 后关闭。构造时即显示。
 */
public class DeleteItemDialog extends Dialog {

    private CallBack mCallBack;

    public DeleteItemDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_options);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside closes the dialog without either callback.
        setCanceledOnTouchOutside(true);
        TextView delete = (TextView) findViewById(R.id.menu_option_1);
        delete.setText("删除");
        // An ARGB value with full alpha; the same red as #D72007 used for the selected sub-column
        // label.
        delete.setTextColor(0xFFD72007);
        // 只有一个选项
        findViewById(R.id.menu_option_line).setVisibility(View.GONE);
        findViewById(R.id.menu_option_2).setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onDelete();
                }
            }
        });
        findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
                dismiss();
            }
        });
        show();
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onDelete();

        void onCancel();
    }
}
