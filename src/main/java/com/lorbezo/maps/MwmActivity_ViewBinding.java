/*
 * Butter Knife view binding for MwmActivity. The constructor looks up each required view in the
 * activity's layout by id, casts it where a concrete type is needed, and stores it in the
 * activity's fields. Six of those views also get a debounced click listener that forwards to
 * target.onAllClick. unbind reverses all of this once, clearing the activity's fields and
 * detaching the listeners, so construction must come before the single call to unbind.
 */
package com.lorbezo.maps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.widget.DownloadPromView;
import com.lorbezo.maps.widget.UpgradeDBProgressView;
import com.dralabex.map.onlinemap.lightfunction.ScaleBar;
import com.dralabex.sdk.TTMapView;
import com.zentafen.ui.view.ZoomButtons;

/**
 * Bindings are only ever made against a view hierarchy that already contains every id used below.
 */
public class MwmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards means this binding has already
   * been released.
   */
  private MwmActivity target;

  /**
   * These six fields keep the clickable views so unbind can remove their listeners. Two of them,
   * zzcPoiView and userNavClickView, are held only here because no activity field receives them.
   */
  private View ivSexRestView;

  private View mapMoreClickView;

  private View streetViewClickView;

  private View trafficBtnClickView;

  private View zzcPoiView;

  private View userNavClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public MwmActivity_ViewBinding(MwmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is not found, and the quoted description names the
   * field or method in the message. As a result, a layout without one of these ids fails at bind
   * time rather than later on a null field.
   */
  public MwmActivity_ViewBinding(final MwmActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both a field and a click source, so it is fetched once and then cast
    // and kept separately.
    view = Utils.findRequiredView(source, R.id.ivSexRest, "field 'ivSexRest' and method 'onAllClick'");
    target.ivSexRest = Utils.castView(view, R.id.ivSexRest, "field 'ivSexRest'", ImageView.class);
    ivSexRestView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so onAllClick receives only the first tap of a rapid burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    // Views that only fill a field use the combined find-and-cast call and get no listener.
    target.isOnlineSearch = Utils.findRequiredViewAsType(source, R.id.is_online_search, "field 'isOnlineSearch'", TextView.class);
    target.recommendFlag = Utils.findRequiredViewAsType(source, R.id.recommend_flag, "field 'recommendFlag'", LinearLayout.class);
    target.scaleText = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scaleText'", ScaleBar.class);
    target.scaleBarContainer = Utils.findRequiredViewAsType(source, R.id.scale_bar_container, "field 'scaleBarContainer'", LinearLayout.class);
    // Fields typed as a plain View need no cast and use findRequiredView directly.
    target.scaleLine = Utils.findRequiredView(source, R.id.scale_line, "field 'scaleLine'");
    target.recommendLineScaleBar = Utils.findRequiredViewAsType(source, R.id.recommend_line_scale_bar, "field 'recommendLineScaleBar'", ConstraintLayout.class);
    target.upgradeDBProgressView = Utils.findRequiredViewAsType(source, R.id.upgrade_db_view, "field 'upgradeDBProgressView'", UpgradeDBProgressView.class);
    target.mapWidget = Utils.findRequiredViewAsType(source, R.id.map_widget, "field 'mapWidget'", RelativeLayout.class);
    target.dralabexTextLogo = Utils.findRequiredViewAsType(source, R.id.dralabexTextLogo, "field 'dralabexTextLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.map_more, "field 'mapMore' and method 'onAllClick'");
    target.mapMore = Utils.castView(view, R.id.map_more, "field 'mapMore'", ImageView.class);
    mapMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.mPromView = Utils.findRequiredViewAsType(source, R.id.download_prom_view, "field 'mPromView'", DownloadPromView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_center, "field 'mProgressBar'", ProgressBar.class);
    target.mLatestChatNewsView = Utils.findRequiredView(source, R.id.latest_news_view, "field 'mLatestChatNewsView'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mGpsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gps_info, "field 'mGpsInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.street_view, "field 'streetView' and method 'onAllClick'");
    target.streetView = Utils.castView(view, R.id.street_view, "field 'streetView'", ImageView.class);
    streetViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_traffic, "field 'trafficBtn' and method 'onAllClick'");
    target.trafficBtn = Utils.castView(view, R.id.btn_traffic, "field 'trafficBtn'", ImageView.class);
    trafficBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.streetCenter = Utils.findRequiredViewAsType(source, R.id.street_center, "field 'streetCenter'", ImageView.class);
    target.mNavigationDebugView = Utils.findRequiredView(source, R.id.layout_navigation_debug_view, "field 'mNavigationDebugView'");
    target.ivLine = Utils.findRequiredView(source, R.id.ivLine, "field 'ivLine'");
    target.mTTMap = Utils.findRequiredViewAsType(source, R.id.ttmapview, "field 'mTTMap'", TTMapView.class);
    target.userNavButton = Utils.findRequiredView(source, R.id.fl_user_nav, "field 'userNavButton'");
    target.zoomLocationButtons = Utils.findRequiredViewAsType(source, R.id.btn_zoom_location_control, "field 'zoomLocationButtons'", ZoomButtons.class);
    target.offlineSearchLogView = Utils.findRequiredView(source, R.id.offline_search_log_view, "field 'offlineSearchLogView'");
    target.btOfflineSearchLogClose = Utils.findRequiredView(source, R.id.bt_offline_search_log_close, "field 'btOfflineSearchLogClose'");
    target.tvOfflineSearchLog = Utils.findRequiredViewAsType(source, R.id.tv_offline_search_log, "field 'tvOfflineSearchLog'", TextView.class);
    target.tvOfflineSearchItemLog = Utils.findRequiredViewAsType(source, R.id.tv_search_item_log, "field 'tvOfflineSearchItemLog'", TextView.class);
    // The description names only the method, not a field. This view is wired for clicks but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.zzc_poi, "method 'onAllClick'");
    zzcPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_nav, "method 'onAllClick'");
    userNavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target has already been nulled. The order is fixed: the local
   * copy is taken, the field is cleared, and only then are the activity's fields released.
   */
  @Override
  public void unbind() {
    MwmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails fast, even if one of the steps below
    // throws.
    this.target = null;

    target.ivSexRest = null;
    target.isOnlineSearch = null;
    target.recommendFlag = null;
    target.scaleText = null;
    target.scaleBarContainer = null;
    target.scaleLine = null;
    target.recommendLineScaleBar = null;
    target.upgradeDBProgressView = null;
    target.mapWidget = null;
    target.dralabexTextLogo = null;
    target.mapMore = null;
    target.mPromView = null;
    target.mProgressBar = null;
    target.mLatestChatNewsView = null;
    target.mRootLayout = null;
    target.mGpsInfo = null;
    target.streetView = null;
    target.trafficBtn = null;
    target.streetCenter = null;
    target.mNavigationDebugView = null;
    target.ivLine = null;
    target.mTTMap = null;
    target.userNavButton = null;
    target.zoomLocationButtons = null;
    target.offlineSearchLogView = null;
    target.btOfflineSearchLogClose = null;
    target.tvOfflineSearchLog = null;
    target.tvOfflineSearchItemLog = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    ivSexRestView.setOnClickListener(null);
    ivSexRestView = null;
    mapMoreClickView.setOnClickListener(null);
    mapMoreClickView = null;
    streetViewClickView.setOnClickListener(null);
    streetViewClickView = null;
    trafficBtnClickView.setOnClickListener(null);
    trafficBtnClickView = null;
    zzcPoiView.setOnClickListener(null);
    zzcPoiView = null;
    userNavClickView.setOnClickListener(null);
    userNavClickView = null;
  }
}
