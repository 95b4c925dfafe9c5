/*
 * Binds the rent_car_dialog_layout, which has a FrameLayout root, and collects ten of its children
 * as final fields. These are the call and navigation buttons, a director text button, a dismiss
 * icon, the scrollable content area, and the title, take and back texts with their headings. The
 * inflate overloads inflate the layout and pass it to bind. bind resolves the ten children in a
 * fixed order, and the private constructor runs only when all of them are found. getRoot returns
 * the FrameLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.customView.MaxHeightScrollView;

/**
 * Binding for rent_car_dialog_layout with a FrameLayout root. svContent must be a
 * MaxHeightScrollView from com.zentafen.widget.customView.
 */
public final class RentCarDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final TextView btnDirector;

  @NonNull
  public final LinearLayout btnNavigation;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final MaxHeightScrollView svContent;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBackTitle;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTakeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all ten lookups have succeeded, so every public field of a
   * binding is non-null.
   */
  private RentCarDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnCall,
      @NonNull TextView btnDirector, @NonNull LinearLayout btnNavigation,
      @NonNull AppCompatImageView ivDismiss, @NonNull MaxHeightScrollView svContent,
      @NonNull TextView tvBack, @NonNull TextView tvBackTitle, @NonNull TextView tvTake,
      @NonNull TextView tvTakeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDirector = btnDirector;
    this.btnNavigation = btnNavigation;
    this.ivDismiss = ivDismiss;
    this.svContent = svContent;
    this.tvBack = tvBack;
    this.tvBackTitle = tvBackTitle;
    this.tvTake = tvTake;
    this.tvTakeTitle = tvTakeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentCarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params from the XML are not applied, and the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentCarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. When
    // attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.rent_car_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentCarDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. Example: if ivDismiss is absent, btnCall,
    // btnDirector and btnNavigation are found, id is left at R.id.ivDismiss, and only that name
    // reaches the exception.
    missingId: {
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnDirector;
      // btnDirector is typed as a TextView, while btnCall and btnNavigation are LinearLayouts.
      // Changing their widget classes in the layout means changing these declared types too, or
      // the casts fail with ClassCastException.
      TextView btnDirector = ViewBindings.findChildViewById(rootView, id);
      if (btnDirector == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      LinearLayout btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.svContent;
      // A view with this ID that is not of the scroll view type declared here throws
      // ClassCastException on assignment instead of taking the missing-ID path.
      MaxHeightScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBackTitle;
      TextView tvBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTitle == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tvTakeTitle;
      TextView tvTakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root class throws ClassCastException
      // after all lookups have passed.
      return new RentCarDialogLayoutBinding((FrameLayout) rootView, btnCall, btnDirector,
          btnNavigation, ivDismiss, svContent, tvBack, tvBackTitle, tvTake, tvTakeTitle, tvTitle);
    }
    // Only a break reaches this line, and id then names the first missing child, which
    // getResourceName expands to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
