/*
 * Binds the fragment_item_tips_pager layout: a RelativeLayout root holding an ImageView and a
 * TextView found by ID. inflate builds the view tree and hands it to bind, which returns a binding
 * only when both children are found and otherwise throws naming the absent ID. The binding just
 * keeps the references and holds no other state.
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

public final class FragmentItemTipsPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsName;

  private FragmentItemTipsPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsName) {
    this.rootView = rootView;
    this.tipsIcon = tipsIcon;
    this.tipsName = tipsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTipsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTipsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, is returned; the addView below means
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_item_tips_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTipsPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tipsIcon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsName;
      // findChildViewById is generic, so the assignment casts; a view with this ID of another type
      // throws ClassCastException here rather than reaching the error path.
      TextView tipsName = ViewBindings.findChildViewById(rootView, id);
      if (tipsName == null) {
        break missingId;
      }

      return new FragmentItemTipsPagerBinding((RelativeLayout) rootView, tipsIcon, tipsName);
    }
    // Reached only through a break, so id holds the lookup that failed; if tipsIcon is found but
    // tipsName is not, the message names R.id.tipsName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
