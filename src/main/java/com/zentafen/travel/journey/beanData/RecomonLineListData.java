package com.zentafen.travel.journey.beanData;

import java.util.List;

/**
 * The recommended travel lines of one region.
 */
public class RecomonLineListData {

    private String region_id;
    private String region_cn;
    private List<ListBean> list;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_cn() {
        return region_cn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String line_id;
        private String line_img;
        private String line_name;
        private String pickup_city;
        private String region;
        private String travel_highlights;
        private String edit_trip_url;

        public String getLine_id() {
            return line_id;
        }

        public String getLine_img() {
            return line_img;
        }

        public String getLine_name() {
            return line_name;
        }

        public String getPickup_city() {
            return pickup_city;
        }

        public String getRegion() {
            return region;
        }

        public String getTravel_highlights() {
            return travel_highlights;
        }

        public String getEdit_trip_url() {
            return edit_trip_url;
        }
    }
}
