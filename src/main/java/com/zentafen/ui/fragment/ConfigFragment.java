/*
 * Builds a developer settings screen in which nearly every control is a switch, button or text box
 * tied to a stored preference, a static flag or a native map call. After the view is inflated and
 * bound, onViewCreated runs initAction. Each init method there reads a saved value, shows it on
 * its control and only then attaches a listener that writes changes back to AppSp and to the
 * runtime; commomInit then wires the text-to-speech test buttons. Plain button clicks converge on
 * onClick, either through the ButterKnife click binding or, for the URL open button, through the
 * fragment registered as listener. Several toggles schedule a restart, which restartWithNothing
 * runs three seconds later on the UI thread.
 */
package com.zentafen.ui.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.monitor.NavigationSimulator;
import com.lorbezo.maps.sound.TtsPlayer;
import com.lorbezo.maps.sound.TtsPlayerHelper;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.sdk.TTMapView;
import com.elvator.library.ZujiManager;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.common.EventBus.DevModeChangeEvent;
import com.zentafen.common.EventBus.SearchChannelEvent;
import com.zentafen.feature.config.AppInfoFragment;
import com.zentafen.feature.config.search.SearchConfigFragment;
import com.zentafen.ui.activity.QRCodeActivity;
import com.zentafen.util.AppUtil;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;
import com.zentafen.widget.routing.DebugController;
import com.zentafen.widget.routing.activity.MatchTestActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.uetool.UETool;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */

public class ConfigFragment extends BaseMwmFragment implements View.OnClickListener {


  /**
   * Preference key for whether the on-screen UI inspection menu is shown; initUETool reads and
   * writes it.
   */
  public static final String KEY_UE_TOOL = "UE_TOOL";


  /**
   * Holds the stored debug flag as read when the view was created; the debug switch listener does
   * not update it.
   */
  private boolean isDev;
  /**
   * Snapshot of the POI debug preference taken in openPoiDebugMode; later toggles update
   * Constants.POI_IS_DEBUG and the preference, not this field.
   */
  private boolean mIsPoiDebugShow;
  private boolean mIsOpenSuperCache;

  /**
   * Preference key for generating dynamic camera data; initGenCamera persists it and mirrors it to
   * the native layer.
   */
  public static final String KEY_GEN_CAMERA = "KEY_GEN_CAMERA";
  /**
   * Handle returned by the binding in onCreateView; onDestroyView releases the views through it.
   */
  private Unbinder mUnbinder;


  @BindView(R.id.etUrl)
  EditText mEtUrl;

  @BindView(R.id.etTts)
  EditText mEtTts;

  @BindView(R.id.btnTtsBefore)
  Button mBtnTtsBefore;

  @BindView(R.id.btnTtsAfter)
  Button mBtnTtsAfter;

  @BindView(R.id.btnTtsPrevious)
  Button mBtnTtsPre;

  @BindView(R.id.btnTtsNext)
  Button mBtnTtsNext;

  @BindView(R.id.btnFlutterDebug)
  Button btnFlutterDebug;



  @BindView(R.id.fill_memory)
  TextView fillMemory;

  @BindView(R.id.tv_ue_tool)
  Switch tvUeTool;

  @BindView(R.id.tv_google_location)
  Switch tvGoogleLocation;
  @BindView(R.id.tv_amap_location)
  Switch tvAmapLocation;
  @BindView(R.id.sw_open_app_gps)
  Switch mSwOpenGpsInfo;
  @BindView(R.id.tv_restart_app)
  Switch tvRestartApp;
  @BindView(R.id.show_search_channel)
  Switch showSearchChannel;


  @BindView(R.id.btn_copy_db)
  TextView mCopyDbBtn;

  @BindView(R.id.ed_token)
  EditText edToken;
  @BindView(R.id.btnOpen)
  Button   mBtnOpen;
  @BindView(R.id.tv_clean_cache)
  TextView mCleanCache;
  @BindView(R.id.tv_app_info)
  TextView mAppInfoTv;
  @BindView(R.id.edt_save_webview_url)
  EditText mSaveWebUrlEdt;
  @BindView(R.id.bt_map_source)
  View btnMapSource;
  @BindView(R.id.tv_map_source)
  TextView tvMapSource;

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // The inflated view becomes the fragment's root, and the bound fields below are populated from
    // it.
    View view = inflater.inflate(R.layout.fragment_config, null);

    mUnbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the view fields before initAction runs, so every @BindView field used by the init
    // methods refers to a view of the current layout.
    ButterKnife.bind(this, view);
    initAction();
    commomInit();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void initAction() {
    // Every init method below uses the bound views, so this sequence must run after binding.
    debugSwitchAction();
    openPoiDebugMode();
    switchMapDebugMode();
    downloadChinaMap();
    initRoutingInChina();
    initOnlineRoutingTestMode();
    initUserNavigation();
    initSimulateNavigation();
    initNavigationDebug();
    initGpsInfo();
    initDeleteDBSwitch();
    initCustomUrl();
    intiWebCache();
    initGenCamera();
    initUrlPage();
    initGTTest();
    initOnlineMapSetting();
    initShowSearchChannel();
    initCleanCache();
    initUETool();
    initLocationProvider();
    initPushToken();
    initRestartApp();
    initMemoryFill();
    initOfflineSearchLog();
    initFlutterDebug();
    initQRCodeScan();

    initMapSource();
  }

  private void initMapSource() {

    // Maps each stored source key to its display label; the dialog shows labels and writes back
    // the matching key.
    Map<String,String> sources= new HashMap<>();
    sources.put("amap","高德");
    sources.put("tdt","天地图");

    String mapStyle = AppSp.getString("map_style_type", "amap");
    // The labels come from values() and the chosen key from keySet() of the same unmodified map,
    // so row n is taken to be the nth key in that map's iteration order.
    String[] s = sources.values().toArray(new String[0]);

    // A stored key missing from the map yields null here, leaving the label empty.
    tvMapSource.setText(sources.get(mapStyle));
    btnMapSource.setOnClickListener(v->{
      new AlertDialog.Builder(getContext())
              .setItems(s,(d,n)->{
                tvMapSource.setText(s[n]);
                // Only the preference changes; as the toast says, the new source needs a restart.
                AppSp.putString("map_style_type", sources.keySet().toArray(new String[0])[n]);
                d.dismiss();
                ToastUtil.show(getContext(),"需要重启应用",1000);
              })
              .show();
    });

  }



  private void initQRCodeScan() {


    // Registered while the view is being created, before the fragment starts, as the activity
    // result API requires; the callback receives whatever QRCodeActivity returns.
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      // 扫码被取消时没有返回数据
      if (result.getData() == null) {
        return;
      }
      // The returned data string is opened as a URL in the main activity's web view fragment.
      String dataString = result.getData().getDataString();
      LogUtils.d("QRCode", dataString);
      MwmActivity.getInstance().openWebViewFragment(dataString);
    });

    // Launching through the launcher sends the scan result back to the callback above.
    btnQRCode.setOnClickListener(v -> launcher.launch(new Intent(getActivity(),QRCodeActivity.class)));

  }



  private void initFlutterDebug(){




    // Opens a fixed debug page in the web view only when hosted by MwmActivity; otherwise the
    // click does nothing.
    btnFlutterDebug.setOnClickListener(v -> {
      if (getActivity() instanceof MwmActivity){
        ((MwmActivity) getActivity()).openWebViewFragment("https://maps.vendor.example/c/p/666666","Flutter Debug");
      }
    });

  }

  /**
   * Current position in the TTS preset list, shared by the previous and next buttons so both walk
   * the same list. It starts at 0 but each press moves before showing, so a first tap on Next
   * shows item 1.
   */
  int presetIndex = 0;



  @BindView(R.id.btnQRCode)
  Button btnQRCode;

  private void commomInit(){
    String PRE_SET[];

    // The preset list is chosen once per view creation from the current language; the English list
    // has 10 entries and the Chinese list 14.
    if (!LanguageChecker.isZH()) {
      PRE_SET = new String[]{
          "In 200m, turn right, onto 101 fwy",
          "In 200m, turn right, onto 110 fwy",
          "In 200m, turn right, onto E110 fwy",
          "In 200m, turn right, onto 16 fwy",
          "In 200m, turn right, onto D16 fwy",
          "In 200m, turn right, onto 1st fwy",
          "In 200m, turn right, onto No.5 rd",
          "In 2.4km，turn left，onto 15th cir",
          "In 200m, turn right, onto E yellow ave",
          "Onto 3 Steven rd",
      };
    } else {
      PRE_SET = new String[]{
          "前方200米，右转, 进入 E yellow ave",
          "前方50m，右转，进入No.5 rd",
          "前方200米，右转，进入 101 fwy",
          "前方200米，右转，进入 110 fwy",
          "前方2.4km，左转，进入15th cir",
          "前方50m，左转，进入 CA-10 blvd.",
          "前方200米，右转，进入 101公路",
          "前方200米，右转，进入 101th 公路",
          "前方200米，右转，进入 25 公路",
          "前方200米，右转，进入 25th 公路",
          "前方200米，右转，进入 1st 公路",
          "前方200米，右转，进入 no.4 公路",
          "前方200米，右转，进入 no.56 公路",
          "前方200米，右转，进入 101road",


      };
    }

    mBtnTtsPre.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presetIndex--;
        // Wraps below zero to the last entry: from 0 on the Chinese list, 0 - 1 = -1 becomes 13.
        if (presetIndex < 0) {
          presetIndex = PRE_SET.length - 1;
        }

        mEtTts.setText(PRE_SET[presetIndex]);
      }
    });

    mBtnTtsNext.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presetIndex++;
        // Wraps past the end to the first entry: on the English list, 9 + 1 = 10 equals the
        // length, so the index returns to 0.
        if (presetIndex >= PRE_SET.length) {
          presetIndex = 0;
        }

        mEtTts.setText(PRE_SET[presetIndex]);
      }
    });

    mBtnTtsBefore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The text is read inside the callback, so whatever is in the box when preparation
        // finishes is spoken; an empty box speaks nothing.
        TtsPlayer.INSTANCE.autoPrepare(() -> {
          if (mEtTts.getText().length() > 0) {
            TtsPlayer.INSTANCE.speak(mEtTts.getText().toString());
          }
        });
      }
    });

    mBtnTtsAfter.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        TtsPlayer.INSTANCE.autoPrepare(() -> {
          if (mEtTts.getText().length() > 0) {
            String content = mEtTts.getText().toString();
            // Unlike the button above, which speaks the raw text, this one sends it through the
            // helper's test path.
            TtsPlayerHelper.INSTANCE.speakTest(content);
          }
        });

      }
    });

  }

  private void initMemoryFill() {
    fillMemory.setOnClickListener(v -> {
      // Free space is measured once on the UI thread, before the writer thread starts, and fixes
      // how much the thread tries to write.
      String firstSDCard = SDCardUtils.getFirstSDCard(getContext());
      long sdcardAvaiableSize = SDCardUtils.getSdcardAvaiableSize(firstSDCard);

      new Thread(() -> {
      // The buffer is never filled, so zero bytes are written in 8096-byte blocks.
      byte[] buffer = new byte[8096];
      RandomAccessFile memoryFill = FileUtils.openFile(StrUtil.absPath(firstSDCard, "memoryFill"), true);
      long written = 0;
      // The check runs before each write, so the total can overshoot the target. With 20000 bytes
      // free, writes start at 0, 8096 and 16192, and the loop ends at 24288. A write failure, such
      // as running out of space, ends the loop early.
      while (written < sdcardAvaiableSize) {
        try {
          memoryFill.write(buffer);
          written+=buffer.length;
          // Moves the file position to the running total, keeping it in step with the bytes
          // written.
          memoryFill.getChannel().position(written);
        } catch (IOException e) {
          e.printStackTrace();
          break;
        }

      }
      // The file is closed whether the loop ended by reaching the target or by an error.
      try {
        memoryFill.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      }).start();

    });
  }


  private void initPushToken() {
    // Shows the stored push token, empty if none; edits in the box are not saved back.
    edToken.setText(AppSp.getString("PUSH_TOKEN", ""));
  }

  private void initRestartApp() {
    tvRestartApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every change in either direction and restarts at once, without the three-second
        // delay used by restartWithNothing.
        AppUtil.restartAppToMwmactivity(getActivity());
      }
    });
  }

  private void initLocationProvider() {
    initLocationProviderState("Google_map");
    initLocationProviderState("Amap");
  }

  /**
   * The key both picks which switch to wire and names the boolean preference that switch controls;
   * both providers default to enabled when nothing is stored.
   */
  private void initLocationProviderState(String key){
    Switch sw = null;
    boolean enabled = true;
    switch (key) {
      case "Google_map":
        sw = tvGoogleLocation;
        enabled = AppSp.getBoolean(key, true);
        break;
      case "Amap":
        enabled = AppSp.getBoolean(key, true);
        sw = tvAmapLocation;
        break;
      default:
          break;
    }
    // The checked state is restored before the listener is attached, so restoring it does not
    // write the preference again.
    sw.setChecked(enabled);
    sw.setOnCheckedChangeListener((buttonView, isChecked) -> AppSp.putBoolean(key, isChecked));
  }

  private void initUETool() {
    boolean show = AppSp.getBoolean(KEY_UE_TOOL, false);
    tvUeTool.setChecked(show);

    // Applies the stored choice as soon as the screen opens, so the menu matches the switch before
    // any toggle.
    if (show) UETool.showUETMenu();
    else UETool.dismissUETMenu();

    tvUeTool.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppSp.putBoolean(KEY_UE_TOOL, isChecked);
      if (isChecked) UETool.showUETMenu();
      else UETool.dismissUETMenu();
    });

  }

  private void initGTTest() {
    boolean test = AppSp.getBoolean(KEY_GT_TEST, false);
    swGTTest.setChecked(test);
    swGTTest.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // The flag is saved before the delayed restart is scheduled.
      ToastUtil.show(getContext(),"重启 App 生效", Toast.LENGTH_SHORT);
      AppSp.putBoolean(KEY_GT_TEST, isChecked);

      restartWithNothing();
    });
  }

  private void initCleanCache() {
    mCleanCache.setOnClickListener(v -> {
      // Confirmation and clearing are left to the dialog helper.
      DialogUtil.askCleanCache(getActivity());
    });
  }

  private void initShowSearchChannel() {
    boolean show = AppSp.getBoolean(KEY_SHOW_SEARCH_CHANNEL, false);
    showSearchChannel.setChecked(show);
    showSearchChannel.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppSp.putBoolean(KEY_SHOW_SEARCH_CHANNEL, isChecked);
      // The event is posted with false on every toggle, in both directions; the new setting itself
      // travels only through the stored preference.
      EventBus.getDefault().post(new SearchChannelEvent(false));
    });

  }

  private void initUrlPage() {
    // This button is not in the @OnClick id list on onClick, so this registration is the only way
    // its clicks reach the btnOpen case.
    mBtnOpen.setOnClickListener(this);
  }

  private void initGenCamera() {
    boolean genDynamicCamData = AppSp.getBoolean(KEY_GEN_CAMERA, false);
    mGenCamera.setChecked(genDynamicCamData);
    mGenCamera.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppSp.putBoolean(KEY_GEN_CAMERA, isChecked);
      // Besides persisting, the native layer is told immediately, so this switch needs no restart.
      MapFramework.nativeSetNeedDynamicCamData(isChecked);
    });
  }

  private void intiWebCache() {
    boolean webCache = AppSp.getBoolean("WEB_CACHE", false);
    mWebCache.setChecked(webCache);

    // This switch only persists its flag; nothing in this fragment reads it back.
    mWebCache.setOnCheckedChangeListener((buttonView, isChecked) ->
        AppSp.putBoolean("WEB_CACHE", isChecked));
  }


  private void initCustomUrl() {
    // Reads the key that saveAndRefreshWebUrl writes, so the box shows the last saved URL or stays
    // empty.
    String customUrl = AppSp.getString(WebViewBaseFragment.SP_KEY_CUSTOMS_URL, "");
    mSaveWebUrlEdt.setText(customUrl);
  }

  private void initDeleteDBSwitch() {
    boolean dontDeleteDb = AppSp.getBoolean(KEY_DONT_DELETE_DB, false);
    mDontDeleteDB.setChecked(dontDeleteDb);

    // Only persists the flag; no other action is taken here.
    mDontDeleteDB.setOnCheckedChangeListener((buttonView, isChecked) ->
        AppSp.putBoolean(KEY_DONT_DELETE_DB, isChecked));
  }

  private void downloadChinaMap() {
    // Starts no download; it only checks status. The completed list is checked first, then the
    // downloading and queued list; if China is in either, the label shows that state and stops
    // being clickable. If neither holds, the label stays clickable and a tap reaches
    // startDownloadChinaMap through onClick.
    List<CountryItem> completeDownloaded = new ArrayList<>();
    MapManager.nativeGetCompleteDownloaderCountryList(completeDownloaded);
    for (CountryItem item : completeDownloaded) {
      if ("China".equals(item.name)) {
        mTvDownloadChinaMap.setText("中国地图已经下载");
        mTvDownloadChinaMap.setClickable(false);
        return;
      }
    }

    // The same list is cleared and reused for the second query, so completed entries are not
    // counted as queued ones.
    completeDownloaded.clear();
    MapManager.getDownloadingAndQueueCountryList(completeDownloaded);
    for (CountryItem item : completeDownloaded) {
      if ("China".equals(item.name)) {
        mTvDownloadChinaMap.setText("正在下载中国地图......");
        mTvDownloadChinaMap.setClickable(false);
        return;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 开启或关闭地图显示调试信息按钮事件
   */
  private void switchMapDebugMode() {
    // The initial state comes from the map configuration rather than from a preference, and the
    // listener writes straight back to that configuration.
    boolean debugMode = TTMapView.MapConfig.isDebugMode();
    mSwMapDebugInfo.setChecked(debugMode);
    mSwMapDebugInfo.setOnCheckedChangeListener((buttonView, isChecked) -> TTMapView.MapConfig.setDebugMode(isChecked));
  }

  /**
   * poi 信息处理开关
   */
  private void openPoiDebugMode() {
    // At startup only the preference is read; Constants.POI_IS_DEBUG changes only when the switch
    // is toggled.
    mIsPoiDebugShow = AppSp.getBoolean("poi_is_debug", false);
    mSwPoiShow.setChecked(mIsPoiDebugShow);
    mSwPoiShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppSp.putBoolean("poi_is_debug", isChecked);
      Constants.POI_IS_DEBUG = isChecked;
    });
  }

  /**
   * 调试开关
   */
  private void debugSwitchAction() {
    isDev = AppSp.getBoolean("is_debug", false);
    debugSwitch.setChecked(isDev);
    // Restoring the state before attaching the listener matters here: a listener fired during
    // restore would schedule a restart every time the screen opens.
    debugSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      ZujiManager.setDebugMode(isChecked);
      MapFramework.nativeSetDevMode(isChecked);
      Constants.IS_TEST_ENV = isChecked;
      AppSp.putBoolean("is_debug", isChecked);
      // The server address follows the flag just set and is used only in the restart toast.
      String serverUrl= Constants.IS_TEST_ENV ? "https://m-dev.vendor.example" : "https://m.vendor.example";

      DevModeChangeEvent tEvent = new DevModeChangeEvent();
      tEvent.setDev(Constants.IS_TEST_ENV);
      // Other components are notified of the new mode before the app restarts three seconds later.
      EventBus.getDefault().post(tEvent);

      restartApp(serverUrl);

    });
  }

  /**
   * 是否允许在国内使用在线路由
   */
  private void initRoutingInChina() {
    // Falls back to the shared navigation-debug default when nothing is stored; the same default
    // seeds the online routing and simulation switches.
    Constants.allowRoutingInChina = AppSp.getBoolean("TAG_ROUTING_IN_CHINA",
        Constants.sIsNavigationDebugDefaultOn);
    mSwOpenNaviInner.setChecked(Constants.allowRoutingInChina);
    mSwOpenNaviInner.setOnCheckedChangeListener((buttonView, allowRoutingInChina) -> {
      Constants.allowRoutingInChina = allowRoutingInChina;
      AppSp.putBoolean("TAG_ROUTING_IN_CHINA", allowRoutingInChina);
      // Calls the same native setter as the online routing test switch, so the native mode follows
      // whichever of the two switches was toggled last.
      MapFramework.nativeSetOnlineRoutingTestMode(Constants.allowRoutingInChina);
      ToastUtil.show(MwmApplication.get(), "国内导航:" + allowRoutingInChina, Toast.LENGTH_SHORT);
    });
  }

  /**
   * 开启是否启动导航按钮
   */
  private void initUserNavigation() {
    Constants.sIsUserNavOn = AppSp.getBoolean("TAG_USER_NAV", false);
    mSwUserNav.setChecked(Constants.sIsUserNavOn);
    mSwUserNav.setOnCheckedChangeListener((buttonView, sIsUserNavOn) -> {
      Constants.sIsUserNavOn = sIsUserNavOn;
      AppSp.putBoolean("TAG_USER_NAV", sIsUserNavOn);
      // Shows or hides the navigation button on the main activity at once, through its singleton
      // instance.
      MwmActivity.getInstance().showUserNavButton(sIsUserNavOn);
    });
  }

  /**
   * 开启关闭线上路径规划测试模式
   */
  private void initOnlineRoutingTestMode() {
    Constants.sIsRoutingDebug = AppSp.getBoolean("tag_online_routing",
        Constants.sIsNavigationDebugDefaultOn);
    mSwOnlineRouting.setChecked(Constants.sIsRoutingDebug);
    mSwOnlineRouting.setOnCheckedChangeListener((buttonView, sIsRoutingDebug) -> {
      Constants.sIsRoutingDebug = sIsRoutingDebug;
      AppSp.putBoolean("tag_online_routing", sIsRoutingDebug);
      // The new value is persisted and then pushed to the native layer right away.
      MapFramework.nativeSetOnlineRoutingTestMode(Constants.sIsRoutingDebug);
      ToastUtil.show(getActivity(), "set OnlineRoutingTestMode", Toast.LENGTH_SHORT);
    });
  }

  /**
   * 开启关闭导航模拟模式
   */
  private void initSimulateNavigation() {
    Constants.sIsSimulateNavigationOn = AppSp.getBoolean(
        "TAG_SIMULATE_NAVIGATION", Constants.sIsNavigationDebugDefaultOn);
    mSimulateNavigation.setChecked(Constants.sIsSimulateNavigationOn);
    mSimulateNavigation.setOnCheckedChangeListener((buttonView, sIsSimulateNavigationOn) -> {
      Constants.sIsSimulateNavigationOn = sIsSimulateNavigationOn;
      AppSp.putBoolean("TAG_SIMULATE_NAVIGATION", sIsSimulateNavigationOn);

      // Turning simulation off also stops any simulation in progress; turning it on only sets the
      // flag and the preference.
      if (!sIsSimulateNavigationOn) {
        NavigationSimulator.INSTANCE.stopSimulateNav();
      }

      ToastUtil.show(getActivity(), "set SimulateNavigation: "
          + Constants.sIsSimulateNavigationOn, Toast.LENGTH_SHORT);
    });
  }

  /**
   * 开启关闭导航调试模式
   */

  private void initNavigationDebug() {
    Constants.sIsNavigationDebugOn = AppSp.getBoolean(
        "TAG_NAVIGATION_DEBUG", false);
    mNavigationDebug.setChecked(Constants.sIsNavigationDebugOn);
    mNavigationDebug.setOnCheckedChangeListener((buttonView, sIsNavigationDebugOn) -> {
      Constants.sIsNavigationDebugOn = sIsNavigationDebugOn;
      AppSp.putBoolean("TAG_NAVIGATION_DEBUG", sIsNavigationDebugOn);
      // The controller is refreshed after the static flag and the preference have both been
      // updated.
      DebugController.get().updateNavigationDebug();

      ToastUtil.show(getActivity(), "set mNavigationDebug: "
          + Constants.sIsNavigationDebugOn, Toast.LENGTH_SHORT);
    });
  }


  private void initGpsInfo() {
    // Restores the flag into the static field on view creation, as well as showing it on the
    // switch.
    Constants.sIsGpsInfo = AppSp.getBoolean("TAG_GPSINFO", false);
    mSwOpenGpsInfo.setChecked(Constants.sIsGpsInfo);
    mSwOpenGpsInfo.setOnCheckedChangeListener((buttonView, sIsGpsInfo) -> {
      Constants.sIsGpsInfo = sIsGpsInfo;
      AppSp.putBoolean("TAG_GPSINFO", sIsGpsInfo);
      ToastUtil.show(getActivity(), "显示GPS情况：", Toast.LENGTH_SHORT);
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the views bound in onCreateView.
    mUnbinder.unbind();
  }

  private void restartApp(String serverUrl) {
    // The toast shows the server address chosen by the debug switch, then the shared delayed
    // restart is scheduled.
    ToastUtil.show(getContext(),serverUrl + "  手机3秒后重启, 重启后才能生效", Toast.LENGTH_SHORT);
    restartWithNothing();
  }

  private void restartWithNothing(){
      // Posts to the UI thread with a 3000 ms delay; the activity is looked up when the task runs,
      // not when it is posted.
      ThreadManager.postDelayed(ThreadManager.THREAD_UI,() -> {
        AppUtil.restartApp(getActivity());
      },3000L);
  }

  @Override
  @OnClick({R.id.tv_download_china_map,
      R.id.tv_search_config,
          R.id.tv_app_info, R.id.btn_copy_db,
      R.id.btn_save_webview_url,R.id.btn_match})
  public void onClick(View v) {

    // Handles the six ids listed for click binding plus btnOpen, which initUrlPage registers; any
    // other id falls to default and does nothing.
    switch (v.getId()) {
      case R.id.btn_match:
        MwmActivity.getInstance().startActivity(new Intent(getActivity(), MatchTestActivity.class));
        break;
      case R.id.btn_copy_db:
        copyDB();
        break;
      case R.id.tv_download_china_map:
        startDownloadChinaMap();
        break;


      case R.id.btn_save_webview_url:
        saveAndRefreshWebUrl();
        break;
      case R.id.tv_app_info:
        // App info is shown from an instance, while search config below is shown by its class;
        // both open through the main activity's dialog helper.
        MwmActivity.getInstance().showDialogFragment(new AppInfoFragment(),true);
        break;
      case R.id.tv_search_config:
        MwmActivity.getInstance().showDialogFragment(SearchConfigFragment.class,null);
        break;
      case R.id.btnOpen:
        // The URL is trimmed, and an empty result shows no dialog at all.
        String url = mEtUrl.getText().toString().trim();
        if (!TextUtils.isEmpty(url)) {
          new AlertDialog.Builder(getActivity())
              .setItems(new String[]{"cordova webView", "原生webView"},
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // Row 0 routes to the map or the web view fragment; row 1 opens the URL in
                      // TestNormalFragment.
                      switch (which) {
                        case 0:
                          // URLs in the app's own map scheme become a POI shown on the map instead
                          // of a loaded page.
                          if (url.startsWith("tantumap://")) {
                            Uri uri = Uri.parse(url);
                            if (uri != null) {
                              String query = uri.getEncodedQuery();

                              // A missing query, or a query made only of the _online flag with
                              // either value, shows nothing; the dialog is still dismissed.
                              if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, "_online=1")
                                  && !TextUtils.equals(query, "_online=0")) {


                                String lat = uri.getQueryParameter("lat");
                                String lon = uri.getQueryParameter("lng");
                                String zoom = uri.getQueryParameter("zoom");

                                String cnName = uri.getQueryParameter("cn_name");
                                String enName = uri.getQueryParameter("en_name");
                                String poiId = uri.getQueryParameter("id");
                                String dataType = uri.getQueryParameter("data_type");

                                // The short type name store is rewritten to store_tbl before it is
                                // set on the POI.
                                if (dataType != null && !TextUtils.isEmpty(dataType) && dataType.equals("store")) {
                                  dataType = "store_tbl";
                                }

                                String tags = uri.getQueryParameter("tags");
                                String address = uri.getQueryParameter("address");

                                //普通poi详情
                                String tpid = uri.getQueryParameter("poi_id");
                                TravelPlanPoiInfo poi = new TravelPlanPoiInfo();
                                if (!TextUtils.isEmpty(poiId)) {
                                  poi.setId(poiId);
                                }
                                // Applied after id, so poi_id wins when both are present: a query
                                // of id=5&poi_id=9 leaves the POI id as 9.
                                if (!TextUtils.isEmpty(tpid)) {
                                  poi.setId(tpid);
                                }

                                // A location is set only when both lat and lng are present. If
                                // either does not parse as a double, no location is set.
                                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                  try {
                                    TravelPlanPoiInfo.location location = new TravelPlanPoiInfo.location();
                                    location.setLat(Double.valueOf(lat));
                                    location.setLng(Double.valueOf(lon));
                                    poi.setLocation(location);
                                  } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                  }
                                }
                                // Each remaining field is set only when its parameter is
                                // non-empty, so absent parameters keep the POI's defaults.
                                if (!TextUtils.isEmpty(cnName)) {
                                  poi.setCn_name(cnName);
                                }
                                if (!TextUtils.isEmpty(enName)) {
                                  poi.setEn_name(enName);
                                }
                                if (!TextUtils.isEmpty(dataType)) {
                                  poi.setData_type(dataType);
                                }
                                if (!TextUtils.isEmpty(tags)) {
                                  poi.setTags(tags);
                                }

                                if (!TextUtils.isEmpty(address)) {
                                  poi.setAddress(address);
                                }

                                MwmActivity.getInstance().showPoi(poi);

                              }


                            }
                          } else {
                            // Any other URL opens in the web view with an empty title, and only
                            // when the host activity is MwmActivity.
                            if (getActivity() instanceof MwmActivity) {
                              ((MwmActivity) getActivity()).openWebViewFragment(url, "");
                            }
                          }
                          break;
                        case 1:
                          // This case falls through to default, which only breaks, so it ends the
                          // same way an explicit break would.
                          TestNormalFragment.Companion.show(url);
                        default:
                          break;
                      }
                      // Runs for every row, after the chosen action.
                      dialog.dismiss();
                    }
                  }).show();
        }
        break;
      default:
        break;
    }
  }

  private void saveAndRefreshWebUrl() {
    String url = mSaveWebUrlEdt.getText().toString();
    // An empty box passes and is saved, clearing the custom URL; non-empty text must pass
    // URLUtil.isValidUrl or nothing is stored.
    if (!TextUtils.isEmpty(url) && !URLUtil.isValidUrl(url)) {
      ToastUtil.show(getContext(),"非法URL保存失败",Toast.LENGTH_SHORT);
      return;
    }
    ToastUtil.show(getContext(),"保存成功",Toast.LENGTH_SHORT);
    AppSp.putString(WebViewBaseFragment.SP_KEY_CUSTOMS_URL, url);
  }

  private void startDownloadChinaMap() {
    // Queues the download under the same country name that downloadChinaMap checks for.
    MapManager.download("China");
    mTvDownloadChinaMap.setText("正在下载广东地图......");
    ToastUtil.show(getContext(),"开始下载广东地图",Toast.LENGTH_SHORT);
  }

  private void copyDB() {
    // With the usual data directory of /data, this yields /data/data/<package>/databases.
    String dataDir = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + getActivity().getPackageName() + "/databases";
    File originDir = new File(dataDir);
    // The progress dialog is shown before the directory is checked; when the directory does not
    // exist, the dialog is dismissed at once with no message.
    ProgressDialog progressDialog = ProgressDialog.show(getContext(),"","正在拷贝，请稍等",true);
    progressDialog.show();
    if (originDir.exists()) {
      // The copy runs in runExecute, and its true or false result is handed to onResult, which
      // closes the dialog and reports the outcome; an IOException yields false.
      ThreadManager.execute(originDir, new ThreadManager.ExecuteRunnable<File, Boolean>() {
        @Override
        public Boolean runExecute(File arg) {
          try {
            FileUtils.copyDirectoryContents(arg, Constants.Dralabex_STORAGE_DIR + "/db",false);
            return true;
          } catch (IOException e) {
            e.printStackTrace();
          }
          return false;
        }
      }, new ThreadManager.ResultRunnable<Boolean>() {
        @Override
        public void onResult(Boolean result) {
          progressDialog.dismiss();
          if (result){
            ToastUtil.show(getContext(),"拷贝成功",Toast.LENGTH_LONG);
          }else{
            ToastUtil.show(getContext(),"拷贝发生错误",Toast.LENGTH_LONG);
          }
        }
      });
    } else {
      progressDialog.dismiss();
    }
  }

  private void insertChinaData() {
  }

  private void initOnlineMapSetting() {
    // The label is rebuilt from the current mode before and after each change, so it always shows
    // the configured mode.
    mOnlineMapTileMode.setText("瓦片来源：" + TTMapView.MapConfig.getTileModeString() + "(点我切换)");
    mOnlineMapTileMode.setOnClickListener(view -> {
      // Each click moves to the next tile mode; as the toast says, the app must restart for it to
      // take effect.
      TTMapView.MapConfig.changeTileMode();
      mOnlineMapTileMode.setText("瓦片来源：" + TTMapView.MapConfig.getTileModeString() + "(点我切换)");
      ToastUtil.showLong(getContext(),"重启APP才能生效");
    });
  }

  private void initOfflineSearchLog() {
    // The three search switches here only persist their flags; this screen applies none of them.
    boolean show = AppSp.getBoolean(KEY_SHOW_OFFLINE_SEARCH_LOG, false);
    swShowOfflineSearchLog.setChecked(show);
    swShowOfflineSearchLog.setOnCheckedChangeListener((v, e) -> AppSp.putBoolean(KEY_SHOW_OFFLINE_SEARCH_LOG, e));

    boolean mode = AppSp.getBoolean(KEY_ONLY_OFFLINE_SEARCH, false);
    swShowOfflineSearchMode.setChecked(mode);
    swShowOfflineSearchMode.setOnCheckedChangeListener((v, e) -> AppSp.putBoolean(KEY_ONLY_OFFLINE_SEARCH, e));

    boolean open = AppSp.getBoolean(KEY_OPEN_RN_DEBUG, false);
    swOpenRNDebug.setChecked(open);
    swOpenRNDebug.setOnCheckedChangeListener((v, e) -> AppSp.putBoolean(KEY_OPEN_RN_DEBUG, e));

  }

  //region Dependencies
  @BindView(R.id.tv_online_map_tile_mode)
  TextView mOnlineMapTileMode;
  @BindView(R.id.sw_map_debug_info)
  Switch mSwMapDebugInfo;
  @BindView(R.id.tv_download_china_map)
  TextView mTvDownloadChinaMap;
  @BindView(R.id.sw_user_nav)
  Switch mSwUserNav;
  @BindView(R.id.sw_online_routing)
  Switch mSwOnlineRouting;
  @BindView(R.id.sw_simulate_navigation)
  Switch mSimulateNavigation;
  @BindView(R.id.sw_navigation_debug)
  Switch mNavigationDebug;

  @BindView(R.id.sw_avoid_money)
  Switch mSwAvoidMoney;

  @BindView(R.id.sw_show_snap)
  Switch mSwShowSnap;

  @BindView(R.id.sw_poi_show)
  Switch mSwPoiShow;

  @BindView(R.id.debugSwitch)
  Switch debugSwitch;
  @BindView(R.id.sw_open_navi_inner)
  Switch mSwOpenNaviInner;

  //删除数据库的开关
  @BindView(R.id.sw_dont_delete_db)
  Switch mDontDeleteDB;

  @BindView(R.id.sw_webview_cache)
  Switch mWebCache;

  @BindView(R.id.sw_gen_camera)
  Switch mGenCamera;

  @BindView(R.id.sw_gt_test)
  Switch swGTTest;

  @BindView(R.id.sw_search_rn_debug_open)
  Switch swOpenRNDebug;

  @BindView(R.id.sw_search_log)
  Switch swShowOfflineSearchLog;

  @BindView(R.id.sw_search_mode)
  Switch swShowOfflineSearchMode;




  /**
   * Preference keys for the switches above; they are public, so other classes can read the same
   * settings.
   */
  public static final String KEY_DONT_DELETE_DB = "KEY_DONT_DELETE_DB";

  public static final String KEY_SHOW_OFFLINE_SEARCH_LOG = "SHOW_OFFLINE_SEARCH_LOG";

  public static final String KEY_SHOW_SEARCH_CHANNEL = "SHOW_SEARCH_CHANNEL";


  public static final String KEY_ONLY_OFFLINE_SEARCH = "ONLY_OFFLINE_SEARCH";

  public static final String KEY_OPEN_RN_DEBUG = "OPEN_RN_DEBUG";

  public static final String KEY_GT_TEST = "KEY_GT_TEST";

  //endregion
}
