/*
 * Centered popup that shows a wording text over an activity's decor view. A loading dialog (no
 * delay) stays until a RoutingPlanFinish event arrives on the main thread. A feedback dialog
 * (positive delay) ignores that event and is dismissed by a timer posted on the decor view.
 * EventBus registration is tied to the popup being shown.
 */
package com.zentafen.widget.routing.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.zentafen.common.EventBus.RoutingEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PlaningLoadingDialog extends PopupWindow {
    private static final int TYPE_LOADING = 0;
    private static final int TYPE_FEEDBACK = 1;
    private TextView mWordingTv;
    private int mType = TYPE_LOADING;

    private PlaningLoadingDialog(Context context) {
        super();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rl = inflater.inflate(R.layout.dialog_planing_loading, null, true);
        mWordingTv = (TextView) rl.findViewById(R.id.loading_planing);
        setContentView(rl);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registered on construction, and again on a show after a dismiss; dismiss unregisters, as
        // does setOnDismissListener.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The check matters because dismiss unregisters, and registering a subscriber that is
        // already registered makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        EventBus.getDefault().unregister(this);
    }

    private void setWording(String wording) {
        mWordingTv.setText(wording);
    }

    private void setType(int type) {
        mType = type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoutingEvents.RoutingPlanFinish path) {

        // A feedback dialog keeps showing until its own timer ends, even after planning finishes.
        if (mType == TYPE_LOADING) {
            dismiss();
        }
    }

    public static void show(Activity anchorView, String wording) {
        showAndDismissDelay(anchorView, wording, 0);
    }

    public static void showAndDismissDelay(Activity anchorView, String wording) {
        showAndDismissDelay(anchorView, wording, 3 * 1000);
    }

    /**
     * @param anchorView
     * @param wording
     * @param delay      小于等于0：不会自动消失
     */
    private static void showAndDismissDelay(Activity anchorView, String wording, int delay) {
        // With a null activity nothing is shown and no dialog is created.
        if (anchorView == null) return;
        View decorView = anchorView.getWindow().getDecorView();
        PlaningLoadingDialog dialog = new PlaningLoadingDialog(decorView.getContext());
        dialog.setWording(wording);
        // A positive delay gives a feedback dialog. For example, showAndDismissDelay(activity,
        // text) passes 3000 and the dialog closes after 3 s. The public show passes 0, giving a
        // loading dialog.
        dialog.setType(delay > 0 ? TYPE_FEEDBACK : TYPE_LOADING);
        dialog.showAtLocation(decorView, Gravity.CENTER, 0, 0);

        if (delay > 0) {
            // The runnable keeps a reference to the dialog and runs on the decor view's handler,
            // after the dialog may already have been dismissed by other means.
            decorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, delay);
        }
    }
}
