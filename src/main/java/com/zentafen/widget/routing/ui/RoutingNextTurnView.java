/*
 * Shows the icon for the turn after the next one, and hides the whole view when there is none.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RoutingInfo;

public class RoutingNextTurnView extends FrameLayout {

    public RoutingNextTurnView(Context context) {
        super(context);
        init();
    }

    public RoutingNextTurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoutingNextTurnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View mNextTurnFrame;
    private ImageView mNextTurnImage;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_next_turn, this);

        mNextTurnFrame = findViewById(R.id.next_turn_frame);
        mNextTurnImage = (ImageView) mNextTurnFrame.findViewById(R.id.iv__next_turn);
    }

    /**
     * RoutingInfo decides both visibility and which drawable goes into mNextTurnImage. Update must
     * run on each tick so that hiding follows the route.
     */
    public void update(RoutingInfo info) {
        if (info.vehicleNextTurnDirection.containsNextTurn()) {
            setVisibility(VISIBLE);
            info.vehicleNextTurnDirection.setNextTurnDrawable(mNextTurnImage, info);
        } else
            setVisibility(GONE);
    }


}
