/*
 * Fills in the user's own region when no English region name is stored or the done flag in AppSp
 * is not yet set. A Chinese locale writes fixed China values at once. Any other locale registers a
 * location listener that takes the country from the first fix that resolves to a non-empty name.
 * The flag is written only after a value is stored, so a lookup still in progress leaves the next
 * check() call free to register another listener.
 */
package com.zentafen.feature.zuji;

import android.location.Location;
import android.text.TextUtils;

import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.location.LocationListener;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.elvator.library.ZujiManager;

public class OwnCountryCheck {
    /**
     * Preference flag marking the own-region lookup as finished; it reads as false when absent.
     */
    private static final String KEY_IS_CHECK_OWN_COUNTRY = "KEY_IS_CHECK_OWN_COUNTRY";
    public static void check(){
        String ownCountry = ZujiManager.getInstance().getOwnRegionEN();
        LogUtils.d("test", "own country = " + ownCountry);
        // Either condition is enough, so a stored English name without the flag is still replaced.
        if(TextUtils.isEmpty(ownCountry) || !AppSp.getBoolean(KEY_IS_CHECK_OWN_COUNTRY, false)) {
            if (LocaleHelper.isZH()) {
                // Id, Chinese name and English name are all written before the flag is set.
                ZujiManager.getInstance().updateOwnRegionId(-1);
                ZujiManager.getInstance().updateOwnRegionCN("中国大陆");
                ZujiManager.getInstance().updateOwnRegionEN("China");
                AppSp.putBoolean(KEY_IS_CHECK_OWN_COUNTRY, true);
            } else {
                LocationHelper.get().addListener(new LocationListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        if (location != null) {
                            String newCountry = MapFramework.GetCountryName(location.getLatitude(), location.getLongitude());
                            if(!TextUtils.isEmpty(newCountry)) {
                                ZujiManager.getInstance().updateOwnRegionEN(newCountry);
                                // Unregistering here stops later fixes from overwriting the
                                // region; a null location or empty country name keeps the listener
                                // waiting.
                                LocationHelper.get().removeListener(this);
                                AppSp.putBoolean(KEY_IS_CHECK_OWN_COUNTRY, true);
                            }
                        }
                    }

                    @Override
                    public void onCompassUpdated(long time, double magneticNorth, double trueNorth, double accuracy) {

                    }

                    // Errors are ignored and do not unregister the listener, so it keeps waiting
                    // for a fix.
                    @Override
                    public void onLocationError(int errorCode) {

                    }
                }, false);
            }
        }
    }
}
