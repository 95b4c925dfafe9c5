/*
 * Typed view holder for the menu_navigation_line layout: inflate creates the view tree and passes
 * its root to bind, which looks up the current_place TextView and wraps it with the root in an
 * immutable instance. Callers reach the widget through the public final field and the layout root
 * through getRoot. If the layout lacks that ID, bind throws rather than returning a half-filled
 * binding.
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

public final class MenuNavigationLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPlace;

  private MenuNavigationLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPlace) {
    this.rootView = rootView;
    this.currentPlace = currentPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNavigationLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNavigationLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout params; the root is added
    // by hand below, so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.menu_navigation_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNavigationLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_place;
      TextView currentPlace = ViewBindings.findChildViewById(rootView, id);
      if (currentPlace == null) {
        break missingId;
      }

      return new MenuNavigationLineBinding((LinearLayout) rootView, currentPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
