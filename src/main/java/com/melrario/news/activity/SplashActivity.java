/*
 * Runs the startup screen. It first gets privacy consent and runtime permissions, then goInit
 * starts a batch of background requests: app config, area data, device registration, user info,
 * splash pictures and the channel list. Their results come back as Messages to mChannelHandler on
 * the main thread. A five-second imgTimer limits the wait for the splash picture, and a loaded
 * picture starts mTimer instead; the countdown, a skip tap, a timeout or a failed load all lead to
 * initStartupProcess. That method opens GuideActivity on the first run of a version, and otherwise
 * checkUserInfo settles the area code and jumpToMainActivity opens the main screen with any push
 * payload from the launching intent.
 */
package com.melrario.news.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.melrario.redcloud.common.model.app.AreaVo;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.DeviceChannel;
import cn.melrario.redcloud.common.model.app.DeviceInfoVo;
import cn.melrario.redcloud.common.model.app.StartupPicVo;
import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.baidu.location.BDLocation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.melrario.news.AppContext;
import com.melrario.news.bean.AreaInfo;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.bean.SysConfig;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.AreaInfoManager;
import com.melrario.news.database.DatabaseHelper;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.news.database.SysConfigManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.gbs.GbsTrack;
import com.melrario.news.jpush.JPushHelper;
import com.melrario.news.jpush.NotificationHelper;
import com.melrario.news.mipush.MiPushHelper;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudChannelRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserPassportInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudHeartBeatRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryAreaRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceCreateModeLogRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppConfigExtInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceQueryOpenPicListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateInitAreaRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUploadDeviceChannelRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserPassportLogoutRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudupdatePushRgisteredIdRequest;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.PermissionUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ShortcutUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.dialog.AlertTitleDialog;
import com.melrario.news.widget.dialog.PrivateDialog;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseFragmentActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Prefix of the preference key that records whether a version code has run before;
     * initFirstRunFlag appends the version code, so version code 42 uses the key "version42".
     */
    private static final String VERSION_2 = "version";

    // 初始化地区
    private List<AreaInfo> mDefaultLocalArea = new ArrayList<AreaInfo>();// 定位到的地区应该保留两个，一个是市级，一个区县
    /**
     * Area code taken from the device location: the county's code when a county was chosen, else
     * the city's. checkUserInfo falls back to "1018001" while it is null or empty, and
     * initNewUserInfo sends it to the server.
     */
    private String mAreaCode = null;
    /**
     * Raw location text from the last onReceiveLocation call; initNewUserInfo puts it before the
     * ";" it sends.
     */
    private String mAreaName = null;

    /**
     * Set when the config service connects, and used at once to start its config fetch.
     */
    private AppConfigService.RecordBinder mLocalBinder;
    private ServiceConnection serviceConnection;
    /**
     * Taken from the AppContext singleton when the activity object is built, so AppContext must
     * already exist at that point.
     */
    private DatabaseHelper mHelper = AppContext.getInstance()
            .getDatabaseHelper();

    // 表示灯否为第一次打开软件，打开引导页
    private boolean mOpenGuide = false;
    private boolean ismOpenGuide = false;
    /**
     * The skip countdown views are bound in initSkipLayout, which goInit calls before the picture
     * request starts, so they exist before showSkipLayout or viewHandler touch them.
     */
    private View mSkipLayout;
    private TextView mSkipSecond;
    private View mSkipSecondImg;
    // 倒计时
    private CountDownTimer mTimer;
    /**
     * Only the skip tap and mTimer check and set this flag; imgTimer and the Glide callbacks rely
     * on isOverTime instead.
     */
    private boolean mIsStartup = false;// 防止多次启动Main页
    private ImageView mLogo;
    private TextView mCopyright;

    /**
     * Fade applied to the logo once the splash picture is ready.
     */
    private ObjectAnimator mAlpha;

    /**
     * Starts as NORMAL; checkUserInfo sets NEW_USER and a guide result with a stored area code
     * sets REINSTALL_USER.
     */
    private USER_TYPE mUserType = USER_TYPE.NORMAL;
    private View mSkipLine;
    private View mSkipDescr;

    private ImageView mAdImg;

    /**
     * Device record from the last successful registration reply.
     */
    private DeviceInfoVo mDeUser;
    /**
     * Passport user info from the last successful GET_USERINFO reply.
     */
    private UserInfoVo mUserInfoVo;
    /**
     * Five-second limit on waiting for the picture list and image; if it finishes first it sets
     * isOverTime and starts the flow.
     */
    private CountDownTimer imgTimer;
    /**
     * Set when imgTimer has finished, so later picture callbacks neither start the flow again nor
     * show the countdown.
     */
    private boolean isOverTime = false;
    /**
     * Picture picked by handleAreaPicList; its skip flag, link, wait time and id feed
     * showSkipLayout.
     */
    private StartupPicVo pic;
    private RelativeLayout tip_layout;
    private TextView tip_text;
    private ImageView gif_icon;
    // 开机动画之后的时间
    private long mNowTime;
    private long mLaunchTime;

    /**
     * Starts at 5 in initAdPicList and drops by one on each imgTimer tick; it is only written to
     * the log.
     */
    private int iOverTime;
    /**
     * Created on the main thread with no explicit looper, so it posts to the main thread;
     * initFirstRunFlag uses it for the delayed shortcut re-add.
     */
    Handler iconHandler = new Handler();
    /**
     * Receives the replies of the requests given this handler. Each branch casts msg.obj to the
     * request type that matches msg.what, so a request must post itself as obj under its own
     * command code. Because the Handler is created on the main thread, every branch runs on the UI
     * thread and can touch views and the database helpers.
     */
    public Handler mChannelHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MelrarioCloudCommand.REDCLOUD_GET_CHANNEL_LIST: { // 栏目列表
                    MelrarioCloudChannelRequest request = (MelrarioCloudChannelRequest) msg.obj;
                    // Channels are stored only from a successful reply; a failed reply is dropped
                    // without a log.
                    if (request.isOperationSuccess()) {
                        initChannelInfo(request);
                    }
                    break;
                }
                case MelrarioCloudCommand.GET_USERINFO: { // 用户Passport信息
                    MelrarioCloudGetUserPassportInfoRequest request = (MelrarioCloudGetUserPassportInfoRequest) msg.obj;
                    // handleUserInfo handles success and failure itself, including clearing the
                    // login state for some fail codes.
                    handleUserInfo(request);
                    break;
                }
                case MelrarioCloudCommand.DEVICE_REGISTER: { // 设备注册
                    MelrarioCloudHeartBeatRequest request = (MelrarioCloudHeartBeatRequest) msg.obj;
                    // put_device is set as soon as any registration reply arrives, whether or not
                    // it succeeded.
                    SPUtils.put(AppContext.getInstance(), "put_device", true);
                    handleUserdeviceRegister(request);
                    break;
                }
                case MelrarioCloudCommand.UPLOAD_USER_CHANNEL_LIST: { // 上传设备栏目
                    MelrarioCloudUploadDeviceChannelRequest request = (MelrarioCloudUploadDeviceChannelRequest) msg.obj;
                    handleUploadUserChannelList(request);
                    break;
                }
                case MelrarioCloudCommand.QUERY_AREA_PIC_LIST: { // 开屏图片列表
                    MelrarioCloudServiceQueryOpenPicListRequest request = (MelrarioCloudServiceQueryOpenPicListRequest) msg.obj;
                    // The picture reply decides whether the splash shows a picture or moves
                    // straight on.
                    handleAreaPicList(request);
                    break;
                }
                case MelrarioCloudCommand.GER_APPCONFIG_EXTINFO: { // 应用扩展配置
                    MelrarioCloudServiceGetAppConfigExtInfoRequest request = (MelrarioCloudServiceGetAppConfigExtInfoRequest) msg.obj;
                    if (request != null) {
                        request.getCommentState();
                    }
                    break;
                }
                case MelrarioCloudCommand.QUERY_AREA: { // 地域信息
                    MelrarioCloudQueryAreaRequest request = (MelrarioCloudQueryAreaRequest) msg.obj;
                    // A successful area list replaces the local area data.
                    handlerUpdataAreaInfo(request);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Set to 1 by the first goInit call; later calls still repeat the push, shortcut and alias
     * steps but return before starting the requests again.
     */
    public int mInit = 0;

    /**
     * Stores the device id from a successful registration in the local user row. When nobody is
     * logged in, it first makes sure a tourist row exists and copies the server's nick name into
     * it. When someone is logged in, only the device id changes. A failed reply or a null result
     * is logged and nothing is stored.
     */
    private void handleUserdeviceRegister(MelrarioCloudHeartBeatRequest request) {
        if (request.isOperationSuccess()) {
            mDeUser = request.getResult();
            if (mDeUser != null) {
                DatabaseHelper helper = AppContext.getInstance()
                        .getDatabaseHelper();
                Boolean flag = (Boolean) SPUtils.get(AppContext.getInstance(),
                        "login_status", false);
                if (!flag) {
                    String nickName = mDeUser.getNickName();
                    String user_id = mDeUser.getUserId().toString();
                    mDeUser.getId();
                    if (!UserManager.getInstance(helper).isRegister()) {
                        UserManager.getInstance(helper).insertTouristInfo();
                    }
                    User user = UserManager.getInstance(helper).getUserInfo();
                    user.setNickName(nickName);
                    UserManager.getInstance(helper).updateUserInfo(user);
                    UserManager.getInstance(helper).updateUserDeviceId(null,
                            mDeUser.getId() + "");
                } else {
                    UserManager.getInstance(helper).updateUserDeviceId(null,
                            mDeUser.getId() + "");
                }
            } else {
                L.e("deviceRegister failed.");
            }
        } else {
            L.e("deviceRegister failed.");
        }
    }

    /**
     * Only a failed upload is acted on, and only by logging it.
     */
    private void handleUploadUserChannelList(
            MelrarioCloudUploadDeviceChannelRequest request) {
        if (request.isOperationSuccess()) {
        } else {
            L.e("upload user channel list failed.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the activity finish at once,
        // before any layout or request. The finish override also stops the location client on this
        // path.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return; // Activity is not the root. Dont handle
        }
        UIHelper.initWindowByDrawble(this);
        setContentView(R.layout.activity_splash);
        // PermissionDialog is reset to false on every creation.
        SPUtils.put(this, "PermissionDialog", false);

        //是否显示隐私权限声明  首次安装app弹窗，点击同意权限接下执行后续代码。
        Boolean isPrivate=(Boolean)SPUtils.get(this,"isPrivate",false);
        // isPrivate is saved only when the style-1 dialog is committed, so the dialog comes back
        // on every launch until then, and initPermission and goInit wait for that commit.
        if(!isPrivate){
            initPrivateDialog(1);
        }else{
            initPermission();
        }

        // The two news_speak keys are reset to 0 on every creation, whether or not consent has
        // been given.
        SPUtils.put(AppContext.getInstance(), "news_speak_id", 0);
        SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);
    }

    /**
     * Shows the consent dialog in the given style. Committing style 1 saves consent and moves on
     * to initPermission; committing any other style closes this dialog and opens a style-1 one, so
     * consent is always finished through style 1. Cancelling only makes the centre message view
     * visible and does not go on with startup.
     */
    private void initPrivateDialog(int stytle) {
        PrivateDialog mPrivateDialog = new PrivateDialog(this,stytle);

             LinearLayout new_private_dialog_center_msg_view = mPrivateDialog.findViewById(R.id.new_private_dialog_center_msg_view);
        MyTextView new_private_i_know_btn = mPrivateDialog.findViewById(R.id.new_private_i_know_btn);

        mPrivateDialog.show();

        mPrivateDialog.setOnCallBack(new AlertTitleDialog.CallBack() {
            @Override
            public void onCommit() {
                if(stytle==1){
                    mPrivateDialog.dismiss();
                    SPUtils.put(SplashActivity.this, "isPrivate", true);//是否已显示隐私弹窗，true防止重复弹出。
                    initPermission();  //弹出权限申请 按顺序
                }else{
                    mPrivateDialog.dismiss();
                    initPrivateDialog(1);
                }
                // The grant is reported to MobSDK on every commit, in either branch, and the
                // outcome is only logged.
                MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                    @Override
                    public void onComplete(Void data) {
                        Log.d(TAG, "隐私协议授权结果提交：成功");
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.d(TAG, "隐私协议授权结果提交：失败");
                    }
                });

            }

            @Override
            public void onCancel() {
                if (new_private_dialog_center_msg_view != null) {
                    new_private_dialog_center_msg_view.setVisibility(View.VISIBLE);
                }
            }



        });

    }

    // 是否显示过 权限申请 页面
    public void initPermission() {
        // The permission request is made once per install: isShowPermission is saved before
        // asking, so later launches go straight to goInit whatever was granted.
        boolean isShowPermission = (boolean) SPUtils.get(this, "isShowPermission", false);
        if (isShowPermission) {
            goInit();
        } else {
            SPUtils.put(this, "isShowPermission", true);
            // A true return leads to goInit here; when it returns false, goInit is left to
            // onRequestPermissionsResult.
            if (PermissionUtils.checkAndApplyPermissionActivity(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,

            }, PermissionUtils.REQUESR_INIT)) {
                goInit();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // goInit runs for any request code and whether permissions were granted or denied.
        goInit();

    }

    /**
     * Main startup sequence after consent. It initialises the app context and tracking, and hands
     * a push payload to an already running main screen. It then adds the home shortcut, warns when
     * offline and sets the push alias. On the first call only, it starts the background requests,
     * the location client and the picture wait.
     */
    public void goInit() {

        AppContext.getInstance().init();
        MobSDK.submitPolicyGrantResult(true,null);
        // The tracking region is set on every call, before any of the one-time steps.
        GbsTrack.init(this).setRegion("231");

        // The push payload may come as intent data or as the JMessageExtra extra. When both are
        // present the extra overwrites the data, and if extras exist without that key the value
        // becomes null.
        String jpush_notification = "";
        if (getIntent().getData() != null) {
            jpush_notification = getIntent().getData().toString();
            L.d("push_data_1_oncreate_getData", getIntent().getData() + "");
        }

        if (getIntent().getExtras() != null) {
            jpush_notification = getIntent().getExtras().getString("JMessageExtra");
            L.d("push_data_1_oncreate_getExtras", getIntent().getExtras().getString("JMessageExtra") + ""
            );

        }
        String notificationExtras = "";
        // cn.jpush.android.EXTRA is read only when the JMessageExtra step left the value null.
        if (jpush_notification == null && getIntent() != null) {

            notificationExtras = getIntent().getStringExtra("cn.jpush.android.EXTRA");
            L.d("push_data_1_oncreate_notificationExtras", notificationExtras + "");
        }
        L.d("JPUSHSplashActivity", jpush_notification + "");
        // When the main screen is already running, the payload is posted through
        // NotificationHelper and isMainActivityWithFragment is set, so any later
        // jumpToMainActivity call does nothing. n_extras is pulled from the JSON when no direct
        // extra was found. Invalid JSON is only logged, and then neither the flag nor finish is
        // applied. The rest of goInit still runs after finish returns.
        if (AppUtils.isClsRunning("com.melrario.news.activity.MainActivityWithFragment", this)) {
            Bundle bundle = new Bundle();
            if ((jpush_notification != null && !TextUtils.isEmpty(jpush_notification))
                    || (notificationExtras != null && !notificationExtras.equals(""))) {
                try {
                    if (notificationExtras == null || notificationExtras.equals("")) {
                        notificationExtras = new JSONObject(jpush_notification).optString("n_extras");
                    }
                    bundle.putString("cn.jpush.android.EXTRA", notificationExtras);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    NotificationHelper.getInstance(this).postNotification(intent);
                    isMainActivityWithFragment = true;
                    finish();
                } catch (JSONException e) {
                    Log.w(TAG, "parse notification error");
                }
            }
        }
        // The MiPush helper sees the launching intent on every goInit call.
        MiPushHelper.getInstance(this).postNotification(getIntent());

        ShortcutUtils.addShortcut(AppContext.getInstance(), SplashActivity.class);

        if (!NetUtils.isConnected(AppContext.getInstance())) {
            com.melrario.news.support.utils.T.showShort(AppContext.getInstance(),
                    getResources().getString(R.string.network_error));
        }

        // isNight is reset to false on each launch.
        SPUtils.put(this,"isNight",false);

        //设置别名
        JPushHelper.getInstance().setAliasAndTags();
        JPushHelper.getInstance().setBuildCustomNotification1(this);

        // 只初始化一次
        if (mInit == 1) {
            return;
        }

        mInit = 1;

        // The requests below run on their own threads and report to mChannelHandler in whatever
        // order they finish; no step waits for another.
        getAppModuleConfig();
        getScreenBrightness();
        getAppConfigExtInfo();
        initFirstRunFlag();
        upDataAreaInfo();
        initLocation();
        // The countdown views are bound here and stay hidden until a picture loads.
        initSkipLayout();

        initUserData(); // 设备注册，已登录时获取用户信息

        // initAdPicList must follow initSkipLayout, because the picture reply can call
        // showSkipLayout, which uses the views bound there.
        initAdPicList(); // 获取推广图片
        // Reads the user row after initUserData, which may have just added a tourist row.
        initChannelDataWithUser();
    }

    /**
     * Builds the connection that AppContext uses to bind the config service. On connect, the
     * binder is cast to AppConfigService.RecordBinder, so the service must return that type, and
     * the config fetch is started at once.
     */
    private void getAppModuleConfig() {
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }

            @Override
            public void onServiceConnected(ComponentName componentName,
                                           IBinder iBinder) {
                mLocalBinder = (AppConfigService.RecordBinder) iBinder;
                mLocalBinder.getAppConfigService().startGetConfigService();
            }
        };
        AppContext.getInstance().setGetAppConfigServiceStart(serviceConnection);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * main_color_type is reset to 0 before asking; the reply comes back as GER_APPCONFIG_EXTINFO.
     */
    public void getAppConfigExtInfo() {
        SPUtils.put(AppContext.getInstance(), "main_color_type", 0);
        MelrarioCloudServiceGetAppConfigExtInfoRequest request = new MelrarioCloudServiceGetAppConfigExtInfoRequest();
        request.setHandler(mChannelHandler);
        new Thread(request).start();
    }

    /**
     * Saves the system brightness under ScreenBrightness; when the setting is missing, the
     * exception is swallowed and 0 is saved.
     */
    public void getScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        int defVal = 0;
        int brightness = defVal;
        try {
            brightness = Settings.System.getInt(contentResolver, //获取屏幕亮度
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        SPUtils.put(this,"ScreenBrightness",brightness);
        L.i("ScreenBrightness",brightness+"手机默认亮度");
    }

    /**
     * 倒计时布局初始化
     */
    private void initSkipLayout() {
        mSkipLayout = findViewById(R.id.skip_layout);
        mSkipLayout.setVisibility(View.VISIBLE);
        mSkipSecond = (TextView) findViewById(R.id.skip_tip);
        mSkipSecondImg = findViewById(R.id.skip_second_img);
        mSkipLine = findViewById(R.id.skip_separator_line);
        mSkipDescr = findViewById(R.id.skip_descr);
        // The layout is made visible and then hidden again in the same pass, so it ends up GONE
        // until showSkipLayout shows it.
        mSkipLayout.setVisibility(View.GONE);
    }

    /**
     * 只展示跳过倒计时
     */
    private void showOnlySkipSeconds() {
        mSkipLine.setVisibility(View.GONE);
        mSkipDescr.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSkipSecondImg
                .getLayoutParams();
        layoutParams.rightMargin = 0;
        mSkipSecondImg.requestLayout();
    }

    /**
     * Shows the countdown for a loaded splash picture. A skipFlag of 1 makes the whole layout a
     * skip button; any other value, null included, shows only the seconds. A non-empty adUrl makes
     * tip_layout open the link; otherwise tip_layout is hidden.
     */
    private void showSkipLayout(Integer skipFlag, final String adUrl,
                                Integer waitTime, final Integer id) {
        boolean isSkip = skipFlag != null && skipFlag.intValue() == 1;
        mSkipLayout.setVisibility(View.VISIBLE);
        if (!isSkip) { // 只展示秒
            showOnlySkipSeconds();
        } else {
            mSkipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsStartup) {
                        return;
                    }
                    mIsStartup = true;
                    long millis = System.currentTimeMillis();
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    initStartupProcess(0);
                    L.e("initStartupProcess:"+ (System.currentTimeMillis()-millis));
                    L.i("skip splash screen");
                }
            });
        }

        if (adUrl != null && !TextUtils.isEmpty(adUrl) && tip_layout != null) {
            tip_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both timers are stopped so the flow does not start while the link page is
                    // open. The view is logged with mode STARTUP_PIC on its own thread.
                    mSkipLayout.setVisibility(View.GONE);
                    if (mTimer != null) {
                        mTimer.cancel();
                    } if (imgTimer != null){
                        imgTimer.cancel();
                    }
                    MelrarioCloudServiceCreateModeLogRequest mRequest = new MelrarioCloudServiceCreateModeLogRequest(
                            id, "STARTUP_PIC", "APP");
                    new Thread(mRequest).start();
                    Bundle bundle = new Bundle();

                    ServiceInfoVo vo = new ServiceInfoVo();
                    vo.setServiceUrl(adUrl);
                    bundle.putSerializable("news_detail", vo);
                    bundle.putString("activity_type",
                            "activity_news_external_url");
                    bundle.putBoolean("is_news_link", true);
                    // Request code 261 is matched in onActivityResult, where an OK result resumes
                    // startup.
                    IntentSelector.openActivity(SplashActivity.this,
                            WebViewActivity.class, bundle, 261, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            });
        }else if (tip_layout != null){
            tip_layout.setVisibility(View.GONE);
        }

        mSkipSecond.setText(waitTime + "");
        // The timer runs waitTime plus one seconds with one-second ticks. With waitTime 3, the
        // 4000 ms timer's ticks show about 3, 2, 1 and 0, and the tick that reads 0 starts the
        // flow. onFinish starts it only if that has not happened yet. A null waitTime fails when
        // unboxed.
        mTimer = new CountDownTimer((waitTime + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 剩余秒数
                int i = (int) millisUntilFinished / 1000;
                Message mArchiveHandler = new Message();
                mArchiveHandler.what = i;
                // The number is shown through viewHandler, which writes msg.what into mSkipSecond.
                viewHandler.sendMessage(mArchiveHandler);
                if (i == 0) {
                    if (!mIsStartup) {
                        mIsStartup = true;
                        initStartupProcess(0);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!mIsStartup) {
                    mIsStartup = true;
                    initStartupProcess(0);
                }
                mSkipSecond.setText("0");
            }
        };
        mTimer.start();
    }

    /**
     * @function 初始化首次打开软件标志
     */
    private void initFirstRunFlag() {
        int versionCode = AppUtils.getVersionCode(this);
        mOpenGuide = (boolean) SPUtils.get(AppContext.getInstance(), VERSION_2
                + versionCode, true);

        // The per-version key defaults to true, so the first run of each new version code sets
        // mOpenGuide and stores false. That run also removes the home shortcut, clears
        // moment_shortcut and adds the shortcut back three seconds later through iconHandler.
        // Later runs of the same version set init_area_channel to "1" instead.
        if (mOpenGuide) {
            SPUtils.put(AppContext.getInstance(), VERSION_2 + versionCode,
                    false);

            ShortcutUtils.removeShortcut(AppContext.getInstance(),
                    SplashActivity.class);
            SPUtils.put(this, "moment_shortcut", false);

            iconHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShortcutUtils.addShortcut(AppContext.getInstance(),
                            SplashActivity.class);
                }
            }, 3000);
        } else {
            SPUtils.put(AppContext.getInstance(), "init_area_channel", "1");
        }
    }

    /**
     * Fades the given view from alpha 1.0 to 0.2 over 200 ms. When the fade ends or is cancelled,
     * mLogo and mCopyright are made invisible, whatever view was faded.
     */
    private void initAlphaAm(View view) {
        mAlpha = ObjectAnimator
                .ofFloat(view, "alpha", ((float) 1.0), ((float) 0.2));
        mAlpha.setDuration(200);
        // 设置动画过程
        mAlpha.addListener(new Animator.AnimatorListener() {

            /**
             * 动画结束
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                mLogo.setVisibility(View.INVISIBLE);
                mCopyright.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mLogo.setVisibility(View.INVISIBLE);
                mCopyright.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        mAlpha.start();
    }

    /**
     * 初始化推广图片
     */
    private void initAdPicList() {
        mAdImg = (ImageView) findViewById(R.id.ad_img);
        tip_layout = (RelativeLayout) findViewById(R.id.tip_layout);
        tip_text = (TextView) findViewById(R.id.tip_text);
        gif_icon = (ImageView) findViewById(R.id.gif_icon);
        mLogo = (ImageView) findViewById(R.id.logo);
        mCopyright = (TextView) findViewById(R.id.copyright);
        mLogo.setVisibility(View.VISIBLE);
        mCopyright.setVisibility(View.VISIBLE);

        MelrarioCloudServiceQueryOpenPicListRequest request;
        // A registered user's area code is used when it is non-empty; otherwise the fixed code
        // "1018" is sent.
        String areaCode = "1018";
        if (UserManager.getInstance(mHelper).isRegister()) {
            areaCode = UserManager.getInstance(mHelper).getUserInfo().getAreaCode();
            if (areaCode == null || TextUtils.isEmpty(areaCode)){
                areaCode = "1018";
            }
        }

        // 设置默认时间
        iOverTime = 5;

        // imgTimer's onFinish calls initStartupProcess without checking mIsStartup. The picture
        // callbacks cancel it when they answer within five seconds.
        imgTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                iOverTime--;
                L.i("overtime", "超时倒计时:" + iOverTime);
            }

            @Override
            public void onFinish() {
                isOverTime = true;
                initStartupProcess(0);
            }
        };
        // The timer starts before the request thread, so the five seconds include the network call
        // and the image load.
        imgTimer.start();
        request = new MelrarioCloudServiceQueryOpenPicListRequest(areaCode);
        request.setHandler(mChannelHandler);
        new Thread(request).start();

    }

    /**
     * 初始化百度地图定位
     */
    private void initLocation() {
        // The listener is set before the client starts, so results from the client go to
        // mLocationListener; the client is stopped there or in finish.
        AppContext.getInstance().setLocationListener(mLocationListener);
        AppContext.getInstance().startLocationClient();
    }

    /**
     * Requests the channel list for the stored user's area code, or for "1018001" when there is no
     * user row or no code.
     */
    public void initChannelDataWithUser() {
        String areaCode = null;
        UserManager userManager = UserManager.getInstance(AppContext
                .getInstance().getDatabaseHelper());
        User user = userManager.getUserInfo();
        if (user != null) {
            areaCode = user.getAreaCode();
        }
        if (areaCode == null || TextUtils.isEmpty(areaCode)) {
            areaCode = "1018001";
        }
        initChannelData(areaCode);
    }

    private void initChannelData(String areaCode) {
        MelrarioCloudChannelRequest request = new MelrarioCloudChannelRequest(
                areaCode);
        request.setHandler(mChannelHandler);
        new Thread(request).start();
    }

    /**
     * Works out a device id and sends it with the app version, device model, OS release and
     * channel id as a device registration. Without READ_PHONE_STATE the first choice is
     * AppUtils.getGuid; with it, TelephonyManager.getDeviceId. An empty result falls back to the
     * saved guid, then the user row's guid, then a new random UUID, and the outcome is stored with
     * AppUtils.setGuid.
     */
    public void initUserData() { // 获取设备唯一号,设备注册


        // 获取手机imei号
        String guid = null;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            guid = AppUtils.getGuid();


            // A non-empty value is kept as it is.
            if (guid != null && guid.length() > 0) {

            } else if (AppUtils.getGuid() != null && AppUtils.getGuid().length() > 0) {
                guid = AppUtils.getGuid();
            } else {
                User user = UserManager.getInstance(mHelper).getUserInfo();
                // With no user row yet, the new UUID is kept only through AppUtils.setGuid and is
                // not written to the database.
                if (user == null) { // 用户第一次使用程序
                    UUID uuid = UUID.randomUUID();
                    guid = uuid.toString();
                } else {
                    guid = user.getGuid();
                    if (guid == null || TextUtils.isEmpty(guid)) {
                        UUID uuid = UUID.randomUUID();
                        guid = uuid.toString();
                        user.setGuid(guid);
                        UserManager.getInstance(mHelper).updateUserInfo(user);
                    }
                }
            }
            AppUtils.setGuid(guid);


        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // getDeviceId can return null or an empty string, and both cases drop through to the
            // same fallbacks as the other branch.
            guid = tm.getDeviceId();

            if (guid != null && guid.length() > 0) {

            }  else if (AppUtils.getGuid() != null && AppUtils.getGuid().length() > 0) {
                guid = AppUtils.getGuid();
            } else {
                User user = UserManager.getInstance(mHelper).getUserInfo();
                if (user == null) { // 用户第一次使用程序
                    UUID uuid = UUID.randomUUID();
                    guid = uuid.toString();
                } else {
                    guid = user.getGuid();
                    if (guid == null || TextUtils.isEmpty(guid)) {
                        UUID uuid = UUID.randomUUID();
                        guid = uuid.toString();
                        user.setGuid(guid);
                        UserManager.getInstance(mHelper).updateUserInfo(user);
                    }
                }
            }
            AppUtils.setGuid(guid);
        }

        L.d("guid: " + guid);
        String version = AppUtils.getVersionName(this);
        String os_version = Build.MODEL;
        String os_platform = Build.VERSION.RELEASE;
        // The channel id is sent as text.
        String channel = Integer.valueOf(AppUtils.getChannelId(this)).toString();
        // 设备注册
        MelrarioCloudHeartBeatRequest mGetGuidRequest = new MelrarioCloudHeartBeatRequest(
                guid, version, os_version, os_platform, channel);
        mGetGuidRequest.setHandler(mChannelHandler);
        new Thread(mGetGuidRequest).start();

        // When not logged in, a tourist row is made if none exists. When logged in, the saved
        // user_token (default "-1") is sent for passport info, which is answered as GET_USERINFO,
        // and an analytics "login" event is recorded.
        Boolean userInfo = (Boolean) SPUtils.get(AppContext.getInstance(),
                "login_status", false);
        if (!userInfo) {
            DatabaseHelper helper = AppContext.getInstance()
                    .getDatabaseHelper();
            if (!UserManager.getInstance(helper).isRegister()) {
                UserManager.getInstance(helper).insertTouristInfo();
            }
        } else {
            L.i("areaCode:" + mAreaCode);
            // 调用用户Passport服务获取用户信息
            User user = UserManager.getInstance(
                    AppContext.getInstance().getDatabaseHelper())
                    .getUserInfo();

            String token=(String)SPUtils.get(AppContext.getInstance(),"user_token","-1");
            MelrarioCloudGetUserPassportInfoRequest userRequest = new MelrarioCloudGetUserPassportInfoRequest(
                    token);
            userRequest.setHandler(mChannelHandler);
            new Thread(userRequest).start();
            MobclickAgent.onEvent(this,"login");

        }
    }

    /**
     * Saves the code as the voice_code system config row with flag "1"; whether an older row is
     * replaced is up to insertSysConfig.
     */
    private void updateVoiceArea(String code) {
        // 保存语音地区
        SysConfig cfg = new SysConfig();
        cfg.setCfgCode("voice_code");
        cfg.setCfgValue(code);
        cfg.setFlag("1");
        SysConfigManager.getInstance(
                AppContext.getInstance().getDatabaseHelper())
                .insertSysConfig(cfg);
    }

    /**
     * On failure, a tourist row is made if none exists. Fail codes "21001" and "21002" also clear
     * the login: login_status becomes false, the token "-1", the stored login fields are cleared
     * and a logout request is sent. On success with a result, an unregistered local user is
     * inserted and a registered one is updated.
     */
    private void handleUserInfo(MelrarioCloudGetUserPassportInfoRequest request) {
        DatabaseHelper helper = AppContext.getInstance().getDatabaseHelper();
        boolean isReg = UserManager.getInstance(helper).isRegister();
        if (!request.isOperationSuccess()) {
            if (!isReg) {
                UserManager.getInstance(helper).insertTouristInfo();
            }
            L.e("handleUserInfo, user login failed");
            String code = request.getFailCode();
            L.e("api_error:" + code + "--" + request.getFailMessage());
            if ("21001".equals(code) || "21002".equals(code)) {
                SPUtils.put(AppContext.getInstance(), "login_status", false);
                SPUtils.put(AppContext.getInstance(), "user_token", "-1");
                UserManager.getInstance(AppContext.getInstance()
                        .getDatabaseHelper()).cleanUserInfoLogin();
                MelrarioCloudUserPassportLogoutRequest request1 = new MelrarioCloudUserPassportLogoutRequest();
                new Thread(request1).start();
            }
            return;
        }

        mUserInfoVo = request.getResult();
        if (mUserInfoVo == null) {
            if (!isReg) {
                UserManager.getInstance(helper).insertTouristInfo();
            }
        } else {
            String areaCode = Config.getInstance().getUserAreaCode();
            if (!isReg) {
                // A new local user takes the area code saved in Config in place of the server's,
                // and the saved code is then cleared, so it is used only once.
                if (areaCode != null && !TextUtils.isEmpty(areaCode)) {
                    mUserInfoVo.setAreaCode(areaCode);
                    Config.getInstance().updateUserAreaCode("");
                }

                UserManager.getInstance(helper).insertUserInfo(mUserInfoVo);
            } else {
                UserManager.getInstance(helper).updateUserInfo(mUserInfoVo);
            }
        }
    }

    /**
     * 处理获取开屏图片
     *
     * @param request
     */
    private void handleAreaPicList(MelrarioCloudServiceQueryOpenPicListRequest request) {
        // Every failure path (failed reply, empty list, empty picture URL) cancels imgTimer and,
        // unless it already fired, starts the flow after 500 ms. A failed image load starts it at
        // once, and a loaded image starts the countdown instead.
        if (request.isOperationSuccess()) {
            List<StartupPicVo> list = request.getResult();
            if (list != null && !list.isEmpty()) {
                //获取系统宽高，计算比值（整数乘以1000倍进行计算比较）
                Integer sysheight = DensityUtils.getScreenHeightPx(this);
                Integer syswidth = DensityUtils.getScreenWidthPx(this);
                // Ratios are width over height times 1000, truncated to int, so a 1080x1920 screen
                // gives 562.
                int sysNum = (int) (((float) syswidth / sysheight) * 1000);

                //遍历计算所有图片比值与当前系统比值之间的差值，并存到picNumlist
                List<Integer> picNumlist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Pictures without both dimensions get the largest difference, so indexes
                    // still match the list. The dimensions are strings, and parseInt throws if
                    // either one is not a whole number.
                    if (list.get(i).getPicHeight() != null && list.get(i).getPicWidth() != null) {
                        int num = (int) (((float) Integer.parseInt(list.get(i).getPicWidth())
                                / Integer.parseInt(list.get(i).getPicHeight())) * 1000);
                        // Only the size of the difference matters: a 1080x2160 picture gives 500,
                        // which against 562 is a difference of 62.
                        int temp = num-sysNum;
                        if (temp<0){
                            temp=-1*temp;
                        }
                        picNumlist.add(temp);
                    } else {
                        picNumlist.add(Integer.MAX_VALUE);
                    }
                }

                //取picNumlist中最小值，获取该张图片，默认取picNumlist第一个元素值
                int temp = 0;
                // The scan starts from index 0 and moves only to a strictly smaller difference, so
                // ties keep the earlier picture; differences [62, 0, 0] pick index 1.
                for (int i = 1; i < picNumlist.size(); i++) {
                    int temp1 = picNumlist.get(i);
                    int temp2 = picNumlist.get(temp);
                    L.d("xxxxxxx",i+"");
                    if (temp1<temp2){//比对差值最小的那一个
                        temp = i; //获取哪个图片在列表中
                    }
                }

                L.d("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx",temp+"");

                pic = list.get(temp);
                String imgUrl = pic.getPicUrl();
                if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                    String skipTips = pic.getSkipTips();
                    // The tip text keeps its layout value unless the picture carries non-empty
                    // skip tips.
                    if (tip_text != null && skipTips != null && !skipTips.isEmpty()) {
                        tip_text.setText(skipTips);
                    }
                    imgUrl = ImageUrlUtils.getValidImageUrl(imgUrl);
                    // Both callbacks return false, so Glide still sets the loaded drawable, or its
                    // error handling, on mAdImg itself.
                    GlideUtils.loadImageOrGif(this, imgUrl, mAdImg, new RequestListener<Drawable>() {
                        /*
                         * Glide 图片加载
                         */
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // If isOverTime is already true, imgTimer has started the flow, so
                            // only the timer cancel happens here.
                            imgTimer.cancel();
                            if (!isOverTime) {
                                initStartupProcess(0);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imgTimer.cancel();
                            gif_icon.setVisibility(View.GONE);
                            // The logo fades even when imgTimer has already fired; only the
                            // countdown depends on isOverTime.
                            SplashActivity.this.initAlphaAm(SplashActivity.this.mLogo);
                            if (!isOverTime) {
                                SplashActivity.this.showSkipLayout(SplashActivity.this.pic.getSkipFlag(), SplashActivity.this.pic.getLinkUrl(), SplashActivity.this.pic.getWaitTime(), SplashActivity.this.pic.getId());
                            }
                            return false;
                        }
                    });
                } else {
                    L.e("推广图片imgUrl为空");
                    imgTimer.cancel();
                    if (!isOverTime) {
                        initStartupProcess(500);
                    }
                }
            } else {
                L.e("推广图片列表为空");
                imgTimer.cancel();
                if (!isOverTime) {
                    initStartupProcess(500);
                }
            }
        } else {
            L.e("获取推广图片失败");
            imgTimer.cancel();
            if (!isOverTime) {
                initStartupProcess(500);
            }
        }

    }

    /**
     * Chooses where the splash goes: GuideActivity with request code 259 on the first run of a
     * version, otherwise checkUserInfo. Callers pass 0 after a skip, a countdown, a timeout or a
     * failed image load, and 500 when no picture could be shown. The delay is applied through
     * mHandler.postDelayed.
     */
    private void initStartupProcess(final int delayMillis) {
        if (gif_icon != null) {
            gif_icon.setVisibility(View.GONE);
        }
        // 首次打开软件进入
        AppUtils.getVersionCode(this);
        if (mOpenGuide) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    IntentSelector.openActivity(SplashActivity.this,
                            GuideActivity.class, null, 259, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }

            }, delayMillis);

        } else {
            checkUserInfo(delayMillis);
        }
    }

    /**
     * Both branches open the main screen after the delay. A stored area code counts as known when
     * it is non-empty, or when it is empty and put_area is already set; a null code never counts.
     * Otherwise the launch is treated as a new user: put_area and first_init are set, and
     * mAreaCode, or "1018001", is saved as the user area code.
     */
    private void checkUserInfo(int delayMillis) {
        // 判断全局变量是否有用户信息
        UserManager userManager = UserManager.getInstance(AppContext
                .getInstance().getDatabaseHelper());
        User user = userManager.getUserInfo();

        String areaCode = Config.getInstance().getUserAreaCode();
        boolean putArea = (boolean) SPUtils.get(AppContext.getInstance(),
                "put_area", false);
        if (areaCode != null
                && (!TextUtils.isEmpty(areaCode) || putArea == true)) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    jumpToMainActivity();
                }
            }, delayMillis);

        } else { // 用户第一次使用程序
            mUserType = USER_TYPE.NEW_USER;
            SPUtils.put(AppContext.getInstance(), "put_area", true);

            if (mAreaCode == null || TextUtils.isEmpty(mAreaCode)) {
                mAreaCode = "1018001";
            }

            Config.getInstance().updateUserAreaCode(mAreaCode);

            // 标记首次初始化
            SPUtils.put(AppContext.getInstance(), "first_init", true);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    jumpToMainActivity();
                }
            }, delayMillis);

        }
    }

    /**
     * Moves the stored area channels to a new area code, renames them from AreaInfoManager and
     * saves the whole list. It returns updateChannelInfo's result, or false for a null code.
     * getAreaChannelList must not return null, because the loop reads its size.
     */
    public boolean updateAreaChannelInfo(String adoptCode) {
        if (adoptCode == null) {
            return false;
        }
        String cityCode = "";
        String countyCode = "";
        boolean change = false;
        // A code of 7 characters is treated as city level only. A longer code keeps its first 7
        // characters as the city and the whole code as the county, so "1234567890" gives cityCode
        // "1234567" and countyCode "1234567890". Codes shorter than 7 characters make substring throw.
        if (7 == adoptCode.length()) {
            cityCode = adoptCode;
            countyCode = "";
        } else {
            cityCode = adoptCode.substring(0, 7);
            countyCode = adoptCode;
            change = true;
        }

        List<NewsChannel> list = NewsChannelManager.getInstance(mHelper)
                .getAreaChannelList();
        List<NewsChannel> newList = new ArrayList<NewsChannel>();
        for (int i = 0; i < list.size(); i++) {
            NewsChannel newsChannel = list.get(i);
            // Channels with a 7-character code are moved to the city cityCode. All others get status 2,
            // or are moved to the county countyCode with status 1 when a county code was given.
            if (7 == newsChannel.getAreaCode().length()) {
                newsChannel.setAreaCode(cityCode);
                newsChannel.setName(AreaInfoManager.getInstance(this)
                        .getNameByCode(cityCode));
                newList.add(newsChannel);
            } else {
                newsChannel.setmStatus(Integer
                        .valueOf("2"));
                if (change) {
                    newsChannel.setAreaCode(countyCode);
                    newsChannel.setName(AreaInfoManager.getInstance(this)
                            .getNameByCode(countyCode));
                    newsChannel.setmStatus(Integer
                            .valueOf("1"));
                }
                newList.add(newsChannel);
            }
        }
        return NewsChannelManager.getInstance(mHelper)
                .updateChannelInfo(newList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code does nothing here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (261 == requestCode) { // 推广图片链接页返回
                    initStartupProcess(0);
                } else if (100 == requestCode) { // 地区订阅页返回
                    // With request code 100 and RESULT_OK, data must be non-null, or reading
                    // AREA_CODE throws.
                    String adoptCode = data.getStringExtra("AREA_CODE");

                    initNewUserInfo(adoptCode);
                } else if (259 == requestCode) {
                    // 从引导页返回：重新安装的用户直接进入主页，否则检查用户信息
                    UserManager mUserManager = UserManager
                            .getInstance(AppContext.getInstance()
                                    .getDatabaseHelper());
                    User user = mUserManager.getUserInfo();
                    String areaCode = null;
                    if (user != null) {
                        areaCode = user.getAreaCode();
                    }
                    // A non-empty area code means the app is reinstalled: the voice area code is
                    // filled in if Config has none, the channel list is requested again and the
                    // main screen opens at once. Otherwise checkUserInfo decides, with no delay.
                    if (areaCode != null && !TextUtils.isEmpty(areaCode)) {
                        mUserType = USER_TYPE.REINSTALL_USER;
                        if (Config.getInstance().getVoiceAreaCode() == null) {
                            Config.getInstance().insertVoiceAreaCode(areaCode);
                        }
                        initChannelData(areaCode);

                        jumpToMainActivity();
                    } else {
                        checkUserInfo(0);
                    }
                }
                break;
        }
    }

    /**
     * Sends "name;code" from the location results, leaving a side empty when it is null, so a
     * launch with no location sends just ";". It then saves the chosen areaCode as the voice area
     * and opens the main screen.
     */
    private void initNewUserInfo(String areaCode) {
        StringBuffer sb = new StringBuffer();
        if (mAreaName != null) {
            sb.append(mAreaName);
        }
        sb.append(";");
        if (mAreaCode != null) {
            sb.append(mAreaCode);
        }

        MelrarioCloudUpdateInitAreaRequest request = new MelrarioCloudUpdateInitAreaRequest(sb.toString());
        new Thread(request).start();

        updateVoiceArea(areaCode);
        jumpToMainActivity();
    }

    /**
     * Set by goInit after it hands a push to the main screen that is already running;
     * jumpToMainActivity then does nothing at all.
     */
    private boolean isMainActivityWithFragment = false;

    /**
     * Opens the main screen on the UI thread and passes on a push payload, taking n_extras from
     * JSON when no direct extra exists; a parsed payload also sets AppContext.isOFFAPP_JPUSH.
     * After posting, it saves the JPush registration id if none is stored, and uploads it while
     * updateJpushRegistrationId is true.
     */
    private void jumpToMainActivity() {
        if (!isMainActivityWithFragment) {
            runOnUiThread(new Runnable() {
                public void run() {
                    long millis = System.currentTimeMillis();
                    Bundle bundle = new Bundle();
                    if (getIntent() != null) {
                        String jpush_notification = null;
                        if (getIntent().getData() != null) {

                            jpush_notification = getIntent().getData().toString();
                            L.d("push_data_1_jumpToMainActivity_getData", getIntent().getData() + "");
                        }

                        // Unlike goInit, here intent data wins, and JMessageExtra is read only
                        // when there is no data.
                        if (jpush_notification == null && getIntent().getExtras() != null) {
                            jpush_notification = getIntent().getExtras().getString("JMessageExtra");
                            L.d("push_data_1_jumpToMainActivity_getExtras", getIntent().getExtras().getString("JMessageExtra") + ""
                            );
                        }

                        String notificationExtras = "";
                        if (jpush_notification == null && getIntent() != null) {

                            notificationExtras = getIntent().getStringExtra("cn.jpush.android.EXTRA");
                            L.d("push_data_1_jumpToMainActivity_notificationExtras", notificationExtras + "");
                        }
                        if ((jpush_notification != null && !TextUtils.isEmpty(jpush_notification))
                                || (notificationExtras != null && !notificationExtras.equals(""))) {

                            try {
                                if (notificationExtras == null || notificationExtras.equals("")) {
                                    notificationExtras = new JSONObject(jpush_notification).optString("n_extras");
                                }
                                L.d("JPUSHSplashActivityextras", notificationExtras);
                                bundle.putString("cn.jpush.android.EXTRA", notificationExtras);
                                AppContext.isOFFAPP_JPUSH = true;
                            } catch (JSONException e) {
                                Log.w(TAG, "parse notification error");
                            }

                        }
                    }
                    Log.d("跳转到主页", "jumpToMainActivity");
                    IntentSelector.openActivity(SplashActivity.this,
                            MainActivityWithFragment.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    finish();
                    L.e("jumpToMainActivity:"+(System.currentTimeMillis()-millis));
                }
            });
            // registerJpushId
            String mJpushRegistrationId = JPushInterface.getRegistrationID(AppContext.getInstance());
            L.d("JPushRegistratioId", mJpushRegistrationId);
            String jpushRegistrationId = (String) SPUtils.get(AppContext.getInstance(), "jpushRegistrationId", "");
            // TextUtils.isEmpty also covers null, so a missing stored id is replaced by the
            // current one.
            if (TextUtils.isEmpty(jpushRegistrationId) || jpushRegistrationId.equals("")) {
                SPUtils.put(AppContext.getInstance(), "jpushRegistrationId", mJpushRegistrationId);
            }
            // The flag defaults to true, so the first call uploads the id; after that it is saved
            // as false and this block does not run again.
            boolean jpushUpdate = (boolean) SPUtils.get(AppContext.getInstance(), "updateJpushRegistrationId", true);
            if (jpushUpdate) {
                MelrarioCloudupdatePushRgisteredIdRequest request = new MelrarioCloudupdatePushRgisteredIdRequest(mJpushRegistrationId);
                new Thread(request).start();
                SPUtils.put(AppContext.getInstance(), "updateJpushRegistrationId", false);
                L.i("SplashActivity", "[SplashActivity] 上传Registration Id : " + mJpushRegistrationId);
            }
        }
    }

    /**
     * Opens the area subscription screen as a first run with request code 100; its OK result goes
     * through onActivityResult to initNewUserInfo.
     */
    private void jumpToAreaSubscribeActivity() {
        runOnUiThread(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("news_detail", "subscribe_choice");
                bundle.putBoolean("is_first_run", true);
                IntentSelector.openActivity(SplashActivity.this,
                        AreaSubscribeActivity.class, bundle,
                        100, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the new-channel reminder to preferences. Then, only when the user row has an area
     * code, it stores the three channel groups. Once per version name, tracked under isUploadDate
     * (default "0"), it also rewrites the area channels, saves the voice area and uploads the
     * subscribed channels.
     */
    public void initChannelInfo(MelrarioCloudChannelRequest request) {
        L.e(request.toString());
        // 新栏目提醒
        Map newChannelRemind = request.getNewChannelRemind();
        if (newChannelRemind != null) {
            String remindTime = newChannelRemind.get("remindTime") != null
                    ? newChannelRemind.get("remindTime").toString() : "";
            // The values are cast directly, so channelName and remindDesc must be strings and
            // remindFlag and channelId integers, or a ClassCastException follows.
            String channelName = (String) newChannelRemind.get("channelName");
            Integer remindFlag = (Integer) newChannelRemind.get("remindFlag");
            Integer channelId = (Integer) newChannelRemind.get("channelId");
            String remindDesc = (String) newChannelRemind.get("remindDesc");
            SPUtils.put(this, "remindTime", remindTime);
            SPUtils.put(this, "channelName", channelName);
            SPUtils.put(this, "remindFlag", remindFlag);
            SPUtils.put(this, "channelId", channelId);
            SPUtils.put(this, "remindDesc", remindDesc);
        }
        // Groups 1, 2 and 3 are passed in that order to initChannelInfoByGroupV3.
        List<ChannelInfoVo> firstGroup = request.getSpecificChannel(1);
        List<ChannelInfoVo> secondGroup = request.getSpecificChannel(2);
        List<ChannelInfoVo> thirdGroup = request.getSpecificChannel(3);
        User user = UserManager.getInstance(
                AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        if (user != null && user.getAreaCode() != null
                && !TextUtils.isEmpty(user.getAreaCode())) {
            NewsChannelManager.getInstance(mHelper)
                    .initChannelInfoByGroupV3(firstGroup, secondGroup, thirdGroup);
            // 每个版本只上传一次栏目信息
            String versionName = AppUtils.getVersionName(this);
            String uploadVersion = (String) SPUtils.get(this, "isUploadDate", "0");
            if (uploadVersion != null && versionName != null
                    && !versionName.equals(uploadVersion)) {
                updateAreaChannelInfo(user.getAreaCode());
                updateVoiceArea(user.getAreaCode());
                uploadChannelInfo();
                SPUtils.put(this, "isUploadDate", versionName);
            }
        } else {
            L.e("initChannelInfo, user area code is empty");
        }
    }

    /**
     * Calls the base class's two-argument finish with 0 and 0, then stops the location client, so
     * every path that closes this screen also ends location updates.
     */
    @Override
    public void finish() {
        super.finish(0, 0);
        AppContext.getInstance().stopLocationClient();
    }

    /**
     * Writes the remaining seconds from mTimer's ticks, carried in msg.what, into the countdown
     * label; it runs on the main thread.
     */
    private Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            int i = msg.what;
            mSkipSecond.setText(i + "");
        }
    };
    private LocationListener mLocationListener = new LocationListener();

    /**
     * Receives location text from AppContext and turns it into the city and county used as the
     * default area. It stops the location client after each result, empty ones included.
     */
    class LocationListener implements AppContext.BaiduLocationListener {

        @Override
        public void onReceivLocation(BDLocation location) {
        }

        @Override
        public void onReceiveLocation(String locInfo) {
            if (locInfo == null || TextUtils.isEmpty(locInfo)) {
                AppContext.getInstance().stopLocationClient();
                return;
            }

            mAreaName = locInfo;
            String cityName = null;
            String countyName = null;
            AreaInfo countyInfo = null;
            // The text after "省" and before the next "市" becomes the city name. The county is what
            // follows, up to and including the first "区", then "县", then a second "市". For
            // example, "A省B市C区D" gives cityName "B" and countyName "C区". Text without "省" or a following "市"
            // gives no area.
            int index = locInfo.indexOf("省");
            if (-1 != index) {
                int cityIndex = locInfo.indexOf("市", index + 1);
                if (-1 != cityIndex) {
                    cityName = locInfo.substring(index + 1, cityIndex);
                    int userIndex = locInfo.indexOf("区", cityIndex + 1);
                    if (-1 != userIndex) {
                        countyName = locInfo.substring(cityIndex + 1, userIndex + 1);
                    } else {
                        userIndex = locInfo.indexOf("县", cityIndex + 1);
                        if (-1 != userIndex) {
                            countyName = locInfo.substring(cityIndex + 1, userIndex + 1);
                        } else {
                            userIndex = locInfo.indexOf("市", cityIndex + 1);
                            if (-1 != userIndex) {
                                countyName = locInfo.substring(cityIndex + 1,
                                        userIndex + 1);
                            }
                        }
                    }
                }
            }

            AreaInfo cityInfo = null;
            // The city must be found by name in the local area data; if it is not, no area code is
            // set and mAreaCode keeps its earlier value.
            if (cityName != null) {
                cityInfo = AreaInfoManager.getInstance(AppContext.getInstance())
                        .getAreaByName(cityName, true);
            }
            if (cityInfo != null) {
                // 保留定位到的区县信息
                List<AreaInfo> countys = AreaInfoManager.getInstance(
                        AppContext.getInstance()).getCounty(
                        cityInfo.getAreaCode());
                // Counties of the found city are tried by exact name first, then by the name
                // without its last character.
                if (countys != null && !countys.isEmpty()) {
                    if (countyName != null) {
                        boolean find = false;
                        for (AreaInfo county : countys) {
                            if (countyName.equals(county.getArea())) {
                                countyInfo = county;
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            // A second try drops the suffix, so "C区" is matched as "C". countyName always
                            // ends in its suffix character, so it is never empty here.
                            String countyNameWithoutSuffix = countyName.substring(0, countyName.length() - 1);
                            for (AreaInfo county : countys) {
                                if (countyNameWithoutSuffix.equals(county.getArea())) {
                                    countyInfo = county;
                                    find = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // If nothing matched, or the text had no county, the city's first county is used,
                // so a city with any counties always gets one.
                if (countyInfo == null && countys != null && !countys.isEmpty()) {
                    countyInfo = countys.get(0);
                }
            }
            // mAreaCode ends as the county's code when a county was chosen, else the city's.
            if (cityInfo != null) {
                mDefaultLocalArea.add(cityInfo);
                mAreaCode = cityInfo.getAreaCode();
                if (countyInfo != null) {
                    mAreaCode = countyInfo.getAreaCode();
                    mDefaultLocalArea.add(countyInfo);
                }
            }
            AppContext.getInstance().stopLocationClient();
        }
    };

    /**
     * Reads the integer MOMENT_CHANNEL meta-data and uses 1000001001 when the key is absent. It
     * returns -1 when the package lookup fails or the application has no meta-data bundle, since
     * reading a null metaData throws the NullPointerException caught below.
     */
    public int getChannelId() {
        try {
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            int channel_id = info.metaData.getInt("MOMENT_CHANNEL", 1000001001);
            L.i("");
            return channel_id;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Builds one DeviceChannel for each channel from getChannelList("1"), each tagged with the
     * current guid, and sends them all in one request. It returns false with no user row or no
     * channels, and true once the request thread starts, before the server has answered.
     */
    private boolean uploadChannelInfo() {
        String imei = null;
        imei = AppUtils.getGuid();

        User user = UserManager.getInstance(mHelper).getUserInfo();
        if (user == null) {
            return false;
        }
        List<NewsChannel> newsChannels = NewsChannelManager
                .getInstance(mHelper).getChannelList("1");
        if (newsChannels == null || newsChannels.isEmpty()) {
            return false;
        }
        List<DeviceChannel> list = new LinkedList<DeviceChannel>();
        for (int i = 0; i < newsChannels.size(); i++) {
            NewsChannel channel = newsChannels.get(i);
            DeviceChannel mChannel = new DeviceChannel();
            mChannel.setAreaCode(channel.getAreaCode());
            mChannel.setChannelId(channel.getId());
            mChannel.setImei(imei);
            list.add(mChannel);
        }
        MelrarioCloudUploadDeviceChannelRequest request = new MelrarioCloudUploadDeviceChannelRequest(
                list);
        request.setHandler(mChannelHandler);
        new Thread(request).start();
        return true;
    }

    @Override
    public void onDestroy() {
        // The countdowns are cancelled so they cannot begin startup after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (imgTimer != null) {
            imgTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Asks the server for area data; the QUERY_AREA reply goes to handlerUpdataAreaInfo.
     */
    public void upDataAreaInfo() {
        MelrarioCloudQueryAreaRequest request = new MelrarioCloudQueryAreaRequest();
        request.setHandler(mChannelHandler);
        new Thread(request).start();
    }

    /**
     * Only a successful, non-empty list is written into the local area database; an empty list or
     * a failure leaves it as it was.
     */
    public void handlerUpdataAreaInfo(MelrarioCloudQueryAreaRequest request) {
        if (request.isOperationSuccess()) {
            List<AreaVo> vo = request.getResult();
            if (vo != null && vo.size() > 0) {
                AreaInfoManager areaManage = AreaInfoManager.getInstance(this);
                areaManage.getmDB();
                areaManage.updataAreaDataBase(vo);
            }
        } else {
            L.d("更新地域error");
        }

    }
    /**
     * The back key is ignored, so the splash can only be left by opening another screen or
     * finishing.
     */
    @Override
    public void onBackPressed() {
       //取消返回事件
    }

    /**
     * Kinds of launch held in mUserType: checkUserInfo sets NEW_USER, a guide result with a stored
     * area code sets REINSTALL_USER, and NORMAL is the starting value.
     */
    public static enum USER_TYPE {
        /**
         * 新用户
         */
        NEW_USER,
        /**
         * 重新安装用户
         */
        REINSTALL_USER,

        /**
         * 已有用户
         */
        NORMAL;
    }
}
