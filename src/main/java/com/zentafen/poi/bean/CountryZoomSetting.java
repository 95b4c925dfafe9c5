package com.zentafen.poi.bean;

/**
 * The centre and zoom level at which a country's map is shown.
 */
public class CountryZoomSetting {

    private Integer zoom;
    private Double lat;
    private Double lng;

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
