/*
 * Reads and clears the system clipboard through the application context.
 */
package com.melrario.news.support.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melrario.news.AppContext;

/**
 * 剪贴板读取和清空
 */
public class ClipBoardUtil {

	/**
	 * 剪贴板第一项的文字，没有时返回空串
	 */
	public static String getClipboardContent() {
		ClipboardManager cm = (ClipboardManager) AppContext.getInstance()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData data = cm.getPrimaryClip();
		if (data == null || data.getItemCount() == 0) {
			return "";
		}
		// coerceToText turns non-text items such as URIs or intents into text. A null result
		// becomes the empty string.
		CharSequence text = data.getItemAt(0).coerceToText(AppContext.getInstance());
		return text == null ? "" : text.toString();
	}

	public static void clearClipboardContent() {
		ClipboardManager cm = (ClipboardManager) AppContext.getInstance()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Clearing sets an empty plain-text clip, so getClipboardContent returns "" afterwards.
		cm.setPrimaryClip(ClipData.newPlainText(null, ""));
	}
}
