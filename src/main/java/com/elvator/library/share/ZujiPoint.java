/*
 * Mutable pair of double x and y coordinates set at construction.
 */
package com.elvator.library.share;

public class ZujiPoint {

    public ZujiPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x;
    public double y;
}
