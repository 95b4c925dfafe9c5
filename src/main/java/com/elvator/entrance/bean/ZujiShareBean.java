/*
 * Carries the data for sharing a trip map: a map id, muid, a count, an end date, a title, end and
 * second station names, travel info text, a share image URL and a list of picture strings. Every
 * field has a getter and setter that store and return the value with no checks or conversion. The
 * sample in the block comment shows end_date as a yyyy-MM-dd string and travelInfo as ready-made
 * display text, so any parsing is left to callers.
 */
package com.elvator.entrance.bean;

import java.util.List;

public class ZujiShareBean {


    /**
     * map_id : 1583146299_0p9ZSZqtyE
     * muid :
     * count : 0
     * end_date : 2020-03-02
     * title : 3月
     * endStation : 东莞市
     * secondStation : 广州市
     * travelInfo : 共15天
     * shareImgUrl : http://www.baidu.com
     */

    private String map_id;
    private String muid;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int count;
    private String end_date;
    private String endStation;
    private String secondStation;
    private String travelInfo;
    private String shareImgUrl;
    private String title;
    /**
     * getPics returns the very list passed to setPics, so a caller's changes to it show in this
     * bean; it is null until set.
     */
    private List<String> pics;

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTravelInfo() {
        return travelInfo;
    }

    public void setTravelInfo(String travelInfo) {
        this.travelInfo = travelInfo;
    }

    public String getMap_id() {
        return map_id;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSecondStation() {
        return secondStation;
    }

    public void setSecondStation(String secondStation) {
        this.secondStation = secondStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
