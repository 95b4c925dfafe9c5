/*
 * Parses a country's nav bar config JSON into a RegionDataBean and turns each click area's event
 * URL into a ClickEvent. It stores the result by country name and passes the whole store to
 * NavBarTypeManager on the UI thread. The singleton keeps one map across calls, so each new
 * country is added and a repeated country name replaces its old entry.
 */
package com.lorbezo.maps.navbar.operation;

import android.net.Uri;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.navbar.bean.ClickEvent;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.lorbezo.maps.navbar.bean.RegionDataBean;
import com.dralabex.module.common.thread.UiThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 配置相关管理
 * </pre>
 */
public class ConfigManager {

    /**
     * This is overwritten on every converCountryConfig call with the activity passed in.
     */
    private MwmActivity mMwmActivity;
    /**
     * This same map object, not a copy, is passed to NavBarTypeManager.setNavBarImageArea, so it
     * holds every country parsed so far.
     */
    final HashMap<String, RegionDataBean> dataHashMap = new HashMap<>();

    private static final ConfigManager ourInstance = new ConfigManager();

    public static ConfigManager getInstance() {
        return ourInstance;
    }

    private ConfigManager() {
    }

    /**
     * 解析json串里面的国家配置数据
     * @param countryName 国家名字
     * @param countryConfig  id对应的json串
     * @param mMwmActivity Activity
     */
    public void converCountryConfig(final String countryName, String countryConfig, final MwmActivity mMwmActivity){
        this.mMwmActivity = mMwmActivity;
        // Gson returns null for null or empty input, which skips everything below. Malformed JSON
        // throws JsonSyntaxException, which this method does not catch.
        RegionDataBean data = new Gson().fromJson(countryConfig,RegionDataBean.class);
        if (data != null) {
            // After this, click_area is never null. Each area's clickEvent is also set when its
            // URL has a known "goto" value.
            data.setClick_area(converClickEvent(data.getClick_area()));
            if (dataHashMap.containsKey(countryName)) {
                dataHashMap.remove(countryName);
            }
            dataHashMap.put(countryName, data);
            // The posted task reads dataHashMap when it runs, so it sees every entry added up to
            // that moment, not just this country.
            UiThread.run(() -> {
                NavBarTypeManager.getInstance().setNavBarImageArea(countryName, dataHashMap, mMwmActivity);
            });
        }
    }

    /**
     * Sets each area's ClickEvent in place and returns the same list, or an empty one for null.
     */
    private List<RegionDataBean.ClickAreaBean> converClickEvent(List<RegionDataBean.ClickAreaBean> areaBeanList) {
        if (areaBeanList == null) return new ArrayList<>();
        for (int i = 0; i < areaBeanList.size(); i++) {
            RegionDataBean.ClickAreaBean clickAreaBean = areaBeanList.get(i);
            parseUrlClickEvent(clickAreaBean.getEvent(), clickAreaBean);
        }
        return areaBeanList;
    }

    private void parseUrlClickEvent(String url, RegionDataBean.ClickAreaBean clickAreaBean) {
        String className = url == null ? null : Uri.parse(url).getQueryParameter("goto");
        if (className == null) {
            return;
        }
        // The matching is exact and case-sensitive. A "goto" value with no branch, such as "Map",
        // leaves clickEvent as it was. "h5" maps to EVENT_URL.
        if (className.equals(NavBarConstants.CLICK_EVENT_BOOKMARK)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_BOOKMARK);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_CHAT)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_CHAT);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_CONVER_ZENTAFEN)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_CONVER_ZENTAFEN);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_DOWNLOAD_MAP)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_DOWNLOAD_MAP);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_FEEDBACK)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_FEEDBACK);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_KEYWORD_SEARCH)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_KEYWORD_SEARCH);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_MAIN_SEARCH)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_MAIN_SEARCH);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_MAP)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_MAP);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_MY_ORDER)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_MY_ORDER);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_NAVIGATION)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_NAVIGATION);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_ROUTE)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_ROUTE);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_TRACKING)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_TRACKING);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_URL)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_URL);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_TRIP)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_TRIP);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_ALL_MAP)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_ALL_MAPS);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_DISCOVER)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_DISCOVER);
        } else if (className.equals(NavBarConstants.CLICK_EVENT_STREET_VIEW)) {
            clickAreaBean.setClickEvent(ClickEvent.EVENT_STREET_VIEW);
        }
    }
}
