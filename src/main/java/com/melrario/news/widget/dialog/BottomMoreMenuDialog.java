/*
 * A bottom sheet with a collect item and a poster item. The constructor reduces the collect record
 * to a boolean; when it is true, the collect item shows the cancel-collect text and a different
 * top icon, and otherwise the layout's defaults stay. Taps map view ids to commands, go to the
 * callback if one is set, and then dismiss. The dialog shows itself from the constructor.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrario.news.bean.NewsCollect;
import com.melrario.zstj.R;

/**
 * 详情页底部的“更多”菜单：收藏/取消收藏、生成海报。点击后把对应的 CMD 交给回调再关闭。
 * 构造时即显示，调用者不用再 show()。
 */
public class BottomMoreMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * 二维码海报
     */
    public static final int CMD_POSTERS = 4101;
    /**
     * 收藏或取消收藏
     */
    public static final int CMD_COLLECT = 4104;

    /**
     * itemId is CMD_COLLECT or CMD_POSTERS. The same collect command is sent whether the item is
     * collected or not, so the receiver must know the current state itself.
     */
    public interface CallBack {
        public void onCallBack(int itemId);
    }

    private CallBack mCallBack;

    /**
     * @param collect 当前稿件的收藏信息，非空表示已收藏
     */
    public BottomMoreMenuDialog(Context context, NewsCollect collect) {
        super(context, R.style.DialogStyleBottom);
        // Only whether collect is null matters; its contents are not read here.
        initView(collect != null);
    }

    private void initView(boolean collected) {
        setContentView(R.layout.dialog_bottom_more_menu);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        TextView collect = (TextView) findViewById(R.id.menu_collect);
        if (collected) {
            collect.setText("取消收藏");
            // The drawable goes in the top position; 0 for the other sides means no drawable
            // there.
            collect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collect_focus_4, 0, 0);
        }
        collect.setOnClickListener(this);
        findViewById(R.id.menu_posters).setOnClickListener(this);
        findViewById(R.id.menu_cancel).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        int cmd;
        switch (view.getId()) {
            case R.id.menu_collect:
                cmd = CMD_COLLECT;
                break;
            case R.id.menu_posters:
                cmd = CMD_POSTERS;
                break;
            // Cancel and any other id dismiss without a callback.
            default:
                dismiss();
                return;
        }
        if (mCallBack != null) {
            mCallBack.onCallBack(cmd);
        }
        dismiss();
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
