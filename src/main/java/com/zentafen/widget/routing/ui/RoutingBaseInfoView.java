/*
 * Navigation panel that shows total time, remaining distance, arrival time, route progress and a
 * weak-GPS marker, refreshed by update on each routing tick. Distance units are shown in Chinese
 * when the locale check says so. The close button stops speech and, while navigating, hands
 * back-press to RoutingController.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.maps.sound.TtsPlayer;
import com.lorbezo.maps.widget.FlatProgressView;
import com.lorbezo.util.Utils;
import com.lorbezo.util.statistics.Statistics;
import com.zentafen.util.LanguageChecker;

public class RoutingBaseInfoView extends FrameLayout {

    public RoutingBaseInfoView(Context context) {
        super(context);
        init();
    }

    public RoutingBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoutingBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private FlatProgressView mRouteProgress;
    private TextView mDistanceTotal;
    private TextView mTimeTotal;
    private TextView mTimeArrival;
    private View mGpsWeakView;

    /**
     * Every constructor ends here. The layout is inflated into this FrameLayout, and the child
     * views are bound once.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_turn_instructions, this);

        mDistanceTotal = (TextView) findViewById(R.id.tv__total_distance);
        mTimeTotal = (TextView) findViewById(R.id.tv__total_time);
        mTimeArrival = (TextView) findViewById(R.id.tv__arrival_time);
        mRouteProgress = (FlatProgressView) findViewById(R.id.fp__route_progress);
        mGpsWeakView = findViewById(R.id.iv_nav_gps_weak);

        View closeButton = findViewById(R.id.btn__close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event and the TTS stop happen even when not navigating; only the
                // back-press is conditional.
                Statistics.INSTANCE.trackEvent("Routing. Close");
                TtsPlayer.INSTANCE.stop();
                if (RoutingController.get().isNavigating())
                    RoutingController.get().backPressedInNavigating();
            }
        });
    }


    /**
     * myposition must be non-null, because its accuracy is read unconditionally.
     */
    public void update(RoutingInfo info, Location myposition) {
        mTimeTotal.setText(RoutingController.formatRoutingTime(info.totalTimeInSeconds, R.dimen.text_size_routing_dimension));
        String dis = info.targetUnits;
        // Only the unit suffix is translated; the number comes from info.distToTarget.
        if (LanguageChecker.isZH()) {
            dis = distanceUnitsToChinese(info.targetUnits);
        }
        mDistanceTotal.setText(Utils.formatUnitsText(R.dimen.text_size_routing_number,
                R.dimen.text_size_routing_dimension,
                info.distToTarget, dis));
        mTimeArrival.setText(RoutingController.formatArrivalTime(info.totalTimeInSeconds));
        // Cast truncates, so 42.9% shows as 42.
        mRouteProgress.setProgress((int) info.completionPercent);
        // Accuracy is in metres. For example, 75 shows the weak-GPS marker, while 60 or less hides
        // it.
        if (myposition.getAccuracy() > 60) {
            mGpsWeakView.setVisibility(VISIBLE);
        } else {

            mGpsWeakView.setVisibility(GONE);
        }
    }

    /**
     * Lets callers set the marker directly, outside the accuracy rule that update applies.
     */
    public void showGpsWeak(boolean show) {
        if (show) {
            mGpsWeakView.setVisibility(VISIBLE);
        } else {

            mGpsWeakView.setVisibility(GONE);
        }
    }

    /**
     * Only "m" and "km" are mapped. Any other unit, and null or empty input, is returned
     * unchanged.
     */
    private String distanceUnitsToChinese(String target) {
        if (!TextUtils.isEmpty(target)) {
            switch (target) {
                case "m":
                    target = "米";
                    break;
                case "km":
                    target = "公里";
                    break;
            }
        }
        return target;
    }

}
