package com.zentafen.DatabaseUtils.searchHistory;

/**
 * Entity mapped to table "JOURNEY_TBL": one trip of a user (or a demo trip), with its details as the server sent them.
 */
public class JourneyTbl {

    private String userID;
    private String tripID;
    private String tripInfo;
    private String tripType;
    private String regionID;
    private String lastTime;

    public JourneyTbl() {
    }

    public JourneyTbl(String userID, String tripID, String tripInfo, String tripType, String regionID, String lastTime) {
        this.userID = userID;
        this.tripID = tripID;
        this.tripInfo = tripInfo;
        this.tripType = tripType;
        this.regionID = regionID;
        this.lastTime = lastTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTripID() {
        return tripID;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    public String getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(String tripInfo) {
        this.tripInfo = tripInfo;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getRegionID() {
        return regionID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
