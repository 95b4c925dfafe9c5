package com.lorbezo.maps.routing;

import android.location.Location;
import android.widget.ImageView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.DistanceAndAzimut;

/**
 * Where the user stands on the route while following it, filled by the native engine.
 */
public class RoutingInfo {
    // distances as display text with their units
    public String distToTarget;
    public String targetUnits;
    public String distToTurn;
    public String turnUnits;
    /** Distance of the stretch without a turn, as display text. */
    public String noTurnSegDis;
    public String nextStreet;
    public String nextStreetEn;
    public int totalTimeInSeconds;
    /** The exit to take at a roundabout. */
    public int exitNum;
    public double completionPercent;
    public VehicleTurnDirection vehicleTurnDirection;
    public VehicleTurnDirection vehicleNextTurnDirection;
    public PedestrianTurnDirection pedestrianTurnDirection;
    /** The next point to walk to. */
    public Location pedestrianNextDirection;

    public boolean isReachedYourDestination() {
        return vehicleTurnDirection == VehicleTurnDirection.REACHED_YOUR_DESTINATION
                || pedestrianTurnDirection == PedestrianTurnDirection.REACHED_YOUR_DESTINATION;
    }

    /**
     * The turn to make; the engine's turn notifications carry its ordinal. Each shows as the
     * arrow turned by its angle, in degrees clockwise.
     */
    public enum VehicleTurnDirection {
        NO_TURN(0),
        GO_STRAIGHT(0),
        TURN_RIGHT(90),
        TURN_SHARP_RIGHT(135),
        TURN_SLIGHT_RIGHT(45),
        TURN_LEFT(-90),
        TURN_SHARP_LEFT(-135),
        TURN_SLIGHT_LEFT(-45),
        U_TURN_LEFT(180),
        U_TURN_RIGHT(180),
        TURN_KEEP_STRAIGHT(0),
        ENTER_ROUND_ABOUT(90),
        LEAVE_ROUND_ABOUT(45),
        STAY_ON_ROUND_ABOUT(0),
        START_AT_THE_END_OF_STREET(0),
        REACHED_YOUR_DESTINATION(0),
        EXIT_HIGHWAY_TO_LEFT(-45),
        EXIT_HIGHWAY_TO_RIGHT(45);

        private final float mAngle;

        VehicleTurnDirection(float angle) {
            mAngle = angle;
        }

        public void setTurnDrawable(ImageView view, RoutingInfo info) {
            view.setImageResource(R.drawable.ic_arrow_head);
            view.setRotation(mAngle);
        }

        public void setNextTurnDrawable(ImageView view, RoutingInfo info) {
            setTurnDrawable(view, info);
        }

        /**
         * Whether a turn follows the next one closely enough to be shown.
         */
        public boolean containsNextTurn() {
            return this != NO_TURN;
        }

        public static boolean isRoundAbout(VehicleTurnDirection turn) {
            return turn == ENTER_ROUND_ABOUT || turn == LEAVE_ROUND_ABOUT || turn == STAY_ON_ROUND_ABOUT;
        }
    }

    /**
     * On foot the arrow points at the next point.
     */
    public enum PedestrianTurnDirection {
        NONE,
        REACHED_YOUR_DESTINATION;

        public void setTurnDrawable(ImageView view, DistanceAndAzimut distanceAndAzimut) {
            view.setImageResource(R.drawable.ic_arrow_head);
            view.setRotation((float) distanceAndAzimut.getAzimuth());
        }
    }
}
