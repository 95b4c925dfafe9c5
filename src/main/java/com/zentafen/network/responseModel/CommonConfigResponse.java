package com.zentafen.network.responseModel;

import com.google.gson.JsonObject;

/**
 * The common configuration of the app; dralabex.flutterCommonConfigs is handed to the Flutter
 * pages as it is.
 */
public class CommonConfigResponse {

    private boolean status;
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DralabexBean dralabex;

        public DralabexBean getDralabex() {
            return dralabex;
        }
    }

    public static class DralabexBean {
        private JsonObject flutterCommonConfigs;

        public JsonObject getFlutterCommonConfigs() {
            return flutterCommonConfigs;
        }
    }
}
