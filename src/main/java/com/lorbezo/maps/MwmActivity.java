/*
 * Runs the main map screen. It hosts the map view and, once the map reports ready, builds the map
 * interface, the Flutter overlay views, the search and click view models and the camera listeners.
 * It then drains the queued MapTasks and any held intent. Intents arrive through the static start
 * helpers, which each add at most one extra; processIntent routes on the first extra it finds, and
 * intents are held in pendingIntent until mapInterface is set. Location updates, background and
 * foreground switches, EventBus events and fragment lifecycle callbacks drive the permission
 * prompts, the advert and footprint dialogs, the traffic and scale-bar widgets and Flutter view
 * visibility. A static field keeps the most recently created instance, and a double back press or
 * exit() ends the process.
 */
package com.lorbezo.maps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnomex.plugin.BackgroundServicePlugin;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.widgets.CompassView;
import com.lorbezo.maps.activity.CustomNavigateUpListener;
import com.lorbezo.maps.base.BaseMwmFragmentActivity;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.dialog.PermissionDialog;
import com.lorbezo.maps.dialog.PermissionWindow;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.location.LocationListener;
import com.lorbezo.maps.navbar.bean.RegionDataBean;
import com.lorbezo.maps.navbar.chat.GroupChatController;
import com.lorbezo.maps.navbar.operation.NavBarTypeManager;
import com.lorbezo.maps.navbar.operation.NavUtils;
import com.lorbezo.maps.navbar.operation.UpdateNavConfigRunable;
import com.lorbezo.maps.navbar.view.FitImageView;
import com.lorbezo.maps.navbar.view.NavBarHorScroView;
import com.lorbezo.maps.recommend.RmRouteShowEvent;
import com.lorbezo.maps.restrictedArea.IdentifySexPassTask;
import com.lorbezo.maps.restrictedArea.RestrictedFragment;
import com.lorbezo.maps.restrictedArea.UpdateSexMapPrompt;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.screenshotShare.ScreenShareDataManager;
import com.lorbezo.maps.screenshotShare.ScreenShotHelper;
import com.lorbezo.maps.screenshotShare.ScreenShotShareDalog;
import com.lorbezo.maps.settings.ShowResctrictEvent;
import com.lorbezo.maps.sound.TtsPlayer;
import com.lorbezo.maps.widget.DownloadPromView;
import com.lorbezo.maps.widget.UpgradeDBProgressView;
import com.lorbezo.maps.widget.UserLocationHelper;
import com.lorbezo.util.Constants;
import com.lorbezo.util.LocationUtils;
import com.lorbezo.util.UiUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.customView.AlertDialog;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.dralabex.account.login.event.LoginSuccessExInfo;
import com.dralabex.account.login.event.LogoutSuccessEvent;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.GpsState;
import com.dralabex.map.location.TTLocation;
import com.dralabex.map.location.DralaBexLocationHelper;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.dralabex.map.onlinemap.DralabexMapInterfaceImp;
import com.dralabex.map.onlinemap.lightfunction.RealtrafficFun;
import com.dralabex.map.onlinemap.lightfunction.ScaleBar;
import com.dralabex.map.onlinemap.mapclick.CurrentClickedPositionViewModel;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.map.onlinemap.mapclick.MapboxClickImp;
import com.dralabex.map.onlinemap.mapevent.RotateGestureEvent;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.map.onlinemap.supermap.MapViewEventImpl;
import com.dralabex.map.onlinemap.supermap.SuperMapEventImp;
import com.dralabex.map.report.ReportDeviceInfo;
import com.dralabex.map.share.ShareFinishEvent;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.map.webview.event.GoBackEvent;
import com.dralabex.map.webview.event.OpenChatWebVIewEvent;
import com.dralabex.map.webview.plugin.JourneySharePreferenceUtils;
import com.dralabex.map.webview.plugin.NativeWebLoginSuccessPlugin;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.fragment.FragmentLifecycleCallbacks;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.other.ChannelUtil;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.module.common.utils.InputUtils;
import com.dralabex.module.common.widget.UIUtil;
import com.dralabex.sdk.MapCommonConstants;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.base.BaseFragment;
import com.dralabex.supermap.bookmark.bookmark.BookmarkPlugin;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.utils.FlutterUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.elvator.entrance.datamodel.ZujiRegionSelectedDM;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.ModeManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.react.reconsitution.AlgorithmReactManager;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.bean.AdvertInfo;
import com.zentafen.bean.ChannelInfo;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.collect.CollectSyncRunable;
import com.zentafen.common.EventBus.OfflineSearchItemLogEvent;
import com.zentafen.common.EventBus.OfflineSearchLogEvent;
import com.zentafen.common.EventBus.SearchChannelEvent;
import com.zentafen.common.EventBus.ShootcutPoiViewSwitchEvent;
import com.zentafen.common.EventBus.StreetViewShowEven;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.common.background.BackgroundNotificationService;
import com.zentafen.common.map.MapMoveMonitor;
import com.zentafen.feature.ad.AdvertModule;
import com.zentafen.feature.ad.PopAdvertDialog;
import com.zentafen.feature.download.DeleteMapEvent;
import com.zentafen.feature.download.DownloadNotifyManager;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.download.MapSizeManager;
import com.zentafen.feature.download.downloadWindow.TopWindowsManager;
import com.zentafen.feature.push.PushHandler;
import com.zentafen.feature.download.spread.GetConfigTask;
import com.zentafen.feature.push.NotifyManager;
import com.zentafen.feature.report.ReportFragment;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.setup.SetupTaskManager;
import com.zentafen.feature.setup.SetupWebviewFragment;
import com.zentafen.feature.zuji.ZuJiDialogChecker;
import com.zentafen.feature.zuji.ZujiRedPointChecker;
import com.zentafen.network.RequestHelper;
import com.zentafen.network.DralabexMapRetrofitService;
import com.zentafen.network.responseModel.CommonConfigResponse;
import com.zentafen.network.responseModel.MapBoundsHeaderAdder;
import com.zentafen.network.responseModel.ServerResponse;
import com.zentafen.poi.PoiManager;
import com.zentafen.presenter.MoveMapPresenter;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.search_plugin.SearchPlugin;
import com.zentafen.travel.TravelFragment;
import com.zentafen.travel.journey.GetDemoJourneyRunable;
import com.zentafen.travel.journey.JourneyDataRunable;
import com.zentafen.travel.journey.JourneyShowManager;
import com.zentafen.travel.journey.beanData.JourneyIDBean;
import com.zentafen.travel.journey.eventBus.DrawMarkerOnMap;
import com.zentafen.travel.journey.fragment.JourneyNativeFragment;
import com.zentafen.travel.journey.statistics.StatisticsTask;
import com.zentafen.travel.journey.statistics.StatisticsUtils;
import com.zentafen.ui.fragment.SettingFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.ui.fragment.navigation.UserNavFragment;
import com.zentafen.ui.fragment.navigation.dummy.UserNavContent;
import com.zentafen.ui.view.ZoomButtons;
import com.zentafen.ui.view.presenter.MoreMessagePresenter;
import com.zentafen.util.AppUtil;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.NativeNanoHttp;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;
import com.zentafen.util.promise.Promise;
import com.zentafen.util.promise.Return;
import com.zentafen.util.promise.Starter;
import com.zentafen.widget.Poi.PoiEditFragment;
import com.zentafen.widget.Poi.SurroundPoiController;
import com.zentafen.widget.routing.DebugController;
import com.zentafen.widget.search.SearchFragment;
import com.calneno.data_tracker.zzc_data_tracker.ZzcDataTrackerPlugin;
import com.calneno.flutter.common.utils.zzc_common_utils.ZzcCommonUtilsEventListener;
import com.calneno.flutter.common.utils.zzc_common_utils.ZzcCommonUtilsPlugin;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import me.ele.uetool.UETool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import static org.greenrobot.eventbus.ThreadMode.MAIN;

public class MwmActivity extends BaseMwmFragmentActivity implements LocationListener, View.OnClickListener,
        CustomNavigateUpListener, MoveMapPresenter.TravelPlanListener, AdvertModule.PopAdvertModuleListener, ZujiRedPointChecker.OnRedPointStateChangeListener, WbShareCallback, NavigationFragment.NavigationExistAction, UserNavFragment.OnListFragmentInteractionListener, BackgroundMonitor.BackgroundCallback, MapsmeDBUtil.CountrySwitcherListener, ExclusiveAppComponent {
    /**
     * Intent extra keys. processIntent tests them in a fixed order: EXTRA_TASK first, then
     * jump-to-map, navigation, start-here, travel POI, advert, notification, download manager and
     * web link. It acts only on the first one present, so an intent that carries several extras
     * triggers a single action.
     */
    public static final String EXTRA_NAVIGATION = "mwm.extra.intent.navigation";
    public static final String EXTRA_SHOWTRAVELPLANPOI = "mwm.extra.intent.showtravelplanpoi";
    public static final String EXTRA_PREPARESTARTHERE = "mwm.extra.intent.preparestarthere";
    public static final String EXTRA_SHOW_ADVERT = "mwm.extra.intent.advert.url";
    public static final String EXTRA_SHOW_FROM_NOTIFICATION = "mwm.extra.intent.from_notification";
    public static final String EXTRA_JUMP_TO_MAP = "mwm.extra.intent.jumptomap";
    public static final String EXTRA_SHOW_DOWNLOADMANAGERFRAGMENT = "EXTRA_SHOW_DOWNLOADMANAGERFRAGMENT";
    public static final String EXTRA_SHOW_WEBVIEW_WITH_URL = "mwm.extra.intent.show_webview";
    /**
     * addTask sets this flag on an intent once its task has been queued, so the same intent is not
     * queued a second time when it is checked again on a later resume.
     */
    private static final String EXTRA_CONSUMED = "mwm.extra.intent.processed";
    /**
     * onCreate puts null under this key in the saved state before calling super.onCreate. Fragment
     * state saved under this key is therefore not handed to the superclass when the activity is
     * re-created.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    public static final String TAG = "MwmActivity";

    /**
     * Holds the most recently created instance. Each onCreate assigns it before any other setup
     * runs, and getInstance and the share callbacks read it.
     */
    private static MwmActivity mwmActivity;

    public final static String EXTRA_TASK = "map_task";
    public String regionID = "";
    /**
     * Lets buildNotification create its notification channel only once per activity instance.
     */
    boolean isCreateChannel = false;
    /**
     * Tasks taken from intents by addTask. runTasks pops them, so tasks queued before the map was
     * ready run last-in first-out.
     */
    private final Stack<MapTask> mTasks = new Stack<>();
    /**
     * Set by onNewIntent, and by checkIntent when the map is not ready yet. checkIntent processes
     * it first and then clears it once mapInterface exists.
     */
    private Intent pendingIntent;
    @BindView(R.id.ttmapview)
    TTMapView mTTMap;
    private FlutterViewController flutterViewController;
    private FlutterViewController.SuperMapEventListener superMapEventHandler;
    private FlutterViewController.MapViewEventListener mapViewEventHandler;
    /**
     * Null until the map-ready callback runs init. isMapReady tests this field, and
     * getMapInterface throws while it is null.
     */
    private DralabexMapInterface mapInterface;
    @BindView(R.id.map_widget)
    RelativeLayout mapWidget;
    @BindView(R.id.dralabexTextLogo)
    ImageView dralabexTextLogo;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    public SurroundPoiController mPoiController;
    @BindView(R.id.street_view)
    ImageView streetView;
    @BindView(R.id.street_center)
    ImageView streetCenter;
    @BindView(R.id.ivSexRest)
    public ImageView ivSexRest;
    @BindView(R.id.download_prom_view)
    DownloadPromView mPromView;
    @BindView(R.id.is_online_search)
    TextView isOnlineSearch;
    @BindView(R.id.btn_traffic)
    ImageView trafficBtn;
    @BindView(R.id.fl_user_nav)
    View userNavButton;
    @BindView(R.id.latest_news_view)
    View mLatestChatNewsView;
    @BindView(R.id.layout_navigation_debug_view)
    View mNavigationDebugView;
    @BindView(R.id.tv_gps_info)
    TextView mGpsInfo;
    private TextView mLocationProviderTv;
    @BindView(R.id.btn_zoom_location_control)
    ZoomButtons zoomLocationButtons;
    @BindView(R.id.scale_text)
    ScaleBar scaleText;
    @BindView(R.id.scale_bar_container)
    LinearLayout scaleBarContainer;
    @BindView(R.id.scale_line)
    View scaleLine;
    @BindView(R.id.recommend_flag)
    LinearLayout recommendFlag;
    @BindView(R.id.recommend_line_scale_bar)
    ConstraintLayout recommendLineScaleBar;
    @BindView(R.id.offline_search_log_view)
    View offlineSearchLogView;
    @BindView(R.id.tv_offline_search_log)
    TextView tvOfflineSearchLog;
    @BindView(R.id.tv_search_item_log)
    TextView tvOfflineSearchItemLog;
    @BindView(R.id.ivLine)
    View ivLine;
    @BindView(R.id.upgrade_db_view)
    UpgradeDBProgressView upgradeDBProgressView;
    private SearchResultViewModel searchResultViewModel;
    private CurrentClickedPositionViewModel clickedMarkerViewModel;
    public HashMap<String, RegionDataBean> bottomBarDataMap;
    private TopWindowsManager topWindowCtrl;
    /**
     * Target and unpack paths for the travel plan archive that getTravelPlanInfo downloads and
     * decompresses.
     */
    private static final File planPath = new File(Constants.PLAN_DIR_POSTFIX);
    private static final File distPath = new File(Constants.DIST_DIR_POSTFIX);
    @BindView(R.id.progress_center)
    ProgressBar mProgressBar;
    @BindView(R.id.map_more)
    ImageView mapMore;
    public FitImageView bottomNavImageView;
    @BindView(R.id.bt_offline_search_log_close)
    View btOfflineSearchLogClose;
    public NavBarHorScroView bottomNavBar;
    public static String KEY_BACK_IMG = "backImg";
    /**
     * Static exit flag, set by the confirmed double back press and by exit(). onDestroy reads it
     * to release the download notifier and to kill the process after super.onDestroy.
     */
    public static boolean mExit = false;
    private PopAdvertDialog advertDialog;
    private boolean mIsShowRedTips;
    /**
     * True when onCreate received saved state. showAdvertDialog then skips the pop-up advert.
     */
    private boolean isActivityReCreate;
    private MoreMessagePresenter mMoreMessagePresenter;
    private ArrayList<ChannelInfo> mDataList;
    public boolean mTrackPoint;
    private MoveMapPresenter moveMapPresenter;
    private boolean locationToastHadShow;
    private Runnable navigateTouchRun = null;
    private SetupTaskManager mSetupTaskManager;
    /**
     * One-shot guard for checkNeedShowDialog. It is set only after the permission check and the
     * fragment check both pass.
     */
    private boolean isCheckNeedShowDialog = false;
    /**
     * checkGpsSetting starts its permission flow only while this is true and clears it when the
     * flow begins. Going to the background and forceCheckGpsSetting set it back to true.
     */
    private boolean mNeedRequestPerm = true;
    private ScreenShotHelper mContentObserver;
    /**
     * Passed into the PopAdvertDialog constructor. The advert module fills it in through
     * setTimeout.
     */
    private long popAdvertShowTimeout = 0;
    private boolean isShowView = false;
    /**
     * showAdvertDialog sets this true on a fresh start and false otherwise. processIntent handles
     * the advert URL and web link extras only while it is true.
     */
    private boolean mIsTheOriginOnCreate = true;
    /**
     * Set after a push notification page or a web link has been opened from the intent, so
     * showAdvertDialog then skips the pop-up advert.
     */
    private boolean mDoNotShowAdvert = false;
    /**
     * Country name seen by the previous initDownloadMapView check. The download prompt needs two
     * checks in a row that land on the same country. The field is written from the IO scheduler.
     */
    private String pastCountry = "";
    /**
     * Shared one-shot guard for the first automatic camera jump. Either the GPS-off fallback or
     * the first location outside China claims it, so at most one of the two moves the camera.
     */
    private boolean isSkip = false;
    private MapMoveMonitor mapMoveMonitor;
    /**
     * Debounces initDownloadMapView. Each camera change removes every pending post and posts again
     * with a 300 ms delay, so the check runs only after 300 ms without movement.
     */
    private Handler downloadViewHandler = new Handler();
    /**
     * onPause posts this while navigating, and onDestroy removes it. It stops any current speech
     * before announcing that routing continues in the background.
     */
    private Runnable mSpeakRoutingWillGoOnRun = new Runnable() {
        @Override
        public void run() {
            TtsPlayer.INSTANCE.stop();
            TtsPlayer.INSTANCE.speak(getString(R.string.routing_background));
        }
    };
    private AudioManager mAudioManager;
    /**
     * Last clipboard text that readClipBoard analysed. Text equal to it is skipped, so the same
     * copied content is offered only once.
     */
    private String lastClipboardText;
    private MapboxClickImp onMapClickListener;
    private GroupChatController mChatController;
    /**
     * Limits the first-location work in onLocationUpdated (dialog checks, region storage,
     * footprint start) to a single run.
     */
    private boolean locationGetFirstTime = true;
    /**
     * Becomes true only at the end of initBackgroundFlutterEngine. readClipBoard does nothing
     * until then.
     */
    private Boolean isBackgroundFlutterEngineInit = false;
    private FlutterEngine backgroundFlutterEngine;
    private BackgroundMonitor.BackgroundCallback screenShareBackgroundCallback;

    private RealtrafficFun realtrafficFun;
    /**
     * Set when a logout arrives before the map is ready. init then performs the deferred journey
     * cleanup and clears the flag.
     */
    private boolean doLoginOutStaff = false;

    FrameLayout mChatFrameLayout;

    private int userTripCount;
    private String tripReplaceUrl;
    private PermissionDialog locationPermissionDialog;
    private CompassView compassView;

    interface OnPermissionDialogListener {
        void onConfirm(com.dralabex.module.common.widget.PermissionDialog.PermissionInfo permission);
    }

    public static void start2MwmActivity(Activity activity) {
        Intent intent = new Intent(activity, MwmActivity.class);
        activity.startActivity(intent);
    }

    public static void start2MwmActivityWithIndexFromFragment(Activity activity, Mwmmap mwmmap) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_JUMP_TO_MAP, mwmmap);
        activity.startActivity(intent);
    }

    /**
     * Starts the activity with a navigation destination and then closes every fragment on the
     * static instance. An instance must already have been created, or getInstance returns null
     * here.
     */
    public static void start2NavigationWithMapObjectFromFragment(Activity activity, MapObject mapObject) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_NAVIGATION, mapObject);
        activity.startActivity(intent);
        getInstance().closeAllFragment();
    }

    public static void startHereWithMapObjectFromFragment(Activity activity, MapObject mapObject) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_PREPARESTARTHERE, mapObject);
        activity.startActivity(intent);
    }

    public static void start2MwmActivityWithTravelPlanPoiInfo(Activity activity, TravelPlanPoiInfo travelPlanPoiInfo) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_SHOWTRAVELPLANPOI, travelPlanPoiInfo);
        activity.startActivity(intent);
    }

    public static void start2WebFragmentFromMwmActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_SHOW_ADVERT, url);
        activity.startActivity(intent);
    }

    /**
     * processIntent hands this URL to PushHandler and marks the advert as not to be shown.
     */
    public static void startFromPush(Activity activity, String url) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_SHOW_FROM_NOTIFICATION, url);
        activity.startActivity(intent);
    }

    public static void startWithLink(Activity activity, String url) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_SHOW_WEBVIEW_WITH_URL, url);
        activity.startActivity(intent);
    }


    public static void start2MwmActivityWithTravelPlanPoiInfoFromFragment(Activity activity, TravelPlanPoiInfo travelPlanPoiInfo) {
        Intent intent = new Intent(activity, MwmActivity.class);
        intent.putExtra(EXTRA_SHOWTRAVELPLANPOI, travelPlanPoiInfo);
        activity.startActivity(intent);
    }

    /**
     * Returns the intent without starting it. processIntent opens the download manager only when
     * the boolean extra is true.
     */
    public static Intent getShowDownLoadManageFragmentIntent(Context context) {
        Intent intent = new Intent(context, MwmActivity.class);
        intent.putExtra(EXTRA_SHOW_DOWNLOADMANAGERFRAGMENT, true);
        return intent;
    }

    public static Intent getJumpToMapIntent(Context context, Mwmmap mwmmap) {
        Intent intent = new Intent(context, MwmActivity.class);
        intent.putExtra(EXTRA_JUMP_TO_MAP, mwmmap);
        return intent;
    }

    /**
     * 单例
     */
    @Deprecated
    public static MwmActivity getInstance() {
        // Null until the first onCreate has run.
        return mwmActivity;
    }

    public FlutterViewController getFlutterViewController() {
        return flutterViewController;
    }

    /**
     * Called with a red-point visibility flag. In onResume the check is started on an IO
     * scheduler, so the view work is moved to the UI thread. The views are found by tag on the
     * root view. When both exist, only the track view follows the flag and the trip view is always
     * hidden. When only one exists, that one follows the flag.
     */
    @Override
    public void onStateChange(boolean isViewVisible) {
        mTrackPoint = isViewVisible;
        runOnUiThread(() -> {
            View trackView = mRootLayout.getRootView().findViewWithTag("view_tag_track");
            View tripView = mRootLayout.getRootView().findViewWithTag("view_tag_trip");
            if (trackView != null && tripView != null) {
                trackView.setVisibility(isViewVisible ? View.VISIBLE : View.GONE);
                tripView.setVisibility(View.GONE);
            } else {
                if (trackView != null)
                    trackView.setVisibility(isViewVisible ? View.VISIBLE : View.GONE);
                if (tripView != null)
                    tripView.setVisibility(isViewVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * To background: permission checks are re-armed, and location stops unless navigation is
     * running; in that case GPS keeps running under a notification. To foreground: background GPS
     * stops and map updates are checked. Location restarts only through checkGpsSetting's grant
     * callback, so it is not restarted here while a fragment is showing or location permission is
     * missing.
     */
    @Override
    public void onBackgroundToggle(boolean toBackground) {
        if (toBackground) {
            mNeedRequestPerm = true;
            if (!RoutingController.get().isNavigating()) {
                LocationHelper.get().stopInternal();
            } else {
                LocationHelper.get().startGpsOnBackground(buildNotification());
            }
        } else {
            LocationHelper.get().stopGpsOnBackground();
            this.checkGpsSetting(false, () -> LocationHelper.get().startInternal());
            mSetupTaskManager.checkMapUpdate();
        }
    }

    /**
     * Share SDK callbacks. Success, failure and cancel each only show a short toast through the
     * static instance.
     */
    @Override
    public void onComplete() {
        ToastUtil.show(mwmActivity, getString(R.string.share_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show(mwmActivity, getString(R.string.share_fail), Toast.LENGTH_SHORT);

    }

    @Override
    public void onCancel() {
        ToastUtil.show(mwmActivity, getString(R.string.share_cancle), Toast.LENGTH_SHORT);

    }

    public GroupChatController getChatController() {
        return mChatController;
    }

    public void reloadAccountCookie() {
        // Guarded because the setup manager does not exist until onCreate has run past its
        // framework check.
        if (mSetupTaskManager != null) mSetupTaskManager.reloadDralabexBridge();
    }

    @Override
    public void onCountrySwitch(double lat, double lon, int zoom) {
        // Country switches are ignored until the map is ready. This overload flies to a point and
        // zoom, and the other fits the given bounds with zero padding on all four sides.
        if (isMapReady()) mapInterface.flyTo(lat, lon, zoom);
    }

    @Override
    public void onCountrySwitch(List<LatLng> latLngBounds) {
        if (isMapReady()) mapInterface.flyTo(latLngBounds, 0, 0, 0, 0);
    }

    @Override
    public void onArrived(MapClickPoiBean clickPoiBean) {
        PoiManager.showPoiPopup(clickPoiBean);
    }

    /**
     * Acts only in the Chinese locale. It schedules the identification task on pool 3 after 600
     * ms. It then posts a ShowResctrictEvent carrying the saved travel_restrict value when
     * travel_restrict_show is set, and false otherwise; the event handler toggles the area layer
     * and the button.
     */
    private void sexRestrictActivation() {
        if (LanguageChecker.isZH()) {
            ThreadManager.postDelayed(3, new IdentifySexPassTask(), 600L);
            if (AppSp.getBoolean("travel_restrict_show", false))
                EventBus.getDefault().post(new ShowResctrictEvent(AppSp.getBoolean("travel_restrict", false)));
            else EventBus.getDefault().post(new ShowResctrictEvent(false));
        }
    }

    //  处理google商店传递参数
    public void initGoogleStoreMajiaMap() {
        // The country id is the piece of the converted content that follows the first occurrence
        // of the marker. If CountryItem.fill returns null, nothing further happens.
        CountryItem item = CountryItem.fill(Constants.converMaJiaPureContent("DralabexMap").split("DralabexMap")[1]);
        if (item == null) return;
        ArrayList<CountryItem> downloadedItems = new ArrayList<CountryItem>();
        MapManager.nativeGetDownloaderCountryList(downloadedItems);
        // If any downloaded country has the same id, the method returns quietly. Otherwise,
        // including when nothing is downloaded, the download dialog is shown for that country.
        if (downloadedItems.size() > 0) {
            // 遍历当前已经下载的国家
            for (int j = 0; j < downloadedItems.size(); j++) {
                if (downloadedItems.get(j).id.equals(item.id)) {
                    return;
                }
            }
        }
        DialogUtil.showGoToDownloadDialog(this, item);
    }

    private void initCollectJourneyData() {
        // Collected POI icons are drawn even when offline. Everything below needs the network:
        // saved user-event bytes are uploaded on the IO thread and demo journeys are loaded. After
        // 200 ms, pool 3 syncs the collected POIs and fetches the full journey list.
        PoiCollectHelper.INSTANCE.drawCollectIcon(mapInterface);
        if (NetworkMonitor.isNetworkAvailable(this)) {
            CookieSyncManager.createInstance(this);
            byte[] pointData = StatisticsUtils.getInstance().readUserEvent();
            if (pointData != null && pointData.length > 0)
                IOThread.post(new StatisticsTask(pointData));
            initDemojourneyData();
            ThreadManager.postDelayed(3, new Runnable() {
                @Override
                public void run() {
                    initSyncCollectPoi();
                    startGetUserJourney(true, false);
                }
            }, 200L);
        }
    }

    private void checkUserLogin() {
        String cdbTWWCookie = CookieUtil.getCookie(this);
        String cookie = CookieUtil.getCookie(this, ".dralabex.com");
        // A userId left in AppSp is moved into the journey preferences, and the old value is
        // blanked so the move happens only once.
        String userId = AppSp.getString("userId", "");
        if (userId != null && userId.length() > 0) {
            JourneySharePreferenceUtils.getInstance().commitValue(MwmApplication.get(), "userId", userId);
            AppSp.putString("userId", "");
        }
        // A session marker in the general cookie means the user is logged in. If the site-scoped
        // cookie lacks the marker, the cookies are synced first; either way, the login flag is
        // then recorded.
        if (cdbTWWCookie != null && cdbTWWCookie.contains("cdb_sTime")) {
            if (TextUtils.isEmpty(cookie) || !cookie.contains("cdb_sTime")) {
                UserManager.syncCookies(this);
                LogUtils.i(TAG, "Sync dralabex.com Cookies");
            }
            JourneySharePreferenceUtils.getInstance().commitValue(MwmApplication.get(), "isLogin", true);
        }
    }

    private void initDemojourneyData() {
        ThreadManager.execute(new GetDemoJourneyRunable());
    }

    private void runTasks() {
        // Runs every queued task, newest first, passing this activity. The boolean each task
        // returns is ignored.
        while (!mTasks.isEmpty()) {
            final MapTask task = mTasks.pop();
            task.run(this);
        }
    }

    public Fragment getFragment(Class<? extends Fragment> c) {
        // Fragments are looked up by their class name used as tag. A DialogWrapperFragment is
        // unwrapped so the caller gets the inner fragment. The result is null when none is
        // attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(c.getName());
        if (fragment instanceof DialogWrapperFragment) {
            fragment = ((DialogWrapperFragment) fragment).getFragment();
        }
        return fragment;
    }

    @Override
    public void replaceFragmentInLayout(Fragment fragment, int containerIDRes, boolean showAnimation) {
        super.replaceFragmentInLayout(fragment, containerIDRes, showAnimation);
    }

    private void reLayoutByStatusBarImmersion(View view, int statusBarHeight) {
        // Adds the status bar height to the top margin. The view's layout params must be
        // RelativeLayout params, and each call adds the offset again.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = lp.topMargin + statusBarHeight;
        view.setLayoutParams(lp);
    }

    private void reLayoutByStatusBarImmersionPadding(View view, int statusBarHeight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Pads each top widget group down by the status bar height. onCreate calls this once after the
     * views are bound; a second call would double the offset.
     */
    private void reLayoutByStatusBarImmersion() {
        reLayoutByStatusBarImmersionPadding(recommendLineScaleBar, statusBarHeight);
        reLayoutByStatusBarImmersionPadding(findViewById(R.id.layout_btns), statusBarHeight);
        reLayoutByStatusBarImmersionPadding(findViewById(R.id.surround_poi), statusBarHeight);
        reLayoutByStatusBarImmersionPadding(findViewById(R.id.navigation_buttons), statusBarHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is cleared before super.onCreate sees the bundle.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        // statusBarHeight is read before super.onCreate. reLayoutByStatusBarImmersion and
        // createDoubleViews use it later.
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        mwmActivity = this;
        StatusBarUtil.setStatusBarImmersion(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        isActivityReCreate = savedInstanceState != null;

        super.onCreate(savedInstanceState);
        // When the framework is not initialized, the app is restarted and onCreate returns before
        // any view is bound. In that case the tracing section below is never opened.
        if (!MwmApplication.get().isFrameworkInitialized()) {
            // The framework is not initialized: restart the app.
            AppUtil.restartApp(this);
            return;
        }
        Trace.beginSection(TAG + " oncreate");
        LogUtils.wtf("location","launch----->");
        setContentView(R.layout.activity_map);
        // Binding must come before initViews, which uses the bound map view.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        reLayoutByStatusBarImmersion();
        DebugController.get().setNavigationDebugView(mNavigationDebugView);
        // Built on the decor view. Its callback clears the Flutter views whenever the bottom menu
        // opens, and shows or hides the zoom and more buttons together with the shortcut menu.
        mPoiController = new SurroundPoiController(this, getWindow().getDecorView());
        mPoiController.setCallback(new SurroundPoiController.Callback() {
            @Override
            public void onShowNavBar(boolean isShow) {
            }

            @Override
            public void onShowBottomMenu(boolean isShow) {
                if (isShow) clearAllFlutterView();
            }

            @Override
            public void showSurroudWidget(boolean isShow) {
                showSurroundWidget(isShow);
            }
        });
        // May be null when the local HTTP server could not start. onDestroy checks for null before
        // stopping it.
        nativeNanoHttp = createNativeHttp();
        moveMapPresenter = new MoveMapPresenter();
        moveMapPresenter.setTravelPlanListener(this);
        checkSDCardSize();
        UiUtils.init(this);
        requestXiheConfig();

        checkUserLogin();

        // Created here because onBackgroundToggle, reloadAccountCookie,
        // initOperationFromRenderFinished and onDestroy all use it.
        mSetupTaskManager = new SetupTaskManager(this);
        mSetupTaskManager.startTask();
        AppUtil.checkAppUpdate(this);
        MapSizeManager.getInstance().initData();
        ZujiRedPointChecker.getInstance().registerOnRedPointStateChangeListener(this);
        // Registered recursively, so fragments nested in other fragments also trigger the Flutter
        // view and status bar handling below. It is unregistered in onDestroy.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        BackgroundMonitor.INSTANCE.registerCallback(this);
        EventBus.getDefault().register(this);
        UserManager.updateInfo();
        RequestHelper.getChatChannelList();
        mapMoveMonitor = new MapMoveMonitor();
        topWindowCtrl = new TopWindowsManager(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        new GetConfigTask().startGetConfig();
        registerScreenshotObserver();
        UploadTask.uploadMP("main.home");
        // Created before the map-ready listener is set, because init configures it and builds its
        // views.
        flutterViewController = new FlutterViewController(this);
        MwmPageControlHelper pageControlHelper = new MwmPageControlHelper(this);
        WebViewUtils.setHelper(pageControlHelper);
        com.dralabex.map.photo.PhotoUtils.setHelper(pageControlHelper);
        // Map-ready path: init builds mapInterface and the widgets, then the queued tasks and the
        // held intent are processed. Any exception is uploaded and swallowed, so the activity
        // stays up even if only part of init finished.
        mTTMap.setMapReadyListener(mapboxMap -> {
            try {
                init(mapboxMap);
                checkTaskAndIntent();
            } catch (Exception e) {
                UploadTask.uploadException("mapbox_relative", e);
            }
        });
        mTTMap.setMapRegionChangedListener(new TTMapView.MapRegionChangedListener() {
            @Override
            public void onZoomChanged(double fromZoom, double toZoom) {
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onMapMoved() {
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onCameraIdle() {

            }

            @Override
            public void onChangeStarted(boolean userGesture) {

            }
        });

        // Render time is measured from here to the loading callback. It is uploaded on success and
        // reported as an error otherwise, and both cases refresh the zoom-dependent widgets.
        long timeStartLoading = SystemClock.elapsedRealtime();
        mTTMap.setMapLoadingListener(new TTMapView.MapLoadingListener() {

            @Override
            public void onFinishLoading(boolean success) {
                long renderTime = SystemClock.elapsedRealtime() - timeStartLoading;
                LogUtils.i(TAG, "map load time:" + renderTime);
                if (success) {
                    UploadTask.upload("performance.map.render", "render_time", String.valueOf(renderTime));
                } else {
                    UploadTask.uploadError(TAG, "failed to load map");
                }
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onStartLoading() {

            }
        });

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            Trace.endSection();
        }else{
            Trace.endSection();
        }
    }

    private void registerScreenshotObserver() {
        // Only the Chinese locale reacts to screenshots. A decoded bitmap sends an event, and
        // then, on the UI thread and only while the activity is resumed, opens the share dialog
        // and fetches the share data. Null bitmaps and a finishing activity are ignored.
        mContentObserver = new ScreenShotHelper(this).register(new ScreenShotHelper.Callback() {
            @Override
            public void onDecodeImg(Bitmap imgBmp) {
                if (!LocaleHelper.isZH() || imgBmp == null || isFinishing()) return;
                ScreenShareDataManager.getInstance().sendEvent("global.screenshot");
                UiThread.run(() -> {
                    if (!isResume()) return;
                    new ScreenShotShareDalog(MwmActivity.this, imgBmp).show();
                    ScreenShareDataManager.getInstance().getScreenShareData();
                });
            }

            @Override
            public boolean onScreenShot(String fileName, long dateTaken) {
                return false;
            }
        });

        if (LocaleHelper.isZH()) {
            // The background callback registered here is unregistered in onDestroy.
            screenShareBackgroundCallback = isBackground -> {
                if (!isBackground) {
                    ScreenShareDataManager.getInstance().getScreenShareData();
                }
            };
            BackgroundMonitor.INSTANCE.registerCallback(screenShareBackgroundCallback);
        }
    }

    private void unRegisteScreenshotObserver() {
        if (mContentObserver != null) {
            mContentObserver.unregister();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys are consumed and always adjust the music stream with the system volume
        // UI, whatever stream is active. All other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //权限允许后，检查是否需要弹出广告或者足迹弹层
    private void checkNeedShowDialog(final Location location) {
        // Called only on the first location update. If the permission or fragment check fails
        // then, this activity instance shows neither the footprint dialog nor the advert.
        if (!checkPerm(Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        if (isCheckNeedShowDialog) return;
        if (MapManager.nativeGetDownloadedCount() >= 0 && !hasFragmentShowing()) {
            isCheckNeedShowDialog = true;
            // When footprint tracking is needed and its state is unknown, the hometown is fetched
            // first. Both success and error continue to checkDialog. When tracking is not needed,
            // the advert check runs directly.
            if (ModeManager.isNeedTrack()) {
                if (ModeManager.isStateUnKnow()) {
                    ZujiRegionSelectedDM.getHometownInfo(new ZujiRegionSelectedDM.HometownListener() {
                        @Override
                        public void onError() {
                            checkDialog(location);
                        }

                        @Override
                        public void onResponse() {
                            checkDialog(location);
                        }
                    });
                } else {
                    checkDialog(location);
                }
            } else showAdvertDialog();
        }
    }

    /*检查足迹弹出条件 是否弹出足迹弹层 决定是否需要展示广告弹窗*/
    private void checkDialog(final Location location) {
        Promise.start("检查足迹弹框", new Starter<Void>() {
            @Override
            public void onStart(final Return<Void> ret) {
                // ret.next is called only when the footprint checker shows nothing. A shown
                // footprint dialog therefore ends the chain, and the advert step never runs.
                if (!new ZuJiDialogChecker(MwmActivity.this).check(location)) {
                    //没有足迹弹层 可以继续走广告逻辑
                    ret.next(null);
                }
            }
        }).then("检查广告弹框", (Void value, Return<Void> ret) -> showAdvertDialog()).execute();
    }

    public String getTripReplaceUrl() {
        // Falls back to the default journey URL until a fetch returns a non-empty replacement.
        return TextUtils.isEmpty(tripReplaceUrl) ? Constants.URL_DETAIL_JOURNEY : tripReplaceUrl;
    }

    public int getUserTripCount() {
        return userTripCount;
    }

    public void startGetUserJourney(final boolean getAllUserTrip, boolean isLevelUp) {
        // The journey fetch runs on pool 0 after 300 ms. On success the replacement URL is kept
        // only when non-empty. The count is the full list size, taken before trimming. Unless
        // getAllUserTrip is set, only the first 12 trips are shown; for example, 20 trips give a
        // count of 20 with 12 drawn. Failures are only logged.
        JourneyDataRunable runable = new JourneyDataRunable(isLevelUp);
        runable.setOnGetDataListListener(new JourneyDataRunable.OnGetJourneyDataListListener() {
            @Override
            public void onGetDataListSuccess(List<JourneyIDBean.DataBean.ListBean> listBeen, String replaceUrl) {
                if (!TextUtils.isEmpty(replaceUrl)) tripReplaceUrl = replaceUrl;
                userTripCount = listBeen == null ? 0 : listBeen.size();
                if (listBeen != null && listBeen.size() > 0) {
                    if (listBeen.size() > 12 && !getAllUserTrip)
                        listBeen = listBeen.subList(0, 12);
                    String userID = UserManager.getUserID();
                    new JourneyShowManager().initJourneyShowData(listBeen, userID, "trip_type_user");
                }
            }

            @Override
            public void onGetFail(Exception e) {
                LogUtils.i("XINGCHENG_TAG", "onGetFail: " + e);
            }
        });
        ThreadManager.postDelayed(0, runable, 300L);
    }

    public void forceCheckGpsSetting(Runnable onGrant){
        // Resets both guards so a check the user asked for runs again even after an earlier run.
        // It is still skipped while a fragment is showing.
        mNeedRequestPerm = true;
        locationToastHadShow = false;
        checkGpsSetting(true, onGrant);
    }

    public void requestLocationPermissionDialog(boolean fromUser, OnPermissionDialogListener listener, Runnable failed) {
        // For a check the user did not ask for, failed runs immediately when the dialog should not
        // appear again. If the info has no items, the method returns without calling either
        // callback, so a waiting caller gets no result.
        if (!PermissionDialog.shouldLocationShow(this) && !fromUser) {
            failed.run();
            return;
        }
        com.dralabex.module.common.widget.PermissionDialog.PermissionInfo info = PermissionDialog.locationPermissionInfo(this);
        if (info.permissionItems.isEmpty())
            return;
        // A dialog that is still open is dismissed before it is replaced. The listener fires on
        // dismissal, however the dialog was closed.
        if(locationPermissionDialog != null && locationPermissionDialog.isShowing())
            locationPermissionDialog.dismiss();
        locationPermissionDialog = new PermissionDialog(this, info);
        locationPermissionDialog.setOnDismissListener(dialog -> listener.onConfirm(info));
        locationPermissionDialog.show();
    }

    public boolean checkGpsSetting(boolean fromUser, Runnable onGrant) {

        // Returns true when the flow is skipped. For a check the user did not ask for, missing
        // location permission returns false without prompting and leaves the flag armed. Every
        // other path returns false once the asynchronous flow has been queued.
        if (!mNeedRequestPerm || hasFragmentShowing()) return true;
        if (!fromUser && (!checkPerm(Manifest.permission.ACCESS_FINE_LOCATION) || !checkPerm(Manifest.permission.ACCESS_COARSE_LOCATION)))
            return false;
        mNeedRequestPerm = false;
        Promise.start("检查GPS权限", new Starter<Boolean>() {
            @Override
            public void onStart(Return<Boolean> value) {
                // Step one yields true immediately when fine location is already granted.
                // Otherwise it goes through the explanation dialog and then the system request.
                if (checkPerm(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    value.next(true);
                    return;
                }
                String[] locationPermissions;
                // From Android 11 (R) on, background location has to be asked for in a separate
                // request after the foreground permissions, so the first array leaves it out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                else
                    locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                MwmActivity.this.requestLocationPermissionDialog(fromUser, p->{
                    PermissionWindow window = new PermissionWindow(MwmActivity.this, p);
                    // The explanation window sits at the top-left corner, just below the status
                    // bar, while the system prompt is open. Every result path dismisses it and
                    // records that the location dialog was shown.
                    window.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.START | Gravity.TOP, 0, StatusBarUtil.getStatusBarHeight(MwmActivity.this));
                    requestPerms(locationPermissions, result -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            MwmActivity.this.requestPerm(Manifest.permission.ACCESS_BACKGROUND_LOCATION, result2 -> {
                                window.dismiss();
                                PermissionDialog.updateLocationShow(MwmActivity.this);
                                value.next(result2);
                            });
                        } else {
                            window.dismiss();
                            PermissionDialog.updateLocationShow(MwmActivity.this);
                            value.next(result);
                        }
                    });
                },()->value.next(false));

            }
        }).then("检查GPS精度设置", (result, ret) -> {
            // Counts as granted when the previous step said so, or when both foreground
            // permissions are now held. For example, on R and later a refused background request
            // still counts as granted when fine and coarse location are held.
            if ((result != null && result) || (checkPerm(Manifest.permission.ACCESS_FINE_LOCATION) && checkPerm(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                // The map is told about the granted permission, location restarts, and then
                // onGrant runs.
                mTTMap.gotLocationPermission();
                LocationHelper.get().forceRestart();
                if (onGrant != null)
                    onGrant.run();
            } else if (fromUser) {
                // A refusal the user asked about opens a non-cancellable dialog that leads to the
                // app's permission settings. A refusal during the automatic check only shows a
                // toast.
                AlertDialog dialog = new AlertDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle(null);
                dialog.setMessage(getResources().getString(R.string.permission_tip_setting_page,
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.permission_tip_location),
                        getResources().getString(R.string.permission_tip_location)), 0.0F, 0, Gravity.CENTER, 0);
                dialog.setNegativeButton(getResources().getText(R.string.cancel), null);
                dialog.setPositiveButton(getResources().getText(R.string.go_to_setting_page), v -> {
                    XXPermissions.startPermissionActivity(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                ToastUtil.show(this, R.string.location_premission_deny, Toast.LENGTH_SHORT);
            }

            // The GPS state is checked after every permission outcome. GPS off opens the GPS
            // settings dialog, network-only location asks for high accuracy, and a working GPS
            // needs nothing.
            DralaBexLocationHelper.INSTANCE.checkGpsStatus(new DralaBexLocationHelper.GpsChecker() {
                @Override
                public void onGpsOff() {
                    DialogUtil.INSTANCE.showGpsSetting(MwmActivity.this);
                    // When GPS is off, the camera moves once, 1 s later, to the same default
                    // coordinates that init uses when no position is stored, at zoom 3. The isSkip
                    // guard blocks a later first-location jump.
                    if (!isSkip) UiThread.runLater(() -> {
                        isSkip = true;
                        if (mapInterface != null) mapInterface.flyTo(22.3144481, 114.1831872, 3.0);
                    }, 1000L);
                }

                @Override
                public void onNetworkOnly() {
                    DialogUtil.INSTANCE.showGpsHighDialog(MwmActivity.this);
                }

                @Override
                public void onGpsFine() {

                }
            });
        }).execute();
        return false;
    }

    private void showAdvertDialog() {
        // A fresh start without a suppressing intent resolves the advert, but only when at least
        // one map is downloaded and no fragment is showing. Re-creation or suppression instead
        // marks the start as not original.
        if (!isActivityReCreate && !mDoNotShowAdvert) {
            mIsTheOriginOnCreate = true;
            if (MapManager.nativeGetDownloadedCount() > 0 && !hasFragmentShowing())
                new AdvertModule(this).startResolvePopAdvert();
        } else {
            mIsTheOriginOnCreate = false;
        }
    }

    private void checkSDCardSize() {
        DialogUtil.checkSizeLimit(this, 50, getString(R.string.wording_safe_size));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK and then to the Flutter controller. The controller is null
        // if onCreate returned early.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(flutterViewController != null) {
            flutterViewController.onActivityResult(requestCode, resultCode, data);
        }
    }

    private NativeNanoHttp createNativeHttp() {
        // Starts the local HTTP server on the debug or release port, serving the app directory on
        // external storage. An IOException is logged and null is returned.
        try {
            File sdcardFile = new File(SDCardUtils.getDralabexSDCardDir(this));
            File dralabexDir = new File(sdcardFile.getAbsolutePath() + File.separator + "DralabexMap");
            if (Constants.IS_TEST_ENV) {
                return new NativeNanoHttp(Constants.NATIVE_PORT_DEBUG, dralabexDir);
            } else {
                return new NativeNanoHttp(Constants.NATIVE_PORT, dralabexDir);
            }
        } catch (IOException ie) {
            LogUtils.e(TAG, ie.getMessage());
        }
        return null;
    }

    private NativeNanoHttp nativeNanoHttp;

    @OnClick({R.id.zzc_poi, R.id.street_view, R.id.ivSexRest, R.id.map_more, R.id.btn_traffic, R.id.btn_user_nav})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.btn_traffic:
                // Turning traffic on first fetches live traffic info, and the switch happens only
                // in its callback. Turning it off switches directly. Before the map is ready, only
                // the analytics event is sent.
                boolean selected = this.trafficBtn.isSelected();
                if (isMapReady()) {
                    if (!selected)
                        realtrafficFun.updateRealTrafficInfo(true, () -> switchRealTraffic(selected));
                    else switchRealTraffic(selected);
                }
                UploadTask.uploadMP("main.home.rightTopBtn", "keyWord", "路况");
                break;
            case R.id.btn_user_nav:
                showFragment(UserNavFragment.class, null);
                break;
            case R.id.ivSexRest:
                clearAllFlutterView();
                clickSexButton();
                UploadTask.uploadMP("main.home.rightTopBtn", "keyWord", "禁区");
                break;
            case R.id.map_more:
                // The first tap after a red tip resets the menu icon, so the tip does not reappear
                // on later taps.
                if (mIsShowRedTips) {
                    mapMore.setImageDrawable(getResources().getDrawable(R.drawable.ico_menu_more));
                    mIsShowRedTips = false;
                }
                // The presenter is created on the first tap and reused afterwards, together with
                // its menu callbacks.
                if (mMoreMessagePresenter == null) {
                    mMoreMessagePresenter = new MoreMessagePresenter(this);
                    mMoreMessagePresenter.setCallback(new MoreMessagePresenter.MoreMessagePresenterCallback() {
                        @Override
                        public void onMessageClick() {
                            showFeedbackPage();
                            UploadTask.uploadMP("main.topSearch.feedback");
                        }

                        @Override
                        public void onItemSettingClick() {
                            showSettingFragment();
                            UploadTask.uploadMP("main.topSearch.setting");
                        }

                        @Override
                        public void onDownLoadManageOnClick() {
                            showMapDownloadGridFragment();
                            UploadTask.uploadMP("main.topSearch.downloadMap");
                        }

                        @Override
                        public void onOrderFormOnClick(String url) {
                            showOrderFragment(url);
                            UploadTask.uploadMP("main.topSearch.myOrder");
                        }

                        @Override
                        public void onCollectOnClick() {
                            StatisticsUtils.getInstance().saveUserEvent("f1", "2");
                            JourneyNativeFragment.skip2FavoritePage();
                            UploadTask.uploadMP("main.topSearch.favorite");
                        }
                    });
                }
                // The drop-down is offset up by the sum of the two bar heights. When a
                // BaseDialogFragment is showing, its window becomes the parent so the menu appears
                // above that dialog.
                int barHeight = UiUtils.getVirtualKeyBoardWidth(getInstance()) + UiUtils.getStatusBarHeight(getInstance());
                View anOperationView = getWindow().getDecorView();
                Fragment shownDialog = ActivityUtils.getShowingDialogFragment(this);
                if (shownDialog instanceof BaseDialogFragment) {
                    anOperationView = ((BaseDialogFragment) shownDialog).getDialog().getWindow().getDecorView();
                }
                mMoreMessagePresenter.showAsDropDown(mapMore, anOperationView, -barHeight, 0);
                break;
            case R.id.street_view:
                // The centre marker stays visible for 800 ms. The page is then built from the
                // current map state and opened, and the marker is hidden.
                streetCenter.setVisibility(View.VISIBLE);
                UiThread.runLater(() -> {
                    openWebViewFragment(NavBarTypeManager.initialStreetViewUrl(mapInterface), getString(R.string.street_view));
                    streetCenter.setVisibility(View.GONE);
                }, 800L);
                UploadTask.uploadMP("main.home.rightTopBtn", "keyWord", "街景");
                break;
            default:
                break;
        }
    }

    public void clickSexButton() {
        // The map center is mapped to an mwm id and a region id. A shortcut search runs only when
        // both ids are flagged; otherwise the restricted fragment opens and a no-data event is
        // uploaded. mapInterface must be set.
        double[] position = mapInterface.getCurrentMapCenterPosition();
        int mwmID = MapsmeDBUtil.getMwmIDByLatLng(position[0], position[1]);
        int regionID = MapsmeDBUtil.getRegionIDByLatLon(position[0], position[1]);
        UploadTask.uploadClick(regionID, "zonex.main.button.clk");
        boolean isSexMwm = UpdateSexMapPrompt.isSexArea(mwmID);
        boolean isSexRegion = UpdateSexMapPrompt.isSexRegion(regionID);
        LocalDBEngine.Companion.getForbiddanceMwmIds().contains(mwmID);
        if (isSexRegion && isSexMwm) {
            mPoiController.shortcutSearch(getString(R.string.forbbiden_tag));
        } else {
            showDialogFragment(new RestrictedFragment());
            UploadTask.uploadClick(regionID, "zonex.main.nodata.dis");
        }
    }


    public void startRoute() {
        UploadTask.uploadMP("navigation.home");
        NavigationFragment.startRoutingFromMyLocation(this, this);
    }

    public void showUserNavButton(boolean show) {
        userNavButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFeedbackPage() {
        ReportFragment.openInMainPage(this);
    }

    private void initViews(Bundle savedInstanceState) {
        // The map view observes the activity lifecycle and also needs its explicit onCreate call
        // with the saved state.
        this.getLifecycle().addObserver(mTTMap);
        //必须调用
        mTTMap.onCreate(savedInstanceState);
        mChatFrameLayout = findViewById(R.id.chat_react_view);
        mLocationProviderTv = (TextView) findViewById(R.id.location_provider);
        initSettings();
        bottomNavBar = (NavBarHorScroView) findViewById(R.id.bottomNavBar);
        bottomNavImageView = (FitImageView) findViewById(R.id.iv_bottom_nav_bar);
        mChatController = new GroupChatController(this);

    }

    public void showHideBottomNavBar(boolean show) {
        if (bottomNavBar == null) return;
        if (show) {
            bottomNavBar.setVisibility(View.VISIBLE);
        } else {
            bottomNavBar.setVisibility(View.GONE);
        }
    }


    private void initSettings() {
        // Copies the saved routing and debug switches into Constants, defaulting to the debug
        // default or false. The online routing test mode is pushed to native code, and the
        // user-nav button follows its switch.
        Constants.allowRoutingInChina = AppSp.getBoolean("TAG_ROUTING_IN_CHINA", Constants.sIsNavigationDebugDefaultOn);
        Constants.sIsRoutingDebug = AppSp.getBoolean("tag_online_routing", Constants.sIsNavigationDebugDefaultOn);
        Constants.sIsSimulateNavigationOn = AppSp.getBoolean("TAG_SIMULATE_NAVIGATION", Constants.sIsNavigationDebugDefaultOn);
        Constants.sIsNavigationDebugOn = AppSp.getBoolean("TAG_NAVIGATION_DEBUG", false);
        Constants.sIsUserNavOn = AppSp.getBoolean("TAG_USER_NAV", false);
        MapFramework.nativeSetOnlineRoutingTestMode(Constants.sIsRoutingDebug);
        showUserNavButton(Constants.sIsUserNavOn);
    }

    public void updateUserNavSim(String keyword) {
        ((TextView) findViewById(R.id.tv_user_nav)).setText(keyword);
    }

    @Override
    public void onDestroy() {
        // Every cleanup step shares one try block, so an exception logs and skips the remaining
        // steps. super.onDestroy still runs afterwards.
        try {
            // When no GPS fix was posted during this run, the location services, high-accuracy and
            // network states are logged as 1 or 0, for example GPS1HIGH0NET1.
            if (!GpsState.INSTANCE.isPostGps()) {
                StringBuffer data = new StringBuffer().append("退出时没有获取过定位\n");
                StringBuffer builder = new StringBuffer();
                String gps = (LocationUtils.areLocationServicesTurnedOn() ? "1" : "0");
                String gpsHigh = (LocationUtils.isGpsOpenHigh(this) ? "1" : "0");
                String net = (!NetworkMonitor.isNetworkAvailable(this) ? "0" : "1");
                builder.append("GPS").append(gps).append("HIGH").append(gpsHigh).append("NET").append(net);
                data.append(builder).append("\n");
                LogUtils.wtf("location", data.toString());
            }
            // Removes the pending background-routing announcement so it cannot speak after the
            // activity is gone.
            ThreadManager.removeRunnable(mSpeakRoutingWillGoOnRun);
            LogUtils.v("surface", "activity onDestroy");
            if (nativeNanoHttp != null) {
                nativeNanoHttp.stop();
            }
            unRegisteScreenshotObserver();
            mPoiController.onDestroy();
            mSetupTaskManager.destroy();
            // The downloads go on while the system has the screen destroyed in the background, and
            // their notices need the downloader's subscription: it is dropped only on exit.
            if (mExit) DownloadNotifyManager.getInstance().onDestory();
            TtsPlayer.INSTANCE.release();
            ZujiRedPointChecker.getInstance().unregisterOnRedPointStateChangeListener(this);
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
            BackgroundMonitor.INSTANCE.unregisterCallback(this);
            if (screenShareBackgroundCallback != null) {
                BackgroundMonitor.INSTANCE.unregisterCallback(screenShareBackgroundCallback);
            }
            // The background engine attached itself to this activity, so it is detached before it
            // is destroyed.
            if (backgroundFlutterEngine != null) {
                backgroundFlutterEngine.getActivityControlSurface().detachFromActivity();
                backgroundFlutterEngine.destroy();
            }
            topWindowCtrl.onDestroy();
            EventBus.getDefault().unregister(this);
            AppSp.remove("PUSH_TOKEN");
        } catch (Exception ex) {
            LogUtils.wtf(TAG, "onDestroy ex:", ex);
        }
        super.onDestroy();
        // After a confirmed exit, the process is killed once the superclass has finished
        // destroying.
        if (mExit) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onLowMemory() {
        mTTMap.onLowMemory();
        super.onLowMemory();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the map state, and resets the nav and nav-bar configs, before the superclass saves
        // fragments.
        mTTMap.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState: ");
        NavUtils.getInstance().resetConfig();
        NavBarTypeManager.getInstance().resetConfig();
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only stored here. It is processed by checkIntent on the next resume,
        // or in the map-ready path.
        pendingIntent = intent;
    }

    private void processIntent(Intent intent) {
        // Only the first matching extra is handled. A task goes to addTask. A map jump closes
        // fragments, shows the country and remembers it, and the location event is posted even
        // when the map extra is null.
        if (intent.hasExtra(EXTRA_TASK)) {
            addTask(intent);
        } else if (intent.hasExtra(EXTRA_JUMP_TO_MAP)) {
            Mwmmap mwmmap = intent.getParcelableExtra(EXTRA_JUMP_TO_MAP);
            if (mwmmap != null) {
                closeAllFragment();
                MapsmeDBUtil.showCountryOnMap(mwmmap, this);
                SearchSurPresenter.setLatestCountry(this, mwmmap.getMap_name());
            }
            EventBus.getDefault().post(new UserLocationHelper.PostMyLocationAnywayEvent());
        } else if (intent.hasExtra(EXTRA_NAVIGATION)) {
            // A navigation extra supplies the destination, while the start-here extra supplies the
            // start point. Both begin routing through the navigation fragment.
            MapObject mapObject = intent.getParcelableExtra(EXTRA_NAVIGATION);
            NavigationFragment.startRouting(this, null, mapObject, this);
        } else if (intent.hasExtra(EXTRA_PREPARESTARTHERE)) {
            MapObject mapObject = intent.getParcelableExtra(EXTRA_PREPARESTARTHERE);
            NavigationFragment.startRouting(this, mapObject, null, this);
        } else if (intent.hasExtra(EXTRA_SHOWTRAVELPLANPOI)) {
            TravelPlanPoiInfo travelPlanPoiInfo = intent.getParcelableExtra(EXTRA_SHOWTRAVELPLANPOI);
            showPoi(travelPlanPoiInfo);
        } else if (intent.hasExtra(EXTRA_SHOW_ADVERT) && mIsTheOriginOnCreate) {
            String url = intent.getStringExtra(EXTRA_SHOW_ADVERT);
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "null")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                showDialogFragment(WebViewBaseFragment.class, bundle);
            }
        } else if (intent.hasExtra(EXTRA_SHOW_FROM_NOTIFICATION)) {
            String url = intent.getStringExtra(EXTRA_SHOW_FROM_NOTIFICATION);
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "null")) {
                // The notification's page opens in place of the pop-up advert.
                new PushHandler(this, url).handle();
                mDoNotShowAdvert = true;
            }
        } else if (intent.hasExtra(EXTRA_SHOW_DOWNLOADMANAGERFRAGMENT)) {
            if (intent.getBooleanExtra(EXTRA_SHOW_DOWNLOADMANAGERFRAGMENT, false))
                MapDownloadGridFragment.replaceDownLoadManageFragment();
        } else if (intent.hasExtra(EXTRA_SHOW_WEBVIEW_WITH_URL) && mIsTheOriginOnCreate) {
            String gotourl = intent.getStringExtra(EXTRA_SHOW_WEBVIEW_WITH_URL);
            if (!TextUtils.isEmpty(gotourl) && !TextUtils.equals(gotourl, "null")) {
                openWebViewFragment(gotourl);
                mDoNotShowAdvert = true;
            }
        }

    }

    private void addTask(Intent i) {

        // Queues the task only when the intent has not been consumed, carries a task, and was not
        // relaunched from recent apps. The task extra is removed and the consumed flag is added,
        // so neither this method nor processIntent queues it again.
        if (i != null && !i.getBooleanExtra(EXTRA_CONSUMED, false) && i.hasExtra(EXTRA_TASK)
                && (i.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 /* Intent is not from history */)
        {
            final MapTask task = (MapTask) i.getSerializableExtra(EXTRA_TASK);
            mTasks.add(task);
            i.removeExtra(EXTRA_TASK);

            // Runs immediately when the map is ready; otherwise the map-ready path runs it.
            if (isMapReady()) {
                runTasks();
            }
            i.putExtra(EXTRA_CONSUMED, true);
        }
    }

    void checkIntent(Intent currentIntent) {
        // When the map is ready, the held intent is processed before the current one. When it is
        // not, the given intent replaces whatever was held.
        if (isMapReady()) {
            if (pendingIntent != null) {
                processIntent(pendingIntent);
                pendingIntent = null;
            }
            if (currentIntent != null) processIntent(currentIntent);
        } else
            pendingIntent = currentIntent;
    }

    public void openWebViewFragment(String url, String... title) {
        // Flutter universal links go straight to the plugin and open no web fragment. For other
        // URLs, a ZZCAppArg query value containing topBar_remove opens the web fragment without
        // its top bar.
        if (WebViewUtils.isFlutterUniversalLink(url)) {
            WebViewUtils.getHelper().sendPluginIntent(url, false, null, null, null);
            return;
        }
        WebViewBaseFragment webViewFragment = WebViewBaseFragment.getWebView(this, url, title);
        String zzCAppArg = Uri.parse(url).getQueryParameter("ZZCAppArg");
        boolean removeTopBar = !TextUtils.isEmpty(zzCAppArg) && zzCAppArg.contains("topBar_remove");
        showDialogFragment(webViewFragment, removeTopBar);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        upgradeDBProgressView.checkVisible();

        // Only on the first resume: the launch time since the stored start is uploaded, the
        // automatic GPS check runs, and the database upgrade listener starts.
        if (isFirstResume()) {
            long startTime = AppSp.getLong("app_start_launch", 0L);
            long launchTime = SystemClock.elapsedRealtime() - startTime;
            UploadTask.upload("performance.app.launch", "launch_time", String.valueOf(launchTime));
            LogUtils.i(TAG, "launch time:" + launchTime);
            checkGpsSetting(false, null);
            upgradeDBProgressView.startListenUpgradeDB();
        }
        if (NetworkMonitor.isWifiConnected(getApplicationContext()))
            getTravelPlanInfo();
        // getIntent is overridden to return an empty intent after setIntent(null) at the end of
        // this method, so later resumes process nothing from the launch intent.
        checkIntent(getIntent());
        if (UiUtils.isLandscape(this) && hasFragmentShowing()) {//横屏模式下，搜索详情页面，不显示底部搜索栏，和poi弹窗
            showSurroundWidget(false);
            mPoiController.showSearchBar(false);
        }
        // The red-point check runs on an IO thread. Its listener callback moves back to the UI
        // thread itself in onStateChange.
        Observable.create(e -> ZujiRedPointChecker.getInstance().check()).subscribeOn(Schedulers.io()).subscribe();
        isFromAppMarket();
        BackgroundNotificationService.hideDownloadingNotification();
        NotifyManager.INSTANCE.clean();
        // With network, device info is reported, and the nav config is updated on the IO thread
        // from the current list of downloaded countries.
        if (NetworkMonitor.isNetworkAvailable(this)) {
            ReportDeviceInfo.getInstance().startReport();
            ArrayList<CountryItem> downloadedItems = new ArrayList<CountryItem>();
            MapManager.nativeGetDownloaderCountryList(downloadedItems);
            IOThread.post(new UpdateNavConfigRunable(downloadedItems, this));
        }
        // The idle handler returns false, so it runs once when the main queue first goes idle and
        // is then removed.
        Looper.myQueue().addIdleHandler(() -> {
            AlgorithmReactManager.setCurrentActivity(this);
            //初始化供导航调用
            AlgorithmReactManager.getAlgorithmReactManager();
            return false;
        });
        //防止打开通知，切换回来又调用
        setIntent(null);
    }

    private void onZoomChangedOrMapMoved() {
        // Needs mapInterface and realtrafficFun, so it must run only after init and
        // initOperationFromRenderFinished have completed.
        CameraPosition cameraPosition = mapInterface.getCameraPosition();
        mapMoveMonitor.onMapMoved(cameraPosition);
        NavUtils.getInstance().launchNavConfig(MwmActivity.this, cameraPosition.target);
        // While the shortcut view is collapsed, the traffic button shows only from zoom 9; at zoom
        // 8 it is hidden. The visible region is also stored for request headers.
        if (!mPoiController.getShorcutView().isExpand()) {
            int zoom = mapInterface.getZoom();
            boolean showTraffic = zoom >= 9;
            trafficBtn.setVisibility(!showTraffic ? View.GONE : View.VISIBLE);
        }
        realtrafficFun.updateRealTrafficInfo(false, null);
        downloadViewHandler.removeCallbacksAndMessages(null);
        downloadViewHandler.postDelayed(() -> initDownloadMapView(cameraPosition), 300L);
        MapBoundsHeaderAdder.Companion.getInstance().setMapVisibleRegion(mapInterface.getCurrentVisibleRegion().latLngBounds);
    }

    public void initDownloadMapView(final CameraPosition cameraPosition) {
        // Offline devices skip the check. The country tests run on the IO scheduler. The result is
        // true only when a country is found outside China and the excluded list, its map is not
        // downloaded, and the previous check landed on the same country.
        if (!NetworkMonitor.isNetworkAvailable(this)) {
            return;
        }
        Observable<Boolean> observable = Observable.<Boolean>create(emitter -> {
            //当前地图是否下载
            boolean isMapDownload = MapsmeDBUtil.isMapDownloaded(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
            //获取当前地图对应国家
            CountryItem item = MapsmeDBUtil.getCountryItem(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
            //是否在中国
            boolean isInChina = MapsmeDBUtil.isInChina(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
            //是否在排除的国家内
            boolean isExcludeMap = MapsmeDBUtil.isInExcludeCountry(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
            boolean isSameCountry = false;
            if (item != null) {
                Log.i(TAG, "initDownloadMapView: " + item.name);
                // Because pastCountry is updated on every check, the first check over a new
                // country always emits false and only the next one over it can emit true.
                isSameCountry = pastCountry.equals(item.name);
                pastCountry = item.name;
            }
            if (item != null && !isInChina && !isExcludeMap && !isMapDownload && isSameCountry) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(result -> {
                    // The prompt shows only when the zoom rounds to 10 or more, so 9.6 qualifies
                    // and 9.4 does not. A false result hides the prompt only when its content view
                    // carries tag 1.
                    if (result) {
                        //当前国家没有下载 判断当前缩放级别是否需要显示文案地图tips
                        boolean isDownload = Math.round(cameraPosition.zoom) < 10 ? false : true;
                        if (isDownload) {
                            mPromView.showDownloadFirstView(cameraPosition.target);
                        }
                    } else {
                        //当前国家有下载或者当前地图不支持文案下载
                        View contentView = mPromView.getView();
                        if (contentView != null && (Integer) contentView.getTag() == 1) {
                            mPromView.hideAllView();
                        }
                    }
                });
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(DeleteMapEvent deleteMapEvent) {
        // Hides the download prompt when the deleted map is the country it is showing.
        if (mPromView.mDownloadCountry.equals(deleteMapEvent.getCountryID())) {
            mPromView.hideAllView();
        }
    }

    private void init(MapboxMap mapboxMap) {
        // mapInterface is set first, since isMapReady gates everything else on it. BaseFragment
        // then receives a provider that returns the super-map handler for any fragment.
        DralabexMapInterfaceImp dralabexMapInterfaceImp = new DralabexMapInterfaceImp(this, mapboxMap);
        mapInterface = dralabexMapInterfaceImp;
        mTTMap.setMapInterface(dralabexMapInterfaceImp);
        superMapEventHandler = new SuperMapEventImp(this, mapInterface);
        mapViewEventHandler = new MapViewEventImpl();
        BaseFragment.setFlutterListenerHelper(fragment -> superMapEventHandler);
        refreshRecommendRouteVisibility();

        try {
            // Flutter setup happens only in the Chinese locale. A failure is uploaded and shown as
            // a toast, and init goes on with the native map features.
            if (LocaleHelper.isZH()) {
                ZzcCommonUtilsPlugin.setListener(new ZzcCommonUtilsEventListener() {
                    @Override
                    public boolean isLogin() {
                        return UserManager.isLoginZentafen();
                    }

                    @Override
                    public String queryLoginCookies() {
                        return CookieUtil.getCookie(MwmActivity.this);
                    }

                    @Override
                    public String queryLoginUserId() {
                        return UserManager.getUserID();
                    }

                    @Override
                    public String getUserAgent() {
                        return UrlConstants.Config.USER_AGENT;
                    }

                    @Override
                    public String getMUID() {
                        return AppInfo.MUID();
                    }

                    @Override
                    public void login() {
                        AccountManageUtils.login(MwmActivity.this, "");
                    }

                    @Override
                    public void openUrl(String url) {
                        superMapEventHandler.openWebView(url, null, null, false);
                    }
                });

                SearchPlugin.Companion.setListener(url -> superMapEventHandler.openWebView(url, null, null, false));
                ZzcDataTrackerPlugin.setDataTracker((eventID, data) -> UploadTask.uploadUserAction(eventID, new JSONObject(data)));

                MapController.get().init(this, SDCardUtils.getDralabexMapDir(this), Constants.IS_TEST_ENV, mapboxMap);
                flutterViewController.setEventListener(
                        superMapEventHandler,
                        mapViewEventHandler
                );
                final int rootLayoutWidth = mRootLayout.getWidth();
                final int rootLayoutHeight = mRootLayout.getHeight();
                // Client-area sizes saved in AppSp override the root layout size. The background
                // engine is started through the callback passed to createDoubleViews.
                int width = AppSp.getInt("appClientAreaWidth", rootLayoutWidth);
                int height = AppSp.getInt("appClientAreaHeight", rootLayoutHeight);
                Map<String, Object> initParams = new HashMap<>();
                initParams.put("amapLogoMarginBottom", 70);
                LogUtils.i("createDoubleViews", "width:" + width + ",height:" + height);
                flutterViewController.createDoubleViews(this, mTTMap.getFlutterOverlayContainer(), width, height, statusBarHeight, initParams,this::initBackgroundFlutterEngine);
                LogUtils.i("FlutterLoginStateChange", "isLogin->" + UserManager.isLoginZentafen());
                flutterViewController.onLoginStateChange(UserManager.isLoginZentafen());
            }

        } catch (Exception e) {
            e.printStackTrace();
            UploadTask.uploadError("flutterViewController", e.toString());
            if (LanguageChecker.isZH()) {
                ToastUtil.showLong(getBaseContext(), "无法创建flutter，您可以反馈一下以帮助我们持续改进");
            }
        }

        //点击事件
        onMapClickListener = new MapboxClickImp(mapInterface, this, flutterViewController);
        mTTMap.addMapTouchListener(new TTMapView.MapTouchListener() {
            @Override
            public void onTouchDown() {
                mapInterface.deSelectSearchMarker();
                mapInterface.deSelectClickMarker();
            }

            @Override
            public void onTouchUp() {

            }
        });

        boolean takePhotoVoiceOnOff = SettingFragment.getSettingSP("take_photo");
        MapFramework.nativeSetCameraSpeechOnOff(takePhotoVoiceOnOff);
        UploadTask.uploadSetting();
        PoiManager.init(mPoiController, mapInterface);
        initOperationFromRenderFinished();

        // Both view models are scoped to this activity, so fragments obtaining them from it share
        // the same data.
        searchResultViewModel = new ViewModelProvider(this).get(SearchResultViewModel.class);
        clickedMarkerViewModel = new ViewModelProvider(this).get(CurrentClickedPositionViewModel.class);

        searchResultViewModel.getSearchResults().observe(this, resultDatas -> {
            // An empty or null list clears the result layer, and a non-empty list deselects the
            // Flutter topic. Either way the layer is drawn again with index 0 highlighted.
            if(resultDatas == null || resultDatas.size() == 0){
                mapInterface.clearSearchResultLayer();
            }else {
                if (flutterViewController != null) {
                    flutterViewController.unSelectTopic();
                }
            }
            mapInterface.drawSearchLayer(resultDatas, 0);
        });

        searchResultViewModel.getSelectedIndex().observe(this, new Observer<SelectedSearchMarker>() {
            @Override
            public void onChanged(SelectedSearchMarker selectedSearchMarker) {
                // Uses the engine's result list rather than the LiveData value. With 5 results,
                // index 5 returns without drawing. Index -1 draws the layer and clears the marker.
                if (searchResultViewModel.getSearchResults().getValue() != null) {
                    List<ResultData> results = TTSearchEngine.INST.getResults().getList();
                    int index = selectedSearchMarker.getIndex();
                    if (index > (results.size() - 1)) {
                        return;
                    }
                    mapInterface.drawSearchLayer(results, index);
                    if (index == -1) {
                        mapInterface.clearSearchMarker();
                    } else {
                        mapInterface.drawSearchMarker(results.get(index), selectedSearchMarker);
                    }

                } else {
                    mapInterface.clearSearchMarker();
                }
            }
        });

        clickedMarkerViewModel.getCurrentClickPosition().observe(this, new Observer<MapClickDataWithSearchMarker>() {
            @Override
            public void onChanged(MapClickDataWithSearchMarker position) {
                // A null position removes the click marker. Otherwise the Flutter views are closed
                // before the marker is placed.
                if (position == null) {
                    mapInterface.removeClickMarker();
                } else {
                    clearAllFlutterView();
                    mapInterface.setClickMarker(position);
                }
            }
        });
        NavUtils.getInstance().setActivity(this);
        // The nav config starts from the last stored position, or from the default coordinates;
        // the stored strings are parsed as doubles.
        String myPositionLat = AppSp.getString("ttmap_my_pos_lat", "22.3144481");
        String myPositionLng = AppSp.getString("ttmap_my_pos_lng", "114.1831872");
        NavUtils.getInstance().launchNavConfig(MwmActivity.this, new LatLng(Double.valueOf(myPositionLat), Double.valueOf(myPositionLng)));
        zoomLocationButtons.setListener(new ZoomButtons.ZoomLocationControlListener() {
            @Override
            public void onZoomPlus() {
                mapInterface.zoomIn();
            }

            @Override
            public void onZoomMinus() {
                mapInterface.zoomOut();
            }

            @Override
            public void onFollowMyLocation() {
                // The follow button forces a fresh permission check and moves to the user's
                // location only once it is granted.
                forceCheckGpsSetting(()->mapInterface.myLocation());
            }
        });
        // Performs the journey cleanup of a logout that arrived before the map was ready.
        if (doLoginOutStaff) {
            doLoginOutStaff = false;
            JourneyTblHelper.INSTANCE.deleteExpectDemo();
        }
    }

    public void clearClickPosition() {
        // postValue delivers the null later on the main thread, where the observer removes the
        // click marker.
        if (clickedMarkerViewModel != null) clickedMarkerViewModel.getCurrentClickPosition().postValue(null);
    }

    public boolean clearClickPosition(String searchID) {
        // Clears the click marker only when its data's toString equals searchID, and returns
        // whether it did.
        if (clickedMarkerViewModel != null && !TextUtils.isEmpty(searchID)) {
            MapClickDataWithSearchMarker value = clickedMarkerViewModel.getCurrentClickPosition().getValue();
            if (value != null) {
                ResultData data = value.getData();
                if (data != null && TextUtils.equals(data.toString(), searchID)) {
                    clickedMarkerViewModel.getCurrentClickPosition().postValue(null);
                    return true;
                }
            }
        }
        return false;
    }

    private void checkTaskAndIntent() {
        // Tasks were already drained inside init; this runs them again, then processes the held
        // intent with no current intent.
        runTasks();
        checkIntent(null);
    }

    private void initOperationFromRenderFinished() {
        runTasks();
        checkHadDownloadMaps();
        sexRestrictActivation();
        initCollectJourneyData();
        // The traffic button shows only from zoom 9, and the saved real-time traffic switch is
        // restored on both the button and the map layer.
        int zoom = mapInterface.getZoom();
        boolean showTraffic = zoom >= 9;
        if (showTraffic) trafficBtn.setVisibility(View.VISIBLE);
        else trafficBtn.setVisibility(View.GONE);
        boolean enableRealTraffic = AppSp.getBoolean("REAL_TIME_TRAFFIC_SWITCH", false);
        trafficBtn.setSelected(enableRealTraffic);
        mapInterface.toggleTraffic(enableRealTraffic);
        realtrafficFun = new RealtrafficFun(mapInterface);

        // The recommendation line stays hidden while live traffic is on.
        mapInterface.toggleRecommendLine(SettingFragment.getSettingSP("hot_roads") && !trafficBtn.isSelected());

        mSetupTaskManager.startLocationReport();


        initScaleBar();
        mPromView.initDownloadMap();
        // The zoom is truncated, so street view needs at least 12.0; at 11.9 it stays hidden.
        int cameraZoom = (int) mapInterface.getCameraPosition().zoom;
        boolean streetViewVisible = cameraZoom >= 12;
        streetView.setVisibility(streetViewVisible ? View.VISIBLE : View.GONE);
    }

    public void initSyncCollectPoi() {
        // The local collection is bound to the user only when a user id exists, and the sync runs
        // only with network.
        if (!TextUtils.isEmpty(UserManager.getUserID())) PoiCollectHelper.INSTANCE.updateUserId();
        if (NetworkMonitor.isNetworkAvailable(this))
            ThreadManager.execute(new CollectSyncRunable(false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeListener in onStop. The activate-map prompt is not checked while
        // navigating.
        LocationHelper.get().addListener(this, true);
        if (!RoutingController.get().isNavigating()) {
            checkAtivateMap();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (AppSp.getBoolean("UE_TOOL", false)) {
            UETool.showUETMenu();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocationHelper.get().removeListener(this);
    }

    private void isFromAppMarket() {
        // Posts a ShareFinishEvent on every resume for as long as the market flag stays set.
        boolean isFormAppMarket = AppSp.getBoolean("KEY_SP_OPEN_MARKET_MARK", false);
        if (isFormAppMarket) {
            EventBus.getDefault().post(new ShareFinishEvent());
        }
    }

    private void checkAtivateMap() {
        mPoiController.checkShouldShowActivateMap();
    }

    private void getTravelPlanInfo() {
        // Picks the test or release source, then downloads and unpacks it into the plan and dist
        // paths.
        String url;
        if (Constants.IS_TEST_ENV) {
            url = Constants.HTTP_MESSAGE_SOURCE_REQUEST_DEBUG;
        } else {
            url = Constants.HTTP_MESSAGE_SOURCE_REQUEST_RELEASE;
        }
        OkHttpUtil.downloadAndDecompress(getApplicationContext(), url, planPath, distPath, null, null);
    }

    private void checkHadDownloadMaps() {

        // Only starts the travel plan download, and only on Wi-Fi.
        if (NetworkMonitor.isWifiConnected(getApplicationContext()))
            getTravelPlanInfo();
    }

    public void showOrderFragment(String url) {
        openWebViewFragment(url);
    }

    private void showSurroundWidget(boolean show) {
        // The zoom buttons, the more button and the shortcut menu are shown or hidden together.
        zoomLocationButtons.setVisibility(show ? View.VISIBLE : View.GONE);
        mapMore.setVisibility(show ? View.VISIBLE : View.GONE);
        if (PoiManager.getInstance() != null) {
            PoiManager.getInstance().doShortCutMenu(show);
        }
    }

    public boolean isPlanningOrisNavigatingOrisBuilding() {
        return RoutingController.get().isPlanning()
                || RoutingController.get().isNavigating()
                || RoutingController.get().isBuilding();
    }

    private void showSettingFragment() {
        showDialogFragment(SettingFragment.class, null);
    }

    public void showPoiEditFragment(Bundle args) {
        showDialogFragment(PoiEditFragment.class, args);
    }

    private void showMapDownloadGridFragment() {
        showDialogFragment(MapDownloadGridFragment.class, null);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // A downloading notification is shown whenever the activity pauses. While navigating, the
        // background announcement is spoken 1 s later on pool 3.
        BackgroundNotificationService.showDownloadingNotification("");
        if (RoutingController.get().isNavigating()) {
            ThreadManager.postDelayed(3, mSpeakRoutingWillGoOnRun, 1000L);
        }
        super.onPause();
    }

    private boolean dispatchTopFragmentOnBackEvent() {
        // True only when the top fragment implements OnBackPressListener and consumes the press.
        Fragment topFragment = getActiveFragment();
        if (topFragment != null && OnBackPressListener.class.isInstance(topFragment)) {
            return ((OnBackPressListener) topFragment).onBackPressed();
        } else
            return false;
    }

    private boolean interceptByDialogFragment() {
        // Dismiss the top DialogFragment, if any.
        List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
        // Glide attaches its own request fragment. When it is last and there are at least two
        // fragments, the one below it is checked instead. Only a DialogFragment is dismissed.
        int size = activeFragments.size();
        if (size > 0) {
            Fragment dialogFragment = activeFragments.get(size - 1);
            if (dialogFragment instanceof SupportRequestManagerFragment //skip Glide's RequestManager fragment
                    && size >= 2) {
                dialogFragment = activeFragments.get(size - 2);
            }
            if (dialogFragment instanceof DialogFragment) {
                ((DialogFragment) dialogFragment).dismiss();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back handling in order: fragments on the stack, the showing dialog fragment, the top
        // window manager, the POI controller, and finally the double-press exit.
        if (hasFragmentShowing()) {
            if (dispatchTopFragmentOnBackEvent()) return;
            InputUtils.hideInputKeyboard(this);
            super.onBackPressed();
        } else {
            Fragment shownDialog = ActivityUtils.getShowingDialogFragment(this);
            if (shownDialog instanceof DialogFragment) {
                // A BaseDialogFragment may consume the press itself. Any other showing dialog
                // fragment is dismissed, allowing state loss.
                if (shownDialog instanceof BaseDialogFragment && ((BaseDialogFragment) shownDialog).backPressed()) {
                    return;
                }
                ((DialogFragment) shownDialog).dismissAllowingStateLoss();
            } else if (topWindowCtrl.onBack()) {
            } else {
                boolean clickedTravelPoi = mPoiController.hide(false);
                if (clickedTravelPoi) return;

                // mkeyTime starts at 0, so the first press always shows the hint. A second press
                // within 2000 ms exits: search is cancelled, the databases are closed, and the
                // process is killed 300 ms later.
                if (System.currentTimeMillis() - mkeyTime > 2000) {
                    mkeyTime = System.currentTimeMillis();
                    ToastUtil.show(this, R.string.double_click_exit, Toast.LENGTH_LONG);
                } else {
                    //如果双击返回键退出
                    mExit = true;
                    TTSearchEngine.INST.cancel();
                    LocalDBEngine.Companion.closeDB();
                    LocalDBEngine.Companion.closeHistoryDB();
                    super.onBackPressed();
                    UiThread.runLater(() -> {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }, 300L);
                }

            }
        }
    }

    private long mkeyTime;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll__route:
            case R.id.poi_gothere_layout: {
                if (mPoiController != null) mPoiController.hideSearchAndClose();
                break;
            }
            case R.id.map_button_plus:
                // Zoom buttons do nothing until the map is ready.
                if (isMapReady()) mapInterface.zoomIn();
                break;
            case R.id.map_button_minus:
                if (isMapReady()) mapInterface.zoomOut();
                break;
            case R.id.zzc_poi:
                UploadTask.uploadMP("main.topSearch.area");
                showSearchFragment(mPoiController.getQueryText());
                break;

            default:
                break;
        }
    }

    public void clearAllFlutterView() {
        LogUtils.e(TAG, "clearAllFlutterView");
        if (flutterViewController != null) {
            flutterViewController.topViewPopAll();
        }
    }

    public void showSearchFragment(String keyword) {
        // Skipped when the map is not ready, the activity is not resumed, or a POI popup is in
        // progress.
        if (!isMapReady() || !isResume() || (PoiManager.getInstance() != null && PoiManager.getInstance().poiPopUpping)) {
            return;
        }
        // Resets the results and selects index 0 before opening. The null value makes the results
        // observer clear the search layer.
        searchResultViewModel.getSearchResults().setValue(null);
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
        Bundle args = new Bundle();
        if (keyword != null && keyword.length() > 0) {
            args.putString("key_word_outter", keyword);
            // The keyword is also passed as the search query when the engine's last request has
            // type 1.
            if(TTSearchEngine.INST.getResults().getSearchReq()!=null&&TTSearchEngine.INST.getResults().getSearchReq().seachType== 1){
                args.putString("search_query",keyword);
            }
        }
        SearchFragment searchFragment = (SearchFragment) showDialogFragment(SearchFragment.class, args);
        searchFragment.setmOnShowAllListener(mPoiController);
        mPoiController.cleanSearchStatus();
    }

    @Override
    public void customOnNavigateUp() {
        closeAllFragment();
    }

    @Override
    public void onLocationUpdated(final Location location) {

        TTLocation ttLocation;
        // Plain locations are wrapped so the region lookups can use the TTLocation coordinates.
        if (location instanceof TTLocation) {
            ttLocation = (TTLocation) location;
        } else {
            ttLocation = new TTLocation(location);
        }

        // While navigating, the map's own location dot is not updated from here.
        if (!RoutingController.get().isNavigating()) {
            mTTMap.updateMyLocation(location);
        }

        GpsState.INSTANCE.postFirstGps(this, 0);
        if (Constants.isDebug()) {
            mLocationProviderTv.setText(ttLocation.getProvider());
        }
        if (locationGetFirstTime) {
            //定位成功后检查是否需要弹出广告或者足迹弹窗
            checkNeedShowDialog(ttLocation);
            // On the IO thread, the region id and its first two names are stored for the tracking
            // process. Id -1 inside China stores a fixed id and fixed names instead. Footprint
            // tracking starts after the exact-alarm request, whatever the outcome.
            IOThread.post(()->{
                int regionId = MapsmeDBUtil.getRegionIDByLatLon(ttLocation.getLatitudeX(), ttLocation.getLongitudeX());
                if (regionId != -1) {
                    ArrayList<String> nameList = MapsmeDBUtil.getCountryNames(regionId);
                    LocationProcessPreferenceProvider.setIntValue("KEY_LAST_REGION_ID_INT", regionId);
                    LocationProcessPreferenceProvider.setStringValue("LAST_REGION_NAME_CN", nameList.get(0));
                    LocationProcessPreferenceProvider.setStringValue("LAST_REGION_NAME_EN", nameList.get(1));
                } else if (com.elvator.library.utils.LocationHelper.isInChina(ttLocation.getLatitudeX(), ttLocation.getLongitudeX())) {
                    LocationProcessPreferenceProvider.setIntValue("KEY_LAST_REGION_ID_INT", 10027);
                    LocationProcessPreferenceProvider.setStringValue("LAST_REGION_NAME_CN", "中国大陆");
                    LocationProcessPreferenceProvider.setStringValue("LAST_REGION_NAME_EN", "China");
                }

                if (!ModeManager.isModeOff()) {
                    requestPerm(Manifest.permission.SCHEDULE_EXACT_ALARM, new BaseActivity.PermResult() {
                        @Override
                        public void on(boolean granted) {
                            ZujiManager.getInstance().start();
                        }
                    });
                }
            });


            locationGetFirstTime = false;
        }
        // The debug GPS line shows the time of the latest fix while the flag is on, and is hidden
        // otherwise.
        if (Constants.sIsGpsInfo) {
            Time t = new Time(System.currentTimeMillis());
            UiUtils.setTextAndShow(mGpsInfo, t.toString());
        } else {
            UiUtils.hide(mGpsInfo);
        }


        // The first fix outside China flies the camera to it at zoom 15 and shows a welcome toast
        // with the region name. It shares isSkip with the GPS-off fallback.
        if (!isSkip && !MapsmeDBUtil.isInChina(ttLocation)) {
            isSkip = true;
            UiThread.run(() -> {
                if(mapInterface != null){
                    mapInterface.flyTo(ttLocation.getLatitudeX(), ttLocation.getLongitudeX(), 15.0);
                }
                String regionName = LanguageChecker.isZH() ? MapsmeDBUtil.getRegionCn(ttLocation.getLatitudeX(), ttLocation.getLongitudeX()) : MapsmeDBUtil.getRegionEn(ttLocation.getLatitudeX(), ttLocation.getLongitudeX());
                ToastUtil.show(mwmActivity, getString(R.string.welcom_to) + regionName + "!", Toast.LENGTH_SHORT);
            });
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        // Only error codes 4, 5 and 104 show a toast, each with its own message. Other codes are
        // ignored.
        switch (errorCode) {
            case 4:
                ToastUtil.show(this, R.string.LOCATION_ERROR_NET_FAIL, Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtil.show(this, R.string.LOCATION_ERROR_GPS_FAIL, Toast.LENGTH_SHORT);
                break;
            case 104:
                ToastUtil.show(this, R.string.cheap_gps, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompassUpdated(long time, double magneticNorth, double trueNorth, double accuracy) {
    }


    public SurroundPoiController getmPoiController() {
        return mPoiController;
    }

    @Override
    public void closeAllFragment() {
        // After closing, the Wi-Fi travel plan download is checked on pool 2 after 200 ms. The
        // variant below keeps the Flutter views and does the same.
        super.closeAllFragment();
        ThreadManager.postDelayed(2, new Runnable() {
            @Override
            public void run() {
                checkHadDownloadMaps();
            }
        }, 200L);
    }

    @Override
    public void closeAllFragmentWithoutFlutter() {
        super.closeAllFragmentWithoutFlutter();
        ThreadManager.postDelayed(2, new Runnable() {
            @Override
            public void run() {
                checkHadDownloadMaps();
            }
        }, 200L);
    }

    @Override
    public void onTravelPlan(boolean isOnDisk, MwmMapInfo mwmMapInfo) {
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean... hasAni) {
        super.replaceFragment(fragment, hasAni);
    }


    @Override
    public void showAdvertView(boolean isShow) {
        // The advert module calls this first. setAdvertInfo builds the dialog only while the flag
        // is true.
        isShowView = isShow;
    }

    @Override
    public void setTimeout(long timeout) {
        popAdvertShowTimeout = timeout;
    }

    @Override
    public void setAdvertInfo(AdvertInfo advertInfo) {
        // The dialog is built once and reused. The pop time is recorded on every call while the
        // flag holds. A click on a real URL opens it in a web fragment, and both buttons dismiss
        // the dialog.
        if (isShowView) {
            if (advertDialog == null) {
                advertDialog = new PopAdvertDialog(this, advertInfo, popAdvertShowTimeout);
                advertDialog.setOnClickListener(new PopAdvertDialog.OnClickListener() {
                    @Override
                    public void advertOnclick(Dialog dialog, String url) {
                        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "null")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            replaceFragment(WebViewBaseFragment.class, bundle, null);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void closeOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
            AppSp.putLong("popTimeMillis", System.currentTimeMillis());
        }
    }

    public void exit(){
        // Sets the exit flag before the real finish, so onDestroy kills the process.
        mExit = true;
        defaultFinish();
    }
    public void defaultFinish(){
        super.finish();
    }

    @Override
    public void finish() {
        // Does not finish the activity; exit() and defaultFinish() do.
        LogUtils.d(TAG, "call MwmActivity finish()");
    }


    public void showPoi(TravelPlanPoiInfo travelPlanPoiInfo) {
        // The search state is always cleared and all fragments are closed. Only with a location is
        // the POI shown, flown to at zoom 15 when the map is ready, and passed to the presenter.
        mPoiController.cleanSearchStatus();
        if (travelPlanPoiInfo != null && travelPlanPoiInfo.getLocation() != null) {
            mPoiController.showTravelPoi(travelPlanPoiInfo);
            if (isMapReady()) {
                mapInterface.flyTo(travelPlanPoiInfo.getLocation().getLat(), travelPlanPoiInfo.getLocation().getLng(), 15.0);
            }
            moveMapPresenter.travelPlanPoi(travelPlanPoiInfo.getLocation().getLat(), travelPlanPoiInfo.getLocation().getLng());
        }
        closeAllFragment();
    }

    public void setLineVisible(boolean isVisible) {
    }

    public void showActivateMap(int type) {
        mPoiController.showActivateMap(type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackLastPage(GoBackEvent mGoBackEvent) {
        // Uses the absolute value of the step, so "-2" closes the two top fragments.
        String backStep = mGoBackEvent.getStep();
        if (backStep != null && backStep.length() > 0) {
            int stepAsint = Math.abs(Integer.parseInt(backStep));
            while (stepAsint-- > 0) {
                closeTheTopFragment();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawOneMarkerOnMap(DrawMarkerOnMap event) {
        PoiCollectHelper.INSTANCE.drawCollectIcon(mapInterface);
    }

    public String getChannelUrl(String originUrl, int regionID) {
        // Appends the region as an extra query parameter, so the URL must already contain a query;
        // for example "p?a=1" with 7 gives "p?a=1&region_id=7".
        return originUrl + "&region_id=" + regionID;
    }


    @Subscribe
    public void onEvent(ServerResponse.GetChatChannelList mEvent) {
        // Runs on the posting thread. The list is replaced only for CODE_SUCCESS with a non-empty
        // array, so getCurrentChannelId keeps the old list otherwise.
        if (mEvent.getStatus() == ServerResponse.CODE_SUCCESS) {
            ChannelInfo[] mChannelInfos = mEvent.getData();
            if (mChannelInfos != null && mChannelInfos.length > 0) {
                mDataList = new ArrayList<>(Arrays.asList(mChannelInfos));
            }
        }
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(LoginSuccessEvent succEvent) {
        // After login, close the web page opened on top of a TravelFragment
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // Both this subscriber and onLoginSuccessEvent receive each login event. The page is
        // closed only when there are at least two back stack entries and the one under the top is
        // a TravelFragment.
        if (backStackEntryCount > 1) {
            Fragment lastFragment = getFragmentAtIndex(backStackEntryCount - 2);
            Fragment activeFragment = getActiveFragment();
            if (lastFragment instanceof TravelFragment && activeFragment instanceof WebViewBaseFragment) {
                closeFragment(activeFragment);
            }
        }
        notifyFlutterLoginStateChange(true);
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(LogoutSuccessEvent event) {
        LogUtils.e(TAG, "onLogoutEvent");
        // With the map ready, journeys other than the demo ones are deleted and the collected
        // icons are redrawn. Otherwise the cleanup waits for init. The footprint uid becomes "-1".
        if (isMapReady()) {
            JourneyTblHelper.INSTANCE.deleteExpectDemo();
            PoiCollectHelper.INSTANCE.drawCollectIcon(mapInterface);
        } else doLoginOutStaff = true;
        ZujiManager.getInstance().setUid("-1");
        notifyFlutterLoginStateChange(false);
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(SearchChannelEvent mEvent) {
        // The search mode label appears only on the first channel with the debug flag set.
        if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
            UiUtils.setTextAndHideIfEmpty(isOnlineSearch, mEvent.isOnlineSearch ? "在线搜索" : "离线搜索");
        } else {
            UiUtils.hide(isOnlineSearch);
        }
    }

    public int getCurrentChannelId() {
        // Returns the first channel's id, or 0 when no list has arrived yet.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.get(0).getChannelID();
        } else {
            return 0;
        }
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(StreetViewShowEven mViewShowEven) {
        if (!isMapReady()) return;
        // Street view needs the event's request, a collapsed shortcut view and zoom 12 or more.
        // The restricted button needs a collapsed, shown shortcut view and the saved setting.
        boolean showShortCut = mPoiController.getShorcutView().isExpand();
        int cameraZoom = (int) mapInterface.getCameraPosition().zoom;
        final boolean isShowByCameraZoom = cameraZoom >= 12;
        final boolean ifShowSex = AppSp.getBoolean("travel_restrict", false);

        streetView.setVisibility(mViewShowEven.isNeedShow && !showShortCut && isShowByCameraZoom ? View.VISIBLE : View.GONE);
        ivSexRest.setVisibility(showShortCut || !mPoiController.getShorcutView().isShown() || !ifShowSex ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(ShowResctrictEvent mEvent) {
        boolean isShow = mEvent.isShow();

        // Throws if the map is not ready yet.
        getMapInterface().toggleForbiddenArea(isShow);
        TTSearchEngine.INST.setForbiddanceVisible(isShow);
        ivSexRest.setVisibility(isShow && mPoiController.getShorcutView().isShown() ? View.VISIBLE : View.GONE);
        if (!isShow) {
            mPoiController.cleanSearchStatus();
        }
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(ShootcutPoiViewSwitchEvent mEvent) {
        boolean showSearchFragment = mEvent.show;
        // The traffic button is hidden while the search fragment is shown and visible otherwise,
        // whatever the zoom.
        trafficBtn.setVisibility(showSearchFragment ? View.GONE : View.VISIBLE);
    }

    public DralabexMapInterface getMapInterface() {
        if (this.mapInterface == null) {
            throw new RuntimeException("mapbox map 还未初始化完毕");
        } else {
            return this.mapInterface;
        }
    }

    public boolean isMapReady() {
        return this.mapInterface != null;
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(RmRouteShowEvent mEvent) {
        refreshRecommendRouteVisibility();
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(RotateGestureEvent event) {
        // Rotation and tilt are toggled together. Turning them off also resets the tilt and points
        // the map north.
        if (isMapReady()) {
            mapInterface.toggleRotateGesture(event.isOpen);
            mapInterface.toggleTiltGesture(event.isOpen);
            if (!event.isOpen) {
                mapInterface.resetTilt();
                mapInterface.resetNorth();
            }
        }
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(OfflineSearchLogEvent mEvent) {
        Object tag = tvOfflineSearchLog.getTag();
        // A log with the same request id is appended after a blank line, while a new id replaces
        // the text and the tag; for example ids 7, 7, 8 append once and then replace.
        String mTag = "" + mEvent.getRequestId();
        if (tag != null && tag.toString().equals(mTag)) {
            tvOfflineSearchLog.append("\n\n" + mEvent.getLog());
        } else {
            tvOfflineSearchLog.setTag(mTag);
            tvOfflineSearchLog.setText(mEvent.getLog());
        }
        btOfflineSearchLogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineSearchLogView.setVisibility(View.GONE);
            }
        });
        offlineSearchLogView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(OfflineSearchItemLogEvent mEvent) {
        String log = mEvent.getLog();
        // Empty logs are ignored. Tapping the item log hides it.
        if (!TextUtils.isEmpty(log)) {
            tvOfflineSearchItemLog.setText(log);
            tvOfflineSearchItemLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvOfflineSearchItemLog.setVisibility(View.GONE);
                }
            });
            tvOfflineSearchItemLog.setVisibility(View.VISIBLE);
        }
    }

    private void notifyFlutterLoginStateChange(boolean isLogin) {
        if (flutterViewController != null) {
            LogUtils.i("FlutterLoginStateChange", "isLogin->" + isLogin);
            flutterViewController.onLoginStateChange(isLogin);
        }
    }

    private void refreshRecommendRouteVisibility() {
        // The hot_roads setting defaults to true here. The recommendation line is hidden while
        // live traffic is on, and the official route shows only in the Chinese locale.
        boolean showHotRoads = SettingFragment.getSettingSP("hot_roads", true);
        recommendFlag.setVisibility(showHotRoads ? View.VISIBLE : View.GONE);
        if (isMapReady()) {
            mapInterface.toggleRecommendLine(showHotRoads && !trafficBtn.isSelected());
            mapInterface.toggleOfficialRoute(showHotRoads && LanguageChecker.isZH());
        }
    }

    /**
     * Fades the scale bar out; it is built in initScaleBar. The runnable below cancels and
     * restarts the fade so it always starts from full opacity.
     */
    ViewPropertyAnimator showRecommendHideScaleBarAnimator;
    private Runnable scaleBarAniRunnable = new Runnable() {
        @Override
        public void run() {
            showRecommendHideScaleBarAnimator.cancel();
            showRecommendHideScaleBarAnimator.start();
        }
    };
    /**
     * The scale group's top margin is set to 65 dp, plus the compass height while the compass is
     * visible. The translation test against 3 px decides which of the two margins applies.
     */
    private Runnable scaleBarCompassTrans = new Runnable() {
        @Override
        public void run() {
            if (compassView.getVisibility() == View.INVISIBLE && recommendLineScaleBar.getTranslationY() > 3)
                //没有下方没有指南针 ，下移
                UIUtil.setViewMarginTop(recommendLineScaleBar, UIUtil.dip2px(MwmActivity.this, 65));
            else if (compassView.getVisibility() == View.VISIBLE && recommendLineScaleBar.getTranslationY() < 3)
                //下方有指南针 ，上移
                UIUtil.setViewMarginTop(recommendLineScaleBar, UIUtil.dip2px(MwmActivity.this, 65) + compassView.getHeight());
        }
    };

    private void initScaleBar() {
        if (compassView == null) {
            // Mapbox 9 tags its compass "compassView" (it has no id)
            compassView = mTTMap.findViewWithTag("compassView");
        }
        // A linear 1 s fade takes the text alpha from 255 to 0 and the line alpha from 1 to 0. At
        // the end the container is hidden and the recommendation flag is refreshed.
        showRecommendHideScaleBarAnimator = scaleText.animate().setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                refreshRecommendRouteVisibility();
                scaleBarContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                scaleBarCompassTrans.run();
            }
        }).setInterpolator(new LinearInterpolator()).setUpdateListener(animation -> {
            float val = 1 - animation.getAnimatedFraction();
            scaleText.setTextColor(scaleText.getTextColors().withAlpha((int) (255 * val)));
            scaleLine.setAlpha(val);
        });
        // While resumed, each camera move adjusts the compass offset and resizes the scale bar
        // from the visible bounds and the map width.
        mapInterface.addCameraMoveListener(() -> {
            if (isResume()) {
                scaleBarCompassTrans.run();
                LatLngBounds bounds = mapInterface.getCurrentVisibleRegion().latLngBounds;
                ViewGroup.LayoutParams params = scaleText.updateDisplay(bounds, mTTMap.getWidth());
                scaleBarContainer.setLayoutParams(params);
            }
        });
        // A camera move restores the scale bar at full opacity, hides the recommendation flag, and
        // cancels both the running fade and a scheduled one.
        mapInterface.addCameraMoveStartListener((reason) -> {
            recommendFlag.setVisibility(View.GONE);
            scaleBarContainer.setVisibility(View.VISIBLE);
            scaleText.setTextColor(scaleText.getTextColors().withAlpha(255));
            scaleLine.setAlpha(1);
            showRecommendHideScaleBarAnimator.cancel();
            UiThread.cancelDelayedTasks(scaleBarAniRunnable);
        });
        // When the camera settles, the fade starts after 1500 ms at or below the zoom stored at
        // MAPBOX_ZOOM_LEVEL[12], and after 4000 ms above it.
        mapInterface.addCameraIdleListener(() -> {
            final float zoom = mapInterface.getZoom();
            long delay = zoom <= MapCommonConstants.MAPBOX_ZOOM_LEVEL[12] ? 1500 : 4000;
            UiThread.runLater(scaleBarAniRunnable, delay);
        });
        scaleBarAniRunnable.run();
    }

    private void switchRealTraffic(boolean oldState) {
        // The new state is persisted and applied to the button and the traffic layer. The
        // recommendation line returns only when traffic is off and hot roads are enabled.
        boolean newState = !oldState;
        trafficBtn.setSelected(newState);
        AppSp.putBoolean("REAL_TIME_TRAFFIC_SWITCH", newState);
        mapInterface.toggleTraffic(newState);
        mapInterface.toggleRecommendLine(!newState && SettingFragment.getSettingSP("hot_roads"));
    }


    private NotificationManager notificationManager = null;

    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From Android 8 (O) on, a channel named after the package is created once per instance
        // before the builder uses it. Earlier versions build without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android 8.0 适配
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(getColor(R.color.red));
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.dralabex_icon).setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.routing_background))
                .setWhen(System.currentTimeMillis());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }


    public MapboxClickImp getOnMapClickListener() {
        return onMapClickListener;
    }

    private void autoSetFlutterViewVisibility() {
        // Acts only when a main Flutter view exists. Any back stack entry hides it at once, and an
        // empty stack shows it again after 200 ms.
        if(flutterViewController != null && flutterViewController.mainViewState() != null){
            if( getFragmentBackStackCount() > 0) {
                flutterViewController.setMainFlutterViewVisible(false);
            }else {
                UiThread.runLater(()-> flutterViewController.setMainFlutterViewVisible(true),200L);
            }
        }
    }

    /**
     * The class list is handed to the base callbacks. Each callback still tests the fragment type
     * itself.
     */
    private FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentLifecycleCallbacks(new Class[]{SetupWebviewFragment.class, SupportRequestManagerFragment.class, BaseNiceDialog.class, NiceDialog.class}) {
        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
            super.onFragmentPreAttached(fm, f, context);
            boolean isDialogFragment = f instanceof DialogFragment;
            boolean isDralabexBridge = f instanceof SetupWebviewFragment;
            boolean isGlide = f instanceof SupportRequestManagerFragment;
            boolean hasParentDialog = hasParentDialogFragment(f);
            // Only plain fragments that are not inside a dialog fragment clear the Flutter views.
            // The bridge and Glide fragments are skipped. Visibility is recomputed for every
            // fragment.
            if (!isDialogFragment && !isDralabexBridge && !isGlide && !hasParentDialog) {
                clearAllFlutterView();
            }
            autoSetFlutterViewVisibility();
        }


        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
            super.onFragmentAttached(fm, f, context);
            // When no dialog fragment is showing after an attach or detach, the status bar goes
            // back to dark text.
            if (ActivityUtils.getShowingDialogFragment(MwmActivity.this) == null)
                StatusBarUtil.setStatusBarDarkTheme(MwmActivity.this, true);
        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment f) {
            super.onFragmentDetached(fm, f);
            if (ActivityUtils.getShowingDialogFragment(MwmActivity.this) == null)
                StatusBarUtil.setStatusBarDarkTheme(MwmActivity.this, true);
        }


    };

    @Override
    public void onListFragmentInteraction(UserNavContent.NavItem item) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        LogUtils.d(TAG, "onLoginSuccessEvent  " + event.toString());
        String from = "";
        LoginSuccessExInfo exInfo = event.getExInfo();
        if(exInfo!=null) {
            // A fb login stores the id, nickname and avatar. Footprint login uses the extra info's
            // id unless the type is virtualAccount, and uses the account id when no extra info
            // exists.
            if ("fb".equalsIgnoreCase(exInfo.getType())){
                UserManager.setUserID(exInfo.getUId());
                UserManager.setLoginType("");
                UserManager.saveNickName(exInfo.getUserName());
                UserManager.saveUserIconUrl(exInfo.getAvatar());
            }
            from = exInfo.getType();
            if (!"virtualAccount".equalsIgnoreCase(from)){
                ZujiManager.getInstance().onLogin(exInfo.getUId());
            }
        }else {
            Account ac = event.getAccount();
            if(ac!=null){
                ZujiManager.getInstance().onLogin(ac.getUserId());
            }
        }
        NativeWebLoginSuccessPlugin.initialLoginData(event.getAccount().getUserId(), from,this);
        // An H5 login opens the account page, and a return URL other than the login page opens
        // that URL. Both are delayed 400 ms, and the collection and journey sync then runs on pool
        // 3.
        if (event.isH5()) {
            UiThread.runLater(()->openWebViewFragment(Constants.URL_ACCOUNT),400L);
        }
        final String url = event.getUrl();
        if (!TextUtils.isEmpty(url) && !url.equals("/account/login.php")) {
            UiThread.runLater(()->openWebViewFragment(event.getUrl()),400L);
        }
        ThreadManager.post(3, () -> {
                initSyncCollectPoi();
                startGetUserJourney(true, false);
        });
    }

    @Override
    public Intent getIntent() {
        // Never returns null; with no intent set, it returns an empty one, which processIntent
        // ignores.
        Intent mIntent = super.getIntent();
        if (mIntent == null) {
            mIntent = new Intent();
        }
        return mIntent;
    }

    private void requestXiheConfig() {
        //首次打开拉取,实时配置写入
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getCommonConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<CommonConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonConfigResponse response) {
                        if (response != null && response.getData() != null && response.getData().getDralabex() != null) {
                            JsonObject flutterCommonConfigs = response.getData().getDralabex().getFlutterCommonConfigs();
                            if (flutterCommonConfigs != null) {
                                SharedPreferences preferences = FlutterUtil.getFlutterSharedPreferences(MwmActivity.this);
                                preferences.edit().putString("flutter.flutter_common_configs", flutterCommonConfigs.toString()).apply();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "请求羲和接口失败", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void readClipBoard(){

        // Skip while a dialog fragment is showing
        if (ActivityUtils.getShowingDialogFragment(MwmActivity.this) != null) return;
        if (isBackgroundFlutterEngineInit && LanguageChecker.isZH()) {
            BookmarkPlugin.getUrlAnalyseEnable(new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    // The chain runs in order: enable flag, then a non-null rule, then after 1 s
                    // the clipboard's first item. Only new, non-empty text is checked, and a
                    // positive check opens the bookmark analysis with a dialog.
                    if (result != null && (Boolean) result) {
                        BookmarkPlugin.getUrlAnalyseRule(new MethodChannel.Result() {
                            @Override
                            public void success(Object result) {
                                if (result != null) {
                                    UiThread.runLater(()->{
                                        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                                        CharSequence clipText = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
                                        String clipboardText = clipText == null ? null : clipText.toString();
                                        if (!TextUtils.isEmpty(clipboardText) && !clipboardText.equals(lastClipboardText)) {
                                            lastClipboardText = clipboardText;

                                            BookmarkPlugin.checkUrlCanAnalyse(clipboardText, new MethodChannel.Result() {
                                                @Override
                                                public void success(Object result) {
                                                    LogUtils.d(TAG,"checkUrlCanAnalyse success "+result);
                                                    if ((Boolean) result) {
                                                        MobclickAgent.onEvent(MwmActivity.this,"pasteboard_analyse_show");
                                                        Map map = new HashMap();
                                                        map.put("data", lastClipboardText);
                                                        map.put("showDialog", true);
                                                        getFlutterViewController().sendPluginIntent(new PluginIntent(
                                                                PluginIntent.superMapUri("/bookmark"),
                                                                "analysis",
                                                                map,
                                                                null
                                                        ));
                                                    }
                                                }

                                                @Override
                                                public void error(String errorCode, String errorMessage, Object errorDetails) {
                                                    LogUtils.e("flutter " + errorMessage, String.valueOf(errorDetails));
                                                }

                                                @Override
                                                public void notImplemented() {
                                                    LogUtils.d(TAG, "flutter " + "checkUrlCanAnalyse" + " notImplemented");
                                                }
                                            });
                                        }
                                    }, 1000L);

                                }
                            }

                            @Override
                            public void error(String errorCode, String errorMessage, Object errorDetails) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        });
                    }

                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {

                }

                @Override
                public void notImplemented() {

                }
            });
        }
    }


    private synchronized void initBackgroundFlutterEngine(){
        // Synchronized and guarded so the engine is created only once. It runs the
        // backgroundServiceMain entrypoint from the shared engine group and binds to this
        // activity's lifecycle. onDestroy detaches and destroys it.
        if (isBackgroundFlutterEngineInit) return;
        BookmarkPlugin.setEnable(this, false);
        FlutterLoader flutterLoader = FlutterInjector.instance().flutterLoader();
        FlutterEngine flutterEngine = FlutterUtil.getFlutterEngineGroup(this).createAndRunEngine(this, new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), "backgroundServiceMain"));
        backgroundFlutterEngine = flutterEngine;
        flutterEngine.getActivityControlSurface().attachToActivity(this, getLifecycle());
        BackgroundServicePlugin backgroundServicePlugin = (BackgroundServicePlugin) flutterEngine.getPlugins().get(BackgroundServicePlugin.class);
        // The background channel is set up on the engine's Dart executor before the initial
        // config, carrying the test-mode flag, is set.
        backgroundServicePlugin.initBackgroundChannel(flutterEngine.getDartExecutor());
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("isTestMode", Constants.IS_TEST_ENV);
        BackgroundServicePlugin.setInitialConfig(arguments, null);
        isBackgroundFlutterEngineInit =  true;
    }

    @Override
    public void detachFromFlutterEngine() {

    }

    @Override
    public Object getAppComponent() {
        return this;
    }

    public interface LeftAnimationTrackListener {
        void onTrackFinished(boolean isFirstChannel);

        void onTrackStarted(boolean isCurrentLeftPosition);

        void onTrackLeftAnimation(float progress);
    }

    @Subscribe(threadMode = MAIN)
    public void onEvent(OpenChatWebVIewEvent event) {
    }


    /**
     * Serializable so a task can travel as an intent extra. runTasks ignores the returned boolean.
     */
    public interface MapTask extends Serializable {
        boolean run(MwmActivity frame);
    }

}
