/*
 * Static bridge to the native map engine. Most members are native declarations covering coordinate
 * conversion, search, routing, navigation, simulation, sensors and downloads, and calling any of
 * them before the native library is loaded throws UnsatisfiedLinkError. The few Java methods
 * reshape native results: GetCountryName and isSameCountry work on country strings from
 * MapManager.nativeFindCountry, getCityNameInfo picks one half of a combined city name by locale,
 * and buildRoute turns an ordered list of stops into a start, an end and via points for
 * nativeBuildRouteMulti. Many natives take callback objects, including the two nested interfaces,
 * and checkJniMainThreadScheduler is the only way to reach the private scheduler check.
 */
package com.dralabex.map;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.bookmarks.data.ParcelablePointD;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.bean.RoutingTurnInfo;
import com.dralabex.map.jniobj.AddrSearchCallback;
import com.dralabex.map.jniobj.DownloaderCallback;
import com.dralabex.map.jniobj.MBServiceCallback;
import com.dralabex.map.jniobj.NavigationCallback;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.map.jniobj.WayPoints;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.util.ValidateUtils;
import com.zentafen.widget.routing.RoutingMapObject;
import com.zentafen.widget.routing.search.CalculateRouteCallback;
import com.zentafen.widget.routing.search.bean.RouteCostInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MapFramework extends Framework {

    private static final String TAG = "MapFramework";

    /**
     * There are no instances; every member here is static.
     */
    private MapFramework() {
    }

    public static void checkJniMainThreadScheduler() {
        // The private native check is not called inline. It is handed to UiThread.runLater with a
        // 0 ms delay, so it runs from that scheduler instead of on the caller's stack.
        UiThread.runLater(MapFramework::nativeCheckMainThreadScheduler, 0L);
    }

    public static String GetCountryName(double lat, double lon) {
        // Returns the raw string from MapManager.nativeFindCountry; DralabexMapManager treats an
        // empty one as no country.
        return MapManager.nativeFindCountry(lat, lon);
    }

    /**
     * 获取当前地图中心所在国家的名字
     */
    public static String GetCountryName() {
        // center[0] is taken as latitude and center[1] as longitude; a null activity instance or
        // map interface throws NullPointerException here.
        double[] center = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        return GetCountryName(center[0], center[1]);
    }

    public static String getCityNameInfo(double lat, double lon) {
        // The native result may hold two names joined by '_', which the code below handles.
        String cityNameInfo = nativeGetCityNameInfo(lat, lon);
        LogUtils.d(TAG, "nativeGetCityNameInfo : " + cityNameInfo);
        // Null or empty strings are returned unchanged.
        if (TextUtils.isEmpty(cityNameInfo)) {
            return cityNameInfo;
        }

        // 名称以第一个'_'分隔：中文取后半部分，其他语言取前半部分
        int separatorIndex = cityNameInfo.indexOf('_');
        if (separatorIndex < 0) {
            return cityNameInfo;
        }

        // Example: "A_B" gives "B" in a Chinese locale and "A" otherwise. "A_B_C" splits at the
        // first '_', giving "B_C" or "A". A leading '_' yields an empty name outside Chinese.
        if (LocaleHelper.isZH()) {
            return cityNameInfo.substring(separatorIndex + 1);
        } else {
            return cityNameInfo.substring(0, separatorIndex);
        }
    }

    /**
     * 判断两个地点是否是同一个国家
     */
    public static boolean isSameCountry(double srcLat, double srcLon, double disLat, double disLon) {
        // Both lookups go through the native country finder. TextUtils.equals is true when both
        // are null, so two points with no country count as the same.
        String srcCountry = GetCountryName(srcLat, srcLon);
        String disCountry = GetCountryName(disLat, disLon);
        return TextUtils.equals(srcCountry, disCountry);
    }

    /**
     * 按顺序规划路径：第一个为起点，最后一个为终点，中间为途经点
     */
    public static void buildRoute(ArrayList<RoutingMapObject> listMap) {
        Log.e("my log", "-----buildRoute---start-");
        // Nothing is built when ValidateUtils.isValid rejects the list.
        if (ValidateUtils.isValid(listMap)) {
            Log.e("my log", "-----buildRoute---listMapobj.size====" + listMap.size());
            ArrayList<MapObject> mapObjects = new ArrayList<>();
            for (int index = 0; index < listMap.size(); index++) {
                RoutingMapObject routingMapObject = listMap.get(index);
                MapObject mapObject = null;
                // Entries rejected by isValid still add null, which keeps one slot per input until
                // the removal pass.
                if (ValidateUtils.isValid(routingMapObject)) {
                    mapObject = routingMapObject.getMapObject();
                }
                mapObjects.add(mapObject);
            }
            // 去掉没有地点的项
            for (int index = 0; index < mapObjects.size(); index++) {
                // Decrementing after remove re-checks the same index, because later items shift
                // left. For example, in [A, null, null, B] neither null is skipped, and the list
                // ends as [A, B].
                if (mapObjects.get(index) == null) {
                    mapObjects.remove(index);
                    index--;
                }
            }
            // With fewer than two usable stops, no route call is made at all.
            if (mapObjects.size() > 1) {
                Log.e("my log", "-----buildRoute---listMapobj.size====" + mapObjects.size());
                MapObject start = mapObjects.get(0);
                MapObject end = mapObjects.get(mapObjects.size() - 1);
                // Example with five stops: start is item 0, end is item 4, viaCount is 3, and the
                // loop copies items 1 to 3 into viaPoints[0..2].
                int viaCount = mapObjects.size() - 2;
                if (viaCount > 0) {
                    MapObject[] viaPoints = new MapObject[viaCount];
                    int viaIndex = 0;
                    int index = 1;
                    while (index < mapObjects.size() - 1) {
                        viaPoints[viaIndex] = mapObjects.get(index);
                        index++;
                        viaIndex++;
                    }
                    // Only the via-point branch calls nativeCloseRouting before building.
                    nativeCloseRouting();
                    nativeBuildRouteMulti(start.getLat(), start.getLon(), end.getLat(), end.getLon(), viaPoints);
                } else {
                    // With exactly two stops, a null via array is passed.
                    nativeBuildRouteMulti(start.getLat(), start.getLon(), end.getLat(), end.getLon(), null);
                }
            }
            Log.e("my log", "-----buildRoute---end-");
        }
    }

    /**
     * xToLon and yToLat each convert one axis. GtoP takes latitude and longitude while pToG takes
     * x and y, and both return a ParcelablePointD.
     */
    public static native double xToLon(double v);

    public static native double yToLat(double v);

    public static native ParcelablePointD GtoP(double lat, double lon);

    public static native ParcelablePointD pToG(double x, double y);

    public static native void nativeCancelAllSearches();

    /**
     * Via points are passed as a latitude array and a longitude array rather than as point
     * objects.
     */
    public static native void nativeResetViaPoints(double[] lat, double[] lon);

    public static native void nativeResetFinishPoint(double lat, double lon);

    /**
     * 搜索沿途sug
     *
     * @param searchKeyword 关键字
     * @param numResults    个数
     */
    public static native String nativeAutoSearch(double lat, double lon, String searchKeyword, int numResults);

    public static native void nativeDeleteOnRoutingSearchPoiIcon();

    /**
     * 判断是否在隧道中
     */
    public static native boolean IsCurrentInTunnel();

    public static native String getGPSPathTrajectory();

    public static native String getOldPathBridgeTrajectory();

    public static native boolean CheckIsChangeGPSVectors(double[] tav_ProjPrevPoint, double[] tav_ProjGPSPoint,
                                                         double[] tav_isTunnelValid);

    public static native String getDralaBexVoiceTextById(String pronounceId, String pronounceDialect);


    public static native boolean nativeIsInChinaMainland(double lat, double lon);

    /**
     * Source of the '_'-joined string that getCityNameInfo splits.
     */
    public static native String nativeGetCityNameInfo(double lat, double lon);

    /**
     * 判断GPS速度，距离是否合理
     */
    public static native boolean CheckGPSIsUnBilievableToAndroid(double lat, double lon, double cur_Time,
                                                                 double last_Time, double last_Speed,
                                                                 double timegap_Modulus, double params_accuracy,
                                                                 double distFromCurrent);

    /**
     * 初始化关联词文件
     *
     * @return 是否成功
     */
    public static native boolean nativeInitKeywordParser(String encodedData);

    public static native String nativeGetCountryLimitRect(String path);

    /**
     * 设置路径规划模式
     *
     * @param pathLevel
     * @param endPathLevel
     */
    public static native int nativeSetingRouteMode(String pathLevel, String endPathLevel);


    public static native RoutingTurnInfo[] nativeGetRoutingTurnInfos();

    public static native void nativeRebuildRoute(int purpose);

    public static native void SetRebuildRouteState(boolean isRebuild);

    public static native boolean nativeIsRouteFinished();

    public static native void nativeRebuildAtOnceForTest();

    public static native boolean nativeIsOnRoute();

    public static native void SetFollowPolylineDisable(boolean disable);

    public static native void SetSoundPlayStreet(boolean isPlay);

    public static native void nativeSetDevMode(boolean fabEnable);

    /**
     * 导航时镜头是否语音播报
     */
    public static native void nativeSetCameraSpeechOnOff(boolean isOnOff);

    /**
     * 设置地图语言
     *
     * @param language
     */
    public static native void nativeSetLanguage(String language);

    /**
     * 更新地图时，保存地图名称到更新列表中
     *
     * @param countryName
     */
    public static native void nativeInsertUpdateMapToDownloadMapList(String countryName);

    /**
     * 判断国家名称的地图是否存在于离线地图中
     *
     * @param countryName
     * @return true if map(countryName) is in offline map list
     */
    public static native boolean nativeIsCountryMapDownload(String countryName);

    /**
     * Simulated navigation: start and each routine step return double arrays, with the step taking
     * a timer factor and a speed, while stop returns a boolean.
     */
    public static native boolean nativeStopSimulateNav();


    public static native double[] nativeStartSimulateNav();


    public static native double[] nativeRoutineSimulateNav(double timerFactor, double speed);


    /**
     * This setter and nativeSetNavigationFinishedCallback take nested callback types from
     * NavigationCallback.
     */
    public static native void nativeSetLocationChangedCallback(NavigationCallback.LocationChangedCallback locationChangedCallback);


    public static native void nativeSetNavigationFinishedCallback(NavigationCallback.NavigationFinishedCallback navigationFinishedCallback);

    public static native void setStartNavigationState();

    public static native void setStopNavigationState();


    public static native void setRoutingBridgeCallback(OnRoutingBridgeCallback onRoutingBridgeCallback);


    public static native void switchBridgeRouting();


    public static native void StartSensorLocation();


    public static native void StopSensorLocation();


    public static native double[] nativeGetRoutingCurrentProjection();


    public static native int nativeGetRoutingProjectionPoints(RoutePath route);


    /**
     * Each sensor update passes five float arrays and a double position array in one call.
     */
    public static native void UpdateSensor(float[] acc, float[] mag, float[] gyro, float[] gravity, float[] orvec, double[] pos);


    public static native void updateOriginalGps(double lat, double lon);


    public static native boolean IsOrientationValid(float[] orvec);


    public static native double GetNextPathBearing();


    /**
     * Single-value counterpart of GetNewSpeedAndDistance below, which also takes the old matched
     * speed and a sensor gap.
     */
    public static native double GetNewSpeed(double[] orgRawGps, double[] orgMatchGps, double getNewSpeed, double bearing);

    /**
     * 获取滤波后newspeed，newdist
     *
     * @param orgRawGps
     * @param orgMatchGps
     * @param getNewSpeeds
     * @param bearing
     * @return newspeed，newdist
     */
    public static native double[] GetNewSpeedAndDistance(double[] orgRawGps, double[] orgMatchGps,
                                                         double getNewSpeeds, double bearing, double oldMatchedSpeed, double sensorGap);

    public static native double GetStartNavigationCource();


    public static native double[] GetCalibratedGps();


    public static native boolean nativeStartGpsPredictor();


    public static native double[] nativeGetNextPredictedGps();


    /**
     * Takes a CalculateRouteCallback on its own. nativeCalculateViaPoints and
     * nativeCalculateTerminal instead receive one with each call, and nativeCalculateSearchRoute
     * receives none.
     */
    public static native void nativeSetSearchRoutingCallback(CalculateRouteCallback calculateRouteCallback);


    /**
     * 规划路径
     */
    public static native void nativeCalculateSearchRoute(double startLat, double startLon, double lats[], double lons[],
                                                         double viaLats[], double viaLons[]);


    public static native void nativeCalculateViaPoints(double targetLat, double targetLon, double lats[], double lons[], double oriLastLat, double oriLastLon, CalculateRouteCallback calculateRouteCallback);


    public static native void nativeCalculateTerminal(double targetLat, double targetLon, double lats[], double lons[], CalculateRouteCallback calculateRouteCallback);


    public static native double nativeCalculateDistance(double targetLat, double targetLon, double lat, double lon);


    /**
     * buildRoute is the Java caller here; it passes null for viaPoints when the route has only a
     * start and an end.
     */
    public static native void nativeBuildRouteMulti(double startLat, double startLon, double endLat, double endLon, MapObject[] viaPoints);


    public static native void nativeSetOfflineRouting();


    public static native int nativeGetTurnArrowData(NavigationCallback.TurnArrowDataList turnArrowDataList);


    public static native void nativeSetTurnArrowDataUpdateCallback(NavigationCallback.TurnArrowDataUpdateCallback turnArrowDataUpdateCallback);


    public static native void nativeSetRouteRedrawCallback(NavigationCallback.RedrawRouteCallback redrawRouteCallback);

    /**
     * Takes a bounding box as minimum and maximum latitude and longitude plus an int scale, and
     * returns one String.
     */
    public static native String nativeGetCountriesInVisibleRegion(double minLat, double minLon, double maxLat, double maxLon, int scale);


    public static native String nativeGetCountryCenter(String countryName);


    /**
     * Tile coordinates, scale and size are ints; the box is given as doubles in the same min/max
     * order as nativeGetCountriesInVisibleRegion.
     */
    public static native boolean nativeIsTileInScreen(int tileX, int tileY, int tileScale, int tileSize, double minLat, double minLon, double maxLat, double maxLon);


    /**
     * The trailing [] after the parameter list is the old array-declarator form, which Java reads
     * as a method returning double[].
     */
    public static native double GetCurrentRouteStatus()[];


    /**
     * Returns android.location.Location objects, not the MapObject type that the route builders
     * use.
     */
    public static native Location[] nativeGetCurrentRoutingViaPoints();


    public static native RouteCostInfo nativeGetCurrentDataOnRouting();


    /**
     * Its argument is an OnPrepareRoutingMode listener, which is declared at the bottom of this
     * class.
     */
    public static native void nativeSetCaculateRouteTollCost(OnPrepareRoutingMode listener);


    public static native double nativeGetCompassInfo();


    public static native String nativeGetDip();


    public static native int nativeGetBridgePrediction();


    public static native String exportTurnsRecordJson();


    public static native String exportPlansRecordJson();


    public static native boolean nativeHasMapDownloaded();


    public static native void nativeSetOnlineRoutingTestMode(boolean isOnlineTestMode);


    /**
     * Returns an int and also takes an AddrSearchCallback, along with a place count and an int
     * status-only flag.
     */
    public static native int nativeSearchAddr(String query, int lang, String addtionInfo, int numPlaces, int statusOnly, AddrSearchCallback callback);


    public static native void nativeSetSpeedCameraDataUpdateCallback(NavigationCallback.SpeedCameraDataUpdateCallback speedCameraDataUpdateCallback);


    public static native int nativeJudgeIsUpOrDownViaduct();


    /**
     * 方法描述：保存downloader的回调
     */
    public static native void nativeSetDownloaderCallback(DownloaderCallback downloaderCallback);


    public static native String nativeGetDownloadMwms();


    /**
     * Returns a HashMap from String keys to MapObject arrays for a start/end pair and a method
     * string.
     */
    public static native HashMap<String, MapObject[]> getRecommendRouteViaPoints(double startLat, double startLon, double endLat, double endLon, String method);


    public static native void nativeSetMPHSpeedUnitForRouting(boolean is_mph);


    /**
     * 获取路线途经点数据
     *
     * @param wayPoints
     */
    public static native int nativeGetWayPoints(WayPoints wayPoints);


    /**
     * Mapbox 服务器启动接口
     */
    public static native void nativeStartMapboxServer(String url, double route_priority, String carType, int language, MBServiceCallback.StartCallback startCallback);


    /**
     * 请求本地 Mapbox 云服务的接口
     */
    public static native void nativePushMapboxRequest(String requestUrl, MBServiceCallback.HttpRequest hh);


    public static native void nativeSetRebuildRouteFinishCallback(NavigationCallback.RebuildRouteFinishCallback rebuildRouteFinishCallback);


    public static native void nativeSetNeedDynamicCamData(boolean is_mph);


    /**
     * Single-method callback given to setRoutingBridgeCallback; it receives an int flag.
     */
    public interface OnRoutingBridgeCallback {
        void onRoutingBridgeCallback(int isBridge);
    }

    /**
     * Listener for nativeSetCaculateRouteTollCost. Its method receives cost and distance arrays, a
     * 2-D range array, a highway flag, a via count, a string and a boolean.
     */
    public interface OnPrepareRoutingMode {
        void onCaculateRouteTollCost(float[] cost, float[] distances, float[][] range, boolean isHighway, int viaSize, String empty, boolean resuline);
    }

    /**
     * This method is private, so it is reachable only through checkJniMainThreadScheduler.
     */
    private static native void nativeCheckMainThreadScheduler();
}
