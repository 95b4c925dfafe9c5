/*
 * Typed view holder for the net_error_ui layout: a retry Button, a TextView for the
 * nothing-found/offline message, and the container. bind checks the two children by ID and builds
 * the instance; inflate is the usual path, creating the tree and then binding its root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class NetErrorUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  /**
   * This is the same object as the binding's root, because bind assigns the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final TextView nothingFoundAndOffline;

  private NetErrorUiBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout netErrorContainer, @NonNull TextView nothingFoundAndOffline) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.netErrorContainer = netErrorContainer;
    this.nothingFoundAndOffline = nothingFoundAndOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetErrorUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetErrorUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.net_error_ui, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a true attachToParent with a null parent throws here, so
      // callers passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetErrorUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout rather than a lookup, so this step cannot
      // break out, and id keeps btn_retry's value until the next lookup.
      LinearLayout netErrorContainer = (LinearLayout) rootView;

      id = R.id.nothing_found_and_offline;
      TextView nothingFoundAndOffline = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundAndOffline == null) {
        break missingId;
      }

      return new NetErrorUiBinding((LinearLayout) rootView, btnRetry, netErrorContainer,
          nothingFoundAndOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
