package com.dralabex.supermap.framework;

import android.content.Context;

import com.dralabex.sdk.DralabexMapBox;
import com.dralabex.sdk.MapboxUtils;

/**
 * Sets up Mapbox for the super map: its token (the access_token resource when none is given) and
 * the tile handling (bundled low-zoom tiles, blank tiles outside China).
 */
public final class MapboxInitializer {
    private MapboxInitializer() {
    }

    public static void init(Context context, String token) {
        Context app = context.getApplicationContext();
        DralabexMapBox.initMapBox(app, token, null, new MapboxUtils.TileCallInterceptor(app));
    }
}
