package com.zentafen.travel.journey.beanData;

import java.util.List;

/**
 * The trip list of a user: each trip's id, last change time and region, and the page that shows a
 * trip (replace_url).
 */
public class JourneyIDBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String replace_url;

        public List<ListBean> getList() {
            return list;
        }

        public String getReplace_url() {
            return replace_url;
        }

        public static class ListBean {
            private String trip_id;
            private long last_time;
            private String regionID;

            public String getTrip_id() {
                return trip_id;
            }

            public void setTrip_id(String trip_id) {
                this.trip_id = trip_id;
            }

            public long getLast_time() {
                return last_time;
            }

            public String getRegionID() {
                return regionID;
            }

            public void setRegionID(String regionID) {
                this.regionID = regionID;
            }
        }
    }
}
