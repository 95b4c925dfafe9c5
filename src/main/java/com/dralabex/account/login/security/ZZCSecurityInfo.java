/*
 * Holds the server's risk-check reply: the risk level, which decides whether the H5 check is
 * needed, and that check's URL. It also holds the risk token and the session ID, which
 * SecurityManager overwrites with the page's result.
 */
package com.dralabex.account.login.security;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZZCSecurityInfo implements Serializable {
    public static final String RISK_LEVEL_NO = "0";
    public static final String RISK_LEVEL_HIGH = "1";
    public static final String RISK_LEVEL_MIDDLE = "2";

    /**
     * A source-only marker for risk-level strings; it has no members, and nothing checks the
     * values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RiskLevel {
    }

    //安全验证结果的回传sessionid
    @SerializedName("csessionid")
    private String sessionId;

    //安全js验证地址
    public String fnalUrl;

    //风控结果 0 : 正常，其他值需要安全验证
    @SerializedName("FnalDecision")
    private String riskLevel;

    //安全js加载的风控令牌
    @SerializedName("risktoken")
    private String riskToken;

    @RiskLevel
    public String getRiskLevel() {
        return riskLevel;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRiskToken() {
        return riskToken;
    }

    public void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }
}
