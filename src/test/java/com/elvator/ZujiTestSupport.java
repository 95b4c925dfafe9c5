package com.elvator;

import android.app.Application;

import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.utils.RuntimeCheck;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Test set-up of the footprint library: this (single) process acts as the location process, and
 * the footprint database starts empty.
 */
public final class ZujiTestSupport {

    /**
     * Runs the preference provider as the manifest declares it, in the location process.
     */
    public static void locationProcess(Application app) {
        RuntimeCheck.init(app, app.getPackageName() + ":location");
        Robolectric.setupContentProvider(LocationProcessPreferenceProvider.class,
                app.getPackageName() + ".provider.location");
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
