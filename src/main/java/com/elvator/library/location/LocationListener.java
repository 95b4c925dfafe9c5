package com.elvator.library.location;

/**
 * Used for receiving notifications from the LocationManager when
 * the location has changed. These methods are called if the
 * LocationListener has been registered with the location manager
 * using the {@link LocationManager#setLocationListener(LocationListener)}.
 */
public interface LocationListener {

    /**
     * Called when the location has changed.
     * <p> There are no restrictions on the use of the supplied Location object.
     *
     * @param location The new location, as a Location object.
     */
    void onLocationChanged(Location location);
}
