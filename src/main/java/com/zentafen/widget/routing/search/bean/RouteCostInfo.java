/*
 * Immutable pair of a time cost and a distance cost. Ordering compares distance alone, so sorting
 * puts the shortest route first and ignores time.
 */
package com.zentafen.widget.routing.search.bean;

public class RouteCostInfo implements Comparable<RouteCostInfo> {
    public final int times;
    public final int distance;

    public RouteCostInfo(int times, int distance) {
        this.times = times;
        this.distance = distance;
    }


    @Override
    public int compareTo(RouteCostInfo another) {
        return distance > another.distance ? 1 : (distance < another.distance ? -1 : 0);
    }
}
