/*
 * Push message model mapped to JSON by Gson: @SerializedName maps the snake_case keys push_key,
 * batch_id, time_stamp, time_zone and service_type, while the other fields use keys of their own
 * names. Reads go through plain accessors except getTitle, which substitutes the app name, and
 * toString turns the object back into JSON.
 */
package com.zentafen.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.map.R;

public class MqttPushMsg {

    // 内容url
    private String url;

    // title
    private String title;

    // 通知内容
    private String text;

    // 未读内容
    private String badge;

    // 后台给的唯一id
    @SerializedName("push_key")
    private String pushKey;

    /**
     * push唯一id
     */
    @SerializedName("batch_id")
    private long batchId;

    // 服务器端的时钟
    @SerializedName("time_stamp")
    private long serverTimeStamp;

    //服务器时区
    @SerializedName("time_zone")
    private int serverTimeZone;

    @SerializedName("service_type")
    private String serviceType;

    /**
     * 客户端时钟
     */
    private long clientTimeStamp;

    private int clientTimeZone;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        // TextUtils.isEmpty is true for null or zero length, so a missing or empty title falls
        // back to the app_name string resource, while a whitespace-only title is returned as is.
        return !TextUtils.isEmpty(title)?title:MwmApplication.get().getString(R.string.app_name);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public int getServerTimeZone() {
        return serverTimeZone;
    }

    public void setServerTimeZone(int serverTimeZone) {
        this.serverTimeZone = serverTimeZone;
    }

    public long getClientTimeStamp() {
        return clientTimeStamp;
    }

    public void setClientTimeStamp(long clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
    }

    public int getClientTimeZone() {
        return clientTimeZone;
    }

    public void setClientTimeZone(int clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        // Gson reads fields directly, so the JSON holds the raw title without the app-name
        // fallback and, by Gson's default, omits null fields such as an unset url.
        return (new Gson()).toJson(this);
    }
}
