/*
 * Carries the parameters of an online POI search: map centre and corners, an area point, the
 * user's position, zoom level, paging, search mode with keyword, and region, city and language
 * codes. Callers fill it either through the getters and setters or through the nested builder. The
 * builder's setters write the fields directly, and its build returns the very object it has been
 * filling. Unset numeric fields stay 0 or 0.0, and the keyword stays null.
 */
package com.dralabex.map.onlinemap.search.onlinesearch;

import com.google.gson.annotations.Expose;

public class OnlineSearchParam {

    @Expose
    public final static int MAP_IS_NOT_DOWNLOAD = 0;//原图没有下载
    @Expose
    public final static int MAP_IS_DOWNLOAD = 1;//原图已经下载
    /**
     * Pages are numbered from 1; these are the values to pass to setPage or the builder's setPage.
     */
    @Expose
    public static final int FIRST_PAGE = 1;
    @Expose
    public static final int SECOND_PAGE = 2;
    /**
     * Values for search_type, matching the codes noted beside that field.
     */
    @Expose
    public static final int SEARCH_TYPE_KEYWORD = 1;
    @Expose
    public static final int SEARCH_TYPE_CATEGORY = 2;

    /**
     * Centre and corner coordinates of the visible map. The bottom_rigth spelling appears in the
     * field, getter and builder names alike, so any lookup by name must use it.
     */
    private double center_lat;
    private double center_lng;
    private double top_left_lat;
    private double top_left_lng;
    private double bottom_rigth_lat;
    private double bottom_rigth_lng;
    /**
     * area_lat and area_lng have no getter or setter here; only the builder's setAreaLat and
     * setAreaLng write them.
     */
    private double area_lat;
    private double area_lng;

    /**
     * user_lng and user_lat likewise have no accessors and are written only by the builder's
     * setMyLon and setMyLat.
     */
    private double user_lng;
    private double user_lat;

    private int current_map_level;

    private int request_id;
    private int search_type;//1:关键字搜索，2:类别
    private String keyword;
    private int mwm_id;
    private int page;
    /**
     * An integer code; the builder's setLanguage takes it under the parameter name locale.
     */
    private int language;
    private int region_id;
    private int city_id;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getMwm_id() {
        return mwm_id;
    }

    public void setMwm_id(int mwm_id) {
        this.mwm_id = mwm_id;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public double getCenter_lat() {
        return center_lat;
    }

    public void setCenter_lat(double center_lat) {
        this.center_lat = center_lat;
    }

    public double getCenter_lng() {
        return center_lng;
    }

    public void setCenter_lng(double center_lng) {
        this.center_lng = center_lng;
    }

    public double getTop_left_lat() {
        return top_left_lat;
    }

    public void setTop_left_lat(double top_left_lat) {
        this.top_left_lat = top_left_lat;
    }

    public double getTop_left_lng() {
        return top_left_lng;
    }

    public void setTop_left_lng(double top_left_lng) {
        this.top_left_lng = top_left_lng;
    }

    public double getBottom_rigth_lat() {
        return bottom_rigth_lat;
    }

    public void setBottom_rigth_lat(double bottom_rigth_lat) {
        this.bottom_rigth_lat = bottom_rigth_lat;
    }

    public double getBottom_rigth_lng() {
        return bottom_rigth_lng;
    }

    public void setBottom_rigth_lng(double bottom_rigth_lng) {
        this.bottom_rigth_lng = bottom_rigth_lng;
    }

    public int getCurrent_map_level() {
        return current_map_level;
    }

    public void setCurrent_map_level(int current_map_level) {
        this.current_map_level = current_map_level;
    }

    /**
     * Writes straight into one OnlineSearchParam created in its constructor, reaching the private
     * fields because it is a nested class. Each setter returns this for chaining, and a later call
     * to the same setter overwrites the earlier value.
     */
    public static class OnlineSearchParamBuilder{
        private OnlineSearchParam onlineSearchParam;
        public OnlineSearchParamBuilder() {
            onlineSearchParam = new OnlineSearchParam();
        }

        public OnlineSearchParamBuilder setSearchType(int searchType){
            onlineSearchParam.search_type = searchType;
            return this;
        }

        public OnlineSearchParamBuilder setPage(int page){
            onlineSearchParam.page = page;
            return this;
        }

        public OnlineSearchParamBuilder setMwmId(int mwmId){
            onlineSearchParam.mwm_id = mwmId;
            return this;
        }

        public OnlineSearchParamBuilder setReqId(int reqId){
            onlineSearchParam.request_id = reqId;
            return this;
        }

        public OnlineSearchParamBuilder setKeyword(String keyWord){
            onlineSearchParam.keyword = keyWord;
            return this;
        }

        public OnlineSearchParamBuilder setCenter_lat(double centerLat){
            onlineSearchParam.center_lat = centerLat;
            return this;
        }

        /**
         * The lon setters store into the *_lng fields: setCenter_lon(116.4) sets center_lng to
         * 116.4.
         */
        public OnlineSearchParamBuilder setCenter_lon(double centerLon){
            onlineSearchParam.center_lng = centerLon;
            return this;
        }

        public OnlineSearchParamBuilder setTop_left_lat(double topLeftLat){
            onlineSearchParam.top_left_lat = topLeftLat;
            return this;
        }

        public OnlineSearchParamBuilder setTop_left_lon(double topLeftLon){
            onlineSearchParam.top_left_lng = topLeftLon;
            return this;
        }

        public OnlineSearchParamBuilder setBottom_rigth_lat(double bottomRightLat){
            onlineSearchParam.bottom_rigth_lat = bottomRightLat;
            return this;
        }

        public OnlineSearchParamBuilder setBottom_rigth_lon(double bottomRightLon){
            onlineSearchParam.bottom_rigth_lng = bottomRightLon;
            return this;
        }

        public OnlineSearchParamBuilder setCurrentMapLevel(int currentMapLevel){
            onlineSearchParam.current_map_level = currentMapLevel;
            return this;
        }

        public OnlineSearchParamBuilder setRegionId(int regionId){
            onlineSearchParam.region_id = regionId;
            return this;
        }

        public OnlineSearchParamBuilder setCityId(int cityId){
            onlineSearchParam.city_id = cityId;
            return this;
        }

        public OnlineSearchParamBuilder setAreaLat(double lat){
            onlineSearchParam.area_lat = lat;
            return this;
        }

        public OnlineSearchParamBuilder setAreaLng(double lng){
            onlineSearchParam.area_lng = lng;
            return this;
        }

        public OnlineSearchParamBuilder setLanguage(int locale){
            onlineSearchParam.language = locale;
            return this;
        }

        /**
         * setMyLat and setMyLon fill user_lat and user_lng, which are kept apart from the map
         * centre fields.
         */
        public OnlineSearchParamBuilder setMyLat(double lat){
            onlineSearchParam.user_lat = lat;
            return this;
        }

        public OnlineSearchParamBuilder setMyLon(double lon){
            onlineSearchParam.user_lng = lon;
            return this;
        }

        /**
         * Returns the same instance each time, not a copy. Setters called after build still change
         * the object already handed out, and two builds from one builder return the same object.
         */
        public OnlineSearchParam build(){
            return onlineSearchParam;
        }

    }

}
