/*
 * Holds the parsed result of a collection query. It carries a numeric state, a message and an
 * array of CollectData entries. Each entry describes one place by its names, region and city,
 * coordinates, contact details, pictures, ticket text and a stay range. The class has only plain
 * getters and setters: nothing is validated, converted or copied. Unset fields keep the Java
 * defaults, which are null for objects and arrays and 0 for numbers.
 */
package com.zentafen.travel.journey.beanData;

/**
 * The envelope pairs the state and message with the payload. Nothing here checks that the state
 * and the data agree; for example, data can be null while state holds any value.
 */
public class H5GetCollectData {
    private String message;
    private int state;
    /**
     * Stays null until setData is called, so callers must null-check before iterating.
     */
    private CollectData[] data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored array reference itself, so writes to its elements by a caller change this
     * object too.
     */
    public CollectData[] getData() {
        return data;
    }

    /**
     * Keeps the passed reference without copying it, and accepts null.
     */
    public void setData(CollectData[] data) {
        this.data = data;
    }


    /**
     * Declared static, so entries can be created without an enclosing H5GetCollectData instance.
     */
    public static class CollectData {

        private String region_name;
        private String en_name;
        /**
         * Typed as Object, so it holds whatever value the setter is given. Callers must check its
         * runtime type before casting.
         */
        private Object open_time;
        private int city_id;
        private String tel;
        private String pic_big;
        private String arrival;
        /**
         * When never set, this reads 0.0, the same as a real zero longitude; lat below behaves the
         * same way.
         */
        private double lng;
        private int region_id;
        private String city_name;
        private String memo;
        private String cn_name;
        /**
         * This id is a String, while city_id and region_id are int and poi_id is long. Comparisons
         * between ids must respect each type.
         */
        private String f_id;
        private String poi_type;
        private String ticket;
        /**
         * No check ties stay_min to stay_max, so a minimum larger than the maximum is stored as
         * given.
         */
        private int stay_min;
        private int stay_max;
        /**
         * A long, so ids beyond the int range fit here.
         */
        private long poi_id;
        private int grade;
        private String website;
        private double lat;
        private String desc;
        private String address;
        private String pic_thumbnail;

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public Object getOpen_time() {
            return open_time;
        }

        public void setOpen_time(Object open_time) {
            this.open_time = open_time;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPic_big() {
            return pic_big;
        }

        public void setPic_big(String pic_big) {
            this.pic_big = pic_big;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getPoi_type() {
            return poi_type;
        }

        public void setPoi_type(String poi_type) {
            this.poi_type = poi_type;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public int getStay_min() {
            return stay_min;
        }

        public void setStay_min(int stay_min) {
            this.stay_min = stay_min;
        }

        public int getStay_max() {
            return stay_max;
        }

        public void setStay_max(int stay_max) {
            this.stay_max = stay_max;
        }

        public long getPoi_id() {
            return poi_id;
        }

        public void setPoi_id(long poi_id) {
            this.poi_id = poi_id;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPic_thumbnail() {
            return pic_thumbnail;
        }

        public void setPic_thumbnail(String pic_thumbnail) {
            this.pic_thumbnail = pic_thumbnail;
        }
    }
}
