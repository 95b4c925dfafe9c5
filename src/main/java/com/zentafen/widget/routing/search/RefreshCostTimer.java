/*
 * Runs a 10-second repeating tick on its own HandlerThread. start() posts an immediate tick, and
 * each tick schedules the next one while mRunning is set. The listener is called only in
 * STATE_RESUME, so a paused timer keeps ticking without refreshing. stop() clears the flag, and
 * destroy() also quits the thread.
 */
package com.zentafen.widget.routing.search;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.IntDef;

class RefreshCostTimer {
	private static final String TAG = "RefreshCostTimer";
	static final int STATE_PAUSE = 1;
	static final int STATE_RESUME = 2;
	private Handler mSearchHandler;
	private int mCurrentState = STATE_PAUSE;
	private final int WHAT_REFRESH = 0;
	private final int TIME_REFRESH = 10 * 1000;
	private OnRefreshListener mOnRefreshListener;
	private HandlerThread mHandlerThread;
	private final Object mLock = new Object();
	private boolean mRunning;
	@IntDef({STATE_PAUSE, STATE_RESUME})
	@interface State{

	}

	RefreshCostTimer(){
		mHandlerThread = new HandlerThread("refresh_cost");
		init();
	}

	private void init() {
		mHandlerThread.start();
		mSearchHandler = new Handler(mHandlerThread.getLooper()){
			@Override
			public void handleMessage(Message msg) {
				if (mCurrentState == STATE_RESUME){
					if (mOnRefreshListener != null){
						mOnRefreshListener.onRefreshCost();
					}
				}
				// Holding the lock here and in stop() keeps the running check and the reschedule
				// together, so a tick that runs during stop() cannot post a new one after
				// removeMessages.
				synchronized (mLock) {
					if (mRunning) {
						mSearchHandler.sendEmptyMessageDelayed(WHAT_REFRESH,TIME_REFRESH);
					}
				}
			}
		};
	}
	void updateState(@State int state){
		mCurrentState = state;
	}

	void start(){
		synchronized (mLock) {
			mRunning = true;
			mSearchHandler.removeMessages(WHAT_REFRESH);
			mSearchHandler.sendEmptyMessage(WHAT_REFRESH);
		}
	}
	void stop(){
		synchronized (mLock) {
			mRunning = false;
			mSearchHandler.removeMessages(WHAT_REFRESH);
		}
	}
	void destroy() {
		mCurrentState = STATE_PAUSE;
		mSearchHandler.removeMessages(WHAT_REFRESH);
		mHandlerThread.quit();
	}
	void setOnRefreshListener(OnRefreshListener listener){
		mOnRefreshListener = listener;
	}

	interface OnRefreshListener {
		void onRefreshCost();
	}
}
