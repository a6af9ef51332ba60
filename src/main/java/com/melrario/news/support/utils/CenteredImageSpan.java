/*
 * Adds only a Drawable constructor; all the drawing comes from CenterAlignImageSpan.
 */
package com.melrario.news.support.utils;

import android.graphics.drawable.Drawable;

/**
 * 与文字垂直居中对齐的图片，即 {@link CenterAlignImageSpan}
 */
public class CenteredImageSpan extends CenterAlignImageSpan {

	public CenteredImageSpan(Drawable drawable) {
		super(drawable);
	}
}
