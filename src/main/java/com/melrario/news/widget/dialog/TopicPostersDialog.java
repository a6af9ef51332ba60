/*
 * Bottom dialog that renders a topic as a poster, which can be saved or shared to WeChat, WeChat
 * Moments, QQ or Sina Weibo through ShareSDK. The constructor reads the night flag and the topic.
 * initView then binds the poster views, fills in the logged-in user's avatar and nickname, and
 * shows the dialog. It also fills the title, description, cover image and a QR code of the topic's
 * short URL. Save and each share target capture the mShare_view subtree as a bitmap at that
 * moment; sharing saves it under a fixed name, and listener reports the outcome to the CallBack.
 */
package com.melrario.news.widget.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.TopicInfoVo;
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

public class TopicPostersDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    // 分享到微信
    public static final int CMD_SHARE_TO_WECHAT = 1 << 12 | 2;
    // 分享到朋友圈
    public static final int CMD_SHARE_TO_FRIENDS = 1 << 12 | 3;
    // 分享到新浪微博
    public static final int CMD_SHARE_TO_SINA = 1 << 12 | 1;
    // 分享到QQ
    public static final int CMD_SHARE_TO_QQ = 1 << 12 | 4;
    private TextView nick_name;
    private ImageView img_icon_1, img_icon_2, img_icon_3, img_icon_4;
    private ImageView mAvatar;
    private ImageView mNews_img;
    private TextView mNews_title;
    private TextView mNews_description;
    private ImageView mShare_url;
    private CallBack mCallBack;
    private RelativeLayout mShare_view;
    private TextView share_tv;
    private TextView friend_tv;
    private TextView wechat_tv;
    private TextView sina_tv;
    private TextView qq_tv;
    private LinearLayout share_layout;
    private boolean isNight;
    protected TopicInfoVo mContent;
    private ImageView avatar_mask;
    /**
     * Fixed file name for the share image, so every share writes under the same name, while Save
     * uses a timestamped name.
     */
    public static String SHARE_IMG_NAME = "MelraRioShareImg";


    public TopicPostersDialog(Context context, TopicInfoVo mContent) {
        super(context, R.style.DialogStyleBottom);
        mContext = context;
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        this.mContent = mContent;
        initView();
    }

    private void initView() {
        setContentView(R.layout.posters_dialog);
        // 设置window属性
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        img_icon_1 = (ImageView) findViewById(R.id.img_icon_1);
        img_icon_2 = (ImageView) findViewById(R.id.img_icon_2);
        img_icon_3 = (ImageView) findViewById(R.id.img_icon_3);
        img_icon_4 = (ImageView) findViewById(R.id.img_icon_4);
        mShare_view = (RelativeLayout) findViewById(R.id.share_view);
        mNews_img = (ImageView) findViewById(R.id.news_img);
        mNews_title = (TextView) findViewById(R.id.news_title);
        mNews_title.setTypeface(AppUtils.getTypeface(mContext, 1));
        mNews_description = (TextView) findViewById(R.id.news_description);
        mNews_description.setTypeface(AppUtils.getTypeface(mContext, 3));
        mShare_url = (ImageView) findViewById(R.id.share_url);
        nick_name = (TextView) findViewById(R.id.nick_name);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        avatar_mask=(ImageView)findViewById(R.id.avatar_mask);
        // initUser runs after nick_name, mAvatar and avatar_mask are bound, since it writes into
        // them, and before show().
        initUser();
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
        if (mContent != null) {
            String mImg=mContent.getTitleImg();
            // A null or empty cover URL hides the image view, yet the Glide load below still runs,
            // with the drawable from AppUtils.getImageForbg_moment_medium() used for both loading
            // and error.
            if (mImg == null || mImg.isEmpty()) {
                mNews_img.setVisibility(View.GONE);
            } else {
                mNews_img.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImageViewLoding(mContext, mImg, mNews_img, AppUtils.getImageForbg_moment_medium(),
                    AppUtils.getImageForbg_moment_medium());
            String title=mContent.getTopicName();
            mNews_title.setText(title);
            mNews_description.setText(mContent.getDescription());
            if (mContent != null) {
                String url = mContent.getShortUrl();
            if (url != null) {
                // The QR code is an 80 dp square converted to pixels, e.g. 240 px at density 3;
                // without a short URL the QR view keeps its layout default.
                Bitmap mBitmap = ZXUtils.getQRBitmap(url, DensityUtils.dp2px(mContext, 80), DensityUtils.dp2px(mContext, 80));
                mShare_url.setImageBitmap(mBitmap);
            }
            }
        }

    }
    /**
     * 获取当前用户
     */
    public void initUser() {
        // If the user is not logged in or has no stored record, the avatar and nickname views keep
        // their layout defaults.
        boolean islogin=(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
        if(!islogin){
            return;
        }
        User mUser= UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        if(mUser==null){
            return;
        }

        // The avatar falls back to icon_user while loading or on error; the avatar mask is looked
        // up only when the user has an icon.
        if(mUser.getIcon()!=null&&!TextUtils.isEmpty(mUser.getIcon())){
            String icon=mUser.getIcon();
            PicassoUtils.loadImage(AppContext.getInstance(), mAvatar, icon, R.drawable.icon_user, R.drawable.icon_user, null);
            // The mask image address is stored in preferences under the AES-encrypted user id as
            // key; an empty result means no mask is loaded.
            String push_user_id= (String) SPUtils.get(AppContext.getInstance(),AESHelper.encrypt(mUser.getUserId()),"");
            if(!push_user_id.isEmpty()){
                GlideUtils.loadImageView(AppContext.getInstance(),push_user_id,avatar_mask);
            }
        }
        // The nickname is set whenever a user exists, even without an icon.
        nick_name.setText(mUser.getNickName());
    }

    public interface CallBack {
        void onCallBack(int count);
    }

    public void setOnCallBack(CallBack s) {
        mCallBack = s;
    }

    /**
     * Each of the three outcomes dismisses the dialog, notifies mCallBack if one is set, and shows
     * a success, failure or cancel message.
     */
    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform plat, int action,
                               HashMap<String, Object> res) {
            dismiss();
            if (mCallBack != null) {
                // CMD_SHARE_TO_QQ is 1 << 12 | 4, i.e. 4100, and is the value passed for every
                // platform and outcome; the other constants are 4097 (Sina), 4098 (WeChat) and
                // 4099 (Moments).
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享成功", 1);
        }

        @Override
        public void onError(Platform plat, int action, Throwable t) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享失败", 1);
        }

        @Override
        public void onCancel(Platform plat, int action) {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCallBack(CMD_SHARE_TO_QQ);
            }
            T.show(mContext, "分享取消", 1);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.save:
                // Save captures the poster as it is laid out now; if no bitmap can be produced,
                // nothing is saved and no message appears. The timestamp in the name gives each
                // save its own file name.
                Bitmap bitmap = BitmapUtils.getBitmapFromView(mShare_view);
                if (bitmap != null) {
                    BitmapUtils.saveBitmap(AppContext.getInstance(), bitmap, "RedMoment" + System.currentTimeMillis());
                    T.show(AppContext.getInstance(), "图片已保存", 1, 1);
                }

                break;
            case R.id.friend:
                // The image path is computed before MomnetShare is called and is null if the
                // poster could not be captured. The dialog is dismissed right after the call, and
                // listener dismisses it again when ShareSDK reports back.
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), WechatMoments.NAME, listener);
                dismiss();
                break;
            case R.id.wechat:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), Wechat.NAME, listener);
                dismiss();
                break;
            case R.id.qq:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), QQ.NAME, listener);
                dismiss();
                break;
            case R.id.sina:
                MomnetShare.shareImgToPath(mContext, getShareImgPath(), SinaWeibo.NAME, listener);
                dismiss();
                break;
        }
    }

    /**
     * Renders mShare_view to a bitmap, saves it under SHARE_IMG_NAME and returns the path from
     * BitmapUtils.saveBitmap, or null when no bitmap was captured.
     */
    public String getShareImgPath() {
        Bitmap mBitmap = BitmapUtils.getBitmapFromView(mShare_view);
        String saveBitmapPath = null;
        if (mBitmap != null) {
            saveBitmapPath = BitmapUtils.saveBitmap(mContext, mBitmap, SHARE_IMG_NAME);
        }
        return saveBitmapPath;
    }

}
