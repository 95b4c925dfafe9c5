/*
 * Base activity for the map host. onCreate runs a fixed order: read the launch uri and the
 * isSubPage flag, derive pluginId, set the subclass layout, run the view hooks, register fragment
 * callbacks and the page helper, build the FlutterViewController, run the plugin hook and register
 * on EventBus. Subclasses customise it through hooks that are empty or return defaults. Secondary
 * pages open as DialogWrapperFragment dialogs through one PageControlHelper installed on
 * WebViewUtils and PhotoUtils. Back presses and onGoBackEvent close the dialogs on top before
 * Flutter is involved, and onDestroy undoes the registrations and releases Flutter.
 */
package com.dralabex.supermap.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.photo.PhotoUtils;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.fragment.FragmentLifecycleCallbacks;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.module.common.utils.PageControlHelper;
import com.dralabex.supermap.base.listener.MapViewEventListenerImpl;
import com.dralabex.supermap.base.listener.SuperMapEventListenerImpl;
import com.dralabex.supermap.framework.CloseMapEvent;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.utils.FlutterUtil;
import com.dralabex.supermap.zzc.FlutterAARUtil;

import io.flutter.embedding.android.ExclusiveAppComponent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class BaseActivity extends AppCompatActivity implements ExclusiveAppComponent {

    private static final String TAG = "BaseActivity";
    protected static final int WRITE_STORAGE_REQUEST_CODE = 20001;
    protected static final int CALL_CARS_LOCATION_REQUEST_CODE = 20002;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. Only the step-back loop uses it.
     */
    private Handler handler = new Handler();
    /**
     * Each run lowers stepBack, closes the showing dialog if there is one, and posts itself again
     * 50 ms later while the count stays above zero. Example: stepBack 3 gives runs that leave 2, 1
     * and 0, closing up to three dialogs, and the third run does not repost. A run with no dialog
     * showing still uses up a step.
     */
    private Runnable closeFragmentLoopRunnable = new Runnable() {

        @Override
        public void run() {
            stepBack--;
            Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(BaseActivity.this);
            if (dialogFragment != null) {
                WebViewUtils.getHelper().closeFragment(dialogFragment);
            }
            if (stepBack > 0) {
                handler.postDelayed(closeFragmentLoopRunnable, 50);
            }
        }
    };
    /**
     * Static, so every instance shares it. onCreate sets it and onDestroy clears it.
     */
    public static boolean isOpen = false;
    private int stepBack;

    /**
     * 这里的extendData、pluginId、uri供子类对页面进行定制化使用
     */
    protected Map<String, Object> extendData = FlutterAARUtil.INSTANCE.getExtendData();
    protected String pluginId = "";
    protected Uri uri;
    protected FlutterViewController flutterViewController;
    /**
     * Static. When it is set before onCreate, initFlutterViewController takes the event listener
     * from it instead of creating SuperMapEventListenerImpl.
     */
    private static FlutterListenerHelper flutterListenerHelper;

    public static void setFlutterListenerHelper(FlutterListenerHelper flutterListenerHelper) {
        BaseActivity.flutterListenerHelper = flutterListenerHelper;
    }

    /**
     * uri is replaced only when the new intent carries data. pluginId is not recomputed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            uri = intent.getData();
        }
    }

    /**
     * 初始化uri,extendData这两个变量
     */
    protected void initUri() {
        // The isSubPage extra is false when absent.
        if (getIntent() != null) {
            uri = getIntent().getData();
            extendData.put("isSubPage", getIntent().getBooleanExtra("isSubPage", false));
        }
    }

    /**
     * 这里初始化pluginId仅仅适用于flutter的交互模式是url，如果flutter的交互模式不是url的话，需要在afterInitPluginId去设置pluginId
     */
    private void initPluginId() {
        // With the prefix, the third path segment is the id. For example, ".../c/p/10000009" gives
        // segments [c, p, 10000009] and id "10000009". Fewer than three segments skips
        // afterInitPluginId. Any other uri leaves pluginId as "".
        if (uri != null) {
            if (uri.toString().startsWith("https://maps.example/c/p")) {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() < 3) {
                    return;
                }
                pluginId = pathSegments.get(2);
            } else if (PluginIntent.superMapUri("call_cars/start").equals(uri.toString())) {
                pluginId = "10000004";
            }
        }
        // This also runs when there is no uri or the uri matches neither form, so subclasses can
        // set pluginId here for launches that are not url-driven.
        afterInitPluginId();
    }

    /**
     * Empty by default. It runs in onCreate before the layout is chosen, so a subclass may set
     * pluginId or flags that getContentViewLayoutId and initView then read.
     */
    public void afterInitPluginId() {

    }

    private void checkPluginInit() {
        onDiffPluginInit(pluginId);
    }

    /**
     * Called from checkPluginInit at the end of onCreate, once the Flutter controller exists.
     */
    protected void onDiffPluginInit(String pluginId) {

    }

    /**
     * 预留一个方法供子类操作地图
     */
    protected void onDiffPluginInitOnMapReady(String pluginId) {
        // Plugin 10000004 gets a fixed map area as soon as the map is ready, and other ids leave
        // the map as it is. Overrides that skip super lose this restriction.
        switch (pluginId) {
            case "10000004":
                MapController.get().restrictMapArea(53.563624, 135.095670, 3.837030, 73.502355);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUri();
        initPluginId();
        // A non-positive id, such as the default -1, means no content view is set here.
        if (getContentViewLayoutId() > 0) {
            setContentView(getContentViewLayoutId());
        }
        beforeInitFlutterView();
        initView();
        isOpen = true;
        FlutterUtil.init(this);
        initFragmentLifecycleCallbacks();
        initPageHelper();
        StatusBarUtil.setStatusBarImmersion(this, false);
        // The Flutter controller is built only after the views, fragment callbacks and page helper
        // exist.
        initFlutterViewController();
        checkPluginInit();
        // EventBus registration comes last, so close-map and other events reach only an activity
        // that is fully set up. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMapEvent(CloseMapEvent event) {
        // In dialog mode a close-map event leaves the activity open; otherwise the activity
        // finishes.
        if (!isMapDialogMode()) {
            finish();
        }
    }

    /**
     * 是否DialogFragment模式运行
     */
    protected boolean isMapDialogMode() {
        return false;
    }

    /**
     * 创建Flutter之前执行操作的方法
     */
    protected void beforeInitFlutterView() {

    }

    /**
     * Flutter创建后执行的操作
     */
    protected void afterInitFlutterView() {

    }

    private FragmentLifecycleCallbacks fragmentLifecycleCallbacks;

    private void initFragmentLifecycleCallbacks() {
        // An empty class array is passed to the callbacks. Attach and detach are logged by simple
        // class name and forwarded to the overridable hooks below.
        fragmentLifecycleCallbacks = new FragmentLifecycleCallbacks(new Class[0]) {

            @Override
            public void onFragmentAttached(@NotNull FragmentManager fm, @NotNull Fragment f, @NotNull Context context) {
                super.onFragmentAttached(fm, f, context);
                Log.d(TAG, f.getClass().getSimpleName() + "     onFragmentAttached");
                BaseActivity.this.onFragmentAttached(fm, f, context);
            }

            @Override
            public void onFragmentDetached(@NotNull FragmentManager fm, @NotNull Fragment f) {
                super.onFragmentDetached(fm, f);
                Log.d(TAG, f.getClass().getSimpleName() + "     onFragmentDetached");
                BaseActivity.this.onFragmentDetached(fm, f);
            }
        };
        // Registered recursively, so fragments in child fragment managers also reach the hooks.
        // onDestroy unregisters the same instance.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    public void onFragmentAttached(@NotNull FragmentManager fm, @NotNull Fragment f, @NotNull Context context) {

    }

    public void onFragmentDetached(@NotNull FragmentManager fm, @NotNull Fragment f) {

    }

    /**
     * 供子类配置布局layoutID
     */
    protected int getContentViewLayoutId() {
        return -1;
    }

    /**
     * 初始化布局成功了之后进行的操作
     */
    protected void initView() {

    }

    protected void initFlutterViewController() {
        // MapController is initialised with the app's data directory (the parent of filesDir) and
        // the test-environment flag before the listeners and the controller are created.
        MapController.get().init(this, getFilesDir().getParent(), FlutterUtil.isTestEnv());
        FlutterViewController.SuperMapEventListener superMapEventListener;
        if (flutterListenerHelper != null) {
            superMapEventListener = flutterListenerHelper.getFlutterEventListener(this);
        } else {
            superMapEventListener = new SuperMapEventListenerImpl(this);
        }
        MapViewEventListenerImpl mapViewEventListener = new MapViewEventListenerImpl();
        flutterViewController = new FlutterViewController(this, superMapEventListener, mapViewEventListener);
    }

    @Override
    public void onBackPressed() {
        // A showing dialog handles back first. A BaseDialogFragment whose backPressed returns true
        // stays open; otherwise the dialog is dismissed allowing state loss. Only when no dialog
        // is showing does back go to Flutter. super.onBackPressed is not called here, so this
        // method never finishes the activity itself.
        Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(this);
        if (dialogFragment instanceof DialogFragment) {
            if (dialogFragment instanceof BaseDialogFragment) {
                if (((BaseDialogFragment) dialogFragment).backPressed()) {
                    return;
                }
            }
            ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
            return;
        }
        if (flutterViewController != null) {
            flutterViewController.onHomepageBackPressed();
        }
    }

    /**
     * Returns false at the first permission not granted, so all must be held. An empty array
     * returns true.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        isOpen = false;
        // Pending step-back runs are removed so none fire after destruction.
        handler.removeCallbacks(closeFragmentLoopRunnable);
        if (flutterViewController != null) {
            flutterViewController.releaseFlutter();
        }
        EventBus.getDefault().unregister(this);
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the Flutter controller after the framework has handled them.
        flutterViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to Flutter, whatever the request code.
        flutterViewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void initPageHelper() {
        // One helper serves both WebViewUtils and PhotoUtils. Page opens become wrapped dialogs,
        // and the trip, storage, region, position and download members return fixed empty results:
        // null, false, 0 or an empty array.
        PageControlHelper helper = new PageControlHelper() {
            @Override
            public void openFragment(Fragment fragment) {
                showDialogFragment(fragment);
            }

            @Override
            public void openWebView(Bundle arguments) {
                WebViewNormalFragment fragment = new WebViewNormalFragment();
                fragment.setArguments(arguments);
                showDialogFragment(fragment);
            }

            @Override
            public void closeFragmentByUrl(String url) {

            }

            @Override
            public void openBottomFragment(Fragment fragment) {
                // Same as openFragment except the animation type is BOTTOM instead of NORMAL.
                showDialogFragment(fragment, null, false, BaseDialogFragment.FRAGMENT_ANIM_TYPE_BOTTOM);
            }

            @Override
            public void closeFragment(Fragment fragment) {
                // Accepts either the wrapper itself or the content fragment inside it. Any other
                // fragment is left open.
                if (fragment instanceof DialogWrapperFragment) {
                    ((DialogWrapperFragment) fragment).dismissAllowingStateLoss();
                } else if (fragment.getParentFragment() instanceof DialogWrapperFragment) {
                    ((DialogWrapperFragment) fragment.getParentFragment()).dismissAllowingStateLoss();
                }
            }

            @Override
            public void gotoHomePage() {
                // Dismisses only the top dialog, and only when it is a BaseDialogFragment.
                Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(BaseActivity.this);
                if (dialogFragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialogFragment).dismiss();
                }
            }

            @Override
            public void backToPrePage() {
                // Routed through closeFragment, so the top dialog closes only if it is a wrapper
                // or sits inside one.
                Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(BaseActivity.this);
                if (dialogFragment != null) {
                    closeFragment(dialogFragment);
                }
            }

            @Override
            public String getAllTripData(int pageNo, int page, int size) throws JSONException {
                return null;
            }

            @Override
            public boolean setTripData(String tripId, String dataJson) throws JSONException {
                return false;
            }

            @Override
            public String getTripData(String tripId) throws JSONException {
                return null;
            }

            @Override
            public boolean clearLocalStorage(String secReqComId) {
                return false;
            }


            @Override
            public String getLocalStorage(String secReqComId, String key) {
                return null;
            }

            @Override
            public boolean setLocalStorage(String secReqComId, String key, String value) {
                return false;
            }

            @Override
            public void openMapDownloadPage(boolean fromMapWebview) {

            }

            @Override
            public void onDownloadStart(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public String getCollectData() {
                return null;
            }

            @Override
            public void showPoiFromWebViewChat(String s) {

            }

            @Override
            public void openTravelPlanPoi(String poiJson) {

            }

            @Override
            public void openNavigationPage(double lat, double lon, String poiJson) {

            }

            @Override
            public double[] getCurrentMapCenterPosition() {
                return new double[0];
            }

            @Override
            public double[] getLocations() {
                return new double[0];
            }

            @Override
            public void showJourneyCommonWebFragment(String url) {

            }

            @Override
            public int getRegionIdByScreenCenter() {
                return 0;
            }

            @Override
            public int getRegionIDByLatLon(double latitude, double longitude) {
                return 0;
            }

            @Override
            public String getUserAgent() {
                return UrlConstants.Config.USER_AGENT;
            }

            @Override
            public String getCustomUserAgent() {
                return UrlConstants.Config.USER_AGENT_CUSTOM_SERVICE;
            }

            @Override
            public void openLoginView(boolean isTest, String phoneStr) {
                // Login is delegated to AccountManageUtils with this activity, passing the test
                // flag and phone string through unchanged.
                AccountManageUtils.login(BaseActivity.this, isTest, phoneStr);
            }
        };
        WebViewUtils.setHelper(helper);
        PhotoUtils.setHelper(helper);
    }

    private void showDialogFragment(Fragment fragment) {
        // Default page opening: not full screen, no extra parameters, normal animation.
        showDialogFragment(fragment, null, false, BaseDialogFragment.FRAGMENT_ANIM_TYPE_NORMAL);
    }

    private String getFragmentTag(Fragment f) {
        // Untagged fragments use their class name, for example
        // "com.dralabex.map.webview.WebViewNormalFragment".
        return f.getTag() == null ? f.getClass().getName() : f.getTag();
    }

    private Fragment showDialogFragment(Fragment fragment, Bundle extParams, boolean fullScreen, int animationType) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Once state is saved, showing a dialog would mean a commit after state loss, so the
        // request is dropped and null is returned. Callers that ignore the result simply see no
        // page.
        if (fragmentManager.isStateSaved()) {
            return null;
        }
        // Every page is wrapped with dark status bar text, dark theme and immersion enabled. Only
        // full-screen mode and animation type differ between calls.
        DialogFragment dialogFragment = DialogWrapperFragment.newInstance(fragment, extParams)
                    .setStatusBarDartTheme(true)
                    .setDarkThemeEnable(true)
                    .setImmersionEnable(true)
                    .setFullScreen(fullScreen)
                    .setAnimationType(animationType);
        // The wrapper is tagged with the content fragment's own tag, or its class name when it has
        // none.
        dialogFragment.show(getSupportFragmentManager(), getFragmentTag(fragment));
        return dialogFragment;
    }

    /**
     * Sets how many dialogs to close and posts the first run at once. A value of zero or less
     * still closes one showing dialog, because the first run closes before it checks the count.
     */
    protected void onGoBackEvent(int stepBack) {
        this.stepBack = stepBack;
        handler.post(closeFragmentLoopRunnable);
    }

    @Override
    public void detachFromFlutterEngine() {

    }

    /**
     * For Flutter's ExclusiveAppComponent the activity is itself the component.
     * detachFromFlutterEngine above needs no work here.
     */
    @Override
    public Object getAppComponent() {
        return this;
    }
}
