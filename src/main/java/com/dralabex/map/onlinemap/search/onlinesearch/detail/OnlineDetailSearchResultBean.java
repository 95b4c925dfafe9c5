package com.dralabex.map.onlinemap.search.onlinesearch.detail;

/**
 * Response of the POI detail request; the message is read by OnlineSearchDetailSerializer.
 */
public class OnlineDetailSearchResultBean {
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String source;
        private int id;
        private int poi_type;
        /** One of the OnlineSearchDetailBeanCategory beans by poi_type, else the JsonObject as sent. */
        private Object detail;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPoi_type() {
            return poi_type;
        }

        public void setPoi_type(int poi_type) {
            this.poi_type = poi_type;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }
    }
}
