/*
 * Callback that receives one POI's details plus arrays of type codes and names.
 */
package com.zentafen.Listeners;

public interface CenterVisiblePoiImp {

    void onCenterVisiblePoi(String name, String address, String type, double lat, double lng, int[] arrayTypes, String[] arrayNames);

}
