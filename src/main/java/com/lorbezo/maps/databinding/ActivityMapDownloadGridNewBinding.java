/*
 * Gives typed access to the views of the activity_map_download_grid_new layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. Bind looks up six required child views by ID and builds the instance only if
 * all are found; otherwise it throws, naming the first missing ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivityMapDownloadGridNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allCountry;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout contents;

  @NonNull
  public final RadioGroup downloadManagerRadioGroup;

  @NonNull
  public final TextView downloadManagerTitle;

  @NonNull
  public final RadioButton mapManage;

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private ActivityMapDownloadGridNewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allCountry, @NonNull ImageView back, @NonNull FrameLayout contents,
      @NonNull RadioGroup downloadManagerRadioGroup, @NonNull TextView downloadManagerTitle,
      @NonNull RadioButton mapManage) {
    this.rootView = rootView;
    this.allCountry = allCountry;
    this.back = back;
    this.contents = contents;
    this.downloadManagerRadioGroup = downloadManagerRadioGroup;
    this.downloadManagerTitle = downloadManagerTitle;
    this.mapManage = mapManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapDownloadGridNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDownloadGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps it from
    // attaching; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_map_download_grid_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDownloadGridNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming that view;
    // for example, if all_country is found but back is not, id is R.id.back at the break.
    missingId: {
      id = R.id.all_country;
      RadioButton allCountry = ViewBindings.findChildViewById(rootView, id);
      if (allCountry == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contents;
      FrameLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.download_manager_radio_group;
      RadioGroup downloadManagerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadManagerRadioGroup == null) {
        break missingId;
      }

      id = R.id.download_manager_title;
      TextView downloadManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadManagerTitle == null) {
        break missingId;
      }

      id = R.id.map_manage;
      RadioButton mapManage = ViewBindings.findChildViewById(rootView, id);
      if (mapManage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else a ClassCastException is
      // thrown.
      return new ActivityMapDownloadGridNewBinding((LinearLayout) rootView, allCountry, back,
          contents, downloadManagerRadioGroup, downloadManagerTitle, mapManage);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
