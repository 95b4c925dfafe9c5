/*
 * Marker options for the Mapbox annotation API that carry a StartEndPoint beside the usual
 * position and icon. StartEndPointController builds one per selection, sets its position and icon,
 * and hands it to the map, which calls getMarker to turn it into a StartEndMarker.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.annotations.BaseMarkerOptions;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;

public class StartEndMarkerOptions extends BaseMarkerOptions<StartEndMarker, StartEndMarkerOptions> {

    /**
     * Holds the route point the marker stands for, as set by the constructor.
     */
    private StartEndPoint startEndPoint;

    public StartEndPoint getStartEndPoint() {
        return startEndPoint;
    }

    public StartEndMarkerOptions(StartEndPoint startEndPoint) {
        this.startEndPoint = startEndPoint;
    }

    @Override
    public StartEndMarker getMarker() {
        // The new StartEndMarker is built from this options object.
        return new StartEndMarker(this);
    }

    @Override
    public StartEndMarkerOptions getThis() {
        // Returning this lets BaseMarkerOptions chain setters such as position and icon while
        // keeping the subclass type.
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing from the parcel, so startEndPoint is left null in an object made here.
     */
    protected StartEndMarkerOptions(Parcel in) {
    }

    public static final Parcelable.Creator<StartEndMarkerOptions> CREATOR =
            new Parcelable.Creator<StartEndMarkerOptions>() {
                @Override
                public StartEndMarkerOptions createFromParcel(Parcel source) {
                    return new StartEndMarkerOptions(source);
                }

                @Override
                public StartEndMarkerOptions[] newArray(int size) {
                    return new StartEndMarkerOptions[size];
                }
            };
}
