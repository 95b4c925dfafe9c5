/*
 * Binds the layout_poi_detail_include_edit layout, exposing an ImageView, a TextView and the root
 * RelativeLayout as typed fields. inflate creates the view tree and defers to bind, which checks
 * the two child IDs in order and throws NullPointerException naming the first one missing.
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

public final class LayoutPoiDetailIncludeEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final RelativeLayout poiEditContent;

  @NonNull
  public final TextView tvPoiRemark;

  private LayoutPoiDetailIncludeEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editImg, @NonNull RelativeLayout poiEditContent,
      @NonNull TextView tvPoiRemark) {
    this.rootView = rootView;
    this.editImg = editImg;
    this.poiEditContent = poiEditContent;
    this.tvPoiRemark = tvPoiRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiDetailIncludeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiDetailIncludeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only contributes layout params; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_poi_detail_include_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiDetailIncludeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_img;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      // poiEditContent is the root view itself, not a looked-up child, so it is the same object
      // getRoot returns and can never be the missing ID; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout poiEditContent = (RelativeLayout) rootView;

      id = R.id.tv_poi_remark;
      TextView tvPoiRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiRemark == null) {
        break missingId;
      }

      return new LayoutPoiDetailIncludeEditBinding((RelativeLayout) rootView, editImg,
          poiEditContent, tvPoiRemark);
    }
    // id still holds R.id.edit_img or R.id.tv_poi_remark, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
