package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * Binds R.layout.activity_loading. Both rootView and root refer to the same RelativeLayout
 * instance.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView adPass;

  @NonNull
  public final FrameLayout appArea;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final Button permBtn;

  @NonNull
  public final RelativeLayout permDlg;

  @NonNull
  public final RelativeLayout root;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adImg,
      @NonNull RelativeLayout adLayout, @NonNull ImageView adPass, @NonNull FrameLayout appArea,
      @NonNull FrameLayout loadingContainer, @NonNull Button permBtn,
      @NonNull RelativeLayout permDlg, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.adLayout = adLayout;
    this.adPass = adPass;
    this.appArea = appArea;
    this.loadingContainer = loadingContainer;
    this.permBtn = permBtn;
    this.permDlg = permDlg;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates layout R.layout.activity_loading and returns generated drop-in replacement class.
   *
   * @param inflater Layout inflater used to process view tree.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout R.layout.activity_loading and returns generated drop-in replacement class.
   *
   * @param inflater Layout inflater used to process view tree.
   * @param parent Parent view group the inflated view is attached to
   *               when attachToParent is true.
   * @param attachToParent true when the inflated view should be attached to the parent view group.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root. When attachToParent is true it is
    // added to parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds View that is already inflated from R.layout.activity_loading into drop-in replacement class.
   *
   * @param rootView View that is inflated.
   * @return Returns implementation of ViewBinding
   */
  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven descendants are required. A missing one aborts binding, and the order here decides
    // which id the exception names.
    missingId: {
      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_pass;
      ImageView adPass = ViewBindings.findChildViewById(rootView, id);
      if (adPass == null) {
        break missingId;
      }

      id = R.id.appArea;
      FrameLayout appArea = ViewBindings.findChildViewById(rootView, id);
      if (appArea == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.perm_btn;
      Button permBtn = ViewBindings.findChildViewById(rootView, id);
      if (permBtn == null) {
        break missingId;
      }

      id = R.id.perm_dlg;
      RelativeLayout permDlg = ViewBindings.findChildViewById(rootView, id);
      if (permDlg == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and would never return the root, so root is
      // taken by casting rootView. No id check guards it, and a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityLoadingBinding((RelativeLayout) rootView, adImg, adLayout, adPass,
          appArea, loadingContainer, permBtn, permDlg, root);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
