/*
 * Abstract location model in which subclasses supply the coordinates, time, accuracy, address
 * fields and cloning, while this base class adds a stay-time value and ellipsoidal distance.
 * distanceTo reads both points through the abstract getters, reuses its last result when none of
 * the four coordinates changed, and otherwise calls the static computeDistanceAndBearing, which
 * callers may also use directly with their own array.
 */
package com.elvator.library.location;

public abstract class Location {
  /** 停留时间 */
  private long stayTime = 0;

  public long getStayTime() {
    return stayTime;
  }

  public void setStayTime(long stayTime) {
    this.stayTime = stayTime;
  }

  /**
   * Cache of the coordinates last passed to computeDistanceAndBearing and of its outputs; all
   * start at zero, so a first call with both points at 0,0 skips the computation and returns the
   * initial 0 distance, which is also the true result.
   */
  private double mLat1 = 0.0D;
  private double mLon1 = 0.0D;
  private double mLat2 = 0.0D;
  private double mLon2 = 0.0D;
  private float mDistance = 0.0F;
  private float mInitialBearing = 0.0F;
  /**
   * Two-slot output buffer for distance and initial bearing; it doubles as the lock guarding the
   * cache fields, so concurrent distanceTo calls cannot mix one call's recompute with another's
   * read.
   */
  private final float[] mResults = new float[2];

  public Location() {}

  public float distanceTo(Location dest) {
    synchronized(this.mResults) {
      double lat1 = this.getLatitude();
      double lon1 = this.getLongitude();
      double lat2 = dest.getLatitude();
      double lon2 = dest.getLongitude();
      // Exact double comparison: any change in either point triggers a recompute, and a NaN
      // coordinate never equals itself, so it always recomputes.
      if (lat1 != this.mLat1 || lon1 != this.mLon1 || lat2 != this.mLat2 || lon2 != this.mLon2) {
        computeDistanceAndBearing(lat1, lon1, lat2, lon2, this.mResults);
        this.mLat1 = lat1;
        this.mLon1 = lon1;
        this.mLat2 = lat2;
        this.mLon2 = lon2;
        this.mDistance = this.mResults[0];
        this.mInitialBearing = this.mResults[1];
      }

      return this.mDistance;
    }
  }

  /**
   * Inputs are in degrees; results[0] always gets the distance, while results[1] and results[2]
   * are written only if the array is that long, so a one-element array receives the distance
   * alone.
   */
  public static void computeDistanceAndBearing(double lat1, double lon1, double lat2, double lon2, float[] results) {
    // Multiply by pi/180 to convert degrees to radians.
    lon1 *= 0.017453292519943295D;
    lon2 *= 0.017453292519943295D;
    lat1 *= 0.017453292519943295D;
    lat2 *= 0.017453292519943295D;
    double L = lon2 - lon1;
    // Reduced latitudes: each tangent is scaled by the fixed ratio before taking atan.
    double U1 = Math.atan(0.996647189328169D * Math.tan(lat1));
    double U2 = Math.atan(0.996647189328169D * Math.tan(lat2));
    double cosU1 = Math.cos(U1);
    double cosU2 = Math.cos(U2);
    double sinU1 = Math.sin(U1);
    double sinU2 = Math.sin(U2);
    double cosU1cosU2 = cosU1 * cosU2;
    double sinU1sinU2 = sinU1 * sinU2;
    double sigma = 0.0D;
    double deltaSigma = 0.0D;
    double cosSqAlpha = 0.0D;
    double lambda = L;
    double lambdaOrig = 0.0D;
    double sinLambda = 0.0D;
    double cosLambda = 0.0D;
    double cos2SM = 0.0D;
    double cosSigma = 0.0D;
    double A = 0.0D;
    double c = 0.0D;

    // Refine lambda at most 20 times; if the relative change never drops below 1e-12, the values
    // from the 20th pass are used as they stand.
    for(int iter = 0; iter < 20; ++iter) {
      lambdaOrig = lambda;
      cosLambda = Math.cos(lambda);
      sinLambda = Math.sin(lambda);
      double t1 = cosU2 * sinLambda;
      double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
      double sinSqSigma = t1 * t1 + t2 * t2;
      double sinSigma = Math.sqrt(sinSqSigma);
      cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
      sigma = Math.atan2(sinSigma, cosSigma);
      // Coincident points give sinSigma 0, and the guard sets sinAlpha to 0 instead of dividing by
      // zero.
      double sinAlpha = sinSigma == 0.0D ? 0.0D : cosU1cosU2 * sinLambda / sinSigma;
      cosSqAlpha = 1.0D - sinAlpha * sinAlpha;
      // cosSqAlpha is 0 when sinAlpha is ±1, and cos2SM is then forced to 0 rather than divided by
      // zero.
      cos2SM = cosSqAlpha == 0.0D ? 0.0D : cosSigma - 2.0D * sinU1sinU2 / cosSqAlpha;
      double uSquared = cosSqAlpha * 0.006739496756586903D;
      A = 1.0D + uSquared / 16384.0D * (4096.0D + uSquared * (-768.0D + uSquared * (320.0D - 175.0D * uSquared)));
      double B = uSquared / 1024.0D * (256.0D + uSquared * (-128.0D + uSquared * (74.0D - 47.0D * uSquared)));
      c = 0.0033528106718309896D / 16.0D * cosSqAlpha * (4.0D + 0.0033528106718309896D * (4.0D - 3.0D * cosSqAlpha));
      double cos2SMSq = cos2SM * cos2SM;
      deltaSigma = B * sinSigma * (cos2SM + B / 4.0D * (cosSigma * (-1.0D + 2.0D * cos2SMSq) - B / 6.0D * cos2SM * (-3.0D + 4.0D * sinSigma * sinSigma) * (-3.0D + 4.0D * cos2SMSq)));
      lambda = L + (1.0D - c) * 0.0033528106718309896D * sinAlpha * (sigma + c * sinSigma * (cos2SM + c * cosSigma * (-1.0D + 2.0D * cos2SM * cos2SM)));
      double delta = (lambda - lambdaOrig) / lambda;
      if (Math.abs(delta) < 1.0E-12D) {
        break;
      }
    }

    // Distance is A times (sigma minus deltaSigma), scaled by the fixed constant and narrowed to
    // float.
    results[0] = (float)(A * (sigma - deltaSigma) * 6.3567523142E6D);
    if (results.length > 1) {
      // Multiply by 180/pi to turn the atan2 result into degrees, giving a range from -180 to 180.
      results[1] = (float)(57.29577951308232D * (double)(float)Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
      if (results.length > 2) {
        results[2] = (float)(57.29577951308232D * (double)(float)Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2 * cosLambda));
      }
    }

  }

  public abstract long getTime();

  public abstract void setLatitude(double latitude);

  public abstract double getLatitude();

  public abstract void setLongitude(double longitude);

  public abstract double getLongitude();

  public abstract float getAccuracy();

  public abstract float getBearing();

  public abstract float getSpeed();

  public abstract String getProvider();

  public abstract Location clone();

  public abstract void setTime(long time);

  public abstract String toString();

  public abstract String getAoi();

  public abstract String getStreet();

  public abstract String getCountry();

  public abstract String getStreetNum();

  public abstract String getDistrict();
}
