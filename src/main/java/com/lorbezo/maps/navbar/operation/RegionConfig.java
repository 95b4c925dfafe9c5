/*
 * Gson-mapped settings for one region's nav bar: the region id, a background image reference with
 * its md5, a bubble value and a list of click areas. Strings default to "" and the list to an
 * empty list, so fields absent from the JSON do not come back null; bubble defaults to 0. The
 * whole object is serialized again by saveSpecificConfig and compared with the stored .txt copy.
 */
package com.lorbezo.maps.navbar.operation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionConfig {
    /**
    * 当前配置的地区id
    */
    @SerializedName("region_id")
    @Expose
    private String  id = "";


    @SerializedName("background_image_md5")
    @Expose
    private String background_image_md5 = "";

    @SerializedName("background_image")
    @Expose
    private String  bgImg = "";

    @SerializedName("background_event_bubble")
    @Expose
    private double  bubble;

    /**
     * Replaced wholesale when "click_area" is present in the JSON; otherwise the empty default
     * list remains.
     */
    @SerializedName("click_area")
    @Expose
    private List<ClickArea> clickAreaList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public double getBubble() {
        return bubble;
    }

    public void setBubble(double bubble) {
        this.bubble = bubble;
    }

    public List<ClickArea> getClickAreaList() {
        return clickAreaList;
    }

    public void setClickAreaList(List<ClickArea> clickAreaList) {
        this.clickAreaList = clickAreaList;
    }

    public String getBackground_image_md5() {
        return background_image_md5;
    }

    public void setBackground_image_md5(String background_image_md5) {
        this.background_image_md5 = background_image_md5;
    }
}
