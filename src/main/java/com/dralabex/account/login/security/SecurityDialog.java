/*
 * Shows a security web page in a WebView inside a dialog that the back key and outside taps cannot
 * close, and turns the page's result into IActivityCallback calls. The page reports back through
 * the "AndroidSecurity" JavaScript object, which SecurityJSInterface handles. Results are
 * forwarded only while the current page has the same scheme, host and port as mUrl. A
 * WebViewClient keeps two flags: onPageStarted resets them for each page, and onReceivedError
 * clears isLoadSuccess when mUrl itself fails. onPageFinished then reads that flag to replace the
 * loading view with either the content or the network-error view.
 */
package com.dralabex.account.login.security;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralabex.account.R;
import com.dralabex.module.common.widget.BaseDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 安全验证H5界面
 */
public class SecurityDialog extends BaseDialog {
    //webview加载地址是否成功
    private final AtomicBoolean isLoadSuccess = new AtomicBoolean(true);

    //当前页面是否与安全js地址同源
    private final AtomicBoolean isPageFromUrlOrigin = new AtomicBoolean(true);

    //加载安全js地址
    private final String mUrl;

    /**
     * Set in initView, then destroyed and cleared in onDetachedFromWindow, so it is null before
     * onCreate and after detach.
     */
    private WebView mWebView;

    private LinearLayout mContentLayout;//H5布局
    private LinearLayout mNetErrorLayout;//网络错误布局
    private View mLoadingView;
    private TextView mReloadView;

    /**
     * May be null; the JS bridge then gets a null callback, and the page's results and back-press
     * notices are dropped.
     */
    private final IActivityCallback mActivityCallback;

    /**
     * @param context          context
     * @param url              安全js地址
     * @param activityCallback 安全验证结果回调
     */
    public SecurityDialog(Context context, String url, IActivityCallback activityCallback) {
        super(context, true);
        this.mUrl = url;
        this.mActivityCallback = activityCallback;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return View.inflate(getContext(), R.layout.account_dialog_security, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The back key and outside taps cannot close the dialog; the close icon dismisses it
        // without calling mActivityCallback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private ImageView mCloseView;

    private void initView() {
        mWebView = findViewById(R.id.security_web_view);
        mCloseView = (ImageView) findViewById(R.id.iv_security_close);
        mContentLayout = findViewById(R.id.ll_security_content);
        mNetErrorLayout = findViewById(R.id.view_error);
        mLoadingView = findViewById(R.id.loadingLayout);
        mReloadView = (TextView) findViewById(R.id.tv_security_reload);
        // The loading view is shown first, until onPageFinished swaps in either the content or the
        // error view.
        showLoadingView();

        // Reload goes back to the loading view, and onPageStarted resets isLoadSuccess, so a
        // successful retry clears the earlier error.
        mReloadView.setOnClickListener(v -> {
            showLoadingView();
            mWebView.reload();
        });

        // JavaScript must be enabled for the page to run and to reach the AndroidSecurity bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Wraps the owner's callback so a result is passed on only while isPageFromUrlOrigin
        // holds; back-press notices pass through without that check.
        IActivityCallback pageCallback = mActivityCallback == null ? null : new IActivityCallback() {
            @Override
            public void onResult(int verifyResult, Map<String, String> result) {
                if (isPageFromUrlOrigin.get()) {
                    mActivityCallback.onResult(verifyResult, result);
                }
            }

            @Override
            public void onNotifyBackPressed() {
                mActivityCallback.onNotifyBackPressed();
            }
        };
        // The page calls window.AndroidSecurity.securityResult(json) to report its outcome.
        mWebView.addJavascriptInterface(new SecurityJSInterface(pageCallback), "AndroidSecurity");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The origin is recorded for each navigation, before the new page's scripts can
                // call the bridge.
                isPageFromUrlOrigin.set(isSameOriginAsUrl(url));
                isLoadSuccess.set(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoadSuccess.get()) {
                    showContentView();
                } else {
                    showErrorView();
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.getUrl() == null) {
                    return;
                }

                // Only a failure of mUrl itself marks the load as failed; errors in images,
                // scripts or other sub-requests leave the content view in place.
                if (TextUtils.equals(mUrl, request.getUrl().toString())) {
                    isLoadSuccess.set(false);
                }
            }
        });
        mWebView.loadUrl(mUrl);

        //关闭
        mCloseView.setOnClickListener(it -> dismiss());
    }

    private boolean isSameOriginAsUrl(String url) {
        if (url == null || mUrl == null) {
            return false;
        }
        Uri base = Uri.parse(mUrl);
        Uri target = Uri.parse(url);
        String baseScheme = base.getScheme();
        String baseHost = base.getHost();
        return baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme())
                && (baseHost == null ? target.getHost() == null : baseHost.equalsIgnoreCase(target.getHost()))
                && base.getPort() == target.getPort();
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is released when the dialog leaves the window; the null check stops a second
        // detach from touching it.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * After each of these three helpers, exactly one of the error, content and loading panels is
     * visible.
     */
    private void showLoadingView() {
        mNetErrorLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showContentView() {
        mNetErrorLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mNetErrorLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }
}
