/*
 * Binds the map_more_continent_list_item row, a RelativeLayout with two country name texts and a
 * list_ext image. inflate builds the row and passes it to bind, which looks up the three children
 * in order and throws on the first missing one. A returned binding always has all three fields
 * set.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class MapMoreContinentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryNameCn;

  @NonNull
  public final TextView countryNameEn;

  @NonNull
  public final ImageView listExt;

  /**
   * Private, so instances only come from bind with every view found.
   */
  private MapMoreContinentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countryNameCn, @NonNull TextView countryNameEn,
      @NonNull ImageView listExt) {
    this.rootView = rootView;
    this.countryNameCn = countryNameCn;
    this.countryNameEn = countryNameEn;
    this.listExt = listExt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMoreContinentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMoreContinentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the row root. Attaching happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.map_more_continent_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMoreContinentListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports it. For example, a missing country_name_en
    // ends the block after one success and names country_name_en.
    missingId: {
      id = R.id.country_name_cn;
      TextView countryNameCn = ViewBindings.findChildViewById(rootView, id);
      if (countryNameCn == null) {
        break missingId;
      }

      id = R.id.country_name_en;
      TextView countryNameEn = ViewBindings.findChildViewById(rootView, id);
      if (countryNameEn == null) {
        break missingId;
      }

      id = R.id.list_ext;
      ImageView listExt = ViewBindings.findChildViewById(rootView, id);
      if (listExt == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a RelativeLayout.
      return new MapMoreContinentListItemBinding((RelativeLayout) rootView, countryNameCn,
          countryNameEn, listExt);
    }
    // Turns the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
