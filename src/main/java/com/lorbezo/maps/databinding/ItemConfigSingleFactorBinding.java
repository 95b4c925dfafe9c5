/*
 * Binds the item_config_single_factor layout, made of a LinearLayout root with a SeekBar,
 * factorSeekbar, and two TextViews. Both inflate overloads create the view and pass it to bind,
 * which finds factor_seekbar, factor_tv and factor_type_tv in that order. The result is either a
 * binding holding all three or an exception naming the first id not found.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemConfigSingleFactorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar factorSeekbar;

  @NonNull
  public final TextView factorTv;

  @NonNull
  public final TextView factorTypeTv;

  /**
   * Private, so each instance holds views that bind has already confirmed.
   */
  private ItemConfigSingleFactorBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar factorSeekbar, @NonNull TextView factorTv, @NonNull TextView factorTypeTv) {
    this.rootView = rootView;
    this.factorSeekbar = factorSeekbar;
    this.factorTv = factorTv;
    this.factorTypeTv = factorTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigSingleFactorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built for the root until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigSingleFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. Attaching is done only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_config_single_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all three ids; a missing one throws
   * NullPointerException and a wrong class throws ClassCastException.
   */
  @NonNull
  public static ItemConfigSingleFactorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the view that was not found. For example, if factor_seekbar is found
    // but factor_tv is absent, id is still R.id.factor_tv.
    missingId: {
      id = R.id.factor_seekbar;
      SeekBar factorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (factorSeekbar == null) {
        break missingId;
      }

      id = R.id.factor_tv;
      TextView factorTv = ViewBindings.findChildViewById(rootView, id);
      if (factorTv == null) {
        break missingId;
      }

      id = R.id.factor_type_tv;
      TextView factorTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (factorTypeTv == null) {
        break missingId;
      }

      // Reached only once all three lookups succeeded.
      return new ItemConfigSingleFactorBinding((LinearLayout) rootView, factorSeekbar, factorTv,
          factorTypeTv);
    }
    // Converts that id into its resource name, such as one ending in id/factor_tv, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
