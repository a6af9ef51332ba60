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
        super(context, R.style.DialogStyleBottom);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_options);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        TextView gallery = (TextView) findViewById(R.id.menu_option_1);
        TextView camera = (TextView) findViewById(R.id.menu_option_2);
        gallery.setText("从相册选择");
        camera.setText("拍照");
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CMD_FROM_GALLERY);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CMD_FROM_CAMERA);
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
