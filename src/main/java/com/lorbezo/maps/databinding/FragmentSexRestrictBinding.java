/*
 * Gives typed access to the views of the fragment_sex_restrict layout so callers skip repeated id
 * lookups. Both inflate overloads create the hierarchy and pass it to bind, and callers holding an
 * already inflated root can call bind directly. bind finds every required child by id before it
 * calls the private constructor, so a returned binding never has a null field. If the layout lacks
 * any of the ids, bind throws instead of returning a partly filled object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.widget.customView.FlexibleScrollView;

import org.apache.cordova.engine.SystemWebView;

/**
 * Every field is final and set once, so a binding always points to the same view instances; the
 * views themselves are ordinary widgets inside the hierarchy under rootView.
 */
public final class FragmentSexRestrictBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot(); bind casts the passed view to RelativeLayout, so a
   * layout whose root has another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backHome;

  /**
   * Cordova's SystemWebView, found by id like any other child; nothing in this class configures
   * it.
   */
  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivGoHere;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llTrip;

  @NonNull
  public final ImageView mbrowserSetting;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FlexibleScrollView slContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAddTrip;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGetAllInfo;

  @NonNull
  public final TextView tvGoHere;

  @NonNull
  public final TextView tvLatLon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartHere;

  @NonNull
  public final View vGapLine;

  @NonNull
  public final View vLine;

  /**
   * Holds the ViewStub itself. After ViewStub.inflate() replaces the stub in the hierarchy, this
   * field still refers to the detached stub, so callers need the view that inflate() returns.
   */
  @NonNull
  public final ViewStub webview404;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the call in bind.
   */
  private FragmentSexRestrictBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backHome, @NonNull SystemWebView cordovaWebview,
      @NonNull ImageView ivAlert, @NonNull ImageView ivGoHere, @NonNull ImageView ivTop,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llTrip,
      @NonNull ImageView mbrowserSetting, @NonNull ProgressBar progress,
      @NonNull FlexibleScrollView slContent, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull TopBarView topBar, @NonNull TextView tvAddTrip,
      @NonNull TextView tvAddress, @NonNull TextView tvGetAllInfo, @NonNull TextView tvGoHere,
      @NonNull TextView tvLatLon, @NonNull TextView tvName, @NonNull TextView tvStartHere,
      @NonNull View vGapLine, @NonNull View vLine, @NonNull ViewStub webview404) {
    this.rootView = rootView;
    this.back = back;
    this.backHome = backHome;
    this.cordovaWebview = cordovaWebview;
    this.ivAlert = ivAlert;
    this.ivGoHere = ivGoHere;
    this.ivTop = ivTop;
    this.llLocation = llLocation;
    this.llTrip = llTrip;
    this.mbrowserSetting = mbrowserSetting;
    this.progress = progress;
    this.slContent = slContent;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topBar = topBar;
    this.tvAddTrip = tvAddTrip;
    this.tvAddress = tvAddress;
    this.tvGetAllInfo = tvGetAllInfo;
    this.tvGoHere = tvGoHere;
    this.tvLatLon = tvLatLon;
    this.tvName = tvName;
    this.tvStartHere = tvStartHere;
    this.vGapLine = vGapLine;
    this.vLine = vLine;
    this.webview404 = webview404;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params until a container adds it.
   */
  @NonNull
  public static FragmentSexRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSexRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means the parent only supplies layout params for the root,
    // and the attach step below is done explicitly.
    View root = inflater.inflate(R.layout.fragment_sex_restrict, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next one runs, so when several ids are missing the error
   * names the first in this fixed order.
   */
  @NonNull
  public static FragmentSexRestrictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that it still holds the failing id after a break;
      // for example, if back_home is absent, id equals R.id.back_home at the throw.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_home;
      ImageView backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.cordovaWebview;
      SystemWebView cordovaWebview = ViewBindings.findChildViewById(rootView, id);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivGoHere;
      ImageView ivGoHere = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHere == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llTrip;
      LinearLayout llTrip = ViewBindings.findChildViewById(rootView, id);
      if (llTrip == null) {
        break missingId;
      }

      id = R.id.mbrowser_setting;
      ImageView mbrowserSetting = ViewBindings.findChildViewById(rootView, id);
      if (mbrowserSetting == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.slContent;
      FlexibleScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAddTrip;
      TextView tvAddTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTrip == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvGetAllInfo;
      TextView tvGetAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAllInfo == null) {
        break missingId;
      }

      id = R.id.tvGoHere;
      TextView tvGoHere = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHere == null) {
        break missingId;
      }

      id = R.id.tvLatLon;
      TextView tvLatLon = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartHere;
      TextView tvStartHere = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHere == null) {
        break missingId;
      }

      id = R.id.vGapLine;
      View vGapLine = ViewBindings.findChildViewById(rootView, id);
      if (vGapLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Once the stub has been inflated it is no longer in the hierarchy, so binding the same root
      // again can fail at this lookup.
      id = R.id.webview_404;
      ViewStub webview404 = ViewBindings.findChildViewById(rootView, id);
      if (webview404 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentSexRestrictBinding((RelativeLayout) rootView, back, backHome,
          cordovaWebview, ivAlert, ivGoHere, ivTop, llLocation, llTrip, mbrowserSetting, progress,
          slContent, title, titleLayout, topBar, tvAddTrip, tvAddress, tvGetAllInfo, tvGoHere,
          tvLatLon, tvName, tvStartHere, vGapLine, vLine, webview404);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails before any binding exists, so callers never see a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
