// Stand-in for Mapbox's accounts module (mapbox-android-accounts, not served), which Mapbox.getInstance calls: a user id and a dated user token.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public final class MapboxAccounts {
    private MapboxAccounts() {
    }

    /** A new random id for this installation's user. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A token naming the user and the time it was made (base 36 milliseconds). */
    public static String obtainMapsSkuUserToken(String endUserId) {
        return Long.toString(System.currentTimeMillis(), 36) + endUserId;
    }
}
