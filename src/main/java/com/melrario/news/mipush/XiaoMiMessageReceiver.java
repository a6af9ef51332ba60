/*
 * Receives Mi Push SDK callbacks for notification arrivals, pass-through messages, clicks and
 * command results. A click copies the title, the content and the showType and showId extras into a
 * Bundle. It opens the main screen when isAppAlive finds a task of this package, and the splash
 * screen otherwise. The command callbacks only record the registration id, alias, account, topic
 * or accept-time window in instance fields, and only when the result code is 0.
 */
package com.melrario.news.mipush;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.melrario.news.AppContext;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.SplashActivity;
import com.melrario.news.support.utils.L;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

	private String mRegId;
	private String mAlias;
	private String mTopic;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;

	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {

		// A non-empty topic takes precedence; the alias is stored only when the topic is null or
		// empty.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		Message.obtain();

	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		if (message == null) {
			return;
		}
		try {
			Map<String, String> extra = message.getExtra();
			// Defaults to empty strings, so when the message carries no extras the started screen
			// still gets both keys, just with empty values.
			String showType = "";
			String showId = "";
			if (extra != null) {
				Map<String, String> extras = message.getExtra();
				showType = extras.get("showType");
				showId = extras.get("showId");
				L.i("MiPush", "title:" + message.getTitle() + "content:"
						+ message.getContent() + "showType" + showType
						+ "showId" + showId);
			}

			// 判断app进程是否存活
			if (isAppAlive(context)) {
				// FLAG_ACTIVITY_NEW_TASK is needed to start an Activity from a receiver's
				// non-Activity context; CLEAR_TOP finishes any activities above an existing
				// MainActivityWithFragment so it comes to the front with this Intent.
				Intent launchIntent = new Intent(context,
						MainActivityWithFragment.class);

				Bundle mBundle = new Bundle();
				mBundle.putString("NOTIFICATION_TITLE", message.getTitle());
				mBundle.putString("NOTIFICATION_CONTENT", message.getContent());
				mBundle.putString("showType", showType);
				mBundle.putString("showId", showId);

				launchIntent.putExtras(mBundle);
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				context.startActivity(launchIntent);
			} else {
				// With no task of this package found, the splash screen is launched like a
				// home-screen tap, from the application context, and gets the same Bundle.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setClass(AppContext.getInstance(), SplashActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);

				Bundle mBundle = new Bundle();
				mBundle.putString("NOTIFICATION_TITLE", message.getTitle());
				mBundle.putString("NOTIFICATION_CONTENT", message.getContent());
				mBundle.putString("showType", showType);
				mBundle.putString("showId", showId);
				intent.putExtras(mBundle);

				AppContext.getInstance().startActivity(intent);
			}
		} catch (Throwable t) {
			Log.e("MiPush", "Failed to open activity for notification click", t);
		}

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		Message.obtain();

		message.isNotified();

	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}

		Message.obtain();

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {

		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Missing arguments become null: with arguments ["id"], cmdArg1 is "id" and cmdArg2 is
		// null; with a null or empty list both are null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		L.d("MiPush", message.toString());

		// Each branch updates its field only when the result code is 0; a nonzero code leaves the
		// earlier value in place.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				L.d("MiPushRegId", mRegId);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			// For accept-time the first argument is stored as the start and the second as the end
			// of the window.
			if (message.getResultCode() == 0L) {
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		} else {
			message.getReason();
		}
		Message.obtain();
	}

	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		// Stores the registration id the same way as the register branch of onCommandResult.
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}
		} else {
			message.getReason();
		}
		Message.obtain();
	}

	private static String getSimpleDate() {
		return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
	}

	/**
	 * Asks ActivityManager for at most 100 running tasks and returns true at the first one whose
	 * top or base activity belongs to this package; an empty list gives false.
	 */
	public Boolean isAppAlive(Context context) {
		// 获取Activity管理器
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// 获取最多100个正在运行的任务栈
		List<RunningTaskInfo> taskInfos = am.getRunningTasks(100);
		// 获取当前应用程序的包名
		String packageName = AppContext.getInstance().getApplicationInfo().packageName;
		boolean isAppRunning = false;

		for (RunningTaskInfo info : taskInfos) {
			// 判断,当前应用程序是否正在运行
			if (info.topActivity.getPackageName().equals(packageName)
					|| info.baseActivity.getPackageName().equals(packageName)) {
				isAppRunning = true;
				break;
			}
		}
		return isAppRunning;

	}
}
