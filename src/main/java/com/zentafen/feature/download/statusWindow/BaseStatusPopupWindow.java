/*
 * Shows a full-width banner at the top of the screen as a PopupWindow built from a shared layout.
 * A vertical drag past the touch slop dismisses it, and a short press calls the subclass's
 * click(). The constructor chain inflates the layout and calls initView, which subclasses extend
 * after calling super. Because this runs inside the superclass constructor, subclass field
 * initializers have not run yet at that point. Subclass click handlers read the map data stored by
 * setMwmMapInfo.
 */
package com.zentafen.feature.download.statusWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.widget.UIUtil;
import com.zentafen.bean.MwmMapInfo;

public abstract class BaseStatusPopupWindow extends PopupWindow {
    private Context mContext;
    protected TextView mContentTv;
    protected MwmMapInfo mwmMapInfo;
    /**
     * Scaled touch slop in pixels; a vertical travel larger than this turns the gesture into a
     * swipe that dismisses the banner.
     */
    private float mTouchSlop;
    private float downY;    //按下时的y坐标
    private float distanceY;
    /**
     * Shortest press, in milliseconds, that counts as a tap; the long-press timeout is the upper
     * bound, and both bounds are exclusive.
     */
    private int mTapTime;
    private int mLongClickTime;
    private long touchTime = 0;

    public BaseStatusPopupWindow(Context context) {
        this(context, null);
    }

    public BaseStatusPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseStatusPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // With a null root the attach flag has no effect, so the inflated layout comes back
        // unattached and initView makes it the content view.
        ViewGroup menuView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_download_status
                , null, true);
        initView(context, menuView);
    }

    protected void initView(final Context context, ViewGroup menuView) {
        setContentView(menuView);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopuWindowAnimationFade);
        setClippingEnabled(false);
        // Clipping is disabled so the popup can extend over the status bar, and the top padding
        // uses that bar's height.
        UIUtil.setViewPaddingTopStep(menuView, StatusBarUtil.getStatusBarHeight(context));
        mContentTv = (TextView) menuView.findViewById(R.id.add_poi_text);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTapTime = 3;
        mLongClickTime = ViewConfiguration.getLongPressTimeout();
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float y = motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();
                        distanceY = 0;
                        touchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        distanceY = y - downY;
                        if (Math.abs(distanceY) > mTouchSlop) {
                            // Each move is measured from the down point, so any move beyond the
                            // slop dismisses, even after earlier small moves.
                            dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // 未超出滑动距离
                        if (Math.abs(distanceY) < mTouchSlop) {
                            long time = System.currentTimeMillis() - touchTime;
                            if (time > mTapTime && time < mLongClickTime) {
                                click();
                            }
                        }
                        touchTime = 0;
                        break;
                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }


    public void setMwmMapInfo(MwmMapInfo mwmMapInfo) {
        this.mwmMapInfo = mwmMapInfo;
    }

    protected abstract void click();
}
