/*
 * Gson data holder for one map update record. Each field is bound by @SerializedName to a
 * snake_case JSON key, so renaming a Java field leaves the JSON format unchanged. Plain getters
 * and setters read and write the fields.
 */
package com.zentafen.feature.download.bean;

import com.google.gson.annotations.SerializedName;

public class MapUpdateInfo {
    @SerializedName("mapfile_name")
    private String mMapfileName;    //文件名
    /**
     * The size is an int and the timestamp a long, so Gson must find whole numbers under these
     * keys.
     */
    @SerializedName("map_size")
    private int mMapSize;   //地图大小
    @SerializedName("version")
    private String mVersion;    //版本号
    @SerializedName("time")
    private long mTime;     //时间戳
    @SerializedName("md5")
    private String mMd5;    //验证码

    public String getMapfileName() {
        return mMapfileName;
    }

    public void setMapfileName(String mapfileName) {
        mMapfileName = mapfileName;
    }

    public int getMapSize() {
        return mMapSize;
    }

    public void setMapSize(int mapSize) {
        mMapSize = mapSize;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }
}
