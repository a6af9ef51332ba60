/*
 * Central access to app settings: the news and behaviour-statistics server addresses come from
 * preferences with string resources as fallback, the current user comes from UserManager, and the
 * area codes and area logo live in the system config table through SysConfigManager. Within this
 * class the private getValue and setValue helpers are the only path to that table. Static methods
 * need a Context, while instance methods use the application database helper.
 */
package com.melrario.news.common;

import android.content.Context;

import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.SysConfig;
import com.melrario.news.bean.User;
import com.melrario.news.database.SysConfigManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

/**
 * 应用配置：服务地址（资源中的默认值，可由同名设置覆盖）、当前用户，以及保存在系统配置表中的地区信息
 */
public class Config {

	/** 设置中新闻服务地址的key */
	public static final String KEY_NEWS_SERVER_URL = "news_server_url";
	/** 设置中行为统计服务地址的key */
	public static final String KEY_GBS_SERVER_URL = "gbs_server_url";

	// 系统配置表中的配置项
	private static final String CFG_USER_AREA_CODE = "area_code";
	private static final String CFG_VOICE_AREA_CODE = "voice_code";
	private static final String CFG_AREA_LOGO = "area_logo";

	private static Config mInstance;

	private Config() {
	}

	public static Config getInstance() {
		if (mInstance == null) {
			mInstance = new Config();
		}
		return mInstance;
	}

	/**
	 * 新闻服务地址
	 */
	public static String getNewsServerUrl(Context context) {
		return (String) SPUtils.get(context, KEY_NEWS_SERVER_URL,
				context.getString(R.string.news_server_url));
	}

	/**
	 * 新闻服务的根地址（协议、主机和端口），以"/"结尾；H5页面和相对路径的图片都在这里
	 */
	public static String getNewsServerRoot(Context context) {
		String url = getNewsServerUrl(context);
		int index = url.indexOf('/', url.indexOf("://") + 3);
		return (index < 0 ? url : url.substring(0, index)) + "/";
	}

	/**
	 * 行为统计(gbs)服务地址，以"/"结尾
	 */
	public static String getGbsServerUrl(Context context) {
		String url = (String) SPUtils.get(context, KEY_GBS_SERVER_URL,
				context.getString(R.string.gbs_server_url));
		// A slash is added only when missing, so both api and api/ become api/.
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * 本地保存的用户，没有时为null
	 */
	public User getUser(Context context) {
		// The context argument is not used; the user comes from the application database helper.
		return UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
	}

	public UserInfoVo getUserInfoVo(Context context) {
		return UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfoVO();
	}

	/**
	 * 等待写入用户信息的地区编码，从未保存过时为null
	 */
	public String getUserAreaCode() {
		return getValue(CFG_USER_AREA_CODE);
	}

	public void updateUserAreaCode(String areaCode) {
		setValue(CFG_USER_AREA_CODE, areaCode);
	}

	/**
	 * 语音播报的地区编码，从未保存过时为null
	 */
	public String getVoiceAreaCode() {
		return getValue(CFG_VOICE_AREA_CODE);
	}

	public void insertVoiceAreaCode(String areaCode) {
		setValue(CFG_VOICE_AREA_CODE, areaCode);
	}

	/**
	 * 自定义地方台的logo地址，空串表示没有
	 */
	public String getAreaLogo() {
		return getValue(CFG_AREA_LOGO);
	}

	public void updateAreaLogo(String logo) {
		setValue(CFG_AREA_LOGO, logo);
	}

	private String getValue(String code) {
		SysConfig cfg = SysConfigManager.getInstance(AppContext.getInstance().getDatabaseHelper())
				.getSysConfig(code);
		// A missing row gives null, which the getters pass on unchanged.
		return cfg == null ? null : cfg.getCfgValue();
	}

	private void setValue(String code, String value) {
		SysConfig cfg = new SysConfig();
		cfg.setCfgCode(code);
		cfg.setCfgValue(value);
		// Every write stores flag "1"; insertSysConfig receives the whole row, so how an existing
		// code is handled depends on SysConfigManager.
		cfg.setFlag("1");
		SysConfigManager.getInstance(AppContext.getInstance().getDatabaseHelper()).insertSysConfig(cfg);
	}
}
