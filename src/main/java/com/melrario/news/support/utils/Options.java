/*
 * Picks the title-bar logo drawable by the stored "isNight" setting; when the setting was never
 * saved, the default false selects the day logo.
 */
package com.melrario.news.support.utils;

import android.graphics.drawable.Drawable;

import com.melrario.news.AppContext;
import com.melrario.zstj.R;

/**
 * 图片加载的默认图
 */
public class Options {

	/**
	 * 标题栏logo的默认图，夜间模式用夜间图
	 */
	public static Drawable getDefaultLogo() {
		boolean isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
		return AppContext.getInstance().getResources()
				.getDrawable(isNight ? R.drawable.text_logo_night : R.drawable.text_logo);
	}
}
