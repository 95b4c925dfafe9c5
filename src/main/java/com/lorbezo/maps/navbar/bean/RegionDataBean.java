/*
 * Gson parses one region's nav bar config into this class: version, region ID, background image
 * URL and md5, and a list of clickable rectangles. ConfigManager uses a plain new Gson(), which
 * matches JSON keys to field names as written, so the snake_case names must stay the same as the
 * JSON keys. A key that no longer matches is skipped without an error.
 */
package com.lorbezo.maps.navbar.bean;

import java.util.List;

/**
 * <pre>
 *     desc   : 解析区域数据相关Bean
 * </pre>
 */
public  class RegionDataBean {

    private String version;
    private String region_id;
    private String background_image;
    private double background_event_bubble;
    private String background_image_md5;
    /**
     * This is null when the JSON has no click_area key. ConfigManager.converCountryConfig swaps
     * that null for an empty list before the bean goes into its cache.
     */
    private List<ClickAreaBean> click_area;

    public String getVersion() {
        return version;
    }

    public void setVersion(String mVersion) {
        version = mVersion;
    }

    public String getBackground_image_md5() {
        return background_image_md5;
    }

    public void setBackground_image_md5(String mBackground_image_md5) {
        background_image_md5 =  mBackground_image_md5;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public double getBackground_event_bubble() {
        return background_event_bubble;
    }

    public void setBackground_event_bubble(double background_event_bubble) {
        this.background_event_bubble = background_event_bubble;
    }

    public List<ClickAreaBean> getClick_area() {
        return click_area;
    }

    public void setClick_area(List<ClickAreaBean> click_area) {
        this.click_area = click_area;
    }

    /**
     * One tappable rectangle given by corners (x1, y1) and (x2, y2), plus the position and type of
     * a badge. An int key missing from the JSON stays 0.
     */
    public static class ClickAreaBean {
        private int x1;
        private int y1;
        private int x2;
        private int y2;
        /**
         * This holds a URL, and its "goto" query parameter decides clickEvent. For example,
         * "…?goto=route" yields EVENT_ROUTE.
         */
        private String event;
        private int badge_x;
        private int badge_y;
        private String badge_type;
        /**
         * No ConfigManager-shown JSON key fills this. ConfigManager.parseUrlClickEvent sets it
         * after parsing, and it stays null when the event URL has no known "goto" value.
         */
        private ClickEvent clickEvent;

        public ClickEvent getClickEvent() {
            return clickEvent;
        }

        public void setClickEvent(ClickEvent clickEvent) {
            this.clickEvent = clickEvent;
        }

        public int getX1() {
            return x1;
        }

        public void setX1(int x1) {
            this.x1 = x1;
        }

        public int getY1() {
            return y1;
        }

        public void setY1(int y1) {
            this.y1 = y1;
        }

        public int getX2() {
            return x2;
        }

        public void setX2(int x2) {
            this.x2 = x2;
        }

        public int getY2() {
            return y2;
        }

        public void setY2(int y2) {
            this.y2 = y2;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getBadge_type() {
            return badge_type;
        }

        public void setBadge_type(String badge_type) {
            this.badge_type = badge_type;
        }

        public int getBadge_x() {
            return badge_x;
        }

        public void setBadge_x(int badge_x) {
            this.badge_x = badge_x;
        }

        public int getBadge_y() {
            return badge_y;
        }

        public void setBadge_y(int badge_y) {
            this.badge_y = badge_y;
        }
    }
}
