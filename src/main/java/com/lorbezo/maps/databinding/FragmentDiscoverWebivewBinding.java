/*
 * Gives typed references to the child views of the fragment_discover_webivew layout under its
 * LinearLayout root: three ImageViews, a TextView, a ProgressBar, a RelativeLayout, an Apache
 * Cordova SystemWebView and a ViewStub. inflate inflates the layout unattached, optionally adds it
 * to parent, and passes the root to bind. bind looks each child up by id in order, throws a
 * NullPointerException naming the first one it cannot find, and otherwise builds the binding with
 * every view in a final field.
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

public final class FragmentDiscoverWebivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  /**
   * SystemWebView comes from the Cordova engine package; the layout element under cordovaWebview
   * must be that class or a subclass, or bind throws ClassCastException at this lookup.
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

  /**
   * Holds the ViewStub itself, not what it inflates. Once the stub is inflated, it removes itself
   * from the hierarchy and is replaced by the new layout, so this field then refers to a detached
   * view; the content is the view returned by ViewStub.inflate.
   */
  @NonNull
  public final ViewStub webview404;

  private FragmentDiscoverWebivewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backHome, @NonNull SystemWebView cordovaWebview,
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
  public static FragmentDiscoverWebivewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverWebivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the layout's own root comes back for bind to search; attachToParent
    // true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discover_webivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverWebivewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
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

      // The lookup is typed ViewStub, so bind succeeds only while the stub itself still holds this
      // id in the tree, as it does straight after inflation.
      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      return new FragmentDiscoverWebivewBinding((LinearLayout) rootView, back, backHome,
          cordovaWebview, mbrowserSetting, progress, title, titleLayout, webview404);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
