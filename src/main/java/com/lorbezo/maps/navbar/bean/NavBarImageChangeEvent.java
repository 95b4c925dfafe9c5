/*
 * Holds, unchanged after construction, whether the nav bar image should be switched and the ID of
 * the region it applies to.
 */
package com.lorbezo.maps.navbar.bean;

public class NavBarImageChangeEvent {
    private boolean needChange;
    private String regionID; //导航栏更换区域ID

    public NavBarImageChangeEvent(boolean needChange,String regionID) {
        this.needChange = needChange;
        this.regionID = regionID;
    }

    public boolean isNeedChange() {
        return needChange;
    }

    public String getRegionID() {
        return regionID;
    }
}
