/*
 * Binds the layout_recommend_line layout, a ConstraintLayout root holding two LinearLayouts, a
 * plain View and a ScaleBar, and exposes them as typed final fields. inflate creates the tree and
 * calls bind, which resolves four descendants by ID and treats the root itself as
 * recommendLineScaleBar. Any absent descendant makes bind throw NullPointerException naming its
 * ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.map.onlinemap.lightfunction.ScaleBar;

public final class LayoutRecommendLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout recommendFlag;

  /**
   * This is the same object as the root returned by getRoot, since bind takes it from the root
   * rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout recommendLineScaleBar;

  @NonNull
  public final LinearLayout scaleBarContainer;

  @NonNull
  public final View scaleLine;

  @NonNull
  public final ScaleBar scaleText;

  private LayoutRecommendLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout recommendFlag, @NonNull ConstraintLayout recommendLineScaleBar,
      @NonNull LinearLayout scaleBarContainer, @NonNull View scaleLine,
      @NonNull ScaleBar scaleText) {
    this.rootView = rootView;
    this.recommendFlag = recommendFlag;
    this.recommendLineScaleBar = recommendLineScaleBar;
    this.scaleBarContainer = scaleBarContainer;
    this.scaleLine = scaleLine;
    this.scaleText = scaleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only provides layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_recommend_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recommend_flag;
      LinearLayout recommendFlag = ViewBindings.findChildViewById(rootView, id);
      if (recommendFlag == null) {
        break missingId;
      }

      // This field is the root itself, so it is cast instead of searched for and can never be the
      // missing ID; a root that is not a ConstraintLayout throws ClassCastException here, after
      // recommend_flag has already been found.
      ConstraintLayout recommendLineScaleBar = (ConstraintLayout) rootView;

      id = R.id.scale_bar_container;
      LinearLayout scaleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (scaleBarContainer == null) {
        break missingId;
      }

      id = R.id.scale_line;
      View scaleLine = ViewBindings.findChildViewById(rootView, id);
      if (scaleLine == null) {
        break missingId;
      }

      id = R.id.scale_text;
      // The result is cast to ScaleBar at this assignment, so a different view class under
      // scale_text throws ClassCastException rather than breaking out.
      ScaleBar scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      return new LayoutRecommendLineBinding((ConstraintLayout) rootView, recommendFlag,
          recommendLineScaleBar, scaleBarContainer, scaleLine, scaleText);
    }
    // id holds the last ID attempted; for example, it is R.id.scale_line when recommend_flag and
    // scale_bar_container exist but that view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
