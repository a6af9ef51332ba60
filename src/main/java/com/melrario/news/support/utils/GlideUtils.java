/*
 * Thin wrappers over Glide that load a path into an ImageView with different options: disk
 * caching, placeholder and error images, 4 dp rounded corners, a fixed size, circle crop, or a
 * result listener. Glide ties each request to the context passed in.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide图片加载
 */
public class GlideUtils {

	/**
	 * 加载图片
	 */
	public static void loadImageView(Context mContext, String path, ImageView mImageView) {
		Glide.with(mContext).load(path).into(mImageView);
	}

	/**
	 * 加载图片，原图和缩放后的图都缓存到磁盘
	 */
	public static void loadImageViewCache(Context mContext, String path, ImageView mImageView) {
		// DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
		Glide.with(mContext).load(path)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(mImageView);
	}

	/**
	 * 加载图片，设置加载中和加载失败的图
	 */
	public static void loadImageViewLoding(Context mContext, String path, ImageView mImageView,
										   int lodingImage, int errorImageView) {
		Glide.with(mContext).load(path)
				.apply(new RequestOptions().placeholder(lodingImage).error(errorImageView))
				.into(mImageView);
	}

	/**
	 * 加载圆角图片，设置加载中和加载失败的图
	 */
	public static void loadImageRoundViewLoding(Context mContext, String path, ImageView mImageView,
												int lodingImage, int errorImageView) {
		// The radius is 4 dp converted to pixels at the current density, for example 12 px at
		// density 3.
		Glide.with(mContext).load(path)
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext, 4)))
						.placeholder(lodingImage).error(errorImageView))
				.into(mImageView);
	}

	/**
	 * 加载指定大小的图片
	 */
	public static void loadImageViewSize(Context mContext, String path, int width, int height,
										 ImageView mImageView) {
		// override decodes at exactly width by height pixels instead of the view's size.
		Glide.with(mContext).load(path)
				.apply(new RequestOptions().override(width, height))
				.into(mImageView);
	}

	/**
	 * 加载图片并回调加载结果，加载中和失败显示errorImageView
	 */
	public static void loadImageViewCallBack(Context mContext, String path, ImageView mImageView,
											 int errorImageView, RequestListener<Drawable> listener) {
		// The same image is used as both the placeholder and the error image.
		Glide.with(mContext).load(path)
				.apply(new RequestOptions().placeholder(errorImageView).error(errorImageView))
				.listener(listener)
				.into(mImageView);
	}

	/**
	 * 加载静态图片或动图，回调加载结果
	 */
	public static void loadImageOrGif(Context mContext, String path, ImageView mImageView,
									  RequestListener<Drawable> listener) {
		// No transform or placeholder is set; Glide chooses static or animated decoding from the
		// data itself.
		Glide.with(mContext).load(path).listener(listener).into(mImageView);
	}

	/**
	 * 加载圆形图片（头像），加载中和失败显示errorImageView
	 */
	public static void LoadCircleImage(Context mContext, String path, ImageView mImageView,
									   int errorImageView) {
		// The image is cropped to a circle, and errorImageView serves as both the placeholder and
		// the error image.
		Glide.with(mContext).load(path)
				.apply(RequestOptions.circleCropTransform().placeholder(errorImageView).error(errorImageView))
				.into(mImageView);
	}
}
