package com.zentafen.travel.journey.beanData;

import java.util.HashMap;
import java.util.List;

/**
 * The travel home data: recommended lines per region (and the default order of the regions), and
 * the demo trips per region.
 */
public class RecomonData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoMapBean info_map;

        public InfoMapBean getInfo_map() {
            return info_map;
        }
    }

    public static class InfoMapBean {
        private RecommendLineBean recommend_line;
        /** region id to the ids of its demo trips */
        private HashMap<String, String[]> demo_list;
        private HashMap<String, DemoMapData> demo_map;

        public RecommendLineBean getRecommend_line() {
            return recommend_line;
        }

        public HashMap<String, String[]> getDemo_list() {
            return demo_list;
        }

        public HashMap<String, DemoMapData> getDemo_map() {
            return demo_map;
        }
    }

    public static class RecommendLineBean {
        /** region id to its recommended lines */
        private HashMap<String, RecomonLineListData> list;
        private List<String> default_region_sort;

        public HashMap<String, RecomonLineListData> getList() {
            return list;
        }

        public List<String> getDefault_region_sort() {
            return default_region_sort;
        }
    }
}
