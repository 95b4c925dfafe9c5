package com.zentafen.feature.download.bean;

/**
 * 地图信息
 */
public class MapInfo {
}
