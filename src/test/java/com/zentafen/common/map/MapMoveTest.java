package com.zentafen.common.map;

import static com.lorbezo.maps.MapScreen.await;
import static com.lorbezo.maps.MapScreen.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.onlinemap.search.SearchMarker;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** A search result shown on the map moves the camera to another country, with the map's events, layer and markers. */
@RunWith(AppTestRunner.class)
public class MapMoveTest {
    private final List<MapMoveMonitor.MapMovedEvent> moves = new ArrayList<>();
    private final List<String> countries = new ArrayList<>();
    private final List<Integer> scales = new ArrayList<>();

    @Subscribe
    public void onEvent(MapMoveMonitor.MapMovedEvent event) {
        moves.add(event);
    }

    @Subscribe
    public void onEvent(MapMoveMonitor.CountryChangedEvent event) {
        countries.add(event.getCountryID());
    }

    @Subscribe
    public void onEvent(MapMoveMonitor.MapScaleChangedEvent event) {
        scales.add(event.getMapScale());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Over Bangkok at that zoom, searches "Tokyo" and picks the first row: Tokyo's places, the first (Tokyo Tower) shown. */
    private CameraPosition showTokyoFromBangkok(MwmActivity map, int zoom) throws InterruptedException {
        EventBus.getDefault().register(this);
        RecyclerView results = MapScreen.search(map, new LatLng(13.75, 100.5), zoom, "Tokyo", 1);
        // "tokyo" in Tokyo, Japan
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> Math.abs(map.getMapInterface().getCameraPosition().target.getLongitude() - 139.7454) < 1e-6);
        idle(1000);
        return map.getMapInterface().getCameraPosition();
    }

    @Test
    public void aResultAbroadFliesThereWithItsCountryAndLayer() throws InterruptedException {
        MwmActivity map = MapScreen.open().get();
        CameraPosition camera = showTokyoFromBangkok(map, 9);

        // zoomed in to 13, Tokyo Tower just above the centre, clear of the card
        assertEquals(13, camera.zoom, 0.01);
        assertTrue(camera.target.getLatitude() < 35.6586 && camera.target.getLatitude() > 35.64);
        MapMoveMonitor.MapMovedEvent last = moves.get(moves.size() - 1);
        assertEquals("Japan_Kanto", last.getCountryID());
        assertEquals(13, last.getMapScale());
        assertEquals("Thailand", countries.get(0));
        assertEquals("Japan_Kanto", countries.get(countries.size() - 1));
        assertEquals(9, (int) scales.get(0));
        assertEquals(13, (int) scales.get(scales.size() - 1));
        assertArrayEquals(new String[] {"Japan_Kanto"}, map.getMapInterface().getCountriesInVisibleRegion(1));

        // the other results are numbered pins in the search layer; the shown one is a marker
        Style style = map.getMapInterface().getMapCtrl().getStyle();
        List<Feature> pins = style.<GeoJsonSource>getSourceAs("SEARCH_TOP_RANK_SOURCE_ID").querySourceFeatures(null);
        assertEquals(3, pins.size());
        assertEquals("SEARCH_RESULT_ICON_PREFIX_1", pins.get(0).getStringProperty("INDEX"));
        assertEquals(35.6654, ((Point) pins.get(0).geometry()).latitude(), 1e-6);
        assertNotNull(style.getImage("SEARCH_RESULT_ICON_PREFIX_1"));
        List<Marker> markers = map.getMapInterface().getMapCtrl().getMarkers();
        assertEquals(1, markers.size());
        assertTrue(markers.get(0) instanceof SearchMarker);
        assertEquals(35.6586, markers.get(0).getPosition().getLatitude(), 1e-6);
    }

    /** Zoomed in further than a result needs, the map goes to it without zooming. */
    @Test
    public void aResultWhenZoomedInKeepsTheZoom() throws InterruptedException {
        MwmActivity map = MapScreen.open().get();
        CameraPosition camera = showTokyoFromBangkok(map, 12);

        assertEquals(12, camera.zoom, 0.01);
        assertTrue(camera.target.getLatitude() < 35.6586 && camera.target.getLatitude() > 35.62);
        assertEquals("Japan_Kanto", countries.get(countries.size() - 1));
    }
}
