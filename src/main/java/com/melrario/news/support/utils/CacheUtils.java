/*
 * Stores lists as Gson JSON strings in the private "cache_data" preferences file, with per-channel
 * keys built from the channel id plus its area code.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrario.news.AppContext;
import com.melrario.news.bean.NewsChannel;

import java.util.List;

/**
 * 列表数据的本地缓存：以JSON保存在单独的SharedPreferences文件中
 */
public class CacheUtils {

	private static final String FILE_NAME = "cache_data";

	private static SharedPreferences getCache() {
		return AppContext.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 频道文章列表的缓存key
	 */
	public static String getDigestCacheKey(NewsChannel channel) {
		// The id and area code are joined with no separator; for example, id 12 and area code 430
		// give "digest_12430".
		return "digest_" + channel.getId() + channel.getAreaCode();
	}

	/**
	 * 频道焦点图的缓存key
	 */
	public static String getBannerCacheKey(NewsChannel channel) {
		return "banner_" + channel.getId() + channel.getAreaCode();
	}

	public static void putContentDigestList(String key, List<ContentDigestVo> list) {
		// commit() writes synchronously, so on the main thread this call blocks until the file is
		// saved.
		getCache().edit().putString(key, new Gson().toJson(list)).commit();
	}

	public static void putChannelInfoDigestList(String key, List<ChannelInfoVo> list) {
		getCache().edit().putString(key, new Gson().toJson(list)).commit();
	}

	/**
	 * 缓存的频道列表，没有时返回null
	 */
	public static List<ChannelInfoVo> getChannelInfoDigestList(String key) {
		String json = getCache().getString(key, null);
		if (json == null) {
			return null;
		}
		// The TypeToken keeps the element type, so Gson builds ChannelInfoVo objects instead of
		// maps.
		return new Gson().fromJson(json, new TypeToken<List<ChannelInfoVo>>() {
		}.getType());
	}

	/**
	 * 清除以key开头的全部缓存，如"video_tabname"清除各视频频道的缓存
	 */
	public static void clearMostRecentlySearchWords(String key) {
		SharedPreferences cache = getCache();
		SharedPreferences.Editor editor = cache.edit();
		// All removals go through one editor and a single commit. Keys that do not start with the
		// prefix are kept.
		for (String name : cache.getAll().keySet()) {
			if (name.startsWith(key)) {
				editor.remove(name);
			}
		}
		editor.commit();
	}
}
