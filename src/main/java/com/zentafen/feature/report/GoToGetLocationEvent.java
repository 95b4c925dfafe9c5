/*
 * A field-less event posted by ReportBridgeModel.jump2SearchView; subscribers act on its type
 * alone.
 */
package com.zentafen.feature.report;

// 跳转到选择位置的页面
public class GoToGetLocationEvent {
    public GoToGetLocationEvent() {
    }
}
