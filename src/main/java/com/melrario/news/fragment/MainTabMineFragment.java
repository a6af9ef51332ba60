/*
 * Drives the "mine" tab. It shows the user header (logged-in name, avatar and points, or a sign-in
 * prompt), shortcut entries, and setting switches for night mode, push and Wi-Fi images, plus the
 * cache size and clear action and a version check. onCreateView inflates the layout once and keeps
 * it, binds views and calls initView to wire every listener; onResume then refreshes the text-size
 * label and calls initData, which reads the local user and SPUtils flags. Network work runs on
 * plain threads that post results to the two Handlers. Avatar changes pass from the host
 * activity's photo results through crop, save, upload and a passport update.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.UserInfoVo;
import cn.melrario.redcloud.common.model.site.SiteAppUpdateConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.IRegisterPhotoListener;
import com.melrario.news.Interface.OnPhotoListener;
import com.melrario.news.Interface.ScrollViewListener;
import com.melrario.news.activity.AboutActivity;
import com.melrario.news.activity.CommentFavoriteActivity;
import com.melrario.news.activity.FeedbackActivity;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.H5MyVoiceActivity;
import com.melrario.news.activity.IntegralTaskActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsCollectActivity;
import com.melrario.news.activity.NewsLookBackActivity;
import com.melrario.news.activity.PointMallActivity;
import com.melrario.news.activity.RedVideoCollectActivity;
import com.melrario.news.activity.TextSizeCtrlActivity;
import com.melrario.news.activity.UpdateVersionActivity;
import com.melrario.news.activity.UserInfoActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.activity.UserPrivacyActivity;
import com.melrario.news.activity.UserQuestionActivity;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.DatabaseHelper;
import com.melrario.news.database.UserManager;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.net.result.FileUploadResult;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserPassportInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppUpdateInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.UploadFileService;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.DrawableManager;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StatusBarUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.ObservableScrollView;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Relies on inherited helpers (showLoadingDlg, dismissLoadingDlg, setOnRemoteCallBack,
 * invokeRemoteInterface, initView) for loading dialogs and remote calls; their behaviour is
 * defined by the parent class.
 */
public class MainTabMineFragment extends BaseCtrlFragment {
    private static final String TAG = "MainTabMineFragment";

    /**
     * Inflated once and reused across view recreations; onDestroyView detaches it from its old
     * parent so onCreateView can hand back the same instance.
     */
    private View mRootView;
    private TextView mNickName, mNickName2,mCacheSum,mVersion;
    private ImageView user_avatar, avatar_mask,version_img;
    private ImageView comment, voice, favorite, mNight, mPush, mWifiImage;
    private RelativeLayout main_setNight_layout, main_sendNews_layout, main_news_back_layout, main_wifi_layout,
            text_size_layout, main_clear_layout, feedback, spread, main_update_layout,
            evaluate_layout, help_layout, privacy_layout,
            about_layout,main_top_rl;
    private RelativeLayout mine_title_bg;
    /**
     * Theme flag read from SPUtils key "isNight" only on first inflation and flipped by the night
     * switch; every day/night image or colour choice in this class branches on it.
     */
    private boolean isNight;
    /**
     * Started once per inflation from initView to measure the image caches in the background.
     */
    private Thread mCacheSumThread;
    private MainActivityWithFragment mActivity;
    private MyTextView sizeType;
    /**
     * Holds the latest passport-info request; the GET_USERINFO branch of handler reads the result
     * from this field rather than from msg.obj, so a newer getUserPassportInfo call replaces what
     * that branch sees.
     */
    private MelrarioCloudGetUserPassportInfoRequest request;
    /**
     * Camera output URI read by onTakePhotoGraph; when it is null that path shows a camera error
     * instead of cropping.
     */
    private Uri mImageFilePath;
    private LinearLayout mainLinear;
    private MyTextView integralNumber;
    private MyTextView userName;
    private ImageView integralIcon,user_icon;
    private LinearLayout integralLayout,top_layout,already_login_user_layout,not_login_user_layout,mine_title_layout;
    private TextView mine_title_bg_tv;
    private ObservableScrollView mine_scroll;
    private MyTextView main_text_my_pl,main_text_my_hs,main_text_my_sc,main_text_setNight,main_news_back_text,
            main_text_sendNews,main_text_wifi,main_text_size,main_text_clear,main_text_feedback,
            main_text_update,main_text_evaluate,main_text_help,privacy_text_about,main_text_about;

    private ImageView top_login_icon,night_icon,main_news_back_icon,push_icon,wifi_icon,
            font_icon,clear_icon,feedback_icon,update_icon,help_icon,privacy_icon,about_icon,
            shuxian_1,shuxian_2,shuxian_3,shuxian_4,shuxian_5,main_mask;
    private View main_kongbai_2,main_line_6,main_line_7,main_line_8,
            main_news_back_layout_bottom_line,main_line_9,main_line_10,
            main_line_11,main_line_12,main_line_13,main_line_14,main_line_15
            ,main_line_16,main_line_17,main_line_18,main_mask_view;
    /**
     * Receives the result of the passport update started by updateUserInfo; a no-argument Handler
     * binds to the looper of the thread that builds the fragment. Success needs both
     * isOperationSuccess and a result string of exactly "ok"; any other case shows the
     * upload-failed toast.
     */
    private Handler nHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.USER_UPDATE:
                    // Closes the dialog left open by the remote callback's success path, which
                    // hands off to updateUserInfo without dismissing it.
                    dismissLoadingDlg();
                    MelrarioCloudUpdateUserPassportInfoRequest check = (MelrarioCloudUpdateUserPassportInfoRequest) msg.obj;
                    if (check.isOperationSuccess()) {
                        if (check.getResult().equals("ok")) {
                            String imgUrl = check.getUserInfo().getAvatarUrl();
                            // Only the placeholder and error drawable vary with the theme; the URL
                            // comes back from the server's updated user info.
                            if (isNight){
                                PicassoUtils.loadImage(AppContext.getInstance(), user_avatar, imgUrl  , R.drawable.icon_user_m, R.drawable.icon_user_m, null);
                            }else {
                                PicassoUtils.loadImage(AppContext.getInstance(), user_avatar, imgUrl  , R.drawable.icon_user, R.drawable.icon_user, null);
                            }

                            T.showShort(getActivity(), "上传头像成功", 1);
                        } else {
                            T.showShort(getActivity(), "上传头像失败", 0);
                        }
                    } else {
                        T.showShort(getActivity(), "上传头像失败", 0);
                    }
                    break;
            }
        }
    };
    /**
     * Handles the avatar file upload started by uploadAvatar. A failed operation, a null result or
     * a false result flag each close the dialog and show a toast; only a successful upload
     * continues to updateUserInfo.
     */
    private RemoteCallback mRemoteCallback = new RemoteCallback() {

        @Override
        public void onRemoteCallback(int requestCode, BaseRemoteInterface remoteInstance) {
            switch (requestCode) {
                case MelrarioCloudCommand.UPLOAD_FILE:
                    UploadFileService uploadService = (UploadFileService) remoteInstance;
                    if (uploadService.isOperationSuccess()) {
                        FileUploadResult result = uploadService.getResult();
                        if (result == null) {
                            dismissLoadingDlg();
                            // 上传头像失败
                            T.showShort(getActivity(), "上传头像失败", 0);
                            return;
                        }
                        boolean isSuccess = result.getResult();
                        if (!isSuccess) {
                            dismissLoadingDlg();
                            // 上传头像失败
                            T.showShort(getActivity(), "上传头像失败", 0);
                            return;
                        }
                        // The small image URL becomes the user's icon; the loading dialog stays up
                        // until nHandler gets the update result.
                        updateUserInfo(result.getSmallImageUrl());

                    } else {
                        L.e("上传头像失败");
                        dismissLoadingDlg();
                        T.showShort(getActivity(), "上传头像失败", 0);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Registered with the host activity in onAttach so the activity can pass camera, gallery and
     * crop results here. Camera and gallery results lead to startPhotoZoom; the crop result is
     * saved and uploaded.
     */
    private OnPhotoListener mPhotoListener = new OnPhotoListener() {

        @Override
        public void onTakePhotoGraph(Intent data) {
            // The intent is ignored on this path; the image is taken from the stored camera URI.
            if (mImageFilePath != null) {
                startPhotoZoom(mImageFilePath);
            } else {
                T.showShort(getActivity(), "照相机拍照出错", 0);
            }
        }

        @Override
        public void onPhotoZoom(Intent data) {
            if (data == null) {
                T.showShort(getActivity(), "数据传递出错", 0);
                return;
            } else {
                // Gallery pick: the selected content URI is sent straight to the system crop
                // screen.
                startPhotoZoom(data.getData());
            }
        }

        @Override
        public void onPhotoResult(Intent data) {
            if (data == null) {
                T.showShort(getActivity(), "数据传递出错", 0);
                return;
            }
            // startPhotoZoom asks for return-data, so the cropped bitmap comes back inside the
            // extras under "data" rather than as a file.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The cropped bitmap is saved as melrario_avatar.jpg. uploadAvatar reads the file
                // back by that same name, so the two names must match.
                Bitmap photo = bundle.getParcelable("data");
                DrawableManager.getInstance().saveImageToFile(getActivity(), photo, "melrario_avatar.jpg", new DrawableManager.ImageCallback() {

                    @Override
                    public void imageLoaded(Object arg0, String arg1, Drawable arg2) {

                    }

                    @Override
                    public void imageSaved(boolean success) {
                        // The upload is posted to the UI thread so the loading dialog and remote
                        // call start on the main thread; it runs whatever value the success flag
                        // has.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                uploadAvatar();
                            }

                        });
                    }
                });
            }
        }
    };
    /**
     * Shared by the version check and the passport-info fetch. It closes the loading dialog first,
     * then drops the message if the activity is gone or finishing, so no toast or activity start
     * hits a dead screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            dismissLoadingDlg();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MelrarioCloudCommand.GET_APP_UPDATE_INFO: {
                    MelrarioCloudServiceGetAppUpdateInfoRequest request = (MelrarioCloudServiceGetAppUpdateInfoRequest) msg.obj;
                    try {
                        // isLatestVersion returns true only when the server's code is higher than
                        // the installed one, so true opens the update screen. Example: server
                        // appCode "35" against installed versionCode 34 gives true, and
                        // UpdateVersionActivity gets the config under "vu" with "main" set to
                        // true. "34" or a null config shows the already-latest toast.
                        if (request.getAppInfoResult() == null || !isLatestVersion(request.getAppInfoResult())) {

                            T.showLong(getActivity(), "当前已是最新版", 2);
                        } else {
                            SiteAppUpdateConfig siteAppUpdateConfig = request.getAppInfoResult();
                            Intent intent = new Intent(activity, UpdateVersionActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("vu", siteAppUpdateConfig);
                            b.putBoolean("main", true);
                            intent.putExtras(b);
                            activity.startActivity(intent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        T.showLong(getActivity(), "连接超时，请稍候重试", 2);
                        e.printStackTrace();
                    }
                }
                break;
                case MelrarioCloudCommand.GET_USERINFO:
                    dismissLoadingDlg();
                    // A null or failed request hides the avatar overlay and leaves the points and
                    // other header fields unchanged.
                    if (request == null || !request.isOperationSuccess()) {
                        avatar_mask.setVisibility(View.GONE);
                        return;
                    }
                    UserInfoVo userInfoVo = request.getResult();

                    if (userInfoVo != null) {
                        // Points text updates whenever user info arrives, even without a
                        // head-dress image.
                        integralNumber.setText(userInfoVo.getPointNum()+"");
                    }
                    // Only when a head-dress URL is present is the fresh user info saved to the
                    // local database and the overlay shown over the avatar; the -1 arguments pass
                    // no placeholder or error drawable.
                    if (userInfoVo != null && userInfoVo.getHeaddress() != null) {
                        DatabaseHelper databaseHelper = AppContext.getInstance()
                                .getDatabaseHelper();
                        UserManager.getInstance(databaseHelper).updateUserInfo(userInfoVo);
                        avatar_mask.setVisibility(View.VISIBLE);
                        PicassoUtils.loadImage(getActivity(), avatar_mask, userInfoVo.getHeaddress(), -1, -1, null);
                    } else {
                        avatar_mask.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    private RelativeLayout user_icon_layout;
    private LinearLayout comment_layout;
    private LinearLayout main_bottom_linear,main_bottom_linear2,item_line;
    float title_height; //title的高度


    @Override
    public void onAttach(Activity activity) {
        // The host is registered only if it implements IRegisterPhotoListener; other hosts simply
        // never forward photo results, and any exception during registration is printed and
        // swallowed.
        super.onAttach(activity);
        try {
            FragmentActivity fActivity = getActivity();
            if (fActivity instanceof IRegisterPhotoListener) {
                ((IRegisterPhotoListener) fActivity).registerPhotoListener(mPhotoListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dark status-bar text matches the transparent title at scroll position zero; the scroll
        // listener switches it once the title becomes opaque.
        if (getActivity() != null && getActivity().getWindow() != null) {
            StatusBarUtil.setTextDark(getActivity().getWindow(), true);
        }
        L.i(TAG, "onCreateView");
        // The view tree is built and themed only the first time; later calls return the cached
        // root, so isNight and the listeners from that first pass stay in effect.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_mine, container, false);
            isNight = (boolean) SPUtils.get(this.getActivity(), "isNight", false);
            // The cast requires the host to be MainActivityWithFragment; updateDayAndNight later
            // writes its isNight and calls its own theme update.
            mActivity = (MainActivityWithFragment) getActivity();
            mine_title_bg_tv=(TextView) mRootView.findViewById(R.id.mine_title_bg_tv);
            mine_title_layout = (LinearLayout) mRootView.findViewById(R.id.mine_title_layout);
            top_layout = (LinearLayout) mRootView.findViewById(R.id.top_layout);
            item_line = (LinearLayout) mRootView.findViewById(R.id.item_line);
            mine_scroll=(ObservableScrollView) mRootView.findViewById(R.id.mine_scroll);
            user_avatar = (ImageView) mRootView.findViewById(R.id.user_avatar);
            avatar_mask = (ImageView) mRootView.findViewById(R.id.avatar_mask);
            mNickName = (TextView) mRootView.findViewById(R.id.user_nick);
            mNickName2 = (TextView) mRootView.findViewById(R.id.user_nick2);
            user_icon = (ImageView) mRootView.findViewById(R.id.user_icon);
            top_login_icon = (ImageView) mRootView.findViewById(R.id.top_login_icon);
            mine_title_bg = (RelativeLayout) mRootView.findViewById(R.id.mine_title_bg);

            mainLinear = (LinearLayout) mRootView.findViewById(R.id.drawer_layout);
            main_bottom_linear = (LinearLayout) mRootView.findViewById(R.id.main_bottom_linear);
            main_bottom_linear2= (LinearLayout) mRootView.findViewById(R.id.main_bottom_linear2);
            main_top_rl= (RelativeLayout) mRootView.findViewById(R.id.main_top_rl);
            main_mask= (ImageView) mRootView.findViewById(R.id.main_mask);
            main_kongbai_2= (View) mRootView.findViewById(R.id.main_kongbai_2);
            main_line_6= (View) mRootView.findViewById(R.id.main_line_6);
            main_line_7= (View) mRootView.findViewById(R.id.main_line_7);
            main_line_8= (View) mRootView.findViewById(R.id.main_line_8);
            main_news_back_layout_bottom_line= (View) mRootView.findViewById(R.id.main_news_back_layout_bottom_line);
            main_line_9= (View) mRootView.findViewById(R.id.main_line_9);
            main_line_10= (View) mRootView.findViewById(R.id.main_line_10);
            main_line_11= (View) mRootView.findViewById(R.id.main_line_11);
            main_line_12= (View) mRootView.findViewById(R.id.main_line_12);
            main_line_13= (View) mRootView.findViewById(R.id.main_line_13);
            main_line_14= (View) mRootView.findViewById(R.id.main_line_14);
            main_line_15= (View) mRootView.findViewById(R.id.main_line_15);
            main_line_16= (View) mRootView.findViewById(R.id.main_line_16);
            main_line_17= (View) mRootView.findViewById(R.id.main_line_17);
            main_line_18= (View) mRootView.findViewById(R.id.main_line_18);

            main_text_my_pl= (MyTextView) mRootView.findViewById(R.id.main_text_my_pl);
            main_text_my_hs= (MyTextView) mRootView.findViewById(R.id.main_text_my_hs);
            main_text_my_sc= (MyTextView) mRootView.findViewById(R.id.main_text_my_sc);
            main_text_setNight= (MyTextView) mRootView.findViewById(R.id.main_text_setNight);
            main_news_back_text= (MyTextView) mRootView.findViewById(R.id.main_news_back_text);
            main_text_sendNews= (MyTextView) mRootView.findViewById(R.id.main_text_sendNews);
            main_text_wifi= (MyTextView) mRootView.findViewById(R.id.main_text_wifi);
            main_text_size= (MyTextView) mRootView.findViewById(R.id.main_text_size);
            main_text_clear= (MyTextView) mRootView.findViewById(R.id.main_text_clear);
            main_text_feedback= (MyTextView) mRootView.findViewById(R.id.main_text_feedback);
            main_text_update= (MyTextView) mRootView.findViewById(R.id.main_text_update);
            main_text_evaluate= (MyTextView) mRootView.findViewById(R.id.main_text_evaluate);
            main_text_help= (MyTextView) mRootView.findViewById(R.id.main_text_help);
            privacy_text_about= (MyTextView) mRootView.findViewById(R.id.privacy_text_about);
            main_text_about= (MyTextView) mRootView.findViewById(R.id.main_text_about);

            mNight = (ImageView) mRootView.findViewById(R.id.night);

            main_setNight_layout = (RelativeLayout) mRootView.findViewById(R.id.main_setNight_layout);
            main_sendNews_layout = (RelativeLayout) mRootView.findViewById(R.id.main_sendNews_layout);
            main_news_back_layout = (RelativeLayout) mRootView.findViewById(R.id.main_news_back_layout);
            main_wifi_layout = (RelativeLayout) mRootView.findViewById(R.id.main_wifi_layout);
            text_size_layout = (RelativeLayout) mRootView.findViewById(R.id.text_size_layout);
            main_clear_layout = (RelativeLayout) mRootView.findViewById(R.id.main_clear_layout);
            feedback = (RelativeLayout) mRootView.findViewById(R.id.feedback);
            spread = (RelativeLayout) mRootView.findViewById(R.id.spread);
            main_update_layout = (RelativeLayout) mRootView.findViewById(R.id.main_update_layout);
            evaluate_layout = (RelativeLayout) mRootView.findViewById(R.id.evaluate_layout);
            help_layout = (RelativeLayout) mRootView.findViewById(R.id.help_layout);
            privacy_layout = (RelativeLayout) mRootView.findViewById(R.id.privacy_layout);
            about_layout = (RelativeLayout) mRootView.findViewById(R.id.about_layout);
            favorite = (ImageView) mRootView.findViewById(R.id.favorite);
            voice = (ImageView) mRootView.findViewById(R.id.voice);
            comment = (ImageView) mRootView.findViewById(R.id.comment);

            night_icon= (ImageView) mRootView.findViewById(R.id.night_icon);
            main_news_back_icon= (ImageView) mRootView.findViewById(R.id.main_news_back_icon);
            push_icon= (ImageView) mRootView.findViewById(R.id.push_icon);
            wifi_icon= (ImageView) mRootView.findViewById(R.id.wifi_icon);
            font_icon= (ImageView) mRootView.findViewById(R.id.font_icon);
            clear_icon= (ImageView) mRootView.findViewById(R.id.clear_icon);
            feedback_icon= (ImageView) mRootView.findViewById(R.id.feedback_icon);
            update_icon= (ImageView) mRootView.findViewById(R.id.update_icon);
            help_icon= (ImageView) mRootView.findViewById(R.id.help_icon);
            privacy_icon= (ImageView) mRootView.findViewById(R.id.privacy_icon);
            about_icon= (ImageView) mRootView.findViewById(R.id.about_icon);

            integralLayout = (LinearLayout) mRootView.findViewById(R.id.mine_integral_view);
            integralIcon = (ImageView) mRootView.findViewById(R.id.mine_integral_icon);
            integralNumber = (MyTextView) mRootView.findViewById(R.id.mine_integral_number);
            userName = (MyTextView) mRootView.findViewById(R.id.mine_user_name);
            user_icon_layout = (RelativeLayout) mRootView.findViewById(R.id.user_icon_layout);
            not_login_user_layout = (LinearLayout) mRootView.findViewById(R.id.not_login_user_layout);
            already_login_user_layout = (LinearLayout) mRootView.findViewById(R.id.already_login_user_layout);
            // Applies a custom typeface from AppUtils to the points number only.
            integralNumber.setTypeface(AppUtils.getTypeface(getActivity(),1));
            // initView must run before updateDayAndNight because it binds views that method uses
            // without null checks: sizeType, mCacheSum, mVersion, mPush, mWifiImage and the
            // shuxian dividers.
            initView(mRootView);

            updateDayAndNight();

            // 标题背景为黑色主题时替换头部背景
            int color =(int) SPUtils.get(AppContext.getInstance(),"main_color_type",0);
            // Runs after updateDayAndNight, so when main_color_type is 1 this header background
            // replaces the day or night one set there.
            if (color == 1){
                mine_title_bg.setBackgroundResource(R.drawable.main_news_header_bg_black);
                top_layout.setBackgroundResource(R.drawable.bg_head);
            }
        }
        // Recomputed on every onCreateView, cached root included, so the title height follows the
        // current activity.
        if (mine_title_layout != null) {
            //适配手机背景高度
            AppUtils.setViewHeight(mine_title_layout,getActivity());
        }
        return mRootView;
    }


    /**
     * 日间/夜间模式显示
     */
    public void updateDayAndNight(){
        // Both branches set the same views to day or night resources and both hide avatar_mask.
        // The push and Wi-Fi switch images are re-read from SPUtils so they match the new theme;
        // the host activity's isNight is updated and its own theme refresh called at the end.
        if (isNight) {
            night_icon.setImageResource(R.drawable.icon_light_m);
            push_icon.setImageResource(R.drawable.icon_push_m);
            wifi_icon.setImageResource(R.drawable.icon_wifi_m);
            font_icon.setImageResource(R.drawable.icon_wordsize_m);
            clear_icon.setImageResource(R.drawable.icon_clean_m);
            feedback_icon.setImageResource(R.drawable.icon_feedback_m);
            update_icon.setImageResource(R.drawable.icon_update_m);
            help_icon.setImageResource(R.drawable.icon_problem_m);
            privacy_icon.setImageResource(R.drawable.icon_privacy_m);
            about_icon.setImageResource(R.drawable.icon_about_m);
            avatar_mask.setVisibility(View.GONE);

            main_bottom_linear.setBackgroundResource(R.color.white_night);
            main_bottom_linear2.setBackgroundResource(R.color.white_night);

            main_setNight_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            main_sendNews_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            main_news_back_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            main_wifi_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            text_size_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            main_clear_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            feedback.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            main_update_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            evaluate_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            help_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            privacy_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
            about_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);

            main_top_rl.setBackgroundResource(R.color.news_detail_background_color_night);
            main_kongbai_2.setBackgroundResource(R.color.news_detail_background_color_night2);
            main_mask.setBackgroundResource(R.drawable.bg_mask_night);

            main_text_my_pl.setTextColor(0xff898989);
            main_text_my_hs.setTextColor(0xff898989);
            main_text_my_sc.setTextColor(0xff898989);
            main_text_setNight.setTextColor(0xff898989);
            main_news_back_text.setTextColor(0xff898989);
            main_text_sendNews.setTextColor(0xff898989);
            main_text_wifi.setTextColor(0xff898989);
            main_text_size.setTextColor(0xff898989);
            main_text_clear.setTextColor(0xff898989);
            main_text_feedback.setTextColor(0xff898989);
            main_text_update.setTextColor(0xff898989);
            main_text_evaluate.setTextColor(0xff898989);
            main_text_help.setTextColor(0xff898989);
            privacy_text_about.setTextColor(0xff898989);
            main_text_about.setTextColor(0xff898989);
            sizeType.setTextColor(0xff5c5c5c);
            mCacheSum.setTextColor(0xff5c5c5c);
            mVersion.setTextColor(0xff5c5c5c);

            user_icon.setImageResource(R.drawable.logo_passport_yellow_m);
            top_login_icon.setImageResource(R.drawable.icon_detail_m);

            shuxian_1.setBackgroundResource(R.color.coclor_dddddd_night);
            shuxian_2.setBackgroundResource(R.color.coclor_dddddd_night);
            shuxian_3.setBackgroundResource(R.color.coclor_dddddd_night);
            main_line_6.setBackgroundResource(R.color.separator_line_color_night);
            main_line_7.setBackgroundResource(R.color.separator_line_color_night);
            main_line_8.setBackgroundResource(R.color.separator_line_color_night);
            main_news_back_layout_bottom_line.setBackgroundResource(R.color.separator_line_color_night);
            main_line_9.setBackgroundResource(R.color.separator_line_color_night);
            main_line_10.setBackgroundResource(R.color.separator_line_color_night);
            main_line_11.setBackgroundResource(R.color.separator_line_color_night);
            main_line_12.setBackgroundResource(R.color.separator_line_color_night);
            main_line_13.setBackgroundResource(R.color.separator_line_color_night);
            main_line_14.setBackgroundResource(R.color.separator_line_color_night);
            main_line_15.setBackgroundResource(R.color.separator_line_color_night);
            main_line_16.setBackgroundResource(R.color.separator_line_color_night);
            main_line_17.setBackgroundResource(R.color.separator_line_color_night);
            main_line_18.setBackgroundResource(R.color.separator_line_color_night);

            comment.setImageResource(R.drawable.icon_comment_m);
            voice.setImageResource(R.drawable.icon_voice_m);
            favorite.setImageResource(R.drawable.icon_collect_m);

            // Push defaults to "on" when the key is absent; any other stored value shows the off
            // image here.
            if ("on".equals((String) SPUtils.get(AppContext.getInstance(), "push_switch", "on"))) {
                mPush.setImageResource(R.drawable.switch_an_1_night);
            } else {
                mPush.setImageResource(R.drawable.switch_an_0_night);
            }
            // Wi-Fi images default to "wifi_image_off"; only the exact value "wifi_image_on" shows
            // the switch as on.
            if ("wifi_image_on".equals((String) SPUtils.get(getActivity(), "image_type", "wifi_image_off"))) {
                mWifiImage.setImageResource(R.drawable.switch_an_1_night);
            } else {
                mWifiImage.setImageResource(R.drawable.switch_an_0_night);
            }

            mine_title_bg_tv.setTextColor(0xff7e7e7e);
            mine_title_bg.setBackgroundResource(R.drawable.main_news_header_bg_night);

            // Copies the flag into the host before calling its refresh, so the host themes itself
            // from the same value.
            mActivity.isNight=true;
            mActivity.updateDayAndNight();
            L.i("night", "夜间模式");
        } else {

            night_icon.setImageResource(R.drawable.icon_light);
            push_icon.setImageResource(R.drawable.icon_push);
            wifi_icon.setImageResource(R.drawable.icon_wifi);
            font_icon.setImageResource(R.drawable.icon_wordsize);
            clear_icon.setImageResource(R.drawable.icon_clean);
            feedback_icon.setImageResource(R.drawable.icon_feedback);
            update_icon.setImageResource(R.drawable.icon_update);
            help_icon.setImageResource(R.drawable.icon_problem);
            privacy_icon.setImageResource(R.drawable.icon_privacy);
            about_icon.setImageResource(R.drawable.icon_about);
            avatar_mask.setVisibility(View.GONE);

            main_bottom_linear.setBackgroundResource(R.color.coclor_fdfdfd);
            main_bottom_linear2.setBackgroundResource(R.color.coclor_fdfdfd);

            main_setNight_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            main_sendNews_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            main_news_back_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            main_wifi_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            text_size_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            main_clear_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            feedback.setBackgroundResource(R.drawable.item_bg_mine_selector);
            main_update_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            evaluate_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            help_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            privacy_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);
            about_layout.setBackgroundResource(R.drawable.item_bg_mine_selector);

            main_text_my_pl.setTextColor(0xff0c0c0c);
            main_text_my_hs.setTextColor(0xff0c0c0c);
            main_text_my_sc.setTextColor(0xff0c0c0c);
            main_text_setNight.setTextColor(0xff0c0c0c);
            main_news_back_text.setTextColor(0xff0c0c0c);
            main_text_sendNews.setTextColor(0xff0c0c0c);
            main_text_wifi.setTextColor(0xff0c0c0c);
            main_text_size.setTextColor(0xff0c0c0c);
            main_text_clear.setTextColor(0xff0c0c0c);
            main_text_feedback.setTextColor(0xff0c0c0c);
            main_text_update.setTextColor(0xff0c0c0c);
            main_text_evaluate.setTextColor(0xff0c0c0c);
            main_text_help.setTextColor(0xff0c0c0c);
            privacy_text_about.setTextColor(0xff0c0c0c);
            main_text_about.setTextColor(0xff0c0c0c);
            sizeType.setTextColor(0xff98989e);
            mCacheSum.setTextColor(0xff98989e);
            mVersion.setTextColor(0xff98989e);

            user_icon.setImageResource(R.drawable.logo_passport_yellow);
            top_login_icon.setImageResource(R.drawable.icon_detail);

            shuxian_1.setBackgroundResource(R.color.coclor_dddddd);
            shuxian_2.setBackgroundResource(R.color.coclor_dddddd);
            shuxian_3.setBackgroundResource(R.color.coclor_dddddd);
            main_top_rl.setBackgroundResource(R.color.white);
            main_kongbai_2.setBackgroundResource(R.color.news_detail_background_color);
            main_mask.setBackgroundResource(R.drawable.bg_mask);

            main_line_6.setBackgroundResource(R.color.separator_line_color);
            main_line_7.setBackgroundResource(R.color.separator_line_color);
            main_line_8.setBackgroundResource(R.color.separator_line_color);
            main_news_back_layout_bottom_line.setBackgroundResource(R.color.separator_line_color);
            main_line_9.setBackgroundResource(R.color.separator_line_color);
            main_line_10.setBackgroundResource(R.color.separator_line_color);
            main_line_11.setBackgroundResource(R.color.separator_line_color);
            main_line_12.setBackgroundResource(R.color.separator_line_color);
            main_line_13.setBackgroundResource(R.color.separator_line_color);
            main_line_14.setBackgroundResource(R.color.separator_line_color);
            main_line_15.setBackgroundResource(R.color.separator_line_color);
            main_line_16.setBackgroundResource(R.color.separator_line_color);
            main_line_17.setBackgroundResource(R.color.separator_line_color);
            main_line_18.setBackgroundResource(R.color.separator_line_color);

            comment.setImageResource(R.drawable.icon_comment_n);
            voice.setImageResource(R.drawable.icon_voice);
            favorite.setImageResource(R.drawable.icon_collect);

            if ("on".equals((String) SPUtils.get(AppContext.getInstance(), "push_switch", "on"))) {
                mPush.setImageResource(R.drawable.switch_an_1);
            } else {
                mPush.setImageResource(R.drawable.switch_an_0);
            }
            if ("wifi_image_on".equals((String) SPUtils.get(getActivity(), "image_type", "wifi_image_off"))) {
                mWifiImage.setImageResource(R.drawable.switch_an_1);
            } else {
                mWifiImage.setImageResource(R.drawable.switch_an_0);
            }

            mine_title_bg_tv.setTextColor(0xffffffff);
            mine_title_bg.setBackgroundResource(R.drawable.img_top);

            mActivity.isNight=false;
            mActivity.updateDayAndNight();
            L.i("night", "白天模式");
        }
    }

    /**
     * Shows a dialog, replaces the request field and runs the request on a new thread with handler
     * attached; the GET_USERINFO branch reads the result back from the field and closes the
     * dialog.
     */
    private void getUserPassportInfo(String access_tokenUserPassport) {
        showLoadingDlg("加载中...");
        request = new MelrarioCloudGetUserPassportInfoRequest(access_tokenUserPassport);
        request.setHandler(handler);
        Thread thread = new Thread(request);
        thread.start();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    /**
     * Called once per inflation from onCreateView. It binds the views it owns (sizeType, mPush,
     * mWifiImage, mCacheSum, mVersion, dividers) and attaches every click and scroll listener, and
     * it starts the cache-size thread.
     */
    @Override
    protected void initView(View container) {
        comment_layout= (LinearLayout) container.findViewById(R.id.comment_layout);

        shuxian_1= (ImageView) container.findViewById(R.id.shuxian_1);
        shuxian_2= (ImageView) container.findViewById(R.id.shuxian_2);
        shuxian_3= (ImageView) container.findViewById(R.id.shuxian_3);
        shuxian_4= (ImageView) container.findViewById(R.id.shuxian_4);
        shuxian_5= (ImageView) container.findViewById(R.id.shuxian_5);

        //根据评论栏目开关调整布局
        if ((boolean) SPUtils.get(AppContext.getInstance(), "my_comment_state", false)) {
            // With the comment entry shown the row's weight sum is 16, otherwise 12; all five
            // divider images are hidden either way.
            item_line.setWeightSum(16);
            comment_layout.setVisibility(View.VISIBLE);
            shuxian_1.setVisibility(View.GONE);
            shuxian_2.setVisibility(View.GONE);
            shuxian_3.setVisibility(View.GONE);
            shuxian_4.setVisibility(View.GONE);
            shuxian_5.setVisibility(View.GONE);
        } else {
            item_line.setWeightSum(12);
            comment_layout.setVisibility(View.GONE);
            shuxian_1.setVisibility(View.GONE);
            shuxian_2.setVisibility(View.GONE);
            shuxian_3.setVisibility(View.GONE);
            shuxian_4.setVisibility(View.GONE);
            shuxian_5.setVisibility(View.GONE);
        }

        // 100dp in pixels; the scroll listener uses it as the distance over which the title fades
        // in.
        title_height = DensityUtils.dp2px(AppContext.getInstance(),100);
        // The title starts fully transparent and becomes visible only by scrolling.
        mine_title_layout.setAlpha(0);
        // Sets the initial header state from the login flag; initData repeats this on each resume
        // with user details.
        if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            integralLayout.setVisibility(View.GONE);
            not_login_user_layout.setVisibility(View.VISIBLE);
            already_login_user_layout.setVisibility(View.GONE);
        }else {
            integralLayout.setVisibility(View.VISIBLE);
            not_login_user_layout.setVisibility(View.GONE);
            already_login_user_layout.setVisibility(View.VISIBLE);

        }

        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentSelector.openActivity(getActivity(), IntegralTaskActivity.class, null, 3335, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        mine_scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // Alpha is the linear fraction y/title_height. Example: at density 3, title_height
                // is 300px, so y=150 gives alpha 0.5 and y=400 gives 1 with light status-bar text.
                if(y <= title_height){
                    //按照滚动距离设置标题头部透明度
                    mine_title_layout.setAlpha((y/title_height));
                    if (getActivity() != null && getActivity().getWindow() != null) {
                        StatusBarUtil.setTextDark(getActivity().getWindow(), true);
                    }
                }else{
                    mine_title_layout.setAlpha(1);
                    if (getActivity() != null && getActivity().getWindow() != null) {
                        StatusBarUtil.setTextDark(getActivity().getWindow(), false);
                    }
                }
            }
        });

        top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not logged in opens the login screen with extra "news_detail"="phone_edit";
                // logged in opens the user info screen with an empty bundle.
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    b.putString("news_detail", "phone_edit");
                    IntentSelector.openActivity(getActivity(), UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                } else {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(getActivity(), UserInfoActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            }
        });

        text_size_layout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The text-size entry has no login check, only a stored user with a user id;
                // otherwise a retry toast is shown.
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                Bundle b = new Bundle();
                b.putString("news_detail", "unit_code_edit");
                MobclickAgent.onEvent(getActivity(), "text_size");// 字号修改统计
                IntentSelector.openActivity(getActivity(), TextSizeCtrlActivity.class, b,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        sizeType = (MyTextView) container.findViewById(R.id.size_type);

        container.findViewById(R.id.favorite_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gated entries follow one pattern: without the login flag they open the login
                // screen, and when logged in but without a stored user id they show a retry toast
                // instead of opening the target.
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(mActivity, UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    return;
                }
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "my_collect");// 我的收藏统计
                IntentSelector.openActivity(getActivity(), NewsCollectActivity.class, null,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        container.findViewById(R.id.like_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(mActivity, UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    return;
                }
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                // Reports the same "my_collect" analytics event as the favorites entry, though it
                // opens the video collection screen.
                MobclickAgent.onEvent(getActivity(), "my_collect");// 我的收藏统计
                IntentSelector.openActivity(getActivity(), RedVideoCollectActivity.class, null,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        container.findViewById(R.id.point_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(mActivity, UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    return;
                }
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                IntentSelector.openActivity(getActivity(), PointMallActivity.class, null,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        container.findViewById(R.id.voice_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(mActivity, UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    return;
                }
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                // The voice page gets the app version name and shareFlag "0" alongside the page
                // URL.
                String versionName = String.valueOf(AppUtils.getVersionName(AppContext.getInstance()));
                MobclickAgent.onEvent(getActivity(), "my_voice");// 声音-统计
                Intent intent_voice = new Intent(getContext(), H5MyVoiceActivity.class);
                intent_voice.putExtra("url", "https://voice.portal.example/app/personal.asp");
                intent_voice.putExtra("version", versionName);
                intent_voice.putExtra("shareFlag", "0");
                startActivity(intent_voice);
            }
        });
        container.findViewById(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {

                                                                           @Override
                                                                           public void onClick(View v) {
                                                                               // Checks only the stored user, not the login flag,
                                                                               // before opening the comment list.
                                                                               User user = Config.getInstance().getUser(AppContext.getInstance());
                                                                               if (user == null || user.getUserId() == null) {
                                                                                   T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                                                                                   return;
                                                                               }
                                                                               MobclickAgent.onEvent(getActivity(), "my_comment");// 我的评论统计
                                                                               IntentSelector.openActivity(getActivity(), CommentFavoriteActivity.class, null,
                                                                                       0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                                                                           }
                                                                       }
        );
//                 将夜间模式按钮和页面联动起来
        if (isNight) {
            mNight.setImageResource(R.drawable.switch_an_1_night);
        } else {
            mNight.setImageResource(R.drawable.switch_an_0);
        }

        mNight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppContext app = AppContext.getInstance();
                SPUtils.get(app, "isNight", false);
                // Flips the field, persists it under "isNight", sets the app-wide night type
                // string, and calls updateDayAndNight to re-theme this fragment and the host; the
                // switch image is set first so it changes immediately.
                if (isNight) {
                    mNight.setImageResource(R.drawable.switch_an_0);
                    app.setNight_type("night_off");// 修改为日间模式
                    isNight = false;
                    SPUtils.put(getActivity(), "isNight", false);
                    updateDayAndNight();
                } else {
                    mNight.setImageResource(R.drawable.switch_an_1_night);
                    app.setNight_type("night_on");// 修改为夜间模式
                    isNight = true;
                    SPUtils.put(getActivity(), "isNight", true);
                    updateDayAndNight();
                }
                MobclickAgent.onEvent(getActivity(), "model_night");// 夜间模式统计
            }
        });

        main_news_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentSelector.openActivity(getActivity(), NewsLookBackActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                MobclickAgent.onEvent(getActivity(), "news_review");// 新闻回看统计
            }
        });

        mPush = (ImageView) container.findViewById(R.id.push);
        mPush.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "push_switch");
                AppContext app = AppContext.getInstance();
                // Only the stored value "off" counts as off. Turning on writes "on" and calls
                // initPush; any other value turns the switch off, writes "off" and calls stopPush.
                String hasIndicator = (String) SPUtils.get(app, "push_switch", "on");
                if ("off".equals(hasIndicator)) {
                    if (isNight) {
                        mPush.setImageResource(R.drawable.switch_an_1_night);
                    } else {
                        mPush.setImageResource(R.drawable.switch_an_1);
                    }
                    SPUtils.put(app, "push_switch", "on");
                    AppContext.getInstance().initPush();
                } else {
                    if (isNight) {
                        mPush.setImageResource(R.drawable.switch_an_0_night);
                    }else {
                        mPush.setImageResource(R.drawable.switch_an_0);
                    }
                    SPUtils.put(app, "push_switch", "off");
                    AppContext.getInstance().stopPush();
                }
            }
        });
//                  设置wifi按钮
        mWifiImage = (ImageView) container.findViewById(R.id.wifi_image);
        mWifiImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppContext app = AppContext.getInstance();
                // Only "wifi_image_off" (also the default) switches to on; any other stored value
                // is treated as on and reset to "wifi_image_off".
                String image_type = (String) SPUtils.get(getActivity(), "image_type", "wifi_image_off");
                if ("wifi_image_off".equals(image_type)) {
                    if (isNight) {
                        mWifiImage.setImageResource(R.drawable.switch_an_1_night);
                    } else {
                        mWifiImage.setImageResource(R.drawable.switch_an_1);
                    }
                    SPUtils.put(getActivity(), "image_type", "wifi_image_on");
                } else {
                    if (isNight) {
                        mWifiImage.setImageResource(R.drawable.switch_an_0_night);
                    } else {
                        mWifiImage.setImageResource(R.drawable.switch_an_0);
                    }
                    SPUtils.put(getActivity(), "image_type", "wifi_image_off");
                }

                MobclickAgent.onEvent(getActivity(), "wifi_image");

            }
        });

        mCacheSum = (TextView) container.findViewById(R.id.cache_sum);
        // Sums the image cache directory and the "picasso-cache" directory off the main thread and
        // posts the formatted total to mCacheSum. Example: 3,145,728 bytes is 3 MB and shows as
        // "已缓存3.00MB". It calls getActivity from the worker, so it relies on the fragment still
        // being attached.
        mCacheSumThread = new Thread(new Runnable() {

            @Override
            public void run() {
                String imageCacheDir = Environment.getExternalStorageDirectory()
                        + "/Android/data/" + getActivity().getPackageName() + "/cache/";
                File imageCacheDirFile = StorageUtils.getOwnCacheDirectory(getActivity(), imageCacheDir);
                File imageFrescoCacheFile = new File(getActivity().getApplicationContext().getCacheDir(), "picasso-cache");
                final String sum = formatFileSize(getDirSize(imageCacheDirFile) + getDirSize(imageFrescoCacheFile));
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mCacheSum.setText("已缓存" + sum);
                    }
                });
            }
        });
        mCacheSumThread.start();


        container.findViewById(R.id.clear_cache).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(getActivity(), "cache_clean");
                clearCache();
            }

        });
        feedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                    Bundle b = new Bundle();
                    IntentSelector.openActivity(mActivity, UserLoginActivity.class, b,
                            0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    return;
                }
                User user = Config.getInstance().getUser(AppContext.getInstance());
                if (user == null || user.getUserId() == null) {
                    T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "user_feedback");//用户反馈统计
                IntentSelector.openActivity(getActivity(), FeedbackActivity.class, null,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }

        });
        spread.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), H5FindDetailActivity.class);
                intent.putExtra("url", "https://wap.county-news.example/invite/index.html");
                intent.putExtra("shareFlag", "0");
                intent.putExtra("promotionCode", "");
                intent.putExtra("promotionName", "");
                startActivity(intent);
            }

        });
        mVersion = (TextView) container.findViewById(R.id.version_descr);
        version_img= (ImageView) container.findViewById(R.id.version_img);
        // The version badge is hidden when AppUtils.getIsUpdata() returns true and shown
        // otherwise.
        boolean isUpdate= AppUtils.getIsUpdata();
        if (isUpdate){
            version_img.setVisibility(View.GONE);
        }else {
            version_img.setVisibility(View.VISIBLE);
        }

        container.findViewById(R.id.version_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request runs on a new thread and posts to handler, whose GET_APP_UPDATE_INFO
                // branch closes this dialog and either opens the update screen or shows a toast.
                showLoadingDlg("正在获取版本信息");
                MelrarioCloudServiceGetAppUpdateInfoRequest request = new MelrarioCloudServiceGetAppUpdateInfoRequest();
                request.setHandler(handler);
                Thread thread = new Thread(request);
                thread.start();
                MobclickAgent.onEvent(getActivity(), "version_update");// 获取更新版本统计
            }
        });

        evaluate_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        help_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "question");
                // The FAQ page title and URL go to the next screen as a serialized ServiceInfoVo
                // under "news_detail".
                ServiceInfoVo votes = new ServiceInfoVo();
                votes.setServiceName("常见问题");
                votes.setServiceUrl("https://wap.county-news.example/faq/");
                Bundle b = new Bundle();
                b.putSerializable("news_detail", votes);
                IntentSelector.openActivity(getActivity(), UserQuestionActivity.class, b,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        privacy_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same hand-off as the help entry: a ServiceInfoVo with the title and URL under
                // "news_detail", opened without a login check.
                ServiceInfoVo votes = new ServiceInfoVo();
                votes.setServiceName("用户协议及隐私政策");
                votes.setServiceUrl("https://wap.county-news.example/privacyPolicy/index.html");
                Bundle b = new Bundle();
                b.putSerializable("news_detail", votes);
                IntentSelector.openActivity(getActivity(), UserPrivacyActivity.class, b,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });

        about_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "about");
                IntentSelector.openActivity(getActivity(), AboutActivity.class, null,
                        0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });

    }

    private void clearCache() {
        // The five image preference stores are cleared with synchronous commit on the UI thread
        // before any file deletion starts.
        showLoadingDlg("正在清除缓存");
        AppContext.getInstance().imageCookie.edit()
                .clear().commit();
        AppContext.getInstance().browseimageCookie.edit()
                .clear().commit();
        AppContext.getInstance().imagesliderCookie.edit()
                .clear().commit();
        AppContext.getInstance().imageSmallCookie.edit()
                .clear().commit();
        AppContext.getInstance().imageVideoCookie.edit()
                .clear().commit();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Clears the image loader's disc cache, then deletes old files from both cache
                // directories on this worker thread.
                ImageLoader.getInstance().clearDiscCache();
                String imageCacheDir = Environment.getExternalStorageDirectory()
                        + "/Android/data/" + getActivity().getPackageName() + "/cache/";
                File imageCacheDirFile = StorageUtils.getOwnCacheDirectory(getActivity(), imageCacheDir);
                File imageFrescoCacheFile = new File(getActivity().getApplicationContext().getCacheDir(), "picasso-cache");
                // The current time is the cutoff, so every file and empty directory modified
                // before this moment qualifies for deletion.
                clearCacheFolder(imageCacheDirFile, System.currentTimeMillis());
                clearCacheFolder(imageFrescoCacheFile, System.currentTimeMillis());

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dismissLoadingDlg();
                        // The label is set to zero directly rather than re-measured, so files that
                        // survive deletion are not reflected.
                        mCacheSum.setText("已缓存0MB");
                    }
                });
            }
        }).start();
    }

    private boolean isLatestVersion(SiteAppUpdateConfig siteAppUpdateConfig)
            throws PackageManager.NameNotFoundException {
        // A null config counts as not newer. A null appCode becomes 0, which is never above an
        // installed versionCode, so it also returns false.
        if (siteAppUpdateConfig != null) {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            int latestCode = 0;
            if (siteAppUpdateConfig.getAppCode() != null) {
                // Parsed as a plain decimal integer; "35" against installed versionCode 34 makes
                // the next comparison return true.
                latestCode = Integer.parseInt(siteAppUpdateConfig.getAppCode());
            }
            if (latestCode > packInfo.versionCode) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    protected void initData() {
        // Runs on every onResume. The version label is set before the user check, so it appears
        // even when no local user exists.
        String version = "当前版本" + AppUtils.getVersionName(getActivity());
        mVersion.setText(version);
        DatabaseHelper databaseHelper = AppContext.getInstance()
                .getDatabaseHelper();
        User user = UserManager.getInstance(databaseHelper).getUserInfo();
        // With no stored user the method returns here, so the login-dependent header and the
        // switch images below are not refreshed.
        if (user == null) {
            return;
        }

        if ((boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            // A missing token gives the default "-1", which passes the null check, so a request is
            // still sent with it.
            String access_tokenUserPassport = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
            if (access_tokenUserPassport != null) {
                getUserPassportInfo(access_tokenUserPassport);
            }
            if (user.getIcon() != null && !TextUtils.isEmpty(user.getIcon())) {
                String imgUrl = user.getIcon();
                if (isNight){
                    PicassoUtils.loadImage(AppContext.getInstance(), user_avatar, imgUrl  , R.drawable.icon_user_m, R.drawable.icon_user_m, null);
                }else {
                    PicassoUtils.loadImage(AppContext.getInstance(), user_avatar, imgUrl  , R.drawable.icon_user, R.drawable.icon_user, null);
                }

            }
            already_login_user_layout.setVisibility(View.VISIBLE);
            not_login_user_layout.setVisibility(View.GONE);
            integralLayout.setVisibility(View.VISIBLE);
            if (user.getNickName() != null && !TextUtils.isEmpty(user.getNickName())) {
                mNickName.setText(user.getNickName());
                // Names longer than six characters keep their first seven plus "...". Example:
                // "abcdefghij" becomes "abcdefg..."; a seven-character name also gets "..."
                // appended; six or fewer are shown as is.
                if (user.getNickName().length() > 6) {
                    String name = user.getNickName().substring(0, 7)+"...";
                    if (name == null || name.isEmpty()){
                        userName.setText(user.getNickName());
                    }else {
                        userName.setText(name);
                    }
                }else {
                    userName.setText(user.getNickName());
                }
                mNickName2.setVisibility(View.INVISIBLE);
                user_icon.setVisibility(View.VISIBLE);

            }else if (user.getPhone() != null && !TextUtils.isEmpty(user.getPhone())) {
                // With no nickname the phone number is shown and truncated the same way; if both
                // are empty, the name fields keep their previous text.
                mNickName.setText(user.getPhone());
                if (user.getPhone().length() > 6) {
                    String name = user.getPhone().substring(0, 7)+"...";
                    if (name == null || name.isEmpty()){
                        userName.setText(user.getPhone());
                    }else {
                        userName.setText(name);
                    }
                }else {
                    userName.setText(user.getPhone());
                }
                mNickName2.setVisibility(View.INVISIBLE);
                user_icon.setVisibility(View.VISIBLE);

            }
        } else {
            // Logged out: hides points and the avatar overlay, shows the theme-matching default
            // avatar and the sign-in prompt text.
            already_login_user_layout.setVisibility(View.GONE);
            not_login_user_layout.setVisibility(View.VISIBLE);
            integralLayout.setVisibility(View.GONE);
            avatar_mask.setVisibility(View.GONE);
            if (isNight){
                user_avatar.setImageResource(R.drawable.icon_user_m);
            }else {
                user_avatar.setImageResource(R.drawable.icon_user);
            }
            mNickName.setText("体验更多功能");
            mNickName2.setVisibility(View.VISIBLE);
            user_icon.setVisibility(View.INVISIBLE);

        }

        AppContext app = AppContext.getInstance();
        /*
         * 为推送和无图模式开关设置初始状态
         */
        String hasIndicator = (String) SPUtils.get(app, "push_switch", "on");
        // Null or "on" shows on, "off" shows off, and any other value is also shown as on.
        if (hasIndicator == null || "on".equals(hasIndicator)) {
            if (isNight) {
                mPush.setImageResource(R.drawable.switch_an_1_night);
            } else {
                mPush.setImageResource(R.drawable.switch_an_1);
            }
        } else if (hasIndicator.equals("off")) {
            if (isNight) {
                mPush.setImageResource(R.drawable.switch_an_0_night);
            } else {
                mPush.setImageResource(R.drawable.switch_an_0);
            }
        } else {
            if (isNight) {
                mPush.setImageResource(R.drawable.switch_an_1_night);
            } else {
                mPush.setImageResource(R.drawable.switch_an_1);
            }
        }

        // Only the two known values change the image; any other stored value leaves the switch
        // image as it was.
        String wifi_image = (String) SPUtils.get(app, "image_type", "wifi_image_off");
        if (wifi_image.equals("wifi_image_on")) {
            if (isNight) {
                mWifiImage.setImageResource(R.drawable.switch_an_1_night);
            } else {
                mWifiImage.setImageResource(R.drawable.switch_an_1);
            }
        } else if (wifi_image.equals("wifi_image_off")) {
            if (isNight) {
                mWifiImage.setImageResource(R.drawable.switch_an_0_night);
            } else {
                mWifiImage.setImageResource(R.drawable.switch_an_0);
            }
        }

    }

    /**
     * Recursive byte total. Each subdirectory adds its own length() plus its contents; a null or
     * non-directory argument returns 0.
     */
    public static long getDirSize(File file) {
        if(file == null){
            return 0;
        }
        long blockSize = 0;
        if(!file.isDirectory()){
            return 0;
        }
        File[] files = file.listFiles();
        for(File dir : files){
            if(dir.isFile()){
                blockSize += dir.length();
            }else if(dir.isDirectory()){
                blockSize += dir.length();
                blockSize += getDirSize(dir);
            }
        }
        return blockSize;
    }


    /**
     * Uses binary thresholds (1024, 1048576, 1073741824) and pattern "#.00", so two decimals
     * always follow. Example: 1536 gives "1.50KB"; 1610612736 gives "1.50G"; exactly 0 gives
     * "0MB".
     */
    public static String formatFileSize(long fileSize) {
        String formatSize = "";
        if(0 == fileSize){
            formatSize = "0MB";
            return formatSize;
        }
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize < 1024) {
            formatSize = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            formatSize = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            formatSize = df.format((double) fileSize / 1048576) + "MB";
        } else {
            formatSize = df.format((double) fileSize / 1073741824) + "G";
        }
        return formatSize;
    }

    /**
     * Walks depth-first: a child directory is emptied first and then deleted if older than the
     * cutoff, since a non-empty directory cannot be deleted. Returns the count of deleted entries;
     * an exception stops the walk and the count so far is returned.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                File[] files = dir.listFiles();
                for (File child : files) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * Stores the new icon URL on the local user, saves it, reads it back as a UserInfoVo and sends
     * it to the passport service on a new thread; the result arrives at nHandler. A null stored
     * user would throw here.
     */
    public void updateUserInfo(String imgUrl) {
        DatabaseHelper databaseHelper = AppContext.getInstance()
                .getDatabaseHelper();
        User user = UserManager.getInstance(databaseHelper).getUserInfo();
        user.setIcon(imgUrl);
        UserManager.getInstance(databaseHelper).updateUserInfo(user);
        UserInfoVo userInfo = UserManager.getInstance(databaseHelper)
                .getUserInfoVO();
        MelrarioCloudUpdateUserPassportInfoRequest request = new MelrarioCloudUpdateUserPassportInfoRequest(userInfo);
        request.setHandler(nHandler);
        Thread thread = new Thread(request);
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume");

        // Maps the stored text-size level (default 2) to the label: 1 small, 2 standard, 3 large,
        // 4 extra large. Any other value leaves the previous label.
        int textSize = (int) SPUtils.get(AppContext.getInstance(), "text_size_type", 2);
        if (textSize == 1) {
            sizeType.setText("小");
        } else if (textSize == 2) {
            sizeType.setText("标准");
        } else if (textSize == 3) {
            sizeType.setText("大");
        } else if (textSize == 4) {
            sizeType.setText("超大");
        }
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(TAG, "onDestroyView");
        if (mRootView != null) {
            // The cached root must be removed from its old container, since adding a view that
            // still has a parent throws IllegalStateException when it is returned again from
            // onCreateView.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the leak watcher so it can report if the instance stays
        // reachable.
        AppContext.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            // Clears the support Fragment's private child manager through reflection; if the field
            // cannot be found or set, onDetach throws RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 启动系统裁剪
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Requests a square 1:1 crop of 100dp in pixels, output as JPEG, with the bitmap returned
        // in the result extras. The crop screen is started from the activity, so its result
        // arrives at the host activity, not this fragment.
        int size = DensityUtils.dp2px(AppContext.getInstance(), 100);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", true);
        getActivity().startActivityForResult(intent, 8195);
    }


    private void uploadAvatar() {
        // Resolves the same "melrario_avatar.jpg" name onPhotoResult saves to, so both must stay
        // in step.
        String path = DrawableManager.getInstance().getImageAbsolutePath(AppContext.getInstance(), "melrario_avatar.jpg");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fileType", "1");
        params.put("file", "resFile");
        UploadFileService uploadFileService = new UploadFileService(path, params);
        // The callback is set before the call is invoked so the UPLOAD_FILE result reaches
        // mRemoteCallback; the dialog opened after it is closed on every failure path there or in
        // nHandler.
        setOnRemoteCallBack(mRemoteCallback);
        invokeRemoteInterface(uploadFileService);
        showLoadingDlg("上传头像,请稍后...");
    }


}
