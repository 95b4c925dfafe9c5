/*
 * Data model for a trip order response: a status and message alongside flight, pickup and drop-off
 * details, trip timing and a list of cities, each with its points of interest. The nesting runs
 * OrderInfo to CitiesEntity to PoisEntity to PoiLocationEntity, with separate lat/lng classes for
 * pickup and drop-off. Every type is a plain field holder: setters store the given value or
 * reference as is and getters return it, with no parsing, validation or defaults beyond Java's
 * null, 0 and 0.0.
 */
package com.zentafen.bean;

import java.util.List;

public class OrderInfo {

    /**
     * status and msg sit at the same level as the order fields, so one object holds both the
     * outcome and the data; nothing here ties their values together.
     */
    private int status;
    private String msg;

    /**
     * Flight data and all times below are kept as raw strings; no format is parsed or checked, so
     * comparing them compares text.
     */
    private String flight_time;
    private String flight_number;
    /**
     * order_type is a bare int with no constants defined in this class, so its meaning rests on
     * whoever fills it.
     */
    private int order_type;
    private String pickup_store;
    private PickupLocationEntity pickup_location;
    private String pickup_company;
    private String pickup_company_desc;
    private String dropoff_store;
    private DropoffLocationEntity dropoff_location;
    private String dropoff_company;
    private String dropoff_company_desc;
    /**
     * trip_days is a String rather than a number; arithmetic on it needs parsing by the caller,
     * which throws for non-numeric text.
     */
    private String trip_days;
    private String pickup_time;
    private String dropoff_time;
    /**
     * City codes are ints that default to 0 when never set; nothing here links them to the city_id
     * values in cities.
     */
    private int pickup_city;
    private int dropoff_city;
    private String app_source;
    private String trip_id;
    /**
     * countries has an unbounded wildcard element type, so callers can read elements only as
     * Object and must cast, and cannot add anything but null.
     */
    private List<?> countries;
    /**
     * cities stays null until setCities runs; getCities then returns null rather than an empty
     * list.
     */
    private List<CitiesEntity> cities;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFlight_time(String flight_time) {
        this.flight_time = flight_time;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPickup_store(String pickup_store) {
        this.pickup_store = pickup_store;
    }

    public void setPickup_location(PickupLocationEntity pickup_location) {
        this.pickup_location = pickup_location;
    }

    public void setPickup_company(String pickup_company) {
        this.pickup_company = pickup_company;
    }

    public void setPickup_company_desc(String pickup_company_desc) {
        this.pickup_company_desc = pickup_company_desc;
    }

    public void setDropoff_store(String dropoff_store) {
        this.dropoff_store = dropoff_store;
    }

    public void setDropoff_location(DropoffLocationEntity dropoff_location) {
        this.dropoff_location = dropoff_location;
    }

    public void setDropoff_company(String dropoff_company) {
        this.dropoff_company = dropoff_company;
    }

    public void setDropoff_company_desc(String dropoff_company_desc) {
        this.dropoff_company_desc = dropoff_company_desc;
    }

    public void setTrip_days(String trip_days) {
        this.trip_days = trip_days;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public void setDropoff_time(String dropoff_time) {
        this.dropoff_time = dropoff_time;
    }

    public void setPickup_city(int pickup_city) {
        this.pickup_city = pickup_city;
    }

    public void setDropoff_city(int dropoff_city) {
        this.dropoff_city = dropoff_city;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setCountries(List<?> countries) {
        this.countries = countries;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getCities, and changes made through getCities alter the list the caller passed.
     */
    public void setCities(List<CitiesEntity> cities) {
        this.cities = cities;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getFlight_time() {
        return flight_time;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPickup_store() {
        return pickup_store;
    }

    public PickupLocationEntity getPickup_location() {
        return pickup_location;
    }

    public String getPickup_company() {
        return pickup_company;
    }

    public String getPickup_company_desc() {
        return pickup_company_desc;
    }

    public String getDropoff_store() {
        return dropoff_store;
    }

    public DropoffLocationEntity getDropoff_location() {
        return dropoff_location;
    }

    public String getDropoff_company() {
        return dropoff_company;
    }

    public String getDropoff_company_desc() {
        return dropoff_company_desc;
    }

    public String getTrip_days() {
        return trip_days;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getDropoff_time() {
        return dropoff_time;
    }

    public int getPickup_city() {
        return pickup_city;
    }

    public int getDropoff_city() {
        return dropoff_city;
    }

    public String getApp_source() {
        return app_source;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public List<?> getCountries() {
        return countries;
    }

    public List<CitiesEntity> getCities() {
        return cities;
    }

    /**
     * Pickup and drop-off locations have identical lat/lng fields but are distinct types, so one
     * cannot be assigned where the other is expected.
     */
    public static class PickupLocationEntity {

        private double lat;
        private double lng;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class DropoffLocationEntity {

        private double lat;
        private double lng;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * One city in the order; total is a separate int not computed from pois, so the two are
     * independent, e.g. total 5 with three pois.
     */
    public static class CitiesEntity {

        private String city;
        private int city_id;
        private int total;
        private List<PoisEntity> pois;

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPois(List<PoisEntity> pois) {
            this.pois = pois;
        }

        public String getCity() {
            return city;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getTotal() {
            return total;
        }

        public List<PoisEntity> getPois() {
            return pois;
        }

        /**
         * A point of interest within a city; static nesting lets it be created without a
         * CitiesEntity instance.
         */
        public static class PoisEntity {

            private String poi_name;
            private String poi_enname;
            private int poi_id;
            private String stay;
            private PoiLocationEntity poi_location;
            private double distance;
            private String poi_pic;
            private String tags;
            private String poi_source;
            /**
             * poi_sort is a String, so ordering by it compares text: "10" sorts before "9" unless
             * parsed to a number first.
             */
            private String poi_sort;

            public void setPoi_name(String poi_name) {
                this.poi_name = poi_name;
            }

            public void setPoi_enname(String poi_enname) {
                this.poi_enname = poi_enname;
            }

            public void setPoi_id(int poi_id) {
                this.poi_id = poi_id;
            }

            public void setStay(String stay) {
                this.stay = stay;
            }

            public void setPoi_location(PoiLocationEntity poi_location) {
                this.poi_location = poi_location;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setPoi_pic(String poi_pic) {
                this.poi_pic = poi_pic;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setPoi_source(String poi_source) {
                this.poi_source = poi_source;
            }

            public void setPoi_sort(String poi_sort) {
                this.poi_sort = poi_sort;
            }

            public String getPoi_name() {
                return poi_name;
            }

            public String getPoi_enname() {
                return poi_enname;
            }

            public int getPoi_id() {
                return poi_id;
            }

            public String getStay() {
                return stay;
            }

            public PoiLocationEntity getPoi_location() {
                return poi_location;
            }

            public double getDistance() {
                return distance;
            }

            public String getPoi_pic() {
                return poi_pic;
            }

            public String getTags() {
                return tags;
            }

            public String getPoi_source() {
                return poi_source;
            }

            public String getPoi_sort() {
                return poi_sort;
            }

            /**
             * A third lat/lng holder, separate from the pickup and drop-off ones, reached through
             * a pois element's getPoi_location; it is null until setPoi_location is called.
             */
            public static class PoiLocationEntity {

                private double lat;
                private double lng;

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
