package com.elvator.library.hometown.bean;

/**
 * Answer of device/info: the hometown region chosen for this device (0 when none).
 */
public class HometownInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int add_region;

        public int getAdd_region() {
            return add_region;
        }
    }
}
