/*
 * Binds the layout R.layout.layout_share_dialog: inflate loads it and passes its root to bind.
 * bind finds an image, a LinearLayout, four text views and a plain View by ID. It checks each in
 * turn and throws naming the first one that is missing, so an instance exists only with all seven
 * children in place. getRoot returns the enclosing RelativeLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * 分享弹出窗
 */
public final class LayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWeChat;

  @NonNull
  public final TextView tvWeChatMoment;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View vLine;

  private LayoutShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPoster,
      @NonNull LinearLayout llWeChat, @NonNull TextView tvCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvWeChat, @NonNull TextView tvWeChatMoment, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.llWeChat = llWeChat;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvWeChat = tvWeChat;
    this.tvWeChatMoment = tvWeChatMoment;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens below. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in field order, and each one first records its ID in id, so a break leaves id on
    // the absent view. For example, with tvMessage missing, ivPoster, llWeChat and tvCancel are
    // found and the exception names tvMessage.
    missingId: {
      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.llWeChat;
      LinearLayout llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChat == null) {
        break missingId;
      }

      id = R.id.tvWeChatMoment;
      TextView tvWeChatMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatMoment == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // seven children were found.
      return new LayoutShareDialogBinding((RelativeLayout) rootView, ivPoster, llWeChat, tvCancel,
          tvMessage, tvWeChat, tvWeChatMoment, vLine);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
