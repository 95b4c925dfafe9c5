/*
 * Binds share_view_layout, a ScrollView root containing four views found by id, one of them the
 * project's FitImageView. inflate delegates to bind, which looks up bottomView, bottoncode,
 * share_view_img and title in that order. If any is missing, bind throws a NullPointerException
 * with the resource name of the first one not found. The ScrollView is reached through two fields
 * that hold the same object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.view.FitImageView;

public final class ShareViewLayoutBinding implements ViewBinding {
  /**
   * Private field returned by getRoot(); it is the same ScrollView as the public rootView field.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView bottomView;

  @NonNull
  public final ImageView bottoncode;

  /**
   * Public alias of the root; bind passes the cast root for both this field and root.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FitImageView shareViewImg;

  @NonNull
  public final TextView title;

  private ShareViewLayoutBinding(@NonNull ScrollView root, @NonNull ImageView bottomView,
      @NonNull ImageView bottoncode, @NonNull ScrollView rootView,
      @NonNull FitImageView shareViewImg, @NonNull TextView title) {
    this.root = root;
    this.bottomView = bottomView;
    this.bottoncode = bottoncode;
    this.rootView = rootView;
    this.shareViewImg = shareViewImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ShareViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.share_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomView;
      ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottoncode;
      ImageView bottoncode = ViewBindings.findChildViewById(rootView, id);
      if (bottoncode == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ScrollView throws
      // ClassCastException only after bottomView and bottoncode are found.
      ScrollView scroll = (ScrollView) rootView;

      id = R.id.share_view_img;
      FitImageView shareViewImg = ViewBindings.findChildViewById(rootView, id);
      if (shareViewImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareViewLayoutBinding((ScrollView) rootView, bottomView, bottoncode, scroll,
          shareViewImg, title);
    }
    // Runs only after a break; id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
