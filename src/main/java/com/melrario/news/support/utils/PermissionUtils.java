/*
 * Checks runtime permissions and requests only the missing ones. The system answers later in the
 * activity's onRequestPermissionsResult with the same request code, where checkPermission and
 * showPermissionsToast read the outcome.
 */
package com.melrario.news.support.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查并申请，申请结果由页面的onRequestPermissionsResult收到
 */
public class PermissionUtils {

	public static final int REQUESR_INIT = 1; // 启动时申请
	public static final int REQUESR_CARMEA = 2; // 拍照
	public static final int REQUESR_LOCATION = 3; // 定位

	/**
	 * 权限都已授予时返回true；否则申请缺少的权限并返回false
	 */
	public static boolean checkAndApplyPermissionActivity(Activity activity, String[] permissions, int requestCode) {
		// Before Android 6.0 permissions are granted at install time, so nothing is checked or
		// requested.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		List<String> needed = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				needed.add(permission);
			}
		}
		if (needed.isEmpty()) {
			return true;
		}
		// Returning false tells the caller to wait for onRequestPermissionsResult instead of going
		// ahead.
		ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), requestCode);
		return false;
	}

	/**
	 * 申请结果是否全部授予
	 */
	public static boolean checkPermission(int[] grantResults) {
		// An empty array, which the system delivers when the request is interrupted, passes the
		// loop and counts as all granted.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 提示被拒绝的权限
	 */
	public static void showPermissionsToast(Activity activity, String[] permissions) {
		StringBuilder sb = new StringBuilder();
		for (String permission : permissions) {
			// Rechecks the live permission state rather than the request result, so it lists
			// whatever is still denied at the moment of the call.
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				if (sb.length() > 0) {
					sb.append("、");
				}
				// Only the part after the last dot is shown, so android.permission.CAMERA appears
				// as CAMERA; a name without a dot is shown whole.
				sb.append(permission.substring(permission.lastIndexOf('.') + 1));
			}
		}
		T.showShort(activity, "缺少权限：" + sb + "，请在应用管理中打开权限", 2);
	}
}
