/*
 * Binds the item_input_community_answer_plugin layout, whose FrameLayout root holds three required
 * ImageViews. The inflate overloads inflate without attaching and then call bind. bind looks up
 * img_dele, input_item and input_item_add in that order and builds the instance only if all three
 * exist; otherwise it throws, naming the first one missing.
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

public final class ItemInputCommunityAnswerPluginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDele;

  @NonNull
  public final ImageView inputItem;

  @NonNull
  public final ImageView inputItemAdd;

  private ItemInputCommunityAnswerPluginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDele, @NonNull ImageView inputItem, @NonNull ImageView inputItemAdd) {
    this.rootView = rootView;
    this.imgDele = imgDele;
    this.inputItem = inputItem;
    this.inputItemAdd = inputItemAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputCommunityAnswerPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation rather than by the inflater, and it needs
   * a non-null parent when true.
   */
  @NonNull
  public static ItemInputCommunityAnswerPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_input_community_answer_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if img_dele is found but input_item is not, the break leaves id at R.id.input_item,
   * and input_item_add is never looked up.
   */
  @NonNull
  public static ItemInputCommunityAnswerPluginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_dele;
      ImageView imgDele = ViewBindings.findChildViewById(rootView, id);
      if (imgDele == null) {
        break missingId;
      }

      id = R.id.input_item;
      ImageView inputItem = ViewBindings.findChildViewById(rootView, id);
      if (inputItem == null) {
        break missingId;
      }

      id = R.id.input_item_add;
      ImageView inputItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (inputItemAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ItemInputCommunityAnswerPluginBinding((FrameLayout) rootView, imgDele, inputItem,
          inputItemAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
