/*
 * Bottom share sheet for an image already saved at a given path. Each of the four platform buttons
 * passes that path and a ShareSDK platform name to MomnetShare with one shared listener. The
 * dialog shows itself during construction, and the blank area and the cancel button dismiss it.
 * Share buttons leave it open until the listener receives complete, error or cancel; each of these
 * dismisses the sheet, informs the optional CallBack and shows a toast.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

import java.util.HashMap;

/**
 * 截屏分享
 */
public class ScreenShareDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    
    private TextView friend_tv;
    private TextView wechat_tv;
    /**
     * Public command codes handed to CallBack.onCallBack.
     */
    public static final int CMD_SHARE_TO_SINA = 0x1001;
    public static final int CMD_SHARE_TO_WECHAT = 0x1002;
    public static final int CMD_SHARE_TO_FRIENDS = 0x1003;
    private TextView sina_tv;
    private TextView qq_tv;
    public static final int CMD_SHARE_TO_QQ = 0x1004;
    private ImageView img_icon_1;
    private ImageView img_icon_2;
    private ImageView img_icon_3;
    private ImageView img_icon_4;
    private CallBack mCallBack;
    private View share_line;


    private LinearLayout share_layout;
    /**
     * Path of the image to share, passed unchanged to every platform.
     */
    private String mPath;
    private boolean isNight;

    public ScreenShareDialog(Context context,String path) {
        super(context, R.style.DialogStyleBottom);
        mContext = context;
        mPath = path;
        // Night-mode preference, read before the view is built.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        initView();
        updateDayAndNight();
    }

    private void initView() {
        setContentView(R.layout.screen_share_dialog);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_icon_3 = (ImageView) findViewById(R.id.img_icon_3);
        img_icon_4 = (ImageView) findViewById(R.id.img_icon_4);
        // Shown from inside construction, before the click listeners below are attached, so
        // callers need not call show().
        show();
        // Taps on the blank area above the sheet close it.
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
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

    private void updateDayAndNight() {
    }

    @Override
    public void onClick(View v) {
        // Share cases do not dismiss; the sheet stays open until the listener reports an outcome.
        switch (v.getId()) {
            case R.id.sina:
                MomnetShare.shareImgToPath(mContext,mPath, SinaWeibo.NAME,listener);
                break;
            case R.id.wechat:
                MomnetShare.shareImgToPath(mContext,mPath, Wechat.NAME,listener);
                break;
            case R.id.friend:
                MomnetShare.shareImgToPath(mContext,mPath, WechatMoments.NAME,listener);
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.qq:
                MomnetShare.shareImgToPath(mContext,mPath, QQ.NAME,listener);
                break;

        }
    }

    /**
     * Shared by all four platforms; each outcome dismisses the sheet, notifies the callback with
     * one fixed command code and shows a matching toast.
     */
    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享成功",1);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享失败",1);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享取消",1);
        }
    };




    /**
     * 分享回调
     */
    public void setOnCallBack(CallBack callBack) {
        // Can be set after construction, because mCallBack is read only when a share outcome
        // arrives.
        mCallBack = callBack;
    }

    /**
     * 分享回调监听
     */
    public interface CallBack {
        /**
         * Receives one of the CMD_SHARE_TO_* codes.
         */
        public void onCallBack(int cmd);
    }
}
