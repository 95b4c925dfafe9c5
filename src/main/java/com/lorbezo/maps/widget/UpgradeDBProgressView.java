/*
 * Shows the progress of a database upgrade held in LoadingActivity.upgradeDBBefore248: one layout
 * is inflated at construction and a percentage is written into its text view. checkVisible shows
 * or hides the view once, depending on whether that upgrade object exists. startListenUpgradeDB
 * polls it on the UI thread and updates the percentage until the static field becomes null; the
 * view is then hidden and polling stops.
 */
package com.lorbezo.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.zentafen.common.resources.UpgradeDBBefore248;
import com.zentafen.ui.activity.LoadingActivity;

public class UpgradeDBProgressView extends LinearLayout {

    final String TAG = "UpgradeDBProgressView";
    private View mView;
    private Context mContext;
    private TextView tvProgress;

    public UpgradeDBProgressView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UpgradeDBProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public UpgradeDBProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_updating_db,null);
        addView(view);
        // tvProgress is the only child view kept, and startListenUpgradeDB posts its polling
        // through it.
        tvProgress = view.findViewById(R.id.tv_process);
    }

    public void checkVisible(){
        if(LoadingActivity.upgradeDBBefore248 == null){
            UiUtils.hide(this);
        }else{
            UiUtils.show(this);
        }
    }


    public void startListenUpgradeDB(){
        // The first check runs on a later pass of the UI thread, not at once.
        tvProgress.post(new Runnable() {
            @Override
            public void run() {
                UpgradeDBBefore248 upgrade = LoadingActivity.upgradeDBBefore248;
                if(upgrade == null){
                    UiUtils.hide(UpgradeDBProgressView.this);
                }else{
                    // Example: 3 of 12 done gives 0.25 * 100 = 25%. A zero total gives infinity or
                    // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                    int process = (int) (upgrade.getCurrentCount() / (float) upgrade.getTotalCount() * 100);
                    tvProgress.setText(process + "%");
                    UiUtils.show(UpgradeDBProgressView.this);
                    // poll the upgrade progress every second until it finishes
                    tvProgress.postDelayed(this, 1000);
                }
            }
        });
    }

}
