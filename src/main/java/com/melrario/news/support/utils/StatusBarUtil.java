/*
 * Switches status bar icons and text between dark and light by toggling one system UI flag on the
 * window's decor view.
 */
package com.melrario.news.support.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏
 */
public class StatusBarUtil {

	/**
	 * 状态栏文字和图标是否用深色（浅色背景时用深色），6.0及以上有效
	 */
	public static void setTextDark(Window window, boolean isDark) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		View decorView = window.getDecorView();
		// Starts from the current flags and changes only LIGHT_STATUS_BAR, so flags set elsewhere,
		// such as the layout-fullscreen ones, are kept.
		int flags = decorView.getSystemUiVisibility();
		if (isDark) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(flags);
	}
}
