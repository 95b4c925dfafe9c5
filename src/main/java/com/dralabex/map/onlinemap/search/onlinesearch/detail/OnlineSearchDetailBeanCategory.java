package com.dralabex.map.onlinemap.search.onlinesearch.detail;

import java.util.List;

/**
 * The detail of a POI in the form of its kind (poi_type), as OnlineSearchDetailSerializer reads it.
 */
public class OnlineSearchDetailBeanCategory {

    /** poi_type 1. */
    public static class AttractionDetailBean {
        /** JSON text {"lat":…,"lng":…} of the navigation point. */
        private String nav_location;

        public String getNav_location() {
            return nav_location;
        }
    }

    /** poi_type 2. */
    public static class FoodDetailBean {
    }

    /** poi_type 3. */
    public static class HotelDetailBean {
        private String memo;

        public String getMemo() {
            return memo;
        }
    }

    /** poi_type 4. */
    public static class ShoppingDetail {
        private String memo;

        public String getMemo() {
            return memo;
        }
    }

    /** poi_type 5. */
    public static class RentCarDetail {
        private List<String> tel;
        private int is_comment;
        private String pick_car_guide;
        private String return_car_guide;

        public List<String> getTel() {
            return tel;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public String getPick_car_guide() {
            return pick_car_guide;
        }

        public String getReturn_car_guide() {
            return return_car_guide;
        }
    }

    /** poi_type 7. */
    public static class FuelDetail {
    }

    /** poi_type 10, a restricted-content place. */
    public static class ForbiddenceDetail {
        private int id;
        private List<String> pic_list;
        private String html_url;
        private String memo;

        public int getId() {
            return id;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getMemo() {
            return memo;
        }
    }
}
