/*
 * A bottom sheet with four share targets and a cancel button. It does no sharing itself: each tap
 * is mapped to a command code, passed to the caller's callback, and the dialog is closed. The
 * dialog shows itself during construction. onClick calls mCallBack without a null check, so
 * setOnCallBack must be called before any target is tapped.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * 分享到sina
     */
    public static final int CMD_SHARE_TO_SINA = 4097;
    /**
     * 分享到微信好友
     */
    public static final int CMD_SHARE_TO_WECHAT = 4098;
    /**
     * 分享到朋友圈
     */
    public static final int CMD_SHARE_TO_FRIENDS = 4099;
    /**
     * 分享到qq
     */
    public static final int CMD_SHARE_TO_QQ = 4100;
    /**
     * sina
     */
    private TextView sina_tv;
    private TextView share_tv;
    private TextView friend_tv;
    /**
     * 微信
     */
    private TextView wechat_tv;
    /**
     * qq
     */
    private TextView qq_tv;
    /**
     * 白天和夜间模式状态
     */
    private boolean isNight;
    private LinearLayout share_layout;
    private ImageView img_icon_1;
    private ImageView img_icon_2;
    private ImageView img_icon_3;
    private ImageView img_icon_4;

    /**
     * 用来回调CMD的接口
     */
    public interface CallBack{
        /**
         * Receives one of the CMD_SHARE_TO_* codes.
         */
        public void onCallBack(int cmd);
    }

    private CallBack mCallBack;
    /**
     * initView shows the dialog, so the caller only needs to attach the callback afterwards.
     */
    public ShareDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(),"isNight",false);
        initView();
    }
    private void initView() {
        setContentView(R.layout.share_dialog_type2);
        // The window spans the full width with a wrapped height and is pinned to the bottom of the
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_icon_3 = (ImageView) findViewById(R.id.img_icon_3);
        img_icon_4 = (ImageView) findViewById(R.id.img_icon_4);
        // Listeners are bound after show() inside the constructor. Taps are dispatched on the main
        // thread only after the constructor returns, so none are missed.
        show();
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.sina).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.friend).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        friend_tv = (TextView) findViewById(R.id.friend_tv);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);
        sina_tv = (TextView) findViewById(R.id.sina_tv);
        qq_tv = (TextView) findViewById(R.id.qq_tv);

    }
    @Override
    public void onClick(View view) {
        // Each target reports its code first and then dismisses, so the callback runs while the
        // dialog is still showing. Cancel dismisses without reporting any code.
        switch (view.getId()) {
            case R.id.sina:
                mCallBack.onCallBack(CMD_SHARE_TO_SINA);
                ShareDialog.this.dismiss();
                break;
            case R.id.wechat:
                mCallBack.onCallBack(CMD_SHARE_TO_WECHAT);
                ShareDialog.this.dismiss();
                break;
            case R.id.friend:
                mCallBack.onCallBack(CMD_SHARE_TO_FRIENDS);
                ShareDialog.this.dismiss();
                break;
            case R.id.qq:
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
                ShareDialog.this.dismiss();
                break;
            case R.id.cancel:
                ShareDialog.this.dismiss();
                break;
        }
    }
    /**
     * Replaces any earlier callback; there is one listener per dialog.
     */
    public void setOnCallBack(CallBack callBack){
        mCallBack = callBack;
    }
}
