/*
 * Binds the view_next_turn layout, a FrameLayout root with an ImageView and a LinearLayout found
 * by ID. inflate builds the views and passes the root to bind. bind checks both children and
 * constructs the instance only when both exist, so its fields are never null. A missing child
 * makes bind throw a NullPointerException carrying that child's resource name.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewNextTurnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNextTurn;

  @NonNull
  public final LinearLayout nextTurnFrame;

  /**
   * Private: bind creates every instance after its two null checks.
   */
  private ViewNextTurnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNextTurn,
      @NonNull LinearLayout nextTurnFrame) {
    this.rootView = rootView;
    this.ivNextTurn = ivNextTurn;
    this.nextTurnFrame = nextTurnFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the FrameLayout root rather
    // than parent. Attaching happens below.
    View root = inflater.inflate(R.layout.view_next_turn, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNextTurnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup uses the resource ID iv__next_turn exactly as written; the field name
      // ivNextTurn does not affect it.
      id = R.id.iv__next_turn;
      ImageView ivNextTurn = ViewBindings.findChildViewById(rootView, id);
      if (ivNextTurn == null) {
        break missingId;
      }

      id = R.id.next_turn_frame;
      LinearLayout nextTurnFrame = ViewBindings.findChildViewById(rootView, id);
      if (nextTurnFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewNextTurnBinding((FrameLayout) rootView, ivNextTurn, nextTurnFrame);
    }
    // For example, if only next_turn_frame is absent, the message ends in id/next_turn_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
