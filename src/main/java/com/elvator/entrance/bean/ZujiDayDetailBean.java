package com.elvator.entrance.bean;

import java.util.List;

/**
 * One block of a footprint day (a stay or a move), as the getOneDateBlockData task gives it, with
 * what the user added to it: a title, a score, a text and photos.
 */
public class ZujiDayDetailBean {

    private String _id;
    /**
     * "stay" or "moving".
     */
    private String status;
    private String date;
    /**
     * Seconds.
     */
    private int start_time;
    private int end_time;
    private int tz;
    private String currentDay;
    private String muid;

    private double lat;
    private double lng;
    private int zoom;
    /**
     * Metres.
     */
    private int distance;
    private List<PointsBean> points;

    private PoiBean poi;

    private String locationTitle;
    private int score;
    private String blog;
    private String costTimeStr;

    private PicBean pic;

    public String get_id() {
        return _id;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getTz() {
        return tz;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public String getMuid() {
        return muid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isMoving() {
        return "moving".equals(status);
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public PoiBean getPoi() {
        return poi;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getCostTimeStr() {
        return costTimeStr;
    }

    public void setCostTimeStr(String costTimeStr) {
        this.costTimeStr = costTimeStr;
    }

    public PicBean getPic() {
        return pic;
    }

    public static class PointsBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * The block's photos; matchType "manual" when the user chose them.
     */
    public static class PicBean {
        private List<ZujiPhotoDataBean> urls;
        private String matchType;

        public List<ZujiPhotoDataBean> getUrls() {
            return urls;
        }

        public void setUrls(List<ZujiPhotoDataBean> urls) {
            this.urls = urls;
        }

        public String getMatchType() {
            return matchType;
        }
    }
}
