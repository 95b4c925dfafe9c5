/*
 * RelativeLayout whose touch delivery can be switched off. While isDispatch is false, every touch
 * event is consumed and goes nowhere; while it is true, the default, normal dispatch runs.
 */
package com.zentafen.widget.routing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DispatchRelativeLayout extends RelativeLayout {


	public DispatchRelativeLayout(Context context) {
		super(context);
		init(null, 0);
	}

	public DispatchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public DispatchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

	}

	private boolean isDispatch = true;

	/**
	 * 是否可以分发事件
	 * @return
     */
	public boolean isDispatch() {
		return isDispatch;
	}

	/**
	 * 设置是否可以分发事件
	 * @param dispatch
     */
	public void setDispatch(boolean dispatch) {
		isDispatch = dispatch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isDispatch) {
			// 不分发时消费掉事件
			return !isDispatch;
		}
		return super.dispatchTouchEvent(ev);
	}
}
