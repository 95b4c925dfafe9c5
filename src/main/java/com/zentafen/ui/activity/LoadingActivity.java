/*
 * Runs the app's startup screen: on first resume it either shows a privacy consent dialog or goes
 * straight into initialization, and it ends by handing off to the map activity or a web page and
 * finishing itself. Initialization runs on an IO thread through an ordered chain of steps:
 * database init or upgrade, route check, resource deploy, optional script unzip, map framework,
 * search engine, keyword parser and the map tile server. Progress and failure dialogs are pushed
 * back to the UI thread. After init, enterMainActivity routes in priority order: push URL, then
 * shared link, then a first launch of this version, then the splash-advert presenter. Presenter
 * callbacks reach the activity as messages on a weakly held handler. Shared flags such as
 * mIsActivityRunning and isFinished stop dialogs and finish() from acting on a dead or already
 * finishing screen.
 */
package com.zentafen.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.Trace;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.dialog.PermissionDialog;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.lorbezo.maps.event.GoToHomePageEvent;
import com.lorbezo.maps.feedback.FeedbackFragment;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.InnStore;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.dralabex.account.login.utils.AppDirUtils;
import com.dralabex.account.login.utils.ScreenUtils;
import com.dralabex.account.login.utils.Utils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.MBServiceCallback;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ExceptionUtilKt;
import com.zentafen.util.LanguageChecker;
import com.dralabex.module.common.utils.MemoryUtils;
import com.dralabex.sdk.MapboxUtils;
import com.dralabex.sdk.TTMapView;
import com.zentafen.bean.AdvertInfo;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.common.resources.DBDeployment;
import com.zentafen.common.resources.MD5ResDeployment;
import com.zentafen.common.resources.UpgradeDBBefore248;
import com.zentafen.feature.ad.FirstAdvertPresenter;
import com.zentafen.feature.link.LinkActivity;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.ui.fragment.GuideFragment;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.OnceManager;
import com.zentafen.util.ValidateUtils;
import com.zentafen.util.promise.Return;
import com.zentafen.widget.routing.RouteManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

// 用于首次进入时使用
public class LoadingActivity
  extends BaseActivity
  implements FirstAdvertPresenter.AdvertListener,
  FirstAdvertPresenter.ViewListener {

  /**
   * Tag used for logging and as the source label for error uploads.
   */
  public static final String TAG = "LoadingActivity";
  /**
   * Values of PermSettingType; showPermSettingDialog uses them to pick the message and which
   * settings screen the positive button opens.
   */
  public static final  int STORAGE = 0;
  public static final  int STORAGE_11 = 1;
  public static final  int READ_PHONE = 2;
  @IntDef({STORAGE, STORAGE_11, READ_PHONE})
  @Retention(RetentionPolicy.SOURCE)
  private @interface PermSettingType {
  }

  /**
   * 用于启动App的静态方法
   *
   * @param activity
   */
  public static void start(Activity activity) {
    // Starts this screen and finishes the caller, so the caller does not stay below it in the back
    // stack.
    Intent intent = new Intent(activity, LoadingActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * 用于启动app带地址的静态方法
   *
   * @param activity
   */
  public static void start(Activity activity, String mapUrl) {
    // The map URL travels as the intent data, which initData later parses for query parameters;
    // unlike the other overload, the caller is left running.
    Intent intent = new Intent(activity, LoadingActivity.class);
    intent.setData(Uri.parse(mapUrl));
    activity.startActivity(intent);
  }

  /**
   * ButterKnife-bound views, usable only after ButterKnife.bind in onCreate.
   */
  @BindView(R.id.ad_pass) View adPass;
  @BindView(R.id.ad_img) ImageView adImg;
  @BindView(R.id.ad_layout) RelativeLayout adLayout;

  /**
   * Default delay before MSG_PASS opens the map after an advert is shown; setAdvertTimeOut can
   * replace it through the timeOut field.
   */
  private final long DEFAULT_MIN_WAITTING_MSEC = 2000; // 2s
  /**
   * Message codes handled by WeakHandler; each one maps to exactly one activity method, which then
   * runs on the handler's thread.
   */
  private static final int MSG_FIRST = 100;
  private static final int MSG_PASS = 200;
  private static final int MSG_PASS_LOAD_ADVERT = 300;
  private static final int MSG_SHOW_VIEW = 400;
  private static final int MSG_LOAD_FIRST_ADVERT = 500;
  private static final int MSG_LOAD_POP_ADVERT = 600;

  /**
   * Created during construction on the main thread, so the handler's no-argument Handler
   * constructor binds it to the main looper. onDestroy clears every pending message.
   */
  private Handler mHandler = new WeakHandler(this);
  private long timeOut = DEFAULT_MIN_WAITTING_MSEC; // 2s
  private FirstAdvertPresenter advertPresenter;
  /**
   * Built once on first display and reused by later calls to showPrivacyDialog.
   */
  Dialog privacyDialog;
  @BindView(R.id.perm_btn) Button permBtn;
  @BindView(R.id.perm_dlg) ViewGroup permDialog;

  /**
   * True between window attach and detach; the loading and upgrade dialog runnables check it
   * before touching dialogs.
   */
  private boolean mIsActivityRunning = false;

  /**
   * Filled by initData from the launch URI; when it is non-null, first and pass2Mwm open the map
   * with it instead of plainly.
   */
  private TravelPlanPoiInfo travelPlanPoiInfo;

  private boolean isShowGuide = false;
  /**
   * Set by the first call to finish() so later calls return early.
   */
  boolean isFinished = false;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created and hidden at once so an instance always exists. showPermSettingDialog hides it and
    // onDestroy dismisses it without a null check, so it must exist from this point on.
    checkPermissionDialog = ProgressDialog.show(this, "", "", true);
    checkPermissionDialog.hide();
    // Activity-result launchers must be registered during creation. The callback resumes the
    // pending android11PermissionReturn with true when all-files access is granted; otherwise it
    // shows the settings prompt again, which loops until access is granted or the user cancels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      android11PermissionLauncher =
        this.registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> {
            LogUtils.d(TAG, "android11PermissionLauncher  " + Environment.isExternalStorageManager());
            if (Environment.isExternalStorageManager()) {
              // 获得到外部储存空间权限
              if (android11PermissionReturn != null) {
                android11PermissionReturn.next(true);
              }
            } else {
              // 用户拒绝了外部存储权限
              showPermSettingDialog(STORAGE_11);
            }
          }
        );
    }
    // On Q and above an async trace section with cookie 0 is used; each begin must be matched by
    // the end call of the same kind below.
    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.beginAsyncSection("Loadingactivity oncreate", 0);
    } else {
      Trace.beginSection("Loadingactivity oncreate");
    }

    StatusBarUtil.setStatusBarImmersion(this, true);
    setContentView(R.layout.activity_loading);
    ButterKnife.bind(this);
    // Subscribes to GoToHomePageEvent; the matching unregister is in onDestroy.
    EventBus.getDefault().register(this);

    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.endAsyncSection("Loadingactivity oncreate", 0);
    } else {
      Trace.endSection();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A push URL on a later intent is acted on at once: handlePush opens the map activity with it
    // and finishes this screen.
    handleNewIntent(intent);
  }

  private void handleNewIntent(Intent intent) {
    handlePush(getPushUrl(intent));
  }


  @Override protected void onResume() {
    super.onResume();
    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.beginAsyncSection("Loadingactivity onresume", 0);
    } else {
      Trace.beginSection("Loadingactivity onresume");
    }
    // The startup flow starts only when isFirstResume() returns true. Consent comes first when
    // OnceManager says it is still needed; otherwise checkPermission continues directly into
    // initialization.
    if (isFirstResume()) {
      if (OnceManager.shouldShowPrivacy(this)) {
        showPrivacyDialog();
      } else {
        checkPermission();
      }
    }
    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.endAsyncSection("Loadingactivity onresume", 0);
    } else {
      Trace.endSection();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void showGuideFragment() {
    // While the guide fragment is visible, back presses are ignored. Its completion callback
    // clears the flag, removes the fragment and continues into checkPermission.
    isShowGuide = true;
    showFragment(new GuideFragment(fragment -> {
      isShowGuide = false;
      removeFragment(fragment, true);
      checkPermission();
    }));
  }

  private void showPrivacyDialog() {
    if (privacyDialog != null) {
      privacyDialog.show();
      return;
    }
    // Any language other than Chinese uses the English phrase lookup below.
    boolean isEnglish = !LanguageChecker.isZH();
    @SuppressLint("InflateParams") final View view = LayoutInflater.from(this)
        .inflate(R.layout.dialog_home_agreement, null);
    String description = this.getResources().getString(R.string.argeement_text);
    SpannableStringBuilder ss = new SpannableStringBuilder(description);
    int index1;
    int index2;
    if (!isEnglish) {
      // The span covers the first bracketed title including both brackets, because the end index
      // is one past the closing bracket. For example, in 请阅读《用户协议》和《隐私政策》 the open bracket is at 3
      // and the close bracket at 8, giving the span [3,9).
      index1 = description.indexOf('《');
      index2 = description.indexOf('》', index1 + 1) + 1;
    } else {
      // The string resource must contain this phrase verbatim; otherwise indexOf gives -1 and
      // setSpan rejects the range.
      index1 = description.indexOf("Service Agreement");
      index2 = index1 + "Service Agreement".length();
    }
    ss.setSpan(
      new ClickableSpan(LibCommonCtx.getAgreement(), getString(com.dralabex.supermap.R.string.title_user_agreement)),
        index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (!isEnglish) {
      // The second search starts after the first closing bracket, so it finds the second title. In
      // the example above it finds 《 at 10 and 》 at 15, giving the span [10,16).
      index1 = description.indexOf('《', index2);
      index2 = description.indexOf('》', index1 + 1) + 1;

    } else {
      index1 = description.indexOf("Privacy Policy");
      index2 = index1 + "Privacy Policy".length();
    }
    ss.setSpan(new ClickableSpan(LibCommonCtx.getPrivacy(), getString(com.dralabex.supermap.R.string.title_privacy)),
        index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    privacyDialog = new Dialog(LoadingActivity.this);
    privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 不同意
    view.findViewById(R.id.noTv).setOnClickListener(v -> {
      privacyDialog.dismiss();
      finish();
      UiThread.runLater(() -> {
        Process.killProcess(Process.myPid());
      }, 300);
    });
    // 同意
    view.findViewById(R.id.yesTv).setOnClickListener(v -> {
      // Consent is stored before init continues, so the dialog is not offered again once
      // OnceManager reports it as not needed.
      OnceManager.setShouldNotShowPrivacy(this);
      privacyDialog.dismiss();
      checkPermission();
    });
    TextView tv = view.findViewById(R.id.contentTv);
    // Caps the text at 70% of the screen height; on a 2000 px tall screen that is 1400 px.
    tv.setMaxHeight((int) (ScreenUtils.getScreenHeigtht(this) * 0.7));
    // 展示文字
    // 设置可点击，不然点击无效
    tv.setText(ss);
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    // Removes the colored highlight a ClickableSpan would otherwise show when tapped.
    tv.setHighlightColor(Color.TRANSPARENT);
    // Not cancelable, so the user must choose agree or decline before anything else happens.
    privacyDialog.setCancelable(false);
    privacyDialog.setContentView(view);
    privacyDialog.show();
  }

  private ProgressDialog checkPermissionDialog;

  /**
   * No runtime permission request is made here; the call goes directly to initialization.
   */
  private void checkPermission() {
    // 直接执行完毕权限申请
    afterGrantedPermission();
  }

  private ActivityResultLauncher<Intent> android11PermissionLauncher;
  /**
   * Continuation resumed with true by the launcher callback once all-files access is granted; the
   * callback skips it when it is null.
   */
  private Return<Boolean> android11PermissionReturn;

  private void afterGrantedPermission() {
    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.beginAsyncSection("LoadingActivity onresume.initdata", 0);
    } else {
      Trace.beginSection("LoadingActivity onresume.initdata");
    }
    // Application-level setup runs before initRawAndAssets posts the IO-thread init chain.
    MwmApplication.get().initAfterSDCardPermissionGranted();
    initRawAndAssets();
    if (VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Trace.endAsyncSection("LoadingActivity onresume.initdata", 0);
    } else {
      Trace.endSection();
    }
  }

  /**
   * Tears down both dialogs, the event subscription and all pending handler messages, so a delayed
   * MSG_PASS cannot start the map after this screen is destroyed.
   */
  @Override protected void onDestroy() {
    if (privacyDialog != null) {
      if (privacyDialog.isShowing()) {
        privacyDialog.dismiss();
      }
      privacyDialog = null;
    }
    checkPermissionDialog.dismiss();
    checkPermissionDialog = null;
    EventBus.getDefault().unregister(this);
    mHandler.removeCallbacksAndMessages(null);
    MemoryUtils.releaseInputMethodManagerFocus(this);
    super.onDestroy();
  }

  @Override public void onBackPressed() {

    // Back is swallowed while the guide is showing, so the guide can only be left through its own
    // callback.
    if (isShowGuide) {
      return;
    }
    super.onBackPressed();
  }

  /**
   * Delivered on the main thread; it runs the same routing that follows a successful init.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void gotoHomePageEvent(GoToHomePageEvent event) {
    enterMainActivity();
  }

  /**
   * The loading dialog is hidden first. resId defaults to the storage tip, and both storage types
   * share it; only READ_PHONE has its own message.
   */
  private void showPermSettingDialog(@PermSettingType int type) {
    checkPermissionDialog.hide();
    int resId = R.string.dralabex_map_need_storage_permission_tip;
    switch (type) {
      case STORAGE_11:
        resId = R.string.dralabex_map_need_storage_permission_tip;
        break;
      case READ_PHONE:
        resId = R.string.dralabex_map_need_read_phone_permission_tip;
        break;
      case STORAGE:
        resId = R.string.dralabex_map_need_storage_permission_tip;
        break;
      default:
        break;

    }
    @SuppressLint("LocalSuppress") AlertDialog dialog = new AlertDialog.Builder(this)
        .setMessage(resId)
        .setPositiveButton(com.dralabex.supermap.R.string.sure, (dialog1, which) -> {
          // STORAGE_11 opens the all-files-access screen through the launcher, so its result is
          // checked again. The other types open the app details settings with no result handling.
          switch (type) {
            case STORAGE_11:
              dialog1.dismiss();
              Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
              intent.setData(Uri.fromParts("package", this.getPackageName (), null));
              android11PermissionLauncher.launch(intent);
              return;
            case READ_PHONE:
            case STORAGE:
              Intent i = new Intent();
              i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              i.setData(Uri.fromParts("package", this.getPackageName(), null));
              startActivity(i);
              return;
            default:
              break;

          }
        })
        .setNegativeButton(com.dralabex.map.R.string.cancel, (dialog1, which) -> {
          // Cancel records the storage prompt state, opens the online web map instead of the
          // offline map, and closes this screen.
          PermissionDialog.updateStorageShow(this);
          // 在线地图
          WebActivity.Companion.start(
            this,
            "http://onlinemap.example/map_source/index-300.html", "",
            false);
          finish();
        })
        .setCancelable(false)
        .create();
    dialog.show();
  }

  @OnClick({R.id.ad_img, R.id.ad_pass})
  public void onClick(View view) {
    // Tapping the image forwards to the presenter only if one exists; skip goes straight to the
    // map. Both actions upload a tracking event.
    switch (view.getId()) {
      case R.id.ad_img:
        if (advertPresenter != null) {
          advertPresenter.onAdvertClick();
          UploadTask.uploadMP("splashAd.fullScreen.clicked");
        }
        break;
      case R.id.ad_pass:
        pass2Mwm();
        UploadTask.uploadMP("splashAd.fullScreen.skip");
        break;
    }
  }

  private void pass() {
    // initData runs first so travelPlanPoiInfo is ready. The first launch of this app version
    // skips adverts and opens the map; off the main thread this is posted as MSG_FIRST so that
    // first() runs on the UI thread.
    initData();
    boolean isUi = Looper.getMainLooper() == Looper.myLooper(); // 是否是UI线程
    if (AppSp.isThisVersionFirstTimeLaunch()) {
      if (isUi) {
        first();
      } else {
        mHandler.sendEmptyMessage(MSG_FIRST);
      }
    } else {
      downLoadAdvert();
    }
  }

  private void initData() {
    try {
      Intent intent = getIntent();
      if (intent == null) return;
      // Only when the map activity already exists and a push URL is present is the URL forwarded;
      // handlePush then finishes this screen, and parsing still continues below.
      if (MwmActivity.getInstance() != null) {
        String pushUrl = getPushUrl(intent);
        if (pushUrl != null
          && !TextUtils.isEmpty(pushUrl)) {
          if (!handlePush(pushUrl)) {
            MwmActivity.start2MwmActivity(this);
            finish();
            return;
          }
        }
      }

      Uri uri = intent.getData();
      if (uri == null) return;

      String query = uri.getEncodedQuery();
      if (TextUtils.isEmpty(query)) return;

      // 需要过滤 _online=1 _online=0
      if (TextUtils.equals(query, "_online=1")
        || TextUtils.equals(query, "_online=0")) {
        return;
      }

      String host = uri.getHost();
      String urlAllText = intent.getDataString();
      String path = uri.getPath();
      String pathAll = uri.getEncodedPath();
      String queryAll = uri.getQuery();
      String lat = uri.getQueryParameter("lat");
      String lng = uri.getQueryParameter("lng");
      String zoom = uri.getQueryParameter("zoom");
      String cn_name = uri.getQueryParameter("cn_name");
      String en_name = uri.getQueryParameter("en_name");
      String id = uri.getQueryParameter("id");
      String data_type = uri.getQueryParameter("data_type");
      // Only the value store is renamed, to store_tbl; all other values pass through unchanged.
      if (data_type != null && !TextUtils.isEmpty(data_type)) {
        if (data_type.equals("store")) {
          data_type = "store_tbl";
        }
      }
      // 景点及ib_poi_list_tbl中 tags字段
      String tags = uri.getQueryParameter("tags");
      // ib_poi_list_tbl 独有的字段
      String address = uri.getQueryParameter("address");
      String poi_id = uri.getQueryParameter("poi_id");


      // An object is created whenever the query passes the filters, even if none of the known
      // parameters are present, and that alone sends routing down the travel-plan path.
      travelPlanPoiInfo = new TravelPlanPoiInfo();
      if (!TextUtils.isEmpty(id)) {
        travelPlanPoiInfo.setId(id);
      }
      // poi_id wins over id when both are given: id=5&poi_id=9 leaves the id as 9.
      if (!TextUtils.isEmpty(poi_id)) {
        travelPlanPoiInfo.setId(poi_id);
      }

      // A location is set only when both coordinates are present. A non-numeric value makes
      // Double.valueOf throw; the catch below then leaves the object with only the fields set
      // before that point, such as the id, and without names or tags.
      if (!TextUtils.isEmpty(lat)
        && !TextUtils.isEmpty(lng)) {
        TravelPlanPoiInfo.location loc = new TravelPlanPoiInfo.location();
        loc.setLat(Double.valueOf(lat));
        loc.setLng(Double.valueOf(lng));
        travelPlanPoiInfo.setLocation(loc);
      }

      if (!TextUtils.isEmpty(cn_name)) {
        travelPlanPoiInfo.setCn_name(cn_name);
      }

      if (!TextUtils.isEmpty(en_name)) {
        travelPlanPoiInfo.setEn_name(en_name);
      }
      if (!TextUtils.isEmpty(data_type)) {
        travelPlanPoiInfo.setData_type(data_type);
      }
      if (!TextUtils.isEmpty(tags)) {
        travelPlanPoiInfo.setTags(tags);
      }
      if (!TextUtils.isEmpty(address)) {
        travelPlanPoiInfo.setAddress(address);
      }
    } catch (Exception e) {
      // Any parse failure is printed and swallowed, so startup continues.
      e.printStackTrace();
    }
  }

  /**
   * 处理push推送内容
   */
  private boolean handlePush(String pushUrl) {
    // 如果点击了推送消息，就启动webfragment
    if (!TextUtils.isEmpty(pushUrl)) {
      fromPush(pushUrl);
      return true;
    }
    return false;
  }

  private String getPushUrl(Intent intent) {
    // Returns an empty string for a null intent and null when the extra is missing; handlePush
    // treats both as no push.
    if (intent == null)
      return "";
    return intent.getStringExtra("mwm.extra.intent.from_notification");
  }

  private void fromPush(@NonNull String pushUrl) {
    // The URL is passed to the map activity and this screen finishes.
    MwmActivity.startFromPush(this, pushUrl);
    finish();
  }

  /**
   * 处理分享地址Url
   */
  private boolean handleLink() {
    // Returns true when a valid stored share link was found. The stored link is cleared after use,
    // so each link is consumed once.
    String shareLink = LinkActivity.getLink(getBaseContext());
    if (ValidateUtils.isValid(shareLink)) {
      MwmActivity.startWithLink(this, shareLink);
      LinkActivity.setLink(getBaseContext(), "");
      finish();
      return true;
    }
    return false;
  }

  private void downLoadAdvert() {
    // The presenter is created once and reused on later calls; start() begins the advert flow that
    // calls back through the ViewListener methods below.
    if (advertPresenter == null) advertPresenter = new FirstAdvertPresenter(this, this);
    advertPresenter.start();
  }

  private static final String MAP_H5 = "http://onlinemap.example/map_source/index-300.html";

  /**
   * FirstAdvertPresenter.AdvertListener
   */
  @Override public void advertOnClick(String url) {
    // Presenter callbacks are posted to the main-thread handler instead of acting directly, so the
    // navigation they cause runs on the UI thread.
    Message msg = Message.obtain();
    msg.what = MSG_PASS_LOAD_ADVERT;
    msg.obj = url;
    mHandler.sendMessage(msg);
  }

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public void setAdvertTimeOut(long timeOut) {
    // Replaces the delay used by the next showView(true); for example, 3000 makes the map open 3 s
    // after the advert shows.
    this.timeOut = timeOut;
  }

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public void showView(boolean isShow) {
    // Any pending MSG_PASS is removed first, so only one countdown is live. When false, the map
    // opens at once; in both cases MSG_SHOW_VIEW updates the advert layout.
    if (isShow) {
      // 延迟 timeOut 后进入map页
      mHandler.removeMessages(MSG_PASS);
      mHandler.sendEmptyMessageDelayed(MSG_PASS, timeOut);
    } else {
      pass2Mwm();
    }
    Message msg = Message.obtain();
    msg.what = MSG_SHOW_VIEW;
    msg.obj = isShow;
    mHandler.sendMessage(msg);
  }

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public void downLoadFirstAdvert(String url) {
    Message msg = Message.obtain();
    msg.what = MSG_LOAD_FIRST_ADVERT;
    msg.obj = url;
    mHandler.sendMessage(msg);
  }

  @Override public void downLoadPopAdvert(String url) {
    Message msg = Message.obtain();
    msg.what = MSG_LOAD_POP_ADVERT;
    msg.obj = url;
    mHandler.sendMessage(msg);
  }

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public Context getAdvertContent() {
    // Returns the application context rather than this activity.
    return getApplication();
  }

  private Bitmap firstBitmap;

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public void setFirstAdvertBitmap(Bitmap bitmap) {
    // Kept for isShowView; if it is still null, the advert layout stays hidden even when showing
    // was requested.
    firstBitmap = bitmap;
  }

  @Override public void getAdvertInfo(AdvertInfo advertInfo) {
  }

  /**
   * FirstAdvertPresenter.ViewListener
   */
  @Override public void setAdvertInfo(AdvertInfo advertInfo) {
  }

  @Override public DisplayMetrics getDisplayMetrics() {
    // Display metrics come from this activity's resources.
    return getResources().getDisplayMetrics();
  }

  @Override public int getFragmentContentResId(Fragment fragment) {
    // All fragments shown by this screen, such as the guide, are placed into loading_container.
    return R.id.loading_container;
  }

  /**
   * handler Loading
   */
  static class WeakHandler extends Handler {
    WeakReference<LoadingActivity> mActivity;
    WeakHandler(LoadingActivity activity) {
      mActivity = new WeakReference<>(activity);
    }
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      LoadingActivity activity = mActivity.get();
      if (activity == null) return;
      switch (msg.what) {
        case MSG_FIRST:
          activity.first();
          break;
        case MSG_PASS:
          activity.pass2Mwm();
          break;
        case MSG_PASS_LOAD_ADVERT:
          activity.pass2WebByUrl((String) msg.obj);
          break;
        case MSG_SHOW_VIEW:
          activity.isShowView((Boolean) msg.obj);
          break;
        case MSG_LOAD_FIRST_ADVERT:
          activity.loadFirstAdvert((String) msg.obj);
          break;
        case MSG_LOAD_POP_ADVERT:
          activity.loadPopAdvert((String) msg.obj);
          break;
        default:
          break;
      }
    }
  }

  /**
   * An advert is shown only when a bitmap is present. The display time is saved under
   * firstTimeMillis and a show event is uploaded; when not showing, the layout is removed from
   * layout with GONE.
   */
  private void isShowView(boolean isShow) {
    // 1.有告示推广的广告
    if (isShow) {
      // 确保存在图片
      if (firstBitmap != null) {
        long time = System.currentTimeMillis();
        adLayout.setVisibility(View.VISIBLE);
        adImg.setImageBitmap(firstBitmap);
        AppSp.putLong("firstTimeMillis", time);
        Log.v("firstBitmap.w", "" + firstBitmap.getWidth());
        Log.v("firstBitmap.h", "" + firstBitmap.getHeight());
          UploadTask.uploadMP("splashAd.fullScreen.show");
      }
    } else {
      adLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 第一次进入app
   */
  private void first() {
    // Opens the map with the parsed travel-plan data when present, otherwise plainly, then
    // finishes; the routing is the same as in pass2Mwm.
    if (travelPlanPoiInfo != null) {
      MwmActivity.start2MwmActivityWithTravelPlanPoiInfoFromFragment(
        this,
        travelPlanPoiInfo
      );
    } else {
      MwmActivity.start2MwmActivity(this);
    }
    finish();
  }

  private void pass2Mwm() {
    // Reached from the skip button, the MSG_PASS timer, and showView(false).
    if (travelPlanPoiInfo != null) {
      MwmActivity.start2MwmActivityWithTravelPlanPoiInfoFromFragment(
        this,
        travelPlanPoiInfo
      );
    } else {
      MwmActivity.start2MwmActivity(this);
    }
    finish();
  }

  @Override public void finish() {
    // 避免重复调用 finish
    if (isFinished) {
      return;
    }
    isFinished = true;
    super.finish();
  }

  private void pass2WebByUrl(String url) {
    // Cancels the pending MSG_PASS so the timer does not also open the map after the advert's web
    // page has been opened.
    mHandler.removeMessages(MSG_PASS);
    MwmActivity.start2WebFragmentFromMwmActivity(this, url);
    finish();
  }

  private void loadFirstAdvert(String url) {
    // Downloads the first-screen advert into the advert folder under the app's SD card directory,
    // tagged first.
    File file = new File(SDCardUtils.getDralabexSDCardDir(this) + Constants.AD_PATH);
    OkHttpUtil.downLoadAd(
        this, url, file, "first", null, "com.zentaFen.activity.LoadingActivity.adfirst");
  }

  private void loadPopAdvert(String url) {
    // Same download folder as the first advert, tagged pop with its own key.
    File file = new File(SDCardUtils.getDralabexSDCardDir(this) + Constants.AD_PATH);
    OkHttpUtil.downLoadAd(this, url, file, "pop", null,
        "com.zentaFen.activity.LoadingActivity.adpop");
  }

  private ProgressDialog mProgressDialog;
  // 资源管理和升级
  private ProgressDialog updateDBProgressDialog;
  /**
   * Static handoff between the IO thread and the progress runnable: set in onUpgradeInit, cleared
   * in onUpgradeFinished, and read on the UI thread.
   */
  public static UpgradeDBBefore248 upgradeDBBefore248;

  private void enterMainActivity() {
    // The app area size is saved only once layout has given it positive dimensions. Routing then
    // tries a push URL, then a share link, and falls back to pass(); each earlier match returns
    // and finishes the screen.
    UiThread.run(() -> {
      View appView = findViewById(R.id.appArea);
      int appW = appView.getWidth();
      int appH = appView.getHeight();
      if (appW > 0 && appH > 0) {
        AppSp.putInt("appClientAreaWidth", appW);
        AppSp.putInt("appClientAreaHeight", appH);
      }

      String pushUrl = getPushUrl(getIntent());
      if (handlePush(pushUrl)) {
        return;
      }
      if (handleLink()) {
        return;
      }
      pass();
    });
  }

  private void initRawAndAssets() {
    // 资源更新弹框
    Runnable showLoadingRunnable = () -> UiThread.run(() -> {
      if (!mIsActivityRunning) return;
      if (mProgressDialog == null) {
        mProgressDialog = DialogUtil.showResourceLoading(LoadingActivity.this);
      }
    });

    Runnable hideLoadingRunnable = () -> {
      // Cancelling the delayed show first keeps the dialog from appearing after init has already
      // finished within 4 s.
      UiThread.cancelDelayedTasks(showLoadingRunnable);
      UiThread.run(() -> {
        if (mProgressDialog != null && mIsActivityRunning) {
          mProgressDialog.dismiss();
          mProgressDialog = null;
        }
      });
    };

    // Released either by onUpgradeFinished or by the dialog's background button; the IO thread
    // waits on it before continuing.
    CountDownLatch dbUpgradeLatch = new CountDownLatch(1);
    // 显示数据库升级弹框
    Runnable showUpgradeDialogButtonRunnable = () -> UiThread.run(() -> {
      // Rebuilds the upgrade dialog with its current max and progress carried over, and adds a
      // neutral button whose click releases the latch, letting the IO thread continue without
      // waiting for the upgrade to finish.
      try {
        int max = updateDBProgressDialog.getMax();
        int progress = updateDBProgressDialog.getProgress();
        updateDBProgressDialog.dismiss();
        updateDBProgressDialog = DialogUtil.initUpdateDBDialog(this, ProgressDialog.STYLE_HORIZONTAL);
        updateDBProgressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.updating_db_background), (dialog, which) -> dbUpgradeLatch.countDown());
        updateDBProgressDialog.setMax(max);
        updateDBProgressDialog.setProgress(progress);
        updateDBProgressDialog.show();
      } catch (Exception e) {
        LogUtils.e(TAG, e.toString());
      }
    });
    // 显示数据库升级弹框进度条
    Runnable showUpgradeDBProgress = new Runnable() {
      @Override public void run() {
        UiThread.run(() -> {
          // Polling stops as soon as the latch is released.
          if (dbUpgradeLatch.getCount() < 1) {
            return;
          }
          if (updateDBProgressDialog == null) {
            // On the first poll the dialog is created, and the background button is scheduled to
            // appear 20 s later.
            updateDBProgressDialog = DialogUtil.initUpdateDBDialog(LoadingActivity.this, ProgressDialog.STYLE_HORIZONTAL);
            UiThread.runLater(showUpgradeDialogButtonRunnable, 20000);
          }
          UpgradeDBBefore248 upgrade = upgradeDBBefore248;
          if (mIsActivityRunning && upgrade != null) {
            int total = upgrade.getTotalCount();
            int progress = upgrade.getCurrentCount();
            // Shown progress is capped at 98%: with a total of 1000 the cap is 980, so 995 done is
            // shown as 980. A negative cap, possible only with a negative total, shows 0.
            int maxBackCount = (int) (total * 0.98);
            if (progress >= maxBackCount) {
              // 超过98%之后, 进度停留在98%
              if (maxBackCount < 0) {
                progress = 0;
              } else {
                progress = maxBackCount;
              }
            }
            updateDBProgressDialog.setMax(total);
            updateDBProgressDialog.setProgress(progress);
            if (!updateDBProgressDialog.isShowing()) {
              updateDBProgressDialog.show();
            }

            // Because of the cap, a positive total keeps polling until the latch is released. A
            // total of 0 shows 0 and stops.
            if (progress < total) {
              UiThread.runLater(this, 1000);
            }
          }
        });
      }
    };
    // 隐藏更新数据库弹框
    Runnable hideUpgradeDialogRunnable = () -> {
      // Cancels pending polls and the button task first, so neither can recreate the dialog after
      // it has been dismissed.
      UiThread.cancelDelayedTasks(showUpgradeDBProgress);
      UiThread.cancelDelayedTasks(showUpgradeDialogButtonRunnable);
      UiThread.run(() -> {
        if (updateDBProgressDialog != null && mIsActivityRunning) {
          updateDBProgressDialog.dismiss();
          updateDBProgressDialog = null;
        }
      });
    };

    // Holds the name of the last completed step, which both the timeout path and the exception
    // path report; an exception during resource deploy reports route.
    AtomicReference<String> initStep = new AtomicReference<>("");
    LoadingActivity activity = this;
    // 初始化超时处理
    Runnable failTimeoutRunnable = () -> initFail(null, activity, initStep.get());
    Runnable startTimeoutRunnable = () -> {
      // The 30 s timeout is armed only after the database step, so a long upgrade cannot trigger
      // it.
      UiThread.runLater(failTimeoutRunnable, 30000);
    };

    // Read on the UI thread before posting, then passed to the map server from the IO thread.
    final int densityDpi = getResources().getDisplayMetrics().densityDpi;
    IOThread.post(() -> {
      try {
        DBDeployment.initOrUpgrade(LoadingActivity.this, new UpgradeDBBefore248.Callback() {
          @Override
          public void onUpgradeInit(UpgradeDBBefore248 upgrade) {
            upgradeDBBefore248 = upgrade;
            showUpgradeDBProgress.run();
          }

          @Override
          public void onUpgradeFinished() {
            upgradeDBBefore248 = null;
            dbUpgradeLatch.countDown();
          }
        });
        // Blocks the IO thread until the upgrade finishes or the user chooses to continue in the
        // background.
        dbUpgradeLatch.await();
        hideUpgradeDialogRunnable.run();
        initStep.set("db");

        startTimeoutRunnable.run();
        UiThread.runLater(showLoadingRunnable, 4000);

        RouteManager.checkAndUpdate(activity);
        initStep.set("route");

        Map<String, MD5ResDeployment.ResItem> resMap = MD5ResDeployment.deploy(activity);
        initStep.set("md5");
        // The script archive is unzipped into the root directory only when the deploy result
        // contains it.
        if (resMap.containsKey("script.zip")) {
          File zipFile = new File(InnStore.ROOT_DIR, "script.zip");
          File dest = new File(InnStore.ROOT_DIR);
          FileUtils.unzipFile(zipFile, dest, null);
          initStep.set("lua");
        }

        MwmApplication.get().initMapFramework();
        initStep.set("framework");

        TTSearchEngine.INST.init();
        initStep.set("search");

        initStep.set("guide");

        String wordParserDBPath = StrUtil.absPath(InnStore.DB_DIR, "admin_area_tbl_alias.db");
        MapFramework.nativeInitKeywordParser(wordParserDBPath);
        initStep.set("wordParser");

        // mbservice 服务, 用于地图底层服务请求
        String language = com.zentafen.util.LanguageChecker.getCurrentLanguage();
        String cacheProxy = MapboxUtils.getMapboxCachePath(activity);
        // Starts the native map server with the language, screen density, cache path, tile mode,
        // and the shared callback that forwards tracking and tile events.
        MapFramework.nativeStartMapboxServer(language, densityDpi, cacheProxy, TTMapView.MapConfig.getTileMode(), MBServiceCallbackWrapper.getInstance());
        initStep.set("mbservice");

        // On success the loading dialog and the timeout are cleared before routing onward.
        hideLoadingRunnable.run();
        UiThread.cancelDelayedTasks(failTimeoutRunnable);
        enterMainActivity();
      } catch (Exception e) {
        // The same cleanup runs on failure, and the failure is reported with the last completed
        // step.
        hideLoadingRunnable.run();
        UiThread.cancelDelayedTasks(failTimeoutRunnable);
        initFail(e, activity, initStep.get());
      }
    });
  }

  private void initFail(Exception e, Context context, String initStep) {
    // Runs on the UI thread: logs the app and SD directories, uploads a report, and shows the
    // feedback dialog only when an exception exists.
    UiThread.run(() -> {
      String path = AppDirUtils.getDralabexDir();
      String appPath= "示例app系统私有路径：" + context.getFilesDir().getParentFile() + "\n,";
      String sdPath = "用户设置的sd卡路径：" + path;

      LogUtils.e(TAG, appPath + sdPath);
      if (e != null) {
        LogUtils.wtf(TAG, e);
      }

      String info = gatherInfo(context, e, initStep);
      reportStack(context, e, info);
      if (e != null) {
        showFeedbackDialog(info);
      }
    });
  }

  private void reportStack(Context context, Exception e, String info) {
    String stack = "";
    // On timeout, the first thread whose name contains IOThread has its frames dumped, one per
    // line as class+line: number method(), to show where init stopped.
    if (e == null) {
      Map<Thread, StackTraceElement[]> stackTraces = IOThread.getAllStackTraces();
      stack += "初始化超时\n";
      for (Thread entry : stackTraces.keySet()) {
        if (entry.getName().contains("IOThread")) {
          for (StackTraceElement item : stackTraces.get(entry)) {
            stack += item.getClassName() + "+line: " + item.getLineNumber() + item.getMethodName() + "()\n";
          }
          break;
        }
      }
      LogUtils.e(TAG, stack);
    } else {
      stack += "初始化失败\n" + ExceptionUtilKt.getStackTrace(e);
    }
    // Both stack text and step info go into a single error upload.
    UploadTask.uploadError(TAG, stack + "\n" + info);
  }

  private void showFeedbackDialog(String info) {
    // Nothing is shown once this screen is finishing or destroyed.
    if (isFinishing() || isDestroyed()) {
      return;
    }

    NiceDialog.init()
        .setLayoutId(R.layout.fragment_init_fail)
        .setConvertListener(new ViewConvertListener() {
          @Override
          protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
            // The confirm button closes the dialog and opens the feedback screen prefilled with
            // the failure info.
            View v = holder.getView(R.id.yes);
            v.setOnClickListener(t -> {
              dialog.dismiss();
              FeedbackFragment.loadingFeedbackFragment(LoadingActivity.this, info);
            });
          }
        })
        .setDimAmount(0.3f)
        .setMargin(30)
        .setOutCancel(false)
        .show(getSupportFragmentManager());
  }

  private String gatherInfo(Context context, Exception e, String initStep) {
    // Produces text such as ;init:md5|java.io.IOException: msg; the exception part is omitted on
    // timeout.
    String info = "";
    info += ";init:" + initStep + "|";
    if (e != null) {
      info += e.toString();
    }
    return info;
  }

  private String getSdcardInfo(String pre, String abspath) {
    // Returns pre plus N/A for an empty path, a missing directory or an error. Otherwise it gives
    // free space in MB, plus w when writable: 5 GiB free and writable gives pre5120M,w.
    String s = pre + "N/A";
    if (!TextUtils.isEmpty(abspath)) {
      File sdcard;
      try {
        sdcard = new File(abspath);
        if (!sdcard.exists()) {
          return s;
        }
        s = pre + (sdcard.getFreeSpace() / 1024 / 1024) + "M,";
      } catch (Exception e) {
        return s;
      }
      try {
        if (sdcard.canWrite()) {
          s += "w";
        }
      } catch (Exception e) {
      }
    }
    return s;
  }

  /**
   * A single shared instance is passed to the native map server as its start callback.
   */
  public static class MBServiceCallbackWrapper extends MBServiceCallback.StartCallback {

    private static final MBServiceCallbackWrapper mInstance  = new MBServiceCallbackWrapper();

    public static MBServiceCallbackWrapper getInstance() {
      return mInstance;
    }

    private long lastTime;

    @Override
    public void onTrack(String key, String value) {
      try {
        JSONObject json = new JSONObject(value);
        UploadTask.upload(key, json);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onTileFetchFailed(int zoom, int x, int y) {
      // Tile fetch failures are only logged, posted to the UI thread.
      UiThread.run(() -> LogUtils.i("", "onTileFetchFailed tile zoom:" + zoom + " x:" + x + " y:" + y + " but not in screen"));
    }

  }

  // 表示当前 Activity 是否处于生命周期之中(依赖记录 Window 绑定以及解绑)
  @Override
  public void onAttachedToWindow() {
    // Set before super so the flag is already true while attachment proceeds; cleared after super
    // on detach.
    mIsActivityRunning = true;
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mIsActivityRunning = false;
  }

  /**
   * An inner, non-static class so each clicked span can open its page with this activity as the
   * context.
   */
  private class ClickableSpan extends android.text.style.ClickableSpan {
    private final String url;
    private final String title;

    public ClickableSpan(final String url, String title) {
      this.url = url;
      this.title = title;
    }

    @Override
    public void onClick(final View widget) {
      // Opens the linked agreement or policy page with its title.
      WebActivity.Companion.start(LoadingActivity.this, this.url, title);
    }

    /**
     * 更新文本的绘制外观。
     * 要更改字符跨度的绘制方式，请覆盖此方法。
     * 您不应该更改画笔的文本大小或字体样式来改变它行高.
     * 此方法与 CharacterStyle.updateDrawState(TextPaint) 实现相同，以避免文本度量的一致性问题
     */
    @Override
    public void updateDrawState(TextPaint ds) {
      // 获取资源
      ds.setColor(ContextCompat.getColor(Utils.getContext(), R.color.zzc_blue_476bd7));
      // Draws the span in the theme blue without an underline, and changes neither text size nor
      // style.
      ds.setUnderlineText(false);
    }
  }


}
