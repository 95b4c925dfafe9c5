/*
 * Turns a location chat message, given as JSON text, into a place shown to the user.
 * showFromWebViewChatting reads the message from a "userLocation" wrapper and always goes to the
 * native map. showFromReactChatting reads it at the top level and picks the native map only when
 * the point's map data is downloaded, otherwise a web page. The map path builds a MapClickPoiBean,
 * posts it on the default EventBus and then closes the map activity's fragments. The web path
 * opens a URL carrying the place fields as query parameters.
 */
package com.zentafen.feature.sendPosition;

import android.net.Uri;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.Constants;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.EventBus.ShowPositionFromChatingEvent;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.widget.Poi.UnifyUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPoiHelper {


    /**
     * 从老的Webview 聊天界面跳转位置信息至地图
     * @param message
     */
    public static void showFromWebViewChatting(String message){
        // Only the JSONObject constructor throws JSONException here; the opt calls return null, ""
        // or NaN for missing keys instead, so malformed text is only logged.
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject userlocationObject = jsonObject.optJSONObject("userLocation");
            String messageType = userlocationObject.optString("type");

            // A missing type reads as "", so anything but "location" returns without effect.
            if (TextUtils.equals(messageType,"location")){
                JSONObject content = userlocationObject.optJSONObject("content");
                JSONObject locationObject = content.optJSONObject("location");
                double lat = locationObject.optDouble("lat");
                double lng = locationObject.optDouble("lng");

                //                退出聊天界面，跳转至地图
                showPoiOnMap(content,lat,lng);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    public static void showFromReactChatting(String message){
        try {
            JSONObject jsonObject = new JSONObject(message);
            String messageType = jsonObject.optString("type");
            if (TextUtils.equals(messageType,"location")){
                JSONObject content = jsonObject.optJSONObject("content");
                JSONObject locationObject = content.optJSONObject("location");
                double lat = locationObject.optDouble("lat");
                double lng = locationObject.optDouble("lng");
                boolean isLocationDownLoad = MapsmeDBUtil.isMapDownloaded(lat,lng);
                if (isLocationDownLoad){
                    showPoiOnMap(content,lat,lng);
                }else {
                    showPoiOnWebView(content,lat,lng);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private static void showPoiOnMap(JSONObject jsonObj,double lat,double lng) {
          String name = jsonObj.optString("cn_name");
          String shareUrl = jsonObj.optString("shareUrl");
          String type = jsonObj.optString("type");
          String table = "";
        if (TextUtils.isEmpty(type)){
          table = "";
        }else {
          table = UnifyUtils.getDBType(type);
        }

          // The POI id comes from the id query parameter of shareUrl, e.g. "...?id=42" gives 42;
          // with no shareUrl or no id it stays 0, and a non-numeric value throws
          // NumberFormatException, which neither caller catches.
          long id = 0;
          if (!TextUtils.isEmpty(shareUrl)) {
            Uri uri = Uri.parse(shareUrl);
            if (uri != null ){
              String idStr = uri.getQueryParameter("id");
              if (!TextUtils.isEmpty(idStr)){
                id = Long.parseLong(idStr);
              }
            }
          }

        String poiType = UnifyUtils.getTagByUnifyType(type);

        MapClickPoiBean poiBean = new MapClickPoiBean.MapPoiBeanBuilder().
                setLatlng(new LatLng(lat,lng))
                .setPoiTable(table)
                .setName(name)
                .setPoiId((int)id)
                .setCategoryType(poiType)
                .build();

        EventBus.getDefault().post(new ShowPositionFromChatingEvent(poiBean));
        MwmActivity mapActivity = MwmActivity.getInstance();
        mapActivity.closeAllFragment();

    }

    private static void showPoiOnWebView(JSONObject jsonObj,double lat,double lng) {
        // opt returns null for a missing key and string concatenation prints it, so a message
        // without city yields "&city=null" in the URL.
        WebViewBaseFragment.openWebView(Constants.POI_MAP_WEBVIEW + "?region_cn=" + jsonObj.opt("region_cn") + "&city=" + jsonObj.opt("city") + "&name="
                + jsonObj.opt("cn_name") + "&cn_name=" + jsonObj.opt("cn_name") + "&en_name=" + jsonObj.opt("en_name") + "&lat=" + lat + "&lng=" + lng + "&address="
                + jsonObj.opt("address") + "&open_type=downloadmap");
    }




}
