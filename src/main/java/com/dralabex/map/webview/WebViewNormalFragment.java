/*
 * Hosts a web page inside a fragment, with a Cordova engine wrapped around a SystemWebView.
 * onViewCreated binds the views and WebView settings, reads the URL and display flags from the
 * arguments, and installs custom chrome and view clients. It then initialises cordovaWebview with
 * the app's Cordova config and loads the URL. shouldOverrideUrlLoading decides where each link
 * goes: external apps, plugin intents, this view, or a new web page. That choice depends on URL
 * markers and on isFinishFlag, which loadingFinish or a four-second fallback in onPageStarted
 * sets. EventBus subscribers update the top-right menu, react to login and logout, and run page
 * scripts; registration follows the resume and pause calls.
 */
package com.dralabex.map.webview;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.dralabex.account.login.event.LogoutSuccessEvent;
import com.dralabex.map.webview.event.ExecuteJSEvent;
import com.dralabex.map.webview.event.RightBarListEvent;
import com.zentafen.Listeners.JsInterface;
import com.zentafen.travel.assistor.browser.LoadingFinishInterface;
import com.dralabex.map.webview.utils.CordovaUtils;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.activity.FragmentForceLifecycle;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.file.AssetsUtil;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.module.common.other.CommonConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.AppUtils;
import com.zentafen.util.PackageUtil;
import com.zentafen.util.ValidateUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通的Fragment
 */

public class WebViewNormalFragment extends ZZCCordovaFragment implements JsInterface, OnBackPressListener, FragmentForceLifecycle, View.OnClickListener {

    public static final int NEW_PAGE_REQUEST_CODE = 1020;
    /**
     * Paired with RESULT_LOAD_JS in onActivityResult: only when both the request and the result
     * code match does the fragment call the page's back callback.
     */
    public static final int REQUEST_CODE = 1010;
    public static final int RESULT_LOAD_JS = 1000;


    /**
     * Pages whose URL contains this address get LOAD_DEFAULT caching in initView instead of
     * LOAD_NO_CACHE, whatever the WEB_CACHE preference says.
     */
    private static final String URL_FEEDBACK = "https://m.rentcar.example/app_apis/feedback/feedback.html";


    /**
     * Argument keys read in initData and initView, and written by the factory methods and by
     * shouldOverrideUrlLoading when it forwards state to a new web page.
     */
    public static final String KEY_URL = "url";
    public static final String ADDITIONAL_HEADER = "additional_header";
    public static final String FLUTTER_CUSTOM_SHARE_PARAM = "flutter_custom_share_param";
    public static final String SHOW_FLUTTER_CUSTOM_SHARE = "show_flutter_custom_share";
    /**
     * Preference key for a replacement origin; when its value is non-empty, replaceDomain swaps it
     * in for the host of the two known mobile hosts.
     */
    public static String SP_KEY_CUSTOMS_URL = "SP_KEY_CUSTOMS_URL";

    public static final int TIME_OUT = 15000;
    public static final int TIMEOUT = 5000;
    /**
     * Argument key for a boolean that, when true, keeps the WebView's stock user agent instead of
     * the app's; it is passed on to pages opened from this one.
     */
    public static final String FLUTTER_USE_DEFAULT_USER_AGENT = "flutter_use_default_user_agent";


    /**
     * When true, the client's shouldInterceptRequest also asks this fragment's protected
     * shouldInterceptRequest hook before falling back to the default handling.
     */
    private static boolean enableSuperCache = true;
    public boolean isNative;
    public ImageView back;
    public ImageView backHome;
    public TextView mTitle;
    public RelativeLayout titleLayout;
    public ImageView mbrowserSetting;
    private String url;
    /**
     * URL of the last finished page with its fragment or query cut off (see loadingFinish);
     * shouldOverrideUrlLoading compares link prefixes against it so that anchors on the loaded
     * page stay in this view.
     */
    public String finishUrl;
    private final String[] SUFFIX_WHITE_LIST = new String[]{"io", "js", "html", "css", "jpg", "png", "gif", "eot", "svg", "ttf", "woff", "ico"};
    /**
     * Set true when a page finishes loading (loadingFinish) or by the four-second fallback in
     * onPageStarted, and cleared when a navigation is let through. While it is false,
     * shouldOverrideUrlLoading does no routing and links simply load in this view.
     */
    public boolean isFinishFlag = false;
    public boolean isCancel;
    public boolean mIsTimeout = true;
    /**
     * True when the start URL carries the wholepageselfopen marker; links that would otherwise
     * open a new page then load in this view.
     */
    public boolean allInsideThis;
    public boolean backVisible;
    public boolean homeVisible;
    public boolean pageRefresh;
    public boolean mFirstTimeAndReload = false;
    /**
     * Extra request headers from the arguments, handed to the engine in initWebViewClient and
     * forwarded to pages opened from this one; may be null.
     */
    public HashMap<String, String> additionalHeader;
    /**
     * 是否开启流式app内使用flutter的web分享
     */
    public ArrayList<Map<String, String>> flutterShareParam;
    /**
     * 拍照params
     **/
    public Uri photoUri;
    /**
     * Set together with photoUri by getFileDir to the file that the last saved picture was written
     * to.
     */
    public File photoFile;

    /**
     * Read from the arguments in initView; while false, the app user agent from WebViewUtils
     * replaces the stock one, and the value is forwarded to new pages.
     */
    public boolean flutterUseDefaultUserAgent = false;

    /**
     * 是否显示顶部导航栏
     */
    public boolean topBarVisible = true;

    public int pageRefreshNum;
    public ProgressBar progressBar;

    /**
     * The view inflated from the layout; it is both the rendering surface and the view that the
     * engine, and through it cordovaWebview, wraps.
     */
    public SystemWebView systemWebView;



    /**
     * Created at the end of initWebViewClient and initialised in onViewCreated, so it is null
     * until the view has been set up.
     */
    public CordovaWebView cordovaWebview;


    public SystemWebView getSystemWebView() {
        return systemWebView;
    }

    /**
     * 右上角按钮 json
     */
    public String rightBarList = "";

    /**
     * 获取右上角按钮 json 字符串
     **/
    public String getRightBarList() {
        return rightBarList;
    }

    /**
     * 设置右上角按钮
     **/
    public void setRightBarList(String rightBarList) {
        this.rightBarList = rightBarList;
    }

    /**
     * Built lazily on the first tap of the settings button in allOnlick and reused for later taps.
     */
    public RightTopBarPresenter rightTopBarPresenter;


    public RightTopBarPresenter getRightTopBarPresenter() {
        return rightTopBarPresenter;
    }

    public void setRightTopBarPresenter(RightTopBarPresenter rightTopBarPresenter) {
        this.rightTopBarPresenter = rightTopBarPresenter;
    }

    /**
     * Cached by onCreateView so that a re-created view gets the same hierarchy, together with its
     * WebView and loaded page.
     */
    protected View rootView = null;
    /**
     * Cordova bootstrap script text, filled by loadCorvodaJs on a background thread and injected
     * by loadNativejs on the UI thread.
     */
    String cordovaJs = null;
    //加载404错误页面
    private View webView404 = null;
    /**
     * Set by onReceivedError and reset on each onPageStarted; while it is true, the delayed show
     * in onProgressChanged and the progress hiding in loadNativejs are skipped, so the 404 overlay
     * stays in front.
     */
    private boolean isError = false;

    //清空webview的历史栈
    private boolean clearHistory = false;
    /**
     * Title from the arguments; when non-empty it replaces the page's own title in onReceivedTitle
     * and is passed on to new pages.
     */
    private String customTitle = null;
    /**
     * While true, shouldOverrideUrlLoading skips its routing and lets links load here;
     * loadingFinish resets it.
     */
    private boolean isReload = false;//退出登录后重新加载
    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the delayed
     * share menu in initData.
     */
    private Handler mHandler = new Handler();

    private LoadingFinishInterface loadingFinishInterface;
    /**
     * Notified once from onDestroyView and then dropped.
     */
    private WebViewFragmentCallback mWebViewFragmentCallback;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Opens url in a new web page through the helper with only the URL in the arguments, so
     * headers, share params and title are not carried over.
     */
    public static void openWebView(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        WebViewUtils.getHelper().openWebView(bundle);
    }

    /**
     * Opens a new web page with the given arguments; shouldOverrideUrlLoading builds these
     * bundles.
     */
    public void go2NewWebView(Bundle extras) {
        WebViewUtils.getHelper().openWebView(extras);
    }

    /**
     * Builds an unattached fragment whose arguments carry the URL, extra headers and share params;
     * the first vararg, when given, becomes the fixed title. Nothing loads until the fragment's
     * view is created.
     */
    public static WebViewNormalFragment getFlutterWebView(String url,
                                                          HashMap<String, String> additionalHeader,
                                                          ArrayList<Map<String, String>> flutterShareParams,
                                                          String... parameters) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putSerializable(ADDITIONAL_HEADER, additionalHeader);
        bundle.putSerializable(FLUTTER_CUSTOM_SHARE_PARAM, flutterShareParams);
        if (parameters != null && parameters.length > 0) {
            bundle.putString("title", parameters[0]);
        }
        WebViewNormalFragment fragment = new WebViewNormalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 获取WebView
     */
    @Deprecated
    public static WebViewNormalFragment getWebView(Context context, String url, String... parameters) {
        // Only the URL and the optional first vararg as title go into the arguments; no headers or
        // share params.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);

        if (parameters != null && parameters.length > 0) {
            bundle.putString("title", parameters[0]);
        }
        WebViewNormalFragment fragment = new WebViewNormalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the URL after initData's rewrites (about:blank for an empty one, the replaced
     * domain), not the raw argument.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns only the title from the arguments, never the title the page reports.
     */
    public String getTitle() {
        return customTitle;
    }

    /**
     * Guards onViewCreated, because onCreateView may hand back the same cached rootView.
     */
    private boolean isViewCreated = false;

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached hierarchy keeps the existing WebView and its page instead of
        // inflating a fresh one.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_webivew_normal, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A second onViewCreated on the cached view would rebuild the engine and reload the page;
        // the guard returns before super, initialisation and EventBus registration.
        if (isViewCreated) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView binds the views and settings; initData reads the arguments and
        // touches back and titleLayout from initView; initWebViewClient needs systemWebView and
        // additionalHeader before the engine is initialised and the URL loaded.
        initView();
        initData();
        // Reads plugin entries and preferences from the app's Cordova config; init receives both
        // next.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(mActivity);
        initWebViewClient();

        cordovaWebview.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
        cordovaWebview.loadUrl(url);
        isViewCreated = true;
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the forced-resume path, so a normal resume also re-registers for events and tells
        // the page it is visible.
        onForceResume();

        //给外部包含登录接口的webview
        // 如果仍然在登录界面且没有登录，关闭页面
        if (url.contains("index.php?m=account")) {
            // On every resume, closes this page while its URL has the account-module marker and
            // UserManager still reports no login.
            if (!UserManager.isLoginZentafen()) {//没有登录，仍然在登录页面，
                WebViewUtils.getHelper().closeFragment(this);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (cordovaWebview != null) {
            // Calls the page's EXEC_JS_API, when the page defines one, with a visibilitychange
            // payload of hidden true; onForceResume sends the matching hidden false.
            cordovaWebview.loadUrl("javascript:" + "window.EXEC_JS_API && window.EXEC_JS_API('visibilitychange', '{\"hidden\":true}');");
        }

    }

    @Override
    public void onForceResume() {
        // onViewCreated has already registered this subscriber, and EventBus throws when the same
        // subscriber registers twice, so registration happens only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (cordovaWebview != null) {
            cordovaWebview.loadUrl("javascript:" + "window.EXEC_JS_API && window.EXEC_JS_API('visibilitychange', '{\"hidden\":false}');");
        }


    }

    @Override
    public void onForcePause() {
        // Stops event delivery while the page is forced into the background; onForceResume
        // registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Click handler for the title-bar views wired in initView; a tap on the title itself matches
     * no branch and does nothing.
     */
    public void allOnlick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            //返回局部刷新
            if (goBackInWebView()) return;
            // Only when goBackInWebView declines, because there is no history or the URL opts out,
            // does the tap go to the activity's back handling.
            mActivity.onBackPressed();
        } else if (id == R.id.back_home) {
            WebViewUtils.getHelper().gotoHomePage();
        } else if (id == R.id.mbrowser_setting) {
            // The presenter is created once with the current menu JSON, plus a share item when
            // share params exist; later taps only replace its list. The anonymous override, which
            // opens the chosen default URL in a new web page, therefore stays in force.
            if (rightTopBarPresenter == null) {
                rightTopBarPresenter = new RightTopBarPresenter((AppCompatActivity) mActivity, hookRightBarList(rightBarList)) {
                    @Override
                    public void onDefaultClick(String url) {
                        super.onDefaultClick(url);
                        WebViewNormalFragment.openWebView(url);
                    }
                };
            } else {
                rightTopBarPresenter.setEnterDrivingClubInfos(hookRightBarList(rightBarList));
            }
            rightTopBarPresenter.setFlutterShareInterceptor(flutterShareParam);
            rightTopBarPresenter.show(mbrowserSetting);
        }
    }

    /**
     * Adds a share entry to the menu JSON when share params are present and no entry already has
     * type share. Example: with share params and input [{"type":"home"}], the result has two
     * entries, home then share. Without share params, or on invalid JSON, the input is returned
     * unchanged.
     */
    private String hookRightBarList(String rightBarList) {
        if (flutterShareParam != null && !flutterShareParam.isEmpty()) {
            if (!rightBarList.contains("\"type\":\"share\"")) {
                try {
                    JSONArray jsonArray = new JSONArray(rightBarList);
                    JSONObject shareItem = new JSONObject();
                    shareItem.put("title", "分享");
                    shareItem.put("type", "share");
                    jsonArray.put(shareItem);
                    rightBarList = jsonArray.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return rightBarList;
    }

    //true  代表不执行 父类逻辑，仅在 本webview中，执行返回
    public boolean goBackInWebView() {
        // A URL carrying the backtopreviouspage marker in any case always returns false, so back
        // goes straight to the caller instead of popping WebView history.
        if (url.toLowerCase().contains("backtopreviouspage")) {
            return false;
        }

        // History is popped only when it exists and clearHistory is false; the 404 overlay is
        // hidden before going back.
        if (!clearHistory && (systemWebView != null && systemWebView.canGoBack())) {
            shouldHideError404();
            systemWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        /**
         * 销毁webview
         */
        if (cordovaWebview != null) {
            // Cordova plugins are torn down before the WebView itself is destroyed; afterwards the
            // callback tells the host that the view is gone, and it is cleared so it fires only
            // once.
            cordovaWebview.handleDestroy();
        }
        if (ValidateUtils.isValid(systemWebView)) {
            systemWebView.removeAllViews();
            systemWebView.destroy();
        }
        if (mWebViewFragmentCallback != null) {
            mWebViewFragmentCallback.onResult();
        }
        mWebViewFragmentCallback = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //UMengShare
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);

        // Only this request and result pair calls the page's zzcwebviewbackjs; the && guard in the
        // script makes it a no-op on pages that do not define the function.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_LOAD_JS) {
            cordovaWebview.loadUrl("javascript:" + "window.zzcwebviewbackjs && window.zzcwebviewbackjs()");
        }
    }

    /**
     * Copies the arguments into fields, derives display flags from case-insensitive markers in the
     * URL, and then applies the back-button and title-bar visibility. It must run after initView,
     * whose views it touches, and before initWebViewClient, which reads additionalHeader.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getBoolean("isNative")) {
                isNative = true;
            } else {
                isNative = false;
            }
            if (!TextUtils.isEmpty(bundle.getString("title"))) {
                customTitle = bundle.getString("title");
            }
            // May be null here; the empty check below turns a null or empty URL into about:blank.
            url = bundle.getString(KEY_URL);
            additionalHeader = (HashMap<String, String>) bundle.getSerializable(ADDITIONAL_HEADER);
            flutterShareParam = (ArrayList<Map<String, String>>) bundle.getSerializable(FLUTTER_CUSTOM_SHARE_PARAM);
            // With share params, a two-item menu (share, home) is posted as a RightBarListEvent
            // after two seconds; setRightBarList sees length 2 and shows the settings button
            // instead of the home button. The delay matters because onViewCreated registers this
            // fragment with EventBus only after initData returns.
            if (flutterShareParam != null && !flutterShareParam.isEmpty()) {
                mHandler.postDelayed(() -> {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject shareItem = new JSONObject();
                        shareItem.put("title", "分享");
                        shareItem.put("type", "share");
                        JSONObject homeItem = new JSONObject();
                        homeItem.put("title", "首页");
                        homeItem.put("type", "home");
                        jsonArray.put(shareItem);
                        jsonArray.put(homeItem);
                        String rightBarList = jsonArray.toString();
                        RightBarListEvent rightBarListEvent = new RightBarListEvent(rightBarList);
                        EventBus.getDefault().post(rightBarListEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, 2 * 1000);
            }
            /**
             * 普通webview  通过url里面的标识来决定是否显示某个部分
             * url 包含wholePageSelfOpen 字符串，标识打开的网页不在新的fragment中打开，在当前的fragment中打开
             * url 包含noGoBackBtn      顶部的返回按钮不显示
             * url 包含noGoHomeBtn      顶部的首页按钮不显示
             * url 中包含pageAppearRefresh 返回至当前页面时局部刷新页面
             * url 中包含hidetopbar     隐藏顶部导航
             */
            if (!TextUtils.isEmpty(url)) {
                // Example: a URL ending in ?x=1&noGoBackBtn&hideTopBar lowercases to contain
                // nogobackbtn and hidetopbar, so backVisible and topBarVisible become false while
                // the other flags take their defaults.
                String tempUrl = url.toLowerCase();
                //是否直接在当前webview打开url
                if (tempUrl.contains("wholepageselfopen")) {
                    allInsideThis = true;
                } else {
                    allInsideThis = false;
                }
                //是否显示左上方返回按钮
                if (tempUrl.contains("nogobackbtn")) {
                    backVisible = false;
                } else {
                    backVisible = true;
                }
                //是否显示右上方首页按钮
                if (tempUrl.contains("nogohomebtn")) {
                    homeVisible = false;
                } else {
                    homeVisible = true;
                }
                //是否支持刷新
                if (tempUrl.contains("pageappearrefresh")) {
                    pageRefresh = true;
                } else {
                    pageRefresh = false;
                }
                //隐藏顶部导航栏
                if (tempUrl.contains("topbar_hidden")
                        || tempUrl.contains("topbar_remove")
                        || tempUrl.contains("hidetopbar")) {
                    topBarVisible = false;
                } else {
                    topBarVisible = true;
                }

                //域名替换
                replaceDomain();
            } else {
                // An empty or missing URL loads a blank page, and later contains() calls on url
                // get a value.
                url = "about:blank";
            }
            pageRefreshNum = 0;
        }
        /**
         * 获取是否显示返回按钮的标记
         */
        if (backVisible) {
            // With no arguments at all, backVisible keeps its default false and the back button is
            // hidden, while topBarVisible defaults to true.
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.INVISIBLE);
        }
        //是否显示顶部导航栏
        if (topBarVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void hideTopBar() {
        titleLayout.setVisibility(View.GONE);
    }


    /**
     * Rewrites url in place. With a non-empty override P from SP_KEY_CUSTOMS_URL and a URL on one
     * of the two known hosts, the origin is replaced: path /a/b?c=1 with fragment d gives P +
     * /a/b?c=1#d, because getFile keeps path and query and the fragment is added back. Without an
     * override, test builds move the production mobile host to its -dev form; otherwise url is
     * unchanged.
     */
    private void replaceDomain() {
        String domain = AppSp.getString(SP_KEY_CUSTOMS_URL, "");
        if (!TextUtils.isEmpty(domain)) {
            try {
                URL webUrl = new URL(url);
                String originDomain = webUrl.getHost();
                if (TextUtils.equals(originDomain, "m.rentcar.example") || TextUtils.equals(originDomain, "m-dev.rentcar.example")) {
                    url = domain + webUrl.getFile() + (webUrl.getRef() != null ? "#" + webUrl.getRef() : "");
                }
            } catch (MalformedURLException e) {
                // A URL that cannot be parsed is left as it was.
                LogUtils.e(TAG, "MalformedURLException:", e);
            }
        } else {
            if (Constants.IS_TEST_ENV) {
                if (url.startsWith("http://m.rentcar")) {
                    url = url.replaceFirst("http://m", "http://m-dev");
                } else if (url.startsWith("https://m.rentcar")) {
                    url = url.replaceFirst("https://m", "https://m-dev");
                }
            }
        }
    }


    /**
     * Builds the engine from systemWebView and preferences, then installs the chrome and view
     * clients, which drive loading state, link routing and request interception. Finally it wraps
     * the engine in cordovaWebview. It must run before cordovaWebview.init in onViewCreated.
     */
    private void initWebViewClient() {
        // Cordova 10's web view client reads the engine's preferences when it is built, before init()
        SystemWebViewEngineExt systemWebViewEngine = new SystemWebViewEngineExt(systemWebView, preferences);
        // The headers come from the arguments and may be null.
        systemWebViewEngine.setAdditionalHeaders(additionalHeader);
        /**
         * systemWebview 中重写父类警告的方法，使其正常显示（禁启此方法好像，只有loading一直不消失）
         */
        systemWebView.setWebChromeClient(new SystemWebChromeClient(systemWebViewEngine) {

            /**
             以window.open() 打开新窗口。
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // A throwaway WebView is handed back to the requesting page. Its only job is to
                // catch the first navigation and open that URL as a new web page through
                // openWebView, which passes only the URL.
                WebView newWindowsWebView = new WebView(view.getContext());
                newWindowsWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        WebView.HitTestResult hitTest = view.getHitTestResult();
                        int hitType = hitTest.getType();
                        // Navigations with no URL or an unknown hit-test type stay with the
                        // default WebViewClient handling.
                        if (url == null || url.length() == 0 || hitTest == null || hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        openWebView(url);
                        return true;
                    }
                });
                // Handing the new WebView to the transport and sending the message is how the
                // WebView API completes a window.open; returning true reports that a window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWindowsWebView);
                resultMsg.sendToTarget();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // All work happens at 100 percent; intermediate progress only goes to the
                // superclass.
                if (newProgress == 100) {
                    android.util.Log.e("WebViewBaseFragment", "onProgressChange => 100%");
                    if (clearHistory &&
                            view != null &&
                            view.canGoBack()) {
                        view.clearHistory();
                    }
                    // Falls back to the fragment's start URL when the view is missing;
                    // loadingFinish returns early if the result is null.
                    String loadedUrl = view != null ? view.getUrl() : url;
                    showkeyBoard(view, loadedUrl);
                    // onLoadFinished is the empty hook declared in this client; loadingFinish then
                    // resets the navigation state and queues the bootstrap script.
                    onLoadFinished();
                    loadingFinish(loadedUrl);
                    // After 200 ms the progress bar is hidden and the WebView shown, unless an
                    // error arrived in the meantime or the fragment is no longer added.
                    UiThread.runLater(() -> {
                        if (!isError && WebViewNormalFragment.this.isAdded()) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 200);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Spanned span = Html.fromHtml(message);
                // When the fragment is not visible, the alert is confirmed at once, because an
                // unanswered JsResult keeps the page's script waiting.
                if (!WebViewNormalFragment.this.isVisible()) {
                    result.confirm();
                    return true;
                }
                // Messages that ValidateUtils rejects are confirmed without a dialog; accepted
                // ones are shown as HTML-rendered text with a single OK button.
                if (ValidateUtils.isValidJsAlerMsg(message)) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mActivity).setMessage(span);
                    b.setPositiveButton(R.string.ok, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            dialog.dismiss();
                        }
                    });
                    b.create().show();
                } else {
                    result.confirm();
                }
                return true;
            }

            /**
             * H5页面弹出的 询问是否x x的弹窗
             */
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Spanned span = Html.fromHtml(message);

                // Hidden fragments answer confirm() with cancel, so the page sees false without
                // any user input.
                if (!WebViewNormalFragment.this.isVisible()) {
                    result.cancel();
                    return true;
                }
                // OK resolves the result as confirmed, which is true in the page, and Cancel as
                // cancelled, which is false.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setMessage(span);
                builder.setPositiveButton(R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> {
                    {
                        result.cancel();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }

            public void onLoadFinished() {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.v(TAG, "onReceivedTitle:" + title);
                // A literal {title} placeholder is ignored; otherwise customTitle, when set, takes
                // priority over the title the page reports.
                if (mTitle != null && !TextUtils.equals(title, "{title}")) {
                    if (!TextUtils.isEmpty(customTitle)) {
                        mTitle.setText(customTitle);
                    } else {
                        mTitle.setText(title);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        systemWebView.setWebViewClient(new MCordovaWebViewClient(mActivity, systemWebViewEngine) {
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource: " + url);
                super.onLoadResource(view, url);
                // Every resource load, not only top-level navigations, goes through
                // interceptorUrl; a login or logout URL loaded as a sub-resource therefore also
                // triggers the native logout and login flow.
                onLoadResources(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                LogUtils.i(TAG, "WebResourceRequest: " + webResourceRequest.getUrl());
                // This request-based overload only logs and defers to MCordovaWebViewClient; the
                // routing lives in the String overload below.
                return super.shouldOverrideUrlLoading(view, webResourceRequest);

            }

            /**
             * 拦截网页内容
             *不一定能拦截下来
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing order: test-host rewrite, same-URL passthrough, login interception, then
                // custom schemes and app links. After that, but only once the page has finished
                // loading and outside a logout reload, come tel links and new-page routing.
                // Everything else loads in this view through the superclass, and true means the
                // fragment handled the URL itself.
                LogUtils.i(TAG, "shouldOverrideUrlLoading: " + url);
                WebView.HitTestResult hitTest = view.getHitTestResult();
                int hitType = hitTest.getType();
                if (url == null || url.length() == 0 || hitTest == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // In test builds, links to the production mobile host move to the -dev host before
                // any other check.
                if (Constants.IS_TEST_ENV) {
                    if (url.startsWith("http://m.rentcar")) {
                        url = url.replaceFirst("http://m.", "http://m-dev.");
                    } else if (url.startsWith("https://m.rentcar")) {
                        url = url.replaceFirst("https://m.", "https://m-dev.");
                    }
                }
                String relUrl = url;
                //解决h5中，使用sclick跳转，cordova还没有初始化完毕
                if (cordovaWebview != null && TextUtils.equals(cordovaWebview.getUrl(), relUrl)) {
                    // A navigation to the URL that Cordova already holds is let through, and
                    // isFinishFlag is cleared, so no later link is routed until this load
                    // finishes.
                    isFinishFlag = false;
                    return super.shouldOverrideUrlLoading(view, relUrl);
                } else {
                    // Login and logout pages are consumed here and never load.
                    if (interceptorUrl(view, relUrl)) {
                        return true;
                    }
                    if (relUrl.startsWith("tmast://")) {
                        // This scheme is always handed to the system as ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(relUrl));
                        startActivity(intent);
                        return true;
                    } else if (relUrl.startsWith("market://")) {  // 只处理谷歌商店
                        // Store links open only when some activity resolves them, and this page
                        // then closes; otherwise the URL falls through to the checks below.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(relUrl));
                        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                            startActivity(intent);
                            WebViewUtils.getHelper().closeFragment(WebViewNormalFragment.this);
                            return true;
                        }
                    } else if (relUrl.contains("app://zzc.zentaFenAndroid") || relUrl.contains("zentafen://")) {
                        // Companion-app links launch the installed app with the URI; when that app
                        // is missing, the URL falls through to normal routing. The next branch
                        // works the same way.
                        if (PackageUtil.isInstallZentaFen(mActivity)) {
                            Uri uri = Uri.parse(relUrl);
                            PackageUtil.startActivity(mActivity, "com.zentaFen", uri);
                            return true;
                        }
                    } else if (relUrl.contains("tantutravel://")) {
                        if (PackageUtil.isInstallDralabexTravel(mActivity)) {
                            Uri uri = Uri.parse(relUrl);
                            PackageUtil.startActivity(mActivity, "com.dralabex.travel.android", uri);
                            return true;
                        }
                    } else if (relUrl.startsWith("weixin://")) {  // 微信唤起
                        // This scheme is handed to the system unconditionally.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(relUrl));
                        WebViewNormalFragment.this.startActivity(intent);
                        return true;
                    } else if (relUrl.startsWith("tantumap://")) {
                        // 是否属于flutter页面展示 执行不同逻辑
                        if (relUrl.contains("flutter=")) {
                            // Only tantumap links carrying flutter= are pushed as a webpage plugin
                            // intent with the URL as the single parameter; any other tantumap link
                            // falls through.
                            Map<String, String> pushParam = new HashMap<>(1);
                            pushParam.put("url", relUrl);
                            WebViewUtils.getHelper().sendPluginIntent("push", true, "webpage", pushParam, null);
                            return true;
                        }
                    } else if (WebViewUtils.isFlutterUniversalLink(relUrl)) {
                        // Universal links that WebViewUtils recognises go to the plugin-intent
                        // path with the URL as the route.
                        WebViewUtils.getHelper().sendPluginIntent(relUrl, false, null, null, null);
                        return true;
                    }
                    // Routing below applies only after the current page has finished and outside a
                    // logout reload; about:blank and javascript: URLs never enter it. Before the
                    // page finishes, a tapped link simply navigates this view.
                    if (!isReload && isFinishFlag && !relUrl.equals("about:blank") && !relUrl.startsWith("javascript:")) {
                        // Any URL starting with tel opens the dialer instead of loading.
                        if (relUrl.startsWith("tel")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(relUrl));
                            startActivity(intent);
                            return true;
                        }

                        // Markers are matched on this lowercase copy, which is taken before the
                        // _online rewrite, so later checks still see the original query.
                        String temUrl = relUrl.toLowerCase();

                        // Drops an existing _online parameter before adding a fresh one. Example:
                        // p?a=1&_online=0 becomes p?a=1, then p?a=1& because it has a query, and
                        // finally p?a=1&_online=1 when the network is up.
                        if (relUrl.contains("&_online=0")) {
                            relUrl = relUrl.replace("&_online=0", "");
                        } else if (temUrl.contains("&_online=1")) {
                            relUrl = relUrl.replace("&_online=1", "");
                        } else if (temUrl.contains("?_online=1")) {
                            relUrl = relUrl.replace("?_online=1", "?");
                        } else if (temUrl.contains("?_online=0")) {
                            relUrl = relUrl.replace("?_online=0", "?");
                        }

                        // A URL without a query gains ?, so p becomes p?_online=0 when offline;
                        // one ending in ? or & gets no extra separator.
                        if (temUrl.contains("?")) {
                            if (!temUrl.endsWith("&") && !relUrl.endsWith("?")) {
                                relUrl = relUrl + "&";
                            }
                        } else {
                            relUrl = relUrl + "?";
                        }

                        if (NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
                            relUrl = relUrl + "_online=1";
                        } else {
                            relUrl = relUrl + "_online=0";
                        }

                        //appOpenPage 打开新的webView控制界面
                        if (temUrl.contains("appopenpage")) {
                            // appopenpage forces a new web page carrying only the rewritten URL,
                            // even when allInsideThis is set.
                            Bundle extras = new Bundle();
                            extras.putString(KEY_URL, relUrl);
                            go2NewWebView(extras);
                        } else if (allInsideThis) {//wholePageSelfOpen
                            // With wholepageselfopen, returning false lets the WebView load the
                            // link here, and isFinishFlag is cleared until it finishes.
                            isFinishFlag = false;
                            return false;
                        } //#符号
                        else if (temUrl.contains("#")) {
                            // For links with a fragment, the part before # is compared with
                            // finishUrl. A match means an anchor on the loaded page, which loads
                            // here; anything else opens a new page.
                            int end = temUrl.indexOf("#");
                            String temURL = temUrl.substring(0, end);

                            //防止死循环
                            if (temURL.equals(finishUrl)) {
                                isFinishFlag = false;
                                return super.shouldOverrideUrlLoading(view, relUrl);
                            } else {
                                Bundle extras = new Bundle();
                                extras.putString(KEY_URL, relUrl);
                                go2NewWebView(extras);
                            }
                        } else if (temUrl.contains("selfopenpage")) {
                            // selfopenpage loads here, and a nogobackbtn marker on the link also
                            // hides the back button.
                            isFinishFlag = false;
                            if (temUrl.contains("nogobackbtn")) {
                                back.setVisibility(View.INVISIBLE);
                            }
                            return super.shouldOverrideUrlLoading(view, relUrl);
                        } else {
                            // Default: a new web page that inherits the headers, share params,
                            // user-agent choice and custom title.
                            Bundle extras = new Bundle();
                            extras.putString(KEY_URL, relUrl);
                            extras.putSerializable(ADDITIONAL_HEADER, additionalHeader);
                            extras.putSerializable(FLUTTER_CUSTOM_SHARE_PARAM, flutterShareParam);
                            extras.putBoolean(FLUTTER_USE_DEFAULT_USER_AGENT, flutterUseDefaultUserAgent);
                            extras.putString("title", customTitle);
                            go2NewWebView(extras);
                        }
                        // Every branch that reaches this line has opened a new page, so the
                        // WebView must not load the URL itself.
                        return true;
                    } else {
                        //返回键
                        if (url.toLowerCase().contains("nogobackbtn")) {
                            // Checks the possibly host-rewritten URL; a nogobackbtn marker hides
                            // the back button before the load goes ahead here.
                            back.setVisibility(View.INVISIBLE);
                        }

                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            /**
             * 当一个网页刚开始打开的时候回调
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                android.util.Log.e("WebViewBaseFragment", "onPageStarted");
                super.onPageStarted(view, url, favicon);
                try {
                    // The Cordova script from CordovaUtils is injected at page start and again in
                    // onPageFinished; a failure is only logged.
                    String cordova = CordovaUtils.getCordovaJsString(getContext());
                    if (!TextUtils.isEmpty(cordova)) {
                        CordovaUtils.loadJavascript(view, cordova);
                    }
                } catch (Exception e) {
                    LogUtils.e("WebViewNormalFragment", e.getMessage());
                }
                // A new load clears the error state, so the delayed show in onProgressChanged can
                // reveal the view again.
                isError = false;
                if (!TextUtils.isEmpty(url) && !url.equals("about:blank") && !url.startsWith("javascript:")) {
                    if (url.indexOf("?") != -1) {
                        String temURL = url.substring(0, url.indexOf("?"));
                    }
                    isCancel = false;
                    mIsTimeout = true;
                    /**
                     * 防止页面打开过程中，一直显示加载状态
                     */
                    UiThread.runLater(new Runnable() {
                        @Override
                        public void run() {
                            // Four seconds after start, a still-visible progress bar is hidden and
                            // isFinishFlag set, so link routing works even if progress never
                            // reaches 100.
                            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                                progressBar.setVisibility(View.GONE);
                                isFinishFlag = true;
                            }
                        }
                    }, 4 * 1000);
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    String cordova = CordovaUtils.getCordovaJsString(getContext());
                    if (!TextUtils.isEmpty(cordova)) {
                        CordovaUtils.loadJavascript(view, cordova);
                    }
                } catch (Exception e) {
                    LogUtils.e("WebViewNormalFragment", e.getMessage());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (WebViewUtils.isTrustHost(error.getUrl())) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            /**
             * 加载出错了
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed: the 404 overlay is shown and the WebView hidden.
                // isError keeps onProgressChanged from showing the view again and loadNativejs
                // from hiding the progress state.
                isCancel = true;
                mIsTimeout = false;
                isError = true;
                setVisibleWebError404(View.VISIBLE);
                view.setVisibility(View.GONE);
            }


            // Maps requests for certain map API hosts onto a proxy host by plain substring
            // replacement; other URLs come back unchanged.
            String convertStreetViewUrl(String url) {
                String tmpUrl = url;
                if (url.contains("maps.googleapis.com/maps/api/")) {
                    tmpUrl = url.replace("maps.googleapis.com", "google-proxy.mapproxy.example");
                }
                if (url.contains("www.googleapis.com/geolocation/")) {
                    tmpUrl = url.replace("www.googleapis.com", "google-proxy.mapproxy.example");
                }

                if(url.contains("mt0.google.cn/vt/")){
                    tmpUrl = url.replace("mt0.google.cn", "google-proxy.mapproxy.example");
                }
                return tmpUrl;
            }

            /**
             * 页面无数据时，使用本地数据进行填充
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String tmpUrl = convertStreetViewUrl(url);
                // Requests that CordovaUtils identifies as cordova.js are answered with the
                // bundled script. On API 21 and above, the response also allows any origin, so
                // pages from other origins can load it.
                if (CordovaUtils.canInjectToCordovaJs(getContext(), tmpUrl)) {
                    LogUtils.e(TAG, "注入cordova.js " + " " + url);
                    try {
                        LogUtils.d("shouldInterceptRequest", "cordova.js --> " + url);
                        WebResourceResponse response = CordovaUtils.injectToCordovaJs(getContext());
                        if (response != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Map<String, String> map = new ArrayMap<>();
                                map.put("Access-Control-Allow-Origin", "*");
                                response.setResponseHeaders(map);
                            }
                            return response;
                        }
                    } catch (IOException e) {
                        LogUtils.e(TAG, "IOException : ", e);
                    }
                }
                // Next comes this fragment's shouldInterceptRequest hook, which returns null in
                // this class, and then the default handling.
                if (enableSuperCache) {
                    WebResourceResponse response = WebViewNormalFragment.this.shouldInterceptRequest(view, url);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        /***初始化corvodaWebview***/
        cordovaWebview = new CordovaWebViewImpl(systemWebViewEngine);
    }

    /**
     * Extension point for serving responses locally; null lets the request go to the network. The
     * client calls it only while enableSuperCache is true.
     */
    protected WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    /**
     * Called when progress reaches 100. It resets the navigation state so routing resumes, cuts
     * the URL down to finishUrl, and queues the bootstrap script. Example: p?a=1#x gives finishUrl
     * p?a=1, because the fragment is checked first, while p?a=1 gives p.
     */
    public void loadingFinish(String url) {
        if (url == null) {
            return;
        }
        clearHistory = false;

        isCancel = true;
        isFinishFlag = true;
        mIsTimeout = false;

        if (url.contains("#")) {
            int end = url.indexOf("#");
            finishUrl = url.substring(0, end);
        } else if (url.contains("?")) {
            int end = url.indexOf("?");
            finishUrl = url.substring(0, end);
        } else
            finishUrl = url;
        // Ends the post-logout bypass in shouldOverrideUrlLoading.
        isReload = false;
        loadNativejs();

        // The listener from setPageLoadingFinish runs once the script injection is queued, not
        // after it has run.
        if (loadingFinishInterface != null) {
            loadingFinishInterface.onFinish();
        }
    }

    /**
     * Only URLs containing the search-attraction trip marker get focus and the soft keyboard after
     * loading.
     */
    private void showkeyBoard(WebView view, String url) {
        //路途轨迹标识，推荐穿越搜索标记，主动触发一波软键盘
        if (url != null && url.length() > 0 && url.contains("page=search-attraction#trip_id=")) {
            view.requestFocusFromTouch();
            KeyboardUtil.showKeyboard(view);
        }
    }

    /**
     * 判断请求是否可以缓存
     *
     * @param url 请求地址
     * @return 是否可以缓存
     */
    private boolean isCacheRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String lastPathSegment = uri.getLastPathSegment();
        if (TextUtils.isEmpty(lastPathSegment)) {
            return false;
        }
        String[] segments = lastPathSegment.split("\\.");
        String suffix = segments[segments.length - 1];

        LogUtils.e(TAG, "isCacheRequest url :" + url);
        LogUtils.e(TAG, "isCacheRequest lastPathSegment : " + lastPathSegment);
        LogUtils.e(TAG, "isCacheRequest suffix : " + suffix);

        String scheme = uri.getScheme();
        if ((TextUtils.equals(scheme, "http") ||
                TextUtils.equals(scheme, "https"))
                && TextUtils.equals(suffix, "pbf")) {
            return true;
        }
        return false;
    }


    /**
     * Returns true when the WebView popped its own history, so the host should not close the page.
     */
    @Override
    public boolean onBackPressed() {
        return goBackInWebView();
    }

    /**
     * The 404 layout is a ViewStub inflated on first use, with its reload and back buttons wired
     * to onClick; without rootView nothing is shown.
     */
    private void setVisibleWebError404(int visible) {
        if (webView404 == null) {

            if (rootView != null) {
                webView404 = ((ViewStub) rootView.findViewById(R.id.webview_404)).inflate();
                webView404.findViewById(R.id.webview_reload_btn).setOnClickListener(this);
                webView404.findViewById(R.id.webview_back_btn).setOnClickListener(this);
            }
        }
        if (webView404 != null) {
            webView404.setVisibility(visible);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the overlay keeps its layout space.
     */
    private void shouldHideError404() {
        if (webView404 != null) {
            webView404.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads cordova.js off the UI thread, taking it from a per-version cache, then injects it and
     * hides the progress bar on the UI thread; the bar stays when an error has occurred.
     */
    public void loadNativejs() {
        //加载JS

        IOThread.post(() -> {
            loadCorvodaJs();
            UiThread.run(() -> {
                /**
                 *  注入自带的js
                 *  该调用需要在主线程中调用
                 */
                if (cordovaWebview != null && !TextUtils.isEmpty(cordovaJs)) {
                    cordovaWebview.loadUrl("javascript:" + cordovaJs);
                }
                if (progressBar != null && !isError) {
                    progressBar.setVisibility(View.GONE);
                }
            });

        });

    }

    public void initView() {
        // Binds the views, routes title-bar clicks to allOnlick, and sets the WebView options that
        // have to be in place before the engine is built.
        systemWebView = rootView.findViewById(R.id.cordovaWebview);
        progressBar = rootView.findViewById(R.id.progress);
        mTitle = ((TextView) rootView.findViewById(R.id.title));
        back = (ImageView) rootView.findViewById(R.id.back);
        backHome = (ImageView) rootView.findViewById(R.id.back_home);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
        mbrowserSetting = (ImageView) rootView.findViewById(R.id.mbrowser_setting);
        backHome.setOnClickListener(this::allOnlick);
        back.setOnClickListener(this::allOnlick);
        mTitle.setOnClickListener(this::allOnlick);
        mbrowserSetting.setOnClickListener(this::allOnlick);

        /**
         * webview 必须设置的属性
         */
        systemWebView.getSettings().setJavaScriptEnabled(true);
        systemWebView.getSettings().setSupportZoom(true);
        systemWebView.getSettings().setTextZoom(100);
        systemWebView.getSettings().setSupportMultipleWindows(true);

        // open window参数
        systemWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Reads the URL straight from the arguments, because initData has not run yet and the url
        // field is still empty.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : this.url;
        // Caching follows the WEB_CACHE preference and is forced on for the feedback page;
        // otherwise every load bypasses the cache.
        if (AppSp.getBoolean("WEB_CACHE", false) || (!TextUtils.isEmpty(url) && url.contains(URL_FEEDBACK))) {
            systemWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            systemWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        systemWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Pages on one specific host get the helper's custom user agent; all others get the app
        // user agent unless the arguments ask for the stock one.
        if (!TextUtils.isEmpty(url) && url.contains("rentcar.kf5.example")) {
            systemWebView.getSettings().setUserAgentString(WebViewUtils.getHelper().getCustomUserAgent());
        } else {
            Bundle bundle = getArguments();
            if (null != bundle) {
                flutterUseDefaultUserAgent = bundle.getBoolean(FLUTTER_USE_DEFAULT_USER_AGENT, false);
            }
            if (!flutterUseDefaultUserAgent) {
                systemWebView.getSettings().setUserAgentString(WebViewUtils.getHelper().getUserAgent());
            }
        }
        systemWebView.getSettings().setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed content is blocked and third-party cookies are accepted
            // for this WebView.
            systemWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            //启动cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(systemWebView, true);
        }

        //显示纵向滚动条
        systemWebView.setVerticalScrollBarEnabled(true);
        // 滚动条不渐变消失
        systemWebView.setScrollbarFadingEnabled(false);
        systemWebView.setVerticalFadingEdgeEnabled(false);
        systemWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the name
        // given here.
        systemWebView.addJavascriptInterface(this, "zentafen");
        /**
         * webView需要文件下载时
         */
        systemWebView.setDownloadListener(new WebViewDownLoadListener(mActivity));

        // A long press on the title copies the WebView's current URL to the clipboard and confirms
        // with a toast.
        mTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(systemWebView.getUrl());
                ToastUtil.show(mActivity, R.string.copied, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Returns the bootstrap script and also stores it in cordovaJs. The asset is read once per app
     * version code and kept in default shared preferences; later calls with the same version code
     * read the stored copy. Returns empty when there is no activity, and null, leaving the cache
     * untouched, when the asset is empty.
     */
    private String loadCorvodaJs() {
        if (mActivity == null) {
            return "";
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = preferences.edit();
        int appVersionCode = AppUtils.getCurrentVersionCode(mActivity);
        boolean cordovaExist = preferences.getBoolean("cordovaExist", false);
        int lastVersionCode = preferences.getInt("appVersionCode", -1);
        // Example: stored version 5, current version 5 and the flag set reuse the stored text; a
        // current version of 6 reloads the asset and rewrites all three keys.
        if (cordovaExist && lastVersionCode == appVersionCode) {
            cordovaJs = preferences.getString("cordovaJs", null);
            LogUtils.v("cordovaJs", "true");
            LogUtils.v("cordovaJs", cordovaJs);
        } else {
            LogUtils.v("cordovaJs", "false");
            //需要优化app启动时间 方案 APP第一次安装启动时 加载一次 js 并缓存
            cordovaJs = AssetsUtil.getAssets2Str("www/cordova.js");
            if (TextUtils.isEmpty(cordovaJs)) {
                return null;
            }
            editor.putBoolean("cordovaExist", true);
            editor.putString("cordovaJs", cordovaJs);
            editor.putInt("appVersionCode", appVersionCode);
            editor.apply();
        }
        return cordovaJs;
    }

    @Override
    @JavascriptInterface
    public void setMBrowserTitle(String title) {
    }

    @Override
    @JavascriptInterface
    public void saveOrderPicture() {
        // Page scripts call this on a WebView background thread, so the capture is moved to the UI
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveWebViewPicture();
            }
        });
    }


    /**
     * Captures the whole page content and writes it as a timestamped JPEG under the OrderPic
     * folder; a toast follows only when the file was written.
     */
    private void saveWebViewPicture() {

        Picture picture = systemWebView.capturePicture();
        /**
         * 判断是否对截屏操作
         */
        if (picture != null) {
            String name = getJpgName();
            File imgPath = getFileDir(name, "OrderPic");
            // 将bitmap储存
            Bitmap bitmap = pictureDrawableBitmap(name, new PictureDrawable(picture), imgPath);
            if (bitmap == null) {
                return;
            }
            // The bitmap is needed only for writing, so it is released as soon as saving returns.
            bitmap.recycle();
            ToastUtil.show(mActivity, R.string.tips_save_car_order, Toast.LENGTH_LONG);
        }

    }

    /**
     * 获取保存在本地保存的图片路径 并设置成 path和uri
     */
    protected File getFileDir(String name, String cateo) {
        // Side effect: photoUri and photoFile are set to the returned file before anything is
        // written to it.
        String sd = SDCardUtils.getDralabexSDCardDir(mActivity);
        File path = new File(StrUtil.absPath(sd, CommonConstants.CHILD_DRALABEX_DIR, cateo));
        if (!path.exists()) {
            path.mkdir();
        }
        File imgPath = new File(path, name);
        photoUri = Uri.fromFile(imgPath);
        photoFile = imgPath;
        return imgPath;
    }

    /**
     * 返回带时间戳的jpg图片文件名
     */
    protected String getJpgName() {
        // Produces IMG_, then the date and the time to the second, then .jpg.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(date) + ".jpg";
    }

    /**
     * 将图片写入本地
     */
    private Bitmap pictureDrawableBitmap(String name, PictureDrawable picture, File imgPath) {
        // Renders the picture into an RGB_565 bitmap of its intrinsic size, writes it as JPEG at
        // quality 90, and then registers the file with MediaStore and the media scanner. On a
        // write error the stream is closed, the bitmap recycled and null returned; a returned
        // bitmap is recycled by the caller.
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(picture.getPicture());
            fos = new FileOutputStream(imgPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            return null;
        }

        try {
            // insertImage adds a gallery entry for the written file; a missing file is only
            // logged.
            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                    imgPath.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgPath)));
        return bitmap;

    }

    private void setKeyDownAndKeyUp() {
        systemWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (cordovaWebview != null &&
                        (cordovaWebview.isCustomViewShowing() || systemWebView.getFocusedChild() != null) &&
                        (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
                    return systemWebView.onKeyUp(keyCode, event);
                } else if (cordovaWebview != null && systemWebView.getFocusedChild() != null && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
                    return systemWebView.onKeyDown(keyCode, event);
                }
                return false;
            }
        });
    }


    public void setWebViewFragmentCallback(WebViewFragmentCallback mWebViewFragmentCallback) {
        this.mWebViewFragmentCallback = mWebViewFragmentCallback;
    }


    /**
     * fragment 关闭后 ，对应的activity中可能还有对应的变量等
     * 因此此接口 主要用来 activit中fragment关闭后在同步管理一下
     * 比如 fragment关闭后，当activity中变量所对应的fragment 问null
     */
    public interface WebViewFragmentCallback {
        /**
         * Called once from onDestroyView, after the WebView has been destroyed.
         */
        void onResult();
    }

    public WebViewFragmentCallback getCallback() {
        return this.mWebViewFragmentCallback;
    }

    /**
     * Stores the menu JSON for allOnlick. More than one entry shows the settings button and hides
     * home; one or none shows home. Example: the two-item list posted by initData shows settings.
     * On invalid JSON the string is still stored, but the buttons keep their state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRightBarList(RightBarListEvent rightBarListEvent) {
        rightBarList = rightBarListEvent.getRightBarList();
        try {
            JSONArray jsonArray = new JSONArray(rightBarList);
            if (jsonArray.length() > 1) {  //显示迷你浏览器，隐藏首页
                backHome.setVisibility(View.INVISIBLE);
                mbrowserSetting.setVisibility(View.VISIBLE);
            } else {
                backHome.setVisibility(View.VISIBLE);
                mbrowserSetting.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录 退出界面重新登录，刷新界面
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutSuccessEvent mEvent) {
        // Runs only while attached. It sets isReload so that link routing is bypassed until the
        // reloaded page finishes, reloads when reloadAfterLogout agrees, clears history and
        // cookies, and then lets WebViewUtils finish its logout work.
        if (isAdded()) {
            isReload = true;
            if (reloadAfterLogout()) {
                systemWebView.reload();
            }
            systemWebView.clearHistory();
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, cookie removal runs asynchronously and its result is
                // ignored.
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                    }
                });
            } else {
                cookieManager.removeAllCookie();
            }
            WebViewUtils.afterLogout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent mEvent) {

        // The account's script, if any, is passed to loadUrl as it is, so it needs its own
        // javascript: prefix to run as script.
        WebViewUtils.afterLogin(mEvent.getAccount());
        Account account = mEvent.getAccount();
        if (account != null) {
            String js = account.getJs();
            if (!TextUtils.isEmpty(js)) {
                cordovaWebview.loadUrl(js);
            }
        }
    }

    /**
     * Hook run by the client for every resource load; the interception result is ignored here.
     */
    public void onLoadResources(WebView view, String url) {
        interceptorUrl(view, url);
    }

    /*拦截登录界面，打开Native Login*/
    public boolean interceptorUrl(WebView view, String url) {
        // Login or logout URLs log the user out locally, open the native login view with the URL's
        // ref parameter, and return true. Logout URLs and login URLs with goback=1 also close this
        // page. Example: account/login.php?goback=1&ref=R closes the page and passes R; without
        // goback the page stays.
        if (url.contains("account/login.php") ||
                url.contains("m=api/user/logout") ||
                url.contains("account/logout.php")) {
            UserManager.logout();
            Account.logout();
            Uri uri = Uri.parse(url);
            boolean isGoBack = "1".equalsIgnoreCase(uri.getQueryParameter("goback"))
                    || url.contains("m=api/user/logout") || url.contains("account/logout.php");
            String ref = uri.getQueryParameter("ref");
            WebViewUtils.getHelper().openLoginView(false, ref);
            if (isGoBack) {
                WebViewUtils.getHelper().closeFragment(this);
            }
            return true;
        } else {
            return false;
        }
    }

    /* 是否在登录退出之后刷新界面 */
    public boolean reloadAfterLogout() {
        // Overridable; returning false skips the reload but still clears history and cookies.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reload from the 404 overlay: the page reloads, progress shows and the overlay hides;
        // onReceivedError shows it again if the reload fails.
        if (id == R.id.webview_reload_btn) {
            systemWebView.reload();
            progressBar.setVisibility(View.VISIBLE);
            setVisibleWebError404(View.INVISIBLE);
        } else if (id == R.id.webview_back_btn) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExecuteJSEvent(ExecuteJSEvent executeJSEvent) {
        // Runs script from any poster of the event; the string goes to loadUrl unchanged.
        if (!TextUtils.isEmpty(executeJSEvent.getJs())) {
            cordovaWebview.loadUrl(executeJSEvent.getJs());
        }
    }

    public void setPageLoadingFinish(LoadingFinishInterface loadingFinishInterface) {
        this.loadingFinishInterface = loadingFinishInterface;
    }

    public CordovaWebView getCordovaWebview() {
        return cordovaWebview;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    @JavascriptInterface
    public void CustomServicePhone(String phone) {
    }

    /**
     * Forwards every download that the WebView starts to the helper, together with the activity
     * given at construction.
     */
    private class WebViewDownLoadListener implements DownloadListener {
        private Context context;

        public WebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            WebViewUtils.getHelper().onDownloadStart(context, url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}
