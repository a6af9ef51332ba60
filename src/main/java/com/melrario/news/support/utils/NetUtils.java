/*
 * Answers two questions about the device's current default network through ConnectivityManager.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关判断
 */
public class NetUtils {

	private NetUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	/**
	 * 判断是否是wifi连接
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only the type of the active network is compared; its connection state is not checked
		// here.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
