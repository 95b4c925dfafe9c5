package com.lorbezo.maps.recommend;

/**
 * @description :  事件总线 路线推荐弹窗控制
 */
public class RmRouteShowEvent {
}
