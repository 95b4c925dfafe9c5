/*
 * A field-less event posted by ReportBridgeModel.PopToDetailPage; subscribers act on its type
 * alone.
 */
package com.zentafen.feature.report;

/**
 * 回到详情页
 */
public class PopToDetailPageEvent {
    public PopToDetailPageEvent() {
    }
}
