package com.elvator.entrance.bean;

/**
 * Answer of the reverse geocoding API: code 0 means data holds the place.
 */
public class GeoReverseResult {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
