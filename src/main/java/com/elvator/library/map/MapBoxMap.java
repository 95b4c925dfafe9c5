/*
 * Renders a map snapshot. It builds a static map image URL from the options, downloads the image
 * through ImageUtil, draws the options' lines and then its markers straight onto the downloaded
 * bitmap, and hands the result to a Callback. createSnapshot starts the flow. The callback given
 * there is kept in a field and called from the download listener with either onResult and the
 * drawn bitmap, or onFail.
 */
package com.elvator.library.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;

import com.elvator.library.mapbox.MapboxStaticImage;
import com.elvator.library.utils.ImageUtil;
import com.elvator.library.utils.Log;

public class MapBoxMap {
    private static final String TAG = "MapBoxMap";

    public static final String DEFAULT_STYLE_ID = "streets-v10";

    private Context mContext;
    private MapboxMapOptions mOptions;

    public MapBoxMap(Context context, MapboxMapOptions options) {
        mContext = context;
        mOptions = options;
    }

    /**
     * Replaced on every createSnapshot call, so a second call on the same instance before the
     * first download finishes sends both results to the newer callback.
     */
    private Callback mCallback;

    public void createSnapshot(Callback callback) throws Exception {
        mCallback = callback;
        String urlString = url();
        Log.d(TAG, "createSnapshot : " + urlString);
        loadImage(urlString);
    }

    /**
     * Any Exception thrown while building the URL leaves createSnapshot before a download starts;
     * TrackMapSnapshot turns it into onFail.
     */
    private String url() throws Exception {
        return new MapboxStaticImage.Builder()
                .setUsername("mapbox")
                .setStyleId(mOptions.styleId)
                .setLon(mOptions.lng)
                .setLat(mOptions.lat)
                .setZoom(mOptions.zoom)
                .setWidth(mOptions.width)
                .setHeight(mOptions.height)
                .setRetina(mOptions.retina)
                .setLogo(mOptions.isLogo)
                .setAttribution(mOptions.isAttribution)
                .build().getUrl();
    }

    /**
     * 加载图
     *
     * @param uri 地址
     */
    private void loadImage(String uri) {
        Log.d(TAG, "loadImage uri : " + uri);
        ImageUtil.getBitmapByUrl(mContext, uri, new ImageUtil.IBitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Canvas(Bitmap) needs a mutable bitmap. Drawing goes into the downloaded bitmap
                // itself, and that same object is passed to onResult.
                Canvas canvas = new Canvas(bitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                draw(canvas);
                mCallback.onResult(bitmap);
            }

            @Override
            public void onFail(int errorCode) {
                mCallback.onFail();
            }
        });
    }

    /**
     * 绘制坐标线和点
     *
     * @param canvas 画布
     */
    private void draw(Canvas canvas) {

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Lines are drawn first and markers second, so marker bitmaps sit on top of the lines; one
        // Paint serves both passes.
        drawLines(canvas, mPaint);
        drawMarkers(canvas, mPaint);
    }

    private void drawLines(Canvas canvas, Paint paint) {
        if (!mOptions.lines.isEmpty()) {
            for (Line line : mOptions.lines) {
                if (line == null) {
                    continue;
                }
                drawLine(canvas, paint, line);
            }
        }
    }

    private void drawLine(Canvas canvas, Paint mPaint, Line line) {
        if (line.pointFs == null || line.pointFs.isEmpty()) {
            return;
        }
        mPaint.setColor(line.color);
        mPaint.setStrokeWidth(line.width);
        mPaint.setShadowLayer(line.shadowRadius, line.shadowDx,
                line.shadowDy, line.shadowColor);
        if (line.shader != null) {
            mPaint.setShader(line.shader);
        }
        // Each quadTo uses the previous point as its control point, which makes every segment
        // straight, and the first loop pass goes from point 0 to point 0. For points (0,0),
        // (10,0), (10,10) the path runs straight to (10,0) and then to (10,10).
        Path path = new Path();
        Point from = line.pointFs.get(0);
        float lastX = from.x;
        float lastY = from.y;
        path.moveTo(lastX, lastY);
        for (Point to : line.pointFs) {
            path.quadTo(lastX, lastY, to.x, to.y);
            lastX = to.x;
            lastY = to.y;
        }
        canvas.drawPath(path, mPaint);
        // The paint is reused for the next line and for the markers, so the shadow and shader are
        // reset here; a line with no shader therefore never picks up the previous line's shader.
        mPaint.clearShadowLayer();
        mPaint.setShader(null);
    }

    /**
     * 绘制点
     *
     * @param canvas   画布
     * @param mPaint   画笔
     */
    private void drawMarkers(Canvas canvas, Paint mPaint) {
        if (!mOptions.markers.isEmpty()) {
            for (Marker marker : mOptions.markers) {
                if (marker == null) {
                    continue;
                }
                drawMarker(canvas, marker.x, marker.y, mPaint, marker.bitmap);
            }
        }
    }

    private void drawMarker(Canvas canvas, float x, float y, Paint mPaint, Bitmap bitmap) {
        // Centers the bitmap on (x, y): a 40 by 60 bitmap at (100, 200) gets its top-left corner
        // at (80, 170).
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, mPaint);
    }

    public interface Callback {
        void onResult(Bitmap bitmap);

        void onFail();
    }

}
