/*
 * Converts between dp and pixels using the current display density, and reports the screen size in
 * pixels.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 常用单位转换和屏幕尺寸
 */
public class DensityUtils {

	protected DensityUtils() {
	}

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dpVal) {
		// The cast truncates: 1.5 dp at density 3 is 4.5 px, returned as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpVal, context.getResources().getDisplayMetrics());
	}

	/**
	 * px转dp
	 */
	public static int px2dp(Context context, float pxVal) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same truncation applies: 100 px at density 2.75 gives 36 dp.
		return (int) (pxVal / scale);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidthPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeightPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
