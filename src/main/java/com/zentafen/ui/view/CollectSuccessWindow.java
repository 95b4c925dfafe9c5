/*
 * Popup at the top of the screen that show places over the showing dialog or the activity. Tapping
 * it calls JourneyNativeFragment.skip2FavoritePage, logs an event and dismisses it. A vertical
 * drag also dismisses it, and a timer closes it after a delay set in resources. The touch listener
 * shares downY, distanceY and touchTime across the events of a gesture. click turns mCanClick off
 * for 500 ms so that repeated taps are dropped.
 */
package com.zentafen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ActivityUtils;
import com.zentafen.travel.journey.fragment.JourneyNativeFragment;
import com.zentafen.travel.journey.statistics.StatisticsUtils;
import com.zentafen.util.ThreadManager;

public class CollectSuccessWindow extends PopupWindow{
    public final static String TAG = "CollectSuccessWindow";
    public interface OnClickListenter {
        void onClick(PopupWindow window);
    }

    private long touchTime = 0;

    private OnClickListenter onClickListenter;
    private float downY;
    private float distanceY;
    private float currentY;
    private float mTouchSlop;
    private int mLongClickTime;
    private int mTapTime;
    private boolean mCanClick = true;

    public CollectSuccessWindow(Context context) {
        this(context, null);
    }

    public CollectSuccessWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectSuccessWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) inflater.inflate(R.layout.popuwindow_addpoi, null, true);
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(context);
        // The top padding grows by the status bar height, because the window is placed at the
        // screen top with clipping turned off.
        container.setPadding(container.getLeft(), container.getTop()+statusbarHeight, container.getRight(), container.getBottom());
        setContentView(container);
        // Not focusable, so key events keep going to the window underneath.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopuWindowAnimationFade);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A tap must last more than 3 ms and less than the long-press timeout. For example, with a
        // 500 ms timeout a 120 ms press counts as a click and a 600 ms press does not.
        mTapTime = 3;
        mLongClickTime = ViewConfiguration.getLongPressTimeout();
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // currentY is updated on every event, so MOVE measures the distance from the downY
                // of the last DOWN.
                currentY = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        touchTime = System.currentTimeMillis();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        distanceY = currentY - downY;
                        // Dragging past the touch slop in either direction dismisses the popup at
                        // once.
                        if (Math.abs(distanceY) > mTouchSlop) {
                            CollectSuccessWindow.this.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a press that stayed within the slop can click; CANCEL is handled
                        // the same way as UP.
                        if (Math.abs(distanceY) < mTouchSlop) {
                            long touchDuration = System.currentTimeMillis() - touchTime;

                            if (touchDuration > mTapTime && touchDuration < mLongClickTime && mCanClick) {
                                click();
                            }
                        }
                        touchTime = 0;
                        break;
                }
                // Returns true for every event, so the container keeps receiving the whole
                // gesture.
                return true;
            }
        });
    }

    public static void show(final Activity activity){
        // When a BaseDialogFragment is showing, the popup anchors to its dialog's window so it
        // appears above that dialog; otherwise it anchors to the activity window.
        View root = activity.getWindow().getDecorView();
        if (activity instanceof  MwmActivity){
            Fragment fragment = ActivityUtils.getShowingDialogFragment((MwmActivity) activity);
            if (fragment instanceof BaseDialogFragment){
                root = ((BaseDialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }

        final CollectSuccessWindow window = new CollectSuccessWindow(activity);
        window.setOnClickListener(new OnClickListenter() {
            @Override
            public void onClick(PopupWindow window) {
                JourneyNativeFragment.skip2FavoritePage();
                StatisticsUtils.getInstance().saveUserEvent("f1", "1");
                window.dismiss();
            }
        });
        window.setClippingEnabled(false);
        window.showAtLocation(root.getRootView(), Gravity.TOP|Gravity.START, 0, 0);

        // The delay comes from an integer resource. The isShowing check skips a window that a tap
        // or a drag has already dismissed.
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                if (window != null && window.isShowing()){
                    window.dismiss();
                }
            }
        }, activity.getResources().getInteger(R.integer.top_drop_popupwindow_dimiss_time));
    }

    private void click(){
        // The listener is called at once, but mCanClick stays false for 500 ms on the UI thread,
        // so further taps in that time are ignored.
        mCanClick = false;
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                mCanClick = true;
            }
        }, 500);
        if(onClickListenter != null)
            onClickListenter.onClick(this);
    }

    public void setOnClickListener(OnClickListenter onClickListenter) {
        this.onClickListenter = onClickListenter;
    }
}
