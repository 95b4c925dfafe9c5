/*
 * Gives typed, non-null references to the views in the fragment_config layout, from its
 * LinearLayout root down to its buttons, text fields, labels and switches. The inflate methods
 * inflate R.layout.fragment_config and pass the resulting root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks each child up by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Otherwise it passes every view to the
 * private constructor, which stores them in final fields, and the binding holds no state of its
 * own beyond these references.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * Implements ViewBinding, whose single requirement is getRoot; everything else is static factory
 * methods plus final view references that never change after construction.
 */
public final class FragmentConfigBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout by a cast there; kept private so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction: bind refuses to build the binding if any
   * lookup fails, so callers may use these without null checks.
   */
  @NonNull
  public final LinearLayout btMapSource;

  /**
   * Field types follow the layout elements, not the name prefixes: this one is a TextView, so only
   * TextView methods are available without a cast, and the layout element may be a TextView or any
   * subclass.
   */
  @NonNull
  public final TextView btnCopyDb;

  @NonNull
  public final Button btnFlutterDebug;

  @NonNull
  public final TextView btnMatch;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnQRCode;

  @NonNull
  public final Button btnSaveWebviewUrl;

  @NonNull
  public final Button btnTtsAfter;

  @NonNull
  public final Button btnTtsBefore;

  @NonNull
  public final Button btnTtsNext;

  @NonNull
  public final Button btnTtsPrevious;

  /**
   * Switch fields give access to checked state only through the widget; the binding keeps no copy
   * of any value, so reading through it reflects the widget's current state.
   */
  @NonNull
  public final Switch debugSwitch;

  /**
   * EditText contents are likewise read live through the widget, for example via getText on this
   * field; nothing is captured when the binding is built.
   */
  @NonNull
  public final EditText edToken;

  @NonNull
  public final EditText edtSaveWebviewUrl;

  @NonNull
  public final EditText etTts;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TextView fillMemory;

  @NonNull
  public final Switch showSearchChannel;

  @NonNull
  public final Switch swAvoidMoney;

  @NonNull
  public final Switch swDontDeleteDb;

  @NonNull
  public final Switch swGenCamera;

  @NonNull
  public final Switch swGtTest;

  @NonNull
  public final Switch swMapDebugInfo;

  @NonNull
  public final Switch swNavigationDebug;

  @NonNull
  public final Switch swOnlineRouting;

  @NonNull
  public final Switch swOpenAppGps;

  @NonNull
  public final Switch swOpenNaviInner;

  @NonNull
  public final Switch swPoiShow;

  @NonNull
  public final Switch swSearchLog;

  @NonNull
  public final Switch swSearchMode;

  @NonNull
  public final Switch swSearchRnDebugOpen;

  @NonNull
  public final Switch swShowSnap;

  @NonNull
  public final Switch swSimulateNavigation;

  @NonNull
  public final Switch swUserNav;

  @NonNull
  public final Switch swWebviewCache;

  /**
   * A Switch, as are tvGoogleLocation, tvRestartApp and tvUeTool; the matching layout elements
   * must be Switch or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Switch tvAmapLocation;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvCleanCache;

  @NonNull
  public final TextView tvDownloadChinaMap;

  @NonNull
  public final Switch tvGoogleLocation;

  @NonNull
  public final TextView tvMapSource;

  @NonNull
  public final TextView tvOnlineMapTileMode;

  @NonNull
  public final Switch tvRestartApp;

  @NonNull
  public final TextView tvSearchConfig;

  @NonNull
  public final Switch tvUeTool;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   * Parameters run in field declaration order, so adding a view means updating the field list,
   * this signature, the assignments and the call in bind together; otherwise arguments of the same
   * type can compile yet land in the wrong field.
   */
  private FragmentConfigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btMapSource,
      @NonNull TextView btnCopyDb, @NonNull Button btnFlutterDebug, @NonNull TextView btnMatch,
      @NonNull Button btnOpen, @NonNull Button btnQRCode, @NonNull Button btnSaveWebviewUrl,
      @NonNull Button btnTtsAfter, @NonNull Button btnTtsBefore, @NonNull Button btnTtsNext,
      @NonNull Button btnTtsPrevious, @NonNull Switch debugSwitch, @NonNull EditText edToken,
      @NonNull EditText edtSaveWebviewUrl, @NonNull EditText etTts, @NonNull EditText etUrl,
      @NonNull TextView fillMemory, @NonNull Switch showSearchChannel, @NonNull Switch swAvoidMoney,
      @NonNull Switch swDontDeleteDb, @NonNull Switch swGenCamera, @NonNull Switch swGtTest,
      @NonNull Switch swMapDebugInfo, @NonNull Switch swNavigationDebug,
      @NonNull Switch swOnlineRouting, @NonNull Switch swOpenAppGps, @NonNull Switch swOpenNaviInner,
      @NonNull Switch swPoiShow, @NonNull Switch swSearchLog, @NonNull Switch swSearchMode,
      @NonNull Switch swSearchRnDebugOpen, @NonNull Switch swShowSnap,
      @NonNull Switch swSimulateNavigation, @NonNull Switch swUserNav, @NonNull Switch swWebviewCache,
      @NonNull Switch tvAmapLocation, @NonNull TextView tvAppInfo, @NonNull TextView tvCleanCache,
      @NonNull TextView tvDownloadChinaMap, @NonNull Switch tvGoogleLocation,
      @NonNull TextView tvMapSource, @NonNull TextView tvOnlineMapTileMode,
      @NonNull Switch tvRestartApp, @NonNull TextView tvSearchConfig, @NonNull Switch tvUeTool) {
    // Stores references only; no validation happens here, since bind has already null-checked each
    // argument.
    this.rootView = rootView;
    this.btMapSource = btMapSource;
    this.btnCopyDb = btnCopyDb;
    this.btnFlutterDebug = btnFlutterDebug;
    this.btnMatch = btnMatch;
    this.btnOpen = btnOpen;
    this.btnQRCode = btnQRCode;
    this.btnSaveWebviewUrl = btnSaveWebviewUrl;
    this.btnTtsAfter = btnTtsAfter;
    this.btnTtsBefore = btnTtsBefore;
    this.btnTtsNext = btnTtsNext;
    this.btnTtsPrevious = btnTtsPrevious;
    this.debugSwitch = debugSwitch;
    this.edToken = edToken;
    this.edtSaveWebviewUrl = edtSaveWebviewUrl;
    this.etTts = etTts;
    this.etUrl = etUrl;
    this.fillMemory = fillMemory;
    this.showSearchChannel = showSearchChannel;
    this.swAvoidMoney = swAvoidMoney;
    this.swDontDeleteDb = swDontDeleteDb;
    this.swGenCamera = swGenCamera;
    this.swGtTest = swGtTest;
    this.swMapDebugInfo = swMapDebugInfo;
    this.swNavigationDebug = swNavigationDebug;
    this.swOnlineRouting = swOnlineRouting;
    this.swOpenAppGps = swOpenAppGps;
    this.swOpenNaviInner = swOpenNaviInner;
    this.swPoiShow = swPoiShow;
    this.swSearchLog = swSearchLog;
    this.swSearchMode = swSearchMode;
    this.swSearchRnDebugOpen = swSearchRnDebugOpen;
    this.swShowSnap = swShowSnap;
    this.swSimulateNavigation = swSimulateNavigation;
    this.swUserNav = swUserNav;
    this.swWebviewCache = swWebviewCache;
    this.tvAmapLocation = tvAmapLocation;
    this.tvAppInfo = tvAppInfo;
    this.tvCleanCache = tvCleanCache;
    this.tvDownloadChinaMap = tvDownloadChinaMap;
    this.tvGoogleLocation = tvGoogleLocation;
    this.tvMapSource = tvMapSource;
    this.tvOnlineMapTileMode = tvOnlineMapTileMode;
    this.tvRestartApp = tvRestartApp;
    this.tvSearchConfig = tvSearchConfig;
    this.tvUeTool = tvUeTool;
  }

  /**
   * Returns the view bind received, not a copy. When inflate ran with attachToParent false, this
   * view has no parent yet and the caller must add it to a hierarchy before it is shown.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with a null parent the inflater has no container to build layout params
   * from, so the root's layout_ attributes in the XML are dropped, and the view is not attached.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because addView is called on it
   * directly. A non-null parent still supplies the root's layout params even when attachToParent
   * is false.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, which bind must
    // search; with true it would return parent instead. Attachment, when requested, is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      // Happens before bind, so if bind then throws for a missing view, the root has already been
      // added to parent.
      parent.addView(root);
    }
    // Delegates to bind so both inflate paths and direct binding share the same lookups and error
    // reporting.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree contains every id below, so a view inflated elsewhere can be
   * bound later. The lookups search below rootView, not rootView itself, and rootView must be a
   * LinearLayout or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out, skipping the return, with
    // id still set to the failing id, so the code after the block runs only on failure.
    missingId: {
      // Order matters only for reporting: if several views are absent, the earliest here is named.
      // For example, with btn_match and sw_poi_show both missing, btn_match is checked first and
      // the message names it.
      id = R.id.bt_map_source;
      // findChildViewById is generic and returns whatever view holds the id, so this assignment is
      // where the type is checked. If the layout element is not a LinearLayout or subclass,
      // ClassCastException is thrown here rather than the missing-view error.
      LinearLayout btMapSource = ViewBindings.findChildViewById(rootView, id);
      if (btMapSource == null) {
        break missingId;
      }

      id = R.id.btn_copy_db;
      TextView btnCopyDb = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDb == null) {
        break missingId;
      }

      id = R.id.btnFlutterDebug;
      Button btnFlutterDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnFlutterDebug == null) {
        break missingId;
      }

      id = R.id.btn_match;
      TextView btnMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      Button btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btn_save_webview_url;
      Button btnSaveWebviewUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWebviewUrl == null) {
        break missingId;
      }

      id = R.id.btnTtsAfter;
      Button btnTtsAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsAfter == null) {
        break missingId;
      }

      id = R.id.btnTtsBefore;
      Button btnTtsBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsBefore == null) {
        break missingId;
      }

      id = R.id.btnTtsNext;
      Button btnTtsNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsNext == null) {
        break missingId;
      }

      id = R.id.btnTtsPrevious;
      Button btnTtsPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsPrevious == null) {
        break missingId;
      }

      id = R.id.debugSwitch;
      Switch debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.ed_token;
      EditText edToken = ViewBindings.findChildViewById(rootView, id);
      if (edToken == null) {
        break missingId;
      }

      id = R.id.edt_save_webview_url;
      EditText edtSaveWebviewUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtSaveWebviewUrl == null) {
        break missingId;
      }

      id = R.id.etTts;
      EditText etTts = ViewBindings.findChildViewById(rootView, id);
      if (etTts == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.fill_memory;
      TextView fillMemory = ViewBindings.findChildViewById(rootView, id);
      if (fillMemory == null) {
        break missingId;
      }

      id = R.id.show_search_channel;
      Switch showSearchChannel = ViewBindings.findChildViewById(rootView, id);
      if (showSearchChannel == null) {
        break missingId;
      }

      id = R.id.sw_avoid_money;
      Switch swAvoidMoney = ViewBindings.findChildViewById(rootView, id);
      if (swAvoidMoney == null) {
        break missingId;
      }

      id = R.id.sw_dont_delete_db;
      Switch swDontDeleteDb = ViewBindings.findChildViewById(rootView, id);
      if (swDontDeleteDb == null) {
        break missingId;
      }

      id = R.id.sw_gen_camera;
      Switch swGenCamera = ViewBindings.findChildViewById(rootView, id);
      if (swGenCamera == null) {
        break missingId;
      }

      id = R.id.sw_gt_test;
      Switch swGtTest = ViewBindings.findChildViewById(rootView, id);
      if (swGtTest == null) {
        break missingId;
      }

      id = R.id.sw_map_debug_info;
      Switch swMapDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (swMapDebugInfo == null) {
        break missingId;
      }

      id = R.id.sw_navigation_debug;
      Switch swNavigationDebug = ViewBindings.findChildViewById(rootView, id);
      if (swNavigationDebug == null) {
        break missingId;
      }

      id = R.id.sw_online_routing;
      Switch swOnlineRouting = ViewBindings.findChildViewById(rootView, id);
      if (swOnlineRouting == null) {
        break missingId;
      }

      id = R.id.sw_open_app_gps;
      Switch swOpenAppGps = ViewBindings.findChildViewById(rootView, id);
      if (swOpenAppGps == null) {
        break missingId;
      }

      id = R.id.sw_open_navi_inner;
      Switch swOpenNaviInner = ViewBindings.findChildViewById(rootView, id);
      if (swOpenNaviInner == null) {
        break missingId;
      }

      id = R.id.sw_poi_show;
      Switch swPoiShow = ViewBindings.findChildViewById(rootView, id);
      if (swPoiShow == null) {
        break missingId;
      }

      id = R.id.sw_search_log;
      Switch swSearchLog = ViewBindings.findChildViewById(rootView, id);
      if (swSearchLog == null) {
        break missingId;
      }

      id = R.id.sw_search_mode;
      Switch swSearchMode = ViewBindings.findChildViewById(rootView, id);
      if (swSearchMode == null) {
        break missingId;
      }

      id = R.id.sw_search_rn_debug_open;
      Switch swSearchRnDebugOpen = ViewBindings.findChildViewById(rootView, id);
      if (swSearchRnDebugOpen == null) {
        break missingId;
      }

      id = R.id.sw_show_snap;
      Switch swShowSnap = ViewBindings.findChildViewById(rootView, id);
      if (swShowSnap == null) {
        break missingId;
      }

      id = R.id.sw_simulate_navigation;
      Switch swSimulateNavigation = ViewBindings.findChildViewById(rootView, id);
      if (swSimulateNavigation == null) {
        break missingId;
      }

      id = R.id.sw_user_nav;
      Switch swUserNav = ViewBindings.findChildViewById(rootView, id);
      if (swUserNav == null) {
        break missingId;
      }

      id = R.id.sw_webview_cache;
      Switch swWebviewCache = ViewBindings.findChildViewById(rootView, id);
      if (swWebviewCache == null) {
        break missingId;
      }

      id = R.id.tv_amap_location;
      Switch tvAmapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAmapLocation == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      TextView tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_download_china_map;
      TextView tvDownloadChinaMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadChinaMap == null) {
        break missingId;
      }

      id = R.id.tv_google_location;
      Switch tvGoogleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLocation == null) {
        break missingId;
      }

      id = R.id.tv_map_source;
      TextView tvMapSource = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSource == null) {
        break missingId;
      }

      id = R.id.tv_online_map_tile_mode;
      TextView tvOnlineMapTileMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineMapTileMode == null) {
        break missingId;
      }

      id = R.id.tv_restart_app;
      Switch tvRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartApp == null) {
        break missingId;
      }

      id = R.id.tv_search_config;
      TextView tvSearchConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchConfig == null) {
        break missingId;
      }

      // Last lookup. A view listed here but removed from the layout makes every call to bind
      // throw, while a layout view whose id is not listed here is simply not exposed.
      id = R.id.tv_ue_tool;
      Switch tvUeTool = ViewBindings.findChildViewById(rootView, id);
      if (tvUeTool == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView is the one remaining check
      // and needs the layout's top element to be a LinearLayout.
      return new FragmentConfigBinding((LinearLayout) rootView, btMapSource, btnCopyDb,
          btnFlutterDebug, btnMatch, btnOpen, btnQRCode, btnSaveWebviewUrl, btnTtsAfter,
          btnTtsBefore, btnTtsNext, btnTtsPrevious, debugSwitch, edToken, edtSaveWebviewUrl, etTts,
          etUrl, fillMemory, showSearchChannel, swAvoidMoney, swDontDeleteDb, swGenCamera, swGtTest,
          swMapDebugInfo, swNavigationDebug, swOnlineRouting, swOpenAppGps, swOpenNaviInner,
          swPoiShow, swSearchLog, swSearchMode, swSearchRnDebugOpen, swShowSnap,
          swSimulateNavigation, swUserNav, swWebviewCache, tvAmapLocation, tvAppInfo, tvCleanCache,
          tvDownloadChinaMap, tvGoogleLocation, tvMapSource, tvOnlineMapTileMode, tvRestartApp,
          tvSearchConfig, tvUeTool);
    }
    // Turns the numeric id back into its full resource name in package:type/entry form, so the
    // message shows the id as written in the layout. getResourceName throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout and binding that are out
    // of step fail at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
