package com.elvator.library.recorder;

import android.content.Context;

import com.elvator.library.location.Location;

/**
 * A sink for single fixes. Returns true when the fix was stored and false when storing failed.
 */
public interface Recorder {
    boolean record(Context context, Location location);
}
