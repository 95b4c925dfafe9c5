/*
 * Binds the super_map_share_dialog layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up five required children by ID. bind either wraps those
 * children with the root in an immutable holder or throws an exception naming the first child it
 * could not find. bind also works on a tree inflated elsewhere. Callers then reach the two share
 * images, the share label, the divider and the cancel text through the public final fields, and
 * use getRoot as the dialog content.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class SuperMapShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvWeixinFriendShare;

  @NonNull
  public final ImageView weixinFriendShare;

  @NonNull
  public final ImageView weixinShare;

  private SuperMapShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull View divider, @NonNull TextView tvWeixinFriendShare,
      @NonNull ImageView weixinFriendShare, @NonNull ImageView weixinShare) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.tvWeixinFriendShare = tvWeixinFriendShare;
    this.weixinFriendShare = weixinFriendShare;
    this.weixinShare = weixinShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperMapShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperMapShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params and
    // the returned view is the layout root rather than the parent. Attaching is done by addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.super_map_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperMapShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so after a break id names the view that was
    // absent. The order is cancel, divider, tv_weixin_friend_share, weixin_friend_share,
    // weixin_share, and the first failure skips the rest.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_weixin_friend_share;
      TextView tvWeixinFriendShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinFriendShare == null) {
        break missingId;
      }

      id = R.id.weixin_friend_share;
      ImageView weixinFriendShare = ViewBindings.findChildViewById(rootView, id);
      if (weixinFriendShare == null) {
        break missingId;
      }

      id = R.id.weixin_share;
      ImageView weixinShare = ViewBindings.findChildViewById(rootView, id);
      if (weixinShare == null) {
        break missingId;
      }

      return new SuperMapShareDialogBinding((ConstraintLayout) rootView, cancel, divider,
          tvWeixinFriendShare, weixinFriendShare, weixinShare);
    }
    // Example: if cancel is found but divider is not, id still holds R.id.divider, so the message
    // ends with divider's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
