/*
 * Holds typed references to the twelve views of the fragment_about layout under a FrameLayout
 * root, one of them a TopBarView from a separate UI package. inflate builds the tree and delegates
 * to bind. bind looks each view up by ID in a fixed order and returns a binding only when all
 * twelve are found. Callers keep the instance and use the public final fields directly; none of
 * them change after construction.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(); every public field below is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aboutPicture;

  @NonNull
  public final LinearLayout changeDirItem;

  @NonNull
  public final TextView itemCheckUpdate;

  @NonNull
  public final TextView itemEvaluate;

  @NonNull
  public final TextView itemRecommend;

  @NonNull
  public final LinearLayout itemRecommendLayout;

  @NonNull
  public final TextView itemDralabexDir;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textVersion;

  /**
   * The lookup's generic result is assigned to this custom type, so the layout entry must be a
   * TopBarView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final RelativeLayout versionLayout;

  /**
   * Private, so instances come only from bind, directly or through inflate, which passes only
   * non-null views.
   */
  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutPicture,
      @NonNull LinearLayout changeDirItem, @NonNull TextView itemCheckUpdate,
      @NonNull TextView itemEvaluate, @NonNull TextView itemRecommend,
      @NonNull LinearLayout itemRecommendLayout, @NonNull TextView itemDralabexDir,
      @NonNull ProgressBar progress, @NonNull TextView textVersion, @NonNull TopBarView topBarView,
      @NonNull TextView tvFeedBack, @NonNull RelativeLayout versionLayout) {
    this.rootView = rootView;
    this.aboutPicture = aboutPicture;
    this.changeDirItem = changeDirItem;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemEvaluate = itemEvaluate;
    this.itemRecommend = itemRecommend;
    this.itemRecommendLayout = itemRecommendLayout;
    this.itemDralabexDir = itemDralabexDir;
    this.progress = progress;
    this.textVersion = textVersion;
    this.topBarView = topBarView;
    this.tvFeedBack = tvFeedBack;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so a break reports the right view. For example, if
    // about_picture is found but change_dir_item is not, id is left equal to R.id.change_dir_item,
    // and the message names that view. Only the first absent ID in this order is reported.
    missingId: {
      id = R.id.about_picture;
      ImageView aboutPicture = ViewBindings.findChildViewById(rootView, id);
      if (aboutPicture == null) {
        break missingId;
      }

      id = R.id.change_dir_item;
      LinearLayout changeDirItem = ViewBindings.findChildViewById(rootView, id);
      if (changeDirItem == null) {
        break missingId;
      }

      id = R.id.item_check_update;
      TextView itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.item_evaluate;
      TextView itemEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (itemEvaluate == null) {
        break missingId;
      }

      id = R.id.item_recommend;
      TextView itemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommend == null) {
        break missingId;
      }

      id = R.id.item_recommend_layout;
      LinearLayout itemRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLayout == null) {
        break missingId;
      }

      id = R.id.item_dralabex_dir;
      TextView itemDralabexDir = ViewBindings.findChildViewById(rootView, id);
      if (itemDralabexDir == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.top_bar_view;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_about's root is not a FrameLayout.
      return new FragmentAboutBinding((FrameLayout) rootView, aboutPicture, changeDirItem,
          itemCheckUpdate, itemEvaluate, itemRecommend, itemRecommendLayout, itemDralabexDir, progress,
          textVersion, topBarView, tvFeedBack, versionLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
