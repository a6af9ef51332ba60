/*
 * Builds a bottom-anchored poster sheet for one article and the logged-in user. The article's
 * title image, title, description and a QR code of its short URL are laid into a share view, along
 * with the user's avatar, avatar badge and nickname. The dialog shows itself during construction.
 * Each platform button renders that share view into a bitmap, saves it, passes the file path and a
 * ShareSDK platform name to MomnetShare with one shared listener, and dismisses. The listener
 * reports the outcome to an optional CallBack and shows a toast, while the save button stores the
 * rendered poster without closing the sheet.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.BitmapUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.ZXUtils;
import com.melrario.zstj.R;

import java.util.HashMap;

/**
 * 海报分享
 */
public class PostersDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Context the dialog was built with; used for fonts, image loading, QR sizing, sharing and
     * toasts.
     */
    private Context mContext;
    /**
     * Article that fills the poster; when null, the poster fields keep whatever the layout
     * defines.
     */
    protected ContentDetailVo mContent;

    private TextView share_tv;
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
    private ImageView mNews_img;
    private TextView mNews_title;
    private TextView mNews_description;
    private ImageView mShare_url;
    private TextView nick_name;
    private ImageView mAvatar;
    /**
     * Root of the poster layout; its rendered bitmap is the picture that gets shared or saved, so
     * anything placed inside it ends up in the image.
     */
    private RelativeLayout mShare_view;
    private ImageView avatar_mask;


    /**
     * Fixed file name getShareImgPath uses for every share, unlike the save button, which appends
     * a timestamp.
     */
    public static String SHARE_IMG_NAME = "MelraRioShareImg";
    private LinearLayout share_layout;
    /**
     * Night-mode preference, read once at construction.
     */
    private boolean isNight;

    public PostersDialog(Context context, ContentDetailVo content) {
        super(context, R.style.DialogStyleBottom);
        mContext = context;
        // Fields must be set before initView, because initView reads mContent and shows the dialog
        // before returning.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        mContent = content;
        initView();
    }

    private void initView() {
        setContentView(R.layout.posters_dialog);
        // Full screen width, height taken from the layout, anchored to the bottom edge.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_icon_3 = (ImageView) findViewById(R.id.img_icon_3);
        img_icon_4 = (ImageView) findViewById(R.id.img_icon_4);
        mShare_view = (RelativeLayout) findViewById(R.id.share_view);

        // news_img
        mNews_img = (ImageView) findViewById(R.id.news_img);
        // news_title
        mNews_title = (TextView) findViewById(R.id.news_title);
        mNews_title.setTypeface(AppUtils.getTypeface(mContext, Typeface.BOLD));
        mNews_description = (TextView) findViewById(R.id.news_description);
        mNews_description.setTypeface(AppUtils.getTypeface(mContext, Typeface.BOLD_ITALIC));
        // share_url
        mShare_url = (ImageView) findViewById(R.id.share_url);
        // nick_name
        nick_name = (TextView) findViewById(R.id.nick_name);
        //头像
        mAvatar = (ImageView) findViewById(R.id.avatar);
        //头像角标
        avatar_mask = (ImageView) findViewById(R.id.avatar_mask);
        // initUser writes into mAvatar, nick_name and avatar_mask, so it has to run after those
        // views are looked up above.
        initUser();
        // Showing happens inside construction, so callers need not call show(); click handlers and
        // poster content are attached right after the dialog becomes visible.
        show();
        findViewById(R.id.sina).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.friend).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        friend_tv = (TextView) findViewById(R.id.friend_tv);
        wechat_tv = (TextView) findViewById(R.id.wechat_tv);
        sina_tv = (TextView) findViewById(R.id.sina_tv);
        qq_tv = (TextView) findViewById(R.id.qq_tv);
        //加载海报
        if (mContent != null) {
            String titleImg = mContent.getTitleImg();
            // The same drawable serves as the placeholder while loading and as the fallback when
            // loading fails.
            GlideUtils.loadImageViewLoding(mContext, titleImg, mNews_img,
                    AppUtils.getImageForbg_moment_medium(), AppUtils.getImageForbg_moment_medium());
            String title = mContent.getTitle();
            mNews_title.setText(title);
            mNews_description.setText(mContent.getDescription());
            String shortUrl = mContent.getShortUrl();
            // Without a short URL the QR view keeps its layout image.
            if (shortUrl != null) {
                // QR code of the short URL, 80 dp wide and high converted to pixels, so it scales
                // with screen density.
                Bitmap qrBitmap = ZXUtils.getQRBitmap(shortUrl, DensityUtils.dp2px(mContext, 80), DensityUtils.dp2px(mContext, 80));
                mShare_url.setImageBitmap(qrBitmap);
            }
        }
    }

    public void initUser() {
        // Logged-out users keep the layout's default avatar and nickname.
        boolean isLogin = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
        //用户暂未登录
        if (!isLogin) {
            return;
        }
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        //user 是空时 跳过
        if (user == null) {

            // A login flag with no stored user record also leaves the defaults in place.
            return;
        }
        //设置头像
        if (null != user.getIcon() && !TextUtils.isEmpty(user.getIcon())) {
                String iconUrl = user.getIcon();
                // icon_user is used both as the placeholder and as the error image.
                PicassoUtils.loadImage(AppContext.getInstance(), mAvatar, iconUrl,
                        R.drawable.icon_user, R.drawable.icon_user, null);
                // The badge URL is stored in preferences under the AES-encrypted user id; the
                // empty default means no badge, and avatar_mask is left untouched.
                String s = (String) SPUtils.get(AppContext.getInstance(), AESHelper.encrypt(user.getUserId()), "");
                if (!s.isEmpty()) {
                    GlideUtils.loadImageView(AppContext.getInstance(), s, avatar_mask);
                }
        }

        //设置昵称
        nick_name.setText(user.getNickName());
    }

    @Override
    public void onClick(View v) {
        // Each share case renders the poster at click time, so the picture matches what is on
        // screen, then dismisses at once; the outcome arrives later through listener.
        switch (v.getId()) {
            case R.id.sina:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), SinaWeibo.NAME, listener);
                dismiss();
                break;
            case R.id.wechat:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), Wechat.NAME, listener);
                dismiss();
                break;
            case R.id.friend:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), WechatMoments.NAME, listener);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.qq:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), QQ.NAME, listener);
                dismiss();
                break;
            case R.id.save:
                // Save renders the same view but keeps the dialog open; the millisecond suffix
                // gives saves made at different times distinct names, and the toast appears only
                // when rendering produced a bitmap.
                Bitmap bitmap = BitmapUtils.getBitmapFromView(mShare_view);
                if (bitmap != null) {
                    BitmapUtils.saveBitmap(AppContext.getInstance(),bitmap, "RedMoment" + System.currentTimeMillis());
                    T.show(AppContext.getInstance(), "图片已保存", 1, 1);
                }

                break;

        }
    }

    /**
     * One listener shared by all four platforms. Every outcome dismisses the dialog, which has no
     * effect if onClick already dismissed it, then notifies the callback with the same command
     * code for success, failure and cancel, and shows a toast.
     */
    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享成功", 1);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享失败", 1);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享取消", 1);
        }
    };


    public String getShareImgPath() {
        // Renders mShare_view into a bitmap and saves it under SHARE_IMG_NAME, returning whatever
        // saveBitmap returns; it returns null when no bitmap could be made.
        Bitmap bitmap = BitmapUtils.getBitmapFromView(mShare_view);
        if (bitmap != null) {
            return BitmapUtils.saveBitmap(mContext, bitmap, SHARE_IMG_NAME);
        }
        return null;
    }

    /**
     * 分享回调
     */
    public void setOnCallBack(CallBack callBack) {
        // Can be set after construction, because the listener reads mCallBack only when a share
        // outcome arrives.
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
