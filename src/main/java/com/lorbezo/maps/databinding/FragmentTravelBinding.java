/*
 * Binds the fragment_travel layout, whose root is itself a FragmentTabHost, to typed fields for
 * the host, the tab strip, the content frames and the bottom tab items. inflate creates the
 * hierarchy without attaching it by default and passes it to bind. bind resolves each child by id
 * and throws on the first one that is missing. The platform ids android:id/tabs and
 * android:id/tabcontent are checked in the same chain as the app's own ids.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.travel.FragmentTabHost;

public final class FragmentTravelBinding implements ViewBinding {
  @NonNull
  private final FragmentTabHost rootView;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * The same object as rootView, so this field and getRoot() can be used in place of each other.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final FrameLayout travelBottomBar;

  @NonNull
  public final FrameLayout travelRealtabcontent;

  @NonNull
  public final TextView travelTabFound;

  @NonNull
  public final TextView travelTabXingc;

  @NonNull
  public final FrameLayout travelTabZuji;

  @NonNull
  public final ImageView travelZujiRedPoint;

  /**
   * Private, so the only way to get an instance is through bind, after all nine views have been
   * checked or cast.
   */
  private FragmentTravelBinding(@NonNull FragmentTabHost rootView,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs,
      @NonNull FrameLayout travelBottomBar, @NonNull FrameLayout travelRealtabcontent,
      @NonNull TextView travelTabFound, @NonNull TextView travelTabXingc,
      @NonNull FrameLayout travelTabZuji, @NonNull ImageView travelZujiRedPoint) {
    this.rootView = rootView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.travelBottomBar = travelBottomBar;
    this.travelRealtabcontent = travelRealtabcontent;
    this.travelTabFound = travelTabFound;
    this.travelTabXingc = travelTabXingc;
    this.travelTabZuji = travelTabZuji;
    this.travelZujiRedPoint = travelZujiRedPoint;
  }

  @Override
  @NonNull
  public FragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check uses a platform id, so if the layout leaves it out, the error message
      // names it in the android package rather than the app's.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The host is the root itself and findChildViewById searches only below the root, so the
      // root is cast instead of looked up; a root of another type throws ClassCastException here,
      // before tabs or any later child is checked.
      FragmentTabHost tabhost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.travel_bottom_bar;
      FrameLayout travelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (travelBottomBar == null) {
        break missingId;
      }

      id = R.id.travel_realtabcontent;
      FrameLayout travelRealtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (travelRealtabcontent == null) {
        break missingId;
      }

      id = R.id.travel_tab_found;
      TextView travelTabFound = ViewBindings.findChildViewById(rootView, id);
      if (travelTabFound == null) {
        break missingId;
      }

      id = R.id.travel_tab_xingc;
      TextView travelTabXingc = ViewBindings.findChildViewById(rootView, id);
      if (travelTabXingc == null) {
        break missingId;
      }

      id = R.id.travel_tab_zuji;
      FrameLayout travelTabZuji = ViewBindings.findChildViewById(rootView, id);
      if (travelTabZuji == null) {
        break missingId;
      }

      id = R.id.travel_zuji_red_point;
      ImageView travelZujiRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (travelZujiRedPoint == null) {
        break missingId;
      }

      // rootView is cast again for the root field, which yields the same instance already stored
      // as tabhost.
      return new FragmentTravelBinding((FragmentTabHost) rootView, tabcontent, tabhost, tabs,
          travelBottomBar, travelRealtabcontent, travelTabFound, travelTabXingc, travelTabZuji,
          travelZujiRedPoint);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
