/*
 * Turns a React Native parameter map into two map snapshot requests, a light variant and a dark
 * variant, and gathers both image paths. The constructor runs createBuilder once per variant.
 * createBuilder reads the map and adds the route line, start, middle and end markers, and
 * TextView-rendered title labels whose placement a native helper computes. generateImage sends
 * each built options object to TrackMapSnapshot and reports each path, or null, to an
 * ImageCallBackWrapper that waits for both.
 */
package com.elvator.library.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tracker.helper.TrackerThumbHelper;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.map.Line;
import com.elvator.library.map.MapboxMapOptions;
import com.elvator.library.map.Marker;
import com.elvator.library.map.TrackMapSnapshot;
import com.elvator.library.utils.MarkerUtils;
import com.elvator.library.utils.UIUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareImageGenerater {

    private static final String KEY_BLACK_PATH = "blackPath";

    private Context context;
    /**
     * Made once in the constructor; a null builder makes generateImage report a null path for that
     * variant.
     */
    private MapboxMapOptions.Builder mWhiteBuilder;
    private MapboxMapOptions.Builder mBlackBuilder;
    private ReadableMap mParam;
    private TrackMapSnapshot mTrackMapSnapshot;
    private volatile String mPath;
    private volatile String mBlackPath;
    private ReactApplicationContext reactApplicationContext;

    public ShareImageGenerater() {
    }

    /**
     * createBuilder reads mParam and context, so both are assigned before the builders are made.
     */
    public ShareImageGenerater(Context context, ReadableMap param, TrackMapSnapshot trackMapSnapshot) {
        this.context = context;
        this.mParam = param;
        this.mTrackMapSnapshot = trackMapSnapshot;
        mWhiteBuilder = createBuilder(false);
        mBlackBuilder = createBuilder(true);
    }

    /**
     * The whole body sits in one try, so a success value of 0, or any read, colour parse or
     * drawable step that throws, yields null for this variant only.
     */
    protected MapboxMapOptions.Builder createBuilder(boolean isDark) {
        try {
            if (mParam.getInt("success") == 0) {
                return null;
            }

            String styleId;
            if (isDark) {
                // The dark variant always uses this fixed style and ignores any styleId in the
                // map.
                styleId = "cjaxbk2ib2w002spim6s4mmko";
            } else {
                styleId = !mParam.hasKey("styleId") ? "streets-v10" : mParam.getString("styleId");
            }
            double lng = mParam.getDouble("lng");
            double lat = mParam.getDouble("lat");
            int zoom = mParam.getInt("zoom");
            int width = mParam.getInt("width");
            int height = mParam.getInt("height");
            // line_width is given in dp and converted to pixels.
            int line_color = Color.parseColor(mParam.getString("line_color"));
            int line_width = UIUtil.dip2px(context, mParam.getInt("line_width"));

            MapboxMapOptions.Builder builder = new MapboxMapOptions.Builder()
                    .lng(lng)
                    .lat(lat)
                    .zoom(zoom)
                    .width(width)
                    .height(height)
                    .retina(true)
                    .styleId(styleId)
                    .setLogo(false)
                    .setAttribution(false);

            // the snapshot is rendered at retina scale
            int p_width = 2 * width;
            // This is the pixel space for the gradient, marker correction and label layout; width
            // 375 and height 300 give 750 × 600.
            int p_height = 2 * height;
            ReadableArray points_arr = mParam.getArray("points");
            List<Point> points = null;
            // Coordinates are truncated to int, so 12.9 becomes 12. Null entries are skipped, and
            // no line is added for an absent or empty array.
            if (points_arr != null && points_arr.size() > 0) {
                int size = points_arr.size();
                points = new LinkedList<>();
                for (int i = 0; i < size; i++) {
                    ReadableMap point_map = points_arr.getMap(i);
                    if (point_map != null) {
                        int x = (int) point_map.getDouble("x");
                        int y = (int) point_map.getDouble("y");

                        points.add(new Point(x, y));
                    }
                }
                Line.Builder line_builder = new Line.Builder()
                        .lineColor(line_color)
                        .lineWidth(line_width)
                        .points(points);
                // Dark lines get a vertical six-stop gradient running from 0 to the doubled
                // height, so shading follows y position rather than distance along the route.
                // Light lines get a 1 dp downward shadow with a 2 dp radius.
                if (isDark) {
                    int[] colors = {0xFF52F779, 0xFF2ED9BC, 0xFF24C4F0, 0xFF3777FF, 0xFF5785FF, 0xFFD968FF};
                    float[] values = {0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f};
                    line_builder.shader(new LinearGradient(0, 0, 0, p_height, colors, values, Shader.TileMode.CLAMP));
                } else {
                    line_builder.shadowColor(ContextCompat.getColor(context, R.color.zuji_lib_color7F0BD0FF))
                            .shadowDx(0)
                            .shadowDy(UIUtil.dip2px(context, 1.0F))
                            .shadowRadius(UIUtil.dip2px(context, 2.0F));
                }

                builder.line(line_builder.build());
            }

            ReadableArray info_arr = mParam.getArray("info_arr");
            ReadableArray via_arr = mParam.getArray("via_pts");
            // Only the first min(info, via) entries are used, so 5 titles and 3 via points give 3
            // markers.
            if (info_arr != null && info_arr.size() > 0
                    && via_arr != null && via_arr.size() > 0) {
                int size = info_arr.size();
                int via_size = via_arr.size();
                if (size > via_size) {
                    size = via_size;
                }
                Bitmap[] bitmaps = new Bitmap[size];
                Point[] point_arr = new Point[size];
                for (int i = 0; i < size; i++) {
                    Bitmap icon = null;
                    int flag = 0;
                    // An exception for any one entry, such as a null entry or a non-BitmapDrawable
                    // icon, returns null for the whole variant rather than skipping that marker.
                    try {
                        ReadableMap map = info_arr.getMap(i);
                        ReadableMap via = via_arr.getMap(i);
                        int x = (int) via.getDouble("x");
                        int y = (int) via.getDouble("y");

                        // With a single entry the first branch wins, so that entry gets the start
                        // icon and flag 0.
                        if (i == 0) {
                            icon = getFirstIcon(isDark);
                            flag = 0;
                        } else if (i == size - 1) {
                            icon = getLastIcon(isDark);
                            flag = 2;
                        } else {
                            icon = getMiddleIcon(isDark);
                            flag = 1;
                        }
                        Marker marker = new Marker(x, y, icon);
                        // point_arr records the coordinates as they stand after
                        // MarkerUtils.correction.
                        MarkerUtils.correction(marker, p_width, p_height);

                        point_arr[i] = new Point(marker.getX(), marker.getY());

                        builder.marker(marker);

                        String title = map.getString("title");
                        bitmaps[i] = getLabel(title, isDark, flag);

                    } catch (Exception e) {
                        return null;
                    }
                }

                // Without a main framework, markers are still drawn but title labels are never
                // added.
                if (ZujiManager.getInstance().getMainFramework() != null) {
                    int index = 0;
                    Rect[] rects = new Rect[size];
                    for (int i = 0; i < size; i++) {
                        Bitmap bm = bitmaps[i];
                        Point point = point_arr[index];
                        // Each label's rectangle has its top-left at the marker point, so a 200 ×
                        // 60 label at (100, 40) gives Rect(100, 40, 300, 100).
                        rects[index] = new Rect(point.x, point.y, point.x + bm.getWidth(), point.y + bm.getHeight());
                        index++;
                    }

                    // p_arr stays null when the route had no points, and the helper then receives
                    // only the label rectangles.
                    Point[] p_arr = null;
                    if (points != null && !points.isEmpty()) {
                        p_arr = new Point[points.size()];
                        points.toArray(p_arr);
                    }
                    int offset = isDark ? 45 : 30;
                    Point[] d_points = TrackerThumbHelper.nativeGetTractCityDesRect(p_width, p_height, p_arr, rects, offset);

                    if (d_points != null && d_points.length > 0) {
                        index = 0;
                        // Returned points pair with labels by order and act as top-left corners.
                        // Each marker sits half a label further in, so a 200 × 60 label at (100,
                        // 40) gets its marker at (200, 70).
                        for (Point point : d_points) {
                            Bitmap bitmap = bitmaps[index++];
                            Marker m = new Marker(point.x + bitmap.getWidth() / 2, point.y + bitmap.getHeight() / 2, bitmap);
                            builder.marker(m);
                        }
                    }

                }
            }
            return builder;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cast requires a bitmap resource, and any other drawable type throws ClassCastException,
     * which createBuilder turns into a null builder. The same holds for the two getters below.
     */
    protected Bitmap getFirstIcon(boolean isDark) {
        int resId = isDark ? R.drawable.zuji_lib_map_places_icon_frist : R.drawable.zuji_lib_list_map_icon_first;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    protected Bitmap getMiddleIcon(boolean isDark) {
        int resId = isDark ? R.drawable.zuji_lib_map_places_icon : R.drawable.zuji_lib_list_map_icon;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    protected Bitmap getLastIcon(boolean isDark) {
        int resId = isDark ? R.drawable.zuji_lib_map_places_icon_now : R.drawable.zuji_lib_list_map_icon_now;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * Either report may arrive first, even synchronously, so the wrapper passed in must be a fresh
     * instance, because its countdown fires onImagesReady only on the second report.
     */
    public void generateImage(final ImageCallBackWrapper callBack) {
        if (mWhiteBuilder == null) {
            callBack.onWhiteImageReady(null);
        } else {
            mTrackMapSnapshot.getSnapshot(mWhiteBuilder.build(), new TrackMapSnapshot.Callback() {
                @Override
                public void onResult(String path) {
                    callBack.onWhiteImageReady(path);
                }

                @Override
                public void onFail() {
                    callBack.onWhiteImageReady(null);
                }
            });
        }

        if (mBlackBuilder == null) {
            callBack.onBlackImageReady(null);
        } else {
            mTrackMapSnapshot.getSnapshot(mBlackBuilder.build(), new TrackMapSnapshot.Callback() {
                @Override
                public void onResult(String path) {
                    callBack.onBlackImageReady(path);
                }

                @Override
                public void onFail() {
                    callBack.onBlackImageReady(null);
                }
            });
        }
    }


    /**
     * The light variant has a background per flag, while the dark variant shares one background
     * for flags 0 and 1 and uses another for flag 2. The text is one 36 px line, cut with an
     * ellipsis beyond 355 px.
     */
    protected Bitmap getLabel(String text, boolean isBlack, int flag) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.zuji_lib_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxWidth(355);
        int whiteBgId = flag == 0 ? R.drawable.zuji_lib_list_maptxt_first : (flag == 1 ? R.drawable.zuji_lib_list_map_txt : R.drawable.zuji_lib_list_map_txt_now);
        textView.setBackgroundResource(isBlack ? (flag == 0 || flag == 1 ? R.drawable.zuji_lib_dark_label_bg : R.drawable.zuji_lib_map_places_txt_now) : whiteBgId);
        return getCacheBitmap(textView);
    }

    protected Bitmap getCacheBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the view take its natural size within its max width, and the layout
        // call applies that size so the drawing cache has those bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache(true);
        return view.getDrawingCache();
    }

    public interface ImageCallBack {
        void onWhiteImageReady(String whiteImagePath);

        void onBlackImageReady(String blackImagePath);
    }

    /**
     * Counts down from 2 and calls onImagesReady once both reports are in, in either order. The
     * atomic decrement also makes the path written before it visible to whichever thread reaches
     * zero. A third report pushes the count below zero, so it never fires again.
     */
    public static abstract class ImageCallBackWrapper implements ImageCallBack {

        private String whiteImagePath;
        private String blackImagePath;
        private AtomicInteger counter = new AtomicInteger(2);

        public ImageCallBackWrapper() {
        }

        @Override
        public void onWhiteImageReady(String whiteImagePath) {
            this.whiteImagePath = whiteImagePath;
            if (counter.decrementAndGet() == 0) {
                onImagesReady(whiteImagePath, blackImagePath);
            }
        }

        @Override
        public void onBlackImageReady(String blackImagePath) {
            this.blackImagePath = blackImagePath;
            if (counter.decrementAndGet() == 0) {
                onImagesReady(whiteImagePath, blackImagePath);
            }
        }

        public abstract void onImagesReady(String whiteImagePath, String blackImagePath);
    }

    /**
     * Appends the boolean as text, so getKey("blackPath", true) returns "blackPathtrue".
     */
    protected static String getKey(String base, boolean isBlack) {
        return base + isBlack;
    }
}
