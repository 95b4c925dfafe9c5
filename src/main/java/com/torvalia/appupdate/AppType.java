/*
 * Integer codes naming the app variant, passed to UpdateOptions.setAppType.
 */
package com.torvalia.appupdate;

public interface AppType {
    public static final int ZENTAFEN = 1;
    public static final int DRALABEX = 2;
}
