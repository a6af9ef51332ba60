/*
 * ImageSpan that centres its drawable on the middle of the text line instead of sitting it on the
 * baseline.
 */
package com.melrario.news.support.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片
 */
public class CenterAlignImageSpan extends ImageSpan {

	public CenterAlignImageSpan(Bitmap bitmap) {
		super(bitmap);
	}

	public CenterAlignImageSpan(Drawable drawable) {
		super(drawable);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
					 int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// 文字中线的位置减去图片高度的一半
		int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
