/*
 * Binds the popupwindow_more_message layout, a LinearLayout root with five text entries and a
 * red-point image. bind looks up download_manage, ivRedPoint, message, orderForm, setting and
 * tv_collect in that order. A missing one stops the search and is named in the thrown exception,
 * so only a holder with all six views is returned. Both inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PopupwindowMoreMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadManage;

  /**
   * The only ImageView child; it is looked up second, between two text views.
   */
  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView orderForm;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView tvCollect;

  /**
   * Private; the only caller is bind, after each argument has been found.
   */
  private PopupwindowMoreMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadManage, @NonNull ImageView ivRedPoint, @NonNull TextView message,
      @NonNull TextView orderForm, @NonNull TextView setting, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.downloadManage = downloadManage;
    this.ivRedPoint = ivRedPoint;
    this.message = message;
    this.orderForm = orderForm;
    this.setting = setting;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMoreMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMoreMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_more_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true the root is already in parent when bind runs, so a failed bind
    // leaves it there.
    return bind(root);
  }

  @NonNull
  public static PopupwindowMoreMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.download_manage;
      TextView downloadManage = ViewBindings.findChildViewById(rootView, id);
      if (downloadManage == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case names; each must match the layout exactly, or
      // the lookup returns null and bind throws.
      id = R.id.ivRedPoint;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.orderForm;
      TextView orderForm = ViewBindings.findChildViewById(rootView, id);
      if (orderForm == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      return new PopupwindowMoreMessageBinding((LinearLayout) rootView, downloadManage, ivRedPoint,
          message, orderForm, setting, tvCollect);
    }
    // id is the first lookup that failed; with only tv_collect missing, five lookups pass and the
    // message names tv_collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
