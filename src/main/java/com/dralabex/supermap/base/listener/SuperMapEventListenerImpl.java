/*
 * Answers calls that Flutter pages make into native code, through the listener hooks of
 * FlutterViewController, by acting on the hosting FragmentActivity. These cover login and cookie
 * queries, web views and external intents, sharing, notifications, status bar styling, map events
 * and background location jobs. Methods taking a MethodChannel.Result reply through it before
 * returning, except queryLoginPlatformInfo, which parks the Result in PlatformInfoManager and
 * starts login. Location job changes are written on the IO thread and then restart the tracking
 * service on the UI thread, using the database SuperMapApp opens. Map-side effects go out as
 * EventBus events or through MapController.
 */
package com.dralabex.supermap.base.listener;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.account.login.utils.CookieUtil;
import com.dralabex.map.location.Location;
import com.dralabex.map.location.service.LocationService;
import com.dralabex.map.location.service.db.LocationJobEntity;
import com.dralabex.map.pay.wx.WXPayUtils;
import com.dralabex.map.share.LaunchMiniProgramUtil;
import com.dralabex.map.share.plugin.SuperMapSharePlugin;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.statistics.UploadTask;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.supermap.base.SuperMapApp;
import com.dralabex.supermap.framework.ClearMarkerEvent;
import com.dralabex.supermap.framework.DialogFlutterFragment;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.LocationComponentEnableEvent;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.trackx.TrackxLocationService;
import com.dralabex.supermap.utils.FlutterUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.supermap.utils.NotificationUtil;
import com.dralabex.supermap.utils.PlatformInfoManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SuperMapEventListenerImpl extends FlutterViewController.SuperMapEventListener {
    private static final String TAG = SuperMapEventListenerImpl.class.getSimpleName();

    /**
     * Every hook acts on this activity; it is never cleared, so it stays referenced for as long as
     * the listener lives.
     */
    public FragmentActivity mFragmentActivity;

    public SuperMapEventListenerImpl(FragmentActivity activity) {
        mFragmentActivity = activity;
    }

    /**
     * Events are uploaded only outside the test environment, so test builds send no analytics.
     */
    @Override
    public void eventReport(String eventName, JSONObject eventInfo) {
        if (!FlutterUtil.isTestEnv()) {
            UploadTask.upload(eventName, eventInfo);
        }
    }

    @Override
    public void isLogin(MethodChannel.Result channelResult) {
        channelResult.success(UserManager.isLoginZentafen());
    }

    /**
     * sourceUrl is only logged; login starts from the activity no matter which page asked.
     */
    @Override
    public void onLogin(String sourceUrl) {
        LogUtils.d(TAG, "sourceUrl->" + sourceUrl);
        AccountManageUtils.login(mFragmentActivity, null);
    }

    /**
     * With launchOutSide the URL goes to whatever app handles ACTION_VIEW. Otherwise an in-app web
     * fragment opens with the cookies, share items and title taken from the arguments. carCookies
     * must be a HashMap for the cast below.
     */
    @Override
    public void openWebView(String url, Map<String, String> carCookies, Map<String, Object> params, boolean launchOutSide) {
        LogUtils.d(TAG, "url->" + url);
        if (launchOutSide) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mFragmentActivity.startActivity(intent);
        } else {
            // Stays an empty list when params is null, so the fragment gets no share items. When
            // params is present, its title and share values must be a String and an ArrayList.
            ArrayList items = new ArrayList<>();
            String title = null;
            if (params != null) {
                // 取参数中的title
                title = (String) params.get("title");
                items = (ArrayList) params.get("share");
            }
            WebViewNormalFragment fragment = WebViewNormalFragment.getFlutterWebView(url, (HashMap) carCookies, items, title);
            WebViewUtils.getHelper().openFragment(fragment);
        }
    }

    @Override
    public void queryLoginCookies(MethodChannel.Result channelResult) {
        channelResult.success(CookieUtil.getCookie(mFragmentActivity));
    }

    @Override
    public void queryLoginUserId(MethodChannel.Result channelResult) {
        channelResult.success(UserManager.getUserID());
    }

    @Override
    public void queryLoginUserInfo(MethodChannel.Result channelResult) {
        channelResult.success(UserManager.getUserInfo());
    }

    @Override
    public void openPageByScheme(String schemeUrl) {
        Log.d(TAG, "schemeUrl->" + schemeUrl);
    }

    @Override
    public void onShare(Map<String, String> params) {
        // Null params skip sharing entirely; otherwise the whole map goes to the share plugin
        // along with the activity.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
            }
            SuperMapSharePlugin.share(mFragmentActivity, params);
        }
    }

    @Override
    public void launchMiniProgram(String originalId, String path, int type) {
        String errorMsg = LaunchMiniProgramUtil.launchMiniProgram(mFragmentActivity, originalId, path, type);
        // A null or empty message from the launcher means success; any other text is shown as a
        // long toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showLong(mFragmentActivity, errorMsg);
        }
    }

    @Override
    public void isBindWeChat(MethodChannel.Result channelResult) {
        HashMap map = new HashMap();
        map.put("isBind", true);
        map.put("unionid", "122345678");
        map.put("nickname", "这是一个昵称");
        map.put("headimgurl", "");

        channelResult.success(map);
    }

    @Override
    public void bindWeChat(MethodChannel.Result channelResult) {
        channelResult.success(null);
    }

    @Override
    public void returnChooseRegion(String topLabelName, List<Map<String, Object>> mapList) {
    }

    @Override
    public void openAskCard(Map<String, Object> params) {

    }

    @Override
    public void saveImageToGallery(byte[] bytes) {

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. If no app takes it, the
     * exception is logged here and does not reach the caller.
     */
    @Override
    public void call(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            mFragmentActivity.startActivity(intent);
        } catch (Exception e) {
            Log.i(TAG, "call Exception " + e);
        }
    }

    @Override
    public void poiPageDidPop(Map<String, Object> params) {
        // params must hold a Boolean under triggerByUser. Only a pop the user triggered clears
        // markers, through ClearMarkerEvent(0, 0).
        boolean triggerByUser = (boolean) params.get("triggerByUser");
        if (triggerByUser) {
            EventBus.getDefault().post(new ClearMarkerEvent(0, 0));
        }
    }

    @Override
    public void getUserAgent(MethodChannel.Result channelResult) {
        channelResult.success(UrlConstants.Config.USER_AGENT);
    }

    /**
     * Replies with lat, lng and accuracy from MapController's location, or with null when there is
     * none.
     */
    @Override
    public void getUserLocation(MethodChannel.Result channelResult) {
        Location location = MapController.get().getLocation();
        if (location != null) {
            HashMap map = new HashMap();
            map.put("lat", location.getLatitude());
            map.put("lng", location.getLongitude());
            map.put("accuracy", location.getAccuracy());
            channelResult.success(map);
        } else {
            channelResult.success(null);
        }
    }

    /**
     * Tapping the notification relaunches the app through its launcher intent. FLAG_ONE_SHOT lets
     * the PendingIntent fire once, and FLAG_IMMUTABLE is required when targeting Android 12 and
     * later. The app icon is passed alongside the icon argument.
     */
    @Override
    public void showNotification(String title, int notificationId, String content, String icon) {
        Intent intent = mFragmentActivity.getPackageManager().getLaunchIntentForPackage(mFragmentActivity.getPackageName())
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(mFragmentActivity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationUtil.INSTANCE.showNotification(mFragmentActivity, title, notificationId,
                mFragmentActivity.getApplicationInfo().icon, content, icon, pendingIntent);
    }

    /**
     * A showing DialogFlutterFragment has its own window, so the style is applied to its dialog's
     * window; otherwise it goes to the activity. A dialog fragment with no dialog yet leaves the
     * style unchanged.
     */
    @Override
    public void setStatusBarDarkTheme(boolean isDarkTheme) {
        Fragment f = ActivityUtils.getShowingDialogFragment(mFragmentActivity);
        if (f instanceof DialogFlutterFragment) {
            Dialog dialog = ((DialogFlutterFragment) f).getDialog();
            if (dialog != null) {
                StatusBarUtil.setStatusBarDarkTheme(dialog.getWindow(), isDarkTheme);
            }
        } else {
            StatusBarUtil.setStatusBarDarkTheme(mFragmentActivity, isDarkTheme);
        }
    }

    @Override
    public void addPin(double lat, double lng) {
        MapController.map().addPinMarker(lat, lng);
    }

    /**
     * The database write runs on the IO thread, and the service restart in checkLocation is then
     * posted to the UI thread. If the Application is not a SuperMapApp, no job is stored, but the
     * service is still started.
     */
    @Override
    public void updateLocationJob(String jobId, int interval, int distance) {
        IOThread.post(() -> {
            Application application = mFragmentActivity.getApplication();

            if (application instanceof SuperMapApp) {
                LocationService.Companion.updateLocationJob(((SuperMapApp) application).getLocationDB(), jobId, interval, distance);
            }
            checkLocation(application);

        });
    }

    @Override
    public void updateLocationJobs(List<LocationJobEntity> jobs) {
        IOThread.post(() -> {
            Application application = mFragmentActivity.getApplication();
            if (application instanceof SuperMapApp) {
                LocationService.Companion.updateLocationJobs(((SuperMapApp) application).getLocationDB(), jobs);
            }

            checkLocation(application);
        });

    }

    @Override
    public void stopLocationJob(String jobId) {
        // A start request follows deletion too, even when the deleted job was the last one.
        IOThread.post(() -> {
            Application application = mFragmentActivity.getApplication();
            if (application instanceof SuperMapApp) {
                LocationService.Companion.deleteLocationJob(((SuperMapApp) application).getLocationDB(), jobId);
            }

            checkLocation(application);
        });
    }

    /**
     * Reinitialises the tracking config and starts LocationService with TrackxLocationService as
     * the class to run. It is called after every job change, so each change is followed by a fresh
     * start request.
     */
    private void checkLocation(Application application) {
        UiThread.run(() -> {
            TrackxLocationService.Companion.intiConfig(application, null);
            LocationService.Companion.start(application, TrackxLocationService.class.getName());
        });
    }

    @Override
    public void setZZCTabBarVisibility(boolean isHidden) {

    }

    @Override
    public void onOpenNativePoiPopup(LatLng latLng) {

    }

    @Override
    public void onTopicBarRectChange(RectF rect) {

    }

    /**
     * The reply does not come from this method: the Result waits in PlatformInfoManager while
     * login runs.
     */
    @Override
    public void queryLoginPlatformInfo(MethodChannel.Result channelResult) {
        PlatformInfoManager.INSTANCE.setInfoCallback(channelResult);
        // TODO 是否在此处判断已登录直接回调 or 直接触发登录
        AccountManageUtils.login(mFragmentActivity, null);
    }

    /**
     * Initialises the pay helper and starts pre-entrust with the template and a fixed 12. It
     * replies state 0 at once, without waiting for that request's outcome.
     */
    @Override
    public void wxPreEntrust(String contractTemplateId, MethodChannel.Result channelResult) {
        WXPayUtils.INSTANCE.init(mFragmentActivity,null);
        WXPayUtils.INSTANCE.preEntrust(mFragmentActivity,contractTemplateId, 12);
        Map<String, Object> map = new HashMap<>();
        map.put("state", 0);
        channelResult.success(map);
    }

    @Override
    public void isPoiFavourite(String name, LatLng latLng, final MethodChannel.Result callback) {
        Map<String, Object> result = new HashMap();
        result.put("lat", latLng.getLatitude());
        result.put("lng", latLng.getLongitude());
        result.put("name", name);
        result.put("isFavorite", true);
        callback.success(result);
    }

    @Override
    public void onSetFavorite(boolean isAdded, LatLng latLng, String name, int bookId, int type, boolean guideReceive, final MethodChannel.Result callback) {
        Map<String, Object> result = new HashMap();
        result.put("lat", latLng.getLatitude());
        result.put("lng", latLng.getLongitude());
        result.put("name", name);
        result.put("finished", true);
        callback.success(result);
    }

    @Override
    public void getPoiFavorites(MethodChannel.Result callback) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("id", i);
            item.put("cnName", "景点名字" + i);
            item.put("lat", 23f);
            item.put("lng", -123f);
            item.put("poiType", 1);
            data.add(item);
        }

        callback.success(data);
    }

    @Override
    public void topicSelected(boolean selected) {
        Log.d(TAG, "selected:" + selected);
    }

    @Override
    public void onQueryPoiFromNative(int x, int y, boolean checkLocationPermission, MethodChannel.Result channelResult) {
        channelResult.success(null);
    }

    @Override
    public void onNavigateTo(LatLng latLng, int category, int bookId, String name) {

    }

    @Override
    public void onNavigateFrom(LatLng latLng) {

    }

    /**
     * Builds an intent from the Flutter arguments. Empty data or package is left unset, and flags
     * of -1 leave the flags untouched; for example, 268435456 applies FLAG_ACTIVITY_NEW_TASK. No
     * handler check is made, so ActivityNotFoundException reaches the caller.
     */
    @Override
    public void openIntent(String action, String data, String packageName, int flags) {
        Intent intent = new Intent(action);

        if (!TextUtils.isEmpty(data)) {
            intent.setData(Uri.parse(data));
        }

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if(flags != -1){
            intent.setFlags(flags);
        }
        mFragmentActivity.startActivity(intent);
    }

    @Override
    public void checkAppInstalled(MethodChannel.Result callback, String packageName) {
        // A null or empty name answers false without a lookup.
        if (TextUtils.isEmpty(packageName)) {
            callback.success(false);
            return;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = mFragmentActivity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        callback.success(packageInfo != null);
    }

    @Override
    public void setLocationComponentEnabled(boolean enabled) {
        // Posted to EventBus, so any map screen subscribed to LocationComponentEnableEvent
        // switches its location component.
        EventBus.getDefault().post(new LocationComponentEnableEvent(enabled));
    }
}
