/*
 * Composite binding for the place_page layout: inflate adds the layout's views directly to the
 * required parent and binds the parent itself, which getRoot then returns. bind locates four
 * included sub-layouts by ID and delegates each to its own binding class's bind. A missing view
 * inside a sub-layout therefore surfaces from that nested call.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PlacePageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlacePageButtonsBinding ppButtons;

  @NonNull
  public final PlacePageDetailsBinding ppDetailsFrame;

  @NonNull
  public final PlacePagePreviewBinding ppPreview;

  @NonNull
  public final ToolbarElevatedBinding toolbarLayout;

  private PlacePageBinding(@NonNull View rootView, @NonNull PlacePageButtonsBinding ppButtons,
      @NonNull PlacePageDetailsBinding ppDetailsFrame, @NonNull PlacePagePreviewBinding ppPreview,
      @NonNull ToolbarElevatedBinding toolbarLayout) {
    this.rootView = rootView;
    this.ppButtons = ppButtons;
    this.ppDetailsFrame = ppDetailsFrame;
    this.ppPreview = ppPreview;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the single-layout bindings, parent is mandatory here, because the inflated views are
    // attached into it and it becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because bind works
    // from parent.
    inflater.inflate(R.layout.place_page, parent);
    return bind(parent);
  }

  @NonNull
  public static PlacePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pp__buttons;
      View ppButtons = ViewBindings.findChildViewById(rootView, id);
      if (ppButtons == null) {
        break missingId;
      }
      // Each child is bound as soon as it is found, so a problem in a nested layout throws from
      // the nested bind before the remaining IDs here are checked.
      PlacePageButtonsBinding binding_ppButtons = PlacePageButtonsBinding.bind(ppButtons);

      id = R.id.pp__details_frame;
      View ppDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (ppDetailsFrame == null) {
        break missingId;
      }
      PlacePageDetailsBinding binding_ppDetailsFrame = PlacePageDetailsBinding.bind(ppDetailsFrame);

      id = R.id.pp__preview;
      View ppPreview = ViewBindings.findChildViewById(rootView, id);
      if (ppPreview == null) {
        break missingId;
      }
      PlacePagePreviewBinding binding_ppPreview = PlacePagePreviewBinding.bind(ppPreview);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarElevatedBinding binding_toolbarLayout = ToolbarElevatedBinding.bind(toolbarLayout);

      return new PlacePageBinding(rootView, binding_ppButtons, binding_ppDetailsFrame,
          binding_ppPreview, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
