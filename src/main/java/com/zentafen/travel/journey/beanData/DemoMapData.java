package com.zentafen.travel.journey.beanData;

/**
 * The card of a demo trip.
 */
public class DemoMapData {

    private String trip_id;
    private String title;
    private String desc;
    private String bg_img;
    private String trip_url;

    public String getTrip_id() {
        return trip_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getTrip_url() {
        return trip_url;
    }
}
