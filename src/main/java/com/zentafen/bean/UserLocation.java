package com.zentafen.bean;

/**
 * The last reported position of a user of the app.
 */
public class UserLocation {

    private String userid;
    private double lat;
    private double lng;
    private String region_id;
}
