/*
 * Renders text as a QR code bitmap with ZXing, mapping the encoded module matrix to black and
 * white ARGB pixels of the requested size.
 */
package com.melrario.news.support.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZXUtils {

	/**
	 * 生成内容为content的二维码图片（黑码白底），失败时返回null
	 */
	public static Bitmap getQRBitmap(String content, int width, int height) {
		// Empty content or a non-positive size returns null up front instead of reaching the
		// encoder.
		if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text such as Chinese be encoded; MARGIN 1 keeps the quiet border
		// one module wide.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixels are stored row by row: with width 200, point (5, 2) goes to index 2 *
					// 200 + 5 = 405.
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			L.e("getQRBitmap: " + e.getMessage());
			return null;
		}
	}
}
