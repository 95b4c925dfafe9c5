package com.zentafen.common.EventBus;

/**
 * 获取到下载返回阅读事件
 */
public class GetDownloadReadingEvent {
}
