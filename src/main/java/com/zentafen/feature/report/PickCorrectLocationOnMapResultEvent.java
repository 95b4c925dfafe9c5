/*
 * A mutable holder for one MapObject. It stays null until setMapObject is called, so the getter
 * may return null.
 */
package com.zentafen.feature.report;

import com.lorbezo.maps.bookmarks.data.MapObject;

// 在地图上选择的正确位置结果
public class PickCorrectLocationOnMapResultEvent {

    // 在地图上选中的点的信息
    private MapObject mMapObject;

    public MapObject getMapObject() {
        return mMapObject;
    }

    public void setMapObject(MapObject mapObject) {
        this.mMapObject = mapObject;
    }
}
