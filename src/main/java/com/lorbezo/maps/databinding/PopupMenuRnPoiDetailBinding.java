/*
 * Binds the popup_menu_rn_poi_detail layout, a LinearLayout root holding three text buttons and a
 * divider view. bind looks up btn_home, btn_report, btn_share and vLine in that order and throws
 * on the first one that is absent. Both inflate overloads go through bind, so every holder has all
 * four views.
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

public final class PopupMenuRnPoiDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView btnShare;

  /**
   * Typed as a plain View, so any widget with the vLine id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private PopupMenuRnPoiDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHome,
      @NonNull TextView btnReport, @NonNull TextView btnShare, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.btnShare = btnShare;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuRnPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuRnPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params without attaching it; the flag
    // below decides whether it is added.
    View root = inflater.inflate(R.layout.popup_menu_rn_poi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuRnPoiDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the exit from the label always reports the id that
      // was just tried.
      id = R.id.btn_home;
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new PopupMenuRnPoiDetailBinding((LinearLayout) rootView, btnHome, btnReport, btnShare,
          vLine);
    }
    // For a root with all three buttons but no vLine, the three button lookups succeed, the fourth
    // breaks out, and the message names vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
