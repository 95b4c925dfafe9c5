/*
 * Geographic helpers on a sphere of radius EARTH_RADIUS metres. They build a latitude/longitude
 * bounding box around a point in two ways, a spherical one and a flat one, and compute a haversine
 * distance. They also parse "km"/"m" distance strings into metres and test whether two places
 * share a country by comparing the last comma-separated part of two addresses. One of those
 * addresses comes from the native Framework lookup.
 */
package com.zentafen.util;

import android.text.TextUtils;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.bookmarks.data.DistanceAndAzimut;

public class LatLngDistance {

    /**
     * Truncated pi, used only for the latitude conversion in getAround and the cosine argument in
     * getAround2; the other conversions use RAD, which is built from Math.PI.
     */
    private static final double PI = 3.14159265;

    /**
     * Earth equatorial radius in metres, so every distance here is in metres.
     */
    private static final double EARTH_RADIUS = 6378137;

    private static final double RAD = Math.PI / 180.0;


    /**
     * 计算指定经纬度周围给定距离内的经纬度范围
     *
     * @param srcLat   纬度
     * @param srclon   经度
     * @param distance m
     * @return {minLat, maxLat, minLon, maxLon}
     */
    public static double[] getAround( double srcLat, double srclon, int distance) {

        double[] resuld = new double[4];
        double maxLat, minLat, maxLon, minLon;

        double r = EARTH_RADIUS;

        double latr = srcLat * RAD;

        double sinLatr = Math.sin(latr);
        double cosLatr = Math.cos(latr);

        // Angular distance in radians; for example 1000 m gives about 0.000157.
        double distanceRadian = distance / r;
        // Solves the spherical law of cosines, cos(dist) = sin²(lat) + cos²(lat)·cos(dLon), for
        // the longitude offset d in degrees. Example: at latitude 0 with 1000 m, c = cos(0.000157)
        // and d ≈ 0.00898°. At a pole b is 0, so c and d are not finite.
        double a = Math.cos(distanceRadian) - sinLatr * sinLatr;
        double b = cosLatr * cosLatr;
        double c = a / b;
        double d = Math.acos(c) / RAD;

        // 求出最小经度点与最大经度点
        minLon = srclon - d;
        maxLon = srclon + d;
        if (minLon > maxLon) {
            resuld[2] = maxLon;
            resuld[3] = minLon;
        } else {
            resuld[3] = maxLon;
            resuld[2] = minLon;
        }

        // The quadratic x² − 2cos(dist)sin(lat)x + (cos²(dist) − cos²(lat)) = 0 has as roots
        // sin(lat ± dist), the latitudes due north and south. swapB is −b and swapC is the
        // discriminant; at latitude 0 with 1000 m the roots give ±0.00898°.
        double swapA = 0 - 2 * Math.cos(distanceRadian) * sinLatr;

        double swapB = 0 - swapA;

        double swapC = swapA * swapA - 4 * (Math.cos(distanceRadian) * Math.cos(distanceRadian) - cosLatr * cosLatr);

        double minlatToSin = (swapB - Math.sqrt(swapC)) / 2;
        double maxlatToSin = (swapB + Math.sqrt(swapC)) / 2;
        maxLat = Math.asin(maxlatToSin) * (180 / PI);
        minLat = Math.asin(minlatToSin) * (180 / PI);
        // Results are stored in the order {minLat, maxLat, minLon, maxLon}.
        if (minLat > maxLat) {
            resuld[0] = maxLat;
            resuld[1] = minLat;
        } else {
            resuld[1] = maxLat;
            resuld[0] = minLat;
        }
        return resuld;

    }

    public static double[] getAround2(double lat,double lon,int raidus){
        // Metres per degree: 24901 miles × 1609 m / 360 ≈ 111,294. The integer product 40,065,709
        // fits in an int. Latitude offset is radius/degree, and the longitude degree shrinks by
        // cos(lat); with 1000 m at latitude 60 the offsets are ±0.00898° and ±0.01797°.
        Double degree = (24901 * 1609) / 360.0;
        double dpmLat = 1 / degree;
        Double radiusLat = dpmLat * raidus;
        Double minLat = lat - radiusLat;
        Double maxLat = lat + radiusLat;
        Double mpdLng = degree * Math.cos(lat * (PI / 180));
        Double dpmLng = 1 / mpdLng;
        Double radiusLng = dpmLng * raidus;
        Double minLng = lon - radiusLng;
        Double maxLng = lon + radiusLng;
        return new double[]{minLat, maxLat, minLng, maxLng};
    }

    /**
     * 算法一
     * 计算两个经纬度之间的距离
     *
     * @param srclon 经度1
     * @param srcLat 纬度1
     * @param dstlon 经度2
     * @param dstLat 纬度2
     * @return m
     */
    public static double getDistance(double srclon, double srcLat, double dstlon, double dstLat) {

        double lat1 = srcLat * RAD;
        double lat2 = dstLat * RAD;

        double a = lat1 - lat2;
        double b = (srclon - dstlon) * RAD;
        // Haversine formula: the central angle comes from the half-angle sines of the latitude and
        // longitude differences.
        double s = 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(lat1) * Math.cos(lat2)
                        * Math.pow(Math.sin(b / 2), 2)
        ));
        // Converts radians to metres and rounds to four decimals, e.g. 1234.56789 m becomes
        // 1234.5679.
        s = Math.round(s * EARTH_RADIUS * 10000) / 10000.0;
        return s;
    }

    /**
     * 将距离字符串转换为米
     * @param distanceAndAzimut
     * @return
     */

    public static double DistanceAndAzimut2Meter(DistanceAndAzimut distanceAndAzimut) {
        String distance = distanceAndAzimut.getDistance();
        // Strips all spaces and lower-cases the text. "km" is tested first because it also
        // contains "m". Example: "1.5 km" gives 1500.0 and "300 m" gives 300.0. A string without
        // either unit gives 0.0, and non-numeric text before the unit makes parseDouble throw
        // NumberFormatException.
        distance = distance.trim().replace(" ", "");
        distance = distance.toLowerCase();
        double distanceMeter = 0.0;
        if (distance.contains("km")) {
            int index = distance.indexOf("km");
            if (index >= 0) {
                distanceMeter = Double.parseDouble(distance.substring(0, index)) * 1000;
            }
        } else if (distance.contains("m")) {
            int index = distance.indexOf("m");
            if (index >= 0) {
                distanceMeter = Double.parseDouble(distance.substring(0, index));
            }
        }
        return distanceMeter;
    }


    /**
     * 将距离字符串转换为米，为空时返回0
     * @param distanceStr
     * @return
     */
    public static double string2Meter(String distanceStr) {
        // Same parsing as DistanceAndAzimut2Meter, except that null or empty input returns 0.0 at
        // once.
        if (TextUtils.isEmpty(distanceStr)){
            return 0.0;
        }
        distanceStr = distanceStr.trim().replace(" ", "");
        distanceStr = distanceStr.toLowerCase();
        double distanceMeter = 0.0;
        if (distanceStr.contains("km")) {
            int index = distanceStr.indexOf("km");
            if (index >= 0) {
                distanceMeter = Double.parseDouble(distanceStr.substring(0, index)) * 1000;
            }
        } else if (distanceStr.contains("m")) {
            int index = distanceStr.indexOf("m");
            if (index >= 0) {
                distanceMeter = Double.parseDouble(distanceStr.substring(0, index));
            }
        }
        return distanceMeter;
    }

    public static boolean isSameCountry(double srcLat,double srcLon,String srcAdress){
        if (TextUtils.isEmpty(srcAdress)){
            return false;
        }
            String address =  Framework.nativeGetNameAndAddress4Point(srcLat,srcLon);
            if (TextUtils.isEmpty(address)){
                return false;
            }else {
                // If srcAdress has several ", " parts, its last part must occur in the looked-up
                // address. Otherwise the looked-up address's last part must occur in srcAdress,
                // and if neither splits the two must be equal. Example: "Main St, Paris, France"
                // against "Louvre, France" returns true via "France".
                String[] addrSplit = srcAdress.split(", ");
                if (addrSplit.length>1){
                  return  address.contains(addrSplit[addrSplit.length-1]);
                }else {
                    String[] addrSplit2 = address.split(", ");
                    if (addrSplit2.length>1){
                        return  srcAdress.contains(addrSplit2[addrSplit2.length-1]);
                    }else {
                        return srcAdress.equals(address);
                    }
                }
            }
    }
}
