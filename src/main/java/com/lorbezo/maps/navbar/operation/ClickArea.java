package com.lorbezo.maps.navbar.operation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tappable area of a region's nav bar image, in bitmap pixels; read back by ConfigManager as
 * RegionDataBean.ClickAreaBean, so the JSON names are the same.
 */
public class ClickArea {
    @SerializedName("x1")
    @Expose
    private int x1;
    @SerializedName("y1")
    @Expose
    private int y1;
    @SerializedName("x2")
    @Expose
    private int x2;
    @SerializedName("y2")
    @Expose
    private int y2;
    @SerializedName("event")
    @Expose
    private String event;
    @SerializedName("badge_x")
    @Expose
    private int badge_x;
    @SerializedName("badge_y")
    @Expose
    private int badge_y;
    @SerializedName("badge_type")
    @Expose
    private String badge_type;
}
