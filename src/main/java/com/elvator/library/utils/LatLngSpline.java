/*
 * Smooths a polyline of LatLng points in place, replacing it with dense samples of a piecewise
 * cubic Hermite curve whose end slopes follow the Catmull-Rom rule. The entry point checks the
 * list and hands it to the sampler. Each pair of neighbouring points becomes one curve segment,
 * and latitude and longitude are interpolated independently as plain numbers.
 */
package com.elvator.library.utils;

import com.elvator.library.location.LatLng;

import java.util.LinkedList;
import java.util.List;

public class LatLngSpline {
    private static final String TAG = "LatLngSpline";

    /**
     * Fewer than two points leaves the list untouched. At a step of 0.001 each segment yields
     * about 1000 samples, so three input points become about 2000.
     */
    public static void spline(LinkedList<LatLng> geoList) {
        if (geoList == null || geoList.isEmpty() || geoList.size() < 2) {
            return;
        }
        LinkedList<LatLng> fitPoints = doCubicHermiteSpline(geoList, 0.001);
        if (fitPoints == null || fitPoints.isEmpty()) {
            return;
        }
        // The caller's list object is refilled rather than replaced, so any reference to it sees
        // the smoothed points; an empty result keeps the original contents.
        geoList.clear();
        geoList.addAll(fitPoints);
    }

    // interval 为参数 t 在每段曲线上的步长
    private static LinkedList<LatLng> doCubicHermiteSpline(List<LatLng> points, double interval) {
        // Produces one segment per consecutive pair, dimension - 1 in total, appending samples in
        // order of travel.
        int dimension = points.size();
        LinkedList<LatLng> fit_list = new LinkedList<>();//存储样条曲线上的点
        for (int i = 0; i < dimension; i++) {
            // t stops short of 1, so the end point of each segment comes from the next segment's t
            // = 0 sample.
            for (double t = 0; t < 1; t += interval) {
                // Hermite weights for start point, start tangent, end point and end tangent; at t
                // = 0.5 they are 0.5, 0.125, 0.5 and -0.125.
                double ft0 = (2 * t + 1) * (1 - t) * (1 - t);
                double ft1 = t * (t - 1) * (t - 1);
                double ft2 = t * t * (3 - 2 * t);
                double ft3 = t * t * (t - 1);
                // First segment, points[0] to points[1]: no earlier point exists, so the start
                // tangent is one-sided.
                if (i == 0) {
                    LatLng p1 = points.get(i);
                    LatLng p2 = points.get(i + 1);
                    LatLng p3;
                    if (dimension > 2) {
                        p3 = points.get(i + 2);
                    } else {
                        p3 = p2;
                    }
                    LatLng t0 = catmull_rom_spline_tangent(p2, p1);
                    LatLng t1 = catmull_rom_spline_tangent(p3, p1);
                    //插值结果
                    double lat = ft0 * p1.getLatitude() + ft1 * t0.getLatitude() + ft2 * p2.getLatitude() + ft3 * t1.getLatitude();
                    double lng = ft0 * p1.getLongitude() + ft1 * t0.getLongitude() + ft2 * p2.getLongitude() + ft3 * t1.getLongitude();
                    fit_list.addLast(new LatLng(lat, lng));
                } else if (i < dimension - 2) {
                    LatLng p0 = points.get(i - 1);
                    LatLng p1 = points.get(i);
                    LatLng p2 = points.get(i + 1);
                    LatLng p3 = points.get(i + 2);
                    LatLng t0 = catmull_rom_spline_tangent(p2, p0);
                    LatLng t1 = catmull_rom_spline_tangent(p3, p1);
                    double lat = ft0 * p1.getLatitude() + ft1 * t0.getLatitude() + ft2 * p2.getLatitude() + ft3 * t1.getLatitude();
                    double lng = ft0 * p1.getLongitude() + ft1 * t0.getLongitude() + ft2 * p2.getLongitude() + ft3 * t1.getLongitude();
                    fit_list.addLast(new LatLng(lat, lng));
                } else if (i == dimension - 1 && dimension >= 3) {
                    LatLng p0 = points.get(i - 2);
                    LatLng p1 = points.get(i - 1);
                    LatLng p2 = points.get(i);
                    LatLng t0 = catmull_rom_spline_tangent(p2, p0);
                    LatLng t1 = catmull_rom_spline_tangent(p2, p1);
                    double lat = ft0 * p1.getLatitude() + ft1 * t0.getLatitude() + ft2 * p2.getLatitude() + ft3 * t1.getLatitude();
                    double lng = ft0 * p1.getLongitude() + ft1 * t0.getLongitude() + ft2 * p2.getLongitude() + ft3 * t1.getLongitude();
                    fit_list.addLast(new LatLng(lat, lng));
                }
            }
        }
        return fit_list;
    }

    /**
     * Half of p1 - p0, used only as a difference vector: (4, 2) and (0, 0) give (2, 1).
     */
    private static LatLng catmull_rom_spline_tangent(LatLng p1, LatLng p0) {
        return new LatLng((p1.getLatitude() - p0.getLatitude()) / 2,
                (p1.getLongitude() - p0.getLongitude()) / 2);
    }
}
