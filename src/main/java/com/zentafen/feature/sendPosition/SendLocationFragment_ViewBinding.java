/*
 * Binds SendLocationFragment to its layout: the constructor stores six views found by resource id
 * in the fragment's fields, then attaches click listeners to four more views. The location icon
 * calls onLocationClicked, while the back button, send button and search bar share onClick and
 * receive the tapped view. Each click view is kept here so unbind can detach its listener, and
 * unbind may run only once.
 */
package com.zentafen.feature.sendPosition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralabex.sdk.TTMapView;

public class SendLocationFragment_ViewBinding implements Unbinder {
  private SendLocationFragment target;

  private View viewLocationIcon;

  private View viewBack;

  private View viewSendLocation;

  private View viewSearchBar;

  public SendLocationFragment_ViewBinding(final SendLocationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.icon, "field 'icon'", ImageView.class);
    target.poiList = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.poiList, "field 'poiList'", RecyclerView.class);
    target.mTTMap = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.ttmapview, "field 'mTTMap'", TTMapView.class);
    target.mRlMapData = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.rl_map_data, "field 'mRlMapData'", RelativeLayout.class);
    target.mPbLoadingMap = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.pb_loading_map, "field 'mPbLoadingMap'", ProgressBar.class);
    target.mLayoutNetError = Utils.findRequiredViewAsType(source, com.lorbezo.maps.R.id.ll_net_error, "field 'mLayoutNetError'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.lorbezo.maps.R.id.location_icon, "method 'onLocationClicked'");
    viewLocationIcon = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // the previous one, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, com.lorbezo.maps.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on is what lets the shared onClick tell back, send and search bar apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorbezo.maps.R.id.tv_send_location, "method 'onClick'");
    viewSendLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorbezo.maps.R.id.ll_search_bar, "method 'onClick'");
    viewSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendLocationFragment target = this.target;
    // A second call fails here with this message rather than later on the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.poiList = null;
    target.mTTMap = null;
    target.mRlMapData = null;
    target.mPbLoadingMap = null;
    target.mLayoutNetError = null;

    // The listeners must be removed because each anonymous listener holds the fragment, and
    // attached views would keep it reachable.
    viewLocationIcon.setOnClickListener(null);
    viewLocationIcon = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendLocation.setOnClickListener(null);
    viewSendLocation = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
  }
}
