package com.calneno.sharelogin;

/**
 * A login that another app of the same account system shares: its token and the user's unique id.
 */
public class ShareLoginInfo {
    private final String token;
    private final String uniqueId;

    public ShareLoginInfo(String token, String uniqueId) {
        this.token = token;
        this.uniqueId = uniqueId;
    }

    public String getToken() {
        return token;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
