package com.zentafen.poi.bean;

/**
 * Where and how far the map moves to show a country or a place. A zoom of 0 means none is
 * configured; a missing value is stored as 0.
 */
public class CountryPoiSetting {

    private double lat;
    private double lng;
    private int zoom;

    public double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat == null ? 0 : lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng == null ? 0 : lng;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom == null ? 0 : zoom;
    }
}
