/*
 * Shows a small floating dialog with this process's memory use, refreshed every two seconds. The
 * constructor lays out the window, then starts monitor(), which reposts itself on the message view
 * until remove() sets mIsStop. Touching the window requests a garbage collection, and dragging
 * moves it. setMessage writes into the same view that monitor() updates.
 */
package com.zentafen.ui.view;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbezo.maps.R;

public class FloatAppInfoBar extends ProgressDialog
{
	/** The message view. */
	private TextView mMessageView;
	private final ActivityManager mActivityManager;
	private boolean mIsStop;

	/**
	 * Instantiates a new float app info bar.
	 *
	 * @param context the context
	 */
	public FloatAppInfoBar(Context context)
	{
		super(context, R.style.Dialog_NoTitle_Black_Background);
		setCancelable(false);
		// show() runs before setContentView so that the dialog's own creation is done first and
		// the app_info layout set next is the one that stays; the message view can only be looked
		// up after that.
		show();
		setContentView(R.layout.app_info);
		mMessageView = (TextView) findViewById(R.id.message);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.x = 100;
		lp.y = 100;
		// Puts the window at 100,100 from the top-left corner. It never takes focus, and touches
		// outside it pass to the windows behind.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		window.setGravity(Gravity.LEFT | Gravity.TOP);
		setIndeterminate(true);
		mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Needs mActivityManager and mMessageView to be set, since the first tick reads both.
		monitor();
	}

	/**
	 * Shows the memory usage of this process every two seconds until stopped.
	 */
	private void monitor()
	{
		mMessageView.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// A null manager or an empty result returns without reposting, so monitoring stops
				// for good and not just for one tick.
				if(mActivityManager == null)
					return;
				int[] pids = new int[] { Process.myPid() };
				Debug.MemoryInfo[] memInfos = mActivityManager.getProcessMemoryInfo(pids);
				if(memInfos == null || memInfos.length < 1)
					return;
				Debug.MemoryInfo memInfo = memInfos[0];
				int total = memInfo.getTotalPss();
				int native_private = memInfo.nativePrivateDirty;
				int native_sh = memInfo.nativeSharedDirty;
				// Worked example: 51200 KB total PSS with 3000 private and 1000 shared native
				// dirty gives 51200 - 2000 = 49200 KB, which calSize shows as "48M_".
				total = total - Math.abs(native_private - native_sh);
				mMessageView.setText(calSize(total) + "_");
				// mIsStop is checked only after the text is updated, so a tick already queued when
				// remove() runs still updates the text once and then stops reposting.
				if(!mIsStop)
					monitor();
			}
		}, 2000);
	}

	/* (non-Javadoc)
	 * @see android.app.ProgressDialog#setMessage(java.lang.CharSequence)
	 */
	@Override
	public void setMessage(CharSequence message)
	{
		// The text goes into the app_info layout's message view, because ProgressDialog's own
		// message view was replaced by setContentView.
		mMessageView.setText(message);
		mMessageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Stops monitoring and dismisses the dialog.
	 */
	public void remove()
	{
		mIsStop = true;
		dismiss();
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:// 点击时开始GC
			Log.d("memory", "start gc");
			// System.gc() is only a request, and the new figure appears at the next two-second
			// tick.
			System.gc();
			break;
		case MotionEvent.ACTION_MOVE:
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Raw coordinates are screen-relative, so with LEFT|TOP gravity the window's top-left
			// corner follows the finger.
			lp.x = (int) event.getRawX();
			lp.y = (int) event.getRawY();
			window.setAttributes(lp);
			break;
		default:
			break;
		}
		// Returns true for every action so that the whole gesture, including later MOVE events,
		// comes to this dialog.
		return true;
	}

	/**
	 * Cal size.
	 *
	 * @param size the size in KB
	 * @return the string
	 */
	private static String calSize(long size)
	{
		// Input is in KB. 512 gives "512K", 1536 gives 1.5 rounded to "2M", and negative values
		// fall into the "K" branch.
		if(size == 0)
		{
			return "0";
		}
		if(size < 1024)
			return size + "K";
		return Math.round(size / 1024f) + "M";
	}
}
