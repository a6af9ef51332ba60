/*
 * Holds one Volley request queue and ImageLoader for the whole app, created by init and shared by
 * every loadImage call. The loader looks in the in-memory BitmapLruCache before going to the
 * network. getImageListener builds the listener that puts the outcome into an ImageView.
 */
package com.melrario.news.support.utils.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 网络图片加载（Volley），应用启动时init
 */
public class RequestManager {

	/**
	 * Both stay null until init runs, so loadImage before init throws NullPointerException.
	 */
	private static RequestQueue mRequestQueue;
	private static ImageLoader mImageLoader;

	private RequestManager() {
	}

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
		// 使用最大可用内存的1/8作为图片缓存
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(cacheSize));
	}

	/**
	 * 加载图片，需在主线程调用
	 */
	public static ImageLoader.ImageContainer loadImage(String requestUrl,
			ImageLoader.ImageListener imageListener) {
		return mImageLoader.get(requestUrl, imageListener);
	}

	/**
	 * 加载图片并限制最大尺寸，需在主线程调用
	 */
	public static ImageLoader.ImageContainer loadImage(String requestUrl,
			ImageLoader.ImageListener imageListener, int maxWidth, int maxHeight) {
		return mImageLoader.get(requestUrl, imageListener, maxWidth, maxHeight);
	}

	/**
	 * 把图片显示到view上；加载中显示defaultImage，失败显示errorImage（为null时不改变）
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view,
			final Drawable defaultImage, final Drawable errorImage) {
		return new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley first calls this with a null bitmap when the image is not cached, which
				// is when the default image shows; the loaded bitmap arrives in a later call.
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImage != null) {
					view.setImageDrawable(defaultImage);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImage != null) {
					view.setImageDrawable(errorImage);
				}
			}
		};
	}
}
