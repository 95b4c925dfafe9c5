/*
 * Binds the fragment_app_info layout, a LinearLayout root with five TextViews and one EditText.
 * inflate creates the tree and calls bind. bind looks up the six children in declared order and
 * builds the binding through the private constructor only once all are found. The fields are
 * final, so a binding keeps the views found at bind time.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInfoChannel;

  @NonNull
  public final TextView appInfoUa;

  @NonNull
  public final TextView tvLocationProvider;

  /**
   * An EditText, unlike the other five children; the layout entry for this ID must be an EditText
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvMuid;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersionCode;

  private FragmentAppInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView appInfoChannel,
      @NonNull TextView appInfoUa, @NonNull TextView tvLocationProvider, @NonNull EditText tvMuid,
      @NonNull TextView tvUserId, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.appInfoChannel = appInfoChannel;
    this.appInfoUa = appInfoUa;
    this.tvLocationProvider = tvLocationProvider;
    this.tvMuid = tvMuid;
    this.tvUserId = tvUserId;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If app_info_channel and app_info_ua are found but
    // tv_location_provider is not, the break leaves id at R.id.tv_location_provider, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.app_info_channel;
      TextView appInfoChannel = ViewBindings.findChildViewById(rootView, id);
      if (appInfoChannel == null) {
        break missingId;
      }

      id = R.id.app_info_ua;
      TextView appInfoUa = ViewBindings.findChildViewById(rootView, id);
      if (appInfoUa == null) {
        break missingId;
      }

      id = R.id.tv_location_provider;
      TextView tvLocationProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationProvider == null) {
        break missingId;
      }

      id = R.id.tv_muid;
      EditText tvMuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMuid == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAppInfoBinding((LinearLayout) rootView, appInfoChannel, appInfoUa,
          tvLocationProvider, tvMuid, tvUserId, tvVersionCode);
    }
    // getResourceName turns the numeric ID into a readable name for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
