/*
 * Gives typed references to the four child views of the fragment_direction layout, whose root is a
 * RelativeLayout: an ArrowView and three TextViews. inflate inflates the layout unattached,
 * optionally adds it to parent, and hands the root to bind. bind finds each child by id in turn,
 * throws a NullPointerException naming the first id it cannot find, and otherwise builds the
 * binding with every view held in a final field.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.ArrowView;

public final class FragmentDirectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ArrowView is a widget class of this app; the element under av__direction must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ArrowView avDirection;

  @NonNull
  public final TextView tvStraightDistance;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentDirectionBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView avDirection,
      @NonNull TextView tvStraightDistance, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avDirection = avDirection;
    this.tvStraightDistance = tvStraightDistance;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout's own root, which bind searches,
    // rather than parent; attachToParent true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.av__direction;
      ArrowView avDirection = ViewBindings.findChildViewById(rootView, id);
      if (avDirection == null) {
        break missingId;
      }

      id = R.id.tv__straight_distance;
      TextView tvStraightDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStraightDistance == null) {
        break missingId;
      }

      id = R.id.tv__subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv__title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's top element to
      // be a RelativeLayout.
      return new FragmentDirectionBinding((RelativeLayout) rootView, avDirection,
          tvStraightDistance, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
