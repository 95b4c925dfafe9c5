/*
 * Binds the fragment_journey_webivew layout: a LinearLayout root with ten required children, among
 * them a Cordova SystemWebView, several ImageViews, a ProgressBar and a ViewStub. The inflate
 * overloads build the view tree and hand it to bind, which resolves each child by ID in a fixed
 * order and builds the binding only when all are present. The first absent child aborts binding
 * with a NullPointerException naming its ID, so the layout and this class must carry the same IDs.
 * Instances only hold references.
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

public final class FragmentJourneyWebivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final ImageView ivShareTrip;

  @NonNull
  public final ImageView mbrowserSetting;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as ImageView in this binding, so only ImageView members are available through it.
   */
  @NonNull
  public final ImageView tvAllJourneys;

  /**
   * Holds the ViewStub itself; once inflated, the stub replaces itself in its parent and this
   * field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub webview404;

  private FragmentJourneyWebivewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backHome, @NonNull SystemWebView cordovaWebview,
      @NonNull ImageView ivShareTrip, @NonNull ImageView mbrowserSetting,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView tvAllJourneys, @NonNull ViewStub webview404) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.cordovaWebview = cordovaWebview;
    this.ivShareTrip = ivShareTrip;
    this.mbrowserSetting = mbrowserSetting;
    this.progress = progress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvAllJourneys = tvAllJourneys;
    this.webview404 = webview404;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyWebivewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyWebivewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent gives layout params only; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journey_webivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyWebivewBinding bind(@NonNull View rootView) {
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
      SystemWebView cordovaWebview = ViewBindings.findChildViewById(rootView, id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.ivShareTrip;
      ImageView ivShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTrip == null) {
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

      id = R.id.tv_all_journeys;
      // findChildViewById casts on assignment, so a view with ID tv_all_journeys that is not an
      // ImageView throws ClassCastException here rather than breaking to the error path.
      ImageView tvAllJourneys = ViewBindings.findChildViewById(rootView, id);
      if (tvAllJourneys == null) {
        break missingId;
      }

      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null, so every @NonNull field in the new
      // binding holds a real view.
      return new FragmentJourneyWebivewBinding((LinearLayout) rootView, back, backHome,
          cordovaWebview, ivShareTrip, mbrowserSetting, progress, title, titleLayout,
          tvAllJourneys, webview404);
    }
    // id keeps the last ID assigned before the break; if everything up to title_layout resolves
    // but tv_all_journeys does not, the message names R.id.tv_all_journeys.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
