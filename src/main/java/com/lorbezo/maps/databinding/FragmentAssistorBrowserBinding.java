/*
 * Binds the fragment_assistor_browser layout: a LinearLayout root with four ImageViews, a title
 * TextView, a ProgressBar, a RelativeLayout, a SwipeRefreshLayout, a Cordova SystemWebView and a
 * ViewStub. inflate builds the tree and calls bind, which resolves all ten children in declared
 * order and throws on the first absent one. The binding only holds references; loading pages and
 * inflating the stub happen elsewhere, through these fields.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

import org.apache.cordova.engine.SystemWebView;

public final class FragmentAssistorBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  @NonNull
  public final SwipeRefreshLayout browserSwipeRefreshLayout;

  /**
   * A web view type from the Cordova engine library; bind's generic lookup is assigned to it, so
   * the layout must declare this type or a subclass.
   */
  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final ImageView mbrowserSetting;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView tvAddPlan;

  /**
   * Holds the ViewStub, not its content. Inflating a stub removes it from the hierarchy, so
   * afterwards this field points at a detached stub, and the inflated view must be taken from
   * ViewStub.inflate()'s return value.
   */
  @NonNull
  public final ViewStub webview404;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private FragmentAssistorBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backHome, @NonNull SwipeRefreshLayout browserSwipeRefreshLayout,
      @NonNull SystemWebView cordovaWebview, @NonNull ImageView mbrowserSetting,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView tvAddPlan, @NonNull ViewStub webview404) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.browserSwipeRefreshLayout = browserSwipeRefreshLayout;
    this.cordovaWebview = cordovaWebview;
    this.mbrowserSetting = mbrowserSetting;
    this.progress = progress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvAddPlan = tvAddPlan;
    this.webview404 = webview404;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistorBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistorBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_assistor_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistorBrowserBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing ID. For example, if back and back_home exist but
    // browser_swipe_refresh_layout does not, id still holds R.id.browser_swipe_refresh_layout when
    // the block is left.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_home;
      ImageView backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.browser_swipe_refresh_layout;
      SwipeRefreshLayout browserSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.cordovaWebview;
      SystemWebView cordovaWebview = ViewBindings.findChildViewById(rootView, id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.mbrowser_setting;
      ImageView mbrowserSetting = ViewBindings.findChildViewById(rootView, id);
      if (mbrowserSetting == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_plan;
      ImageView tvAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlan == null) {
        break missingId;
      }

      // Once the stub has been inflated it is no longer in the tree, so binding such a tree either
      // misses this ID or finds a view that is not a ViewStub.
      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAssistorBrowserBinding((LinearLayout) rootView, back, backHome,
          browserSwipeRefreshLayout, cordovaWebview, mbrowserSetting, progress, title, titleLayout,
          tvAddPlan, webview404);
    }
    // Builds the message from the first absent ID only; the lookups after it were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
