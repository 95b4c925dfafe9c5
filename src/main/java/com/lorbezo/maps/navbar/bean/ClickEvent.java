package com.lorbezo.maps.navbar.bean;

/**
 * Each constant is picked by ConfigManager from the "goto" query value. An unmatched value leaves
 * the area's event null.
 */
public enum ClickEvent {
    EVENT_URL,
    EVENT_NAVIGATION,
    EVENT_TRIP,
    EVENT_TRACKING,
    EVENT_DISCOVER,

    /** 用车聊天 **/
    EVENT_CHAT,

    /** 全部地图 **/
    EVENT_ALL_MAPS,
    /** 路线 **/
    EVENT_ROUTE,
    /** 地图 **/
    EVENT_MAP,
    /** 搜索 **/
    EVENT_MAIN_SEARCH,
    EVENT_KEYWORD_SEARCH,

    /** 一键转用车 **/
    EVENT_CONVER_ZENTAFEN,

    /** 书签 **/
    EVENT_BOOKMARK,
    /** 下载地图 **/
    EVENT_DOWNLOAD_MAP,
    /** 反馈 **/
    EVENT_FEEDBACK,
    /** 我的订单 **/
    EVENT_MY_ORDER,
    /** 街景搜索  **/
    EVENT_STREET_VIEW;
}
