/*
 * Serializable holder pairing a state name with an integer region; plain accessors store values
 * unchecked, and unset fields stay null and 0.
 */
package com.zentafen.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String state_en;
    private int region;

    public String getState_en() {
        return state_en;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }
}
