/*
 * Holds the four required children of fragment_intro_video under a RelativeLayout root: a plain
 * View, an ImageView, a FrameLayout and a VideoView. inflate builds the view tree and passes it to
 * bind. bind finds each child by id in the order btn_close, text_detail, video_mask, videoView,
 * and returns a binding only when all four are present.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentIntroVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final ImageView textDetail;

  @NonNull
  public final FrameLayout videoMask;

  @NonNull
  public final VideoView videoView;

  private FragmentIntroVideoBinding(@NonNull RelativeLayout rootView, @NonNull View btnClose,
      @NonNull ImageView textDetail, @NonNull FrameLayout videoMask, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textDetail = textDetail;
    this.videoMask = videoMask;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is given only for layout params, so when
    // attachToParent is true the root is added once, by addView below.
    View root = inflater.inflate(R.layout.fragment_intro_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If both video_mask and videoView are absent, id holds R.id.video_mask when the block breaks,
    // so only that view is named.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_detail;
      ImageView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.video_mask;
      FrameLayout videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentIntroVideoBinding((RelativeLayout) rootView, btnClose, textDetail,
          videoMask, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
