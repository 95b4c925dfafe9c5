/*
 * Binds poi_attraction_tag_play_view, whose root is a single TextView with no children to look up,
 * so the holder's root and tagTv are the same object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class PoiAttractionTagPlayViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagTv;

  private PoiAttractionTagPlayViewBinding(@NonNull TextView rootView, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiAttractionTagPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiAttractionTagPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_attraction_tag_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiAttractionTagPlayViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and produce a holder of nulls,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagTv is the root itself; a layout whose root is not a TextView fails here with a
    // ClassCastException.
    TextView tagTv = (TextView) rootView;

    return new PoiAttractionTagPlayViewBinding((TextView) rootView, tagTv);
  }
}
