/*
 * Turns map camera moves into EventBus events. Each onMapMoved call finds the country at the
 * camera target. It posts a move event with the old and new country and integer zoom. It posts
 * scale and country change events only when these differ from the previous call, always posts a
 * street-view visibility event, and then stores the new values. The street-view choice also
 * depends on a flag set by SelectPoiEvent, which this monitor receives on the main thread.
 */
package com.zentafen.common.map;

import android.text.TextUtils;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.common.EventBus.StreetViewShowEven;
import com.zentafen.presenter.SearchSurPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图移动监听者
 *
 */

public class MapMoveMonitor {
    /**
     * 切换国家的缩放级别
     */
    public final static int ZOOM_LEVEL_SWITCH_COUNTRY = 9;
    /**
     * 特殊缩放级别
     */
    public final static int SCALE_LEVEL_SPECIAL = 8;
    /**
     * 显示街景的最小缩放级别
     */
    public final static int SCALE_LEVEL_STREET_VIEW = 12;
    /**
     * 上一次的地图比例尺
     */
    private int mPreMapScale;
    /**
     * 上一个国家ID
     */
    private String mPreCountryID;
    /**
     * 是否有选择点
     */
    private boolean surroundViewShowStatus = true;
        public MapMoveMonitor() {
            // Registering is what lets onEvent(SelectPoiEvent) update the street-view flag.
            EventBus.getDefault().register(this);
        }



    /**
     * 地图移动发出的事件
     *
     */
    public static class MapMovedEvent {
        /**
         * 最新的国家ID
         */
        private String mCountryID;
        /**
         * 上次的国家ID
         */
        private String mPreCountryID;
        /**
         * 最新的比例尺
         */
        private int mMapScale;
        /**
         * 上次的比例尺
         */
        private int mPreMapScale;

        /**
         * Package-private, so only code in this package, such as onMapMoved, creates these events.
         */
        MapMovedEvent(String mCountryID, String mPreCountryID, int mMapScale, int mPreMapScale) {
            this.mCountryID = mCountryID;
            this.mPreCountryID = mPreCountryID;
            this.mMapScale = mMapScale;
            this.mPreMapScale = mPreMapScale;
        }

        public String getCountryID() {
            return mCountryID;
        }


        public String getPreCountryID() {
            return mPreCountryID;
        }

        public int getMapScale() {
            return mMapScale;
        }

        public int getPreMapScale() {
            return mPreMapScale;
        }
    }

    /**
     * 地图比例尺变化引发事件
     *
     */
    public static class MapScaleChangedEvent {
        /**
         * 最新的比例尺
         */
        private int mMapScale;
        /**
         * 最新的街景显示状态
         */
        public boolean mIsStreetViewShow;

        MapScaleChangedEvent(int mMapScale, boolean isStreetViewShow) {
            this.mMapScale = mMapScale;
            this.mIsStreetViewShow = isStreetViewShow;
        }

        public int getMapScale() {
            return mMapScale;
        }

    }

    /**
     * 国家ID事件
     *
     */
    public static class CountryChangedEvent {
        /**
         * 国家ID
         */
        private String mCountryID;

        CountryChangedEvent(String mCountryID) {
            this.mCountryID = mCountryID;
        }

        public String getCountryID() {
            return mCountryID;
        }
    }

    /**
     * 地图移动监听事件引发
     */
    public void onMapMoved(CameraPosition cameraPosition) {
        // The cast truncates, so zoom 12.7 counts as level 12 and 11.99 as 11 against the integer
        // thresholds below.
        final int zoom = (int) cameraPosition.zoom;
        if (cameraPosition.target == null) {
            return;
        }
        // The id is compared below with TextUtils.equals, which treats two nulls as equal.
        String nativeFindCountry = MapManager.nativeFindCountry(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());

        // 地图移动事件
        EventBus.getDefault().post(new MapMovedEvent(nativeFindCountry, mPreCountryID, zoom, mPreMapScale));
        // 比例改变事件
        if (mPreMapScale != zoom) {
            // The previous scale starts at 0, so the first call with a nonzero zoom always posts a
            // change; the event also carries the current street-view flag.
            EventBus.getDefault().post(new MapScaleChangedEvent(zoom,surroundViewShowStatus));
        }
        // 国家ID 改变事件
        if (!TextUtils.equals(mPreCountryID, nativeFindCountry)) {
            EventBus.getDefault().post(new CountryChangedEvent(nativeFindCountry));
        }

        // Street view is shown only at level 12 or higher while the flag is true; for example,
        // zoom 13 with the flag false posts false. This event is posted on every move.
        boolean isShow = false;
        if (zoom >= SCALE_LEVEL_STREET_VIEW) {
            if (surroundViewShowStatus) {
                isShow = true;
            }
        }
        // 街景切换事件
        EventBus.getDefault().post(new StreetViewShowEven(isShow));
        // Previous values are updated only after posting, so the events above compare against and
        // carry the prior call's state.
        mPreMapScale = zoom;
        mPreCountryID = nativeFindCountry;
        SearchSurPresenter.setLatestCountry(MwmApplication.get(), mPreCountryID);

    }

    /**
     * select point event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPoiEvent event) {
        // Only stores the flag, which the next onMapMoved uses; the event's constructor has
        // already posted the immediate street-view state.
        surroundViewShowStatus = event.isShow;
    }

    /**
     * 选择点事件
     *
     */
    public static class SelectPoiEvent {
        private boolean isShow;

        public SelectPoiEvent(boolean mIsShow) {
            // Creating the event posts a street-view event at once, using the current map zoom
            // read through the MwmActivity instance.
            this.isShow = mIsShow;
            // 有选择点且缩放足够时显示街景
            EventBus.getDefault().post(new StreetViewShowEven(
                    mIsShow && MwmActivity.getInstance().getMapInterface().getZoom() >= SCALE_LEVEL_STREET_VIEW));
        }
    }
}
