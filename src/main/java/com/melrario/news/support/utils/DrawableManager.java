/*
 * Lazily created single instance that saves bitmaps as JPEG files in the app's internal files
 * directory and resolves their paths. Each save runs on its own new thread.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片文件：图片保存在应用的files目录下
 */
public class DrawableManager {

	private static DrawableManager mInstance;

	public interface ImageCallback {
		void imageLoaded(Object object, String imageUrl, Drawable drawable);

		void imageSaved(boolean success);
	}

	private DrawableManager() {
	}

	public static DrawableManager getInstance() {
		if (mInstance == null) {
			mInstance = new DrawableManager();
		}
		return mInstance;
	}

	/**
	 * 图片文件的完整路径
	 */
	public String getImageAbsolutePath(Context context, String fileName) {
		return new File(context.getFilesDir(), fileName).getAbsolutePath();
	}

	/**
	 * 在子线程中把图片以JPEG保存为fileName，完成后回调imageSaved（在子线程中）
	 */
	public void saveImageToFile(final Context context, final Bitmap bitmap, final String fileName,
								final ImageCallback callback) {
		new Thread() {
			@Override
			public void run() {
				boolean success = false;
				// A null bitmap skips writing and reports false.
				if (bitmap != null) {
					try {
						FileOutputStream out = new FileOutputStream(getImageAbsolutePath(context, fileName));
						// Saves at quality 100. success is the result of compress(), and an
						// IOException leaves it false.
						success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.close();
					} catch (IOException e) {
						L.e("saveImageToFile: " + e.getMessage());
					}
				}
				if (callback != null) {
					// The callback runs on the worker thread, so any UI update has to be posted by
					// the caller.
					callback.imageSaved(success);
				}
			}
		}.start();
	}
}
