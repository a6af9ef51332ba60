/*
 * Turns the showType and showId extras of a push Intent into an opened content screen, through one
 * shared helper that keeps the last Activity it was given. Types 1 to 3 are opened at once from a
 * ContentDigestVo built locally. Type 4 runs a digest request on a private HandlerThread, and a
 * main-thread handler opens its result.
 */
package com.melrario.news.mipush;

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

public class MiPushHelper {

	public static final String PUSH_NEWS_ID = "PUSH_NEWS_ID";
	public static final String LAST_PUSH_NEWS_ID = "LAST_PUSH_NEWS_ID";
	private static final String TAG = "XiaoMiNotificationHelper";
	/**
	 * Created by the first getInstance call and reused by every later one.
	 */
	private static MiPushHelper mHelper = null;
	private HandlerThread mHandlerThread;
	private Handler mAsyncHandler;
	private Activity mActivity;
	/**
	 * Bound to the main Looper, so the screen opens on the UI thread even though the request ran
	 * on mHandlerThread; a failed request or a null result opens nothing.
	 */
	private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == MelrarioCloudCommand.GET_CONTENTDIGESTINFO) {
				MelrarioCloudGetContentDigestInfoRequest mRequest = (MelrarioCloudGetContentDigestInfoRequest) msg.obj;
				if (mRequest.isOperationSuccess() && mRequest.getResult() != null) {
					ContentDigestVo mContentInfo = mRequest.getResult();
					mContentInfo.setSpecialType(0);
					IntentSelector.openActivity(mActivity, mContentInfo, 2);
				}
			}
		};
	};

	/**
	 * Only the most recent Activity passed is kept. Later calls with another Activity open screens
	 * from that one.
	 */
	public static MiPushHelper getInstance(Activity activity) {
		if (mHelper == null) {
			mHelper = new MiPushHelper(activity);
		} else {
			mHelper.mActivity = activity;
		}
		return mHelper;
	}

	private MiPushHelper(Activity activity) {
		mActivity = activity;
		// The thread is started before getLooper, which waits until the thread's Looper exists;
		// Runnables posted to mAsyncHandler then run one at a time on that thread.
		mHandlerThread = new HandlerThread(TAG);
		mHandlerThread.start();
		mAsyncHandler = new Handler(mHandlerThread.getLooper());
	}

	public void postNotification(Intent mIntent) {
		if (mIntent == null) {
			return;
		}
		try {
			String showType = mIntent.getStringExtra("showType");
			String showId = mIntent.getStringExtra("showId");
			if (showType != null && !TextUtils.isEmpty(showType)
					&& showId != null && !TextUtils.isEmpty(showId)) {
				// A non-numeric value such as "abc" throws NumberFormatException, which the catch
				// below handles, so nothing opens; showType "2" with showId "57" opens content
				// type 2 with id 57.
				int type = Integer.valueOf(showType);
				switch (type) {
					case 1:
					case 2:
					case 3: {
						ContentDigestVo mContentInfo = new ContentDigestVo();
						mContentInfo.setSpecialType(0);
						mContentInfo.setContentType(Integer.valueOf(showType));
						mContentInfo.setContentId(Integer.valueOf(showId));
						IntentSelector.openActivity(mActivity, mContentInfo, 2);
						break;
					}
					case 4: {
						// Load the content digest in the background; the result is delivered to mUIHandler
						MelrarioCloudGetContentDigestInfoRequest mRequest = new MelrarioCloudGetContentDigestInfoRequest(Integer.parseInt(showId));
						mRequest.setHandler(mUIHandler);
						mAsyncHandler.post(mRequest);
						break;
					}
					default:
						break;
				}
			} else {
				L.e("invalid push message!!!");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
