/*
 * Holds process-wide state for the news app. onCreate opens the SharedPreferences stores, the
 * database helper, the image loaders and the news server address, and a preference listener keeps
 * JsonClient's address in step with the settings file. Push and location wait for a later init()
 * call, which starts push only when push_switch is "on" and only builds the location client.
 * Location results pass from the SDK callback to the one BaiduLocationListener set last. It also
 * keeps shared UI state, such as the current VideoPlayer and whether video was allowed off wifi,
 * and binds and unbinds AppConfigService for callers.
 */
package com.melrario.news;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;
import cn.melrario.redcloud.app.sdk.JsonClient;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrario.news.activity.VideoPlayer;
import com.melrario.news.common.Config;
import com.melrario.news.database.DatabaseHelper;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.data.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.RefWatcher;

/**
 * 全局应用程序类：启动时准备数据库、图片加载和服务地址，用户同意隐私政策后由init()启动推送和定位
 */
public class AppContext extends Application {

	/**
	 * Set in onCreate, so getInstance returns null before the Application is created.
	 */
	private static AppContext mInstance;

	// 新闻已读标记：key为新闻ID（专题为ID+"topic"）
	public static SharedPreferences newsRead;
	// 已下载过的图片地址（无图模式下仍显示这些图片），正文图片按新闻ID记录
	public static SharedPreferences imageCookie;
	/**
	 * Further image-address stores, one per image kind; like the two above, each is opened in
	 * onCreate and is null before then.
	 */
	public static SharedPreferences browseimageCookie;
	public static SharedPreferences imagesliderCookie;
	public static SharedPreferences imageSmallCookie;
	public static SharedPreferences imageVideoCookie;
	public static SharedPreferences imageRecommendCookie;

	/**
	 * 是否由极光推送通知打开了应用
	 */
	public static boolean isOFFAPP_JPUSH = false;

	/**
	 * Always RefWatcher.DISABLED after onCreate, so getRefWatcher never hands out an active
	 * watcher.
	 */
	private static RefWatcher mRefWatcher;

	private DatabaseHelper mDatabaseHelper;

	/**
	 * Built once, lazily, by initLocationClient; it stays null until init or startLocationClient
	 * runs.
	 */
	private LocationClient mLocationClient;
	/**
	 * Only one listener is kept: setting a new one replaces the old, and while it is null,
	 * location results are dropped.
	 */
	private BaiduLocationListener mLocationListener;

	/**
	 * Kept so unUploadService can unbind it later; null means no binding is stored.
	 */
	private ServiceConnection mConfigServiceConnection;

	// 当前播放的视频
	private VideoPlayer mPlayer;
	// 非wifi下是否已允许播放视频
	private boolean mState = false;
	// 网络状态：wifi_on、wifi_off、network_off
	private String mNetworkType;
	// 夜间模式：night_on、night_off
	private String mNightType;

	/**
	 * Held in a field because SharedPreferences keeps change listeners only weakly; an anonymous
	 * listener passed inline could be collected and stop firing.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener mServerUrlListener =
			new SharedPreferences.OnSharedPreferenceChangeListener() {
				@Override
				public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
					// Only the server URL key matters; changes to other keys are ignored, and a
					// null key is safe because equals is called on the constant.
					if (Config.KEY_NEWS_SERVER_URL.equals(key)) {
						JsonClient.setServerUrl(Config.getNewsServerUrl(AppContext.this));
					}
				}
			};

	/**
	 * 定位结果回调：onReceivLocation给出定位对象（失败时为null），onReceiveLocation给出地址文字
	 */
	public interface BaiduLocationListener {
		/**
		 * Receives the raw result first, which may be null; onReceiveLocation then gets the
		 * address text for the same fix.
		 */
		void onReceivLocation(BDLocation location);

		void onReceiveLocation(String locInfo);
	}

	public static AppContext getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code run by the later steps can already reach the instance through
		// getInstance.
		mInstance = this;

		// Each store is a separate private file; renaming a file here would lose the marks saved
		// under the old name.
		newsRead = getSharedPreferences("news_read", Context.MODE_PRIVATE);
		imageCookie = getSharedPreferences("image_cookie", Context.MODE_PRIVATE);
		browseimageCookie = getSharedPreferences("browse_image_cookie", Context.MODE_PRIVATE);
		imagesliderCookie = getSharedPreferences("image_slider_cookie", Context.MODE_PRIVATE);
		imageSmallCookie = getSharedPreferences("image_small_cookie", Context.MODE_PRIVATE);
		imageVideoCookie = getSharedPreferences("image_video_cookie", Context.MODE_PRIVATE);
		imageRecommendCookie = getSharedPreferences("image_recommend_cookie", Context.MODE_PRIVATE);

		mDatabaseHelper = DatabaseHelper.getInstance(this);

		// 新闻服务地址，设置中的地址改变时立即生效
		JsonClient.setServerUrl(Config.getNewsServerUrl(this));
		// The address is applied once here, and the listener registered next reapplies it whenever
		// the setting changes later.
		getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE)
				.registerOnSharedPreferenceChangeListener(mServerUrlListener);

		// 图片加载
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RequestManager.init(this);

		// 正式包不做内存泄漏检测
		mRefWatcher = RefWatcher.DISABLED;
	}

	/**
	 * 用户同意隐私政策后初始化第三方服务
	 */
	public void init() {
		// When the setting has never been written, it reads as "on", so push starts; any other
		// stored value skips push but does not stop it.
		if ("on".equals(SPUtils.get(this, "push_switch", "on"))) {
			initPush();
		}
		// Only builds and configures the client; locating starts when startLocationClient is
		// called.
		initLocationClient();
	}

	public DatabaseHelper getDatabaseHelper() {
		return mDatabaseHelper;
	}

	/**
	 * The context argument is not used; the shared static watcher is returned.
	 */
	public static RefWatcher getRefWatcher(Context context) {
		return mRefWatcher;
	}

	/**
	 * 开启推送
	 */
	public void initPush() {
		// resumePush follows init so that push comes back after an earlier stopPush.
		JPushInterface.init(this);
		JPushInterface.resumePush(this);
	}

	/**
	 * 关闭推送
	 */
	public void stopPush() {
		JPushInterface.stopPush(this);
	}

	private void initLocationClient() {
		// The guard makes repeat calls harmless, but it also means the options below apply only
		// when the client is first created.
		if (mLocationClient != null) {
			return;
		}
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Asks for coordinates in the bd09ll system, and setIsNeedAddress makes the address text
		// available through getAddrStr.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Read into a local once so that both callbacks below go to the same listener,
				// even if setLocationListener changes the field between them.
				BaiduLocationListener listener = mLocationListener;
				if (listener == null) {
					return;
				}
				listener.onReceivLocation(location);
				// When the location is null, the text callback gets null instead of calling
				// getAddrStr on it.
				listener.onReceiveLocation(location == null ? null : location.getAddrStr());
			}
		});
	}

	public void setLocationListener(BaiduLocationListener listener) {
		mLocationListener = listener;
	}

	public void startLocationClient() {
		// Builds the client if init never ran, so calling this before init still works.
		initLocationClient();
		mLocationClient.start();
	}

	public void stopLocationClient() {
		// Does nothing if the client was never built.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	/**
	 * 绑定站点主题配置服务，连接上后由调用者开始获取配置
	 */
	public void setGetAppConfigServiceStart(ServiceConnection connection) {
		// The stored connection is the one unUploadService will unbind; BIND_AUTO_CREATE starts
		// the service if it is not running.
		mConfigServiceConnection = connection;
		bindService(new Intent(this, AppConfigService.class), connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 配置获取完成后解除绑定
	 */
	public void unUploadService() {
		// The null check and the reset below make a second call do nothing, since unbinding a
		// connection that is no longer bound throws IllegalArgumentException.
		if (mConfigServiceConnection != null) {
			unbindService(mConfigServiceConnection);
			mConfigServiceConnection = null;
		}
	}

	public VideoPlayer getPlayer() {
		return mPlayer;
	}

	public void setPlayer(VideoPlayer player) {
		mPlayer = player;
	}

	/**
	 * False when the app starts; it stays false until setState changes it.
	 */
	public boolean getState() {
		return mState;
	}

	public void setState(boolean state) {
		mState = state;
	}

	public void setNetworkType(String networkType) {
		mNetworkType = networkType;
	}

	public void setNight_type(String nightType) {
		mNightType = nightType;
	}
}
