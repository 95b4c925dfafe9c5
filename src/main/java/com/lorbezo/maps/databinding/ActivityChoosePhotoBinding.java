/*
 * Gives typed access to the seven child views of the choose-photo screen layout, whose root is a
 * RelativeLayout. Both inflate overloads load the layout and pass its root to bind. bind looks up
 * every child by id and throws NullPointerException on the first one it cannot find, so a returned
 * binding holds only non-null views. bind can also be called on a root that was inflated
 * elsewhere, as long as that root is a RelativeLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivityChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout photoContent;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final RelativeLayout submitLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityChoosePhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout photoContent, @NonNull Button submitBtn,
      @NonNull RelativeLayout submitLayout, @NonNull TextView title,
      @NonNull RelativeLayout topBar, @NonNull TextView type) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.photoContent = photoContent;
    this.submitBtn = submitBtn;
    this.submitLayout = submitLayout;
    this.title = title;
    this.topBar = topBar;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as the layout's top-level
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. attachToRoot stays false so inflate
    // returns the layout root rather than the parent. A true attachToParent then adds the root by
    // hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id still naming
    // that view. For example, a missing submit button leaves id at submit_btn, and the
    // submit_layout, title, top_bar and type lookups never run.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photo_content;
      FrameLayout photoContent = ViewBindings.findChildViewById(rootView, id);
      if (photoContent == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      RelativeLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ActivityChoosePhotoBinding((RelativeLayout) rootView, cancel, photoContent,
          submitBtn, submitLayout, title, topBar, type);
    }
    // getResourceName turns the int id into a readable name of the form package:id/cancel for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
