package com.dralabex.module.common.statistics;

import com.dralabex.module.common.network.UrlConstants;

/**
 * Shapes the analytics SDK's uploads; the user agent is the app's.
 */
public class SampleHttpPostHooker {

    public String getUserAgent() {
        return UrlConstants.Config.USER_AGENT;
    }
}
