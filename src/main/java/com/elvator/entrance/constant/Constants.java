/*
 * Keeps the login path, the debug and release site roots, and the preference key that picks
 * between them. It also joins the chosen root with path pieces into a full URL.
 */
package com.elvator.entrance.constant;

import com.dralabex.module.common.sharepreference.AppSp;

public final class Constants {

    public static final String LOGIN_PATH = "/account/login.php?appGoBack=1";
    public static final String ROOT_URL_DEBUG = "https://m-dev.app.example";
    public static final String ROOT_URL_RELEASE = "https://m.app.example";
    public static final String PRE_IS_DEBUG = "is_debug";

    public static String buildUrl(String... extras) {
        if (extras != null && extras.length > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            // The debug root is used only when the stored boolean under PRE_IS_DEBUG is true. With
            // no pieces at all, an empty string is returned rather than the bare root.
            stringBuffer.append(AppSp.getBoolean(PRE_IS_DEBUG, false) ? ROOT_URL_DEBUG : ROOT_URL_RELEASE);
            for (String extra : extras) {
                stringBuffer.append(extra);
            }
            return stringBuffer.toString();
        }
        return "";
    }
}
