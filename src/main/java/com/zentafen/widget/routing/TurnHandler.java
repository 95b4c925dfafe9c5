/*
 * Picks a map zoom level from the current turn and speed. Speed is converted from metres per
 * second to km/h and defaults to 10 when there is no location. When there is no turn ahead, speed
 * alone sets the level. Otherwise the distance to the turn sets it, converted from km to metres
 * when the units contain "km", and closer turns zoom in further. Every result passes through
 * fixZoom, which lowers it by one.
 */
package com.zentafen.widget.routing;

import android.location.Location;
import android.text.TextUtils;

import com.lorbezo.maps.routing.RoutingInfo;

public class TurnHandler {
    public static final String TAG = TurnHandler.class.getSimpleName();
    private static final int DISDANCE_DEVIATION = 20;
    /**
     * fourthScale works out to 170 metres, the inner edge of the 250 band.
     */
    private static final int firstScale =1000, secondScale = 500, thirdScale = 250, fourthScale = DISDANCE_DEVIATION + 150;

    public static int vehicle(RoutingInfo turnInfo, Location mLastLocation) {
        float speed = 10;
        if(mLastLocation != null) {
            // Multiplying by 3600 and dividing by 1000 turns m/s into km/h, so 20 m/s becomes 72
            // km/h.
            speed = mLastLocation.getSpeed() * 60 * 60 / 1000;
        }

        // 巡航
        if (turnInfo.vehicleTurnDirection == RoutingInfo.VehicleTurnDirection.NO_TURN||
                turnInfo.vehicleTurnDirection == RoutingInfo.VehicleTurnDirection.GO_STRAIGHT ||
                turnInfo.vehicleTurnDirection == RoutingInfo.VehicleTurnDirection.TURN_KEEP_STRAIGHT) {
            // 巡航的情况下，根据速度
            if (speed > 65) {
                return fixZoom(16);
            } else if (speed < 25) {
                return fixZoom(18);
            } else {
                return fixZoom(17);
            }

            // 有转弯
        } else {

            // 有转弯，根据距离
            double distToTurn = 0L;
            if (!TextUtils.isEmpty(turnInfo.distToTurn)) {
                // A string that is not a number makes Double.valueOf throw NumberFormatException.
                distToTurn = Double.valueOf(turnInfo.distToTurn);
            }
            if (!TextUtils.isEmpty(turnInfo.turnUnits) && turnInfo.turnUnits.contains("km")) {
                distToTurn *= 1000;
            }

            // 距离转弯点>=1000且高速时用16
            if (distToTurn >= firstScale && speed >= 65) {
                return fixZoom(16);
                // 距离转弯点>250 && <=500
            } else if (distToTurn <= secondScale && distToTurn > thirdScale) {
                return fixZoom(18);
                // <=250 && >170
            } else if (distToTurn <= thirdScale && distToTurn > fourthScale) {
                return fixZoom(19);
                // <=170
            } else if (distToTurn <= fourthScale) {
                return fixZoom(20);
                // 其余
            } else if (speed <= 25) {
                return fixZoom(18);
            } else {
                return fixZoom(17);
            }
        }
    }

    public static int fixZoom(int zoom) {
        return zoom - 1;
    }
}
