/*
 * Holds the latitude and longitude of the user's last search. Only set() marks the value valid, so
 * both constructors leave valid false.
 */
package com.zentafen.widget.search.bean;

/**
 * 搜索参数（方便查询上次用户的搜索经纬度）
 */
public class LastPosition {
    public double lat;
    public double lon;
    public boolean valid; //true - 有效值， false - 无效值

    public LastPosition(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public LastPosition() {

    }

    public void set(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        this.valid = true;
    }
}
