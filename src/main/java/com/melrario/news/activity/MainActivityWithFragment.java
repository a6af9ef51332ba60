/*
 * Hosts the app's bottom tab bar and routes app-wide events around it. onCreate loads the cached
 * AppModule JSON, sets up push, notification and daemon handling, and copies three raw images into
 * the cache directory. It then builds the tabs from the MainTab or MainTabBlack enum, chosen by
 * the stored main_color_type, and overrides their icons, labels and colors from the config.
 * Fragments drive the back-to-top button, tab rebuilds and navigation through string events on the
 * default EventBus, while timeHandler runs delayed steps and receives the daily point-task result
 * from a background request. onResume refreshes brightness, checks that daily task and scans the
 * clipboard for an invite code, and activity results go to the single registered channel or photo
 * listener.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.melrario.news.AppContext;
import com.melrario.news.AppManager;
import com.melrario.news.Interface.IRegisterNewsChannelChange;
import com.melrario.news.Interface.IRegisterPhotoListener;
import com.melrario.news.Interface.IRegisterSlidingMenuOpen;
import com.melrario.news.Interface.IUpdateTopBarStatus;
import com.melrario.news.Interface.OnNewsChannelChangeListener;
import com.melrario.news.Interface.OnPhotoListener;
import com.melrario.news.Interface.OnTabReselectListener;
import com.melrario.news.bean.AppModule;
import com.melrario.news.bean.AppModuleSection;
import com.melrario.news.bean.FragmentChangeByVideoPlayerEventBusModel;
import com.melrario.news.bean.User;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.fragment.MainTabFindFragment;
import com.melrario.news.fragment.MainTabMediaFragment;
import com.melrario.news.fragment.MainTabMediaNoTopFragment;
import com.melrario.news.fragment.MainTabMineFragment;
import com.melrario.news.fragment.MainTabNewsFragment;
import com.melrario.news.fragment.MainTabSYFragment;
import com.melrario.news.fragment.PageConfigFragment;
import com.melrario.news.jpush.JPushHelper;
import com.melrario.news.jpush.NotificationHelper;
import com.melrario.news.mipush.MiPushHelper;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudStartApplicationRequest;
import com.melrario.news.service.DaemonService;
import com.melrario.news.support.utils.AndroidBug5497Workaround;
import com.melrario.news.support.utils.AppBrightnessUtils;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.ClipBoardUtil;
import com.melrario.news.support.utils.DoubleClickExitHelper;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageDownloadUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.MainTab;
import com.melrario.news.support.utils.MainTabBlack;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyFragmentTabHost;
import com.melrario.news.widget.slidingmenu.SlidingMenu;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class MainActivityWithFragment extends BaseFragmentActivity implements IUpdateTopBarStatus, IRegisterSlidingMenuOpen,
        View.OnTouchListener, TabHost.OnTabChangeListener,IRegisterNewsChannelChange,IRegisterPhotoListener {
    /**
     * Looked up in initBackTopButton, which must run before any event or top-bar update touches
     * it. Its visibility is then changed only by ctrlBackTopButton and updateTopBarStatus.
     */
    public RelativeLayout back_top_button;
    // 回到顶部按钮
    public ImageView back_top_img;
    public TextView back_top_text;
    /**
     * Read once from the "isNight" preference in onCreate. The brightness observer uses it to pick
     * night dimming (model 1) or the system brightness (model 0) whenever the brightness setting
     * or mode changes.
     */
    public boolean isNight;
    // 用户点击的左侧菜单项
    private static final String SELECTED_LEFT_MENU_ITEM = "selected_left_menu_item";
    // 选中的左侧菜单
    private String mSelectedMenuItem;
    // 实现按两次back退出的功能
    private DoubleClickExitHelper mDoubleClickExitHelper = new DoubleClickExitHelper(this);
    // 判断是否显示回到顶部按钮
    Boolean isBackButtonShow = false;
    // TabHost
    private MyFragmentTabHost mTabHost;
    /**
     * Filled from the config map's "themeColor" entry in initTabHost, so it can become null when
     * the entry is missing. Every use checks for null and empty first, and only then parses it
     * with Color.parseColor to color the selected tab's text; empty or null turns all theme text
     * coloring off.
     */
    private String themeColor = "";
    private static final String TAG = "MainActivityWithFragment";
    //配置数据相关信息
    private AppModule appModule;
    // 每次进入重新计时次数
    static private int RETIME = (60 * 3);
    /**
     * Countdown value: MainActivityTimerTask lowers it by one per run, and the "resetRefreshTime"
     * event puts it back to RETIME, which is 60 * 3 = 180.
     */
    int newTime = RETIME;
    private ImageView bottom_bg;


    /**
     * A single slot: each registerNewsChannelChangeListener call replaces the previous listener,
     * and onActivityResult calls it for request codes 256 and 257.
     */
    private OnNewsChannelChangeListener mNewsChannelChangeListener; //新闻频道变化接口
    /**
     * A single slot as well, replaced on each registerPhotoListener call and used by
     * onActivityResult for request codes 8193 to 8195.
     */
    private OnPhotoListener mPhotoListener; //照片拍摄等接口
    @Override
    public void updateTopBarStatus(boolean isShowTopBar) {
        // Does nothing until initTabHost has run. Hiding stores in isBackButtonShow whether the
        // back-to-top button was visible and then makes it GONE. Showing restores VISIBLE only if
        // that flag was set, otherwise INVISIBLE, and clears the flag. Example: visible button,
        // hide, then show gives GONE, then VISIBLE with the flag back to false; a second show
        // gives INVISIBLE.
        if (mTabHost == null || mTabHost.getTabWidget() == null) {
            return;
        }
        if (back_top_button != null) {
            if (isShowTopBar) {
                if (isBackButtonShow) {
                    back_top_button.setVisibility(View.VISIBLE);
                } else {
                    back_top_button.setVisibility(View.INVISIBLE);
                }
                isBackButtonShow = false;
            } else {
                if (back_top_button.getVisibility() == View.VISIBLE) {
                    isBackButtonShow = true;
                }
                back_top_button.setVisibility(View.GONE);
            }
        }
        // 控制底部栏目的显示与隐藏
        if (isShowTopBar) {
            // The tab host and its divider line always change together. tabhost_top_line is
            // assigned in onCreate before initView, so it is set whenever mTabHost is.
            mTabHost.setVisibility(View.VISIBLE);
            tabhost_top_line.setVisibility(View.VISIBLE);
        } else {
            mTabHost.setVisibility(View.GONE);
            tabhost_top_line.setVisibility(View.GONE);
        }
    }

    /**
     * 处理Handler消息
     */
    Handler timeHandler = new Handler() {
        // The handler is built with the default constructor during activity construction, so it is
        // bound to the main looper. Messages sent from the background point-task thread are
        // therefore handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1223 selects the first tab and 100 ms later sends 1224. 1224 posts
            // "openChannel" + channelName and then "back_one". 4369 carries a
            // MelrarioCloudStartApplicationRequest in obj.
            if (msg.what == 1223) {
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(0);
                    // The channel events go out in a separate message 100 ms after switching to
                    // tab 0, not in the same message as the switch.
                    timeHandler.sendEmptyMessageDelayed(1224, 100);
                    hideAppSoftInput();
                }
            } else if (msg.what == 1224) {
                // channelName is never reassigned in this class, so the event string is always
                // "openChannel" followed by its initial value.
                EventBus.getDefault().post("openChannel" + channelName);
                EventBus.getDefault().post("back_one");
            } else if (msg.what == MelrarioCloudCommand.RESTART_APPLICATION_PER_DAY) {
                // Sent by the MelrarioCloudStartApplicationRequest that checkIsFirstLoginToday
                // starts on its own thread with timeHandler as its handler. A null obj or a failed
                // operation stores nothing.
                MelrarioCloudStartApplicationRequest request = (MelrarioCloudStartApplicationRequest) msg.obj;
                if (request != null && request.isOperationSuccess()) {
                    // Stores today's value as an int under the user ID plus
                    // "complete_point_task_by_login". checkIsFirstLoginToday compares against it,
                    // so once today's value is stored, later resumes on the same day return before
                    // sending another request.
                    SPUtils.put(AppContext.getInstance(), request.getUserID() + "complete_point_task_by_login", Integer.valueOf(AppUtils.getStringToday()));
                }
            }
        }
    };

    /**
     * Suffix for the "openChannel" event posted by message 1224.
     */
    private String channelName = "头条";

    private Timer mTimer;

    private void initTimer() {
    }

    private LinearLayout content_layout;
    // tutorial layer
    private View mTutorialLayer1;
    private View mTutorialLayer2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before setContentView, or the window throws. It is
        // therefore placed ahead of both super.onCreate and the layout inflation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除ActionBar
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_with_fragment);
        AndroidBug5497Workaround.assistActivity(this);
        content_layout = findViewById(R.id.content_layout);
        // Registration lets onEventMainThread receive string events. It is undone in onDestroy so
        // the bus holds no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        isNight = (boolean) SPUtils.get(this, "isNight", false);
        tabhost_top_line = findViewById(R.id.tabhost_top_line);
        main_tabhost_layout = findViewById(R.id.main_tabhost_layout);

        UIHelper.initWindowByDrawble(this, true);

        AppManager.getAppManager().addActivity(this);
        initJPush();
        // Must come before initView, because initTabHost reads appModule to style the bottom bar
        // and label the tabs.
        getConfigData();
        /**
         * 后台线程用的Service
         */
        initDeamonService();
        // 用户通知
        NotificationHelper.getInstance(this).postNotification(getIntent());
        MiPushHelper.getInstance(this).postNotification(getIntent());
        // Runs before initView and before the saved menu item is restored, so back_top_button is
        // already set when tab changes call ctrlBackTopButton(-1).
        initBackTopButton();
        // 恢复数据
        initData(savedInstanceState);
        // 初始化View
        initView();
        // 恢复最后一次用户选择的菜单项
        restoreState();
        // 初始化白天黑夜图片
        updateDayAndNight();
        // 初始化默认图片
        initDefaultImg();
//        人大日报本地设置
        initRedDailyImg();
        //        找记者作品本地默认设置
        initFindReporterImg();
        initTimer();
//        注册亮度
        getContentResolver().registerContentObserver(Settings.System
                .getUriFor("screen_brightness"), true, BrightnessMode);

        //注册屏幕亮度模式改变监听
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, BrightnessMode);
        // Handles the launch intent. onNewIntent repeats the same call for intents delivered while
        // the activity already exists.
        getHWIntentData(getIntent());
    }

    private void getConfigData() {
        // When nothing is stored under "app_site_info_key", or the value is empty, appModule keeps
        // its current value: null on first launch, or the previous config when "updateTabHost"
        // reloads. initTabHost then falls back to the enum defaults.
        String jsonData = (String) SPUtils.get(this, "app_site_info_key", "");
        if (jsonData != null && !jsonData.equals("")) {
            Gson gson = new Gson();
            appModule = gson.fromJson(jsonData, AppModule.class);
        }
    }

    /**
     * 处理通知
     *
     * @param intent
     */
    private void getHWIntentData(Intent intent) {
        // Acts only when the intent carries a data URI and both HW extras are non-negative.
        // Missing extras default to -1 and open nothing. Example: HWshowType 3 and HWshowId 120
        // build a ContentDigestVo with special type 0, content type 3 and id 120, and
        // IntentSelector opens it with mode 2.
        if (intent != null) {
            int showType = -1;
            int showId = -1;
            try {
                Intent intentUri = intent;
                if (intentUri.getData() != null) {
                    showType = intentUri.getIntExtra("HWshowType", -1);
                    showId = intentUri.getIntExtra("HWshowId", -1);
                    if (showType >= 0 && showId >= 0) {
                        ContentDigestVo vo = new ContentDigestVo();
                        vo.setSpecialType(0);
                        vo.setContentType(showType);
                        vo.setContentId(showId);
                        IntentSelector.openActivity(this, vo, 2);
                    }
                } else {
                    Log.e("intentUri", "getData null");
                }
            } catch (NullPointerException e) {
                Log.e("intentUri", "NullPointer," + e);
            } catch (NumberFormatException e) {
                Log.e("intentUri", "NumberFormatException," + e);
            } catch (UnsupportedOperationException e) {
                Log.e("intentUri", "UnsupportedOperationException," + e);
            } finally {
                // Logs in every outcome. A value that was never read, or failed to read, still
                // shows its initial -1.
                Log.i("intentUri", "HWshowType: " + showType + ",HWshowId: " + showId);
            }
        }
    }


    private void getToken() {
        // 获取token
        new Thread() {
            @Override
            public void run() {
                try {
                    // 读取agconnect-service.json中的appId
                    String appId = AGConnectServicesConfig.fromContext(MainActivityWithFragment.this).getString("client/app_id");
                    // 输入”HCM”获取token
                    String token = HmsInstanceId.getInstance(MainActivityWithFragment.this).getToken(appId, "HCM");
                    Log.i("HWPush", "get token:" + token);

                    // 判断token是否为空
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    Log.e("HWPush", "get token failed, " + e);
                }
            }
        }.start();
    }

    private void sendRegTokenToServer(String token) {
        Log.i("HWPush", "sending token to server. token:" + token);
    }


    /**
     * 初始化默认图片
     */
    public void initDefaultImg() {
        // Copies the raw logo_v3 resource to moment_logo_v3.png in the cache directory on every
        // onCreate. The old copy is deleted first, so the file always holds the current resource
        // bytes.
        InputStream is = getResources().openRawResource(
                R.raw.logo_v3);
        OutputStream os = null;
        try {
            File file = new File(getCacheDir() + File.separator
                    + "moment_logo_v3.png");
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(getCacheDir() + File.separator
                    + "moment_logo_v3.png");

            // Copies in 1024-byte chunks; the loop stops once read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len = is.read(buffer);
            while (len > 0) {
                os.write(buffer, 0, len);
                len = is.read(buffer);
            }
            os.flush();
            os.close();
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 人大日报本地设置
     */
    private void initRedDailyImg() {
        // Same delete-then-copy step for the raw cover_reddaily resource, written to
        // cover_reddaily.png in the cache directory.
        InputStream is = getResources().openRawResource(
                R.raw.cover_reddaily);
        OutputStream os = null;
        try {
            File file = new File(getCacheDir() + File.separator
                    + "cover_reddaily.png");
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(getCacheDir() + File.separator
                    + "cover_reddaily.png");

            byte[] buffer = new byte[1024];
            int len = is.read(buffer);
            while (len > 0) {
                os.write(buffer, 0, len);

                len = is.read(buffer);
            }
            os.flush();
            os.close();
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 找记者图片本地默认设置
     */
    private void initFindReporterImg() {
        // Same delete-then-copy step for cover_journalist_works, written under the same name with
        // a .png suffix.
        InputStream is = getResources().openRawResource(
                R.raw.cover_journalist_works);
        OutputStream os = null;
        try {
            File file = new File(getCacheDir() + File.separator
                    + "cover_journalist_works.png");
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(getCacheDir() + File.separator
                    + "cover_journalist_works.png");

            byte[] buffer = new byte[1024];
            int len = is.read(buffer);
            while (len > 0) {
                os.write(buffer, 0, len);

                len = is.read(buffer);
            }
            os.flush();
            os.close();
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * // 设置回到顶部的按钮
     */
    public void initBackTopButton() {
        // Sizes the button to a quarter of the screen width; for example, 1080 px gives 270 px. A
        // stored main_color_type of 1 switches it to the black background, and the same preference
        // makes initTabHost use MainTabBlack.
        int widthPixels = ScreenUtils.getScreenWidth(this);
        back_top_button = findViewById(R.id.back_top_button);
        //主题大接口，黑色背景
        int main_color_type = (int)SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
        if (main_color_type == 1){
            back_top_button.setBackgroundResource(R.drawable.main_news_button_black);
        }
        ViewGroup.LayoutParams layoutParams = back_top_button.getLayoutParams();
        layoutParams.width = widthPixels / 4;
        back_top_button.setLayoutParams(layoutParams);
        back_top_img = findViewById(R.id.back_top_img);
        back_top_text = findViewById(R.id.back_top_text);
        // A click records the "back_top" analytics event and posts "back_top" on the default
        // EventBus for the showing fragment to handle.
        back_top_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivityWithFragment.this, "back_top");
                EventBus.getDefault().post("back_top");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void registerOpenListener(SlidingMenu.OnOpenListener listener) {
    }

    /**
     * // 用于控制回到顶部按钮的显示与隐藏
     *
     * @param type 1,显示;-1,隐藏;2,隐藏并彻底隐藏回到顶部按钮;
     */
    public void ctrlBackTopButton(int type) {
        // Codes other than 1, -1 and 2 are ignored. INVISIBLE keeps the button's layout space,
        // while GONE removes it. The "show_button", "gone_button" and "close_button" events map to
        // 1, -1 and 2, and every tab change sends -1.
        if (type == 1) {
            back_top_button.setVisibility(View.VISIBLE);
        } else if (type == -1) {
            back_top_button.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            back_top_button.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复选中的菜单项
     */
    private void restoreState() {
        if (mSelectedMenuItem != null && TextUtils.isEmpty(mSelectedMenuItem)) {
        }
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        // A fresh start passes null and leaves mSelectedMenuItem unset.
        if (savedInstanceState == null) {
            return;
        }
        mSelectedMenuItem = savedInstanceState
                .getString(SELECTED_LEFT_MENU_ITEM);
    }

    /**
     * 初始化Umeng
     */
    private void initUmeng() {
        MobclickAgent.setDebugMode(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a value exists. mSelectedMenuItem is filled only from the
        // saved bundle, so the value just carries over across recreation.
        if (mSelectedMenuItem != null) {
            outState.putString(SELECTED_LEFT_MENU_ITEM, mSelectedMenuItem);
        }
    }

    /**
     * 启动Service
     */
    private void initDeamonService() {
        // Started on every onCreate; startService on a service that is already running delivers
        // another start command rather than a second instance.
        Intent daemonIntent = new Intent(this, DaemonService.class);
        this.startService(daemonIntent);
    }

    private void initJPush() {
        // Sets the JPush alias and tags, then installs the custom notification builder so incoming
        // pushes use that style.
        JPushHelper.getInstance().setAliasAndTags();
        // 设置自定义通知样式
        JPushHelper.getInstance().setBuildCustomNotification1(this);
    }

    /**
     * // 初始化View
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        // Runs only once per activity instance. When onActivityResult calls this again for result
        // 3335, it returns at once if the tabs already exist. Any exception in the tutorial or tab
        // setup is printed and swallowed, so onCreate carries on even with a partly built tab bar.
        if (mTabHost != null) {
            return;
        }
        try {
            // Must run first, because isFirstOpenMainActivity uses the mTutorialLayer1 it looks
            // up.
            initTutorial();
            initTabHost();
            isFirstOpenMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 是否首次打开主Activity
     *
     * @throws PackageManager.NameNotFoundException
     */
    private void isFirstOpenMainActivity() throws PackageManager.NameNotFoundException {
        SharedPreferences preference = getSharedPreferences("share_data",
                MODE_PRIVATE);

        // Either branch hides the first tutorial layer, so the comparison changes nothing visible.
        // The stored "App_versioncode" is then moved to the installed versionCode.
        int versionCode = getPackageManager().getPackageInfo(getPackageName(),
                0).versionCode;
        if (preference.getInt("App_versioncode", 0) < versionCode) {
            // 一般版本更新启动
            mTutorialLayer1.setVisibility(View.GONE);
        } else {
            mTutorialLayer1.setVisibility(View.GONE);
        }
        preference.edit().putInt("App_versioncode", versionCode).apply();
    }

    /**
     * 初始化遮罩层
     */
    private void initTutorial() {
        mTutorialLayer1 = findViewById(R.id.tutorial_layer1);
        mTutorialLayer2 = findViewById(R.id.tutorial_layer2);
        // While layer 2 is visible, it asks the system to hide the navigation bar.
        mTutorialLayer2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mTutorialLayer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTutorialLayer1.setVisibility(View.GONE);
            }
        });
        mTutorialLayer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTutorialLayer2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows each tutorial layer at most once per app version code. The preference flag is cleared
     * before the layer is shown, so repeated calls show nothing more. show=true handles layer 2.
     * show=false hides layer 2, then shows layer 1 once or hides it again.
     */
    public void showOrHideTutorialLayer(boolean show) {
        int localVersionCode = AppUtils.getVersionCode(AppContext
                .getInstance());

        if (show) {
            // The key is the prefix plus the version code; for example, version 42 gives
            // "main_tutorial_layer242".
            String key = "main_tutorial_layer2" + localVersionCode;
            Boolean b = (Boolean) SPUtils.get(AppContext.getInstance(), key, true);
            if (b) {
                SPUtils.put(AppContext.getInstance(), key, false);
                if (mTutorialLayer2 != null) {
                    // The layer becomes visible 100 ms later, not within the calling frame.
                    mTutorialLayer2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTutorialLayer2.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        } else {
            if (mTutorialLayer2 != null) {
                mTutorialLayer2.setVisibility(View.GONE);
            }

            String key = "main_tutorial_layer1" + localVersionCode;
            boolean b = (boolean) SPUtils.get(AppContext.getInstance(), key, true);
            if (b) {
                SPUtils.put(AppContext.getInstance(), key, false);
                if (mTutorialLayer1 != null) {
                    SPUtils.put(AppContext.getInstance(), key, false);
                    mTutorialLayer1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTutorialLayer1.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            } else {
                mTutorialLayer1.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 导航按钮
     */
    @SuppressLint("RtlHardcoded")
    @SuppressWarnings("deprecation")
    private void initTabHost() {
        // setup binds the tab host to the support FragmentManager and the realtabcontent
        // container, so each tab's fragment is attached there. The "updateTabHost" event calls
        // this again after clearAllTabs.
        mTabHost = findViewById(android.R.id.tabhost);
        bottom_bg = findViewById(R.id.bottom_bg);
        mTabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        // setShowDividers exists only from API 11, which is why the check is SDK > 10.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        List<AppModuleSection> appModuleSectionList = null;
        if (appModule != null) {
            // baseType "1" means the bottom bar gets baseColor as a solid color; any other type,
            // or a missing one, loads the baseIcon image through Glide. The value used is saved
            // under "bottom_theme_config". A bad color string makes Color.parseColor throw, which
            // initView catches.
            Map<String, String> iconConfigMap = appModule.getConfigMap();
            if (iconConfigMap != null) {
                String type = iconConfigMap.get("baseType");
                String colorString = iconConfigMap.get("baseColor");
                String imgString = iconConfigMap.get("baseIcon");
                themeColor = iconConfigMap.get("themeColor");
                if ("1".equals(type)) {//底部栏背景为色值
                    if (colorString != null) {
                        SPUtils.put(MainActivityWithFragment.this, "bottom_theme_config", colorString);
                        bottom_bg.setBackgroundColor(Color.parseColor(colorString));
                    }
                } else {//底部栏背景为图片
                    if (imgString != null) {
                        SPUtils.put(MainActivityWithFragment.this, "bottom_theme_config", imgString);
                        GlideUtils.loadImageView(this, imgString, bottom_bg);
                    }
                }
            }
            // Sections line up with the enum tabs by index: section i customizes tab i.
            appModuleSectionList = appModule.getList();

        }


        int main_color_type = (int)SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
        if (main_color_type == 1){
            MainTabBlack[] blackValues = MainTabBlack.values();
            for (int i = 0; i < blackValues.length; i++) {
                AppModuleSection section = null;
                // Indexes past the end of the list give a null section, so those tabs keep the
                // enum's icon.
                if (appModuleSectionList != null && i < appModuleSectionList.size()) {
                    section = appModuleSectionList.get(i);
                }
                MainTabBlack mainTab = blackValues[i];
                Bundle bundle = new Bundle();
                Class<?> clazz =null;
                // A tab whose class string resolves to "null" is left out entirely. Unknown
                // strings keep clazz null while still adding the tab.
                if (!getString(mainTab.getClz()).equals("null")) {
                    if (getString(mainTab.getClz()).equals("NEWS")) {
                        clazz = MainTabNewsFragment.class;
                    } else if (getString(mainTab.getClz()).equals("REDVIDEO")) {
                        bundle.putString("content_key", mainTab.getContent());
                        clazz = MainTabMediaFragment.class;
                    } else if (getString(mainTab.getClz()).equals("H5")) {
                        bundle.putString("content_key", mainTab.getContent());
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabFindFragment.class;
                    } else if (getString(mainTab.getClz()).equals("MINE")) {
                        clazz = MainTabMineFragment.class;
                    } else if (getString(mainTab.getClz()).equals("VIDEO")) {
                        bundle.putString("content_key", mainTab.getContent());
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabMediaNoTopFragment.class;
                    } else if (getString(mainTab.getClz()).equals("VIDEONEWS")) {
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabMineFragment.class;
                    } else if (getString(mainTab.getClz()).equals("HOME")) {
                        clazz = MainTabSYFragment.class;
                    }else if (getString(mainTab.getClz()).equals("CONFIG_PAGE")) {
                        clazz = PageConfigFragment.class;
                    }

                    // The tab tag is the resolved tab name. getCurrentFragment looks the fragment
                    // up by this tag, so names must be unique among tabs.
                    TabHost.TabSpec tab1 = mTabHost.newTabSpec(getString(mainTab.getResName()));
                    @SuppressLint("InflateParams") View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator_black, null);

                    TextView textView_tab = indicator
                            .findViewById(R.id.tab_title);
                    // Tab icons are read from the disk cache under index-based keys; tab 2, for
                    // example, uses "theme_img_normal2" and "theme_img_checked2".
                    String tabname = "theme_img_normal" + i;
                    String tabnamehover = "theme_img_checked" + i;
                    if (section != null) {
                        Bitmap btm = null;
                        Bitmap btmHover = null;
                        try {
                            byte[] arrayBytes = ImageDownloadUtils.getDiskLruCacheUtil(this).getBytesCache(tabname);
                            btm = ImageDownloadUtils.getBitmapFromArrayBytes(arrayBytes);
                            byte[] arrayBytesHover = ImageDownloadUtils.getDiskLruCacheUtil(this).getBytesCache(tabnamehover);
                            btmHover = ImageDownloadUtils.getBitmapFromArrayBytes(arrayBytesHover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The downloaded selector is used only when both bitmaps decoded. If
                        // either is missing, or reading threw, the tab keeps the enum's default
                        // icon.
                        if (btm != null && btmHover != null) {
                            addSeletorFromNet(this, btm, btmHover,
                                    textView_tab);
                        } else {
                            textView_tab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()), null, null);
                        }
                    } else {
                        textView_tab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()), null, null);
                    }
                    textView_tab.setText(getString(mainTab.getResName()));
                    //add 设置Tab字体颜色 START
                    if (themeColor != null && !themeColor.equals("")) {
                        // ColorStateList takes the first spec that matches, so unchecked text gets
                        // main_tab_text_color and checked text gets themeColor.
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        };
                        int[] colors = new int[]{
                                getResources().getColor(R.color.main_tab_text_color),
                                Color.parseColor(themeColor)
                        };
                        ColorStateList stateList = new ColorStateList(states, colors);
                        textView_tab.setTextColor(stateList);
                    }
                    tab1.setIndicator(indicator);
                    // The placeholder view only satisfies TabSpec; the real content is the
                    // fragment class passed to addTab.
                    tab1.setContent(tag -> new View(MainActivityWithFragment.this));
                    mTabHost.addTab(tab1, clazz, bundle);
                    // Each tab view gets this activity as its touch listener so onTouch can spot a
                    // tap on the tab that is already selected.
                    mTabHost.getTabWidget().getChildAt(i)
                            .setOnTouchListener(this);
                }
            }
        } else {
            MainTab[] mainTabs = MainTab.values();
            for (int i = 0; i < mainTabs.length; i++) {
                MainTab mainTab = mainTabs[i];
                AppModuleSection section = null;
                // Unlike the black path, this path catches the out-of-range get instead of
                // checking the size; tabs past the list end keep a null section.
                if (appModuleSectionList != null && appModuleSectionList.size() > 0) {
                    try {
                        section = appModuleSectionList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Bundle bundle = new Bundle();
                Class<?> clazz = null;
                if (!getString(mainTab.getClz()).equals("null")) {
                    if (getString(mainTab.getClz()).equals("NEWS")) {
                        clazz = MainTabNewsFragment.class;
                    } else if (getString(mainTab.getClz()).equals("REDVIDEO")) {
                        bundle.putString("content_key", mainTab.getContent());
                        clazz = MainTabMediaFragment.class;
                    } else if (getString(mainTab.getClz()).equals("H5")) {
                        bundle.putString("content_key", mainTab.getContent());
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabFindFragment.class;
                    } else if (getString(mainTab.getClz()).equals("MINE")) {
                        clazz = MainTabMineFragment.class;
                    } else if (getString(mainTab.getClz()).equals("VIDEO")) {
                        bundle.putString("content_key", mainTab.getContent());
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabMediaNoTopFragment.class;
                    } else if (getString(mainTab.getClz()).equals("VIDEONEWS")) {
                        bundle.putString("content_name",
                                getResources().getString(mainTab.getResName()));
                        clazz = MainTabMineFragment.class;
                    } else if (getString(mainTab.getClz()).equals("HOME")) {
                        clazz = MainTabSYFragment.class;
                    } else if (getString(mainTab.getClz()).equals("CONFIG_PAGE")) {
                        clazz = PageConfigFragment.class;
                    }
                    TabHost.TabSpec tab1 = mTabHost.newTabSpec(getString(mainTab.getResName()));

                    @SuppressLint("InflateParams") View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);

                    TextView textView_tab = (TextView) indicator
                            .findViewById(R.id.tab_title);
                    String tabname = "theme_img_normal" + i;
                    String tabnamehover = "theme_img_checked" + i;
                    if (section != null) {
                        Bitmap btm = null;
                        Bitmap btmHover = null;
                        try {
                            byte[] arrayBytes = ImageDownloadUtils.getDiskLruCacheUtil(this).getBytesCache(tabname);
                            btm = ImageDownloadUtils.getBitmapFromArrayBytes(arrayBytes);
                            byte[] arrayBytesHover = ImageDownloadUtils.getDiskLruCacheUtil(this).getBytesCache(tabnamehover);
                            btmHover = ImageDownloadUtils.getBitmapFromArrayBytes(arrayBytesHover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (btm != null && btmHover != null) {
                            addSeletorFromNet(this, btm, btmHover,
                                    textView_tab);
                        } else {
                                textView_tab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()), null, null);

                        }
                        // In this path a configured section name replaces the resource label. The
                        // black path always uses the resource name.
                        if (section.getSectionName() != null) {
                            textView_tab.setText(section.getSectionName());
                        } else {
                            textView_tab.setText(getString(mainTab.getResName()));
                        }
                    } else {
                        textView_tab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()), null, null);

                        textView_tab.setText(getString(mainTab.getResName()));
                    }

                    // 构造的颜色列表未应用到Tab文字上
                    if (themeColor != null && !themeColor.equals("")) {
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_pressed}
                        };
                        int[] colors = new int[]{
                                R.color.main_tab_text_color,
                                Color.parseColor("#696969"),
                                Color.parseColor("#ffffff")
                        };
                        ColorStateList stateList = new ColorStateList(states, colors);
                    }
                    tab1.setIndicator(indicator);
                    tab1.setContent(tag -> new View(MainActivityWithFragment.this));
                    mTabHost.addTab(tab1, clazz, bundle);
                    mTabHost.getTabWidget().getChildAt(i)
                            .setOnTouchListener(this);
                }
            }
        }
        // The tab-change listener is set only after this call, so selecting tab 0 here does not
        // run onTabChanged. That is why the first tab's theme color is applied by hand just below.
        mTabHost.setCurrentTab(0);
        try {
            TextView textView_tab = (TextView) mTabHost.getTabWidget()
                    .getChildAt(0)
                    .findViewById(R.id.tab_title);
            if (themeColor != null && !themeColor.equals("") && textView_tab != null) {
                textView_tab.setTextColor(Color.parseColor(themeColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabHost.setOnTabChangedListener(this);

    }

    //选中的背景图
    public void addSeletorFromNet(Context context, Bitmap imgNormal,
                                  final Bitmap imgSelected, TextView textView_tab) {

        // Builds a two-state icon: the selected bitmap for state_selected and the normal bitmap
        // otherwise. onTabChanged switches between them by calling setSelected on each tab view.
        StateListDrawable bg = new StateListDrawable();
        //设置被选中的时候，就显示被选中的图片
        Drawable pressed = new BitmapDrawable(imgSelected);
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);


        Drawable normal = new BitmapDrawable(imgNormal);
        bg.addState(new int[]{-android.R.attr.state_selected}, normal);

        textView_tab.setCompoundDrawablesWithIntrinsicBounds(null, bg, null, null);

    }

    private View tabhost_top_line;
    private RelativeLayout main_tabhost_layout;

    /**
     * 重写tabhost的OnTouchListener，判断条目是否被触摸
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean onTouch(View v, MotionEvent event) {

        // Forwards the event to the activity first. It then returns true only for ACTION_DOWN on
        // the current tab when that fragment implements OnTabReselectListener, which consumes the
        // touch; every other touch returns false so the tab host handles it normally.
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.equals(mTabHost.getCurrentTabView())) {
                Fragment fragment = getCurrentFragment();
                if (fragment != null && fragment instanceof OnTabReselectListener) {
                    // 选中的时候重复点击，是否刷新
                    // 刷新，则返回true。
                    ((OnTabReselectListener) fragment).onTabReselect();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Every switch posts a FragmentChangeByVideoPlayerEventBusModel with video type false and
        // hides the back-to-top button (-1) before any styling. Switching to tab 0 also posts
        // "startRotateIcon".
        FragmentChangeByVideoPlayerEventBusModel model = new FragmentChangeByVideoPlayerEventBusModel();
        model.setVideoType(false);
        EventBus.getDefault().post(model);
        L.d("mTabHost", tabId);
        TabWidget tabWidget = mTabHost.getTabWidget();
        int count = tabWidget.getTabCount();
        ctrlBackTopButton(-1);
        if (mTabHost.getCurrentTab() == 0) {
            EventBus.getDefault().post("startRotateIcon");
            if (themeColor != null && !themeColor.equals("")) {
                TextView textView_tab = (TextView) mTabHost.getTabWidget()
                        .getChildAt(0)
                        .findViewById(R.id.tab_title);
                textView_tab.setTextColor(Color.parseColor(themeColor));
            }
        }
        //选中的tab变色
        for (int i = 0; i < count; i++) {
            // Marks only the current tab view as selected, which drives the selector icons. When
            // themeColor is set, the current tab's text gets it and all others get
            // main_tab_text_color_black.
            View child = mTabHost.getTabWidget().getChildAt(i);
            TextView textView_tab = (TextView) child
                    .findViewById(R.id.tab_title);
            if (i == mTabHost.getCurrentTab()) {
                child.setSelected(true);
                if (themeColor != null && !themeColor.equals("") && textView_tab != null) {
                    textView_tab.setTextColor(Color.parseColor(themeColor));
                }
            } else {
                child.setSelected(false);
                if (themeColor != null && !themeColor.equals("") && textView_tab != null) {
                    textView_tab.setTextColor(getResources().getColor(R.color.main_tab_text_color_black));
                }
            }
        }

        // Asks the support library to rebuild the options menu for the newly shown tab.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key's return value comes from DoubleClickExitHelper, so exiting depends on
            // that helper's handling of repeated presses.
            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Captures the system brightness again each time the activity comes to the front, so night
        // dimming starts from the current value.
        getScreenBrightness();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(AppContext.getInstance()
                .getApplicationContext());
        updateDayAndNight();
        checkIsFirstLoginToday();
        getClipboardData();
    }

    private void getClipboardData() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Posted to the decor view so the clipboard is read on the UI thread in a later message,
        // after onResume has returned.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                String clipboardContent = ClipBoardUtil.getClipboardContent();
                L.i("ClipboardContent","ClipboardContent:" + clipboardContent);
                if (clipboardContent == null || clipboardContent.isEmpty()) {
                    return;
                }
                // An invite needs the app name in the text. The code sits between the first and
                // last "##". The name runs from just after the first "@" to the first full-width
                // "｜".
                boolean isThisApp = clipboardContent.contains(getResources().getString(R.string.app_name));
                String myActivationCode = (String) SPUtils.get(AppContext.getInstance(), "myActivationCode", "0");
                // Example: "… @Reader｜ … ##X7K9##" gives code "X7K9" and name "Reader". With no
                // "##", startIndex is 1 and endIndex -1, so nothing opens. A single "##" makes
                // endIndex two less than startIndex, which is also rejected.
                int startIndex = clipboardContent.indexOf("##") +2;
                int endIndex = clipboardContent.lastIndexOf("##");
                int promotionNameStartIndex = clipboardContent.indexOf("@") + 1;
                int promotionNameEndIndex = clipboardContent.indexOf("｜");
                if (startIndex < clipboardContent.length() && endIndex < clipboardContent.length() && endIndex > startIndex && isThisApp) {
                    String promotionCode = clipboardContent.substring(startIndex,endIndex);
                    String promotionName = "";
                    // A missing "@" makes the start 0, and a missing "｜" makes the end -1. Either
                    // way promotionName stays "" while the code still counts.
                    if (promotionNameStartIndex < clipboardContent.length() && promotionNameEndIndex < clipboardContent.length() && promotionNameStartIndex < promotionNameEndIndex) {
                        promotionName = clipboardContent.substring(promotionNameStartIndex, promotionNameEndIndex);
                    }
                    // A code equal to this user's own activation code, which defaults to "0", is
                    // ignored and left on the clipboard. Any other code opens the invite page with
                    // the code and name as extras, then clears the clipboard so the next resume
                    // does not open it again.
                    if (!promotionCode.equals(myActivationCode)) {
                        Intent intent = new Intent(MainActivityWithFragment.this, H5FindDetailActivity.class);
                        intent.putExtra("url", "https://wap.newsportal.example/invite/index.html");
                        intent.putExtra("shareFlag","0");
                        intent.putExtra("promotionCode",promotionCode);
                        intent.putExtra("promotionName",promotionName);
                        startActivity(intent);
                        //清空剪贴板
                        ClipBoardUtil.clearClipboardContent();
                    }
                }
            }
        });
    }

    private void checkIsFirstLoginToday() {
        // Returns with no logged-in user or an empty user ID. It also returns when the stored day
        // is at or after today. The request is sent only when Constant.needPointSystemSites
        // contains 71. Until a success is stored through timeHandler, each resume starts another
        // request.
        UserManager userManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
        User userInfo = userManager.getUserInfo();
        //判断是否是第一次登录
        if (userInfo == null || userInfo == null || userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            return;
        }
        // The stored value defaults to 0, so a user with no record always passes the date check.
        int spInt = (int) SPUtils.get(AppContext.getInstance(), userInfo.getUserId() + "complete_point_task_by_login", 0);
        if (Integer.parseInt(AppUtils.getStringToday()) <= spInt) {
            return;
        }
        if (Constant.needPointSystemSites.contains(71)) {
            MelrarioCloudStartApplicationRequest request = new MelrarioCloudStartApplicationRequest();
            request.setHandler(timeHandler);
            new Thread(request).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(AppContext.getInstance()
                .getApplicationContext());
    }

     @Override
    public void registerNewsChannelChangeListener(OnNewsChannelChangeListener listener) {
        // Only the latest registrant is kept; a new fragment registering replaces the old one.
        mNewsChannelChangeListener = listener;
    }

    @Override
    public void registerPhotoListener(OnPhotoListener listener) {
        mPhotoListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked before request codes. RESULT_OK routes by request code: 256 and
        // 257 notify the channel listener with false and true, and 258 sends the voice-area
        // broadcast. Unlisted request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 256:
                    if (mNewsChannelChangeListener != null) {
                        mNewsChannelChangeListener.onNewsChannelChanged(false);
                    }
                    break;
                case 257:
                    if (mNewsChannelChangeListener != null) {
                        mNewsChannelChangeListener.onNewsChannelChanged(true);
                    }
                    break;

                case 258:
                    // The broadcast is sent one second later through mHandler. onDestroy clears
                    // that handler's callbacks, so the broadcast is dropped if the activity is
                    // destroyed first.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("com.melrario.moment.voiceAreaSwitchBroadcast");
                            AppContext.getInstance().sendBroadcast(intent);
                        }
                    }, 1000);
                    break;
                case 8193:// 拍照
                    if (mPhotoListener != null) {
                        mPhotoListener.onTakePhotoGraph(data);
                    }
                    break;
                case 8194:// 缩放
                    if (mPhotoListener != null) {
                        mPhotoListener.onPhotoZoom(data);
                    }
                    break;
                case 8195:// 结果
                    if (mPhotoListener != null) {
                        mPhotoListener.onPhotoResult(data);
                    }
                    break;
            }
        }else if (resultCode == 3335){
            // Result 3335, for any request code, returns to tab 0. Because initView returns early
            // once the tabs exist, this re-runs setup only if the tab host was never built.
            initView();
            if (mTabHost != null){
                mTabHost.setCurrentTab(0);
            }
        }

        // Called last so FragmentActivity can still deliver results of requests that fragments
        // started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same three handlers that onCreate runs, so a push opened while the activity is
        // alive is handled too.
        NotificationHelper.getInstance(this).postNotification(intent);
        MiPushHelper.getInstance(this).postNotification(intent);
        getHWIntentData(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate registered: pending mHandler work, the brightness observer and the
        // EventBus subscription.
        mHandler.removeCallbacksAndMessages(null);
        getContentResolver().unregisterContentObserver(BrightnessMode);
        EventBus.getDefault().unregister(this);
    }

    private void hideAppSoftInput() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public void getScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        int screenBrightness = 0;
        try {
            // System brightness is an int from 0 to 255. If the setting is missing, 0 is stored,
            // and setAppScreenBrightness then leaves the night window unchanged.
            screenBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException notFoundException) {
        }
        SPUtils.put(this,"ScreenBrightness",screenBrightness);
        L.i("ScreenBrightness",screenBrightness + "手机默认亮度");
    }

    private Fragment getCurrentFragment() {
        // FragmentTabHost tags each fragment with its tab tag, so this finds the fragment of the
        // selected tab, or null before it is attached.
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    public void onEventMainThread(Object object) {
        // greenrobot EventBus calls this on the main thread for every posted event, because the
        // parameter type is Object. Only the listed strings have an effect; all other events are
        // ignored.
        if (object != null) {
            if (object.equals("show_button")) {
                ctrlBackTopButton(1);
            } else if (object.equals("gone_button")) {
                ctrlBackTopButton(-1);
            } else if (object.equals("close_button")) {
                ctrlBackTopButton(2);
            } else if (object.equals("resetRefreshTime")) {
                // Puts the countdown that MainActivityTimerTask lowers back to RETIME (180).
                newTime = RETIME;
            } else if (object.equals("show_main_activity")) {
                Intent intent = new Intent(MainActivityWithFragment.this,
                        MainActivityWithFragment.class);
                startActivity(intent);
            } else if (object.equals("updateTabHost")) {
                if (mTabHost != null) {
                    // Clears the old tabs before initTabHost adds them again, otherwise each
                    // rebuild would append a duplicate set. The stored config is re-read so
                    // changed sections and colors take effect.
                    mTabHost.clearAllTabs();
                    getConfigData();
                    initTabHost();
                }
            } else if (object.equals("open_first_page")) {
                Intent intent = new Intent(MainActivityWithFragment.this,
                        MainActivityWithFragment.class);
                // After starting this activity class again, message 1223 is sent 100 ms later to
                // switch to tab 0 and then open the channel.
                startActivity(intent);
                //延迟后跳转到第一页第一个Tab
                timeHandler.sendEmptyMessageDelayed(1223, 100);
            }
        }
    }

    /***
     * 动态切换亮度模式的监听事件
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    /**
     * The observer's Handler is created on the main thread, so both callbacks run on the UI
     * thread. onCreate registers it for the brightness value and for the brightness mode.
     */
    ContentObserver BrightnessMode = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The base two-argument onChange calls the one-argument version below. Every change
            // therefore reaches that handler, and a mode change re-reads and re-applies the
            // brightness a second time.
            super.onChange(selfChange, uri);
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                L.i("ScreenBrightness", "亮度模式改变");
                getScreenBrightness();
                if (isNight) {
                    setAppScreenBrightness(1);
                } else {
                    setAppScreenBrightness(0);
                }
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            // Runs for every brightness or mode change: it refreshes the stored system brightness,
            // then re-applies night or day brightness according to isNight.
            super.onChange(selfChange);
            L.i("ScreenBrightness", "正在滑动改变亮度");
            getScreenBrightness();
            if (isNight) {
                setAppScreenBrightness(1);
            } else {
                setAppScreenBrightness(0);
            }
        }
    };



    public void updateDayAndNight() {
    }

    public void setAppScreenBrightness(int model) {
        // Day mode sets BRIGHTNESS_OVERRIDE_NONE so the window follows the system setting; the
        // stored value is read here only for the log line.
        if (model == 0) {  //白天模式和普通模式
            int AppBrightness = (int) SPUtils.get(AppContext.getInstance(), "ScreenBrightness", 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
            L.i("ScreenBrightness", AppBrightness + "-白天亮度");
        } else {  //夜间模式
            int AppBrightness = (int) SPUtils.get(AppContext.getInstance(), "ScreenBrightness", 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // A stored brightness of 0, which is also the value when the setting was missing,
            // leaves the window attributes unchanged.
            if (AppBrightness==0){return;}
            if (AppBrightnessUtils.isAutoBrightness(MainActivityWithFragment.this)){ //判断是否开启了跟随系统亮度
                // With automatic brightness on, the window is pinned to 1/17 of full brightness,
                // about 0.059.
                lp.screenBrightness = (1/17f);
            }else {
                //获取系统亮度，将亮度差异化处理，此处系数可以自行调整，改变暗夜模式的亮度
                AppBrightness = (AppBrightness/3);
                // The integer division runs before scaling to the 0 to 1 range. For example, 150
                // becomes 50, then 50 / 255 ≈ 0.196; a stored value of 2 becomes 0, giving 0.0.
                lp.screenBrightness = (float) AppBrightness / 255f;
            }
            getWindow().setAttributes(lp);
            L.i("ScreenBrightness", AppBrightness + "-夜间亮度");
        }
    }

}
