/*
 * Mutable data holder for an int app type and three strings. Gson serializes them under the JSON
 * keys given by the public constants, and each has a plain getter and setter.
 */
package com.elvator.library.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRecordBody {

    public static final String MUID = "muid";
    public static final String SIGN = "sign";
    public static final String USER_ID = "userid";
    public static final String APP_TYPE = "appType";

    @SerializedName(APP_TYPE)
    @Expose
    private int appType;

    @SerializedName(MUID)
    @Expose
    private String muid;

    @SerializedName(USER_ID)
    @Expose
    private String userId;

    @SerializedName(SIGN)
    @Expose
    private String sign;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
