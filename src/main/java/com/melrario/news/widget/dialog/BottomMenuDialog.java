/*
 * Shows a full-width share menu at the bottom of the window and maps the tapped item's view id to
 * an integer command. onClick converts the id, passes the command to the callback if one is set,
 * and then dismisses; the cancel item and any unlisted id only dismiss. show() runs inside the
 * constructor, so setOnCallBack is called while the dialog is already visible; this works because
 * the callback is read only at click time.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melrario.zstj.R;

/**
 * 详情页底部的分享菜单：分享到各平台、生成海报、复制链接。点击后把对应的 CMD 交给回调再关闭。
 * 构造时即显示，调用者不用再 show()。
 */
public class BottomMenuDialog extends Dialog implements View.OnClickListener {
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
     * 二维码海报
     */
    public static final int CMD_POSTERS = 4101;
    /**
     * 复制链接
     */
    public static final int CMD_COPY_LINK = 4102;

    /**
     * 用来回调CMD的接口
     */
    public interface CallBack {
        /**
         * menuId is one of the CMD_ constants above.
         */
        public void onCallBack(int menuId);
    }

    private CallBack mCallBack;

    public BottomMenuDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_menu);
        // setLayout after setContentView makes the window as wide as the screen; with BOTTOM
        // gravity it sits along the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touching the dimmed area closes the menu without any callback.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.menu_sina).setOnClickListener(this);
        findViewById(R.id.menu_wechat).setOnClickListener(this);
        findViewById(R.id.menu_friends).setOnClickListener(this);
        findViewById(R.id.menu_qq).setOnClickListener(this);
        findViewById(R.id.menu_posters).setOnClickListener(this);
        findViewById(R.id.menu_copy_link).setOnClickListener(this);
        findViewById(R.id.menu_cancel).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        int cmd;
        // Every branch that reaches the callback assigns cmd, and the default branch returns
        // first, so cmd is always set below the switch.
        switch (view.getId()) {
            case R.id.menu_sina:
                cmd = CMD_SHARE_TO_SINA;
                break;
            case R.id.menu_wechat:
                cmd = CMD_SHARE_TO_WECHAT;
                break;
            case R.id.menu_friends:
                cmd = CMD_SHARE_TO_FRIENDS;
                break;
            case R.id.menu_qq:
                cmd = CMD_SHARE_TO_QQ;
                break;
            case R.id.menu_posters:
                cmd = CMD_POSTERS;
                break;
            case R.id.menu_copy_link:
                cmd = CMD_COPY_LINK;
                break;
            // Covers menu_cancel and any other id.
            default:
                // 取消
                dismiss();
                return;
        }
        // The callback runs before dismiss, so the dialog is still showing while the callback
        // runs.
        if (mCallBack != null) {
            mCallBack.onCallBack(cmd);
        }
        dismiss();
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
