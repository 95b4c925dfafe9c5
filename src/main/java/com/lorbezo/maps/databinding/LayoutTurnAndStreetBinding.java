/*
 * Gives typed access to the views of the layout_turn_and_street layout: an ArrowView, a
 * FrameLayout and five TextViews under a RelativeLayout root. The inflate methods build the layout
 * and pass its root to bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root is held twice, as rootView
 * for getRoot and as the public turns field, so the two refer to the same view.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.ArrowView;

public final class LayoutTurnAndStreetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView ivTurn;

  @NonNull
  public final FrameLayout turn;

  @NonNull
  public final RelativeLayout turns;

  @NonNull
  public final TextView tvExitNum;

  @NonNull
  public final TextView tvNextStreet;

  @NonNull
  public final TextView tvNextStreetEn;

  @NonNull
  public final TextView tvNextStreetTips;

  @NonNull
  public final TextView tvTurnDistance;

  private LayoutTurnAndStreetBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView ivTurn,
      @NonNull FrameLayout turn, @NonNull RelativeLayout turns, @NonNull TextView tvExitNum,
      @NonNull TextView tvNextStreet, @NonNull TextView tvNextStreetEn,
      @NonNull TextView tvNextStreetTips, @NonNull TextView tvTurnDistance) {
    this.rootView = rootView;
    this.ivTurn = ivTurn;
    this.turn = turn;
    this.turns = turns;
    this.tvExitNum = tvExitNum;
    this.tvNextStreet = tvNextStreet;
    this.tvNextStreetEn = tvNextStreetEn;
    this.tvNextStreetTips = tvNextStreetTips;
    this.tvTurnDistance = tvTurnDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTurnAndStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and nothing is attached; the
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTurnAndStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done without attaching, and parent only lends layout parameters. addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_turn_and_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTurnAndStreetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The order is iv__turn, turn, then the five tv__ IDs, and the first null stops the search.
      // When several views are missing, only the earliest in this order is reported.
      id = R.id.iv__turn;
      ArrowView ivTurn = ViewBindings.findChildViewById(rootView, id);
      if (ivTurn == null) {
        break missingId;
      }

      id = R.id.turn;
      FrameLayout turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      // This cast comes after the iv__turn and turn lookups. A layout missing either of them
      // reports the missing ID rather than failing with ClassCastException on a root that is not a
      // RelativeLayout.
      RelativeLayout turns = (RelativeLayout) rootView;

      id = R.id.tv__exit_num;
      TextView tvExitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExitNum == null) {
        break missingId;
      }

      id = R.id.tv__next_street;
      TextView tvNextStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStreet == null) {
        break missingId;
      }

      id = R.id.tv__next_street_en;
      TextView tvNextStreetEn = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStreetEn == null) {
        break missingId;
      }

      id = R.id.tv__next_street_tips;
      TextView tvNextStreetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStreetTips == null) {
        break missingId;
      }

      id = R.id.tv__turn_distance;
      TextView tvTurnDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnDistance == null) {
        break missingId;
      }

      // The return cast matches the one stored in turns, so rootView and turns are always the same
      // object.
      return new LayoutTurnAndStreetBinding((RelativeLayout) rootView, ivTurn, turn, turns,
          tvExitNum, tvNextStreet, tvNextStreetEn, tvNextStreetTips, tvTurnDistance);
    }
    // id holds the ID of the lookup that returned null. If only tv__next_street_en is absent, the
    // search passes iv__turn, turn, tv__exit_num and tv__next_street, then stops, and the message
    // names R.id.tv__next_street_en.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
