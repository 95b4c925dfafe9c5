/*
 * Fills a turn-and-street panel with a turn icon, an exit number, the distance to the next
 * manoeuvre and the next street names. The views are looked up once when the panel is built.
 * Callers then push state in through four methods: updateForVehicle for driving,
 * updateForPedestrian for walking, viaPoint for an approaching via point and updateNextStree for
 * the street rows. No routing data is kept between calls, and each method overwrites only the
 * views it touches, so a view shows whatever the last call that reached it set.
 */
package com.zentafen.widget.routing.ui;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.DistanceAndAzimut;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RouteCameraInfo;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.zentafen.util.FileUtils.StringUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.widget.routing.NavigationController;

public class RoutingTurnView extends FrameLayout {


    private ImageView mTurnDirection;
    private TextView mExitNumber;
    private TextView mDistanceTurn;
    private TextView mNextStreet;
    /**
     * Second street row, shown only when its text differs from mNextStreet.
     */
    private TextView mNextStreetEn;
    /**
     * Its visibility follows nextStreet alone, not the English name.
     */
    private TextView mNextStreetTips;

    public RoutingTurnView(Context context) {
        super(context);
        init();
    }

    public RoutingTurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoutingTurnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. Inflating with this as the root attaches the layout's children
     * to this FrameLayout, so the findViewById calls below search them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_turn_and_street, this);
        mTurnDirection = (ImageView) findViewById(R.id.iv__turn);
        mExitNumber = (TextView) findViewById(R.id.tv__exit_num);
        mDistanceTurn = (TextView) findViewById(R.id.tv__turn_distance);
        mNextStreet = (TextView) findViewById(R.id.tv__next_street);
        mNextStreetEn = (TextView) findViewById(R.id.tv__next_street_en);
        mNextStreetTips = (TextView) findViewById(R.id.tv__next_street_tips);
    }


    public void updateForVehicle(RoutingInfo routingInfo){
        try {
            String distUnits = routingInfo.turnUnits;
            // The localized unit is used only for display; distanceToINT below still receives the
            // raw turnUnits.
            if(LanguageChecker.isZH()){
                distUnits = NavigationController.distanceTurnUnitsToChinese(routingInfo.turnUnits);
            }

            // On a NO_TURN stretch with a known segment length, the segment length is shown in
            // place of distToTurn.
            if (routingInfo.vehicleTurnDirection == RoutingInfo.VehicleTurnDirection.NO_TURN && !TextUtils.isEmpty(routingInfo.noTurnSegDis)){
                ///在没有转向箭头的段落里
                String noTurnDis = NavigationController.distanceToINT(routingInfo.noTurnSegDis, routingInfo.turnUnits);
                mDistanceTurn.setText(Utils.formatUnitsText(R.dimen.text_size_display_1, R.dimen.text_size_toolbar,
                        noTurnDis, distUnits));
            }else {
                //设置距离位置
                float distToTurnFloat = Float.valueOf(routingInfo.distToTurn);
                // Float.valueOf throws on a non-numeric distToTurn, and the catch below absorbs
                // it, leaving the views as they were. Within 15 metres the distance becomes the
                // "now" text: "12" with "m" shows now, "120" with "m" shows 120 and its unit, and
                // "0.01" with "km" still shows a number because only metres are checked. A NaN
                // also shows now, since the test is written as not greater than 15.
                if (routingInfo.turnUnits.equals("m") && !(distToTurnFloat > 15)) {
                    mDistanceTurn.setText(R.string.now);
                } else {
                    mDistanceTurn.setText(Utils.formatUnitsText(R.dimen.text_size_display_1, R.dimen.text_size_toolbar,
                            NavigationController.distanceToINT(routingInfo.distToTurn, routingInfo.turnUnits), distUnits));
                }
            }

            //设置转向状态
            routingInfo.vehicleTurnDirection.setTurnDrawable(mTurnDirection, routingInfo);

            // By this point the turn enum has drawn its own icon from the whole routing info. The
            // exit number appears only for roundabout directions and is otherwise hidden, so a
            // number from an earlier roundabout does not stay on screen.
            if(RoutingInfo.VehicleTurnDirection.isRoundAbout(routingInfo.vehicleTurnDirection)) {
                UiUtils.setTextAndShow(mExitNumber, String.valueOf(routingInfo.exitNum));
            } else{
                UiUtils.hide(mExitNumber);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Swaps the turn icon for a via-point icon and shows the distance carried by cameraInfo,
     * localized the same way as in updateForVehicle.
     */
    public void viaPoint(RouteCameraInfo cameraInfo){
        mTurnDirection.setImageResource(R.drawable.ic_simple_via_point_light);

        String distUnits = cameraInfo.distToCameraUtil;
        if(LanguageChecker.isZH()){
            distUnits = NavigationController.distanceTurnUnitsToChinese(cameraInfo.distToCameraUtil);
        }
        mDistanceTurn.setText(Utils.formatUnitsText(R.dimen.text_size_display_1, R.dimen.text_size_toolbar,
                NavigationController.distanceToINT(cameraInfo.distToCamera, cameraInfo.distToCameraUtil), distUnits));


        // These rows stay hidden until updateForVehicle handles the exit number or updateNextStree
        // handles the street rows.
        UiUtils.hide(mExitNumber);
        UiUtils.hide(mNextStreet);
        UiUtils.hide(mNextStreetEn);
        UiUtils.hide(mNextStreetTips);
    }


    /**
     * Walking guidance works out the distance itself, from the last known fix to
     * routingInfo.pedestrianNextDirection, and passes north to the native call. If either location
     * is null, nothing is updated and the old text stays.
     */
    public void updateForPedestrian(RoutingInfo routingInfo, double north){
        Location nextDirection = routingInfo.pedestrianNextDirection;
        Location myPoint = LocationHelper.get().getLastLocation();
        if (nextDirection != null && myPoint != null){

            DistanceAndAzimut distanceAndAzimut = Framework.nativeGetDistanceAndAzimutFromLatLon(
                    nextDirection.getLatitude(), nextDirection.getLongitude(), myPoint.getLatitude(), myPoint.getLongitude(), north);
            // The native distance string must hold a value and a unit separated by one space, so
            // "120 m" gives "120" and "m".
            String[] s = distanceAndAzimut.getDistance().split(" ");
            mDistanceTurn.setText(Utils.formatUnitsText(R.dimen.text_size_display_1, R.dimen.text_size_toolbar, s[0], s[1]));

            // A null pedestrian direction keeps the current icon, while the distance above is
            // still refreshed.
            if (routingInfo.pedestrianTurnDirection != null){
                routingInfo.pedestrianTurnDirection.setTurnDrawable(mTurnDirection, distanceAndAzimut);
            }
        }
    }

    /**
     * The English street name shows only when it differs from nextStreet, so identical names are
     * not shown twice.
     */
    public void updateNextStree(RoutingInfo routingInfo){
        UiUtils.setTextAndHideIfEmpty(mNextStreet, routingInfo.nextStreet);
        if (!StringUtils.equals(routingInfo.nextStreet, routingInfo.nextStreetEn)){
            UiUtils.setTextAndHideIfEmpty(mNextStreetEn, routingInfo.nextStreetEn);
        }
        else mNextStreetEn.setVisibility(GONE);

        // Set directly here, so the tips row is GONE exactly when nextStreet is empty.
        mNextStreetTips.setVisibility(TextUtils.isEmpty(routingInfo.nextStreet) ? GONE : VISIBLE);
    }
}
