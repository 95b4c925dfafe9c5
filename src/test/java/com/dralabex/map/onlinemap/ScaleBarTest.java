package com.dralabex.map.onlinemap;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dralabex.map.onlinemap.lightfunction.ScaleBar;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scale bar shows a round distance in the chosen unit; below one unit, metres in km and fractions
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleBarTest {

    private static String label(ScaleBar.ScaleUnit unit, double lonSpan) {
        Context context = RuntimeEnvironment.getApplication();
        ScaleBar bar = new ScaleBar(context);
        bar.setScaleUnit(unit);
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(0.01, 0))
                .include(new LatLng(-0.01, lonSpan))
                .build();
        bar.updateDisplay(bounds, 1080);
        return bar.getText().toString();
    }

    @Test
    public void roundDistancesInTheUnit() {
        // one degree of longitude at the equator is about 111 km
        assertEquals("20 km", label(ScaleBar.ScaleUnit.KM, 1));
        assertEquals("10 mile", label(ScaleBar.ScaleUnit.MILE, 1));
    }

    @Test
    public void belowOneUnit() {
        // about 556 m across the screen
        assertEquals("100 m", label(ScaleBar.ScaleUnit.KM, 0.005));
        assertEquals("0.05 mile", label(ScaleBar.ScaleUnit.MILE, 0.005));
    }

    @Test
    public void belowTenMetresTheLabelMatchesTheBar() {
        // about 22 m across the screen: the bar stands for 5 m
        assertEquals("5 m", label(ScaleBar.ScaleUnit.KM, 0.0002));
    }
}
