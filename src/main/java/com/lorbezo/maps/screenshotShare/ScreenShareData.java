package com.lorbezo.maps.screenshotShare;

import java.util.List;

/**
 * The share texts for screenshots, by scene; code 204 when the version asked for is current.
 */
public class ScreenShareData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long v;
        private List<ItemBean> item;

        public long getV() {
            return v;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String scene;
            private String title;
            private String document_A;
            private String document_B;
            private String weixin_uri;
            private String weixin_qr;

            public String getScene() {
                return scene;
            }

            public String getTitle() {
                return title;
            }

            public String getDocument_A() {
                return document_A;
            }

            public String getDocument_B() {
                return document_B;
            }

            public String getWeixin_uri() {
                return weixin_uri;
            }

            public String getWeixin_qr() {
                return weixin_qr;
            }
        }
    }
}
