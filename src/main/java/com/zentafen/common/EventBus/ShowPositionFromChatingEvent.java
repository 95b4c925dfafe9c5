/*
 * Wraps one MapClickPoiBean reference supplied at construction; the accessors read and replace
 * that same field directly, with no null check and no copy.
 */
package com.zentafen.common.EventBus;

import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;

public class ShowPositionFromChatingEvent {

    private MapClickPoiBean mMapObject;

    public ShowPositionFromChatingEvent(MapClickPoiBean mapObject) {
        mMapObject = mapObject;
    }

    public MapClickPoiBean getmMapObject() {
        return mMapObject;
    }

    public void setmMapObject(MapClickPoiBean mMapObject) {
        this.mMapObject = mMapObject;
    }
}
