/*
 * Binds the fragment_journey_common_webivew layout: a LinearLayout root with ten required children
 * of mixed types, among them a Cordova SystemWebView, a SimpleDraweeView and a ViewStub. The
 * inflate overloads build the tree and pass it to bind, which looks up every child by ID in a
 * fixed order and constructs the binding only when all are found. Any absent child aborts with a
 * NullPointerException naming its ID, so the layout and this class must carry the same IDs.
 * Instances only hold the references.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbezo.maps.R;

import org.apache.cordova.engine.SystemWebView;

public final class FragmentJourneyCommonWebivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final SimpleDraweeView ivCustomNavigation;

  @NonNull
  public final ImageView mbrowserSetting;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCustomNavigation;

  /**
   * Holds the ViewStub itself; once the stub is inflated it replaces itself in its parent, so this
   * reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub webview404;

  private FragmentJourneyCommonWebivewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull ImageView backHome, @NonNull SystemWebView cordovaWebview,
      @NonNull SimpleDraweeView ivCustomNavigation, @NonNull ImageView mbrowserSetting,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvCustomNavigation, @NonNull ViewStub webview404) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.cordovaWebview = cordovaWebview;
    this.ivCustomNavigation = ivCustomNavigation;
    this.mbrowserSetting = mbrowserSetting;
    this.progress = progress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvCustomNavigation = tvCustomNavigation;
    this.webview404 = webview404;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyCommonWebivewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyCommonWebivewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params since attachToRoot is false; when attachToParent
    // is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_journey_common_webivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyCommonWebivewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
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

      id = R.id.cordovaWebview;
      // findChildViewById is generic, so this assignment casts to SystemWebView; a view with this
      // ID of another type throws ClassCastException here rather than breaking to the error path.
      SystemWebView cordovaWebview = ViewBindings.findChildViewById(rootView, id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.ivCustomNavigation;
      SimpleDraweeView ivCustomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomNavigation == null) {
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

      id = R.id.tvCustomNavigation;
      TextView tvCustomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNavigation == null) {
        break missingId;
      }

      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field of the new
      // binding holds a real view.
      return new FragmentJourneyCommonWebivewBinding((LinearLayout) rootView, back, backHome,
          cordovaWebview, ivCustomNavigation, mbrowserSetting, progress, title, titleLayout,
          tvCustomNavigation, webview404);
    }
    // id keeps the ID of the lookup that broke out; if back and back_home resolve but
    // cordovaWebview does not, the message names R.id.cordovaWebview. getResourceName turns the
    // integer into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
