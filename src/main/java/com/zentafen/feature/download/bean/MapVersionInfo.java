/*
 * Gson data holder for the reply to a map download. It carries the map file name and the md5
 * string, each bound to its JSON key by @SerializedName.
 */
package com.zentafen.feature.download.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下载地图返回的信息
 */

public class MapVersionInfo {
    @SerializedName("mapfile_name")
    private String mMapfileName;    //包名
    @SerializedName("md5")
    private String mMd5;    //验证码

    public String getMapfileName() {
        return mMapfileName;
    }

    public void setMapfileName(String mapfileName) {
        mMapfileName = mapfileName;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }
}
