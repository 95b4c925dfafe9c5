/*
 * Event value pairing a country id with its numeric mwm id.
 */
package com.zentafen.feature.download.delete;

/**
 * 地图删除完成事件
 */

public class MapDeleteEvent {
    public String countryId;
    public int mapId;

    public MapDeleteEvent(String countryId, int mapId) {
        this.countryId = countryId;
        this.mapId = mapId;
    }

}
