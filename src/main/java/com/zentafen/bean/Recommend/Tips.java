/*
 * Plain data holder for a tip record: three strings for country, region id and voice prompt, plus
 * a list of nested route entries. Each route entry pairs a drive type with safety tip text. No
 * logic runs here; every accessor reads or writes its field directly.
 */
package com.zentafen.bean.Recommend;

import java.util.List;

public class Tips {
    private String country_cn;
    private String region_id;
    private String voice_prompt;
    /**
     * The getter hands back this same list object, so changes a caller makes to it are seen here
     * too.
     */
    private List<RouteItemBean> routeItem;

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getVoice_prompt() {
        return voice_prompt;
    }

    public void setVoice_prompt(String voice_prompt) {
        this.voice_prompt = voice_prompt;
    }

    public List<RouteItemBean> getRouteItem() {
        return routeItem;
    }

    public void setRouteItem(List<RouteItemBean> routeItem) {
        this.routeItem = routeItem;
    }

    public static class RouteItemBean {
        private String drive_type;
        private String safe_tips;

        public String getDrive_type() {
            return drive_type;
        }

        public void setDrive_type(String drive_type) {
            this.drive_type = drive_type;
        }

        public String getSafe_tips() {
            return safe_tips;
        }

        public void setSafe_tips(String safe_tips) {
            this.safe_tips = safe_tips;
        }
    }
}
