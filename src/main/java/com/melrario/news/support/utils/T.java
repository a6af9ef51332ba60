/*
 * Shows custom-styled toasts through static, lazily created views and Toast objects that are
 * reused across calls. The three-argument showToast overloads reuse one toast with the default
 * layout and update its text and duration, so rapid calls replace the text instead of queueing new
 * toasts. The four-argument overloads and showCompleteTaskToast share a second Toast object, on
 * which they set either a centered icon-and-text view or a bottom task-reward view. The showShort,
 * showLong and show wrappers are gated entry points: they call through only when isShow is true
 * and context is non-null.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrario.zstj.R;

public class T {

	private T() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * The views and Toast objects in these static fields are built from the first context passed
	 * in and then kept, so later calls ignore their own context for these objects.
	 */
	private static View defaultView;

	private static TextView defaultText;// 自定义Toast中的文本
	private static Toast mToast;// 自定义Toast对象

	private static View toastView;
	private static View completeToastView;
	private static Toast toast;

	/**
	 * Global switch checked by every showShort, showLong and show wrapper; when it is false those
	 * calls show nothing, while the showToast methods themselves ignore it.
	 */
	public static boolean isShow = true;

	/**
	 * @param context
	 * @param id
	 * @param time
	 * @ 自定义一个Toast 避免无法连续弹出Toast
	 */
	@SuppressWarnings("static-access")
	public static void showToast(Context context, int id, int time) {
		if (defaultView == null) {// 当变量defaultView为空时，设置为自定义Toast样式
			defaultView = LayoutInflater.from(context).inflate(R.layout.default_toastview, null);
			defaultText = (TextView) defaultView.findViewById(R.id.tv_defaulttoast);
		}
		if (mToast == null) {// 当变量mToast为空时，设置为自定义Toast对象
			// makeText is static, so calling it through the still-null field works; the standard
			// view it builds is then replaced by the shared default view.
			mToast = mToast.makeText(context, id, time);
			mToast.setView(defaultView);
		} else {
			// On later calls only the duration changes here; the new text is set below on the same
			// TextView before show().
			mToast.setDuration(time);
		}
		// 设置要显示的文本
		defaultText.setText(id);

		mToast.show();
	}

	@SuppressWarnings("static-access")
	public static void showToast(Context context, CharSequence text, int time) {
		if (defaultView == null) {// 当变量defaultView为空时，设置为自定义Toast样式
			defaultView = LayoutInflater.from(context).inflate(R.layout.default_toastview, null);
			defaultText = (TextView) defaultView.findViewById(R.id.tv_defaulttoast);
		}
		if (mToast == null) {// 当变量mToast为空时，设置为自定义Toast对象
			mToast = mToast.makeText(context, text, time);
			mToast.setView(defaultView);
		} else {
			mToast.setDuration(time);
		}
		// 设置要显示的文本
		defaultText.setText(text);

		mToast.show();
	}

	public static Toast getToast(Context context) {
		if (toast == null) {
			// A single Toast instance is shared by the typed showToast overloads and
			// showCompleteTaskToast, so each call must reconfigure whatever the previous one set.
			toast = new Toast(context);
		}
		return toast;
	}

	public static View getToastView(Context context) {
		if (toastView == null) {
			toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		}
		return toastView;
	}

	public static View getCompleteTaskView(Context context) {
		if (completeToastView == null) {
			completeToastView = LayoutInflater.from(context).inflate(R.layout.complete_task_view, null);
		}
		return completeToastView;
	}
	
	/**
	 * 自定义布局 type:1 对勾图标 type:2 提示图标 type:3 字体图标 其他为失败图标
	 */
	public static void showToast(Context context, CharSequence text, int time, int type) {
		View view = getToastView(context);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_toast_new);
		TextView tvNew = (TextView) view.findViewById(R.id.tv_toast_new);
		// Icon choice is 1 for the check mark, 2 for info and 3 for font; any other value,
		// including 0 or negatives, gives the failure icon. For example, ReadNewsUtils passes 2
		// for its permission hint.
		if (type == 1) {
			iv.setImageResource(R.drawable.icon_tips_right);
		} else if (type == 2) {
			iv.setImageResource(R.drawable.icon_tips_info);
		} else if (type == 3) {
			iv.setImageResource(R.drawable.icon_tips_font);
		} else {
			iv.setImageResource(R.drawable.icon_tips_fail);
		}
		tvNew.setText(text);
		toast = getToast(context);
		// Centered with no offset; gravity, duration and view are all set again here because
		// showCompleteTaskToast uses the same Toast with different settings.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(time);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 自定义布局 type:1 对勾图标 type:2 提示图标 type:3 字体图标 其他为失败图标
	 */
	public static void showToast(Context context, int id, int time, int type) {
		View view = getToastView(context);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_toast_new);
		TextView tvNew = (TextView) view.findViewById(R.id.tv_toast_new);
		if (type == 1) {
			iv.setImageResource(R.drawable.icon_tips_right);
		} else if (type == 2) {
			iv.setImageResource(R.drawable.icon_tips_info);
		} else if (type == 3) {
			iv.setImageResource(R.drawable.icon_tips_font);
		} else {
			iv.setImageResource(R.drawable.icon_tips_fail);
		}
		tvNew.setText(id);

		toast = getToast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(time);
		toast.setView(view);
		toast.show();
	}
	
	/* 自定义完成任务布局 */
	public static void showCompleteTaskToast(Context context, int type, int integral) {
		View view = getCompleteTaskView(context);
		TextView taskTitle = (TextView) view.findViewById(R.id.complete_task_title);
		TextView taskPoint = (TextView) view.findViewById(R.id.complete_task_point);
		
		// Types 3 to 7 pick a task title; any other type leaves the title empty but still shows
		// the points line.
		String titleString = "";
		if (type == 3) {	// 阅读
			titleString = "阅读文章";
		} else if (type == 4) {	// 评论
			titleString = "发表评论";
		} else if (type == 5) {	// 分享
			titleString = "分享文章";
		} else if (type == 6) {	// 点赞
			titleString = "点赞文章";
		} else if (type == 7) {	// 投稿
			titleString = "投稿";
		}
		
		taskTitle.setText(titleString);
		// With integral 10, the text reads +10积分.
		taskPoint.setText("+" + integral + "积分");
		
		toast = getToast(context);
		// Shown at bottom-center and always for LENGTH_LONG, whatever the previous typed toast
		// set.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
	}

	public static void showShort(Context context, CharSequence message) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, CharSequence message, int type) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_SHORT, type);
	}

	public static void showShort(Context context, int message) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, int message, int type) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_SHORT, type);
	}

	public static void showLong(Context context, CharSequence message) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, CharSequence message, int type) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_LONG, type);
	}

	public static void showLong(Context context, int message) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int message, int type) {
		if (isShow && context != null)
			showToast(context, message, Toast.LENGTH_LONG, type);
	}

	/**
	 * Here duration is passed straight to the toast, while the other wrappers fix it to
	 * LENGTH_SHORT or LENGTH_LONG.
	 */
	public static void show(Context context, CharSequence message, int duration) {
		if (isShow && context != null)
			showToast(context, message, duration);
	}

	public static void show(Context context, CharSequence message, int duration, int type) {
		if (isShow && context != null)
			showToast(context, message, duration, type);
	}

	public static void show(Context context, int message, int duration) {
		if (isShow && context != null)
			showToast(context, message, duration);
	}

	public static void show(Context context, int message, int duration, int type) {
		if (isShow && context != null)
			showToast(context, message, duration, type);
	}

}
