/*
 * Gives typed access to the views of the layout_trace_album layout, whose root is a
 * RelativeLayout. The layout holds two ImageViews, a save Button, a CordovaWebView, a ProgressBar,
 * a title TextView and two nested RelativeLayouts. The inflate methods build the layout and pass
 * its root to bind. bind resolves all eight children by ID and returns a binding only when every
 * one is present. Otherwise it throws a NullPointerException naming the first absent ID. Every
 * field is final and set once in the constructor, so a binding always refers to the views it was
 * built from.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

import org.apache.cordova.CordovaWebView;

public final class LayoutTraceAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CordovaWebView cordovaWebview;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private LayoutTraceAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backHome, @NonNull Button btnSave,
      @NonNull CordovaWebView cordovaWebview, @NonNull RelativeLayout inputLayout,
      @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.btnSave = btnSave;
    this.cordovaWebview = cordovaWebview;
    this.inputLayout = inputLayout;
    this.progress = progress;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTraceAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored and the view is not attached;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTraceAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so layout parameters come from parent while attaching is
    // done by addView below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_trace_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTraceAlbumBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order (back, back_home, btn_save, cordovaWebview, input_layout,
      // progress, title, title_layout), and the first null ends the search. That order decides
      // which ID the error names.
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

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cordovaWebview;
      // The lookup result is cast to the declared type at this assignment. If a view of another
      // class carries this ID, a ClassCastException is thrown here instead of the missing-view
      // error.
      CordovaWebView cordovaWebview = ViewBindings.findChildViewById(rootView, id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      // The root is cast to RelativeLayout only after all eight children are found. A missing
      // child is therefore reported before a wrongly typed root raises ClassCastException.
      return new LayoutTraceAlbumBinding((RelativeLayout) rootView, back, backHome, btnSave,
          cordovaWebview, inputLayout, progress, title, titleLayout);
    }
    // For example, if progress and title are both absent, the search stops at progress. The
    // message then names R.id.progress by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
