/*
 * A bottom menu with two options, built and shown entirely in the constructor. The public
 * constructor supplies photo-source labels; the protected one lets subclasses give their own
 * labels and values, which the click listeners capture and pass to choose. Cancel dismisses
 * without a callback.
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
 * 更换头像时的底部菜单：从相册选择回调 4097，拍照回调 4098，选择后关闭。构造时即显示。
 */
public class ImageMenuDialog extends Dialog {
    /**
     * 从相册选择
     */
    public static final int CMD_FROM_GALLERY = 4097;
    /**
     * 拍照
     */
    public static final int CMD_FROM_CAMERA = 4098;

    private CallBack mCallBack;

    public ImageMenuDialog(Context context) {
        // Delegates so both constructors share the same setup.
        this(context, "从相册选择", CMD_FROM_GALLERY, "拍照", CMD_FROM_CAMERA);
    }

    /**
     * 两个选项的底部菜单，选中后以该选项的值回调
     */
    protected ImageMenuDialog(Context context, String first, final int firstType, String second, final int secondType) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_bottom_options);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        TextView option1 = (TextView) findViewById(R.id.menu_option_1);
        TextView option2 = (TextView) findViewById(R.id.menu_option_2);
        option1.setText(first);
        option2.setText(second);
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstType is final so the anonymous listener can capture it.
                choose(firstType);
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(secondType);
            }
        });
        findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    /**
     * Dismisses before calling back, the reverse of the share menus, so the menu is already
     * closing when the callback runs.
     */
    private void choose(int type) {
        dismiss();
        if (mCallBack != null) {
            mCallBack.onCallBack(type);
        }
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(int type);
    }
}
