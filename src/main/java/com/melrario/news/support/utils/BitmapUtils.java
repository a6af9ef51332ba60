/*
 * Bitmap helpers: render a laid-out view into a bitmap, stack two bitmaps vertically, decode a
 * file and scale it to a height, and write a JPEG to app storage.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类：截取视图、拼接、缩放和保存
 */
public class BitmapUtils {

	/**
	 * 视图当前的样子，视图还没有尺寸时返回null
	 */
	public static Bitmap getBitmapFromView(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 上下拼接两张图，宽度取两者较大者，底色为白色
	 */
	public static Bitmap getShareBitmap(Bitmap top, Bitmap bottom) {
		if (top == null || bottom == null) {
			// If one side is null, the other is returned unchanged; if both are null, the result
			// is null.
			return top == null ? bottom : top;
		}
		int width = Math.max(top.getWidth(), bottom.getWidth());
		Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// The white fill shows where the narrower image leaves a gap on the right, since both
		// images are drawn at x 0.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(top, 0, 0, null);
		canvas.drawBitmap(bottom, 0, top.getHeight(), null);
		return result;
	}

	/**
	 * 读取图片文件并按比例缩放到指定高度，读取失败返回null
	 */
	public static Bitmap getCompressedBitmap(String imgPath, int height) {
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		if (bitmap == null || height <= 0) {
			return bitmap;
		}
		// Keeps the aspect ratio using integer math: 1200x800 at height 400 gives width 600. A
		// width that rounds down to 0 is raised to 1.
		int width = bitmap.getWidth() * height / bitmap.getHeight();
		return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), height, true);
	}

	/**
	 * 把图片以JPEG保存到应用的图片目录，返回文件路径，失败时返回null
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String name) {
		// Uses the app-specific external Pictures directory, and falls back to internal files when
		// external storage is unavailable.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		// An existing file with the same name is overwritten.
		File file = new File(dir, name + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			L.e("saveBitmap: " + e.getMessage());
			return null;
		}
	}
}
