/*
 * Back-key gate for an activity. The first press shows a hint and opens a 2-second window on the
 * main looper; a second press inside that window finishes the activity.
 */
package com.melrario.news.support.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * 双击返回键退出：第一次按返回键提示，2秒内再按一次关闭页面
 */
public class DoubleClickExitHelper {

	private final Activity mActivity;
	private boolean isOnKeyBacking;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 返回键以外的按键返回false，交给页面处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (isOnKeyBacking) {
			// Cancelling the pending reset keeps it from running after finish().
			mHandler.removeCallbacks(onBackTimeRunnable);
			isOnKeyBacking = false;
			mActivity.finish();
		} else {
			isOnKeyBacking = true;
			T.showShort(mActivity, "再按一次退出程序");
			mHandler.postDelayed(onBackTimeRunnable, 2000);
		}
		// Every back press is consumed here, so the activity's default back handling never runs.
		return true;
	}

	private Runnable onBackTimeRunnable = new Runnable() {
		@Override
		public void run() {
			isOnKeyBacking = false;
		}
	};
}
