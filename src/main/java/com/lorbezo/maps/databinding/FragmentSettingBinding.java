/*
 * Binds the fragment_setting layout to a holder of typed, final references: a FrameLayout root
 * plus thirty-two child views, including ten android.widget.Switch toggles, a TopBarView, several
 * RelativeLayout rows and many TextView entries. Both inflate overloads lead into bind, which
 * looks each child up by id in a fixed order and calls the private constructor only after every
 * lookup found a view, so a created instance never holds a null field. The first absent view ends
 * the lookups and raises a NullPointerException carrying that view's resource name. Nothing else
 * is stored; the references are assigned once and stay fixed for the object's life.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemCopyright;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemQualification;

  @NonNull
  public final TextView itemUserAgreement;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final RelativeLayout recommendLineContainer;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlStoragePosition;

  @NonNull
  public final RelativeLayout rlUserIcon;

  @NonNull
  public final RelativeLayout rlUserName;

  /**
   * First of ten Switch fields, running through swTravelRestrict; each comes from a lookup whose
   * declared type is Switch, so a view of another class under the same id fails at that lookup.
   */
  @NonNull
  public final Switch swHotRoads;

  @NonNull
  public final Switch swLocationCalibrate;

  @NonNull
  public final Switch swNotDisturb;

  @NonNull
  public final Switch swNotDisturbAtNight;

  @NonNull
  public final Switch swPush;

  @NonNull
  public final Switch swRotate;

  @NonNull
  public final Switch swSafetyPrompt;

  @NonNull
  public final Switch swTakePhoto;

  @NonNull
  public final Switch swTravelRestrict;

  /**
   * Typed as TextView, not Switch, because its lookup assigns to a TextView; Switch-only calls
   * such as setChecked are not available on it.
   */
  @NonNull
  public final TextView switchStorePath;

  /**
   * TopBarView comes from a separate UI package; only its presence and type are checked here.
   */
  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAutoTrackForeign;

  @NonNull
  public final TextView tvCleanCache;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPICollectionList;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvStoragePosition;

  @NonNull
  public final TextView tvTPPIShareList;

  @NonNull
  public final TextView tvUserName;

  /**
   * Plain View, so only the View API is available on it.
   */
  @NonNull
  public final View vLineSex;

  /**
   * Private, so bind is the sole caller and every one of the 33 arguments has passed a null check
   * there; argument order must match the field list when a view is added or removed.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView itemCopyright,
      @NonNull TextView itemPrivacy, @NonNull TextView itemQualification,
      @NonNull TextView itemUserAgreement, @NonNull ImageView ivUserIcon,
      @NonNull RelativeLayout recommendLineContainer, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlStoragePosition,
      @NonNull RelativeLayout rlUserIcon, @NonNull RelativeLayout rlUserName,
      @NonNull Switch swHotRoads, @NonNull Switch swLocationCalibrate,
      @NonNull Switch swNotDisturb, @NonNull Switch swNotDisturbAtNight, @NonNull Switch swPush,
      @NonNull Switch swRotate, @NonNull Switch swSafetyPrompt, @NonNull Switch swTakePhoto,
      @NonNull Switch swTravelRestrict, @NonNull TextView switchStorePath,
      @NonNull TopBarView topBarView, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAutoTrackForeign, @NonNull TextView tvCleanCache,
      @NonNull TextView tvLanguage, @NonNull TextView tvPICollectionList, @NonNull TextView tvPush,
      @NonNull TextView tvStoragePosition, @NonNull TextView tvTPPIShareList,
      @NonNull TextView tvUserName, @NonNull View vLineSex) {
    this.rootView = rootView;
    this.itemCopyright = itemCopyright;
    this.itemPrivacy = itemPrivacy;
    this.itemQualification = itemQualification;
    this.itemUserAgreement = itemUserAgreement;
    this.ivUserIcon = ivUserIcon;
    this.recommendLineContainer = recommendLineContainer;
    this.rlLanguage = rlLanguage;
    this.rlSex = rlSex;
    this.rlStoragePosition = rlStoragePosition;
    this.rlUserIcon = rlUserIcon;
    this.rlUserName = rlUserName;
    this.swHotRoads = swHotRoads;
    this.swLocationCalibrate = swLocationCalibrate;
    this.swNotDisturb = swNotDisturb;
    this.swNotDisturbAtNight = swNotDisturbAtNight;
    this.swPush = swPush;
    this.swRotate = swRotate;
    this.swSafetyPrompt = swSafetyPrompt;
    this.swTakePhoto = swTakePhoto;
    this.swTravelRestrict = swTravelRestrict;
    this.switchStorePath = switchStorePath;
    this.topBarView = topBarView;
    this.tvAboutUs = tvAboutUs;
    this.tvAutoTrackForeign = tvAutoTrackForeign;
    this.tvCleanCache = tvCleanCache;
    this.tvLanguage = tvLanguage;
    this.tvPICollectionList = tvPICollectionList;
    this.tvPush = tvPush;
    this.tvStoragePosition = tvStoragePosition;
    this.tvTPPIShareList = tvTPPIShareList;
    this.tvUserName = tvUserName;
    this.vLineSex = vLineSex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout params come only from the layout itself
    // and the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; a non-null parent
    // still shapes the layout params, and adding happens in the next step.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Requires a non-null parent when true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the layout lacks any of the thirty-two ids; when attached, the root is already
    // in parent before that happens.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // Checks run top to bottom, so with several views absent the message names the first: if
      // item_privacy and tvPush are both missing, the block breaks at item_privacy.
      id = R.id.item_copyright;
      TextView itemCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyright == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_qualification;
      TextView itemQualification = ViewBindings.findChildViewById(rootView, id);
      if (itemQualification == null) {
        break missingId;
      }

      id = R.id.item_user_agreement;
      TextView itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAgreement == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.recommend_line_container;
      RelativeLayout recommendLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendLineContainer == null) {
        break missingId;
      }

      id = R.id.rlLanguage;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rlSex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rlStoragePosition;
      RelativeLayout rlStoragePosition = ViewBindings.findChildViewById(rootView, id);
      if (rlStoragePosition == null) {
        break missingId;
      }

      id = R.id.rlUserIcon;
      RelativeLayout rlUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlUserIcon == null) {
        break missingId;
      }

      id = R.id.rlUserName;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.swHotRoads;
      Switch swHotRoads = ViewBindings.findChildViewById(rootView, id);
      if (swHotRoads == null) {
        break missingId;
      }

      id = R.id.swLocationCalibrate;
      Switch swLocationCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (swLocationCalibrate == null) {
        break missingId;
      }

      id = R.id.swNotDisturb;
      Switch swNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (swNotDisturb == null) {
        break missingId;
      }

      id = R.id.swNotDisturbAtNight;
      Switch swNotDisturbAtNight = ViewBindings.findChildViewById(rootView, id);
      if (swNotDisturbAtNight == null) {
        break missingId;
      }

      id = R.id.swPush;
      Switch swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.swRotate;
      Switch swRotate = ViewBindings.findChildViewById(rootView, id);
      if (swRotate == null) {
        break missingId;
      }

      id = R.id.swSafetyPrompt;
      Switch swSafetyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (swSafetyPrompt == null) {
        break missingId;
      }

      id = R.id.swTakePhoto;
      Switch swTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (swTakePhoto == null) {
        break missingId;
      }

      // The error text reports the resource entry, here sw_travel_restrict, not the field name
      // swTravelRestrict, so search by id when tracing a failure.
      id = R.id.sw_travel_restrict;
      Switch swTravelRestrict = ViewBindings.findChildViewById(rootView, id);
      if (swTravelRestrict == null) {
        break missingId;
      }

      id = R.id.switchStorePath;
      TextView switchStorePath = ViewBindings.findChildViewById(rootView, id);
      if (switchStorePath == null) {
        break missingId;
      }

      // Same naming gap: the id entry is top_bar_view while the field is topBarView.
      id = R.id.top_bar_view;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvAutoTrackForeign;
      TextView tvAutoTrackForeign = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTrackForeign == null) {
        break missingId;
      }

      id = R.id.tvCleanCache;
      TextView tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvPICollectionList;
      TextView tvPICollectionList = ViewBindings.findChildViewById(rootView, id);
      if (tvPICollectionList == null) {
        break missingId;
      }

      id = R.id.tvPush;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tvStoragePosition;
      TextView tvStoragePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePosition == null) {
        break missingId;
      }

      id = R.id.tvTPPIShareList;
      TextView tvTPPIShareList = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPIShareList == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last check; any view missing before this point would already have broken out, so reaching
      // here means only vLineSex remains unverified.
      id = R.id.vLineSex;
      View vLineSex = ViewBindings.findChildViewById(rootView, id);
      if (vLineSex == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; the cast requires the bound root to be
      // a FrameLayout, otherwise a ClassCastException replaces the missing-view error.
      return new FragmentSettingBinding((FrameLayout) rootView, itemCopyright, itemPrivacy,
          itemQualification, itemUserAgreement, ivUserIcon, recommendLineContainer, rlLanguage,
          rlSex, rlStoragePosition, rlUserIcon, rlUserName, swHotRoads, swLocationCalibrate,
          swNotDisturb, swNotDisturbAtNight, swPush, swRotate, swSafetyPrompt, swTakePhoto,
          swTravelRestrict, switchStorePath, topBarView, tvAboutUs, tvAutoTrackForeign,
          tvCleanCache, tvLanguage, tvPICollectionList, tvPush, tvStoragePosition,
          tvTPPIShareList, tvUserName, vLineSex);
    }
    // id is the value assigned right before the failed lookup; getResourceName expands it to
    // package:id/entry, so a missing vLineSex yields a message ending in id/vLineSex.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to handle an incomplete
    // layout have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
