// Stand-in for the Alipay SDK (PayTask): no payment can be made here, so every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's status for a payment that failed. */
    private static final String UNPAID = "4000";
    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For a test's own use: the status that pay() answers from now on; null restores the unpaid answer. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? UNPAID : status;
    }

    /** Answers in Alipay's result form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo = UNPAID.equals(status) ? "Alipay is not available" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
