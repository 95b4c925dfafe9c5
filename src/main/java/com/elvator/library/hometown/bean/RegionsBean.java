package com.elvator.library.hometown.bean;

import java.util.List;

/**
 * Answer of device/get_region_list: the regions that can be a hometown.
 */
public class RegionsBean {

    private boolean status;
    private String message;
    private int code;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int region_id;
        private String region_cn;
        private String region_en;

        public DataBean(int id, String cn, String en) {
            this.region_id = id;
            this.region_cn = cn;
            this.region_en = en;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getRegion_cn() {
            return region_cn;
        }

        public void setRegion_cn(String region_cn) {
            this.region_cn = region_cn;
        }

        public String getRegion_en() {
            return region_en;
        }

        public void setRegion_en(String region_en) {
            this.region_en = region_en;
        }
    }
}
