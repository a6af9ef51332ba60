/*
 * Reads the system brightness-mode setting. If the setting is missing, it is treated as manual
 * brightness and the method returns false.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 屏幕亮度
 */
public class AppBrightnessUtils {

	/**
	 * 系统是否开启了自动调节亮度
	 */
	public static boolean isAutoBrightness(Context context) {
		try {
			return Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			return false;
		}
	}
}
