/*
 * Plain data holder for a list of points, a list of strings and an int travel_type, with getters
 * and setters that store and return values without checks or copies. Both lists stay null until
 * set, and travel_type defaults to 0.
 */
package com.lorbezo.maps.routing.bean;

import java.util.List;

public class RouteError {

    private List<BuildPointsBean> buildPoints;

    private List<String> downloadMaps;

    private int travel_type;

    public List<BuildPointsBean> getBuildPoints() {
        return buildPoints;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getBuildPoints.
     */
    public void setBuildPoints(List<BuildPointsBean> buildPoints) {
        this.buildPoints = buildPoints;
    }

    public List<String> getDownloadMaps() {
        return downloadMaps;
    }

    public void setDownloadMaps(List<String> downloadMaps) {
        this.downloadMaps = downloadMaps;
    }

    public int getTravel_type() {
        return travel_type;
    }

    public void setTravel_type(int travel_type) {
        this.travel_type = travel_type;
    }

    /**
     * One point entry whose four fields stay null until set; latitude and longitude are kept as
     * text, not parsed numbers.
     */
    public static class BuildPointsBean {

        private String lat;

        private String poiName;

        private String lon;

        private String poiCountry;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPoiName() {
            return poiName;
        }

        public void setPoiName(String poiName) {
            this.poiName = poiName;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getPoiCountry() {
            return poiCountry;
        }

        public void setPoiCountry(String poiCountry) {
            this.poiCountry = poiCountry;
        }
    }
}
