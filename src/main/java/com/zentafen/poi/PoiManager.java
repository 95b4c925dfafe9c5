/*
 * Keeps one PoiManager, created by init with the POI controller and the map interface. Static
 * calls use it to show or hide the POI popup and to mark a popup as just shown for one second.
 * Until init runs, getInstance returns null and the show and hide calls do nothing. The
 * constructor immediately calls doShortCutMenu(true), which reads zoom through MwmActivity, so
 * that activity's instance must exist before init. Static helpers alongside look up a country's
 * stored center and zoom, record a downloaded country for search, and raise zoom by one for some
 * countries.
 */
package com.zentafen.poi;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.dralabex.map.onlinemap.DralabexMapboxConstants;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.poi.bean.CountryZoomSetting;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.util.OtherUtil;
import com.zentafen.widget.Poi.SurroundPoiController;

/**
 * 点击底图标记相关操作
 */
public class PoiManager {

    /**
     * 允许poi弹窗的缩放等级
     */
    public static final int ZOOM_NO_DOWNLOAD_COUNTRY = 11;
    /**
     * Same value as the country threshold; this class reads only ZOOM_NO_DOWNLOAD_COUNTRY.
     */
    public static final int ZOOM_NO_DOWNLOAD_CITY = 11;
    private static PoiManager sInstance;


    private SurroundPoiController mSurroundPoi;

    /**
     * showPoiPopup sets this to true, and a delayed task clears it 1000 ms later.
     */
    public boolean poiPopUpping = false;
    /**
     * Created on the thread that runs init, so init must run on a thread with a Looper, and the
     * delayed reset then runs on that thread.
     */
    private Handler mHandler = new Handler();

    private DralabexMapInterface mapboxInterface;
    /*****************************公共***************************************/
    public static void init(SurroundPoiController controller, DralabexMapInterface dralabexMapInterface) {
        // Every call replaces the instance, which reruns the constructor and its shortcut update.
        sInstance = new PoiManager(controller, dralabexMapInterface);
    }

    public static PoiManager getInstance() {
        return sInstance;
    }



    private PoiManager(SurroundPoiController controller, DralabexMapInterface dralabexMapInterface) {
        mSurroundPoi = controller;
        mapboxInterface = dralabexMapInterface;
        // Must run after both fields are assigned, since doShortCutMenu uses each of them.
        doShortCutMenu(true);
    }

    /**
     * 检测当前国家是否有下载过地图, 以及地图对应的中心点和等级
     */
    public static CountryZoomSetting queryAreaCenterAndScaleLevel(String country) {
        // Any exception during the lookup is logged and turned into null, the same result as
        // having no stored map, so callers must handle null in both cases.
        try {
            String noMarkeCountry = OtherUtil.getNoMarkeVowel(country);
            Mwmmap mwmmap = MapsmeDBUtil.getMwmmapOnCountryId(noMarkeCountry);
            if (mwmmap != null) {
                CountryZoomSetting countryZoomSetting = new CountryZoomSetting();
                countryZoomSetting.setZoom(mwmmap.getZoom());
                countryZoomSetting.setLat(mwmmap.getLat());
                countryZoomSetting.setLng(mwmmap.getLng());
                return countryZoomSetting;
            }
        } catch (Exception e) {
            Log.e("MapsmeDBUtil", "" + e.toString());
        }
        return null;
    }

    /**
     * 当前国家已下载地图时, 保存为搜索用的国家
     */
    public static void saveCountryIDForSearch(double mercatorX, double mercatorY) {
        String country = MapFramework.GetCountryName(mercatorX, mercatorY);

        // Records the country only when the point has a country name and that country's map is
        // downloaded; otherwise the previous search country stays.
        if (!TextUtils.isEmpty(country)) {
            if (MapsmeDBUtil.isMapDownloaded(country)) {
                SearchSurPresenter.setLatestCountry(MwmApplication.get(), country);
            }
        }
    }

    /**
     * 处理大屏密度及指定国家时，缩放地图等级
     */
    public static int processSpecifiedCountryZoom(String countryID, int scaleFinal) {
        // On xxhdpi, adds one zoom level for the listed codes, which include both letter codes and
        // numeric ids. "CN" gets one extra level at any density. For example, "US" at 14 gives 15
        // on xxhdpi and 14 on xhdpi, while "CN" gives 15 on both. countryID must not be null.
        boolean isBigDip = isBigDip();
        if (isBigDip &&
                (countryID.equals("MY") ||
                        countryID.equals("10084") ||
                        countryID.equals("IN") ||
                        countryID.equals("10062") ||
                        countryID.equals("TH") ||
                        countryID.equals("10138") ||
                        countryID.equals("LK") ||

                        countryID.equals("BR") ||
                        countryID.equals("10020") ||

                        countryID.equals("US") ||
                        countryID.equals("10158") ||

                        countryID.equals("CA") ||
                        countryID.equals("10024") ||

                        countryID.equals("AU") ||
                        countryID.equals("10008") ||

                        countryID.equals("JP") ||
                        countryID.equals("10071")
        ))
            return ++scaleFinal;

        if (countryID.equals("CN"))
            return ++scaleFinal;

        return scaleFinal;
    }


    /**
     * 弹出 poi
     * 1 秒后重置标志量
     */
    public static void showPoiPopup(final MapClickPoiBean mapClickPoiBean) {
        if (PoiManager.getInstance() == null) {
            return;
        }
        getInstance().mSurroundPoi.onUserClickNormalPoi(mapClickPoiBean);

        getInstance().poiPopUpping = true;

        // The reset looks up getInstance only when it fires, so if init replaced the instance
        // within that second, it clears the new instance's flag.
        getInstance().mHandler.postDelayed(() ->  getInstance().poiPopUpping = false,1000);
    }

    /**
     * 请求关闭 poi 弹窗
     */
    public static void hidePoiPopup() {
        if (PoiManager.getInstance() == null) return;

        getInstance().mSurroundPoi.hide(true);
    }

    public void doShortCutMenu(boolean secondarySelOn) {
        if (secondarySelOn) {
            mapboxInterface.getCurrentMapCenterPosition();

            // Zoom comes from MwmActivity's map interface, not from mapboxInterface.
            final int levelFinal = MwmActivity.getInstance().getMapInterface().getZoom();
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    // The threshold is 11 - 3 = 8, so zoom 8 shows the shortcut and zoom 7 hides
                    // it.
                    mSurroundPoi.showShortCut(levelFinal >= ZOOM_NO_DOWNLOAD_COUNTRY - 3);
                }
            });
        } else {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    mSurroundPoi.showShortCut(false);
                }
            });
        }
    }


    private static void scaleMapWithDip(final double lat, final double lon, double finalZoom) {
        Float latOffset;
        // The zoom is rounded to pick a latitude offset; for example, 15.6 uses the entry for 16.
        // With no entry, the offset is 0.00075.
        latOffset = DralabexMapboxConstants.LAT_OFFSET_SHOW_POI_INFO_MAP.get((int) Math.round(finalZoom));
        latOffset = latOffset == null ? 0.00075f : latOffset;
        // Places the camera target south of the point by the offset. It uses sInstance without a
        // null check, so init must have run first.
        sInstance.mapboxInterface.flyTo(lat - latOffset, lon, finalZoom);
    }

    public static boolean isBigDip() {
        String dip = MapFramework.nativeGetDip();
        // Only an exact "xxhdpi" counts here.
        return dip.equals("xxhdpi");
    }

    public boolean isSmallDip() {
        String dip = MapFramework.nativeGetDip();
        // "xxhdpi" and values such as "xxxhdpi" fall outside this set, so "xxxhdpi" counts as
        // neither big nor small.
        return dip.equals("xhdpi") || dip.equals("hdpi") || dip.equals("mdpi");
    }

    /**
     * Plain holder for a camera target; zoom is an int here, while scaleMapWithDip takes a double.
     */
    static class MapboxCameraOperationWrapper {
        double lat, lng;
        int zoom;

        public MapboxCameraOperationWrapper(double lat, double lng, int zoom) {
            this.lat = lat;
            this.lng = lng;
            this.zoom = zoom;
        }
    }

}
