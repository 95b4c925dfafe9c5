package com.dralabex.supermap.location;

import android.location.Location;

import com.dralabex.map.location.TTLocation;
import com.dralabex.sdk.location.LatLngPoint;
import com.elvator.library.utils.PositionUtil;

/**
 * WGS-84 (GPS) to GCJ-02 (the coordinates of maps of China) with the usual Krasovsky-ellipsoid
 * offset formula; points outside China's outline (PositionUtil.outOfChina) are kept as they are.
 */
public final class CoordConv {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordConv() {
    }

    public static boolean outOfChina(double lat, double lng) {
        return PositionUtil.outOfChina(lat, lng);
    }

    public static LatLngPoint gps84_To_Gcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new LatLngPoint(lat, lng);
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLngPoint(lat + dLat, lng + dLng);
    }

    /**
     * A copy of the fix in GCJ-02 when inChina holds for it, else the fix itself.
     */
    public static Location wgs84ToGcj(Location location, InChina inChina) {
        if (location == null || !inChina.test(location.getLatitude(), location.getLongitude())) {
            return location;
        }
        LatLngPoint gcj = gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
        TTLocation converted = new TTLocation(location);
        converted.setLatitude(gcj.lat);
        converted.setLongitude(gcj.lng);
        return converted;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public interface InChina {
        boolean test(double lat, double lng);
    }
}
