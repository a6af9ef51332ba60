/*
 * Stores and reads single values in the private share_data preferences file. It picks the typed
 * SharedPreferences call from the runtime type of the value being saved or the default being read.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的存取，所有值保存在同一个SharedPreferences文件中。
 * 读取时按默认值的类型取值，所以同一个key的存取类型要一致。
 */
public class SPUtils {

	/**
	 * 保存在手机里面的文件名
	 */
	public static final String FILE_NAME = "share_data";

	private SPUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 保存数据，按值的类型选择保存方法；其他类型保存为它的toString()
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// String, Integer, Boolean, Float and Long keep their type. Any other type, such as the
		// Double 1.5, is saved as the string "1.5" and must later be read with a String default.
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object == null) {
			// A null value deletes the key, so a later get returns the caller's default.
			editor.remove(key);
		} else {
			editor.putString(key, object.toString());
		}
		// commit writes synchronously on the calling thread; its returned success flag is not
		// checked.
		editor.commit();
	}

	/**
	 * 读取数据，返回值的类型与默认值相同；默认值为null时按字符串读取
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		// Reading a key stored under another type makes SharedPreferences throw
		// ClassCastException, for example an Integer key read with a Boolean default.
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// Any other default, such as a Double, reads the string form, matching how put stored such
		// values.
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}
}
