package com.dralabex.map.onlinemap.mapclick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A long press on the map where no POI is opens the card of that place, named by its coordinates. */
@RunWith(AppTestRunner.class)
public class MapTapTest {
    private static final String PLACE = "-?\\d+\\.\\d{6},-?\\d+\\.\\d{6}";

    private static MapView mapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = mapView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void longPressOpensThePlaceCard() {
        MwmActivity map = MapScreen.open().get();
        MapView view = mapView(map.findViewById(R.id.ttmapview));
        List<String> before = new ArrayList<>();
        texts(map.getWindow().getDecorView(), before);
        assertFalse(before.toString(), before.stream().anyMatch(t -> t.matches(PLACE)));
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        MapScreen.idle(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        MapScreen.idle(1000);

        List<String> shown = new ArrayList<>();
        texts(map.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches(PLACE)));
    }

    /** The coordinates keep their decimal points where the device's language writes decimal commas. */
    @Test
    public void longPressNamesThePlaceWithDecimalPointsInAnyLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            longPressOpensThePlaceCard();
        } finally {
            Locale.setDefault(before);
        }
    }
}
