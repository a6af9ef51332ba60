/*
 * Thin wrapper over android.util.Log whose methods write only while the static isDebug switch is
 * true. The one-argument forms use the fixed TAG, and the two-argument forms use the caller's tag.
 */
package com.melrario.news.support.utils;

import android.util.Log;

/**
 * Log统一管理类，不带tag的方法使用默认TAG
 */
public class L {

	/**
	 * Construction, even through reflection, throws, so the class is used only through its static
	 * members.
	 */
	private L() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 是否需要打印log
	 */
	public static boolean isDebug = true;

	private static final String TAG = "melrario";

	public static void i(String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log; every
		// method below does the same.
		if (isDebug)
			Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, String.valueOf(msg));
	}
}
