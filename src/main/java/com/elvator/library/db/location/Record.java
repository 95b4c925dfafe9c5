/*
 * Holds one location sample for a user and builds it either from a location fix or from a
 * geotagged image, filling in cell tower ids, the Wi-Fi BSSID, a whole-hour time zone and the
 * calendar day from the device. Fields marked @Expose are serialized under the short REPORT_KEY_*
 * names, so only they reach a Gson payload built to honor @Expose; address parts and bookkeeping
 * fields stay local. distanceTo keeps its last coordinate pair and result as a cache, guarded by a
 * lock on the result array. Static helpers derive the time zone offset and the current user's
 * recorded time span from the database.
 */
package com.elvator.library.db.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.app.ActivityCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elvator.library.location.Location;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.react.bean.Image;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.UiPreference;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Record {
    public static final String KEY_TIME = "time";
    private static final String KEY_BSSID = "bssid";
    private static final String KEY_LAC = "lac";
    private static final String KEY_CELL_ID = "cell_id";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_SPEED = "speed";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_STREET = "street";
    private static final String KEY_STREET_NUM = "street_num";
    public static final String KEY_STAY_TIME = "stay_time";
    public static final String KEY_TIME_ZONE = "time_zone";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_BEARING = "bearing";
    public static final String KEY_AOI = "aoi";
    public static final String KEY_IS_REPORT = "is_report";
    public final static String KEY_IS_DEBUG_REPORT = "KEY_IS_DEBUG_REPORT";


    public final static String REPORT_KEY_UID = "uid";

    // 上报的字段
    public final static String REPORT_KEY_DAY = "day";
    public final static String REPORT_KEY_TIME = "ts";
    public final static String REPORT_KEY_LATITUDE = "lat";
    public final static String REPORT_KEY_LONGITUDE = "lng";
    public final static String REPORT_KEY_LAC = "lac";
    public final static String REPORT_KEY_CELL_ID = "cid";
    public final static String REPORT_KEY_TIME_ZONE = "tz";
    public final static String REPORT_KEY_SPEED = "sp";
    public final static String REPORT_KEY_BSSID = "bss";
    public final static String REPORT_KEY_ACCURACY = "accuracy";


    /**
     * Sample time copied from the source Location or Image; the factories also format it into day
     * using the device's default zone.
     */
    @Expose
    @SerializedName(REPORT_KEY_TIME)
    private Long time;
    // 纬度
    @Expose
    @SerializedName(REPORT_KEY_LATITUDE)
    private Double latitude;
    // 经度
    @Expose
    @SerializedName(REPORT_KEY_LONGITUDE)
    private Double longitude;


    /**
     * Location area code and cell id of the serving GSM cell; both are -1 when location permission
     * is missing, the lookup fails or the cell location is not GSM.
     */
    @Expose
    @SerializedName(REPORT_KEY_LAC)
    private Integer lac;


    @Expose
    @SerializedName(REPORT_KEY_CELL_ID)
    private Integer cellId;


    // 速度
    @Expose
    @SerializedName(REPORT_KEY_SPEED)
    private Float speed;
    // 街道
    private String street;
    // 区
    private String district;
    // 门牌号
    private String streetNum;
    // 逗留时间
    private Long stayTime;
    /**
     * isVisited, cid and isNoised are only set by callers through their setters: neither factory
     * touches them, and none is exposed to Gson.
     */
    private boolean isVisited;
    /**
     * Key of the distanceTo cache, holding the last pair of coordinates computed. Because it
     * starts at 0, a first call with both points at (0,0) skips computation and returns the
     * initial distance of 0.
     */
    private double mLat1 = 0;
    private double mLon1 = 0;
    private double mLat2 = 0;
    private double mLon2 = 0;
    // KEY_ACCURACY
    @Expose
    @SerializedName(REPORT_KEY_ACCURACY)
    private Float accuracy;

    /**
     * Whole-hour UTC offset as a decimal string, for example "8" or "-5"; fromLocation takes it
     * from the device zone and fromImage estimates it from longitude.
     */
    @Expose
    @SerializedName(REPORT_KEY_TIME_ZONE)
    private String timeZone;

    private Float bearing;

    @Expose
    @SerializedName(REPORT_KEY_BSSID)
    private String bssid;


    /**
     * Boxed, so a Record made with new Record() returns null from isReport(); both factories set
     * it to false to mark a fresh record as not yet reported, while isDebugReport stays null.
     */
    private Boolean isReport;

    private Boolean isDebugReport;


    private String day;


    private String aoi;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public Long getStayTime() {
        return stayTime;
    }

    public void setStayTime(Long stayTime) {
        this.stayTime = stayTime;
    }

    public boolean isVisited() {
        return isVisited;
    }

    public void setVisited(boolean visited) {
        isVisited = visited;
    }

    /**
     * Distinct from cellId: this plain int is never set by the factories, so it stays 0 unless a
     * caller sets it.
     */
    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    private int cid;

    public boolean isNoised() {
        return isNoised;
    }

    public void setNoised(boolean noised) {
        isNoised = noised;
    }

    private boolean isNoised;

    /**
     * Joins district, street and street number with no separator, turning nulls into empty
     * strings; district "A", a null street and number "5" give "A5".
     */
    public String getAddress() {
        return String.format(Locale.US, "%s%s%s", getString(district),
                getString(street), getString(streetNum));
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric timeZone; that is
     * logged and 8 is returned instead.
     */
    public int getTimeZoneInt() {
        try {
            return Integer.parseInt(timeZone);
        } catch (NumberFormatException e) {
            Log.error("test", "NumberFormatException : ", e);
        }
        return 8;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Float getBearing() {
        return bearing;
    }

    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    public Integer getLac() {
        return lac;
    }

    public void setLac(Integer lac) {
        this.lac = lac;
    }

    public Integer getCellId() {
        return cellId;
    }

    public void setCellId(Integer cellId) {
        this.cellId = cellId;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public Boolean isReport() {
        return isReport;
    }

    public void setReport(Boolean report) {
        isReport = report;
    }

    public Boolean isDebugReport() {
        return isDebugReport;
    }

    public void setDebugReport(Boolean debugReport) {
        isDebugReport = debugReport;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAoi() {
        return aoi;
    }

    public void setAoi(String aoi) {
        this.aoi = aoi;
    }

    /**
     * 计算两个点的距离
     *
     * @param dest 目标点
     * @return distance
     */
    public float distanceTo(Record dest) {
        float distance;
        // Locking on mResults makes the cache check, the computation into the shared array and the
        // four key updates one atomic step for threads sharing this Record.
        synchronized (mResults) {
            // Unboxing here means a null latitude or longitude on either record throws
            // NullPointerException.
            double lat1 = getLatitude();
            double lon1 = getLongitude();
            double lat2 = dest.getLatitude();
            double lon2 = dest.getLongitude();

            // 坐标与上次不同时才重新计算，否则取缓存值
            if (lat1 != mLat1 || lon1 != mLon1 || lat2 != mLat2 || lon2 != mLon2) {
                // Results land in mResults, and only index 0 is read back as the distance.
                Location.computeDistanceAndBearing(lat1, lon1, lat2, lon2, mResults);
                mLat1 = lat1;
                mLon1 = lon1;
                mLat2 = lat2;
                mLon2 = lon2;
                mDistance = mResults[0];
            }
            // On a cache hit, such as asking for the same dest twice with unchanged coordinates,
            // the stored value is returned with no recomputation.
            distance = mDistance;
        }
        return distance;
    }

    private float mDistance = 0.0f;
    /**
     * Serves both as the output buffer for Location.computeDistanceAndBearing and as the lock
     * object in distanceTo; being final keeps the lock identity fixed.
     */
    private final float[] mResults = new float[2];

    /**
     * Matches the "-1" fallback that the factories use when no KEY_UID preference is stored.
     */
    private String uid = "-1";


    /**
     * Position, speed, address parts, stay time, accuracy, bearing and aoi are copied straight
     * from location; cell ids, BSSID, time zone and uid come from device state at the moment of
     * the call.
     */
    public static Record fromLocation(Context context, Location location) {

        Record record = new Record();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation gsmCellLocation = null;
        // The cell lookup runs only when coarse or fine location permission is granted; with
        // neither, lac and cid keep -1.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                // The cast throws ClassCastException for a cell location of another type. That
                // exception and any other failure land in the catch and leave gsmCellLocation
                // null.
                gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            } catch (Exception e) {
                // 获取基站信息失败时使用默认值
            }
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int lac = -1;
        int cid = -1;
        if (gsmCellLocation != null) {
            lac = gsmCellLocation.getLac();
            cid = gsmCellLocation.getCid();
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssid = wifiInfo.getBSSID();
        // The offset comes from the device's default zone at the current instant, not from the
        // fix's position or time.
        String timeZone = String.valueOf(getOffset());
        Log.error("test", "timeZone = " + timeZone);

        long time = location.getTime();
        // Formats with the device's default zone, so a time just after local midnight at UTC+8 is
        // stored as that local day even though it still falls on the previous day in UTC.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        record.setTime(time);
        record.setLatitude(location.getLatitude());
        record.setLongitude(location.getLongitude());
        record.setSpeed(location.getSpeed());
        record.setStreet(location.getStreet());
        record.setStreetNum(location.getStreetNum());
        record.setDistrict(location.getDistrict());
        record.setStayTime(location.getStayTime());
        record.setAccuracy(location.getAccuracy());
        record.setTimeZone(timeZone);
        record.setBearing(location.getBearing());
        record.setLac(lac);
        record.setCellId(cid);
        record.setBssid(bssid);
        record.setUid(LocationProcessPreference.getString("KEY_UID", "-1"));
        record.setDay(day);
        record.setAoi(location.getAoi());
        record.setReport(false);
        return record;
    }

    /**
     * Uses only the image's latitude, longitude and date. Fields the image lacks get empty strings
     * or zeros rather than null, so getAddress returns an empty string, and the time zone is
     * estimated from longitude instead of the device zone.
     */
    public static Record fromImage(Context context, Image image) {
        Record record = new Record();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation gsmCellLocation = null;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            } catch (Exception e) {
                // 获取基站信息失败时使用默认值
            }
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int lac = -1;
        int cid = -1;
        if (gsmCellLocation != null) {
            lac = gsmCellLocation.getLac();
            cid = gsmCellLocation.getCid();
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssid = wifiInfo.getBSSID();
        String timeZone = String.valueOf(getZoneByLng(image.getLng()));
        Log.error("test", "timeZone = " + timeZone);

        long time = image.getDate();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        record.setTime(time);
        record.setLatitude(image.getLat());
        record.setLongitude(image.getLng());
        record.setSpeed(0f);
        record.setStreet("");
        record.setStreetNum("");
        record.setDistrict("");
        record.setStayTime(0L);
        record.setAccuracy(0f);
        record.setTimeZone(timeZone);
        record.setBearing(0f);
        record.setLac(lac);
        record.setCellId(cid);
        record.setBssid(bssid);
        record.setUid(LocationProcessPreference.getString("KEY_UID", "-1"));
        record.setDay(day);
        record.setAoi("");
        record.setReport(false);
        return record;
    }

    // 按经度估算时区：每 15 度一个时区
    private static int getZoneByLng(Double lng) {
        // Adding half a zone before flooring rounds to the nearest 15-degree band: 116.4 gives
        // floor(123.9/15) = 8, -74 gives floor(-66.5/15) = -5, and exactly 7.5 gives 1. A null lng
        // throws NullPointerException on unboxing.
        return (int) Math.floor((lng + 7.5) / 15);
    }

    /**
     * Null-to-empty helper used by getAddress; non-null strings pass through unchanged.
     */
    public static String getString(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    @Override
    public String toString() {
        return "Record{" +
                "mDistance=" + mDistance +
                ", mResults=" + Arrays.toString(mResults) +
                ", isVisited=" + isVisited +
                ", cid=" + cid +
                ", isNoised=" + isNoised +
                ", time=" + time +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", street='" + street + '\'' +
                ", district='" + district + '\'' +
                ", streetNum='" + streetNum + '\'' +
                ", stayTime=" + stayTime +
                '}';
    }

    /**
     * Whole-hour offset of the device's default zone at the current instant; daylight saving is
     * included because TimeZone.getOffset(long) accounts for it at that instant.
     */
    public static int getOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        int raw = timeZone.getOffset(System.currentTimeMillis());// 默认时区在该时刻相对 UTC 的偏移量（毫秒）
        // The divisions yield seconds, then minutes, then hours. For UTC+8: 28,800,000 ms →
        // 28,800 s → 480 min → 8. Integer division truncates toward zero, so +5:30 gives 5 and
        // -3:30 gives -3.
        long seconds = raw / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        return (int) hours;
    }

    /**
     * Returns the span between the current user's earliest and latest record times, or 0 when the
     * DAO returns no pair. The uid is read from UiPreference here, while the factories read it
     * from LocationProcessPreference. Math.abs makes the order of max and min irrelevant: max 5000
     * and min 2000 give 3000.
     */
    public static long getCurrentUserRecordTime(Context context) {
        TimePair currentUserRecord = LocationDatabase.getDatabase(context).getRecordDao()
                .getCurrentUserRecordTime(UiPreference.getString("KEY_UID", "-1"));
        if (currentUserRecord == null) return 0;
        return Math.abs(currentUserRecord.max - currentUserRecord.min);
    }
}
