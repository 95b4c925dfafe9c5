/*
 * Holds everything needed to request and decorate one map snapshot: center, zoom, size, style,
 * logo and attribution flags, markers and lines. It also derives a cache key from these values.
 * Builder collects the values, and build() fixes them, falling back to a default style when none
 * is set. MapBoxMap reads the fields to form the URL and to draw, while TrackMapSnapshot uses
 * generateKey to look up the finished image in its disk cache.
 */
package com.elvator.library.map;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;

import com.dralabex.module.common.locale.LocaleHelper;
import com.elvator.library.utils.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapboxMapOptions {

    double lat;
    double lng;
    double zoom;
    int width, height;
    boolean retina = false;

    String styleId;

    List<Marker> markers;
    List<Line> lines;

    boolean isLogo;
    boolean isAttribution;

    /**
     * Holds either a key set through the builder or, after the first generateKey call, the
     * computed hash, which later calls return unchanged.
     */
    private String key;

    private MapboxMapOptions() {
    }


    public static class Builder {
        private static final String DEFAULT_STYLE_ID = "streets-v10";

        double lat;
        double lng;
        double zoom;
        int width, height;
        boolean retina = false;

        String styleId;
        String key;

        /**
         * These lists keep growing across calls and across repeated build() calls on the same
         * builder; each build() takes a snapshot of their current contents.
         */
        List<Marker> markers = new ArrayList<>();
        List<Line> lines = new ArrayList<>();

        boolean isLogo;
        boolean isAttribution;


        public MapboxMapOptions build() {
            MapboxMapOptions options = new MapboxMapOptions();
            options.lat = lat;
            options.lng = lng;
            options.zoom = zoom;
            options.width = width;
            options.height = height;
            options.retina = retina;
            // These are read-only copies of the builder's lists, so markers and lines added
            // through this builder after build() do not show up in the built options.
            options.markers = Collections.unmodifiableList(new ArrayList<>(markers));
            options.lines = Collections.unmodifiableList(new ArrayList<>(lines));
            options.key = key;

            // TextUtils.isEmpty covers both null and the empty string, so an unset style and an
            // empty one both get the default.
            if (TextUtils.isEmpty(styleId)) {
                options.styleId = DEFAULT_STYLE_ID;
            } else {
                options.styleId = styleId;
            }
            options.isLogo = isLogo;
            options.isAttribution = isAttribution;
            return options;
        }

        public Builder lat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(double lng) {
            this.lng = lng;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder retina(boolean retina) {
            this.retina = retina;
            return this;
        }

        public Builder marker(Marker marker) {
            markers.add(marker);
            return this;
        }

        public Builder markers(List<Marker> markers) {
            this.markers.addAll(markers);
            return this;
        }

        public Builder line(Line line) {
            lines.add(line);
            return this;
        }

        public Builder lines(List<Line> lines) {
            this.lines.addAll(lines);
            return this;
        }

        public Builder styleId(String styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder setLogo(boolean logo) {
            isLogo = logo;
            return this;
        }

        public Builder setAttribution(boolean attribution) {
            isAttribution = attribution;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }
    }

    /**
     * 如果options数据一致的情况下，理论上生成的key应该一致
     */
    public String generateKey(Context context) {
        // A non-empty key set via setKey always wins, so a caller that supplies its own key must
        // keep it distinct for each distinct snapshot.
        if (!TextUtils.isEmpty(this.key)) {
            return this.key;
        }
        StringBuilder builder = new StringBuilder();
        // Values are appended with no separators, so lat 1.5 and lng 2.0 contribute "1.52.0". The
        // locale language tag is included, so the same map in two languages gets two keys.
        builder.append(lat).append(lng).append(zoom).append(width)
                .append(height).append(retina).append(styleId)
                .append(isAttribution).append(isLogo)
                .append(LocaleHelper.getLanguageTag());
        // Null markers are skipped, and only each marker's position is added, in list order.
        if (!markers.isEmpty()) {
            for (Marker marker : markers) {
                if (marker == null) {
                    continue;
                }
                builder.append(marker.x).append(marker.y);
            }
        }

        if (!lines.isEmpty()) {
            for (Line line : lines) {
                if (line == null) {
                    continue;
                }
                // Null lines and lines without points are left out of the key, matching MapBoxMap,
                // which draws nothing for them.
                if (line.pointFs == null || line.pointFs.isEmpty()) {
                    continue;
                }
                builder.append(line.color).append(line.shadowColor)
                        .append(line.shadowDx).append(line.shadowDy)
                        .append(line.shadowRadius);

                if (line.shader != null) {
                    Matrix matrix = new Matrix();
                    // getLocalMatrix returns true only for a non-identity local matrix; the
                    // matrix's text form, which includes its values, is then appended.
                    boolean hasLocalMatrix = line.shader.getLocalMatrix(matrix);
                    if (hasLocalMatrix) {
                        builder.append(matrix);
                    }
                }
                for (Point p : line.pointFs) {
                    builder.append(p.x);
                    builder.append(p.y);
                }
            }
        }
        String source = builder.toString();
        // The MD5 of the joined text is stored in key, so this string is built only once per
        // options object.
        return this.key = MD5.md5(source);
    }
}
