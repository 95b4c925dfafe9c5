/*
 * Binds the item_download_in_search_fragment layout: a LinearLayout root with seven required
 * children, five TextViews, one RelativeLayout and one ImageView. inflate builds the tree and
 * hands it to bind. bind resolves every child by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemDownloadInSearchFragmentBinding implements ViewBinding {
  /**
   * Private. Callers reach it only through getRoot(), which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryNameEn;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView mapPos;

  @NonNull
  public final TextView offlineText;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ItemDownloadInSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName, @NonNull TextView countryNameEn,
      @NonNull RelativeLayout downloadLayout, @NonNull TextView downloadSize,
      @NonNull TextView downloadText, @NonNull ImageView mapPos, @NonNull TextView offlineText) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.countryNameEn = countryNameEn;
    this.downloadLayout = downloadLayout;
    this.downloadSize = downloadSize;
    this.downloadText = downloadText;
    this.mapPos = mapPos;
    this.offlineText = offlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadInSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadInSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. The
    // manual addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_download_in_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadInSearchFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups follow this order, so when several views are missing only the earliest is reported,
    // for example country_name before offline_text.
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_name_en;
      TextView countryNameEn = ViewBindings.findChildViewById(rootView, id);
      if (countryNameEn == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.map_pos;
      ImageView mapPos = ViewBindings.findChildViewById(rootView, id);
      if (mapPos == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new ItemDownloadInSearchFragmentBinding((LinearLayout) rootView, countryName,
          countryNameEn, downloadLayout, downloadSize, downloadText, mapPos, offlineText);
    }
    // Turns the numeric id into its full resource name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
