/*
 * Keeps the tracking mode and the country state in LocationProcessPreference, and its checks read
 * the stored value rather than trusting the cached field. setLocationState classifies a fix by
 * comparing the last region id from the preference provider with the stored own-region id, then
 * saves the result for the isState checks. isNeedTrack combines both: tracking is needed when the
 * mode is on and the state is not own country. The isInMyHometown overloads compare English region
 * names through ZujiManager instead.
 */
package com.elvator.library.location;

import android.text.TextUtils;

import com.elvator.library.ZujiManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;

public class ModeManager {
    public static final int MODE_ON = 2;
    public static final int MODE_OFF = 3;
    public static final String KEY_MODE = "KEY_MODE";

    /**
     * Overwritten by setLocationState and by every isState call, which reload it from storage.
     */
    private static int mLocationState = LocationState.STATE_FOREIGN;

    public static void setMode(int mode) {
        LocationProcessPreference.putInt(KEY_MODE, mode);
    }

    private static int getMode() {
        // Defaults to MODE_ON when nothing is stored, so tracking is on until MODE_OFF is saved.
        return LocationProcessPreference.getInt(KEY_MODE, MODE_ON);
    }

    /**
     * A stored value other than 2 or 3 makes both isModeOff and isModeOn false.
     */
    public static boolean isModeOff(){
        return getMode() == MODE_OFF;
    }

    public static boolean isModeOn() {
        return getMode() == MODE_ON;
    }

    public static void setLocationState(double latitude, double longitude) {
        // A (0, 0) fix counts as no fix. Otherwise -1 for either stored id gives unknown; example:
        // last id 86 and own id 86 give STATE_OWN_COUNTRY, while 86 and 1 give STATE_FOREIGN.
        if(latitude == 0 && longitude == 0) {
            mLocationState = LocationState.STATE_UNKNOWN;
        }else {
            int lastCountryId = LocationProcessPreferenceProvider.getIntValue("KEY_LAST_REGION_ID_INT", -1);
            if (lastCountryId == -1) {
                mLocationState = LocationState.STATE_UNKNOWN;
            } else {
                int ownCountryId = LocationProcessPreference.getInt("KEY_OWN_REGION_NAME_ID", -1);
                if (ownCountryId == -1) {
                    mLocationState = LocationState.STATE_UNKNOWN;
                } else {
                    mLocationState = lastCountryId == ownCountryId ? LocationState.STATE_OWN_COUNTRY :
                            LocationState.STATE_FOREIGN;
                }
            }
        }
        // Persisted because the isState checks read storage, not the field.
        LocationProcessPreference.putInt(KEY_LocationState, mLocationState);
    }

    public static final String KEY_LocationState = "KEY_LocationState";

    public static boolean isStateOwnCountry() {
        // Nothing stored reads as STATE_UNKNOWN.
        mLocationState = LocationProcessPreference.getInt(KEY_LocationState,
                LocationState.STATE_UNKNOWN);
        return mLocationState == LocationState.STATE_OWN_COUNTRY;
    }

    public static boolean isStateForeign() {
        mLocationState = LocationProcessPreference.getInt(KEY_LocationState,
                LocationState.STATE_UNKNOWN);
        return mLocationState == LocationState.STATE_FOREIGN;
    }

    public static boolean isStateUnKnow() {
        mLocationState = LocationProcessPreference.getInt(KEY_LocationState,
                LocationState.STATE_UNKNOWN);
        return mLocationState == LocationState.STATE_UNKNOWN;
    }

    /**
     * An unknown state still counts as needing tracking; example: mode on with state unknown
     * returns true.
     */
    public static boolean isNeedTrack() {
        return isModeOn() && !isStateOwnCountry();
    }

    public static boolean isInMyHometown(String nameEn) {
        if (TextUtils.equals(ZujiManager.getInstance().getOwnRegionEN(), nameEn)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isInMyHometown(double lat, double lng) {
        // Resolves the English country name for the coordinates; TextUtils.equals returns true
        // when both names are null.
        String loginRegionEn = ZujiManager.getInstance().getMainFramework().getCountryNameEn(lat, lng);
        if (TextUtils.equals(ZujiManager.getInstance().getOwnRegionEN(), loginRegionEn)) {
            return true;
        } else {
            return false;
        }
    }

}
