package com.zentafen.common.EventBus;

/**
 * 标注我的位置
 */
public class PickLocationEvent {
}
