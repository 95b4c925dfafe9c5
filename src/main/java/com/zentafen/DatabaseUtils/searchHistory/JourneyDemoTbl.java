package com.zentafen.DatabaseUtils.searchHistory;

/**
 * Entity mapped to table "JOURNEY_DEMO_TBL": the card of one demo trip.
 */
public class JourneyDemoTbl {

    private String tripId;
    private String title;
    private String desc;
    private String bgImg;
    private String tripUrl;

    public JourneyDemoTbl() {
    }

    public JourneyDemoTbl(String tripId, String title, String desc, String bgImg, String tripUrl) {
        this.tripId = tripId;
        this.title = title;
        this.desc = desc;
        this.bgImg = bgImg;
        this.tripUrl = tripUrl;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getTripUrl() {
        return tripUrl;
    }

    public void setTripUrl(String tripUrl) {
        this.tripUrl = tripUrl;
    }
}
