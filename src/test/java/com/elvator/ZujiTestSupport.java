package com.elvator;

import android.app.Application;

import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.utils.RuntimeCheck;

import java.lang.reflect.Field;

/**
 * Test set-up of the footprint library: this (single) process acts as the location process, and
 * the footprint database starts empty.
 */
public final class ZujiTestSupport {

    public static void locationProcess(Application app) {
        RuntimeCheck.init(app, app.getPackageName() + ":location");
        LocationProcessPreference.init(app);
    }

    public static void resetDatabase() throws Exception {
        Field field = LocationDatabase.class.getDeclaredField("sDatabase");
        field.setAccessible(true);
        LocationDatabase db = (LocationDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }
}
