/*
 * Turns raw image addresses from news data into loadable URLs. Blank input yields null, and
 * absolute http, https or file addresses come back trimmed. Protocol-relative ones get http, and
 * anything else is joined to the configured news server root.
 */
package com.melrario.news.support.utils;

import android.text.TextUtils;

import com.melrario.news.AppContext;
import com.melrario.news.common.Config;

/**
 * 图片地址处理
 */
public class ImageUrlUtils {

	/**
	 * 可以直接加载的图片地址：空地址返回null，"//"开头的补上http协议，相对路径补上新闻服务的根地址
	 */
	public static String getValidImageUrl(String url) {
		if (url == null || TextUtils.isEmpty(url.trim())) {
			return null;
		}
		url = url.trim();
		if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
			return url;
		}
		if (url.startsWith("//")) {
			return "http:" + url;
		}
		String root = Config.getNewsServerRoot(AppContext.getInstance());
		// One leading slash is dropped first, so "/a.jpg" and "a.jpg" produce the same URL.
		return root + (url.startsWith("/") ? url.substring(1) : url);
	}
}
