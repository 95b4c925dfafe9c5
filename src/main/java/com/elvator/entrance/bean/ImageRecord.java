/*
 * Builds the record of one located point that is reported upstream. The REPORT_KEY constants are
 * the same short names as the fields (ts, lat, lng, sp, tz, lac, cid, bss, accuracy, uid, day).
 * Two factories fill a record, either from an Image's date and coordinates or from values the
 * caller passes. Both give the radio fields fixed values: speed -1, lac and cid 0, an empty bss
 * and accuracy 165. Both also parse uid from ZujiManager and derive the zone from longitude.
 */
package com.elvator.entrance.bean;

import android.content.Context;

import com.elvator.library.ZujiManager;
import com.elvator.library.react.bean.Image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageRecord {

    private static final String KEY_LAC = "lac";
    private static final String KEY_CELL_ID = "cell_id";
    private static final String KEY_BSSID = "bssid";
    public static final String KEY_BEARING = "bearing";


    //for upload
    public static final String REPORT_KEY_TIME = "ts";
    public static final String REPORT_KEY_LATITUDE = "lat";
    public static final String REPORT_KEY_LONGITUDE = "lng";
    public static final String REPORT_KEY_SPEED = "sp";
    public static final String REPORT_KEY_TIME_ZONE = "tz";
    public static final String REPORT_KEY_LAC = "lac";
    public static final String REPORT_KEY_CELL_ID = "cid";
    public static final String REPORT_KEY_BSSID = "bss";
    public static final String REPORT_KEY_ACCURACY = "accuracy";
    public static final String REPORT_KEY_UID = "uid";
    public static final String REPORT_KEY_DAY = "day";


    /**
     * Whole seconds since the epoch, held in an int.
     */
    private int ts;//秒
    private Double lat;
    private Double lng;
    private Double sp;//速度，无法获取则为-1
    private int tz;//时区，例如北京时间为8
    private int lac;//基站
    private int cid;
    private String bss;//wifi MAC地址匿名
    private Double accuracy;//定位精准度
    private int uid;//用户识别ID
    private String day;//日期

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getSp() {
        return sp;
    }

    public void setSp(Double sp) {
        this.sp = sp;
    }

    public int getTz() {
        return tz;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getBss() {
        return bss;
    }

    public void setBss(String bss) {
        this.bss = bss;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Splits 360 degrees into 24 zones of 15 degrees, centred on multiples of 15. For example,
     * longitude 116.4 gives floor(123.9 / 15) = 8, and -7.6 gives floor(-0.1 / 15) = -1. A null
     * longitude throws NullPointerException on unboxing.
     */
    private static int getZoneByLng(Double longitude) {
        double zoneWidth = 180.0 / 12;
        return (int) Math.floor((longitude + zoneWidth / 2) / zoneWidth);
    }

    public static ImageRecord fromImage(Context context, Image image) {
        ImageRecord imageRecord = new ImageRecord();
        // Treated as milliseconds: it feeds Date directly and is divided by 1000 for ts. The day
        // string uses the device's default time zone, while tz comes from longitude, so the two
        // can disagree near midnight.
        long time = image.getDate();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        imageRecord.setDay(day);
        // Milliseconds become seconds before the int cast.
        imageRecord.setTs((int) (time / 1000));
        imageRecord.setLat(image.getLat());
        imageRecord.setLng(image.getLng());
        imageRecord.setSp(-1.0);
        imageRecord.setTz(getZoneByLng(image.getLng()));
        imageRecord.setLac(0);
        imageRecord.setCid(0);
        imageRecord.setBss("");
        imageRecord.setAccuracy(165.0);
        // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal
        // integer.
        imageRecord.setUid(Integer.parseInt(ZujiManager.getInstance().getUid()));
        return imageRecord;
    }

    /**
     * Fills the same fixed values as fromImage, but takes day and ts from the caller, who must
     * keep them consistent with each other.
     */
    public static ImageRecord getDefault(String day, int ts, Double lat, Double lng) {
        ImageRecord imageRecord = new ImageRecord();
        imageRecord.setDay(day);
        imageRecord.setTs(ts);
        imageRecord.setLat(lat);
        imageRecord.setLng(lng);
        imageRecord.setSp(-1.0);
        imageRecord.setTz(getZoneByLng(lng));
        imageRecord.setLac(0);
        imageRecord.setCid(0);
        imageRecord.setBss("");
        imageRecord.setAccuracy(165.0);
        imageRecord.setUid(Integer.parseInt(ZujiManager.getInstance().getUid()));
        return imageRecord;
    }
}
