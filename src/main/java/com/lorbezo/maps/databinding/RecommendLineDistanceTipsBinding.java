/*
 * Binds the recommend_line_distance_tips layout, a LinearLayout root with a distance TextView and
 * a time TextView. Both inflate overloads delegate to bind, which finds the two children and
 * exposes them as fields.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class RecommendLineDistanceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView time;

  private RecommendLineDistanceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distance, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLineDistanceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLineDistanceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned; it is added to parent by hand only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recommend_line_distance_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLineDistanceTipsBinding bind(@NonNull View rootView) {
    int id;
    // distance is checked first. If it is missing, the block exits with id still R.id.distance, so
    // a missing time view is reported only once distance is present.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException.
      return new RecommendLineDistanceTipsBinding((LinearLayout) rootView, distance, time);
    }
    // Converts the failed ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
