/*
 * Binds the dialog_download_finish layout, a LinearLayout root with one required TextView, so bind
 * makes a single lookup and either builds the instance or throws naming down_name. Callers reach
 * it through either inflate overload or by binding a root inflated elsewhere.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogDownloadFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downName;

  private DialogDownloadFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView downName) {
    this.rootView = rootView;
    this.downName = downName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, which fails with
   * NullPointerException if parent is null.
   */
  @NonNull
  public static DialogDownloadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only one child to check, the label block either reaches the constructor or leaves with
    // id set to R.id.down_name.
    missingId: {
      id = R.id.down_name;
      TextView downName = ViewBindings.findChildViewById(rootView, id);
      if (downName == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the root type; a different root throws ClassCastException
      // here, after the lookup succeeded.
      return new DialogDownloadFinishBinding((LinearLayout) rootView, downName);
    }
    // e.g. "com.lorbezo.maps:id/down_name" when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
