/*
 * Downloads an image over HttpURLConnection after normalizing its address with ImageUrlUtils, then
 * resizes it to the requested share thumbnail size.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享用的缩略图
 */
public class ShareImgUtils {

	/**
	 * 下载图片并缩放为 width x height，失败时返回null。会阻塞，需在子线程调用
	 */
	public static Bitmap getShareBitmap(Context context, String url, int width, int height) {
		String imgUrl = ImageUrlUtils.getValidImageUrl(url);
		if (imgUrl == null) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data that is not an image, which is reported as null
			// just like a network error.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap == null) {
				return null;
			}
			// The image is stretched to exactly width x height with filtering; its aspect ratio is
			// not kept.
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (IOException e) {
			L.e("getShareBitmap: " + e.getMessage());
			return null;
		}
	}
}
