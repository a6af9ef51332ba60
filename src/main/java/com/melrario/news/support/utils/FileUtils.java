/*
 * Small file helpers: read and write whole files as UTF-8 text, make a timestamp file name, and
 * shrink images by lowering JPEG quality.
 */
package com.melrario.news.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件工具类
 */
public class FileUtils {

	/**
	 * 读取文本文件（UTF-8）
	 */
	public static String read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			for (int i; (i = in.read(b)) > 0; ) {
				out.write(b, 0, i);
			}
			// All bytes are collected before decoding, so multibyte characters split across reads
			// stay intact.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/**
	 * 写入文本文件（UTF-8），覆盖原有内容
	 */
	public static void write(File file, String text) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	/**
	 * 以当前时间生成文件名，如 20240102150405123
	 */
	public static String creatFileName() {
		// Precision is one millisecond, so two calls within the same millisecond give the same
		// name.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	/**
	 * 压缩图片：逐步降低JPEG质量，直到不超过maxSizeKb（或质量降到10），写入targetPath
	 */
	public static File compressFile(String sourcePath, String targetPath, int maxSizeKb) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
		if (bitmap == null) {
			throw new IOException("not an image: " + sourcePath);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// The size check uses whole kilobytes, so 1500 bytes counts as 1 KB. Quality steps down
		// from 100 by 10 and stops at 10, so there are at most nine re-encodings, and the result
		// can still exceed maxSizeKb.
		while (baos.size() / 1024 > maxSizeKb && quality > 10) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		File file = new File(targetPath);
		// A bare file name has no parent, so no directory is created.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			baos.writeTo(out);
		} finally {
			out.close();
		}
		return file;
	}
}
