package com.zentafen.collect;

/**
 * A favourite added on this device, as sent in add_list of a collect sync.
 */
public class CollectSyncBodyAddBean {

    private String id;
    private int time;
    private InfoBean info;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The place itself.
     */
    public static class InfoBean {
        private String cn_name;
        private String detail_region;
        private double lat;
        private double lng;
        private long poi_id;
        private String poi_type;
        private String region_name;
        private int region_id;

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public void setDetail_region(String detail_region) {
            this.detail_region = detail_region;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setPoi_id(long poi_id) {
            this.poi_id = poi_id;
        }

        public void setPoi_type(String poi_type) {
            this.poi_type = poi_type;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }
    }
}
