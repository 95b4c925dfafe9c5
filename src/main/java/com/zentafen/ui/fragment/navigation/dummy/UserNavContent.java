package com.zentafen.ui.fragment.navigation.dummy;

import android.location.Location;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded user tracks listed by UserNavFragment, kept statically so they outlive the
 * fragment; ID is the user whose tracks they are.
 */
public class UserNavContent {

    public static final List<NavItem> ITEMS = new ArrayList<>();

    public static String ID = "";

    public static void addItem(NavItem item) {
        ITEMS.add(item);
    }

    public static void clear() {
        ITEMS.clear();
    }

    public static int count() {
        return ITEMS.size();
    }

    /**
     * Null for a position outside the list, such as RecyclerView.NO_POSITION.
     */
    public static NavItem getItem(int position) {
        if (position < 0 || position >= ITEMS.size()) {
            return null;
        }
        return ITEMS.get(position);
    }

    /**
     * One recorded track: its fixes, and the same points as map coordinates for drawing.
     */
    public static class NavItem {
        public final String id;
        public List<Location> path;
        public List<LatLng> points;

        public NavItem(String id) {
            this.id = id;
        }
    }
}
