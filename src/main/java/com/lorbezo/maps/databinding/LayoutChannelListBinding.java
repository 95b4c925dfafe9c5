/*
 * Binds layout_channel_list, a LinearLayout root containing a RecyclerView. bind needs only the
 * channel_list id. The test field is taken from the root itself, so test and getRoot refer to one
 * object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final LinearLayout test;

  private LayoutChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelList, @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it after inflation.
   */
  @NonNull
  public static LayoutChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never considers the root itself. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout test = (LinearLayout) rootView;

      return new LayoutChannelListBinding((LinearLayout) rootView, channelList, test);
    }
    // The only break in the block follows the channel_list lookup, so this message always names
    // channel_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
