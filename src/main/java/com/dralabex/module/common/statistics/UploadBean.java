package com.dralabex.module.common.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties of one user-action event.
 */
public class UploadBean {

    private final JSONObject properties = new JSONObject();

    public void fill_gotocountry(int countryId) {
        put("country_id", countryId);
    }

    public void fill_poiInfo(String poiName, String poiType) {
        put("poi_name", poiName);
        put("poi_type", poiType);
    }

    public void file_switch(int switchType) {
        put("switch_type", switchType);
    }

    public void file_share(int sourcePage, int poiId, String poiName, String poiType, int countryId,
                           int detailId, String detailName, int platform) {
        put("source_page", sourcePage);
        put("poi_id", poiId);
        put("poi_name", poiName);
        put("poi_type", poiType);
        put("country_id", countryId);
        put("detail_id", detailId);
        put("detail_name", detailName);
        put("platform", platform);
    }

    public JSONObject toJson() {
        return properties;
    }

    private void put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
