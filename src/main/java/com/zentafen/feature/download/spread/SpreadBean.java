package com.zentafen.feature.download.spread;

import java.util.List;

/**
 * One region's entry of the spread config (region_list of tantuapi/api_download_push_area): the
 * promotions shown in the download-page dialog.
 */
public class SpreadBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String imgUrl;
        private String titleStr;
        private String actionUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitleStr() {
            return titleStr;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
