package com.melrario.news.support.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 评论数、浏览量等计数的显示：一万以下原样显示，一万及以上以"万"为单位保留一位小数，如 12345 显示为"1.2万"
	 */
	public static String CountByCommentCount(int count) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		// Truncates rather than rounds: 12345 / 1000 = 12 gives "1.2万", 19999 gives "1.9万", and
		// 123456 gives "12.3万".
		return (count / 1000) / 10 + "." + (count / 1000) % 10 + "万";
	}

	/**
	 * 把文本中的 \\uXXXX 转义还原为字符，其余内容不变
	 */
	public static String getStrFromUniCode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			// i + 5 < length guarantees the five characters after the backslash exist before isHex
			// reads them. A short or non-hex sequence is copied unchanged, one character at a
			// time.
			if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
				sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(String text, int start) {
		for (int i = start; i < start + 4; i++) {
			if (Character.digit(text.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}
}
