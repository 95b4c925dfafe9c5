package com.elvator.library.mapbox;

import android.text.TextUtils;

import com.mapbox.mapboxsdk.Mapbox;

import java.util.Locale;

/**
 * The URL of a Mapbox Static Images request: a style seen from a centre and zoom, at a pixel size.
 * The access token is the one that Mapbox was started with.
 */
public class MapboxStaticImage {

    private static final String BASE_URL = "https://api.mapbox.com";

    private final String url;

    private MapboxStaticImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String username;
        private String styleId;
        private double lon;
        private double lat;
        private double zoom;
        private int width;
        private int height;
        private boolean retina;
        private boolean logo = true;
        private boolean attribution = true;

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setStyleId(String styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder setLon(double lon) {
            this.lon = lon;
            return this;
        }

        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setZoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRetina(boolean retina) {
            this.retina = retina;
            return this;
        }

        public Builder setLogo(boolean logo) {
            this.logo = logo;
            return this;
        }

        public Builder setAttribution(boolean attribution) {
            this.attribution = attribution;
            return this;
        }

        /**
         * Throws IllegalArgumentException when the user or the style is missing.
         */
        public MapboxStaticImage build() {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(styleId)) {
                throw new IllegalArgumentException("A username and a style id are required.");
            }
            StringBuilder builder = new StringBuilder(BASE_URL)
                    .append("/styles/v1/").append(username).append('/').append(styleId)
                    .append("/static/")
                    .append(String.format(Locale.US, "%s,%s,%s,0,0", lon, lat, zoom))
                    .append('/').append(width).append('x').append(height)
                    .append(retina ? "@2x" : "")
                    .append("?attribution=").append(attribution)
                    .append("&logo=").append(logo);
            String token = accessToken();
            if (!TextUtils.isEmpty(token)) {
                builder.append("&access_token=").append(token);
            }
            return new MapboxStaticImage(builder.toString());
        }

        private static String accessToken() {
            try {
                return Mapbox.getAccessToken();
            } catch (RuntimeException e) {
                // Mapbox not started in this process
                return null;
            }
        }
    }
}
