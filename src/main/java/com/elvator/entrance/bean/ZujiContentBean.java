package com.elvator.entrance.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One result of the getBlockData task: the trips (DataBean) of one device, each with its days.
 */
public class ZujiContentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Fills what the screens derive from the days: each trip's day array (the dates of day_list
     * in reverse, which is the order of the day pages) and each day's city text.
     */
    public static void transform(List<ZujiContentBean> beans) {
        if (beans == null) {
            return;
        }
        for (ZujiContentBean bean : beans) {
            if (bean.getData() == null) {
                bean.data = new ArrayList<>();
                continue;
            }
            for (DataBean dataBean : bean.getData()) {
                List<String> dayArray = new ArrayList<>();
                if (dataBean.day_list != null) {
                    for (DataBean.DayListBean day : dataBean.day_list) {
                        dayArray.add(0, day.getDate());
                        day.setCityStr(DataBean.DayListBean.cityText(day.getCities()));
                    }
                }
                dataBean.dayArray = dayArray;
            }
        }
    }

    public static class DataBean {
        private List<DayListBean> day_list;
        private transient List<String> dayArray;
        private String muid;
        private String start_date;
        private String end_date;
        private String device;
        private List<String> regions;
        private int days;
        private int cities;
        private int stay_points;
        private String shareImgUrl;
        private String blackShareImageUrl;

        public List<DayListBean> getDay_list() {
            return day_list;
        }

        public List<String> getDayArray() {
            return dayArray;
        }

        public String getMuid() {
            return muid;
        }

        /**
         * yyyy-MM-dd
         */
        public String getStart_date() {
            return start_date;
        }

        /**
         * yyyy-MM-dd
         */
        public String getEnd_date() {
            return end_date;
        }

        public String getDevice() {
            return device;
        }

        public List<String> getRegions() {
            return regions;
        }

        public int getDays() {
            return days;
        }

        public int getCities() {
            return cities;
        }

        public int getStay_points() {
            return stay_points;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public String getBlackShareImageUrl() {
            return blackShareImageUrl;
        }

        public void setBlackShareImageUrl(String blackShareImageUrl) {
            this.blackShareImageUrl = blackShareImageUrl;
        }

        public static class DayListBean {
            private String date;
            private List<String> cities;
            private String cityStr;
            /**
             * Metres.
             */
            private int distance;
            private int stay_points;
            private List<ZujiPhotoDataBean> pics;

            /**
             * The first city, or "first→last" for several.
             */
            static String cityText(List<String> cities) {
                if (cities == null || cities.isEmpty()) {
                    return "";
                }
                if (cities.size() == 1) {
                    return cities.get(0);
                }
                return cities.get(0) + "→" + cities.get(cities.size() - 1);
            }

            public String getDate() {
                return date;
            }

            public List<String> getCities() {
                return cities;
            }

            public String getCityStr() {
                return cityStr;
            }

            public void setCityStr(String cityStr) {
                this.cityStr = cityStr;
            }

            public int getDistance() {
                return distance;
            }

            public int getStay_points() {
                return stay_points;
            }

            public List<ZujiPhotoDataBean> getPics() {
                return pics;
            }
        }
    }
}
