package com.zentafen.feature.sendPosition.bean;

import java.util.List;

/**
 * Places near a position (get_near_poi), posted on the EventBus by OkHttpUtil. type is not in the
 * answer: the requester sets it, so each screen can tell which of its requests an event answers.
 */
public class LocationPoiInfo {

    private String type;
    private List<DataEntity> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One place. source, width and height are the map snapshot (Base64 image and its size) that
     * the send-position screen attaches to the chosen place.
     */
    public static class DataEntity {
        private String cn_name;
        private String en_name;
        private String address;
        private LocationEntity location;
        private boolean check;
        private String source;
        private String width;
        private String height;

        public String getCn_name() {
            return cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getAddress() {
            return address;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public static class LocationEntity {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
