/*
 * Tracks open activities on a single static stack reached through a lazily made singleton. Each
 * add first drops entries that are null or already finishing, then pushes the new activity, so the
 * stack does not keep finished screens.
 */
package com.melrario.news;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Removal goes through the iterator because removing from the stack while looping over it
		// with for-each would throw ConcurrentModificationException.
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity a = it.next();
			if (a == null || a.isFinishing()) {
				it.remove();
			}
		}
		// Duplicates are not checked, so adding the same activity twice keeps two entries.
		activityStack.add(activity);
	}
}
