/*
 * Maps the fragment_item_recom_btn2 layout onto a binding with a RelativeLayout root, a
 * RadioButton, a plain View and two TextViews. Both inflate overloads route through bind, which
 * resolves checkbox2, recomLayoutLine1, routingType2 and routingTypeT2 in that order. Construction
 * succeeds only when every lookup returns a view. The first null ends the search and raises a
 * NullPointerException carrying that view's resource name.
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

public final class FragmentItemRecomBtn2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton checkbox2;

  /**
   * Declared as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View recomLayoutLine1;

  @NonNull
  public final TextView routingType2;

  @NonNull
  public final TextView routingTypeT2;

  private FragmentItemRecomBtn2Binding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkbox2, @NonNull View recomLayoutLine1,
      @NonNull TextView routingType2, @NonNull TextView routingTypeT2) {
    this.rootView = rootView;
    this.checkbox2 = checkbox2;
    this.recomLayoutLine1 = recomLayoutLine1;
    this.routingType2 = routingType2;
    this.routingTypeT2 = routingTypeT2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemRecomBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching happens once, through addView below.
    View root = inflater.inflate(R.layout.fragment_item_recom_btn2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomBtn2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: with checkbox2 present but recomLayoutLine1 absent, the block breaks with id set to
    // R.id.recomLayoutLine1, and routingType2 and routingTypeT2 are never looked up.
    missingId: {
      id = R.id.checkbox2;
      RadioButton checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.recomLayoutLine1;
      View recomLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (recomLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.routingType2;
      TextView routingType2 = ViewBindings.findChildViewById(rootView, id);
      if (routingType2 == null) {
        break missingId;
      }

      id = R.id.routingTypeT2;
      TextView routingTypeT2 = ViewBindings.findChildViewById(rootView, id);
      if (routingTypeT2 == null) {
        break missingId;
      }

      // The RelativeLayout cast makes any other root type fail with ClassCastException rather than
      // the missing-view message.
      return new FragmentItemRecomBtn2Binding((RelativeLayout) rootView, checkbox2,
          recomLayoutLine1, routingType2, routingTypeT2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
