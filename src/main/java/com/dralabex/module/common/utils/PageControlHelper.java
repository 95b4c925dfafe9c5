package com.dralabex.module.common.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralabex.module.common.log.LogUtils;

import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

import java.util.Map;

/**
 * What web pages and other shared modules ask of the screen that hosts them: opening and closing
 * pages, trip and local storage, map and user facts.
 */
public abstract class PageControlHelper {

    private static final String TAG = "PageControlHelper";

    public abstract void openFragment(Fragment fragment);

    public abstract void openWebView(Bundle arguments);

    public abstract void closeFragmentByUrl(String url);

    public abstract void openBottomFragment(Fragment fragment);

    public abstract void closeFragment(Fragment fragment);

    public abstract void gotoHomePage();

    public abstract void backToPrePage();

    public abstract String getAllTripData(int pageNo, int page, int size) throws JSONException;

    public abstract boolean setTripData(String tripId, String dataJson) throws JSONException;

    public abstract String getTripData(String tripId) throws JSONException;

    public abstract boolean clearLocalStorage(String secReqComId);

    public abstract String getLocalStorage(String secReqComId, String key);

    public abstract boolean setLocalStorage(String secReqComId, String key, String value);

    public abstract void openMapDownloadPage(boolean fromMapWebview);

    public abstract void onDownloadStart(Context context, String url, String userAgent, String contentDisposition,
                                         String mimetype, long contentLength);

    public abstract String getCollectData();

    public abstract void showPoiFromWebViewChat(String poiJson);

    public abstract void openTravelPlanPoi(String poiJson);

    public abstract void openNavigationPage(double lat, double lon, String poiJson);

    public abstract double[] getCurrentMapCenterPosition();

    public abstract double[] getLocations();

    public abstract void showJourneyCommonWebFragment(String url);

    public abstract int getRegionIdByScreenCenter();

    public abstract int getRegionIDByLatLon(double latitude, double longitude);

    public abstract String getUserAgent();

    public abstract String getCustomUserAgent();

    public abstract void openLoginView(boolean isTest, String phoneStr);

    /**
     * Hands a Flutter route (a universal link, or "push" with its parameters) to the host's
     * Flutter pages. A host without Flutter pages leaves it.
     */
    public void sendPluginIntent(String url, boolean newRoot, String plugin, Map<String, String> params, Object extra) {
        LogUtils.w(TAG, "no Flutter page host for " + url);
    }

    /**
     * Opens the page that picks a place to send into the given chat page. A host without that
     * page leaves it.
     */
    public void showSendLocationView(CordovaWebView webView) {
        LogUtils.w(TAG, "no send-location page in this host");
    }
}
