package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrario.zstj.R;

/**
 * 提问时选择上传文件类型的底部菜单：选择视频回调 1，选择图片回调 2，选择后关闭。构造时即显示。
 */
public class FilesChooseDialog extends Dialog {
    /**
     * 选择视频
     */
    public static final int CHOOSE_VIDEO = 1;
    /**
     * 选择图片
     */
    public static final int CHOOSE_IMAGE = 2;

    private CallBack mCallBack;

    public FilesChooseDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_options);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        TextView video = (TextView) findViewById(R.id.menu_option_1);
        TextView image = (TextView) findViewById(R.id.menu_option_2);
        video.setText("选择视频");
        image.setText("选择图片");
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CHOOSE_VIDEO);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CHOOSE_IMAGE);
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

    private void choose(int code) {
        dismiss();
        if (mCallBack != null) {
            mCallBack.onCallBack(code);
        }
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(int code);
    }
}
