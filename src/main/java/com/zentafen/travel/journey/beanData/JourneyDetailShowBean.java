package com.zentafen.travel.journey.beanData;

/**
 * A trip as the trip list shows it.
 */
public class JourneyDetailShowBean {

    public static class DataBean {

        /**
         * start_time and end_time are in seconds; tripSort is the trip's state in the list (0 under
         * way, 1 coming, 2 to plan, 3 done).
         */
        public static class TripInfoBean {
            private long start_time;
            private long end_time;
            private int trip_days;
            private String trip_id;
            private boolean is_demo;
            private String trip_img;
            private String start_city;
            private long lastTime;
            private int tripSort;

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getTrip_days() {
                return trip_days;
            }

            public void setTrip_days(int trip_days) {
                this.trip_days = trip_days;
            }

            public String getTrip_id() {
                return trip_id;
            }

            public void setTrip_id(String trip_id) {
                this.trip_id = trip_id;
            }

            public boolean isIs_demo() {
                return is_demo;
            }

            public void setIs_demo(boolean is_demo) {
                this.is_demo = is_demo;
            }

            public String getTrip_img() {
                return trip_img;
            }

            public void setTrip_img(String trip_img) {
                this.trip_img = trip_img;
            }

            public String getStart_city() {
                return start_city;
            }

            public void setStart_city(String start_city) {
                this.start_city = start_city;
            }

            public long getLastTime() {
                return lastTime;
            }

            public void setLastTime(long lastTime) {
                this.lastTime = lastTime;
            }

            public int getTripSort() {
                return tripSort;
            }

            public void setTripSort(int tripSort) {
                this.tripSort = tripSort;
            }
        }
    }
}
