/*
 * Shows a screenshot in a dialog, together with a QR code built from the share URL. From there the
 * user can send a composed image to WeChat friends or Moments, or open the screenshot in
 * MarkFocusActivity. The constructor reads the stored night flag, binds the views in initView, and
 * then runs autoFitImageView. That method sets the preview, saves the screenshot to a file and
 * shows the dialog. It also registers a one-shot layout listener that reloads the saved file at
 * the preview's measured height. On a share tap, getShareImg snapshots the preview and bottom
 * layout and combines them into the image that is sent.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseNewsActivity;
import com.melrario.news.activity.MarkFocusActivity;
import com.melrario.news.support.utils.BitmapUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.ZXUtils;
import com.melrario.zstj.R;

import java.util.HashMap;

public class ScreenShotDialog extends Dialog implements View.OnClickListener {

    private TextView share_tv;
    private TextView friend_tv;
    private TextView wechat_tv;
    /**
     * 上下文环境
     */
    private Context mContext;
    /**
     * Screenshot passed in by the caller. When it is null, the dialog does not show itself,
     * nothing is saved, and the wechat, friend and img_content taps only dismiss.
     */
    private Bitmap compressedBitmap;
    private RelativeLayout bottom_layout;
    private ImageView zx_img;
    private String mShareUrl;
    private ImageView share_content;
    private ImageView img_content;
    private RelativeLayout share_map;
    private ImageView img_icon_1;
    private ImageView img_icon_2;
    /**
     * Written only by the layout listener, from the saved file at the preview's height. It stays
     * null until that listener has run.
     */
    private Bitmap shareBitmap;
    private String ShareImgPath;
    /**
     * Path returned when the screenshot is saved in autoFitImageView. It stays null when
     * compressedBitmap is null, and the layout listener passes it on either way.
     */
    private String img_path;

    /**
     * Command codes 4097 to 4100, with the same values as the constants in ShareDialog and
     * ShareDialogType2.
     */
    public static final int CMD_SHARE_TO_SINA = 4097;
    public static final int CMD_SHARE_TO_WECHAT = 4098;
    public static final int CMD_SHARE_TO_FRIENDS = 4099;
    public static final int CMD_SHARE_TO_QQ = 4100;
    /**
     * 白天和夜间模式状态
     */
    private boolean isNight;
    private LinearLayout share_layout;

    /**
     * 用来回调CMD的接口
     */
    public interface CallBack{
        public void onCallBack(int cmd);
    }

    private ScreenShareDialog.CallBack mCallBack;

    /**
     * initView must run before autoFitImageView, because autoFitImageView writes to share_content
     * and img_content, which initView binds.
     */
    public ScreenShotDialog(Context context,Bitmap compressedBitmap,String mShareUrl) {
        super(context, R.style.DialogStyleBottom3);
        this.compressedBitmap = compressedBitmap;
        mContext = context;
        this.mShareUrl = mShareUrl;
        // Reads the stored "isNight" key with false as the default. The cast expects SPUtils.get
        // to return a Boolean for a Boolean default.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(),"isNight",false);
        initView();
        updateDayAndNight();
        autoFitImageView();
    }


    /**
     * 自适应imageView，刚开始高度为0，先拿到控件高度，根据高度进行适配
     */
    private void autoFitImageView() {
        if (shareBitmap != null) {
            share_content.setImageBitmap(shareBitmap);
        }

        // The dialog shows itself only when the screenshot is non-null. With null, the caller must
        // call show(). The screenshot is saved so the layout listener below can read it back.
        if (compressedBitmap != null) {
            img_content.setImageBitmap(compressedBitmap);
            img_path = BitmapUtils.saveBitmap(mContext, compressedBitmap, "moment_bitmap");
            show();
        }
        // Before layout, share_content has height 0. The listener waits for the first global
        // layout, so getHeight returns the measured size before the saved image is loaded at that
        // height.
        ViewTreeObserver viewTreeObserver = share_content.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareBitmap = BitmapUtils.getCompressedBitmap(img_path,share_content.getHeight());
                if(shareBitmap != null){
                    share_content.setImageBitmap(shareBitmap);
                }
                // The listener removes itself, so the file is decoded once and not on every layout
                // pass. API 16 and later use removeOnGlobalLayoutListener; older versions use the
                // deprecated removeGlobalOnLayoutListener.
                ViewTreeObserver viewTreeObserver = share_content.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.screen_shot_dialog);
        // The window fills the screen width, and its height wraps the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        share_map = (RelativeLayout) findViewById(R.id.share_map);
        zx_img = (ImageView) findViewById(R.id.zx_img);
        share_content = (ImageView) findViewById(R.id.share_content);
        // The QR code is 60dp square, converted to pixels for this device. With a null URL, zx_img
        // keeps whatever the layout gives it.
        if (this.mShareUrl != null) {
            Bitmap bitmap = ZXUtils.getQRBitmap(mShareUrl, DensityUtils.dp2px(mContext, 60), DensityUtils.dp2px(mContext, 60));
            zx_img.setImageBitmap(bitmap);
        }
        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_content = (ImageView) findViewById(R.id.img_content);
        // A tap on the blank area closes the dialog without sharing.
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.friend).setOnClickListener(this);
        // The preview image itself is a click target; onClick handles it by opening the mark
        // screen.
        findViewById(R.id.img_content).setOnClickListener(this);
        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        share_tv = (TextView) findViewById(R.id.share_tv);
        friend_tv = (TextView) findViewById(R.id.friend_tv);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);

    }

    private void updateDayAndNight() {
    }

    /**
     * Draws share_content and bottom_layout into bitmaps as they currently appear and passes both
     * to BitmapUtils.getShareBitmap. The result reflects the views' present state, so it is taken
     * while the dialog is showing.
     */
    private Bitmap getShareImg() {
        return BitmapUtils.getShareBitmap(BitmapUtils.getBitmapFromView(share_content),BitmapUtils.getBitmapFromView(bottom_layout));
    }

    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dismiss();
            if (mCallBack != null){
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享成功", 1);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismiss();
            if (mCallBack != null){
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享失败", 1);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismiss();
            if (mCallBack != null){
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext,"分享取消", 1);
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wechat:
                // Without a screenshot nothing is sent, but the dialog still closes.
                if (compressedBitmap != null){
                    MomnetShare.shareImgToWX(mContext, getShareImg(), Wechat.NAME);
                }
                ScreenShotDialog.this.dismiss();
                break;
            case R.id.friend:
                if (compressedBitmap != null) {
                    MomnetShare.shareImgToWX(mContext, getShareImg(), WechatMoments.NAME);
                }
                ScreenShotDialog.this.dismiss();
                break;
            case R.id.img_content:
                if (compressedBitmap != null) {
                    // Saves the screenshot again under the same name and passes the returned path
                    // and the share URL to MarkFocusActivity as extras.
                    String ss = BitmapUtils.saveBitmap(mContext, compressedBitmap,"moment_bitmap");
                    Intent intent = new Intent(mContext,MarkFocusActivity.class);
                    intent.putExtra(BaseNewsActivity.SCREENSHOUT_URI,ss);
                    intent.putExtra(BaseNewsActivity.SHARE_URL,mShareUrl);
                    mContext.startActivity(intent);
                }
                ScreenShotDialog.this.dismiss();
                break;

        }
    }
    /**
     * Stores the listener used by the share result handler; each use checks it for null first.
     */
    public void setOnCallBack(ScreenShareDialog.CallBack callBack){
        mCallBack = callBack;
    }
}
