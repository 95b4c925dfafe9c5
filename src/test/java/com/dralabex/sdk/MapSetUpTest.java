package com.dralabex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dralabex.sdk.util.IOUtils;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.http.HttpResponder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/** The map's Mapbox set-up as the map screen has it: the tiles its HTTP client answers, and the saved camera. */
@RunWith(AppTestRunner.class)
public class MapSetUpTest {
    private final Object[] answers = new Object[2];

    /** A raster tile as the renderer asks the app's HTTP client for it: its bytes, or the failure's message. */
    private void tile(int i, String path) {
        Mapbox.getModuleProvider().createHttpRequest().executeRequest(new HttpResponder() {
            @Override
            public void onResponse(int code, String etag, String modified, String cacheControl, String expires,
                                   String retryAfter, String xRateLimitReset, byte[] body) {
                answers[i] = body;
            }

            @Override
            public void handleFailure(int type, String message) {
                answers[i] = message;
            }
        }, 0, "https://tiles.test/raster/gcj02/amap/" + path, "", "", false);
    }

    @Test
    public void tilesOutsideChinaAreBlankAndAMovedCameraIsRestored() throws Exception {
        Intent launch = MapScreen.launch();
        ActivityController<MwmActivity> map = MapScreen.open(launch);
        // over Paris: at zoom 10 the blank tile of the assets, without the network; at zoom 5 no bundled tile, so the tile server
        tile(0, "10/518/352.png");
        tile(1, "5/16/11.png");
        MapScreen.await(() -> answers[0] != null && answers[1] != null);
        assertArrayEquals(IOUtils.readByteFromAssets(map.get(), "blank.png"), (byte[]) answers[0]);
        assertTrue(answers[1] instanceof String);

        // the user drags the map; once it rests, the camera is kept
        TTMapView ttMap = map.get().findViewById(R.id.ttmapview);
        View view = ttMap.getMapView();
        CameraPosition before = map.get().getMapInterface().getCameraPosition();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 600, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, 300 + 30 * i, 600 + 20 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 600, 800, 0));
        MapScreen.idle(3000);
        CameraPosition moved = map.get().getMapInterface().getCameraPosition();
        assertTrue(Math.abs(moved.target.getLongitude() - before.target.getLongitude()) > 1);
        map.pause().stop().destroy();

        // the next map screen starts where the user left the map
        CameraPosition restored = MapScreen.open(launch).get().getMapInterface().getCameraPosition();
        assertEquals(moved.target.getLatitude(), restored.target.getLatitude(), 1e-6);
        assertEquals(moved.target.getLongitude(), restored.target.getLongitude(), 1e-6);
        assertEquals(moved.zoom, restored.zoom, 1e-6);
    }
}
