// Stand-in for the app's native label-placement library (TrackerThumbHelper), which isn't in the project: it places no labels (null).
package com.tracker.helper;

import android.graphics.Point;
import android.graphics.Rect;

public class TrackerThumbHelper {
    /** The top-left corners for the labels that fit beside the track; null: none were placed. */
    public static Point[] nativeGetTractCityDesRect(int width, int height, Point[] track, Rect[] labels, int offset) {
        return null;
    }
}
