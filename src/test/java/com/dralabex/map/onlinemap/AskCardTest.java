package com.dralabex.map.onlinemap;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDetailFragment;
import com.lorbezo.maps.R;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ask card Dart opens shows the place in the local language, in English and its address.
 * (Pending: the bus-route package reaches RoutingController and the app's Retrofit service.)
 */
@RunWith(RobolectricTestRunner.class)
public class AskCardTest {

    private static FragmentActivity show(Fragment card) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        return activity;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardFromDartShowsTheGivenPlace() {
        FragmentActivity activity = show(BusRouteDetailFragment.Companion.initAskCardFragment(
                "พระบรมมหาราชวัง", "Grand Palace", "Na Phra Lan Rd, Bangkok", new LatLng(13.75, 100.49)));

        assertEquals("พระบรมมหาราชวัง", text(activity, R.id.local_language));
        assertEquals("Grand Palace", text(activity, R.id.en_language));
        assertEquals("Na Phra Lan Rd, Bangkok", text(activity, R.id.location_des));
    }
}
