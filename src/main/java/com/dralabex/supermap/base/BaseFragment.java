/*
 * Hosts a Flutter-backed map page inside a fragment whose activity must implement
 * ExclusiveAppComponent. onAttach runs a fixed setup chain: it reads the Uri argument, derives
 * pluginId from it, installs fragment lifecycle callbacks, installs a PageControlHelper as the
 * helper of both WebViewUtils and PhotoUtils, builds the FlutterViewController and registers with
 * EventBus. onDetach releases the controller, removes the callbacks and unregisters from EventBus.
 * Pages opened through the helper are wrapped in DialogWrapperFragment and shown on the activity's
 * support fragment manager. Subclasses customise the chain through empty hooks such as
 * beforeInitFlutterView, afterInitPluginId and onDiffPluginInit.
 */
package com.dralabex.supermap.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.utils.FlutterUtil;
import com.dralabex.supermap.zzc.FlutterAARUtil;

import io.flutter.embedding.android.ExclusiveAppComponent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BaseFragment extends Fragment {
    private static final String TAG = "BaseActivity";

    protected Activity mActivity;

    protected FragmentActivity mFragmentActivity;

    protected FlutterViewController flutterViewController;

    /**
     * Static, so it reflects the most recent attach or detach of any instance rather than of one
     * particular fragment.
     */
    public static boolean isOpen = false;

    /**
     * Optional process-wide supplier of the Flutter event listener; when it is null,
     * initFlutterViewController falls back to SuperMapEventListenerImpl, and it only affects
     * fragments attached after it is set.
     */
    private static FlutterListenerHelper flutterListenerHelper;

    /**
     * Kept so that onDetach unregisters the same instance that initFragmentLifecycleCallbacks
     * registered.
     */
    private FragmentLifecycleCallbacks fragmentLifecycleCallbacks;

    protected static final int WRITE_STORAGE_REQUEST_CODE = 20001;
    protected static final int CALL_CARS_LOCATION_REQUEST_CODE = 20002;

    /**
     * Taken from the attaching context in onAttach and handed to the FlutterViewController
     * constructor.
     */
    protected ExclusiveAppComponent<FragmentActivity> exclusiveAppComponent;

    /**
     * Obtained from FlutterAARUtil.INSTANCE when the fragment is constructed; subclasses put
     * entries into it before it is passed to the Flutter views.
     */
    protected Map<String, Object> extendData = FlutterAARUtil.INSTANCE.getExtendData();

    /**
     * Page target read from the "Uri" argument; it stays null when the argument is absent, which
     * leaves pluginId empty.
     */
    protected Uri uri;

    /**
     * Starts as an empty string rather than null, so switch statements on it fall to their default
     * case instead of throwing.
     */
    protected String pluginId = "";

    public static void setFlutterListenerHelper(FlutterListenerHelper flutterListenerHelper) {
        BaseFragment.flutterListenerHelper = flutterListenerHelper;
    }

    /**
     * Accepts only a Parcelable stored under the key "Uri" that is actually a Uri; any other value
     * is ignored and uri keeps its previous value.
     */
    protected void initUri() {
        if (getArguments() != null) {
            Parcelable pxUri = getArguments().getParcelable("Uri");
            if (pxUri != null && pxUri instanceof Uri) {
                uri = (Uri) pxUri;
            }
        }
    }

    /**
     * Derives pluginId in two ways: for the plugin-page URL prefix it takes the third path
     * segment, so a path /c/p/10000002 yields 10000002; for the exact call_cars/start framework
     * URI it uses the fixed id 10000004. Any other uri leaves pluginId unchanged.
     */
    private void initPluginId() {
        if (uri != null) {
            if (uri.toString().startsWith("https://maps.example/c/p")) {
                List<String> segments = uri.getPathSegments();
                int size = segments.size();
                // This early return also skips afterInitPluginId, so that hook is not called for a
                // prefixed uri with fewer than three path segments.
                if (size < 3) {
                    return;
                } else {
                    pluginId = segments.get(2);
                }
            } else if (PluginIntent.superMapUri("call_cars/start").equals(uri.toString())) {
                pluginId = "10000004";
            }
        }
        afterInitPluginId();
    }

    /**
     * Hook called from initPluginId, before FlutterUtil.init runs and before the Flutter
     * controller exists.
     */
    public void afterInitPluginId() {

    }

    /**
     * Called last in onAttach's setup, so overrides of onDiffPluginInit can rely on the controller
     * and pluginId already being set.
     */
    private void checkPluginInit() {
        onDiffPluginInit(pluginId);
    }

    protected void onDiffPluginInit(String pluginId) {

    }

    /**
     * Meant to be called once the map is ready; only id 10000004 has behaviour, restricting the
     * map to the fixed bounds below, while every other id does nothing.
     */
    protected void onDiffPluginInitOnMapReady(String pluginId) {
        switch (pluginId) {
            case "10000004": {
                MapController.get().restrictMapArea(53.563624, 135.09567, 3.83703, 73.502355);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Subclasses must override this, because onCreateView inflates the returned id directly and -1
     * is not a valid layout resource.
     */
    protected int getContentViewLayoutId() {
        return -1;
    }

    protected void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ExclusiveAppComponent) {
            exclusiveAppComponent = (ExclusiveAppComponent<FragmentActivity>) context;
        } else {
            // Thrown before any field is set, so a host activity without ExclusiveAppComponent
            // fails at attach time.
            throw new RuntimeException("context must implement ExclusiveAppComponent<FragmentActivity>");
        }
        mActivity = (Activity) context;
        mFragmentActivity = (FragmentActivity) context;
        // Runs before uri and pluginId are known, so overrides cannot branch on them.
        beforeInitFlutterView();
        initUri();
        initPluginId();
        isOpen = true;
        FlutterUtil.init(mActivity);
        initFragmentLifecycleCallbacks();
        initPageHelper();
        StatusBarUtil.setStatusBarImmersion(mActivity, false);
        initFlutterViewController();
        checkPluginInit();
        EventBus.getDefault().register(this);
    }

    private void initFragmentLifecycleCallbacks() {
        // Forwards attach and detach of fragments to this fragment's overridable hooks with a log
        // line; the pause, resume and stop overrides only call the superclass.
        fragmentLifecycleCallbacks = new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                super.onFragmentAttached(fm, f, context);
                Log.d(TAG, f.getClass().getSimpleName() + "     onFragmentAttached");
                BaseFragment.this.onFragmentAttached(fm, f, context);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentPaused(fm, f);
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
            }

            @Override
            public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentStopped(fm, f);
            }

            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);
                Log.d(TAG, f.getClass().getSimpleName() + "     onFragmentDetached");
                BaseFragment.this.onFragmentDetached(fm, f);
            }
        };

        // Passing true makes the callbacks fire for fragments in child fragment managers as well,
        // not only the activity's top-level ones.
        mFragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {

    }

    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {

    }

    protected void beforeInitFlutterView() {

    }

    protected void initFlutterViewController() {
        // MapController is initialised with the parent of the files directory and the
        // test-environment flag before the controller that depends on it is built.
        MapController.get().init(mActivity, mActivity.getFilesDir().getParent(), FlutterUtil.isTestEnv());
        FlutterViewController.SuperMapEventListener eventListener;
        if (flutterListenerHelper != null) {
            eventListener = flutterListenerHelper.getFlutterEventListener((FragmentActivity) mActivity);
        } else {
            eventListener = new SuperMapEventListenerImpl((FragmentActivity) mActivity);
        }
        MapViewEventListenerImpl mapViewEventListener = new MapViewEventListenerImpl();
        flutterViewController = new FlutterViewController(exclusiveAppComponent, eventListener, mapViewEventListener);
    }

    /**
     * Returns false at the first permission that is not granted and true only when all are
     * granted; an empty array returns true.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDetach() {
        isOpen = false;
        handler.removeCallbacks(closeFragmentLoopRunnable);
        if (flutterViewController != null) {
            flutterViewController.releaseFlutter();
        }
        ((FragmentActivity) mActivity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the Flutter controller so its plugins see it; this relies on
        // onAttach having created the controller.
        flutterViewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds one PageControlHelper and installs it as the static helper of both WebViewUtils and
     * PhotoUtils, so they use whichever fragment attached last. Many callbacks are no-ops or
     * return fixed values: zero region ids, empty coordinate arrays, null storage and trip data,
     * and false for writes.
     */
    protected void initPageHelper() {
        PageControlHelper pageControlHelper = new PageControlHelper() {
            @Override
            public void openFragment(Fragment fragment) {
                BaseFragment.this.showDialogFragment(fragment);
            }

            @Override
            public void openBottomFragment(Fragment fragment) {
                BaseFragment.this.showDialogFragment(fragment, null, false, BaseDialogFragment.FRAGMENT_ANIM_TYPE_BOTTOM);
            }

            @Override
            public void closeFragment(Fragment fragment) {
                // Closes either a wrapper itself or a fragment hosted directly inside one; any
                // other fragment is left open.
                if (fragment instanceof DialogWrapperFragment) {
                    ((DialogWrapperFragment) fragment).dismissAllowingStateLoss();
                } else if (fragment.getParentFragment() instanceof DialogWrapperFragment) {
                    ((DialogWrapperFragment) fragment.getParentFragment()).dismissAllowingStateLoss();
                }
            }

            @Override
            public void closeFragmentByUrl(String url) {

            }

            @Override
            public void openTravelPlanPoi(String poiId) {

            }

            @Override
            public void gotoHomePage() {
                // Only the single currently showing dialog is dismissed, and only if it is a
                // BaseDialogFragment; anything beneath it stays open.
                Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(mFragmentActivity);
                if (dialogFragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialogFragment).dismiss();
                }
            }

            @Override
            public void backToPrePage() {
                // Goes through closeFragment, so only wrapper dialogs or their direct contents are
                // closed.
                Fragment dialogFragment = ActivityUtils.getShowingDialogFragment(mFragmentActivity);
                if (dialogFragment != null) {
                    closeFragment(dialogFragment);
                }
            }

            @Override
            public void openMapDownloadPage(boolean clickFromMine) {

            }

            @Override
            public void openWebView(Bundle params) {
                // The params bundle becomes the arguments of the new WebViewNormalFragment.
                Fragment fragment = new WebViewNormalFragment();
                fragment.setArguments(params);
                BaseFragment.this.showDialogFragment(fragment);
            }

            @Override
            public void openNavigationPage(double lat, double lng, String title) {

            }

            @Override
            public int getRegionIDByLatLon(double lat, double lon) {
                return 0;
            }

            @Override
            public void showPoiFromWebViewChat(String poiId) {

            }

            @Override
            public void showJourneyCommonWebFragment(String path) {

            }

            @Override
            public double[] getCurrentMapCenterPosition() {
                return new double[0];
            }

            @Override
            public void onDownloadStart(Context context, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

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
            public void openLoginView(boolean isForce, String callback) {
                // Login is delegated to AccountManageUtils with the force flag and callback passed
                // through unchanged.
                AccountManageUtils.login(mActivity, isForce, callback);
            }

            @Override
            public int getRegionIdByScreenCenter() {
                return 0;
            }

            @Override
            public String getLocalStorage(String key, String defaultValue) {
                return null;
            }

            @Override
            public boolean setLocalStorage(String key, String value, String type) {
                return false;
            }

            @Override
            public boolean clearLocalStorage(String key) {
                return false;
            }

            @Override
            public String getCollectData() {
                return null;
            }

            @Override
            public double[] getLocations() {
                return new double[0];
            }

            @Override
            public boolean setTripData(String tripId, String data) throws JSONException {
                return false;
            }

            @Override
            public String getTripData(String tripId) throws JSONException {
                return null;
            }

            @Override
            public String getAllTripData(int currentPage, int pageSize, int version) throws JSONException {
                return null;
            }
        };
        WebViewUtils.setHelper(pageControlHelper);
        PhotoUtils.setHelper(pageControlHelper);
    }

    /**
     * Default animation type FRAGMENT_ANIM_TYPE_NORMAL, not full screen.
     */
    private void showDialogFragment(Fragment fragment) {
        showDialogFragment(fragment, null, false, BaseDialogFragment.FRAGMENT_ANIM_TYPE_NORMAL);
    }

    /**
     * Uses the fragment's own tag when it has one, else its class name, so two untagged fragments
     * of the same class get the same tag.
     */
    private String getFragmentTag(Fragment fragment) {
        if (fragment.getTag() != null) {
            return fragment.getTag();
        }
        return fragment.getClass().getName();
    }


    private Fragment showDialogFragment(Fragment fragment, Bundle params, boolean isShowCoupon, int animationStyle) {
        // Returns null without showing anything once state is saved, because show commits a
        // fragment transaction and committing after state is saved throws IllegalStateException.
        if (mFragmentActivity.getSupportFragmentManager().isStateSaved()) return null;
        // isShowCoupon only controls full screen; every wrapper gets the dark status bar, dark
        // theme and immersion flags.
        DialogFragment dialogFragment = DialogWrapperFragment.newInstance(fragment, params)
                .setStatusBarDartTheme(true)
                .setDarkThemeEnable(true)
                .setImmersionEnable(true)
                .setFullScreen(isShowCoupon)
                .setAnimationType(animationStyle);
        dialogFragment.show(mFragmentActivity.getSupportFragmentManager(), getFragmentTag(fragment));
        return dialogFragment;
    }

    /**
     * Number of dialogs still to close in the current back loop.
     */
    private int stepBack;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * Closes one showing dialog per run and reposts itself 50 ms later while steps remain; for
     * example, onGoBackEvent(3) runs at 0, 50 and 100 ms with stepBack becoming 2, 1 and 0. It
     * closes through WebViewUtils' helper, which is the most recently installed one.
     */
    private Runnable closeFragmentLoopRunnable = new Runnable() {
        @Override
        public void run() {
            stepBack--;
            Fragment fragment = ActivityUtils.getShowingDialogFragment(mFragmentActivity);
            if (fragment != null) {
                WebViewUtils.getHelper().closeFragment(fragment);
            }
            if (stepBack > 0) {
                handler.postDelayed(closeFragmentLoopRunnable, 50);
            }
        }
    };

    /**
     * Because the runnable decrements before it checks, a step of zero or less still runs once and
     * closes one dialog.
     */
    protected void onGoBackEvent(int step) {
        stepBack = step;
        handler.post(closeFragmentLoopRunnable);
    }

    protected void afterInitFlutterView() {
    }

    // return true means intercepting the event, otherwise pass down.
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Scans from the end of the manager's list, so the last-added visible BaseFragment wins;
     * returns null for a null activity or when none is visible, and child managers are not
     * searched.
     */
    public static BaseFragment findVisibleFragment(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof BaseFragment && fragment.isVisible()) {
                        return (BaseFragment) fragment;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the Flutter controller after the superclass handles it.
        flutterViewController.onActivityResult(requestCode, resultCode, data);
    }
}
