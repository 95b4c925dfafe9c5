/*
 * Carries a public, mutable show flag set through the constructor.
 */
package com.zentafen.common.EventBus;

public class ShootcutPoiViewSwitchEvent {

    public boolean show;

    public ShootcutPoiViewSwitchEvent(boolean show) {
        this.show = show;
    }
}
