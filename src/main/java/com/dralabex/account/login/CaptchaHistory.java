package com.dralabex.account.login;

/**
 * The last captcha sent in this process, so that a second request for the same phone and type
 * reuses its countdown instead of sending another code.
 */
public class CaptchaHistory {
    private static CaptchaHistory sHistory;

    public long timestamp;
    /** Seconds the code stays valid, counted from timestamp. */
    public long countdown;
    public String phone;
    public String type;
    public String sessionID;
    public String riskToken;
    public String wxInfo;

    public static CaptchaHistory get() {
        return sHistory;
    }

    public static void save(String phone, String type, long countdown, String sessionID, String riskToken, String wxInfo) {
        CaptchaHistory history = new CaptchaHistory();
        history.timestamp = System.currentTimeMillis();
        history.countdown = countdown;
        history.phone = phone;
        history.type = type;
        history.sessionID = sessionID;
        history.riskToken = riskToken;
        history.wxInfo = wxInfo;
        sHistory = history;
    }
}
