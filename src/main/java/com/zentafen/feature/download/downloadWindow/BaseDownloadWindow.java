/*
 * Abstract popup that cannot take focus, fills the screen width and gets its content view from the
 * subclass's getLayoutRes. The constructor calls getLayoutRes before subclass fields are set, so
 * an override must not depend on them. onTouch stores the Y position on down and dismisses the
 * window once the finger has moved vertically further than the system touch slop. Every touch
 * event is consumed.
 */
package com.zentafen.feature.download.downloadWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorbezo.maps.R;

/**
 * 基本的通用的popwindow
 *
 */
public abstract class BaseDownloadWindow extends PopupWindow implements View.OnTouchListener {

    protected View mParentView;
    public Context context;

    private float mTouchSlop;
    private int mTapTime, mLongClickTime;
    private float downY, distanceY;
    private long touchTime = 0;

    public BaseDownloadWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mParentView = inflater.inflate(getLayoutRes(), null, true);
        this.setContentView(mParentView);
        setFocusable(false);//设置不能拿到焦点，让手势操作底层的地图
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.PopuWindowAnimationFade);
        this.setClippingEnabled(false);//是否限制popwindow在屏幕内，设置为false表示不用
        // The touch slop is the device's scaled threshold in pixels below which finger movement
        // does not count as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTapTime = 3;
        mLongClickTime = ViewConfiguration.getLongPressTimeout();

        mParentView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录起点
                downY = event.getY();
                touchTime = System.currentTimeMillis();
            }
            return true;
            case MotionEvent.ACTION_MOVE: {
                // distanceY keeps its sign, and the absolute value lets a swipe in either
                // direction close the window. With a slop of 24 px, a move from y=100 to y=130
                // gives 30 and dismisses; a move to y=110 gives 10 and the window stays.
                distanceY = moveY - downY;
                // 纵向滑动超过阈值时关闭窗体
                if (Math.abs(distanceY) > mTouchSlop) {
                    BaseDownloadWindow.this.dismiss();
                }
            }
            return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (Math.abs(distanceY) < mTouchSlop) {
                    // 单点
                    System.currentTimeMillis();
                }
                touchTime = 0;
            }
            return true;
            default:
                break;
        }
        return true;
    }

    protected abstract int getLayoutRes();

}
