/*
 * Binds the fragment_journey_full_webivew layout: a LinearLayout root with eight required
 * children, including a Cordova SystemWebView, a ProgressBar and a ViewStub. inflate builds the
 * tree and passes it to bind, which looks up each child by ID in a fixed order and constructs the
 * binding only when every lookup succeeds. A missing child stops binding with a
 * NullPointerException naming the absent ID, so the layout and this class must list the same IDs.
 * Instances only keep the references.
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

public final class FragmentJourneyFullWebivewBinding implements ViewBinding {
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
   * This is the stub itself; inflating it swaps it out of its parent, so afterwards the field
   * refers to a view no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub webview404;

  private FragmentJourneyFullWebivewBinding(@NonNull LinearLayout rootView,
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
  public static FragmentJourneyFullWebivewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFullWebivewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is done by hand,
    // so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_journey_full_webivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyFullWebivewBinding bind(@NonNull View rootView) {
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
      // The generic lookup casts on assignment, so a view with this ID of the wrong type throws
      // ClassCastException instead of reporting a missing ID.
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

      // Only reached after all eight lookups succeed, so none of the constructor arguments can be
      // null.
      return new FragmentJourneyFullWebivewBinding((LinearLayout) rootView, back, backHome,
          cordovaWebview, mbrowserSetting, progress, title, titleLayout, webview404);
    }
    // id holds the ID of the failed lookup; for example if the first five children resolve but
    // title_layout does not, the message names R.id.title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
