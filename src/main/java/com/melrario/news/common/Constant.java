/*
 * Shared constants: list load actions, channel display styles and H5 page prefixes built from the
 * news server root. The prefixes are computed once when the class loads, from
 * Config.getNewsServerRoot with the application context, so a server address changed later is not
 * reflected until the process restarts.
 */
package com.melrario.news.common;

import com.melrario.news.AppContext;

import java.util.Arrays;
import java.util.List;

/**
 * 常量
 */
public class Constant {

	/**
	 * 列表的加载动作
	 */
	public enum ActionType {
		ACTION_NONE, // 无动作
		PULL_DOWN_TO_REFRESH, // 下拉刷新
		AUTO_PULL_DOWN_TO_REFRESH, // 自动刷新
		PULL_UP_TO_LOAD_MORE // 上拉加载更多
	}

	/**
	 * 栏目的显示样式，toString()为样式编号
	 */
	public enum ChannelDisplayType {
		CHANNEL_DISPALY_TYPE_INVALID(0), // 无效样式
		CHANNEL_DISPLAY_TYPE1(1), // 1-带图标的栏目
		CHANNEL_DISPLAY_TYPE2(2), // 2-纯文字栏目
		CHANNEL_DISPLAY_TYPE3(3), // 3-普通信息流类样式
		CHANNEL_DISPLAY_TYPE4(4); // 4-图集类信息流样式

		private final int type;

		ChannelDisplayType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		@Override
		public String toString() {
			// Returns the number, so CHANNEL_DISPLAY_TYPE3 prints as 3.
			return String.valueOf(type);
		}
	}

	/**
	 * 需要积分体系的分站
	 */
	public static final List<Integer> needPointSystemSites = Arrays.asList(71);

	/**
	 * H5页面所在的服务根地址（新闻服务地址的协议、主机和端口）
	 */
	private static final String H5_ROOT = Config.getNewsServerRoot(AppContext.getInstance());

	/**
	 * 可以附带用户参数的本应用H5页面前缀
	 */
	public static final String[] VALID_MOMENT_URL_PREFIX = {H5_ROOT};

	/**
	 * 我的评论、回复我的H5页面
	 */
	public static final String MY_COMMENT_URL_PREFIX = H5_ROOT + "h5/comment/mine?";
	public static final String REPLY_MY_COMMENT_URL_PREFIX = H5_ROOT + "h5/comment/replyMine?";
	/**
	 * Only a leading http: is swapped, so a root already on https stays unchanged.
	 */
	public static final String MY_COMMENT_URL_PREFIX_HTTPS = MY_COMMENT_URL_PREFIX.replaceFirst("^http:", "https:");
	public static final String REPLY_MY_COMMENT_URL_PREFIX_HTTPS = REPLY_MY_COMMENT_URL_PREFIX.replaceFirst("^http:", "https:");
}
