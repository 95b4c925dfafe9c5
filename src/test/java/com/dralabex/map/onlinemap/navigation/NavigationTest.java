package com.dralabex.map.onlinemap.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteAskCardFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataBean;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataRepository;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataViewModel;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDetailFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteListFragment;
import com.dralabex.map.onlinemap.navigation.busroute.NetworkState;
import com.google.gson.Gson;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingErrorDialogFragment;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.common.EventBus.PickLocationEvent;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Route planning from the map screen, as the user goes through it. */
@RunWith(AppTestRunner.class)
public class NavigationTest {
    private static final MapObject WAT_PHO = new MapObject.Poi("Wat Pho", 13.7465, 100.4927, "");
    private static final MapObject SIAM = new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, "");

    private MwmActivity map;

    private NavigationFragment plan(MapObject from, MapObject to, int routeType) {
        if (map == null) {
            map = MapScreen.open().get();
        }
        // the user has downloaded the map of the place earlier
        String country = MapManager.nativeFindCountry(WAT_PHO.getLat(), WAT_PHO.getLon());
        MapManager.nativeDownload(country);
        for (int i = 0; i < 50 && !CountryItem.fill(country).isOnDisk(); i++) {
            MapScreen.idle(200);
        }
        NavigationFragment.startRouting(map, from, to, map, routeType);
        MapScreen.waitFor(() -> MapScreen.page(map, NavigationFragment.class) != null);
        NavigationFragment page = MapScreen.page(map, NavigationFragment.class);
        MapScreen.waitFor(() -> page.getMap() != null);
        return page;
    }

    /** The map screen has a fix at that place (the start of "from my location"). */
    private static void hereAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The planning panel shows the start and the end, and the built route can be started. */
    @Test
    public void routeIsPlannedBetweenTwoPlaces() {
        NavigationFragment page = plan(WAT_PHO, SIAM, RoutingController.TYPE_VEHICLE);
        MapScreen.waitFor(() -> RoutingController.get().isBuiltSuccessful());
        MapScreen.idle(500);

        List<String> shown = texts(page.requireView());
        assertTrue(shown.toString(), shown.contains("Wat Pho"));
        assertTrue(shown.toString(), shown.contains("Siam Paragon"));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.routing_switcher).getVisibility());
        assertEquals(NavigationFragment.STATE_ROUTE_BUILT, page.currentState);
    }

    /** The end is picked on the map; the pin's place becomes the end and the route is built to it. */
    @Test
    public void endPickedOnTheMapGetsTheRoute() {
        NavigationFragment page = plan(WAT_PHO, null, RoutingController.TYPE_VEHICLE);
        // the user has the map over Bangkok, then in the search page chooses to pick the point on the map
        page.getMap().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.75, 100.5), 14));
        MapScreen.idle(500);
        EventBus.getDefault().post(new PickLocationEvent());
        MapScreen.idle(500);
        PickLocationFragment picker = MapScreen.page(map, PickLocationFragment.class);
        assertNotNull(picker);
        assertEquals(NavigationFragment.STATE_PICK_POINT, page.currentState);
        String pinned = ((TextView) picker.requireView().findViewById(com.elvator.library.R.id.name)).getText().toString();
        assertTrue(pinned, pinned.matches("-?\\d+\\.\\d+,-?\\d+\\.\\d+"));

        picker.requireView().findViewById(com.dralabex.map.R.id.sure).performClick();
        MapScreen.waitFor(() -> RoutingController.get().isBuiltSuccessful());
        MapScreen.idle(500);
        MapObject end = RoutingController.get().getEndPoint();
        assertEquals(pinned, String.format(java.util.Locale.US, "%s,%s", trim(end.getLat()), trim(end.getLon())));
        assertEquals(null, MapScreen.page(map, PickLocationFragment.class));
    }

    private static String trim(double value) {
        return new java.math.BigDecimal(value).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A long press on an empty spot of the planning map drops a point, labelled with its coordinates. */
    @Test
    public void longPressOnThePlanningMapDropsALabelledPoint() {
        NavigationFragment page = plan(WAT_PHO, null, RoutingController.TYPE_VEHICLE);
        MapScreen.idle(500);
        View view = ((ViewGroup) page.requireView().findViewById(R.id.navigation_map)).getChildAt(0);
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        MapScreen.idle(1000);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        MapScreen.idle(500);
        List<com.mapbox.mapboxsdk.annotations.Marker> markers = page.getMap().getMapCtrl().getMarkers();
        String name = ((com.dralabex.map.onlinemap.navigation.mapclick.StartEndMarker) markers.get(markers.size() - 1)).getStartEndPoint().getNameDisplay();
        assertTrue(name, name.matches("Location: 13\\.\\d+,100\\.\\d+"));
    }

    /** From my position, the start button asks to accept the disclaimer once, then guidance starts. */
    @Test
    public void navigationStartsAfterTheDisclaimer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        map = MapScreen.open().get();
        hereAt(13.7465, 100.4927);
        MapScreen.waitFor(() -> LocationHelper.get().getMyPosition() != null);
        NavigationFragment page = plan(LocationHelper.get().getMyPosition(), SIAM, RoutingController.TYPE_VEHICLE);
        MapScreen.waitFor(() -> RoutingController.get().isBuiltSuccessful());
        MapScreen.idle(500);

        page.requireView().findViewById(R.id.navigation).performClick();
        MapScreen.idle(500);
        androidx.appcompat.app.AlertDialog disclaimer = null;
        List<String> seen = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            seen.add(d.getClass().getName() + texts(d.getWindow().getDecorView()) + d.isShowing());
            if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
                disclaimer = (androidx.appcompat.app.AlertDialog) d;
            }
        }
        assertNotNull(seen.toString(), disclaimer);
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the device's speech engine is ready
        MapScreen.waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MapScreen.waitFor(() -> RoutingController.get().isNavigating());
        MapScreen.idle(500);

        assertEquals(NavigationFragment.STATE_NAVIGATING, page.currentState);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.routing_plan_frame).getVisibility());
    }

    /** The transit options listed for a trip by public transport, laid out on the screen. */
    private androidx.recyclerview.widget.RecyclerView busOptions() {
        plan(WAT_PHO, SIAM, RoutingController.TYPE_BUS);
        MapScreen.waitFor(() -> MapScreen.page(map, BusRouteListFragment.class) != null);
        BusRouteListFragment list = MapScreen.page(map, BusRouteListFragment.class);
        androidx.recyclerview.widget.RecyclerView options = list.requireView().findViewById(R.id.rv_bus_route);
        MapScreen.waitFor(() -> options.isShown() && options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        return options;
    }

    /** Planning by public transport lists the transit options; the chosen one opens its details on the map. */
    @Test
    public void busOptionsAreListedAndOneIsShownInDetail() {
        androidx.recyclerview.widget.RecyclerView options = busOptions();
        NavigationFragment page = MapScreen.page(map, NavigationFragment.class);
        assertEquals(NavigationFragment.STATE_BUS_ROUTE_LIST, page.currentState);
        List<String> first = texts(options.getChildAt(0));
        assertTrue(first.toString(), first.contains("47"));

        options.getChildAt(0).performClick();
        MapScreen.idle(500);
        assertNotNull(MapScreen.page(map, BusRouteDetailFragment.class));
        assertEquals(NavigationFragment.STATE_BUS_ROUTE_DETAIL, page.currentState);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.bus_route_container).getVisibility());
    }

    /** The ask card of the boarding stop, from the chosen option's details, names the place in its own language. */
    @Test
    public void askCardOfABusStopNamesThePlace() throws InterruptedException {
        busOptions().getChildAt(0).performClick();
        MapScreen.idle(500);
        MapScreen.page(map, BusRouteDetailFragment.class).requireView().findViewById(R.id.ask_card).performClick();
        MapScreen.await(() -> {
            BusRouteAskCardFragment card = MapScreen.page(map, BusRouteAskCardFragment.class);
            return card != null && texts(card.requireView()).contains("พระบรมมหาราชวัง");
        });
    }

    /** A trip whose bus routes the server failed to give, now or after they were given, is asked for again and gets them. */
    @Test
    public void busRoutesAreAskedAgainAfterAFailedReply() {
        StubServer.start();
        BusRouteDataViewModel model = new BusRouteDataViewModel(BusRouteDataRepository.INSTANCE);
        LatLng from = new LatLng(WAT_PHO.getLat(), WAT_PHO.getLon());
        LatLng to = new LatLng(SIAM.getLat(), SIAM.getLon());
        // every other reply of the server says it failed, the first one too
        BusRouteDataBean failed = new Gson().fromJson("{\"code\":500,\"message\":\"busy\",\"status\":false}", BusRouteDataBean.class);
        int[] asked = new int[1];
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getSimpleName().equals("BodyObservable")
                && ++asked[0] % 2 == 1 ? Observable.just(failed) : o);
        model.refreshData(0, from, to);
        MapScreen.waitFor(() -> model.getNetWorkState().getValue() == NetworkState.Companion.getLOADED_NO_DATA());
        model.refreshData(0, from, to);
        MapScreen.waitFor(() -> model.getResult().getValue() != null);

        // another end fails, then the first trip again
        model.refreshData(0, from, new LatLng(13.75, 100.49));
        MapScreen.waitFor(() -> model.getNetWorkState().getValue() == NetworkState.Companion.getLOADED_NO_DATA());
        model.refreshData(0, from, to);
        MapScreen.waitFor(() -> model.getResult().getValue() != null);
        assertEquals(NetworkState.Companion.getLOADED_WITH_DATA(), model.getNetWorkState().getValue());
    }

    /** A route to mainland China is not planned; the error dialog tells why. */
    @Test
    public void routeIntoMainlandChinaIsRefused() {
        plan(WAT_PHO, new MapObject.Poi("Tiananmen", 39.9087, 116.3975, ""), RoutingController.TYPE_VEHICLE);
        MapScreen.idle(500);
        assertNotNull(MapScreen.page(map, RoutingErrorDialogFragment.class));
        assertEquals(false, RoutingController.get().isBuiltSuccessful());
    }
}
