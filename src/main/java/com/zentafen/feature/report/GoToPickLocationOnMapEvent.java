/*
 * A field-less event posted by ReportBridgeModel.jump2SelectPoiOnMap; its type alone is the
 * message.
 */
package com.zentafen.feature.report;

public class GoToPickLocationOnMapEvent {

    public GoToPickLocationOnMapEvent() {
    }
}
