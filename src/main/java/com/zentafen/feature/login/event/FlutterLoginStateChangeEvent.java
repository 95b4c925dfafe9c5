/*
 * Event holding a single login-state flag, set when the event is constructed.
 */
package com.zentafen.feature.login.event;

/**
 * Flutter登录
 */

public class FlutterLoginStateChangeEvent {

    public boolean isLogin;

    public FlutterLoginStateChangeEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
