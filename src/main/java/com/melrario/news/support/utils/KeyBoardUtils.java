/*
 * Shows or hides the soft keyboard through InputMethodManager, either for a given EditText or for
 * whatever view currently has focus in an Activity.
 */
package com.melrario.news.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 打开或关闭软键盘
 */
public class KeyBoardUtils {

	/**
	 * 打开软键盘
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		// The input method attaches to the focused view, so focus is requested before asking it to
		// show.
		mEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 关闭软键盘
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is addressed by the view's window token, not by the view itself; flag 0 hides
		// whether the keyboard was shown explicitly or implicitly.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * 关闭页面当前焦点处的软键盘
	 */
	public static void closeKeybord(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view there is no window token to use, so the call does nothing.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
