/*
 * Opens the content named in a push notification's extras. postNotification parses the JSON
 * extras. For the direct types it builds a digest locally and opens it at once. For type 4 it
 * posts a digest request to a private background thread, and mUIHandler on the main looper opens
 * the result when the request succeeds. The singleton keeps the latest activity, and both paths
 * open their page from it.
 */
package com.melrario.news.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetContentDigestInfoRequest;
import com.melrario.news.support.utils.L;

import org.json.JSONObject;

/**
 * 极光推送通知的打开：通知附加字段（"cn.jpush.android.EXTRA"，JSON）中的showType/showId决定打开的内容。
 * 类型1到3直接打开，类型4先在后台获取新闻摘要
 */
public class NotificationHelper {

	private static final String TAG = "JPushNotificationHelper";
	private static final String EXTRA = "cn.jpush.android.EXTRA";
	private static NotificationHelper mHelper = null;
	private Handler mAsyncHandler;
	private Activity mActivity;

	private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			// Failed requests and null results are dropped with no feedback. specialType is set to
			// 0, as it is for the direct types.
			if (msg.what == MelrarioCloudCommand.GET_CONTENTDIGESTINFO) {
				MelrarioCloudGetContentDigestInfoRequest mRequest = (MelrarioCloudGetContentDigestInfoRequest) msg.obj;
				if (mRequest.isOperationSuccess() && mRequest.getResult() != null) {
					ContentDigestVo mContentInfo = mRequest.getResult();
					mContentInfo.setSpecialType(0);
					IntentSelector.openActivity(mActivity, mContentInfo, 2);
				}
			}
		}
	};

	/**
	 * 保存最近一次传入的Activity，之后从它打开页面
	 */
	public static NotificationHelper getInstance(Activity activity) {
		if (mHelper == null) {
			mHelper = new NotificationHelper(activity);
		} else {
			mHelper.mActivity = activity;
		}
		return mHelper;
	}

	private NotificationHelper(Activity activity) {
		mActivity = activity;
		// One background thread starts with the singleton and serves every type 4 request.
		HandlerThread handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		mAsyncHandler = new Handler(handlerThread.getLooper());
	}

	public void postNotification(Intent mIntent) {
		if (mIntent == null) {
			return;
		}
		String extras = mIntent.getStringExtra(EXTRA);
		if (extras == null || TextUtils.isEmpty(extras)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(extras);
			String showType = json.optString("showType");
			String showId = json.optString("showId");
			if (TextUtils.isEmpty(showType) || TextUtils.isEmpty(showId)) {
				L.e(TAG, "invalid push message!!!");
				return;
			}
			// A non-numeric showType or showId throws, and the catch below ignores the push.
			// Example: extras {"showType":"2","showId":"15"} open content type 2 with id 15
			// directly.
			int type = Integer.valueOf(showType);
			switch (type) {
				case 1:
				case 2:
				case 3: {
					ContentDigestVo mContentInfo = new ContentDigestVo();
					mContentInfo.setSpecialType(0);
					mContentInfo.setContentType(type);
					mContentInfo.setContentId(Integer.valueOf(showId));
					IntentSelector.openActivity(mActivity, mContentInfo, 2);
					break;
				}
				case 4: {
					MelrarioCloudGetContentDigestInfoRequest mRequest = new MelrarioCloudGetContentDigestInfoRequest(Integer.parseInt(showId));
					mRequest.setHandler(mUIHandler);
					mAsyncHandler.post(mRequest);
					break;
				}
				// Any other type is ignored.
				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
