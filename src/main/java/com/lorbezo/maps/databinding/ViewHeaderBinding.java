/*
 * Holds typed references to the views of the view_header layout: a RelativeLayout root, eight
 * TextViews and two LinearLayouts, each found by ID. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves every child before it calls the private constructor, so
 * each public field is non-null once an instance exists. bind can also be called on a root that
 * was inflated elsewhere, and it fails with a NullPointerException that names the first absent ID.
 * getRoot returns the same root that bind received.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cumSearch;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final TextView headerText3;

  @NonNull
  public final TextView headerText4;

  @NonNull
  public final TextView headerText5;

  @NonNull
  public final TextView headerText6;

  @NonNull
  public final TextView headerText7;

  @NonNull
  public final LinearLayout headerlayout1;

  @NonNull
  public final LinearLayout headerlayout2;

  @NonNull
  public final TextView tourism;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only references it has already checked against null.
   */
  private ViewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView cumSearch,
      @NonNull TextView expandButton, @NonNull TextView fuel, @NonNull TextView headerText3,
      @NonNull TextView headerText4, @NonNull TextView headerText5, @NonNull TextView headerText6,
      @NonNull TextView headerText7, @NonNull LinearLayout headerlayout1,
      @NonNull LinearLayout headerlayout2, @NonNull TextView tourism) {
    this.rootView = rootView;
    this.cumSearch = cumSearch;
    this.expandButton = expandButton;
    this.fuel = fuel;
    this.headerText3 = headerText3;
    this.headerText4 = headerText4;
    this.headerText5 = headerText5;
    this.headerText6 = headerText6;
    this.headerText7 = headerText7;
    this.headerlayout1 = headerlayout1;
    this.headerlayout2 = headerlayout2;
    this.tourism = tourism;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the layout root, so
    // the caller must supply them when attaching the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and inflate returns
    // the layout root itself rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path.
    // id is assigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.cumSearch;
      TextView cumSearch = ViewBindings.findChildViewById(rootView, id);
      if (cumSearch == null) {
        break missingId;
      }

      id = R.id.expandButton;
      TextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.fuel;
      TextView fuel = ViewBindings.findChildViewById(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      id = R.id.header_text3;
      TextView headerText3 = ViewBindings.findChildViewById(rootView, id);
      if (headerText3 == null) {
        break missingId;
      }

      id = R.id.header_text4;
      TextView headerText4 = ViewBindings.findChildViewById(rootView, id);
      if (headerText4 == null) {
        break missingId;
      }

      id = R.id.header_text5;
      TextView headerText5 = ViewBindings.findChildViewById(rootView, id);
      if (headerText5 == null) {
        break missingId;
      }

      id = R.id.header_text6;
      TextView headerText6 = ViewBindings.findChildViewById(rootView, id);
      if (headerText6 == null) {
        break missingId;
      }

      id = R.id.header_text7;
      TextView headerText7 = ViewBindings.findChildViewById(rootView, id);
      if (headerText7 == null) {
        break missingId;
      }

      id = R.id.headerlayout1;
      LinearLayout headerlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout1 == null) {
        break missingId;
      }

      id = R.id.headerlayout2;
      LinearLayout headerlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout2 == null) {
        break missingId;
      }

      id = R.id.tourism;
      TextView tourism = ViewBindings.findChildViewById(rootView, id);
      if (tourism == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // given to bind is not a RelativeLayout.
      return new ViewHeaderBinding((RelativeLayout) rootView, cumSearch, expandButton, fuel,
          headerText3, headerText4, headerText5, headerText6, headerText7, headerlayout1,
          headerlayout2, tourism);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if header_text5 is the first child that cannot be found, the message ends in
    // id/header_text5, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
