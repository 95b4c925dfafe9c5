/*
 * Binds the layout_download_pop layout, exposing its single TextSwitcher under a RelativeLayout
 * root. inflate creates the tree from the resource, attaches it if asked and hands it to bind.
 * bind resolves tv_switch by id and builds the binding, or throws naming the missing id. A binding
 * exists only when the switcher was found, so tvSwitch is never null on a returned object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutDownloadPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextSwitcher tvSwitch;

  private LayoutDownloadPopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextSwitcher tvSwitch) {
    this.rootView = rootView;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params here; when attachToParent is true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_download_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_switch;
      // The search covers the root's descendants for tv_switch; a null result skips the
      // constructor and falls through to the error below.
      TextSwitcher tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutDownloadPopBinding((RelativeLayout) rootView, tvSwitch);
    }
    // Only reachable after the break, with id still set to tv_switch, so the message reports that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
