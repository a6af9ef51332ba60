/*
 * Thread whose body is a single Listener call. The call is skipped if cancel() ran before the
 * thread started; cancel() also sets the interrupt flag on a run already in progress.
 */
package com.melrario.news.support.utils;

/**
 * 在子线程中执行监听者的run()，cancel()后不再执行
 */
public class CustomThread extends Thread {

	private Listener mListener;
	private volatile boolean mCancelled = false;

	public interface Listener {
		void run();
	}

	public void addListener(Listener listener) {
		mListener = listener;
	}

	public void cancel() {
		mCancelled = true;
		interrupt();
	}

	@Override
	public void run() {
		if (!mCancelled && mListener != null) {
			mListener.run();
		}
	}
}
