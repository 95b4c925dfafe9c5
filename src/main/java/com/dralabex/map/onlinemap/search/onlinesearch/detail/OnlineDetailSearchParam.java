/*
 * Holds the id, POI type, request id and language code of a POI detail request.
 */
package com.dralabex.map.onlinemap.search.onlinesearch.detail;

public class OnlineDetailSearchParam {
    private long id;
    private int poi_type;
    private int request_id;
    private int language;
    /**
     * Language codes for the language field: OnlineDetailSearch sends LOCALE_CN (0) when
     * LocaleHelper.isZH() is true and LOCALE_EN (1) for every other locale.
     */
    public static final int LOCALE_CN = 0;
    public static final int LOCALE_EN = 1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPoi_type() {
        return poi_type;
    }

    public void setPoi_type(int poi_type) {
        this.poi_type = poi_type;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
