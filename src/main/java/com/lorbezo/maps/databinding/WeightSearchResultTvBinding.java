/*
 * Wraps the weight_search_result_tv layout, whose only view is an AppCompatTextView root, in a
 * ViewBinding with no child fields. inflate creates the view, optionally adds it to a parent, and
 * bind casts the root after a null check.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class WeightSearchResultTvBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private WeightSearchResultTvBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightSearchResultTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightSearchResultTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the text view itself is returned; when requested, it is added to
    // parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.weight_search_result_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightSearchResultTvBinding bind(@NonNull View rootView) {
    // Rejected here because casting null would succeed and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException at this cast.
    return new WeightSearchResultTvBinding((AppCompatTextView) rootView);
  }
}
