package com.dralabex.module.common.statistics;

/**
 * What the host app tells the analytics about the user and the place.
 */
public interface UploadTaskHelper {
    String getUserId();

    /**
     * {lat, lng} of the user.
     */
    double[] getLocations();

    int getMwmIDByLatLng(double lat, double lng);
}
