/*
 * A mutable holder pairing a picked MapObject with a ResultData. Both start null and are set
 * independently, so a reader may find either one unset.
 */
package com.zentafen.feature.report;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.zentafen.feature.search.bean.ResultData;

// 在地图上选择错误位置结果
public class PickErrorLocationOnMapResultEvent {

    // 在地图上选中的点的信息
    private MapObject mMapObject;

    /**
     * Set separately from the map object through setResultData, and null until then.
     */
    private ResultData mResultData;

    public MapObject getMapObject() {
        return mMapObject;
    }

    public void setMapObject(MapObject mapObject) {
        this.mMapObject = mapObject;
    }

    public ResultData getResultData() {
        return mResultData;
    }

    public void setResultData(ResultData resultData) {
        this.mResultData = resultData;
    }
}
