/*
 * React Native module that exposes the track queries to JavaScript under the name
 * "ZZCTrackDataQueryBridge" and answers through Callbacks. It largely mirrors ZZCTrackDataQuery,
 * but returns WritableMap and WritableArray values, time zones as ints, and booleans as "YES"/"NO"
 * strings. It also reports the device name and looks up the hometown region over HTTP. That lookup
 * writes the region into ZujiManager and restarts it before answering. Most methods invoke their
 * callback once, but reSetFirstTimeIntoTrackPage never does, and getFistPointInfo and
 * getHometownInfo skip it on some paths.
 */
package com.elvator.library.react.modules.track;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.okhttp.StringCallback;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.reflect.Reflect;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDao;
import com.elvator.library.hometown.bean.HometownInfoBean;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.utils.GeoReverseUtil;
import com.elvator.library.utils.LocationHelper;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.ReactNativeJson;
import com.elvator.library.utils.UiPreference;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供 ReactNative 调用的轨迹数据查询模块
 */

public class ZZCTrackDataQueryBridge extends ReactContextBaseJavaModule {

    private static final String TAG = "ZZCTrackDataQueryBridge";
    private static final String START_DAY = "startDay";                                         //起始时间数据库
    private static final String END_DAY = "endDay";                                             //结束时间数据库
    private static final String START_TZ = "startTZ";                                           //起始时间TZ数据库
    private static final String END_TZ = "endTZ";                                               //结束时间TZ数据库
    private static final String COUNTRY_NAME = "countryName";
    private static final String CITY_NAME = "cityName";
    private static final String IS_CHINA_DEV = "isChinaDev";
    private static final String IS_TRACK_DEV = "isTrackDev";

    public ZZCTrackDataQueryBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks the JS side.
        return "ZZCTrackDataQueryBridge";
    }

    /**
     * 获取足迹记录的首尾日期信息
     */
    @ReactMethod
    public void getRecordTimeInfo(Callback callback) {
        RecordDao recordDao = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDao();
        Record first = recordDao.getFirst();
        Record last = recordDao.getLast();
        WritableMap resultMap = new WritableNativeMap();
        // With no records, the callback still gets an empty map rather than null.
        if (first == null && last == null) {
            callback.invoke(resultMap);
            return;
        }
        // A missing end is mirrored from the other, so both day and time zone keys are always set
        // once any record exists.
        if (first != null && last == null) {
            last = first;
        } else if (first == null && last != null) {
            first = last;
        }
        resultMap.putString(START_DAY, first.getDay());
        resultMap.putString(END_DAY, last.getDay());
        // The time zones are put as ints here, unlike the string values in ZZCTrackDataQuery.
        resultMap.putInt(START_TZ, first.getTimeZoneInt());
        resultMap.putInt(END_TZ, last.getTimeZoneInt());
        callback.invoke(resultMap);
    }

    /**
     * 根据日期获取对应的TZ信息
     */
    @ReactMethod
    public void getDayTZInfoByDayStr(String dayStr, Callback callback) {
        RecordDao recordDao = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDao();
        List<Record> recordList = recordDao.queryOneDay(dayStr);
        WritableMap resultMap = new WritableNativeMap();
        if (recordList != null && !recordList.isEmpty()) {
            // Start and end come from the first and last elements of the list in DAO order. A
            // single record supplies both.
            Record first = recordList.get(0);
            int size = recordList.size();
            Record last = first;
            if (size > 1) {
                last = recordList.get(size - 1);
            }
            resultMap.putInt(START_TZ, first.getTimeZoneInt());
            resultMap.putInt(END_TZ, last.getTimeZoneInt());
        }
        // A day with no records answers with an empty map.
        callback.invoke(resultMap);
    }

    /**
     * 根据经纬度获取对应的地址信息
     */
    @ReactMethod
    public void getCountryAndCityWithLocs(ReadableArray latlngs, Callback callback) {
        WritableNativeArray resultArray = new WritableNativeArray();
        IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
        // A null framework or empty input answers with an empty array.
        if (iZujiFramework != null && latlngs != null && latlngs.size() > 0) {
            int size = latlngs.size();
            for (int index = 0; index < size; index++) {
                // Null entries are skipped, so result indexes may not match input indexes.
                ReadableMap latLng = latlngs.getMap(index);
                if (latLng != null) {
                    // getDouble throws when lat or lng is missing from the map.
                    double lat = latLng.getDouble(ReactKeyConstants.KEY_LAT);
                    double lng = latLng.getDouble(ReactKeyConstants.KEY_LNG);
                    String cityNameInfo = iZujiFramework.getCityNameInfo(lat, lng);
                    String countryName = iZujiFramework.getCountryName(lat, lng);
                    if (TextUtils.isEmpty(countryName) && LocationHelper.isInChina(lat, lng)) {
                        // The localized name needs an activity. With none attached, the country
                        // stays as the framework returned it, possibly null or empty.
                        Activity currentActivity = getCurrentActivity();
                        if (currentActivity != null) {
                            countryName = currentActivity.getString(R.string.china);
                        }
                    }
                    WritableNativeMap cityInfo = new WritableNativeMap();
                    cityInfo.putString(COUNTRY_NAME, countryName);
                    cityInfo.putString(CITY_NAME, cityNameInfo);
                    resultArray.pushMap(cityInfo);
                }
            }
        }
        callback.invoke(resultArray);
    }

    /**
     * 是否为已登录的真实用户
     */
    @ReactMethod
    public void isRealUser(Callback callback) {
        boolean isRealUser = !TextUtils.equals(UiPreference.getString("KEY_UID", "-1"), "-1");
        if (isRealUser) {
            // The answer is the string "YES" or "NO", not a boolean. A missing uid defaults to
            // "-1" and gives "NO".
            callback.invoke("YES");
        } else {
            callback.invoke("NO");
        }
    }

    /**
     * 数据库最早时间戳
     */
    @ReactMethod
    public void getNativeFirstLoctionTs(Callback callback) {
        int firstLocationTs = 0;
        String uid = UiPreference.getString("KEY_UID", "-1");
        RecordDao recordDao = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDao();
        Record first = recordDao.getUserFirst(uid);
        if (first != null) {
            // Truncates getTime() / 1000 to int. With no record for the uid, 0 is sent.
            firstLocationTs = (int) (first.getTime() / 1000);
            callback.invoke(firstLocationTs);
        } else {
            callback.invoke(firstLocationTs);
        }
    }

    /**
     * 判断当前是否是全天候足迹
     */
    @ReactMethod
    public void isAlwaysAllowLoc(Callback callback) {
        boolean isSupportAlways;
        // Passes the current activity, which is null when none is attached, straight to
        // ZujiFragment.isAlwaysAllowLoc.
        isSupportAlways = ZujiFragment.isAlwaysAllowLoc(getCurrentActivity());
        callback.invoke(isSupportAlways ? "YES" : "NO");
    }

    /**
     * 获取国内环境及轨迹调试开关
     */
    @ReactMethod
    public void getTrackIsDev(Callback callback) {
        WritableNativeMap isChinaAndTrackDev = new WritableNativeMap();
        boolean chinaDev = ZujiManager.getInstance().isDev();
        boolean isTrackDevBoolean = LocationProcessPreference.getBoolean("KEY_IS_LOCATION_DEBUG", false);
        // Both flags are sent as "YES"/"NO" strings. The track flag defaults to false and so to
        // "NO".
        isChinaAndTrackDev.putString(IS_CHINA_DEV, chinaDev ? "YES" : "NO");
        isChinaAndTrackDev.putString(IS_TRACK_DEV, isTrackDevBoolean ? "YES" : "NO");
        callback.invoke(isChinaAndTrackDev);
    }

    /**
     * 是否是dev
     */
    @ReactMethod
    public void getIsDev(Callback callback) {
        IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
        // Answers "YES" when no main framework is available.
        String isDev = "YES";
        if (iZujiFramework != null) {
            isDev = iZujiFramework.isDev() ? "YES" : "NO";
        }
        callback.invoke(isDev);
    }

    /**
     * 获取某一点的地址信息
     */
    @ReactMethod
    public void getAddress(double lat, double lng, final Callback callback) {

        // Longitude goes first in getAround. The box is about 200 on each side, as traced in
        // ZZCTrackDataQuery.getAround.
        double[] around = getAround(lng, lat, 200);
        double minLat = around[0];
        double minLng = around[1];
        double maxLat = around[2];
        double maxLng = around[3];

        String address = LocationDatabase.getDatabase(getReactApplicationContext()).getRecordDao().getAddress(minLat, minLng, maxLat, maxLng);

        // Only null triggers the network lookup. An empty stored address is sent as "", unlike
        // ZZCTrackDataQuery.getAddress, which treats "" as missing.
        if (address == null) {
            // Runs on the io scheduler and answers on AndroidScheduler.mainThread(). A null
            // result, a non-zero code or an error answers "".
            GeoReverseUtil.geoReverse(lat, lng).subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(geoReverseResult -> {
                        if (geoReverseResult != null && geoReverseResult.getCode() == 0) {
                            callback.invoke(geoReverseResult.getData().getName());
                        } else {
                            callback.invoke("");
                        }
                    }, throwable -> callback.invoke(""));
        } else {
            callback.invoke(address);
        }
    }

    /**
     * 计算以某点为中心、指定半径的经纬度范围
     *
     * @param lon     经度
     * @param lat     纬度
     * @param raidus: m
     * @return {minLat, minLng, maxLat, maxLng}
     */
    public static double[] getAround(double lon, double lat, int raidus) {

        Double latitude = lat;
        Double longitude = lon;

        // Same arithmetic as ZZCTrackDataQuery.getAround, giving ≈ 111293.64 per degree of
        // latitude. The two copies must change together for the address queries to match.
        Double degree = (24901 * 1609) / 360.0;
        double radiusMeters = raidus;

        Double dpmLat = 1 / degree;
        Double radiusLat = dpmLat * radiusMeters;
        Double minLat = latitude - radiusLat;
        Double maxLat = latitude + radiusLat;

        // The longitude span is widened by 1/cos(latitude), so it doubles at 60° and grows very
        // large near the poles.
        Double mpdLng = degree * Math.cos(latitude * (Math.PI / 180));
        Double dpmLng = 1 / mpdLng;
        Double radiusLng = dpmLng * radiusMeters;
        Double minLng = longitude - radiusLng;
        Double maxLng = longitude + radiusLng;
        return new double[]{minLat, minLng, maxLat, maxLng};
    }

    /**
     * 获取设备名称
     */
    @ReactMethod
    public void getDeviceName(Callback callback) {

        // This is null on a device without a Bluetooth adapter, and then the model name is used.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String phoneModel = "";
        if (defaultAdapter != null) {
            // Without BLUETOOTH_CONNECT granted, the adapter name is not read and Build.MODEL is
            // sent instead.
            if (ActivityCompat.checkSelfPermission(getReactApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                phoneModel = Build.MODEL;
            } else {
                phoneModel = defaultAdapter.getName();
            }
        } else {
            phoneModel = Build.MODEL;
        }
        callback.invoke(phoneModel);
    }

    /**
     * 获取系统版本
     */
    @ReactMethod
    public void getSystemVersion(Callback callback) {
        int systemVersion = Build.VERSION.SDK_INT;
        callback.invoke(systemVersion);
    }

    /**
     * 过滤图片路径
     */
    @ReactMethod
    public void filterPicUrls(ReadableArray old, Callback callback) {

        // Null or empty input invokes the callback with no arguments, so JS receives undefined
        // rather than an empty array.
        if (old != null && old.size() > 0) {
            int size = old.size();
            WritableNativeArray filterArray = new WritableNativeArray();
            for (int index = 0; index < size; index++) {
                // Every element must be a string, and each must parse to a Uri with a path, or new
                // File throws.
                String picUrl = old.getString(index);
                Uri uri = Uri.parse(picUrl);
                File path = new File(uri.getPath());
                if (path.exists()) {
                    filterArray.pushString(picUrl);
                }
            }
            callback.invoke(filterArray);
        } else {
            callback.invoke();
        }
    }

    /**
     * 过滤图片
     */
    @ReactMethod
    public void filterPicObjs(ReadableArray old, Callback callback) {

        if (old != null && old.size() > 0) {
            try {
                // A conversion or lookup JSONException, including an element without a url key, is
                // logged and answered with an empty callback call.
                JSONArray jsonObjects = ReactNativeJson.convertArrayToJson(old);
                int length = jsonObjects.length();
                int index = 0;
                // 删除元素后不前移下标，以便检查顶上来的元素
                while (index < length) {
                    JSONObject object = jsonObjects.getJSONObject(index);
                    String jsonObjectUrl = object.getString(ReactKeyConstants.KEY_URL);
                    Uri uri = Uri.parse(jsonObjectUrl);
                    File path = new File(uri.getPath());
                    if (!path.exists()) {
                        // From API 19 the element is removed with JSONArray.remove. Below that,
                        // the array's values field is reached by reflection and remove is called
                        // on it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            jsonObjects.remove(index);
                        } else {
                            try {
                                Reflect onValues = Reflect.on(jsonObjects).field("values");
                                onValues.call("remove", index);
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        // The index is not advanced, so the element that moved into this slot is
                        // checked next. For example, with [a (missing), b], after the removal
                        // length is 1 and b is checked at index 0.
                        length--;
                        continue;
                    }
                    index++;
                }
                // The filtered JSON is converted back to a React array before it is sent.
                callback.invoke(ReactNativeJson.convertJsonToArray(jsonObjects));
            } catch (JSONException e) {
                Log.error(TAG, "JSONException : ", e);
                callback.invoke();
            }
        } else {
            callback.invoke();
        }
    }

    /**
     * 更新首次进入轨迹页面获取轨迹数据
     */
    @ReactMethod
    public void reSetFirstTimeIntoTrackPage(){
        // Fire and forget: it takes no callback, so JS gets no confirmation.
        UiPreference.putBoolean("KEY_IS_SHOW_LOADING_TIPS", true);
    }

    /**
     * 查询首个点info
     */
    @ReactMethod
    public void getFistPointInfo(Callback callback) {
        RecordDao recordDao = LocationDatabase.getDatabase(getReactApplicationContext())
                .getRecordDao();
        Record first = recordDao.getFirst();
        // With no first record, the callback is not invoked at all.
        if (first != null) {
            WritableMap pointInfo = new WritableNativeMap();
            // ts is getTime() / 1000 truncated to int. The short keys are the names the JS side
            // reads.
            pointInfo.putInt("ts", (int) (first.getTime() / 1000));
            pointInfo.putDouble("lat", first.getLatitude());
            pointInfo.putDouble("lng", first.getLongitude());
            pointInfo.putDouble("sp", first.getSpeed());
            pointInfo.putInt("tz", first.getTimeZoneInt());
            pointInfo.putInt("lac", first.getLac());
            pointInfo.putInt("cid", first.getCellId());
            pointInfo.putString("bss", first.getBssid());
            pointInfo.putDouble("accuracy", first.getAccuracy());
            callback.invoke(pointInfo);
        }
    }

    /**
     * 查询故乡地信息
     */
    @ReactMethod
    public void getHometownInfo(final Callback callback) {
        // Both outcomes update ZujiManager's own region, call restart, and then answer JS, so the
        // stored region matches what JS receives.
        HttpUtils.post(this, ZuJiConstants.GET_HOME_TOWN_INFO, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                WritableNativeMap result = new WritableNativeMap();
                // Uses the stored region, substituting -1 when the id is 0 and the fixed mainland
                // names when a name is empty.
                result.putInt("region_id", ZujiManager.getInstance().getOwnRegionId() == 0 ? -1 : ZujiManager.getInstance().getOwnRegionId());
                result.putString("region_cn", TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionCN()) ? "中国大陆" : ZujiManager.getInstance().getOwnRegionCN());
                result.putString("region_en", TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionEN()) ? "China" : ZujiManager.getInstance().getOwnRegionEN());
                // The values are read back from the map, so what is stored is exactly what is
                // sent.
                ZujiManager.getInstance().updateOwnRegionId(result.getInt("region_id"));
                ZujiManager.getInstance().updateOwnRegionCN(result.getString("region_cn"));
                ZujiManager.getInstance().updateOwnRegionEN(result.getString("region_en"));
                // restart runs only after all three region fields are updated.
                ZujiManager.getInstance().restart();
                callback.invoke(result);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null response neither updates the region nor invokes the callback.
                if (response != null) {
                    HometownInfoBean result = GsonUtil.GsonToBean(response, HometownInfoBean.class);
                    // GsonToBean's result and its data are dereferenced without null checks.
                    int add_region = result.getData().getAdd_region();
                    WritableNativeMap resultInfo = new WritableNativeMap();
                    // A region of 0 maps to the same -1 and default names that onError
                    // substitutes.
                    if (add_region == 0) {
                        resultInfo.putInt("region_id", -1);
                        resultInfo.putString("region_cn", "中国大陆");
                        resultInfo.putString("region_en", "China");
                    } else {
                        IZujiFramework framework = ZujiManager.getInstance().getMainFramework();
                        if (framework == null) {
                            // Without a framework, this falls back to onError with a null call and
                            // exception, which answers from the stored region.
                            onError(null, null, id);
                            return;
                        }
                        // Index 0 is stored as the Chinese name and index 1 as the English one, so
                        // the list must hold at least two names.
                        ArrayList<String> regionNames = framework.getRegionNames(add_region);
                        resultInfo.putInt("region_id", add_region);
                        resultInfo.putString("region_cn", regionNames.get(0));
                        resultInfo.putString("region_en", regionNames.get(1));
                    }
                    ZujiManager.getInstance().updateOwnRegionId(resultInfo.getInt("region_id"));
                    ZujiManager.getInstance().updateOwnRegionCN(resultInfo.getString("region_cn"));
                    ZujiManager.getInstance().updateOwnRegionEN(resultInfo.getString("region_en"));
                    ZujiManager.getInstance().restart();
                    callback.invoke(resultInfo);
                }
            }
        });
    }
}
