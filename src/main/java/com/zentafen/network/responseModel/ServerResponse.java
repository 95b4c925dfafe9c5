/*
 * Gson-style response shapes. BaseResponse carries status and msg, and each nested subclass adds a
 * field typed to one endpoint: an array, a single object or, for map updates, annotated fields.
 * The nested classes are static, so each can be created without a ServerResponse.
 */
package com.zentafen.network.responseModel;

import com.google.gson.annotations.SerializedName;
import com.zentafen.bean.ChannelInfo;
import com.zentafen.bean.TicketsInfo;
import com.zentafen.bean.UserLocation;
import com.zentafen.feature.download.bean.MapUpdateInfo;
import com.zentafen.feature.introVideo.ReadingInfo;

import java.util.List;

public class ServerResponse {

    /**
     * Reference values for status; nothing in this file compares against them.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 400;

    /**
     * With Gson, a key missing from the JSON leaves status at 0 and msg at null, so an absent
     * status and a sent 0 read the same.
     */
    public static class BaseResponse {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * PostLocation and FindUserArroundOnMap have the same shape: an array of UserLocation that
     * stays null when data is absent.
     */
    public static class PostLocation extends BaseResponse {
        private UserLocation[] data;

        public UserLocation[] getData() {
            return data;
        }

        public void setData(UserLocation[] data) {
            this.data = data;
        }
    }

    public static class FindUserArroundOnMap extends BaseResponse {
        private UserLocation[] data;

        public UserLocation[] getData() {
            return data;
        }

        public void setData(UserLocation[] data) {
            this.data = data;
        }
    }

    public static class GetChatChannelList extends ServerResponse.BaseResponse {
        private ChannelInfo[] data;

        public ChannelInfo[] getData() {
            return data;
        }

        public void setData(ChannelInfo[] data) {
            this.data = data;
        }
    }

    /**
     * GetAllTickets and GetTicketsList hold arrays, while GetTickets holds one TicketsInfo, so the
     * JSON data must be an object for GetTickets and an array for the other two.
     */
    public static class GetAllTickets extends ServerResponse.BaseResponse {
        private TicketsInfo[] data;

        public TicketsInfo[] getData() {
            return data;
        }

        public void setData(TicketsInfo[] data) {
            this.data = data;
        }
    }

    public static class GetTickets extends ServerResponse.BaseResponse {
        private TicketsInfo data;

        public TicketsInfo getData() {
            return data;
        }

        public void setData(TicketsInfo data) {
            this.data = data;
        }
    }

    public static class GetTicketsList extends ServerResponse.BaseResponse {
        private TicketsInfo[] data;

        public TicketsInfo[] getData() {
            return data;
        }

        public void setData(TicketsInfo[] data) {
            this.data = data;
        }
    }

    public static class GetDownloadReadingInfo extends BaseResponse {
        private ReadingInfo data;

        public ReadingInfo getData() {
            return data;
        }

        public void setData(ReadingInfo data) {
            this.data = data;
        }
    }

    /**
     * Inherits status and msg and also maps a separate "code" key, so one response can carry both
     * values.
     */
    public static class GetMapUpdateInfo extends BaseResponse {
        @SerializedName("code")
        private int mCode;

        /**
         * The annotation string, not the field name, decides which JSON key fills this field. If
         * the annotation changes, the count stays 0 unless the JSON uses the new key.
         */
        @SerializedName("resule_count")
        private int mResuleCount;

        /**
         * Filled from the "mapArray" key, and null when that key is missing.
         */
        @SerializedName("mapArray")
        private List<MapUpdateInfo> mMapUpdateInfo;

        public int getCode() {
            return mCode;
        }

        public void setCode(int code) {
            mCode = code;
        }

        public int getResuleCount() {
            return mResuleCount;
        }

        public void setResuleCount(int resuleCount) {
            mResuleCount = resuleCount;
        }

        public List<MapUpdateInfo> getMapUpdateInfo() {
            return mMapUpdateInfo;
        }

        public void setMapUpdateInfo(List<MapUpdateInfo> mapArray) {
            mMapUpdateInfo = mapArray;
        }

    }
}
