/*
 * Gson model of the reading data. It holds a default entry with a page URL and a video URL, plus a
 * route list of trip-tips entries kept in a SparseArray with int keys.
 * getTripTipsUrlByLocationName resolves a location's page by looking up the hash code of its name
 * in that array, falling back to the default page.
 */
package com.zentafen.feature.introVideo;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

public class ReadingInfo {

    @SerializedName("default")
    private VideoInfo mVideoInfo;

    /**
     * Looked up only through getTripTipsUrlByLocationName, which uses the location name's
     * String.hashCode as the key.
     */
    @SerializedName("route_list")
    private SparseArray<TripTipsInfo> mTipsInfoSparseArray;

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    public SparseArray<TripTipsInfo> getTipsInfoSparseArray() {
        return mTipsInfoSparseArray;
    }

    public void setTipsInfoSparseArray(SparseArray<TripTipsInfo> tipsInfoSparseArray) {
        mTipsInfoSparseArray = tipsInfoSparseArray;
    }

    /**
     * Requires mVideoInfo to be non-null, and mTipsInfoSparseArray as well whenever the name is
     * non-empty. An empty name, or a name whose hash has no entry, returns the default URL. A
     * matched entry's URL is returned as is, even when it is null.
     */
    public String getTripTipsUrlByLocationName(String locationName) {
        //url is default page
        String url = mVideoInfo.getUrl();
        if (TextUtils.isEmpty(locationName)) {
            return url;
        }
        TripTipsInfo tripTipsInfo = mTipsInfoSparseArray.get(locationName.hashCode());
        if (tripTipsInfo != null) {
            url = tripTipsInfo.getUrl();
        }
        return url;
    }

    /**
     * 针对视频页面的Model，接口值要跟服务端一致
     */
    public static class VideoInfo {
        //视频页面对应的url
        @SerializedName("url")
        private String mUrl;
        //视频下载地址
        @SerializedName("video")
        private String mVideo;

        /**
         * Default page URL, returned for a location with no matching trip-tips entry.
         */
        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        /**
         * Video address that IntroVideoFragment hashes to find a cached copy, streaming it when no
         * copy exists.
         */
        public String getVideo() {
            return mVideo;
        }

        public void setVideo(String video) {
            mVideo = video;
        }
    }

    /**
     * 对应的贴士地址
     */
    public static class TripTipsInfo {

        @SerializedName("region_id")
        private String mRegionId;
        @SerializedName("route_id")
        private String mRouteId;
        @SerializedName("region_cn")
        private String mRegionCn;
        @SerializedName("url")
        private String mUrl;

        public String getRegionId() {
            return mRegionId;
        }

        public void setRegionId(String regionId) {
            mRegionId = regionId;
        }

        public String getRouteId() {
            return mRouteId;
        }

        public void setRouteId(String routeId) {
            mRouteId = routeId;
        }

        public String getRegionCn() {
            return mRegionCn;
        }

        public void setRegionCn(String regionCn) {
            mRegionCn = regionCn;
        }

        /**
         * The value getTripTipsUrlByLocationName returns when this entry matches a location.
         */
        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

}
