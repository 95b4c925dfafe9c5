/*
 * Binds the fragment_item_recom_btn layout, a RelativeLayout with a RadioButton and two TextViews,
 * to final fields. The inflate overloads feed the inflated root into bind. bind checks checkbox1,
 * routingType1 and routingTypeT1 in order and builds the binding only when all three exist;
 * otherwise it throws NullPointerException with the first missing id's resource name.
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

public final class FragmentItemRecomBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton checkbox1;

  @NonNull
  public final TextView routingType1;

  @NonNull
  public final TextView routingTypeT1;

  private FragmentItemRecomBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkbox1, @NonNull TextView routingType1,
      @NonNull TextView routingTypeT1) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.routingType1 = routingType1;
    this.routingTypeT1 = routingTypeT1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemRecomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand means it is attached at most once, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_recom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomBtnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if routingType1 is missing, id equals R.id.routingType1 at the break and
    // routingTypeT1 is skipped.
    missingId: {
      id = R.id.checkbox1;
      RadioButton checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.routingType1;
      TextView routingType1 = ViewBindings.findChildViewById(rootView, id);
      if (routingType1 == null) {
        break missingId;
      }

      id = R.id.routingTypeT1;
      TextView routingTypeT1 = ViewBindings.findChildViewById(rootView, id);
      if (routingTypeT1 == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentItemRecomBtnBinding((RelativeLayout) rootView, checkbox1, routingType1,
          routingTypeT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
