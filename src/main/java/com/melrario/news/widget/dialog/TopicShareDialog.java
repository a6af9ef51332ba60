/*
 * Shows a full-width share sheet pinned to the bottom of the screen and turns each tap into one
 * integer command for a caller-supplied callback. Constructing the dialog inflates the layout,
 * shows it at once and then wires the click listeners, so the caller does not call show(). Each
 * share target passes its CMD_SHARE_TO_* code to the callback and then dismisses, while cancel and
 * the blank area only dismiss. The callback must be registered through setOnCallBack before a
 * share target is tapped, as onClick calls it directly.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

public class TopicShareDialog extends Dialog implements View.OnClickListener{

    /**
     * The command codes run from 0x1001 to 0x1005, one per share target, and callers compare the
     * int passed to onCallBack against these constants.
     */
    public static final int CMD_SHARE_TO_SINA = 0X1001; //新浪

    public static final int CMD_SHARE_TO_WECHAT = 0X1002; //微信

    public static final int CMD_SHARE_TO_FRIENDS = 0X1003; //朋友圈

    public static final int CMD_SHARE_TO_QQ = 0X1004;//QQ

    public static final int CMD_SHARE_TO_POSTERS = 0X1005;//海报

    private CallBack mCallBack;

    private TextView friend_tv,wechat_tv,sina_tv,qq_tv,share_tv;

    private LinearLayout share_layout;

    private boolean isNight;

    private ImageView img_icon_1;
    private ImageView img_icon_2;
    private ImageView img_icon_3;
    private ImageView img_icon_4;

    public TopicShareDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        // Reads the stored night-mode flag, defaulting to false when none was saved.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight",false);

        initView();
    }

    private void initView() {
        setContentView(R.layout.topic_share_dialog);
        // Full width with content height, anchored to the bottom, makes the dialog behave as a
        // bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);


        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_icon_3 = (ImageView) findViewById(R.id.img_icon_3);
        img_icon_4 = (ImageView) findViewById(R.id.img_icon_4);

        // show() runs during construction, so creating an instance displays it; the listeners
        // below are attached right after on the same call.
        show();

        // Tapping the empty area above the sheet closes it without notifying the callback.
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicShareDialog.this.dismiss();
            }
        });

        findViewById(R.id.sina).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.friend).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.screenshots_layout).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        friend_tv = (TextView) findViewById(R.id.friend_tv);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);
        sina_tv = (TextView) findViewById(R.id.sina_tv);
        qq_tv = (TextView) findViewById(R.id.qq_tv);


    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), so the caller receives the command while the sheet
        // is still showing.
        switch (v.getId()){
            case R.id.sina:
                mCallBack.onCallBack(CMD_SHARE_TO_SINA);
                dismiss();
                break;
            case R.id.wechat:
                mCallBack.onCallBack(CMD_SHARE_TO_WECHAT);
                dismiss();
                break;
            case R.id.friend:
                mCallBack.onCallBack(CMD_SHARE_TO_FRIENDS);
                dismiss();
                break;
            case R.id.qq:
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
                dismiss();
                break;
            case R.id.screenshots_layout:
                mCallBack.onCallBack(CMD_SHARE_TO_POSTERS);
                dismiss();
                break;
            // Cancel closes the sheet without sending any command.
            case R.id.cancel:
                dismiss();
                break;

        }

    }

    /**
     * Replaces any earlier callback; only the last one set receives commands.
     */
    public void setOnCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Receives exactly one CMD_SHARE_TO_* code per share tap.
     */
    public interface CallBack{
        void onCallBack(int cmd);
    }

}
