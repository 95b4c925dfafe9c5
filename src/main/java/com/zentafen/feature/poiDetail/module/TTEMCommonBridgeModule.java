/*
 * React Native module exposed to JavaScript as TTEMCommonBridge. It gives the POI detail screen
 * back navigation, the OS version, a popup menu, web view pages, clipboard copy, social sharing, a
 * comment page, and a rental link that branches on app language and installed apps. Most methods
 * hop to the UI thread through one of several schedulers before touching the current activity or
 * the map activity singleton, and many record an analytics event through UploadTask. The module
 * registers itself for activity events so that results reach the share SDK.
 */
package com.zentafen.feature.poiDetail.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ActivityUtils;
import com.umeng.socialize.UMShareAPI;
import com.elvator.library.R;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.PackageUtil;
import com.zentafen.util.ThreadManager;
import com.zentafen.widget.Poi.PoiDetailRNPopupMenu;

public class TTEMCommonBridgeModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    public TTEMCommonBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration is what lets onActivityResult relay results of share flows started
        // from shareSocialPlaform.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "TTEMCommonBridge";
    }


    @ReactMethod
    public void backToMapIndex() {
        // Records the event first, then simulates a back press only if an activity is currently
        // attached.
        getReactApplicationContext().runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                // 返回上一页
                UploadTask.uploadMP("topBack");
                if (getCurrentActivity() != null) {
                    getCurrentActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * 获取系统版本
     */
    @ReactMethod
    public void getAndroidSystemVersion(Callback callback) {
        // Passes the user-visible release string, for example "13", to the JS callback.
        String systemModel = Build.VERSION.RELEASE;
        callback.invoke(systemModel);
    }


    /**
     * Built once against the activity current at the first call, and reused afterwards.
     */
    private PoiDetailRNPopupMenu mPoiDetailRNPopupMenu;

    @ReactMethod
    public void showPopupMenu() {
        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                if (mPoiDetailRNPopupMenu == null) {
                    mPoiDetailRNPopupMenu = new PoiDetailRNPopupMenu(getCurrentActivity());
                }

                // 有弹窗时显示在弹窗之上
                Fragment showingDialogFragment = ActivityUtils.getShowingDialogFragment((FragmentActivity) getCurrentActivity());
                View view;

                // A dialog's decor view is used as the anchor when one is showing; otherwise the
                // activity's root view is used.
                if (showingDialogFragment instanceof DialogFragment) {
                    view = ((DialogFragment) showingDialogFragment).getDialog().getWindow().getDecorView();
                } else {
                    view = getCurrentActivity().getWindow().getDecorView().getRootView();
                }

                // Places the menu's right edge at the screen's right edge, and its top at the
                // status bar height plus 56 converted by toPx.
                mPoiDetailRNPopupMenu.showAtLocation(view, Gravity.TOP,
                        UiUtils.getScreenW() - mPoiDetailRNPopupMenu.getWidth(),
                        UiUtils.getStatusBarHeight(getCurrentActivity()) + UiUtils.toPx(56));
            }
        });
    }

    /**
     * 打开webView页面
     */
    @ReactMethod
    public void openWebViewPage(String webLink) {

        // The link goes to a new WebViewBaseFragment as its url argument, which the map activity
        // shows as a dialog fragment.
        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();

                bundle.putString("url", webLink);
                WebViewBaseFragment fragment = new WebViewBaseFragment();
                fragment.setArguments(bundle);

                MwmActivity.getInstance().showDialogFragment(fragment);
            }
        });
    }


    /**
     * POI详情租车横幅点击事件
     */
    @ReactMethod
    public void poiDetailBannerClick(String url) {
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                goToRentCar(getCurrentActivity(), url);
            }
        });
    }

    /**
     * Records the click, then branches on language via LanguageChecker: Chinese opens an installed
     * app or falls back to showing url in a web view, while English opens another app or its
     * market page. url is used only in the Chinese fallback.
     */
    private void goToRentCar(final Context context, final String url) {
        UploadTask.uploadMP("checkZzcClicked");
        LanguageChecker.onDifferent(new LanguageChecker.Switch() {
            @Override
            public void onZH() {
                // context must be an Activity; poiDetailBannerClick supplies the current activity.
                if (PackageUtil.isInstallZentaFen((Activity) context)) {
                    PackageUtil.startActivity((Activity) context, "com.zentaFen");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    MwmActivity.getInstance().showDialogFragment(WebViewBaseFragment.class, bundle);
                }

            }


            @Override
            public void onEN() {

                if (PackageUtil.isInstallAPP(context, "com.easyrentcars.android")) {
                    PackageUtil.startActivity((Activity) context, "com.easyrentcars.android");
                } else {
                    PackageUtil.openAppMarket(getCurrentActivity(), "com.easyrentcars.android");
                }
            }
        });

    }

    private ShareUtils shareUtils;

    @ReactMethod
    public void shareSocialPlaform(final String title, final String content, final String pic, final String link, ReadableArray jsonArray, final String location) {
        getReactApplicationContext().runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                if (shareUtils == null) {
                    // The share helper is built once with the activity current at first use, and
                    // each call overwrites its message fields before showing the dialog.
                    shareUtils = new ShareUtils(getCurrentActivity(), ShareUtils.platformInLatLng);
                }
                shareUtils.setAllShareMessage(title, content, pic, link, location);
                shareUtils.showShareDialog("", "app market");
            }
        });
    }

    @ReactMethod
    public void pasteLocation(final String locationInfo, boolean isLatLng) {

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text as an unlabeled plain-text clip and confirms with a toast;
                // isLatLng only selects which analytics event is recorded.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, locationInfo));

                ToastUtil.show(getCurrentActivity(), R.string.copied, Toast.LENGTH_SHORT);

                if (isLatLng) {
                    UploadTask.uploadMP("copyLatlonClicked");
                } else {
                    UploadTask.uploadMP("copyAddressClicked");
                }
            }
        });

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards each activity result to the Umeng share API so it can complete share flows
        // started from this module.
        UMShareAPI.get(getCurrentActivity().getBaseContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void openCommentReviewPage(ReadableMap data) {
        String uri = data.getString("URI");
        String url;
        // A debug flag in shared preferences selects the development or production base, and URI
        // is appended as is. The title comes from CN_TITLE or EN_TITLE depending on app language.
        if (AppSp.getBoolean("is_debug", false)) {
            url = "https://t-dev.mapapp.example/" + uri;
        } else {
            url = "https://t.mapapp.example/" + uri;
        }
        String title = data.getString(LanguageChecker.isZH() ? "CN_TITLE" : "EN_TITLE");
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                MwmActivity.getInstance().openWebViewFragment(url, title);
            }
        });
        // Recorded immediately, before the posted runnable opens the page.
        UploadTask.uploadMP("commonClicked");
    }

    @ReactMethod
    public void backToMapRootPage(){

    }

    @ReactMethod
    public void openCorrectMapDataPage(){

    }

}
