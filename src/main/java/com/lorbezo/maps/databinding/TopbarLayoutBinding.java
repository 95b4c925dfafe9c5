/*
 * Binds topbar_layout: a RelativeLayout root holding a back image, an image button, a text button
 * and a title. inflate builds the tree and passes it to bind, which looks up the four children in
 * order. bind stops at the first one missing and throws an exception naming it; otherwise it wraps
 * all of them with the root. The root is exposed twice, through getRoot and through
 * topbarMainLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class TopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topbarBtnBack;

  @NonNull
  public final ImageView topbarImageBtn;

  @NonNull
  public final RelativeLayout topbarMainLayout;

  @NonNull
  public final TextView topbarTextBtn;

  @NonNull
  public final TextView topbarTitle;

  private TopbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topbarBtnBack,
      @NonNull ImageView topbarImageBtn, @NonNull RelativeLayout topbarMainLayout,
      @NonNull TextView topbarTextBtn, @NonNull TextView topbarTitle) {
    this.rootView = rootView;
    this.topbarBtnBack = topbarBtnBack;
    this.topbarImageBtn = topbarImageBtn;
    this.topbarMainLayout = topbarMainLayout;
    this.topbarTextBtn = topbarTextBtn;
    this.topbarTitle = topbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the RelativeLayout itself; addView
    // attaches it only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each search, so the error names the first absent view in the order back
    // button, image button, text button, title. Example: if all but topbar_title are found, the
    // message ends with topbar_title's full resource name.
    missingId: {
      id = R.id.topbar_btn_back;
      ImageView topbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (topbarBtnBack == null) {
        break missingId;
      }

      id = R.id.topbar_image_btn;
      ImageView topbarImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarImageBtn == null) {
        break missingId;
      }

      // topbarMainLayout is the root itself, taken by cast instead of an ID lookup, so it can
      // never be reported as missing and is the same object getRoot returns. This cast runs before
      // the text lookups, so a root of the wrong type throws ClassCastException even when those
      // views are present.
      RelativeLayout topbarMainLayout = (RelativeLayout) rootView;

      id = R.id.topbar_text_btn;
      TextView topbarTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarTextBtn == null) {
        break missingId;
      }

      id = R.id.topbar_title;
      TextView topbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitle == null) {
        break missingId;
      }

      return new TopbarLayoutBinding((RelativeLayout) rootView, topbarBtnBack, topbarImageBtn,
          topbarMainLayout, topbarTextBtn, topbarTitle);
    }
    // Converts the stored ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
