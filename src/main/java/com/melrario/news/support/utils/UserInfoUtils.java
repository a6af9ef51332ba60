/*
 * Supplies the encrypted ID that identifies the current user, or the tourist, and checks whether a
 * string is a mobile number.
 */
package com.melrario.news.support.utils;

import cn.melrario.redcloud.common.util.AESHelper;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.database.UserManager;

import java.util.regex.Pattern;

/**
 * 用户信息相关
 */
public class UserInfoUtils {

	/**
	 * The whole string must match, so a 12-digit string or one starting with 12 is rejected.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 加密后的用户ID，未登录时为游客ID
	 */
	public static String getAESEncryptUserID() {
		String userId = UserManager.TOURIST_ID;
		// Falls back to the tourist ID when login_status is false, or when the stored user or its
		// ID is missing.
		if ((boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
			User user = Config.getInstance().getUser(AppContext.getInstance());
			if (user != null && user.getUserId() != null) {
				userId = user.getUserId();
			}
		}
		return AESHelper.encrypt(userId);
	}

	/**
	 * 是否为手机号：1开头的11位数字，第二位为3-9
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
