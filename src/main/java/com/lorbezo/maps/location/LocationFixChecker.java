package com.lorbezo.maps.location;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * Both checks take a non-null location; implementations define accurate and better.
 */
public interface LocationFixChecker
{
  /**
   * @return true if the accuracy of the location is satisfactory.
   * */
  boolean isAccuracySatisfied(@NonNull Location location);

  /**
   * @return true if the location is considered better than the last one.
   * */
  boolean isLocationBetterThanLast(@NonNull Location newLocation);
}
