package com.zentafen.bean;

/**
 * The advert configuration: the splash advert (first) and the pop-up advert on the map (pop).
 * code 1 means adverts are given.
 */
public class AdvertInfo {

    private int code;
    private RsEntity rs;

    public int getCode() {
        return code;
    }

    public RsEntity getRs() {
        return rs;
    }

    public static class RsEntity {
        private FirstEntity first;
        private PopEntity pop;

        public FirstEntity getFirst() {
            return first;
        }

        public PopEntity getPop() {
            return pop;
        }

        public static class FirstEntity {
            private String aid;
            private String img_url;
            private String link_url;

            public String getAid() {
                return aid;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLink_url() {
                return link_url;
            }
        }

        /**
         * begin_time and end_time are in seconds; time_out is how long the advert shows, in
         * seconds; time_type tells how often it shows.
         */
        public static class PopEntity {
            private String aid;
            private String img_url;
            private String link_url;
            private String time_type;
            private String time_out;
            private String begin_time;
            private String end_time;

            public String getAid() {
                return aid;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getTime_type() {
                return time_type;
            }

            public String getTime_out() {
                return time_out;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
