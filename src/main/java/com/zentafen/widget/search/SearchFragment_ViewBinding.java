/*
 * Binds the views of a SearchFragment layout to the fragment's fields and routes clicks on the
 * footer and the retry button to target.onClick. The constructor looks up each view by id in
 * source. ButterKnife's Utils throws if a required view is missing or has the wrong type. The two
 * clickable views are kept so that unbind can detach their listeners. unbind may be called once;
 * afterwards all the fragment's bound view fields are null.
 */
package com.zentafen.widget.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, so it also serves as the flag that the bindings were already cleared.
   */
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener, because target.footerLayout is cleared
   * separately.
   */
  private View footerView;

  private View btnRetryView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.history_rcv, "field 'searchHistory'", RecyclerView.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result_rcv, "field 'searchResult'", RecyclerView.class);
    target.nothingFoundView = Utils.findRequiredView(source, R.id.nothing_found, "field 'nothingFoundView'");
    target.resultLayout = Utils.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    // One lookup serves both the field and the click handler, so the description used in a failure
    // message names both.
    View view = Utils.findRequiredView(source, R.id.footer_layout, "field 'footerLayout' and method 'onClick'");
    target.footerLayout = Utils.castView(view, R.id.footer_layout, "field 'footerLayout'", RelativeLayout.class);
    footerView = view;
    // DebouncingOnClickListener suppresses quick repeated clicks, so a double tap on the footer
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
    // The local view is reused here. The footer reference must already be saved in footerView, or
    // unbind could not reach it.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Footer and retry share one handler, so the fragment's onClick must tell them apart by
        // the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.netErrorContainer = Utils.findRequiredViewAsType(source, R.id.net_error_container, "field 'netErrorContainer'", LinearLayout.class);
    target.mIvOnlineDismiss = Utils.findRequiredViewAsType(source, R.id.ivOnlineDismiss, "field 'mIvOnlineDismiss'", ImageView.class);
    target.mIvOfflineDismiss = Utils.findRequiredViewAsType(source, R.id.ivOfflineDismiss, "field 'mIvOfflineDismiss'", ImageView.class);
    target.mOnlineRlResultStatus = Utils.findRequiredViewAsType(source, R.id.rlOnlineResultStatus, "field 'mOnlineRlResultStatus'", RelativeLayout.class);
    target.mOfflineRlResultStatus = Utils.findRequiredViewAsType(source, R.id.rlOfflineResultStatus, "field 'mOfflineRlResultStatus'", RelativeLayout.class);
    target.mRlResultStatus = Utils.findRequiredViewAsType(source, R.id.rlResultStatus, "field 'mRlResultStatus'", RelativeLayout.class);
    target.mTvResultOnline = Utils.findRequiredViewAsType(source, R.id.tvResultOnline, "field 'mTvResultOnline'", TextView.class);
    target.mTvResultOffline = Utils.findRequiredViewAsType(source, R.id.tvResultOffline, "field 'mTvResultOffline'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistory = null;
    target.searchResult = null;
    target.nothingFoundView = null;
    target.resultLayout = null;
    target.footerLayout = null;
    target.searchProgress = null;
    target.btnRetry = null;
    target.netErrorContainer = null;
    target.mIvOnlineDismiss = null;
    target.mIvOfflineDismiss = null;
    target.mOnlineRlResultStatus = null;
    target.mOfflineRlResultStatus = null;
    target.mRlResultStatus = null;
    target.mTvResultOnline = null;
    target.mTvResultOffline = null;

    // Removing the listeners matters because the anonymous listeners capture target, and the views
    // would otherwise keep the fragment reachable.
    footerView.setOnClickListener(null);
    footerView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
