/*
 * Turns map taps and long presses into start or end marker placement while responseToClick is
 * true, and opens a WayPointDialog when a StartEndMarker is tapped. The constructor registers the
 * marker listener through the navigation interface, but the caller must still register this object
 * as the map's click and long-click listener. With the flag false, both handlers return false, so
 * the event is not consumed and other listeners can handle it.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zentafen.widget.routing.ui.WayPointDialog;

public class NavigationMapClickImp implements
        MapboxMap.OnMapClickListener,
        MapboxMap.OnMapLongClickListener {

    private NavigationInterface navigation;
    private FragmentActivity mwmActivity;
    /**
     * Starts true, so clicks place markers from construction until setResponseToClick(false) is
     * called.
     */
    private boolean responseToClick = true;

    /**
     * Returns true only for a StartEndMarker, which consumes the tap after the dialog is shown;
     * any other marker returns false and keeps the default handling.
     */
    private MapboxMap.OnMarkerClickListener navigationMarkerClickListener
            = new MapboxMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(@NonNull Marker marker) {
            if(marker instanceof StartEndMarker) {
                new WayPointDialog(mwmActivity,
                        ((StartEndMarker) marker).getStartEndPoint(),
                        navigation).show();
                return true;
            }
            return false;
        }
    };

    public NavigationMapClickImp(NavigationInterface navigationImp, FragmentActivity mwmAc) {
        this.navigation = navigationImp;
        this.mwmActivity = mwmAc;
        // 侦听起点终点标志点击事件
        navigationImp.addOnMarkerClickListener(navigationMarkerClickListener);
    }

    @Override
    public boolean onMapClick(@NonNull LatLng latLng) {
        if(responseToClick) {
            navigation.setStartOrEndMarker(latLng, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMapLongClick(@NonNull LatLng latLng) {
        if(responseToClick) {
            navigation.setStartOrEndMarker(latLng, true);
            return true;
        }
        return false;
    }

    public void setResponseToClick(boolean response) {
        this.responseToClick = response;
    }
}
