/*
 * Holds typed references to every view of the main map screen: the map view, zoom and navigation
 * controls, search-log panels, progress indicators and a ViewStub. Both inflate overloads load the
 * layout and hand its root to bind. bind looks up each child id in a fixed order and stops at the
 * first absent one, throwing NullPointerException with its resource name. Two included sub-layouts
 * are wrapped in their own binding objects, built inside bind. All fields are final, so a binding
 * reflects the hierarchy as it was when bind ran.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.DownloadPromView;
import com.lorbezo.maps.widget.UpgradeDBProgressView;
import com.dralabex.sdk.TTMapView;
import com.zentafen.ui.view.ZoomButtons;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; rootLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btOfflineSearchLogClose;

  @NonNull
  public final ImageView btnPackUpChatView;

  @NonNull
  public final ImageView btnTraffic;

  @NonNull
  public final ImageButton btnUserNav;

  /**
   * Found through a generic lookup whose result is cast to ZoomButtons at assignment. A view of
   * another class at btn_zoom_location_control fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final ZoomButtons btnZoomLocationControl;

  /**
   * Typed only as View, so any widget class at centerView is accepted.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final FrameLayout chatReactFramelayout;

  @NonNull
  public final FrameLayout chatReactView;

  @NonNull
  public final DownloadPromView downloadPromView;

  @NonNull
  public final LinearLayout flUserNav;

  /**
   * Looked up by the same fragment_container id that ActivityFragmentAndToolbarBinding uses.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView isOnlineSearch;

  @NonNull
  public final ImageView ivSexRest;

  @NonNull
  public final LinearLayout layoutBtns;

  /**
   * Not a raw view but the binding of an included layout, built in bind from the view found at
   * layout_navigation_debug_view. Its own fields reach that layout's children.
   */
  @NonNull
  public final LayoutNavigationDebugBinding layoutNavigationDebugView;

  @NonNull
  public final FrameLayout loadOldTripLayout;

  @NonNull
  public final TextView locationProvider;

  @NonNull
  public final RelativeLayout mapWidget;

  /**
   * Like layoutNavigationDebugView, this wraps an included layout, here through
   * MapNavigationButtonsBinding.
   */
  @NonNull
  public final MapNavigationButtonsBinding navigationButtons;

  @NonNull
  public final LinearLayout offlineSearchLogView;

  @NonNull
  public final ProgressBar progressCenter;

  /**
   * Same object as rootView and getRoot(). It is taken from the root itself rather than found by
   * id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout setupLayout;

  @NonNull
  public final ImageView streetCenter;

  @NonNull
  public final ImageView streetView;

  @NonNull
  public final ImageView dralabexLogo;

  @NonNull
  public final TTMapView ttmapview;

  @NonNull
  public final TextView tvGpsInfo;

  @NonNull
  public final TextView tvOfflineSearchLog;

  @NonNull
  public final TextView tvSearchItemLog;

  @NonNull
  public final TextView tvUserNav;

  @NonNull
  public final UpgradeDBProgressView upgradeDbView;

  /**
   * Keeps the ViewStub object itself. Once the stub is inflated it removes itself from its parent,
   * so this field then points at a detached view. The inflated content has to be reached through
   * the view that inflate returns.
   */
  @NonNull
  public final ViewStub viewStubActivate;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded. Arguments arrive
   * in field order and are stored without further checks.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btOfflineSearchLogClose, @NonNull ImageView btnPackUpChatView,
      @NonNull ImageView btnTraffic, @NonNull ImageButton btnUserNav,
      @NonNull ZoomButtons btnZoomLocationControl, @NonNull View centerView,
      @NonNull FrameLayout chatReactFramelayout, @NonNull FrameLayout chatReactView,
      @NonNull DownloadPromView downloadPromView, @NonNull LinearLayout flUserNav,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView isOnlineSearch,
      @NonNull ImageView ivSexRest, @NonNull LinearLayout layoutBtns,
      @NonNull LayoutNavigationDebugBinding layoutNavigationDebugView,
      @NonNull FrameLayout loadOldTripLayout, @NonNull TextView locationProvider,
      @NonNull RelativeLayout mapWidget, @NonNull MapNavigationButtonsBinding navigationButtons,
      @NonNull LinearLayout offlineSearchLogView, @NonNull ProgressBar progressCenter,
      @NonNull RelativeLayout rootLayout, @NonNull FrameLayout setupLayout,
      @NonNull ImageView streetCenter, @NonNull ImageView streetView, @NonNull ImageView dralabexLogo,
      @NonNull TTMapView ttmapview, @NonNull TextView tvGpsInfo,
      @NonNull TextView tvOfflineSearchLog, @NonNull TextView tvSearchItemLog,
      @NonNull TextView tvUserNav, @NonNull UpgradeDBProgressView upgradeDbView,
      @NonNull ViewStub viewStubActivate) {
    this.rootView = rootView;
    this.btOfflineSearchLogClose = btOfflineSearchLogClose;
    this.btnPackUpChatView = btnPackUpChatView;
    this.btnTraffic = btnTraffic;
    this.btnUserNav = btnUserNav;
    this.btnZoomLocationControl = btnZoomLocationControl;
    this.centerView = centerView;
    this.chatReactFramelayout = chatReactFramelayout;
    this.chatReactView = chatReactView;
    this.downloadPromView = downloadPromView;
    this.flUserNav = flUserNav;
    this.fragmentContainer = fragmentContainer;
    this.isOnlineSearch = isOnlineSearch;
    this.ivSexRest = ivSexRest;
    this.layoutBtns = layoutBtns;
    this.layoutNavigationDebugView = layoutNavigationDebugView;
    this.loadOldTripLayout = loadOldTripLayout;
    this.locationProvider = locationProvider;
    this.mapWidget = mapWidget;
    this.navigationButtons = navigationButtons;
    this.offlineSearchLogView = offlineSearchLogView;
    this.progressCenter = progressCenter;
    this.rootLayout = rootLayout;
    this.setupLayout = setupLayout;
    this.streetCenter = streetCenter;
    this.streetView = streetView;
    this.dralabexLogo = dralabexLogo;
    this.ttmapview = ttmapview;
    this.tvGpsInfo = tvGpsInfo;
    this.tvOfflineSearchLog = tvOfflineSearchLog;
    this.tvSearchItemLog = tvSearchItemLog;
    this.tvUserNav = tvUserNav;
    this.upgradeDbView = upgradeDbView;
    this.viewStubActivate = viewStubActivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which is also rootLayout.
    return rootView;
  }

  /**
   * Inflates layout R.layout.activity_map and returns generated drop-in replacement class.
   *
   * @param inflater Layout inflater used to process view tree.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout R.layout.activity_map and returns generated drop-in replacement class.
   *
   * @param inflater Layout inflater used to process view tree.
   * @param parent Parent view group the inflated view is attached to
   *               when attachToParent is true.
   * @param attachToParent true when the inflated view should be attached to the parent view group.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. attachToRoot false makes inflate return the
    // layout root, and a true attachToParent adds it afterwards, which dereferences parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing child therefore throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Binds View that is already inflated from R.layout.activity_map into drop-in replacement class.
   *
   * @param rootView View that is inflated.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id on
    // that view. For example, if btn_traffic is absent, the error names btn_traffic and none of
    // the later lookups run.
    missingId: {
      id = R.id.bt_offline_search_log_close;
      TextView btOfflineSearchLogClose = ViewBindings.findChildViewById(rootView, id);
      if (btOfflineSearchLogClose == null) {
        break missingId;
      }

      id = R.id.btn_pack_up_chat_view;
      ImageView btnPackUpChatView = ViewBindings.findChildViewById(rootView, id);
      if (btnPackUpChatView == null) {
        break missingId;
      }

      id = R.id.btn_traffic;
      ImageView btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      id = R.id.btn_user_nav;
      ImageButton btnUserNav = ViewBindings.findChildViewById(rootView, id);
      if (btnUserNav == null) {
        break missingId;
      }

      id = R.id.btn_zoom_location_control;
      ZoomButtons btnZoomLocationControl = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomLocationControl == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.chat_react_framelayout;
      FrameLayout chatReactFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (chatReactFramelayout == null) {
        break missingId;
      }

      id = R.id.chat_react_view;
      FrameLayout chatReactView = ViewBindings.findChildViewById(rootView, id);
      if (chatReactView == null) {
        break missingId;
      }

      id = R.id.download_prom_view;
      DownloadPromView downloadPromView = ViewBindings.findChildViewById(rootView, id);
      if (downloadPromView == null) {
        break missingId;
      }

      id = R.id.fl_user_nav;
      LinearLayout flUserNav = ViewBindings.findChildViewById(rootView, id);
      if (flUserNav == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.is_online_search;
      TextView isOnlineSearch = ViewBindings.findChildViewById(rootView, id);
      if (isOnlineSearch == null) {
        break missingId;
      }

      id = R.id.ivSexRest;
      ImageView ivSexRest = ViewBindings.findChildViewById(rootView, id);
      if (ivSexRest == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      // The include is first found as a plain View under its own id, so a missing include is
      // reported here with layout_navigation_debug_view's name.
      id = R.id.layout_navigation_debug_view;
      View layoutNavigationDebugView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationDebugView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and skips
      // the missing-id message at the end.
      LayoutNavigationDebugBinding layoutNavigationDebugViewBinding = LayoutNavigationDebugBinding.bind(layoutNavigationDebugView);

      id = R.id.load_old_trip_layout;
      FrameLayout loadOldTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadOldTripLayout == null) {
        break missingId;
      }

      id = R.id.location_provider;
      TextView locationProvider = ViewBindings.findChildViewById(rootView, id);
      if (locationProvider == null) {
        break missingId;
      }

      id = R.id.map_widget;
      RelativeLayout mapWidget = ViewBindings.findChildViewById(rootView, id);
      if (mapWidget == null) {
        break missingId;
      }

      id = R.id.navigation_buttons;
      View navigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtons == null) {
        break missingId;
      }
      // Same nested pattern for the navigation buttons include. The constructor receives this
      // binding object, not the raw view.
      MapNavigationButtonsBinding navigationButtonsBinding = MapNavigationButtonsBinding.bind(navigationButtons);

      id = R.id.offline_search_log_view;
      LinearLayout offlineSearchLogView = ViewBindings.findChildViewById(rootView, id);
      if (offlineSearchLogView == null) {
        break missingId;
      }

      id = R.id.progress_center;
      ProgressBar progressCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressCenter == null) {
        break missingId;
      }

      // The root stands in for itself rather than being searched for, so this step cannot break
      // the block. id keeps progress_center's value until setup_layout is assigned.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.setup_layout;
      FrameLayout setupLayout = ViewBindings.findChildViewById(rootView, id);
      if (setupLayout == null) {
        break missingId;
      }

      id = R.id.street_center;
      ImageView streetCenter = ViewBindings.findChildViewById(rootView, id);
      if (streetCenter == null) {
        break missingId;
      }

      id = R.id.street_view;
      ImageView streetView = ViewBindings.findChildViewById(rootView, id);
      if (streetView == null) {
        break missingId;
      }

      id = R.id.dralabexLogo;
      ImageView dralabexLogo = ViewBindings.findChildViewById(rootView, id);
      if (dralabexLogo == null) {
        break missingId;
      }

      id = R.id.ttmapview;
      TTMapView ttmapview = ViewBindings.findChildViewById(rootView, id);
      if (ttmapview == null) {
        break missingId;
      }

      id = R.id.tv_gps_info;
      TextView tvGpsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsInfo == null) {
        break missingId;
      }

      id = R.id.tv_offline_search_log;
      TextView tvOfflineSearchLog = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSearchLog == null) {
        break missingId;
      }

      id = R.id.tv_search_item_log;
      TextView tvSearchItemLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchItemLog == null) {
        break missingId;
      }

      id = R.id.tv_user_nav;
      TextView tvUserNav = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNav == null) {
        break missingId;
      }

      id = R.id.upgrade_db_view;
      UpgradeDBProgressView upgradeDbView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDbView == null) {
        break missingId;
      }

      id = R.id.viewStub_activate;
      // Once the stub has been inflated it is no longer in the hierarchy. Binding the same root
      // afterwards stops here unless another view has taken this id.
      ViewStub viewStubActivate = ViewBindings.findChildViewById(rootView, id);
      if (viewStubActivate == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, passing the two nested bindings in place of
      // their raw views.
      return new ActivityMapBinding((RelativeLayout) rootView, btOfflineSearchLogClose,
          btnPackUpChatView, btnTraffic, btnUserNav, btnZoomLocationControl, centerView,
          chatReactFramelayout, chatReactView, downloadPromView, flUserNav, fragmentContainer,
          isOnlineSearch, ivSexRest, layoutBtns, layoutNavigationDebugViewBinding, loadOldTripLayout,
          locationProvider, mapWidget, navigationButtonsBinding, offlineSearchLogView,
          progressCenter, rootLayout, setupLayout, streetCenter, streetView, dralabexLogo, ttmapview,
          tvGpsInfo, tvOfflineSearchLog, tvSearchItemLog, tvUserNav, upgradeDbView, viewStubActivate);
    }
    // getResourceName turns the int id into a name such as package:id/viewStub_activate. Only the
    // first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
