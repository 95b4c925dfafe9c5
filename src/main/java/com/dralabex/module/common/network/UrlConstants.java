package com.dralabex.module.common.network;

import com.dralabex.account.login.utils.Constants;

public class UrlConstants {

    public static class Config {
        /**
         * Set by the application at start and sent with the app's requests.
         */
        public static String USER_AGENT;
        public static String USER_AGENT_CUSTOM_SERVICE;
    }

    public static String appendToMapApi(String path) {
        return Constants.appendToMapApi(path);
    }
}
