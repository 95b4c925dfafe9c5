/*
 * Shared map keys for coordinates and picture urls, read by the track query code.
 */
package com.elvator.library.react.modules.track;

/**
 *@description:公用常量
 */
public class ReactKeyConstants {
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_URL = "url";

}
