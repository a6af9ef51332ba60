/*
 * Keeps one file per key in a subfolder of the app cache directory, named by the MD5 hex of the
 * key. No size limit or eviction is applied. A "version" file records the versionCode passed in;
 * when it differs, the constructor deletes every other file, so a new app version starts with an
 * empty cache.
 */
package com.melrario.news.support.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 磁盘缓存：每个key一个文件，保存在cache目录下的dirName中。
 * 打开时版本号与上次不同则清空旧缓存。
 */
public class DiskLruCacheUtil {

	private static final String VERSION_FILE = "version";

	private final File mDir;

	public DiskLruCacheUtil(Context context, String dirName, int versionCode) {
		mDir = new File(context.getCacheDir(), dirName);
		mDir.mkdirs();
		File versionFile = new File(mDir, VERSION_FILE);
		String version = String.valueOf(versionCode);
		try {
			// If reading or writing the version file throws, the exception is caught and the old
			// entries are left in place.
			if (!versionFile.exists() || !version.equals(FileUtils.read(versionFile))) {
				removeCache();
				FileUtils.write(versionFile, version);
			}
		} catch (IOException e) {
			L.e("DiskLruCacheUtil: " + e.getMessage());
		}
	}

	/**
	 * 保存数据，失败时返回false
	 */
	public boolean put(String key, byte[] data) {
		if (data == null) {
			return false;
		}
		try {
			// Replaces any earlier data stored for the same key.
			OutputStream out = new FileOutputStream(getFile(key));
			out.write(data);
			out.close();
			return true;
		} catch (IOException e) {
			L.e("DiskLruCacheUtil put: " + e.getMessage());
			return false;
		}
	}

	/**
	 * 读取数据，没有时返回null
	 */
	public byte[] getBytesCache(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// The whole file is read into memory.
			for (int i; (i = in.read(b)) > 0; ) {
				out.write(b, 0, i);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			L.e("DiskLruCacheUtil get: " + e.getMessage());
			return null;
		}
	}

	/**
	 * 清空缓存
	 */
	public void removeCache() {
		File[] files = mDir.listFiles();
		if (files != null) {
			for (File file : files) {
				// The version file is kept so the next construction does not clear the cache
				// again.
				if (!VERSION_FILE.equals(file.getName())) {
					file.delete();
				}
			}
		}
	}

	private File getFile(String key) {
		return new File(mDir, hashKey(key));
	}

	/**
	 * 以key的MD5作为文件名
	 */
	private static String hashKey(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Two hex digits per byte give a 32-character name. The hashCode fallback runs
				// only if MD5 or UTF-8 is unavailable.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
