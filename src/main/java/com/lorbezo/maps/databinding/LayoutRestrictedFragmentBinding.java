/*
 * Wraps the layout R.layout.layout_restricted_fragment: it finds a top bar and twelve text views
 * inside it and holds them as typed fields. The two inflate methods lead into bind, and bind is
 * the only place an instance is built. bind refuses to build one unless every view is present, so
 * each public field is non-null once an instance exists. getRoot hands back the LinearLayout that
 * encloses them all.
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
import com.zentafen.ui.view.topbar.TopBarView;

/**
 * 受限制国家选择
 */
public final class LayoutRestrictedFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAmerica;

  @NonNull
  public final TextView tvAustralia;

  @NonNull
  public final TextView tvFrance;

  @NonNull
  public final TextView tvGerman;

  @NonNull
  public final TextView tvJapan;

  @NonNull
  public final TextView tvKorea;

  @NonNull
  public final TextView tvMalaysia;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNetherlands;

  @NonNull
  public final TextView tvNewZealand;

  @NonNull
  public final TextView tvSingapore;

  @NonNull
  public final TextView tvThailand;

  /**
   * Private, so bind is the only way in, and bind passes a view for every slot only after checking
   * that none is null.
   */
  private LayoutRestrictedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarView topBar, @NonNull TextView tvAmerica, @NonNull TextView tvAustralia,
      @NonNull TextView tvFrance, @NonNull TextView tvGerman, @NonNull TextView tvJapan,
      @NonNull TextView tvKorea, @NonNull TextView tvMalaysia, @NonNull TextView tvMore,
      @NonNull TextView tvNetherlands, @NonNull TextView tvNewZealand,
      @NonNull TextView tvSingapore, @NonNull TextView tvThailand) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAmerica = tvAmerica;
    this.tvAustralia = tvAustralia;
    this.tvFrance = tvFrance;
    this.tvGerman = tvGerman;
    this.tvJapan = tvJapan;
    this.tvKorea = tvKorea;
    this.tvMalaysia = tvMalaysia;
    this.tvMore = tvMore;
    this.tvNetherlands = tvNetherlands;
    this.tvNewZealand = tvNewZealand;
    this.tvSingapore = tvSingapore;
    this.tvThailand = tvThailand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached, and the inflater has no container
    // from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestrictedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the inflater builds the root's
    // layout params from the parent without adding it. Attaching is done separately below, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.layout_restricted_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestrictedFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores the resource ID in id before the lookup, so a break leaves id naming the
    // view that was missing. For example, if tvKorea is absent, topBar through tvJapan are found
    // and id is set to R.id.tvKorea. That lookup returns null, and control jumps past the return
    // to the exception.
    missingId: {
      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAmerica;
      TextView tvAmerica = ViewBindings.findChildViewById(rootView, id);
      if (tvAmerica == null) {
        break missingId;
      }

      id = R.id.tvAustralia;
      TextView tvAustralia = ViewBindings.findChildViewById(rootView, id);
      if (tvAustralia == null) {
        break missingId;
      }

      id = R.id.tvFrance;
      TextView tvFrance = ViewBindings.findChildViewById(rootView, id);
      if (tvFrance == null) {
        break missingId;
      }

      id = R.id.tvGerman;
      TextView tvGerman = ViewBindings.findChildViewById(rootView, id);
      if (tvGerman == null) {
        break missingId;
      }

      id = R.id.tvJapan;
      TextView tvJapan = ViewBindings.findChildViewById(rootView, id);
      if (tvJapan == null) {
        break missingId;
      }

      id = R.id.tvKorea;
      TextView tvKorea = ViewBindings.findChildViewById(rootView, id);
      if (tvKorea == null) {
        break missingId;
      }

      id = R.id.tvMalaysia;
      TextView tvMalaysia = ViewBindings.findChildViewById(rootView, id);
      if (tvMalaysia == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNetherlands;
      TextView tvNetherlands = ViewBindings.findChildViewById(rootView, id);
      if (tvNetherlands == null) {
        break missingId;
      }

      id = R.id.tvNewZealand;
      TextView tvNewZealand = ViewBindings.findChildViewById(rootView, id);
      if (tvNewZealand == null) {
        break missingId;
      }

      id = R.id.tvSingapore;
      TextView tvSingapore = ViewBindings.findChildViewById(rootView, id);
      if (tvSingapore == null) {
        break missingId;
      }

      id = R.id.tvThailand;
      TextView tvThailand = ViewBindings.findChildViewById(rootView, id);
      if (tvThailand == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root of
      // another type, even when all the children were found.
      return new LayoutRestrictedFragmentBinding((LinearLayout) rootView, topBar, tvAmerica,
          tvAustralia, tvFrance, tvGerman, tvJapan, tvKorea, tvMalaysia, tvMore, tvNetherlands,
          tvNewZealand, tvSingapore, tvThailand);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the missing view. It throws Resources.NotFoundException instead if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
