/*
 * Exposes the screen sizes from DensityUtils under shorter names and derives the image slider
 * height from the width.
 */
package com.melrario.news.support.utils;

import android.content.Context;

/**
 * 屏幕相关，尺寸来自 {@link DensityUtils}
 */
public class ScreenUtils extends DensityUtils {

	private ScreenUtils() {
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return getScreenWidthPx(context);
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		return getScreenHeightPx(context);
	}

	/**
	 * 轮播图高度：屏幕宽度的16:9
	 */
	public static int getImageSliderLayoutHeight(Context context) {
		// Integer arithmetic truncates: a 1080 px wide screen gives 1080 * 9 / 16 = 607.
		return getScreenWidthPx(context) * 9 / 16;
	}
}
