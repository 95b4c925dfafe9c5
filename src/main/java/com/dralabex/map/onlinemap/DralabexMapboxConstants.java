/*
 * Holds zoom thresholds for POI clicks, download-list jumps and icon clicks, plus the small
 * latitude offsets that shift the view when POI info is shown, adding to the shared Mapbox
 * constants.
 */
package com.dralabex.map.onlinemap;

import com.dralabex.sdk.MapCommonConstants;

import java.util.HashMap;

public class DralabexMapboxConstants extends MapCommonConstants {


    /*
     * poi点击(mapboxPoiClick)触发的逻辑 zoom >= ZOOM_POI_CLICK
     */
    public final static int ZOOM_POI_CLICK = 13;

    /*
     * 这个级别没有下载包  zoom >= ZOOM_NO_DOWNLOAD_COUNTRY_CITY 跳转下载列表
     */
    public final static int ZOOM_NO_DOWNLOAD_COUNTRY_CITY = 10;


    /*
     * 点击（mapboxSmarMarkerDataKeyClick）后的逻辑，缩放至这个级别
     */
    public final static int ZOOM_MAPCLICK_ON_CITY_ICON = 10;
    /**
     * Country icons zoom to 8, two levels wider than the city icon target of 10.
     */
    public final static int ZOOM_MAPCLICK_ON_COUNTRY_ICON = 8;

    /*
     * 有些点，在坐标点的偏上方，需要设置个偏移，让用户感觉图标是对准了点
     * map展示的lat偏移值 如需使用+，传正值。其它传负值 eg {@linkplain DralabexMapboxConstants#LAT_OFFSET_WHEN_SHOW_POI_INFO}
     */
    public final static float LAT_OFFSET_WHEN_SHOW_POI_INFO = 0.00075f;
    /**
     * Keys are entries 16, 17 and 18 of the inherited MAPBOX_ZOOM_LEVEL array, and the offset
     * falls from 0.00075 to 0.0006 to 0.0003 as that index rises.
     */
    public final static HashMap<Integer, Float> LAT_OFFSET_SHOW_POI_INFO_MAP = new HashMap<Integer, Float>() {{
        put(MAPBOX_ZOOM_LEVEL[16], 0.00075f);
        put(MAPBOX_ZOOM_LEVEL[17], 0.0006f);
        put(MAPBOX_ZOOM_LEVEL[18], 0.0003f);
    }};

}
