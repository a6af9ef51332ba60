/*
 * Loads network images into ImageViews through one lazily built Picasso instance that every call
 * shares. getInstance creates it on first use; loadImage normalizes the URL, applies optional
 * placeholders, chooses fit and crop from the view's scale type, then starts the request.
 * getBitmap separately decodes a bundled logo into a new Bitmap on each call.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melrario.zstj.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 图片加载工具类
 * 
 */
public class PicassoUtils {

	private PicassoUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Built once by getInstance and then reused, so the failure listener, cache size and logging
	 * set there apply to every later load.
	 */
	private static Picasso mInstance;

	private static Picasso getInstance(Context context) {
		if (null == mInstance) {
			// The builder gets the application context, so the cached instance does not keep the
			// first caller's context; the LRU memory cache is 24 * 1024 * 1024 = 25,165,824 bytes.
			mInstance = new Picasso.Builder(context.getApplicationContext()).listener(new Picasso.Listener() {
				@Override
				public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
					L.e("PicassoUtils load image failed: " + uri + ", " + exception.getMessage());
					exception.printStackTrace();
				}
			}).memoryCache(new LruCache(24 * 1024 * 1024)).build();
			mInstance.setLoggingEnabled(true);
		}
		return mInstance;
	}

	/**
	 * 默认加载图片方式，屏幕适应
	 * 
	 * @param context
	 * @param view
	 * @param url
	 * @param placeholder
	 * @param errorPlaceHolder
	 * @param callback
	 */
	public static void loadImage(Context context, ImageView view, String url, int placeholder, int errorPlaceHolder, Callback callback) {
		if (null == url || TextUtils.isEmpty(url)) {
			return;
		}
		if (null == view) {
			return;
		}
		url = ImageUrlUtils.getValidImageUrl(url);
		// 非空加载图片
		RequestCreator requestCreator = getInstance(context).load(url);
		if (null == requestCreator) {
			return;
		}
		// A value of -1 means no placeholder; any other value is passed on as a drawable resource
		// id, and the same holds for errorPlaceHolder.
		if (-1 != placeholder) {
			requestCreator.placeholder(placeholder);
		}
		if (-1 != errorPlaceHolder) {
			requestCreator.error(errorPlaceHolder);
		}
		// fit() waits until the view is measured and resizes the image to the view's size;
		// CENTER_CROP and CENTER_INSIDE add the matching crop or inset, and any other scale type
		// gets fit() alone.
		switch (view.getScaleType()) {
		case CENTER_CROP:
			requestCreator.fit().centerCrop();
			break;
		case CENTER_INSIDE:
			requestCreator.fit().centerInside();
			break;
		default:
			requestCreator.fit();
			break;
		}

		if (null != callback) {
			requestCreator.into(view, callback);
		} else {
			requestCreator.into(view);
		}
	}

	public static Bitmap getBitmap(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_v6);
	}
}
