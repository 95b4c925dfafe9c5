package com.dralabex.module.common.network;

/**
 * Posted on EventBus when the connection changes.
 */
public class NetworkChangeEvent {

    private final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }

    /**
     * One of NetworkMonitor's states: 0 none, 1 Wi-Fi, 2 to 5 mobile.
     */
    public int getState() {
        return state;
    }

    public boolean isNoNetwork() {
        return state == NetworkMonitor.STATE_NONE;
    }
}
