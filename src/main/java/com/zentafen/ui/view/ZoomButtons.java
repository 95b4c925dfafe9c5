/*
 * Inflates a control with zoom-in, zoom-out and follow-my-location buttons and passes each click
 * to a ZoomLocationControlListener. Clicks are ignored while no listener is set. setShowMode
 * switches between showing all three buttons and hiding the location button.
 */
package com.zentafen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorbezo.maps.R;

public class ZoomButtons extends FrameLayout
{
	public static final int SHOW_MODE_DEFAULT = 0;
	public static final int SHOW_MODE_ZOOM_ONLY = 1;
	private View zoomPlus;
	private View zoomMinus;
	private View myLocation;
	private ZoomLocationControlListener listener;

	public ZoomButtons(Context context) {
		super(context);
		init(context);
	}

	public ZoomButtons(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZoomButtons(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Called from every constructor, so the three buttons exist once construction is done.
	 */
	void init(Context context) {
		View view = inflate(context, R.layout.layout_zoom_location_buttons, this);
		zoomPlus = view.findViewById(R.id.map_button_plus);
		zoomPlus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != listener) listener.onZoomPlus();
			}
		});
		zoomMinus = view.findViewById(R.id.map_button_minus);
		zoomMinus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != listener) listener.onZoomMinus();
			}
		});
		myLocation = view.findViewById(R.id.location);
		myLocation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != listener) listener.onFollowMyLocation();
			}
		});
	}

	public void setListener(ZoomLocationControlListener listener) {
		this.listener = listener;
	}

	/**
	 * Values other than the two constants leave the visibility unchanged.
	 */
	public void setShowMode(int mode) {
		switch (mode) {
			case SHOW_MODE_DEFAULT:
				zoomPlus.setVisibility(VISIBLE);
				zoomMinus.setVisibility(VISIBLE);
				myLocation.setVisibility(VISIBLE);
				break;
			case SHOW_MODE_ZOOM_ONLY:
				zoomPlus.setVisibility(VISIBLE);
				zoomMinus.setVisibility(VISIBLE);
				myLocation.setVisibility(GONE);
				break;
		}
	}

	public interface ZoomLocationControlListener {
		void onZoomPlus();
		void onZoomMinus();
		void onFollowMyLocation();
	}
}
