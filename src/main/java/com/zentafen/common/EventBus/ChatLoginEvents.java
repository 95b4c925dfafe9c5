/*
 * Carries a login state flag between components; the flag is set at construction and can be
 * changed later.
 */
package com.zentafen.common.EventBus;

public class ChatLoginEvents {
    boolean isLogined;

    public ChatLoginEvents(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setLogined(boolean logined) {
        isLogined = logined;
    }
}
