package com.lorbezo.maps;

/**
 * The native engine's my-position mode.
 */
public final class LocationState {
    private LocationState() {
    }

    /**
     * Stops telling the Java side of changes of the my-position mode.
     */
    public static native void removeMyPositionModeListener();
}
