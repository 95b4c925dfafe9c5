/*
 * Holds one point of interest as parsed from a response: address, Chinese and English names,
 * distance, a check flag, a nested location and a _source string. The block comment shows a sample
 * of that shape. transformToPoiBean converts an instance to PoiBean. It carries over only the
 * Chinese name, the address and the coordinates, and sets an empty type. The English name,
 * distance, check flag and _source do not reach the PoiBean.
 */
package com.elvator.entrance.bean;

public class NewPoibean {


    /**
     * address : 首尔特别市中区丹柱洞107
     * cn_name : 仁川国际机场
     * distance : 35.69924698982692
     * en_name : Incheon International Airport
     * isCheck : true
     * location : {"lat":37.466791,"lng":126.441359}
     */

    private String address;
    private String cn_name;
    private double distance;
    private String en_name;
    private boolean isCheck;
    private LocationBean location;

    private String _source;

    public String get_source() {
        return _source;
    }

    public void set_source(String _source) {
        this._source = _source;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * Coordinates are primitive doubles, so a value missing from the data reads as 0.0 instead of
     * null.
     */
    public static class LocationBean {
        /**
         * lat : 37.466791
         * lng : 126.441359
         */

        private double lat;
        private double lng;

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
    }


    /**
     * Needs a non-null argument with a non-null location; otherwise the coordinate copy throws
     * NullPointerException. The name is always taken from cn_name, whatever the display language.
     */
    public static PoiBean transformToPoiBean(NewPoibean newPoibean) {
        PoiBean poiBean = new PoiBean();
        poiBean.setName(newPoibean.getCn_name());
        poiBean.setAddress(newPoibean.getAddress());
        poiBean.setType("");
        poiBean.setLat(newPoibean.getLocation().getLat());
        poiBean.setLng(newPoibean.getLocation().getLng());

        return poiBean;
    }

}
