/*
 * Places or removes a home-screen shortcut by broadcasting the launcher install and uninstall
 * actions. Each broadcast carries the app name and a MAIN/LAUNCHER intent for the given activity
 * class, and installing also adds the app icon. The moment_shortcut preference stops repeat
 * installs.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.content.Intent;

import com.melrario.zstj.R;

/**
 * 桌面快捷方式。是否已添加记在设置moment_shortcut中，已添加时不重复添加
 */
public class ShortcutUtils {

	private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";

	public static void addShortcut(Context context, Class<?> cls) {
		if ((boolean) SPUtils.get(context, "moment_shortcut", false)) {
			return;
		}
		Intent shortcut = new Intent(ACTION_INSTALL);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		// 不允许重复创建
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getLaunchIntent(context, cls));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, context.getApplicationInfo().icon));
		context.sendBroadcast(shortcut);
		// The flag is set right after sending, without any confirmation from the launcher, so
		// every later call returns early.
		SPUtils.put(context, "moment_shortcut", true);
	}

	public static void removeShortcut(Context context, Class<?> cls) {
		Intent shortcut = new Intent(ACTION_UNINSTALL);
		// Uses the same name and launch intent as addShortcut so the uninstall request describes
		// the same shortcut.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getLaunchIntent(context, cls));
		context.sendBroadcast(shortcut);
	}

	private static Intent getLaunchIntent(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// ACTION_MAIN with CATEGORY_LAUNCHER makes the shortcut start the activity the same way a
		// launcher icon does.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		return intent;
	}
}
