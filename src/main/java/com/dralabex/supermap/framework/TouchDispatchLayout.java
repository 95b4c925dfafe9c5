/*
 * Forwards touches that the Flutter listener declines to the window beneath. Each event's y is
 * first shifted by the gap between the view's screen position and its getY, then the listener
 * decides. Accepted events go to the superclass. Declined ones go to a dialog of a DialogFragment
 * found on the activity, or to the activity itself. Without a listener, every event goes to the
 * superclass.
 */
package com.dralabex.supermap.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dralabex.module.common.utils.ActivityUtils;

import java.util.List;

/**
 * 将flutter层未消费的触摸事件分发给当前对话框或Activity的容器
 */
public class TouchDispatchLayout extends SnapshotView {
    static final String TAG = "TouchDispatchLayout";
    private SuperFlutterView.EventInterceptListener eventInterceptListener;

    public TouchDispatchLayout(@NonNull Context context) {
        super(context);
    }

    public TouchDispatchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDispatchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchDispatchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置触摸事件监听
     *
     * @param listener 触摸事件监听接口
     */
    public void setEventInterceptListener(SuperFlutterView.EventInterceptListener listener) {
        this.eventInterceptListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按视图在屏幕上的位置调整触摸事件的y偏移量
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float curY = getY();
        // For example, with the view at screen y 300 and getY 100, the offset is 200, so a touch
        // at local y 50 becomes 250.
        int distance = (int) (loc[1] - curY);
        event.offsetLocation(0, distance);
        if (eventInterceptListener != null) {
            if (eventInterceptListener.onTouchEvent(event)) {
                return super.onTouchEvent(event);
            } else {
                //不消费点击事件就要分发处理,获取当前Activity
                Context context = getContext();
                // Walks the context and its wrapped base contexts until one is an Activity. That
                // activity must be a FragmentActivity, or the cast throws.
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        List<Fragment> fragmentList = ActivityUtils.getAllResumeDialogFragment((FragmentActivity) context);
                        for (Fragment fragment : fragmentList) {
                            // DialogFlutterFragment instances are skipped. The first other
                            // DialogFragment's dialog takes the event and its result is returned,
                            // so the activity does not see it.
                            if (fragment instanceof DialogFragment && !(fragment instanceof DialogFlutterFragment)) {
                                DialogFragment dialogFragment = (DialogFragment) fragment;
                                Dialog dialog = dialogFragment.getDialog();
                                return dialog.dispatchTouchEvent(event);
                            }
                        }
                        // Reached when no DialogFragment qualified, so the whole activity window
                        // receives the event.
                        return ((Activity) context).dispatchTouchEvent(event);
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
        } else {
            return super.onTouchEvent(event);
        }
        // Reached only when the context chain has no Activity.
        return super.onTouchEvent(event);
    }
}
