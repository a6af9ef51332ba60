/*
 * Configures JPush for this device. setAliasAndTags registers the device guid as the alias and the
 * user's area code as the only tag. setBuildCustomNotification1 registers a notification style
 * under builder id 1. The two calls are independent of each other.
 */
package com.melrario.news.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.zstj.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送的别名、标签和通知样式
 */
public class JPushHelper {

	// 设置别名、标签的请求序号
	private static final int SEQUENCE_ALIAS = 1;
	private static final int SEQUENCE_TAGS = 2;
	// 自定义通知样式的编号
	private static final int NOTIFICATION_BUILDER_ID = 1;

	private static JPushHelper mInstance;

	private JPushHelper() {
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards; the helper holds
	 * no state of its own.
	 */
	public static JPushHelper getInstance() {
		if (mInstance == null) {
			mInstance = new JPushHelper();
		}
		return mInstance;
	}

	/**
	 * 别名为设备标识，标签为用户所在地区编码（有时）
	 */
	public void setAliasAndTags() {
		Context context = AppContext.getInstance();
		String guid = AppUtils.getGuid();
		// Each part is skipped on its own: an empty guid leaves the alias unset, and a missing
		// user or an empty area code leaves the tags unset.
		if (!TextUtils.isEmpty(guid)) {
			JPushInterface.setAlias(context, SEQUENCE_ALIAS, guid);
		}
		User user = Config.getInstance().getUser(context);
		if (user != null && !TextUtils.isEmpty(user.getAreaCode())) {
			Set<String> tags = new HashSet<String>();
			tags.add(user.getAreaCode());
			JPushInterface.setTags(context, SEQUENCE_TAGS, tags);
		}
	}

	/**
	 * 自定义通知样式：应用图标，点击后自动消失，带声音、振动和指示灯
	 */
	public void setBuildCustomNotification1(Context context) {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.logo_v6;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;
		JPushInterface.setPushNotificationBuilder(NOTIFICATION_BUILDER_ID, builder);
	}
}
