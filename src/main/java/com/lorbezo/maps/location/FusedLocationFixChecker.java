package com.lorbezo.maps.location;

import android.location.Location;

/**
 * We have to consider GMS (Google Mobile Services) as truth, and all other providers as untrusted.
 * E.g. if we receive first update from GMS, and then a better update from other provider,
 * we'll return false from this method.
 * On the other hand, if we first receive update from GPS provider, and when we receive update from
 * GMS, we'll always return true for GMS, despite it could be worse then we already have.
 */
class FusedLocationFixChecker extends DefaultLocationFixChecker
{
  private static final String GMS_LOCATION_PROVIDER = "fused";

  @Override
  boolean isLocationBetterThanLast(Location newLocation, Location lastLocation)
  {
    // Because && binds tighter than ||, a fused fix always wins. A non-fused fix is compared only
    // when the last fix was also non-fused.
    return isFromFusedProvider(newLocation) || !isFromFusedProvider(lastLocation) && super.isLocationBetterThanLast(newLocation, lastLocation);
  }

  private static boolean isFromFusedProvider(Location location)
  {
    // A null provider compares false, so that fix counts as non-fused.
    return GMS_LOCATION_PROVIDER.equalsIgnoreCase(location.getProvider());
  }
}
