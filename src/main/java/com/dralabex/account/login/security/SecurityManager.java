/*
 * Runs the pre-login security check for one activity and reports the outcome through
 * VerifyInputCallback. doJAQ(String) asks the server which check applies. It then succeeds at
 * once, opens a graphic captcha, or runs the server risk check, which may go on to a
 * SecurityDialog. A success report carries a verifyResult of 0 when no check ran, 1 for the
 * captcha and 2 for the risk-check path. goVerifyH5UI opens a SecurityDialog directly for a given
 * URL and answers through VerifyUICallback. Both paths share one SecurityDialog slot and one
 * reused progress dialog. Server replies that arrive after the activity is destroyed are dropped.
 */
package com.dralabex.account.login.security;

import android.app.Activity;
import android.text.TextUtils;

import com.dralabex.account.R;
import com.dralabex.account.login.GraphicCaptchaDialog;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.ZZCProgressDialog;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.module.common.utils.ActivityUtils;

import java.util.Map;

public class SecurityManager {

    private final Activity activity;

    /**
     * The dialog now or last shown; a showing one is dismissed before a new one is created.
     */
    private SecurityDialog mSecurityDialog;

    public SecurityManager(Activity activity) {
        this.activity = activity;
    }

    private boolean isDestroyed() {
        return activity.isDestroyed();
    }

    public interface VerifyUICallback {
        void onSuccess(String sessionId);

        void onError(String errorMsg);
    }

    public interface VerifyInputCallback {
        void onDoZZCAQ(ZZCSecuritySwitch zzcss, String inputInfo);

        void onVerifyUI(ZZCSecurityInfo info, String inputInfo);


        void onSuccess(String riskToken, String sessionId, String inputInfo, int verifyResult);

        void onError(String errorMsg);

        void onShowLoading();

        void onHideLoading();
    }

    /**
     * Optional; each notice is skipped while it is null.
     */
    private VerifyInputCallback callback;

    public void setCallback(VerifyInputCallback callback) {
        this.callback = callback;
    }

    private void showLoading() {
        if (callback != null) {
            callback.onShowLoading();
        }
    }

    private void hideLoading() {
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    private void onVerifyFailed(String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    private void onVerifySucceed(String riskToken, String sessionId, String inputInfo, int verifyResult) {
        if (callback != null) {
            callback.onSuccess(riskToken, sessionId, inputInfo, verifyResult);
        }
    }

    /**
     * Used on the risk-check path: the token and session come from the info, and verifyResult is
     * always 2.
     */
    private void onVerifySucceed(ZZCSecurityInfo securityInfo, String inputInfo) {
        onVerifySucceed(securityInfo.getRiskToken(), securityInfo.getSessionId(), inputInfo, 2);
    }

    /**
     * Loading and the progress dialog stay up through the risk-check branch; the other branches,
     * or an error, hide them here.
     */
    public void doJAQ(String inputInfo) {
        showLoading();
        showProgressDialog();
        LoginServerApi.getInstance().getAQSwitch(activity, new NetResponseListener2<ZZCSecuritySwitch>() {
            @Override
            public void onSuccess(ZZCSecuritySwitch response) {
                // Replies that arrive after the activity is destroyed are ignored, so no dialog is
                // opened on a dead window.
                if (isDestroyed()) {
                    return;
                }

                String switchType = response.getSwitchType();
                if (ZZCSecuritySwitch.SWITCH_TYPE_JAQ.equals(switchType)) {//js安骑
                    doJAQ(response, inputInfo);
                } else if (ZZCSecuritySwitch.SWITCH_TYPE_GRAPHIC_CAPTCHA.equals(switchType)) {//图形验证码
                    hideLoading();
                    hideProgressDialog();
                    doZZCAQ(response, inputInfo);
                } else if (ZZCSecuritySwitch.SWITCH_TYPE_NO.equals(switchType)) {//不需要安全验证
                    hideLoading();
                    hideProgressDialog();
                    // When no check is needed, the switch response's own token and session are
                    // returned with verifyResult 0.
                    onVerifySucceed(response.getRiskToken(), response.getSessionId(), inputInfo, 0);
                } else {
                    // An unknown switch value is handled like a network error with a null code,
                    // which ends in onError(null).
                    onError(null, null);
                }
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                if (isDestroyed()) {
                    return;
                }

                hideProgressDialog();
                hideLoading();
                onVerifyFailed(errorCode);
            }
        });
    }

    /**
     * onDoZZCAQ fires before the captcha shows. Only the captcha's success path reports back, with
     * the switch's risk token, the captcha's session ID and verifyResult 1.
     */
    private void doZZCAQ(ZZCSecuritySwitch response, String inputInfo) {
        if (callback != null) {
            callback.onDoZZCAQ(response, inputInfo);
        }

        new GraphicCaptchaDialog(activity).setRiskToken(response.getRiskToken()).setCallback((graphicCaptchaDialog, sessionId) -> {
            graphicCaptchaDialog.dismiss();
            onVerifySucceed(response.getRiskToken(), sessionId, inputInfo, 1);
        }).show();
    }

    /**
     * Sends the risk token and the input to the server risk check. Risk level "0" ends in success;
     * any other level opens the H5 check.
     */
    private void doJAQ(ZZCSecuritySwitch response, String inputInfo) {
        LoginServerApi.getInstance().doJAQ(activity, response.getRiskToken(), inputInfo, null, null, new NetResponseListener2<ZZCSecurityInfo>() {
            @Override
            public void onAfter(int errorCode) {
                if (isDestroyed()) {
                    return;
                }

                // onAfter hides only the caller's loading state; the progress dialog is closed by
                // the branches below or by onVerifyH5UI.
                hideLoading();
            }

            @Override
            public void onSuccess(ZZCSecurityInfo info) {
                if (isDestroyed()) {
                    return;
                }
                // The reply is given the request's risk token so that later success reports carry
                // it.
                info.setRiskToken(response.getRiskToken());
                if (ZZCSecurityInfo.RISK_LEVEL_NO.equals(info.getRiskLevel())) {
                    hideProgressDialog();
                    onVerifySucceed(info, inputInfo);
                } else {
                    onVerifyUI(info, inputInfo);
                }
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                if (isDestroyed()) {
                    return;
                }

                hideProgressDialog();

                onVerifyFailed(errorCode);
            }
        });
    }

    /**
     * If the info is null or has no fnalUrl, this returns with no callback at all.
     */
    private void onVerifyH5UI(ZZCSecurityInfo securityInfo, String inputInfo) {
        if (securityInfo == null || TextUtils.isEmpty(securityInfo.fnalUrl)) {
            return;
        }

        // Only one security dialog is kept, so a showing one is closed first.
        if (mSecurityDialog != null && mSecurityDialog.isShowing()) {
            mSecurityDialog.dismiss();
            hideProgressDialog();
        }

        // A finishing activity gets neither a dialog nor a callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IActivityCallback listener = new IActivityCallback() {
            @Override
            public void onResult(int verifyResult, Map<String, String> result) {
                if (mSecurityDialog != null && mSecurityDialog.isShowing() && activity != null && !activity.isFinishing()) {
                    mSecurityDialog.dismiss();
                }

                // If the map has any entries, its sessionID replaces the one from the risk-check
                // reply before success is reported.
                if (result != null && !result.isEmpty()) {
                    final String sessionID = result.get("sessionID");
                    securityInfo.setSessionId(sessionID);
                }

                // Only the two known codes are acted on; VERIFY_FAILED reports a null error
                // message.
                switch (verifyResult) {
                    case IActivityCallback.VERIFY_SUCC:
                        //获取结果页面安全H5的sessionID
                        onVerifySucceed(securityInfo, inputInfo);
                        break;
                    case IActivityCallback.VERIFY_FAILED:
                        onVerifyFailed(null);
                        break;
                }
            }

            // Back presses are ignored on this path.
            @Override
            public void onNotifyBackPressed() {
            }
        };
        mSecurityDialog = new SecurityDialog(this.activity, securityInfo.fnalUrl, listener);
        mSecurityDialog.show();
        hideProgressDialog();
        if (callback != null) {
            callback.onVerifyUI(securityInfo, inputInfo);
        }
    }

    private void onVerifyUI(ZZCSecurityInfo securityInfo, String inputInfo) {
        onVerifyH5UI(securityInfo, inputInfo);
    }


    /**
     * The callback parameter shadows the field, so results go only to the given VerifyUICallback
     * and no VerifyInputCallback notice is sent.
     */
    public void goVerifyH5UI(String url, VerifyUICallback callback) {

        if (mSecurityDialog != null && mSecurityDialog.isShowing()) {
            mSecurityDialog.dismiss();
            hideProgressDialog();
        }

        IActivityCallback listener = new IActivityCallback() {
            @Override
            public void onResult(int verifyResult, Map<String, String> result) {
                if (mSecurityDialog != null && mSecurityDialog.isShowing() && activity != null && !activity.isFinishing()) {
                    mSecurityDialog.dismiss();
                }
                switch (verifyResult) {
                    case IActivityCallback.VERIFY_SUCC:
                        // Success needs a non-empty sessionID; an empty one is reported as an
                        // error with an empty message. A null or empty map reports nothing.
                        if (result != null && !result.isEmpty()) {
                            String sessionId = result.get("sessionID");
                            if (!TextUtils.isEmpty(sessionId)) {
                                if (callback != null) {
                                    callback.onSuccess(sessionId);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }
                        }
                        break;
                    case IActivityCallback.VERIFY_FAILED:
                        if (callback != null) {
                            callback.onError("");
                        }
                        break;
                }
            }

            // A back press from the page counts as an error with an empty message.
            @Override
            public void onNotifyBackPressed() {
                if (callback != null) {
                    callback.onError("");
                }
            }
        };
        mSecurityDialog = new SecurityDialog(this.activity, url, listener);
        mSecurityDialog.show();
        hideProgressDialog();
    }

    /**
     * Created on the first show and reused afterwards.
     */
    private ZZCProgressDialog mProgressDialog;

    public ZZCProgressDialog createProgressDialog() {
        return new ZZCProgressDialog(activity);
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            this.mProgressDialog = createProgressDialog();
        }

        // The message is set on every call, whether the dialog is new or reused.
        this.mProgressDialog.setMessage(activity.getString(R.string.account_tip_loading_info));
        // Showing is skipped when the dialog is already visible or when ActivityUtils.isAvailable
        // rejects the activity.
        if (!isProgressDialogShowing()) {
            if (ActivityUtils.isAvailable(activity)) {
                mProgressDialog.show();
            }
        }
    }

    public void hideProgressDialog() {
        // Dismissing is also gated on ActivityUtils.isAvailable.
        if (isProgressDialogShowing()) {
            if (ActivityUtils.isAvailable(activity)) {
                mProgressDialog.dismiss();
            }
        }
    }
}
