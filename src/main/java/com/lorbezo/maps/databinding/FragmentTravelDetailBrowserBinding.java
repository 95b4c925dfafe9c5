/*
 * Binds the fragment_travel_detail_browser layout, a LinearLayout root with eight required
 * children, among them a Cordova SystemWebView, a ProgressBar and a ViewStub. The inflate
 * overloads build the views and pass them to bind. bind resolves the children by id in a fixed
 * order and either builds the binding or throws a NullPointerException that names the first
 * missing id. It uses the same ids and field types as FragmentTravelEditBrowserBinding but is tied
 * to its own layout file, so each layout can change without affecting the other binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

import org.apache.cordova.engine.SystemWebView;

public final class FragmentTravelDetailBrowserBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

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

  /**
   * Refers to the stub as it was at bind time; once ViewStub.inflate() replaces it, use the view
   * that inflate() returns instead of this field.
   */
  @NonNull
  public final ViewStub webview404;

  /**
   * Private; bind has already null-checked every argument before calling it.
   */
  private FragmentTravelDetailBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull ImageView backHome, @NonNull SystemWebView cordovaWebview,
      @NonNull ImageView mbrowserSetting, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull ViewStub webview404) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.cordovaWebview = cordovaWebview;
    this.mbrowserSetting = mbrowserSetting;
    this.progress = progress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.webview404 = webview404;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelDetailBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelDetailBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_travel_detail_browser, parent, false);
    if (attachToParent) {
      // Attaches explicitly; with attachToParent true and a null parent, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelDetailBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id keeps the last one tried, so a layout without back and
      // title reports back.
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

      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      // Reached only if all eight lookups found a view.
      return new FragmentTravelDetailBrowserBinding((LinearLayout) rootView, back, backHome,
          cordovaWebview, mbrowserSetting, progress, title, titleLayout, webview404);
    }
    // Converts the failing id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
