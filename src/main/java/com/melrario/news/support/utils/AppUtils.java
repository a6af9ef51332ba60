/*
 * Static helpers, never instantiated: a device GUID cached in memory on top of SPUtils storage,
 * package and manifest info, network and task checks, status-bar spacing, time formatting, and
 * placeholder drawables that switch on the "isNight" preference.
 */
package com.melrario.news.support.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.melrario.news.AppContext;
import com.melrario.zstj.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 应用信息、设备标识、占位图和时间显示等
 */
public class AppUtils {

	private AppUtils() {
		// Throwing here means even reflection cannot create an instance.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 设备唯一标识，由启动页生成后保存
	 */
	private static String guid;

	/**
	 * 是否已知当前是最新版本：true时"我的"页隐藏"检查更新"一行的图标（点它检查版本）。
	 * 没有哪里检查后设置它，所以为false，图标一直显示
	 */
	public static boolean isUpdata = false;

	public static String getGuid() {
		// The value is loaded from preferences on the first call. An unset value gives the empty
		// default, which is then cached, so only setGuid replaces it.
		if (guid == null) {
			guid = (String) SPUtils.get(AppContext.getInstance(), "guid", "");
		}
		return guid;
	}

	public static void setGuid(String id) {
		// The cache and storage are updated together, so getGuid stays in line with what is saved.
		guid = id;
		SPUtils.put(AppContext.getInstance(), "guid", id);
	}

	public static boolean getIsUpdata() {
		return isUpdata;
	}

	/**
	 * 版本名
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 渠道号：清单中meta-data MOMENT_CHANNEL的值，没有时为1000001001
	 */
	public static int getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing metaData bundle and a missing key both give 1000001001. Only a failed
			// package lookup returns -1.
			return info.metaData == null ? 1000001001 : info.metaData.getInt("MOMENT_CHANNEL", 1000001001);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 本机的IPv4地址，没有网络时为null
	 */
	public static String getIPAddress(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order. IPv6
			// addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 页面是否在运行（在任务栈中）
	 */
	public static boolean isClsRunning(String className, Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks up to 100 tasks and matches the class name against each task's top activity or
		// base activity.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo task : tasks) {
			if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
					|| (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否显示网络图片：开启了"非wifi不显示图片"且不在wifi下时不显示
	 */
	public static boolean isShowImg(Context context) {
		String imageType = (String) SPUtils.get(context, "image_type", "wifi_image_off");
		// With the default "wifi_image_off", images are always shown. Only "wifi_image_on" without
		// Wi-Fi returns false.
		return !"wifi_image_on".equals(imageType) || NetUtils.isWifi(context);
	}

	/**
	 * 字体：style为Typeface的样式，如Typeface.BOLD
	 */
	public static Typeface getTypeface(Context context, int style) {
		// The context is not used; the result depends only on style.
		return Typeface.defaultFromStyle(style);
	}

	/**
	 * 沉浸式状态栏下，标题栏顶部留出状态栏的高度
	 */
	public static void setViewHeight(View view, Context context) {
		int statusBarHeight = getStatusBarHeight(context);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Height grows only when it is a fixed positive value. match_parent and wrap_content are
		// negative constants, so those views only get the extra padding.
		if (params != null && params.height > 0) {
			params.height += statusBarHeight;
			view.setLayoutParams(params);
		}
		// Padding is added on every call, so calling this twice on the same view adds the
		// status-bar height twice.
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
				view.getPaddingRight(), view.getPaddingBottom());
	}

	/**
	 * 状态栏占位视图的高度设为状态栏的高度
	 */
	public static void setViewPageViewHeight(View view, Context context) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// The view must already have layout params.
		params.height = getStatusBarHeight(context);
		view.setLayoutParams(params);
	}

	private static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform has no status_bar_height dimension.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * 今天的日期，如 20240102
	 */
	public static String getStringToday() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * 新闻时间：1分钟内"刚刚"，1小时内"N分钟前"，24小时内"N小时前"，今年的"MM-dd"，更早的"yyyy-MM-dd"
	 */
	public static String getNewsTime(long time) {
		// Integer division rounds down: a diff of 119 seconds gives "1分钟前", and 23h59m gives
		// "23小时前". A time in the future gives a negative diff and lands in "刚刚".
		long diff = System.currentTimeMillis() - time;
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		// Years are compared as calendar years in the default time zone, so a time from last
		// December more than a day ago shows the full yyyy-MM-dd form.
		String year = new SimpleDateFormat("yyyy").format(new Date());
		if (year.equals(new SimpleDateFormat("yyyy").format(new Date(time)))) {
			return new SimpleDateFormat("MM-dd").format(new Date(time));
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/**
	 * 提问和回复的时间：yyyy-MM-dd HH:mm
	 */
	public static String getNewsTime2(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	/**
	 * 默认头像
	 */
	public static int getUserImg() {
		return R.drawable.default_round_head;
	}

	private static boolean isNight() {
		// The cast assumes "isNight" is stored as a boolean.
		return (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
	}

	// 以下为图片加载中和失败时的占位图，夜间模式用夜间图

	public static int getImageForbg_moment_small() {
		return isNight() ? R.drawable.bg_moment_small_night : R.drawable.bg_moment_small;
	}

	public static int getImageForbg_moment_small_logo() {
		// The small and small-logo placeholders share one night image.
		return isNight() ? R.drawable.bg_moment_small_night : R.drawable.bg_moment_small_logo;
	}

	public static int getImageForbg_moment_large_logo() {
		return isNight() ? R.drawable.bg_moment_large_logo_night : R.drawable.bg_moment_large_logo;
	}

	public static int getImageForbg_moment_big() {
		// The big, medium and banner placeholders all reuse the large-logo pair.
		return getImageForbg_moment_large_logo();
	}

	public static int getImageForbg_moment_medium() {
		return getImageForbg_moment_large_logo();
	}

	public static int getImageForbg_moment_banner() {
		return getImageForbg_moment_large_logo();
	}
}
