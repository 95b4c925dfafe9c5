package com.elvator.entrance.bean;

/**
 * Answer of get_zj_firsttime: the time of the user's first footprint, in data.time.
 */
public class GetZjFirsttime {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long time;

        public long getTime() {
            return time;
        }
    }
}
