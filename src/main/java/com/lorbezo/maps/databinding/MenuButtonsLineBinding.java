/*
 * Binds the menu_buttons_line layout, a FrameLayout holding three ImageViews with the ids
 * bookmarks, p2p and search. inflate builds the view and passes it to bind, which finds all three
 * views in that order or throws naming the first one missing. Every field is final and non-null
 * once an instance exists.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class MenuButtonsLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bookmarks;

  @NonNull
  public final ImageView p2p;

  @NonNull
  public final ImageView search;

  /**
   * Private, so only bind creates instances, once every lookup has succeeded.
   */
  private MenuButtonsLineBinding(@NonNull FrameLayout rootView, @NonNull ImageView bookmarks,
      @NonNull ImageView p2p, @NonNull ImageView search) {
    this.rootView = rootView;
    this.bookmarks = bookmarks;
    this.p2p = p2p;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.menu_buttons_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonsLineBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup. For example, if only search is missing, bookmarks and p2p
    // resolve and the message names search.
    missingId: {
      id = R.id.bookmarks;
      ImageView bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.p2p;
      ImageView p2p = ViewBindings.findChildViewById(rootView, id);
      if (p2p == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MenuButtonsLineBinding((FrameLayout) rootView, bookmarks, p2p, search);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
