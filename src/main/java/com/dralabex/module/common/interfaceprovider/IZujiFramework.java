package com.dralabex.module.common.interfaceprovider;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * What the footprint module needs from the host app: user, places, pages, sharing and reports.
 */
public interface IZujiFramework {
    boolean isRealUser();

    String getCityNameInfo(double lat, double lng);

    String getCountryName(double lat, double lng);

    String getCountryNameEn(double lat, double lng);

    void goToLoginWebView();

    boolean isDev();

    void shareTravel(Context context, String imgUrl, CharSequence title, CharSequence info, String[] pics, String muid, String date);

    void onUMShareActivityResult(int requestCode, int resultCode, Intent data);

    void goWebView(String url);

    void goZujiFeedback();

    void goDralaBexFeedback();

    /**
     * The region's names: index 0 Chinese, index 1 English.
     */
    ArrayList<String> getRegionNames(int regionId);

    void reportError(String tag, Exception e);
}
