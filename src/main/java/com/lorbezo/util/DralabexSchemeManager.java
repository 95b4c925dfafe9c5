/*
 * Routes an in-app deep link to a screen of the MwmActivity by reading the URL's "goto" query
 * parameter and switching on its value. Most cases call a NavBarItemManager action, some passing
 * the full url or the activity along. The street_view case instead opens a web view fragment. A
 * missing or unrecognised "goto" value does nothing.
 */
package com.lorbezo.util;

import android.net.Uri;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.navbar.operation.NavBarItemManager;
import com.lorbezo.maps.navbar.operation.NavBarTypeManager;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.sdk.MapCommonInterface;
import com.zentafen.util.LanguageChecker;

public class DralabexSchemeManager {

    /**
     * Null context or an empty url returns silently, so callers get no signal that a link was
     * dropped.
     */
    public static void linkToPage(MwmActivity context,String url){
        if(context==null || TextUtils.isEmpty(url)){
            return;
        }
        parseSchemeUrlEvent(context,url);
    }

    private static void parseSchemeUrlEvent(MwmActivity context,String url) {
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("goto");
        // links without a "goto" target are ignored like unknown ones
        if (type == null) {
            return;
        }
        // String switch matching is exact and case-sensitive, so "Trip" or " trip" falls through
        // every case and nothing happens.
        switch (type) {
            case "chat":
                NavBarItemManager.openChatPage();
                break;
            case "trip":
                NavBarItemManager.openTripPage(context);
                break;
            case "tracking":
                NavBarItemManager.openZuJi();
                break;
            // Both values share one handler, so either link opens the same route page.
            case "navigation":
            case "route":
                NavBarItemManager.openRoute();
                break;
            case "street_view":
                // The URL is built from the activity's current map interface at click time, so it
                // reflects where the map camera is now.
                context.openWebViewFragment(NavBarTypeManager.initialStreetViewUrl(context.getMapInterface()),"街景");
                break;
            case "keyword_search":
                // These handlers get the whole url rather than just the type, so any further query
                // parameters in the link reach them unchanged.
                NavBarItemManager.openKeyWordSearch(url);
                break;
            case "main_search":
                NavBarItemManager.openMainSearch(url,context);
                break;
            case "all_map":
                NavBarItemManager.openAllMaps();
                break;
            case "download_map":
                NavBarItemManager.openDownloadMap();
                break;
            case "bookmark":
                NavBarItemManager.openBookmark();
                break;
            case "my_order":
                NavBarItemManager.openMyOrder(context);
                break;
            case "feedback":
                NavBarItemManager.openFeedback();
                break;
            case "discover":
                NavBarItemManager.openDiscover();
                break;
            case "h5":
                NavBarItemManager.openH5(context,url);
                break;
            case "conver_zentafen":
                NavBarItemManager.openConverZZC(url,context);
                break;
            case "map":
                NavBarItemManager.openMap(url);
                break;
        }
    }

    private static String initialStreetViewUrl(MapCommonInterface mapInterface) {
        boolean isDebug = AppSp.getBoolean("is_debug", false);
        String host = isDebug ? "https://m-dev.example" : "https://m.example";
        StringBuilder builder = new StringBuilder();
        builder.append(host + "/app_apis/maps/street_view/index.html?");
        CameraPosition cameraPosition = mapInterface.getCameraPosition();
        if (cameraPosition ==null) return null;
        LatLng latLng = cameraPosition.target;
        String lat = String.valueOf(latLng.getLatitude());
        builder.append(composeParam("lat", lat));
        String lon = String.valueOf(latLng.getLongitude());
        builder.append(composeParam("lng", lon));
        String zoom = String.valueOf(cameraPosition.zoom);
        builder.append(composeParam("zoom", zoom));
        String bearing = String.valueOf(cameraPosition.bearing);
        builder.append(composeParam("heading", bearing));
        String language = LanguageChecker.getCurrentLanguage();
        builder.append(composeParam("language", language));
        builder.append(composeParam("pitch", "" + 0.2));
        return builder.toString();
    }


    private static String composeParam(String key, String value) {
        return new StringBuilder().append("&").append(key).append("=").append(value).toString();
    }

}
