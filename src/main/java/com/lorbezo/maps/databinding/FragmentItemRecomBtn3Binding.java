/*
 * Gives typed access to the four required views of fragment_item_recom_btn3, a RadioButton, a View
 * and two TextViews inside a RelativeLayout. An instance comes only from bind, reached directly or
 * through inflate. bind tries checkbox3, recomLayoutLine2, routingType3 and routingTypeT3 in turn
 * and throws at the first one it cannot find. The root and the four fields are final, fixed at
 * construction.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * getRoot returns the same RelativeLayout that bind received, already cast.
 */
public final class FragmentItemRecomBtn3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton checkbox3;

  @NonNull
  public final View recomLayoutLine2;

  @NonNull
  public final TextView routingType3;

  @NonNull
  public final TextView routingTypeT3;

  private FragmentItemRecomBtn3Binding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkbox3, @NonNull View recomLayoutLine2,
      @NonNull TextView routingType3, @NonNull TextView routingTypeT3) {
    this.rootView = rootView;
    this.checkbox3 = checkbox3;
    this.recomLayoutLine2 = recomLayoutLine2;
    this.routingType3 = routingType3;
    this.routingTypeT3 = routingTypeT3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemRecomBtn3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomBtn3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching; the check below adds root to parent when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_recom_btn3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomBtn3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.checkbox3;
      RadioButton checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.recomLayoutLine2;
      View recomLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (recomLayoutLine2 == null) {
        break missingId;
      }

      id = R.id.routingType3;
      TextView routingType3 = ViewBindings.findChildViewById(rootView, id);
      if (routingType3 == null) {
        break missingId;
      }

      // routingTypeT3 is looked up last and only after the other three were found; if it is
      // missing, the error names it.
      id = R.id.routingTypeT3;
      TextView routingTypeT3 = ViewBindings.findChildViewById(rootView, id);
      if (routingTypeT3 == null) {
        break missingId;
      }

      return new FragmentItemRecomBtn3Binding((RelativeLayout) rootView, checkbox3,
          recomLayoutLine2, routingType3, routingTypeT3);
    }
    // getResourceName renders the saved id in package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
