/*
 * Event payload pairing a click flag with a PoiCollectTbl row. The row reference is final, but the
 * package-private isClick field can still be changed inside this package.
 */
package com.zentafen.travel.journey.eventBus;

import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;

public class FavoriteClickEvent {
    boolean isClick;
    private final PoiCollectTbl poiCollectTbl;

    public FavoriteClickEvent(boolean isClick,PoiCollectTbl entity) {
        this.isClick = isClick;
        poiCollectTbl = entity;
    }

    public boolean isClick() {
        return isClick;
    }

    public PoiCollectTbl getPoiCollectTbl() {
        return poiCollectTbl;
    }
}
