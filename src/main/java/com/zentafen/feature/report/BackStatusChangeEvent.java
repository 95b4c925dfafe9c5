/*
 * Carries one int state code that ReportBridgeModel.backStatusChange posts on EventBus, readable
 * and replaceable through accessors.
 */
package com.zentafen.feature.report;

public class BackStatusChangeEvent {

    private int mStateCode;

    public BackStatusChangeEvent(int mStateCode) {
        this.mStateCode = mStateCode;
    }

    public int getStateCode() {
        return mStateCode;
    }

    public void setStateCode(int mStateCode) {
        this.mStateCode = mStateCode;
    }
}
