/*
 * Map helpers plus a custom HTTP layer for Mapbox. setMyHttpClient installs MyHttpClient, whose
 * newCall routes each request to the caller's interceptor, then the tile interceptor, then a
 * shared OkHttp client that adds an Accept-Language header. Tile requests become TileCalls. Their
 * enqueue serves GCJ-02 raster tiles from assets below zoom 9 and answers tiles outside the
 * bundled multipolygon with a blank PNG. Otherwise they go to the network, with 404 turned into
 * 304. The tile math and the lazily cached asset data support that decision.
 */
package com.dralabex.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.turf.TurfJoins;
import com.dralabex.sdk.util.IOUtils;
import com.dralabex.module.common.file.StrUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Timeout;

public class MapboxUtils {

    /**
     * Loaded lazily on first request and kept for the process lifetime, so later calls skip the
     * asset read.
     */
    private static MultiPolygon chinaPolygon;
    private static byte[] blankImage;

    public static MultiPolygon getChinaPolygon(Context context) {
        if (chinaPolygon == null) {
            chinaPolygon = MultiPolygon.fromJson(IOUtils.readStringFromAssets(context, "china_multipolygon.json"));
        }
        return chinaPolygon;
    }

    /**
     * If the asset read returns null, the field stays null and the next call tries again.
     */
    public static byte[] getBlankImage(Context context) {
        if (blankImage == null) {
            blankImage = IOUtils.readByteFromAssets(context, "blank.png");
        }
        return blankImage;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, and draws it onto a transparent ARGB_8888 bitmap of exactly that size. A view that
     * measures zero wide or high makes createBitmap throw.
     */
    public static Bitmap generateBitmapFromView(View view) {
        int widthSpec, heightSpec;
        widthSpec = heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A missing file counts as success; otherwise the result of File.delete is returned.
     */
    public static boolean clearMapboxCache(Context context) {
        File file = new File(getMapboxCachePath(context));
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static String getMapboxCachePath(Context context) {
        return StrUtil.absPath(context.getFilesDir().getAbsolutePath(), "mbgl-offline.db");
    }

    /**
     * Converts a Web Mercator tile X to the longitude of its west edge: at zoom 1, x 0 gives -180
     * and x 1 gives 0.
     */
    static double tile2lon(int x, int z) {
        return x / Math.pow(2.0, z) * 360.0 - 180;
    }

    /**
     * Converts a tile Y to the latitude of its north edge, with Y growing southward. At zoom 0, y
     * 0 gives about 85.05 and y 1 about -85.05; at zoom 1, y 1 gives 0.
     */
    static double tile2lat(int y, int z) {
        double n = Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, z);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * y gives the north edge and y + 1 the south edge; likewise x and x + 1 give west and east.
     */
    public static BoundingBox tile2boundingBox(final int x, final int y, final int zoom) {
        double north = tile2lat(y, zoom);
        double south = tile2lat(y + 1, zoom);
        double west = tile2lon(x, zoom);
        double east = tile2lon(x + 1, zoom);
        return BoundingBox.fromLngLats(west, south, east, north);
    }

    /**
     * The four corners come in the order south-west, north-east, south-east, north-west; only
     * their membership matters to isTileInsideMultiPolygon.
     */
    public static List<Point> tile2BoxPoints(final int x, final int y, final int zoom) {
        double north = tile2lat(y, zoom);
        double south = tile2lat(y + 1, zoom);
        double west = tile2lon(x, zoom);
        double east = tile2lon(x + 1, zoom);
        List<Point> points = new ArrayList<>();
        points.add(Point.fromLngLat(west, south));
        points.add(Point.fromLngLat(east, north));
        points.add(Point.fromLngLat(east, south));
        points.add(Point.fromLngLat(west, north));
        return points;
    }

    /**
     * A tile counts as inside as soon as any one corner lies in the polygon, so a tile that covers
     * the polygon without a corner inside it counts as outside. An empty list gives false.
     */
    public static boolean isTileInsideMultiPolygon(List<Point> points, MultiPolygon multiPolygon) {
        for (Point point : points) {
            if (TurfJoins.inside(point, multiPolygon))
                return true;
        }
        return false;
    }

    public static void setMyHttpClient(HttpCallInterceptor callInterceptor, TileCallInterceptor tileInterceptor) {
        HttpRequestUtil.setOkHttpClient(new MyHttpClient(callInterceptor, tileInterceptor));
    }

    /**
     * Lets a caller take over chosen requests: when match returns true, createCall must return the
     * Call that Mapbox will run, built with the shared real client.
     */
    public interface HttpCallInterceptor {
        boolean match(Request request);

        Call createCall(OkHttpClient realClient, Request request);
    }

    public static class TileCallInterceptor implements HttpCallInterceptor {
        private Context context;

        public TileCallInterceptor(Context context) {
            this.context = context;
        }

        /**
         * Matches vector tiles (.pbf under a path containing vector), any .mvt file, and raster
         * .png tiles.
         */
        @Override
        public boolean match(Request request) {
            String path = request.url().url().getPath();
            return (path.contains("vector") && path.endsWith(".pbf"))
                    || path.endsWith(".mvt")
                    || (path.contains("raster") && path.endsWith(".png"));
        }

        @Override
        public Call createCall(OkHttpClient realClient, Request request) {
            return new TileCall(realClient.newCall(request), this);
        }

        // a missing tile is reported as 304 instead of 404
        public Response createResponse(Response response) {
            if (response.code() == 404) {
                // The original body is closed before it is dropped. The replacement carries no
                // body but keeps the request, protocol, message and headers.
                ResponseBody originalBody = response.body();
                if (originalBody != null) {
                    originalBody.close();
                }
                response = new Response.Builder()
                        .request(response.request())
                        .protocol(response.protocol())
                        .code(304)
                        .message(response.message())
                        .headers(response.headers())
                        .build();
            }
            return response;
        }
    }

    /**
     * Wraps a real OkHttp Call, and every method except enqueue and timeout delegates to it.
     * Synchronous execute therefore skips the asset, blank-image and 404 handling.
     */
    public static class TileCall implements Call {

        final Call realCall;
        final TileCallInterceptor tileCallInterceptor;

        TileCall(Call realCall, TileCallInterceptor tileCallInterceptor) {
            this.realCall = realCall;
            this.tileCallInterceptor = tileCallInterceptor;
        }

        @Override
        public Request request() {
            return realCall.request();
        }

        @Override
        public Response execute() throws IOException {
            return realCall.execute();
        }

        @Override
        public void enqueue(final Callback responseCallback) {
            Request request = realCall.request();
            HttpUrl url = request.url();
            Log.d("map_url", url.toString());
            String encodedPath = url.encodedPath();
            // The segments of /raster/gcj02/amap/5/26/12.png are raster, gcj02, amap, 5, 26 and
            // 12.png, giving z 5, x 26 and y 12 once the extension is cut at the first dot.
            if (encodedPath.startsWith("/raster/gcj02/amap")) {
                List<String> pathSegments = url.pathSegments();
                int z = Integer.parseInt(pathSegments.get(3));
                List<Point> points = tile2BoxPoints(Integer.parseInt(pathSegments.get(4)),
                        Integer.parseInt(pathSegments.get(5).substring(0, pathSegments.get(5).indexOf("."))), z);
                if (z < 9) {
                    // low zoom tiles are served from assets
                    String layerFilePath = encodedPath.replace("/raster/gcj02/amap", "world-amap");
                    // The example path maps to world-amap/5/26/12.png. If that asset is missing,
                    // or building the response fails, the request falls through to the network
                    // below.
                    byte[] result = IOUtils.readByteFromAssets(tileCallInterceptor.context, layerFilePath);
                    if (result != null) {
                        try {
                            ResponseBody body = ResponseBody.create(MediaType.parse("image/png"), result);
                            Response response = new Response.Builder()
                                    .addHeader("Content-Type", "image/png")
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(200).message("image")
                                    .body(body)
                                    .request(request)
                                    .build();
                            responseCallback.onResponse(realCall, response);
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!isTileInsideMultiPolygon(points, getChinaPolygon(tileCallInterceptor.context))) {
                    // tiles outside China get a blank image
                    try {
                        // The blank PNG is answered as a normal 200 image, so the map treats the
                        // tile as loaded.
                        ResponseBody body = ResponseBody.create(MediaType.parse("image/png"), getBlankImage(tileCallInterceptor.context));
                        Response response = new Response.Builder()
                                .addHeader("Content-Type", "image/png")
                                .protocol(Protocol.HTTP_1_1)
                                .code(200).message("image")
                                .body(body)
                                .request(request)
                                .build();
                        responseCallback.onResponse(realCall, response);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached for paths outside the amap prefix, for tiles at zoom 9 and up inside the
            // polygon, and for the fall-through cases. Failures pass through unchanged, and
            // responses go through createResponse.
            realCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    responseCallback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    responseCallback.onResponse(call, tileCallInterceptor.createResponse(response));
                }
            });
        }

        @Override
        public void cancel() {
            realCall.cancel();
        }

        @Override
        public boolean isExecuted() {
            return realCall.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return realCall.isCanceled();
        }

        @Override
        public Timeout timeout() {
            // A fresh 10-second timeout, not the wrapped call's own.
            return new Timeout().timeout(10, TimeUnit.SECONDS);
        }

        @Override
        public Call clone() {
            return realCall.clone();
        }

    }

    static class MyHttpClient extends OkHttpClient {

        /**
         * Shared by every MyHttpClient instance, so repeated setMyHttpClient calls reuse one
         * client, connection pool and dispatcher.
         */
        private static final OkHttpClient realClient = new Builder().addInterceptor(new AcceptLanguageHeaderInterceptor()).dispatcher(getDispatcher()).build();
        private final HttpCallInterceptor callInterceptor;
        private final TileCallInterceptor tileInterceptor;

        MyHttpClient(HttpCallInterceptor callInterceptor, TileCallInterceptor tileInterceptor) {
            this.callInterceptor = callInterceptor;
            this.tileInterceptor = tileInterceptor;
        }

        @Override
        public Call newCall(Request request) {
            // The caller's interceptor is checked first, so it wins over the tile interceptor for
            // requests both match.
            if (callInterceptor != null && callInterceptor.match(request)) {
                return callInterceptor.createCall(realClient, request);
            }
            if (tileInterceptor != null && tileInterceptor.match(request)) {
                return tileInterceptor.createCall(realClient, request);
            }
            return realClient.newCall(request);
        }

        private static Dispatcher getDispatcher() {
            Dispatcher dispatcher = new Dispatcher();
            // Raises the per-host cap on concurrent requests from OkHttp's default of 5 to 20, so
            // many tiles from one server can load at once.
            dispatcher.setMaxRequestsPerHost(20);
            return dispatcher;
        }
    }

    public static class AcceptLanguageHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Each request is rebuilt with this header, replacing any Accept-Language already set.
            return chain.proceed(chain.request().newBuilder().header("Accept-Language", getLanguage()).build());
        }

        /**
         * From Android N the whole locale list is sent, for example en-US,fr-FR; older versions
         * send only the language, for example en.
         */
        private String getLanguage() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return LocaleList.getDefault().toLanguageTags();
            } else {
                return Locale.getDefault().getLanguage();
            }
        }
    }

}
