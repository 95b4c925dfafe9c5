/*
 * Describes a candidate via point: its location, the route end, and three route costs. Those costs
 * are the leg to the via point, the total through it, and the original route without it. Instances
 * are ordered by how much time the detour adds.
 */
package com.zentafen.widget.routing.search.bean;

import android.location.Location;

public class SearchViaPoint implements Comparable<SearchViaPoint> {
    private Location mViaLocation;
    private Location mEndLocation;
    private RouteCostInfo mToViaCost;
    private RouteCostInfo mCost;
    private RouteCostInfo mOriginCost;

    /**
     * Total time minus original time. For example, 900 - 600 = 300 extra. Both mCost and
     * mOriginCost must be set before calling this.
     */
    public int getExtraTime() {
        return mCost.times - mOriginCost.times;
    }

    public Location getViaLocation() {
        return mViaLocation;
    }

    public void setViaLocation(Location viaLocation) {
        mViaLocation = viaLocation;
    }

    public Location getEndLocation() {
        return mEndLocation;
    }

    public void setEndLocation(Location endLocation) {
        mEndLocation = endLocation;
    }

    public RouteCostInfo getToViaCost() {
        return mToViaCost;
    }

    public void setToViaCost(RouteCostInfo toViaCost) {
        mToViaCost = toViaCost;
    }

    public RouteCostInfo getCost() {
        return mCost;
    }

    public void setCost(RouteCostInfo totalCost) {
        mCost = totalCost;
    }

    public RouteCostInfo getOriginCost() {
        return mOriginCost;
    }

    public void setOriginCost(RouteCostInfo originCost) {
        mOriginCost = originCost;
    }

    /**
     * Sorts ascending by extra time and does not look at distance. Explicit comparisons avoid the
     * overflow a subtraction could hit.
     */
    @Override
    public int compareTo(SearchViaPoint another) {
        return getExtraTime() > another.getExtraTime() ? 1 : (getExtraTime() < another.getExtraTime() ? -1 : 0);
    }
}
