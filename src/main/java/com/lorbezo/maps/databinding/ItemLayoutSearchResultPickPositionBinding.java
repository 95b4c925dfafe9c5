/*
 * Binds the item_layout_search_result_pick_position layout: a RelativeLayout root with three
 * TextViews and one ImageView. Construction goes only through bind, reached directly or from
 * either inflate overload, and succeeds only when all four IDs resolve. The first absent one, in
 * the order address_tv, cn_name_tv, en_name_tv, selected_iv, is named in a NullPointerException.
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

public final class ItemLayoutSearchResultPickPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView cnNameTv;

  @NonNull
  public final TextView enNameTv;

  @NonNull
  public final ImageView selectedIv;

  /**
   * Private and reached only from bind once all four lookups return views, so the fields are never
   * null.
   */
  private ItemLayoutSearchResultPickPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView cnNameTv, @NonNull TextView enNameTv,
      @NonNull ImageView selectedIv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.cnNameTv = cnNameTv;
    this.enNameTv = enNameTv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a parent, and the result
   * is not attached anywhere.
   */
  @NonNull
  public static ItemLayoutSearchResultPickPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; when attachToParent is true the root is added with addView,
   * which needs parent to be non-null.
   */
  @NonNull
  public static ItemLayoutSearchResultPickPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_search_result_pick_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSearchResultPickPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.cn_name_tv;
      TextView cnNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cnNameTv == null) {
        break missingId;
      }

      id = R.id.en_name_tv;
      TextView enNameTv = ViewBindings.findChildViewById(rootView, id);
      if (enNameTv == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if bind receives a root of another
      // type.
      return new ItemLayoutSearchResultPickPositionBinding((RelativeLayout) rootView, addressTv,
          cnNameTv, enNameTv, selectedIv);
    }
    // id still holds the ID that missed, so the message names, for instance, the en_name_tv
    // resource when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
