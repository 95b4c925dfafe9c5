/*
 * Binds the activity_zu_ji_share layout under a ConstraintLayout root. It gives typed access to a
 * vertical and a horizontal scroll container, a ZuJiShareView, a back ImageView, and the share
 * content as a nested ContentZuJiShareBinding. Inflating builds the tree and calls bind. bind
 * looks up the five ids in the order the fields are declared and stops with a NullPointerException
 * naming the first one missing.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.feature.zuji.widget.ZuJiShareView;

public final class ActivityZuJiShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a nested binding, so children of the share content view are reached through
   * ContentZuJiShareBinding rather than through fields here.
   */
  @NonNull
  public final ContentZuJiShareBinding shareContentView;

  @NonNull
  public final HorizontalScrollView shareHorizontalScrollView;

  @NonNull
  public final ZuJiShareView shareView;

  @NonNull
  public final ImageView topbarBtnBack;

  private ActivityZuJiShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ContentZuJiShareBinding shareContentView,
      @NonNull HorizontalScrollView shareHorizontalScrollView, @NonNull ZuJiShareView shareView,
      @NonNull ImageView topbarBtnBack) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shareContentView = shareContentView;
    this.shareHorizontalScrollView = shareHorizontalScrollView;
    this.shareView = shareView;
    this.topbarBtnBack = topbarBtnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZuJiShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZuJiShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_zu_ji_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZuJiShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_content_view;
      // Looked up as a plain View because it is passed on to ContentZuJiShareBinding.bind rather
      // than stored directly.
      View shareContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so share_horizontal_scroll_view is only checked
      // once this nested binding has been built.
      ContentZuJiShareBinding binding_shareContentView = ContentZuJiShareBinding.bind(shareContentView);

      id = R.id.share_horizontal_scroll_view;
      HorizontalScrollView shareHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shareHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.share_view;
      ZuJiShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.topbar_btn_back;
      ImageView topbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (topbarBtnBack == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityZuJiShareBinding((ConstraintLayout) rootView, scrollView,
          binding_shareContentView, shareHorizontalScrollView, shareView, topbarBtnBack);
    }
    // Example: with share_view absent but the first three ids present, id ends as R.id.share_view
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
