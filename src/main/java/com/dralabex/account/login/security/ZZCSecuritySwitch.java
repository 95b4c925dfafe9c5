/*
 * Holds the server's answer on which check applies. switchType, read from the JSON key "switch",
 * picks the branch in SecurityManager.doJAQ. riskToken is passed on to the captcha or the risk
 * check, and sessionId is returned when no check is needed.
 */
package com.dralabex.account.login.security;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZZCSecuritySwitch implements Serializable {
    //异常，参考JS安骑
    public static final String SWITCH_TYPE_JAQ = "3";

    //异常，需要验证
    public static final String SWITCH_TYPE_GRAPHIC_CAPTCHA = "1";

    //不需要安全验证
    public static final String SWITCH_TYPE_NO = "99";

    /**
     * Like ZZCSecurityInfo.RiskLevel, this is a source-only marker with no members, so any string
     * is accepted at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchType {
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getRiskToken() {
        return riskToken;
    }

    public void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    //安全验证的开关 1： 图形验证码  3： js安骑  99： 不需要验证
    @SwitchType
    @SerializedName("switch")
    private String switchType;
    //安全js加载的风控令牌
    @SerializedName("risktoken")
    private String riskToken;

    //安全js验证结果的回传sessionid
    @SerializedName("csessionid")
    private String sessionId;

}
