/*
 * Mutable holder for three independent location flags: an overall enabled flag plus separate GPS
 * and network provider flags. All three start false, and nothing here ties them together. isEnable
 * is not derived from the other two, so a sender must set each flag itself.
 */
package com.zentafen.common.EventBus;

public class LocationProviderEvent {

    private boolean isEnable;
    private boolean isGpsProviderEnable;
    private boolean isNetworkProviderEnable;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isGpsProviderEnable() {
        return isGpsProviderEnable;
    }

    public void setGpsProviderEnable(boolean gpsProviderEnable) {
        isGpsProviderEnable = gpsProviderEnable;
    }

    public boolean isNetworkProviderEnable() {
        return isNetworkProviderEnable;
    }

    public void setNetworkProviderEnable(boolean networkProviderEnable) {
        isNetworkProviderEnable = networkProviderEnable;
    }
}
