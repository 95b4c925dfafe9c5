package com.dralabex.sdk;

import android.content.Context;

import com.dralabex.sdk.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;

/**
 * Tags of the map's POI categories (the "category_type" of a tile feature), read once from the
 * asset poi_category_config.json.
 */
public class PoiCategoryConfig {
    private static final String CONFIG_ASSET = "poi_category_config.json";
    private static volatile PoiCategoryConfig sInstance;

    private final Map<String, String> mTags;

    private PoiCategoryConfig(Context context) {
        String json = IOUtils.readStringFromAssets(context, CONFIG_ASSET);
        Map<String, String> tags = json == null ? null
                : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
        mTags = tags == null ? Collections.emptyMap() : tags;
    }

    public static PoiCategoryConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PoiCategoryConfig.class) {
                if (sInstance == null) {
                    sInstance = new PoiCategoryConfig(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The tag of the category, or "" when none is configured.
     */
    public String getCategoryTag(String categoryType) {
        String tag = categoryType == null ? null : mTags.get(categoryType);
        return tag == null ? "" : tag;
    }
}
