/*
 * Static helpers for native callers that read location records from LocationDatabase,
 * reverse-geocode coordinates, read preference and dev flags, and filter picture lists by whether
 * each file exists on disk. The methods share no fields; their only common state is the record
 * database and the preference stores. getAddress first looks for a stored address in a box of
 * roughly 200 m built by getAround, and only if none is found asks GeoReverseUtil over the
 * network, delivering the answer through AddressCallback. List and map results come back as an
 * immutable empty collection when there is nothing to query.
 */
package com.elvator.library.react.modules.track;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.other.AndroidScheduler;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDao;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.utils.GeoReverseUtil;
import com.elvator.library.utils.LocationHelper;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.UiPreference;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非 ReactNative code in Native code
 */

public class ZZCTrackDataQuery {

    private static final String TAG = "ZZCTrackDataQuery";
    private static final String START_DAY = "startDay";                                         //起始时间数据库
    private static final String END_DAY = "endDay";                                             //结束时间数据库
    private static final String START_TZ = "startTZ";                                           //起始时间TZ数据库
    private static final String END_TZ = "endTZ";                                               //结束时间TZ数据库
    private static final String COUNTRY_NAME = "countryName";
    private static final String CITY_NAME = "cityName";
    private static final String IS_CHINA_DEV = "isChinaDev";
    private static final String IS_TRACK_DEV = "isTrackDev";

    /**
     * 更新首次进入轨迹页面获取轨迹数据
     */
    public static void reSetFirstTimeIntoTrackPage() {
        // Sets the flag back to true, so the next reader of KEY_IS_SHOW_LOADING_TIPS sees it as
        // set again.
        UiPreference.putBoolean("KEY_IS_SHOW_LOADING_TIPS", true);
    }

    /**
     * 查询首个点info
     */
    public static Record getFistPointInfo() {
        RecordDao recordDao = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp())
                .getRecordDao();
        // This can be null when the table has no first record, so callers must check the result.
        return recordDao.getFirst();
    }

    /**
     * 获取足迹记录的首尾日期信息
     */
    public static Map<String, String> getRecordTimeInfo() {
        RecordDao recordDao = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao();
        Record first = recordDao.getFirst();
        Record last = recordDao.getLast();
        // Collections.EMPTY_MAP is immutable and raw-typed, so a caller that tries to put into
        // this result gets an exception.
        if (first == null && last == null) {
            return Collections.EMPTY_MAP;
        }
        Map<String, String> resultMap = new HashMap<>();
        // When only one end exists it is mirrored, so all four keys are filled. For example, with
        // only a first record on day D, both startDay and endDay are D.
        if (first != null && last == null) {
            last = first;
        } else if (first == null && last != null) {
            first = last;
        }
        resultMap.put(START_DAY, first.getDay());
        resultMap.put(END_DAY, last.getDay());
        // Time zones are returned as decimal strings of the int, for example 8 becomes "8".
        resultMap.put(START_TZ, String.valueOf(first.getTimeZoneInt()));
        resultMap.put(END_TZ, String.valueOf(last.getTimeZoneInt()));
        return resultMap;
    }

    /**
     * 根据日期获取对应的TZ信息
     */
    public static Map<String, String> getDayTZInfoByDayStr(String dayStr) {
        RecordDao recordDao = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao();
        // Start and end are taken from the list's first and last elements, in whatever order the
        // DAO returns them.
        List<Record> recordList = recordDao.queryOneDay(dayStr);
        // Unlike getRecordTimeInfo, a day with no records gives an empty but mutable HashMap.
        HashMap<String, String> resultMap = new HashMap<>();
        if (recordList != null && !recordList.isEmpty()) {
            Record first = recordList.get(0);
            int size = recordList.size();
            Record last = first;
            // With a single record, both startTZ and endTZ come from that same record.
            if (size > 1) {
                last = recordList.get(size - 1);
            }
            resultMap.put(START_TZ, String.valueOf(first.getTimeZoneInt()));
            resultMap.put(END_TZ, String.valueOf(last.getTimeZoneInt()));
        }
        return resultMap;
    }

    /**
     * 根据经纬度获取对应的地址信息
     */
    public static List<Map<String, String>> getCountryAndCityWithLocs(List<Map<String, Double>> latlngs) {
        IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
        // A null framework, a null list or an empty list all return the immutable empty list.
        if (iZujiFramework != null && latlngs != null && latlngs.size() > 0) {
            int size = latlngs.size();
            List<Map<String, String>> resultList = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                Map<String, Double> latLng = latlngs.get(index);
                // Null entries are skipped, so the result can be shorter than the input and
                // indexes need not line up.
                if (latLng != null) {
                    // Each map must hold both keys; a missing one unboxes null and throws
                    // NullPointerException.
                    double lat = latLng.get(ReactKeyConstants.KEY_LAT);
                    double lng = latLng.get(ReactKeyConstants.KEY_LNG);
                    String cityNameInfo = iZujiFramework.getCityNameInfo(lat, lng);
                    String countryName = iZujiFramework.getCountryName(lat, lng);
                    // The localized "china" string is used only when the framework gives no
                    // country and LocationHelper places the point in China. The city name is
                    // passed on as is, even when empty.
                    if (TextUtils.isEmpty(countryName) && LocationHelper.isInChina(lat, lng)) {
                        countryName = LibCommonCtx.getInstanceApp().getString(R.string.china);
                    }
                    HashMap<String, String> cityInfo = new HashMap<>();
                    cityInfo.put(COUNTRY_NAME, countryName);
                    cityInfo.put(CITY_NAME, cityNameInfo);
                    resultList.add(cityInfo);
                }
            }
            return resultList;
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * 是否为已登录的真实用户
     */
    public static boolean isRealUser() {
        // A missing uid defaults to "-1", so both "no uid stored" and a stored "-1" count as not a
        // real user.
        return !TextUtils.equals(UiPreference.getString("KEY_UID", "-1"), "-1");
    }

    /**
     * 数据库最早时间戳
     */
    public static int getNativeFirstLoctionTs() {
        int firstLocationTs = 0;
        String uid = UiPreference.getString("KEY_UID", "-1");
        RecordDao recordDao = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao();
        // When no uid is stored, "-1" is what gets passed to the query.
        Record first = recordDao.getUserFirst(uid);
        if (first != null) {
            // The time is divided by 1000 and truncated to int, for example 1500000000123 becomes
            // 1500000000. With no record, 0 is returned.
            firstLocationTs = (int) (first.getTime() / 1000);
        }
        return firstLocationTs;
    }

    /**
     * 判断当前是否是全天候足迹
     */
    public static boolean isAlwaysAllowLoc() {
        boolean isSupportAlways;
        // Passes the application context, not an activity.
        isSupportAlways = ZujiFragment.isAlwaysAllowLoc(LibCommonCtx.getInstanceApp());
        return isSupportAlways;
    }

    /**
     * 获取国内环境及轨迹调试开关
     */
    public static Map<String, Boolean> getTrackIsDev() {
        Map<String, Boolean> isChinaAndTrackDev = new HashMap<>();
        boolean chinaDev = ZujiManager.getInstance().isDev();
        // The track debug flag defaults to false when it was never stored.
        boolean isTrackDevBoolean = LocationProcessPreference.getBoolean("KEY_IS_LOCATION_DEBUG", false);
        isChinaAndTrackDev.put(IS_CHINA_DEV, chinaDev);
        isChinaAndTrackDev.put(IS_TRACK_DEV, isTrackDevBoolean);
        return isChinaAndTrackDev;
    }

    /**
     * 是否是dev
     */
    public static boolean getIsDev() {
        IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
        // Reports dev (true) when no main framework is available.
        boolean isDev = true;
        if (iZujiFramework != null) {
            isDev = iZujiFramework.isDev();
        }
        return isDev;
    }

    /**
     * 获取某一点的地址信息
     */
    public static void getAddress(double lat, double lng, final AddressCallback addressCallback) {

        // getAround takes longitude first, so lng goes before lat here. It returns {minLat,
        // minLng, maxLat, maxLng}.
        double[] around = getAround(lng, lat, 200);
        double minLat = around[0];
        double minLng = around[1];
        double maxLat = around[2];
        double maxLng = around[3];

        // This database query runs synchronously on the calling thread.
        String address = LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).getRecordDao().getAddress(minLat, minLng, maxLat, maxLng);

        // Both null and "" count as no stored address. With a null callback, nothing is queried
        // over the network and nothing is reported.
        if (TextUtils.isEmpty(address)) {
            if (addressCallback == null) {
                return;
            }
            // The lookup runs on the io scheduler and is observed on
            // AndroidScheduler.mainThread(). A null result, a non-zero code and an error all
            // report "".
            GeoReverseUtil.geoReverse(lat, lng).subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(geoReverseResult -> {
                        if (geoReverseResult != null && geoReverseResult.getCode() == 0) {
                            // With code 0, getData() is dereferenced without a null check.
                            addressCallback.onAddressSearched(geoReverseResult.getData().getName());
                        } else {
                            addressCallback.onAddressSearched("");
                        }
                    }, throwable -> addressCallback.onAddressSearched(""));
        } else {
            if (addressCallback != null) {
                addressCallback.onAddressSearched(address);
            }
        }
    }

    /**
     * Receives the address text, or "" when the network lookup finds none.
     */
    public interface AddressCallback {
        void onAddressSearched(String address);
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

        // Works out to 40065709 / 360 ≈ 111293.64. The radius is divided by this to turn it into
        // degrees of latitude.
        Double degree = (24901 * 1609) / 360.0;
        double radiusMeters = raidus;

        Double dpmLat = 1 / degree;
        // For a radius of 200 this gives 200 / 111293.64 ≈ 0.001797 degrees on each side of the
        // latitude.
        Double radiusLat = dpmLat * radiusMeters;
        Double minLat = latitude - radiusLat;
        Double maxLat = latitude + radiusLat;

        // The longitude span is widened by 1/cos(latitude). At 60°, cos is 0.5, so mpdLng ≈
        // 55646.8 and a radius of 200 gives ≈ 0.003594 degrees. Near ±90° the span becomes very
        // large.
        Double mpdLng = degree * Math.cos(latitude * (Math.PI / 180));
        Double dpmLng = 1 / mpdLng;
        Double radiusLng = dpmLng * radiusMeters;
        Double minLng = longitude - radiusLng;
        Double maxLng = longitude + radiusLng;
        // Bounds are not wrapped or clamped, so a point near ±180° longitude or ±90° latitude can
        // yield values outside those ranges.
        return new double[]{minLat, minLng, maxLat, maxLng};
    }

    /**
     * 获取系统版本
     */
    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 过滤图片路径
     */
    public static List<String> filterPicUrls(List<String> old) {
        // A null or empty list returns the immutable empty list.
        if (old != null && old.size() > 0) {
            int size = old.size();
            List<String> filterList = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                String picUrl = old.get(index);
                // The original string is kept, not the parsed path. Each entry must parse to a Uri
                // with a non-null path, or new File throws.
                Uri uri = Uri.parse(picUrl);
                File path = new File(uri.getPath());
                if (path.exists()) {
                    filterList.add(picUrl);
                }

            }

            return filterList;
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * 过滤图片
     */
    public static String filterPicObjs(String old) {

        // Null or empty input returns "".
        if (TextUtils.isEmpty(old)) {
            return "";
        }

        try {
            // Any JSONException, whether from unparsable text, a non-object element or a missing
            // url key, is logged and leads to "".
            JSONArray jsonObjects = new JSONArray(old);
            int length = jsonObjects.length();
            int index = 0;
            // 删除元素后不前移下标，以便检查顶上来的元素
            while (index < length) {
                JSONObject object = jsonObjects.getJSONObject(index);
                String jsonObjectUrl = object.getString(ReactKeyConstants.KEY_URL);
                Uri uri = Uri.parse(jsonObjectUrl);
                File path = new File(uri.getPath());
                if (!path.exists()) {
                    // JSONArray.remove exists only from API 19, so the element is dropped only
                    // there; below it the element is kept and the loop moves on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        jsonObjects.remove(index);
                        // Shrinking length keeps the loop within the new end. For example, with [a
                        // (missing), b], element 0 is removed, length becomes 1, and b is checked
                        // at index 0.
                        length--;
                        continue;
                    }
                }
                index++;
            }
            return jsonObjects.toString();
        } catch (JSONException e) {
            Log.error(TAG, "JSONException : ", e);
        }
        return "";
    }


    /**
     * callBack的封装
     */
    public static class HomeTownCallbackBean {
        /**
         * These fields are package-private and have no accessors.
         */
        int regionId;
        String regionCn;
        String regionEn;

        public HomeTownCallbackBean(int regionId, String regionCn, String regionEn) {
            this.regionId = regionId;
            this.regionCn = regionCn;
            this.regionEn = regionEn;
        }
    }

    public interface HomeTownCallback {
        void onGetHomeTownInfo(HomeTownCallbackBean homeTownCallbackBean);

    }
}
