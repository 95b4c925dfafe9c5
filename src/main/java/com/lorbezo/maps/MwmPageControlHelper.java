package com.lorbezo.maps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.utils.CordovaUtil;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.utils.PageControlHelper;
import com.dralabex.supermap.framework.PluginIntent;
import com.lorbezo.maps.location.LocationHelper;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.feature.sendPosition.SendLocationFragment;

import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the web pages opened over the map screen ask of it: pages are opened as dialogs over the
 * map and closed through its page stack, map and position facts come from the map and the
 * location hub, Flutter routes go to the map screen's Flutter views. The map screen keeps no trip
 * or page storage of its own for the pages.
 */
class MwmPageControlHelper extends PageControlHelper {
    private final MwmActivity mActivity;

    MwmPageControlHelper(MwmActivity activity) {
        mActivity = activity;
    }

    @Override
    public void openFragment(Fragment fragment) {
        mActivity.showDialogFragment(fragment);
    }

    @Override
    public void openWebView(Bundle arguments) {
        mActivity.showDialogFragment(WebViewNormalFragment.class, arguments);
    }

    @Override
    public void closeFragmentByUrl(String url) {
    }

    @Override
    public void openBottomFragment(Fragment fragment) {
        mActivity.showDialogFragment(fragment, null, false, 1);
    }

    @Override
    public void closeFragment(Fragment fragment) {
        mActivity.closeFragment(fragment);
    }

    @Override
    public void gotoHomePage() {
        mActivity.closeAllFragment();
    }

    @Override
    public void backToPrePage() {
        mActivity.closeTheTopFragment();
    }

    @Override
    public String getAllTripData(int pageNo, int page, int size) {
        return null;
    }

    @Override
    public boolean setTripData(String tripId, String dataJson) {
        return false;
    }

    @Override
    public String getTripData(String tripId) {
        return null;
    }

    @Override
    public boolean clearLocalStorage(String secReqComId) {
        return false;
    }

    @Override
    public String getLocalStorage(String secReqComId, String key) {
        return null;
    }

    @Override
    public boolean setLocalStorage(String secReqComId, String key, String value) {
        return false;
    }

    @Override
    public void openMapDownloadPage(boolean fromMapWebview) {
    }

    /**
     * A file the page offers for download is left to the system's browser.
     */
    @Override
    public void onDownloadStart(Context context, String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public String getCollectData() {
        return null;
    }

    @Override
    public void showPoiFromWebViewChat(String poiJson) {
    }

    @Override
    public void openTravelPlanPoi(String poiJson) {
    }

    @Override
    public void openNavigationPage(double lat, double lon, String poiJson) {
    }

    @Override
    public double[] getCurrentMapCenterPosition() {
        return mActivity.isMapReady() ? mActivity.getMapInterface().getCurrentMapCenterPosition() : new double[2];
    }

    /**
     * The user's latitude, longitude and accuracy, zeros before the first fix.
     */
    @Override
    public double[] getLocations() {
        Location location = LocationHelper.get().getLastLocation();
        return location == null ? new double[3]
                : new double[]{location.getLatitude(), location.getLongitude(), location.getAccuracy()};
    }

    @Override
    public void showJourneyCommonWebFragment(String url) {
    }

    @Override
    public int getRegionIdByScreenCenter() {
        return MapsmeDBUtil.getRegionIdByScreenCenter();
    }

    @Override
    public int getRegionIDByLatLon(double latitude, double longitude) {
        return MapsmeDBUtil.getRegionIDByLatLon(latitude, longitude);
    }

    @Override
    public String getUserAgent() {
        return UrlConstants.Config.USER_AGENT;
    }

    @Override
    public String getCustomUserAgent() {
        return UrlConstants.Config.USER_AGENT_CUSTOM_SERVICE;
    }

    @Override
    public void openLoginView(boolean isTest, String phoneStr) {
        AccountManageUtils.login(mActivity, isTest, phoneStr);
    }

    /**
     * The chat page's location button: the place picked on the map is sent into the chat.
     */
    @Override
    public void showSendLocationView(CordovaWebView webView) {
        SendLocationFragment.showSendLocationFragmentWithCallback(place -> {
            JSONObject message = new JSONObject();
            try {
                message.put("name", place.getCn_name());
                message.put("name_en", place.getEn_name());
                message.put("address", place.getAddress());
                message.put("lat", place.getLocation().getLat());
                message.put("lng", place.getLocation().getLng());
            } catch (JSONException ignored) {
                // the keys are plain strings: put only throws for a null key or a NaN
            }
            webView.loadUrl(CordovaUtil.chatSendMessge("location", message.toString()));
        });
    }

    @Override
    public void sendPluginIntent(String url, boolean newRoot, String plugin, Map<String, String> params, Object extra) {
        mActivity.getFlutterViewController().sendPluginIntent(
                new PluginIntent(url, plugin, params == null ? null : new HashMap<String, Object>(params), extra));
    }
}
