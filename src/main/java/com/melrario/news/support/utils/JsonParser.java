/*
 * Pulls plain text out of two JSON result shapes, speech dictation and translation, returning what
 * could be read instead of throwing.
 */
package com.melrario.news.support.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音听写结果的解析
 */
public class JsonParser {

	/**
	 * 听写结果：依次取 ws[i].cw[0].w 拼接成文字，解析失败的部分略过
	 */
	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				// Only the first candidate of each word is used, so ws
				// [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] gives "ab". A malformed entry stops the loop,
				// but text already appended is still returned, and invalid JSON gives "".
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	/**
	 * 翻译结果：trans_result 中 key（如"dst"）对应的文字，没有时返回null
	 */
	public static String parseTransResult(String json, String key) {
		try {
			JSONObject transResult = new JSONObject(json).optJSONObject("trans_result");
			// A missing trans_result object or a missing key both give null rather than an empty
			// string.
			return transResult == null ? null : transResult.optString(key, null);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
