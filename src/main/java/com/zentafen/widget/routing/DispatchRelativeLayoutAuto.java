/*
 * RelativeLayout that blocks touches by default and can replay a blocked tap. While isDispatch is
 * false it consumes every event, keeps a copy of each ACTION_UP and calls the SimulateTouch
 * callback. autoTouchEvent later sends that copy as a down and then an up through
 * dispatchTouchEvent; they reach super only if dispatch has been enabled.
 */
package com.zentafen.widget.routing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DispatchRelativeLayoutAuto extends RelativeLayout {
	public MotionEvent event;

	public DispatchRelativeLayoutAuto(Context context) {
		super(context);
		init(null, 0);
	}

	public DispatchRelativeLayoutAuto(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public DispatchRelativeLayoutAuto(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

	}

	private boolean isDispatch = false;

	/**
	 * 是否可以分发事件
	 *
	 * @return
	 */
	public boolean isDispatch() {
		return isDispatch;
	}

	/**
	 * 设置是否可以分发事件
	 *
	 * @param dispatch
	 */
	public void setDispatch(boolean dispatch) {
		isDispatch = dispatch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isDispatch) {
			// The callback is called with no null check, so setTouchTest must be given a listener
			// before a blocked ACTION_UP arrives.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				// The caller may recycle ev after dispatch, so a copy is kept through
				// MotionEvent.obtain, and the earlier copy is recycled first so it is not leaked.
				if (event != ev) {
					if (event != null) {
						event.recycle();
					}
					event = MotionEvent.obtain(ev);
				}
				simulateTouch.onSimulateTouch();
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 用保存的事件模拟一次手指点击
	 */
	public void autoTouchEvent() {
		if(event != null){
			// The same stored event is reused for both steps with only its action changed, so the
			// replayed tap keeps the saved coordinates.
			event.setAction(MotionEvent.ACTION_DOWN);
		dispatchTouchEvent(event);
			event.setAction(MotionEvent.ACTION_UP);
			dispatchTouchEvent(event);
		}
	}

	SimulateTouch simulateTouch;

	public void setTouchTest(SimulateTouch touchTest) {
		this.simulateTouch = touchTest;
	}

	public interface SimulateTouch {
		public void onSimulateTouch();
	}

}
