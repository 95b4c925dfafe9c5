/*
 * Looks up which country a map position belongs to on a background task and reports the result to
 * a single listener on the UI thread. moveMap2Country works from the current map center, and
 * travelPlanPoi works from a given latitude and longitude. Each flow writes its result into its
 * own field. The delivery Runnable then reads that field and calls the listener with an open flag
 * and the info, or with false and null when nothing was found. Each call first resets its field,
 * so a lookup that finds nothing reports null and not the previous result.
 */
package com.zentafen.presenter;

import android.text.TextUtils;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.dralabex.map.MapFramework;
import com.dralabex.map.DralabexMapManager;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.util.OtherUtil;
import com.zentafen.util.ThreadManager;

public class MoveMapPresenter {
    /**
     * Result of the latest moveMap2Country lookup, written by the lookup Runnable and read by the
     * UI delivery; reset to null at the start of each call.
     */
    MwmMapInfo mwmMapInfo = null;
    /**
     * Result of the latest travelPlanPoi lookup, with the same write-then-read use as mwmMapInfo
     * but kept apart so the two flows do not overwrite each other.
     */
    MwmMapInfo mwmMapInfoTavel = null;
    private MoveMapListener moveMapListener;
    private TravelPlanListener travelPlanListener;

    public interface MoveMapListener {
        public void onMoveCountry(boolean hasMap, MwmMapInfo mwmMapInfo);
    }

    public interface TravelPlanListener {
        public void onTravelPlan(boolean hasMap, MwmMapInfo mwmMapInfo);
    }

    public void moveMap2Country() {
        mwmMapInfo = null;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // An empty center name skips the whole lookup, leaving mwmMapInfo null, so the
                // listener receives false and null.
                String center_country = MapFramework.GetCountryName();
                boolean inMapCenter = false;
                if (!TextUtils.isEmpty(center_country)) {
                    double[] currentMapCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
                    // The download check uses the center coordinates (index 0 and 1 of the
                    // returned array), not the country name.
                    inMapCenter = MapsmeDBUtil.isMapDownloaded(currentMapCenterPosition[0], currentMapCenterPosition[1]);
                    // The name passes through OtherUtil.getNoMarkeVowel before the query, so the
                    // database key is the converted name and not the raw framework name.
                    String country_no_mark = OtherUtil.getNoMarkeVowel(center_country);
                    mwmMapInfo = MapsmeDBUtil.queryListMapGridInfoByItemName(country_no_mark);
                    // The open flag needs both a database row and a downloaded map at the center;
                    // a row with no download is delivered with isOpen false.
                    if (mwmMapInfo != null && inMapCenter) {
                        mwmMapInfo.setOpen(true);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The listener is checked before posting to the UI thread here, whereas
                // travelPlanPoi checks it inside the posted Runnable.
                if (moveMapListener != null) {
                    UiThread.run(new Runnable() {
                        @Override
                        public void run() {
                            if (mwmMapInfo != null) {
                                moveMapListener.onMoveCountry(mwmMapInfo.isOpen(), mwmMapInfo);
                            } else {
                                moveMapListener.onMoveCountry(false, null);
                            }
                        }
                    });
                }
            }
        });
    }

    public void travelPlanPoi(final double lat, final double lng) {
        mwmMapInfoTavel = null;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                CountryItem countryItemByLatLon = DralabexMapManager.getCountryItemByLatLon(lat, lng);
                if (countryItemByLatLon != null) {
                    // The query key is the CountryItem id from the map manager, and the item is
                    // attached to the result so the listener can read it.
                    mwmMapInfoTavel = MapsmeDBUtil.queryListMapGridInfoByItemName(countryItemByLatLon.id);
                    if (mwmMapInfoTavel != null) {
                        mwmMapInfoTavel.setCountryItem(countryItemByLatLon);
                    }
                    // isOnDisk alone decides the open flag; a row found for a country not on disk
                    // is reported with isOpen false.
                    if (mwmMapInfoTavel != null && countryItemByLatLon.isOnDisk()) {
                        mwmMapInfoTavel.setOpen(true);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        if (travelPlanListener != null) {
                            if (mwmMapInfoTavel != null) {
                                travelPlanListener.onTravelPlan(mwmMapInfoTavel.isOpen(), mwmMapInfoTavel);
                            } else {
                                travelPlanListener.onTravelPlan(false, null);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops delivery.
     */
    public void setMoveMapListener(MoveMapListener moveMapListener) {
        this.moveMapListener = moveMapListener;
    }

    public void setTravelPlanListener(TravelPlanListener travelPlanListener) {
        this.travelPlanListener = travelPlanListener;
    }

}
