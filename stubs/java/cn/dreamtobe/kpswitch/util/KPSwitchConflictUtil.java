// Stand-in for the project's changed copy of kpswitch's KPSwitchConflictUtil (served kpswitch 1.6.2 has no two-trigger attach); replaces that class.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public class KPSwitchConflictUtil {
    public interface SwitchClickListener {
        /** @param switchToPanel true when the panel was shown, false when the keyboard was. */
        void onClickSwitch(boolean switchToPanel, int triggerViewId);
    }

    /**
     * Two triggers share one panel: a click on either shows the panel and unchecks the other trigger; a second
     * click on the trigger that showed it brings the keyboard back to focusView.
     */
    public static void attach(final View panelLayout, final View firstTrigger, final View secondTrigger,
                              final View focusView, final SwitchClickListener listener) {
        final Activity activity = (Activity) panelLayout.getContext();
        final View[] shownBy = new View[1];
        View.OnClickListener onClick = v -> {
            boolean switchToPanel;
            if (panelLayout.getVisibility() == View.VISIBLE && shownBy[0] == v) {
                showKeyboard(panelLayout, focusView);
                shownBy[0] = null;
                switchToPanel = false;
            } else {
                View other = v == firstTrigger ? secondTrigger : firstTrigger;
                if (other instanceof Checkable) {
                    ((Checkable) other).setChecked(false);
                }
                showPanel(panelLayout);
                shownBy[0] = v;
                switchToPanel = true;
            }
            if (listener != null) {
                listener.onClickSwitch(switchToPanel, v.getId());
            }
        };
        firstTrigger.setOnClickListener(onClick);
        secondTrigger.setOnClickListener(onClick);
        if (isHandleByPlaceholder(activity)) {
            focusView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    panelLayout.setVisibility(View.INVISIBLE);
                }
                return false;
            });
        }
    }

    private static void showPanel(View panelLayout) {
        Activity activity = (Activity) panelLayout.getContext();
        panelLayout.setVisibility(View.VISIBLE);
        if (activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
        }
    }

    private static void showKeyboard(View panelLayout, View focusView) {
        KeyboardUtil.showKeyboard(focusView);
        if (isHandleByPlaceholder((Activity) panelLayout.getContext())) {
            panelLayout.setVisibility(View.INVISIBLE);
        }
    }

    /** Called by kpswitch's KeyboardUtil: whether the panel stands in for the keyboard's space itself. */
    public static boolean isHandleByPlaceholder(boolean isFullScreen, boolean isTranslucentStatus, boolean isFitsSystem) {
        return isFullScreen || (isTranslucentStatus && !isFitsSystem);
    }

    static boolean isHandleByPlaceholder(Activity activity) {
        return isHandleByPlaceholder(ViewUtil.isFullScreen(activity), ViewUtil.isTranslucentStatus(activity),
                ViewUtil.isFitsSystemWindows(activity));
    }
}
