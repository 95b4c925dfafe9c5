/*
 * Holds typed references to the views of the fragment_poi_detail_edit layout, under a LinearLayout
 * root: a back ImageView, a remark EditText, a confirm TextView, a RelativeLayout title bar, a
 * divider View and a title TextView. Both inflate overloads end in bind, which looks each view up
 * by id once and either returns a fully populated object or throws. After that every field is
 * final, so the binding never searches the tree again and getRoot returns the same root each time.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentPoiDetailEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etPoiRemark;

  @NonNull
  public final TextView poiEditSure;

  @NonNull
  public final RelativeLayout poiEditTitle;

  @NonNull
  public final View poiSingleCloseLine;

  @NonNull
  public final TextView title;

  private FragmentPoiDetailEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText etPoiRemark, @NonNull TextView poiEditSure,
      @NonNull RelativeLayout poiEditTitle, @NonNull View poiSingleCloseLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.etPoiRemark = etPoiRemark;
    this.poiEditSure = poiEditSure;
    this.poiEditTitle = poiEditTitle;
    this.poiSingleCloseLine = poiSingleCloseLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root have no container to build layout
    // params against, so the caller attaches and sizes the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only for layout params, and the
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_poi_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiDetailEditBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the first absent view in
    // the order below; if both back and title are missing, only back is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_poi_remark;
      EditText etPoiRemark = ViewBindings.findChildViewById(rootView, id);
      if (etPoiRemark == null) {
        break missingId;
      }

      id = R.id.poi_edit_sure;
      TextView poiEditSure = ViewBindings.findChildViewById(rootView, id);
      if (poiEditSure == null) {
        break missingId;
      }

      id = R.id.poiEditTitle;
      RelativeLayout poiEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiEditTitle == null) {
        break missingId;
      }

      id = R.id.poi_single_close_line;
      View poiSingleCloseLine = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleCloseLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view is another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentPoiDetailEditBinding((LinearLayout) rootView, back, etPoiRemark,
          poiEditSure, poiEditTitle, poiSingleCloseLine, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
