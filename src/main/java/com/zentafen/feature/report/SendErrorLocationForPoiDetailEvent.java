package com.zentafen.feature.report;

/**
 * 收到此事件后，发送 poi 信息给 RN 页面
 */
public class SendErrorLocationForPoiDetailEvent
{
}
