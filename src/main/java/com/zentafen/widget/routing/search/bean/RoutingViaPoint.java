/*
 * Holder that wraps a search result with a detour distance and extra time, and reads its
 * coordinates from that result.
 */
package com.zentafen.widget.routing.search.bean;

import com.zentafen.feature.search.bean.ResultData;

public class RoutingViaPoint {
    private ResultData mResultData;
    private int mDistance;
    private int mExtraTime;

    public void setResultData(ResultData data) {
        mResultData = data;
    }

    public ResultData getResultData() {
        return mResultData;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public int getExtraTime() {
        return mExtraTime;
    }

    public void setExtraTime(int extraTime) {
        mExtraTime = extraTime;
    }

    /**
     * The result must be set before either coordinate getter is called, because both read straight
     * from mResultData.
     */
    public double getLat() {
        return mResultData.lat();
    }

    public double getLng() {
        return mResultData.lng();
    }
}
