/*
 * Binds the views of layout_surroundpoi to typed final fields, so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind finds each required child by
 * id in a fixed order and passes them all to the private constructor. The root must be a
 * RelativeLayout, and rootView and surroundPoi both end up pointing at that same object. A missing
 * child stops binding with a NullPointerException naming the first absent id, so no half-filled
 * instance is ever returned.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.zentafen.widget.Poi.ExpandableLayout;

public final class LayoutSurroundpoiBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as surroundPoi.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type is the ExpandableLayout imported above, so the view carrying this id must be
   * that class or a subclass, or bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final ExpandableLayout allSurround;

  @NonNull
  public final FrameLayout bottomViewLayout;

  @NonNull
  public final ImageView ivGroupChat;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llChatDelete;

  @NonNull
  public final ImageView mapMore;

  @NonNull
  public final ImageButton poiDeletePoi;

  @NonNull
  public final ProgressBar poiProgress;

  @NonNull
  public final TextView poiSearchText;

  @NonNull
  public final ImageView poiSearchimg1;

  @NonNull
  public final ImageView poiSurHeadLineR;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout surroundPoi;

  @NonNull
  public final ImageView dralabexTextLogo;

  @NonNull
  public final TextView tvChatUnreadNum;

  @NonNull
  public final RelativeLayout zzcPoi;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * view has been found.
   */
  private LayoutSurroundpoiBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout allSurround, @NonNull FrameLayout bottomViewLayout,
      @NonNull ImageView ivGroupChat, @NonNull ImageView ivLine,
      @NonNull LinearLayout llChatDelete, @NonNull ImageView mapMore,
      @NonNull ImageButton poiDeletePoi, @NonNull ProgressBar poiProgress,
      @NonNull TextView poiSearchText, @NonNull ImageView poiSearchimg1,
      @NonNull ImageView poiSurHeadLineR, @NonNull RelativeLayout surroundPoi,
      @NonNull ImageView dralabexTextLogo, @NonNull TextView tvChatUnreadNum,
      @NonNull RelativeLayout zzcPoi) {
    this.rootView = rootView;
    this.allSurround = allSurround;
    this.bottomViewLayout = bottomViewLayout;
    this.ivGroupChat = ivGroupChat;
    this.ivLine = ivLine;
    this.llChatDelete = llChatDelete;
    this.mapMore = mapMore;
    this.poiDeletePoi = poiDeletePoi;
    this.poiProgress = poiProgress;
    this.poiSearchText = poiSearchText;
    this.poiSearchimg1 = poiSearchimg1;
    this.poiSurHeadLineR = poiSurHeadLineR;
    this.surroundPoi = surroundPoi;
    this.dralabexTextLogo = dralabexTextLogo;
    this.tvChatUnreadNum = tvChatUnreadNum;
    this.zzcPoi = zzcPoi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurroundpoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout params
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurroundpoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_surroundpoi, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurroundpoiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.allSurround;
      // The type argument is inferred from the assignment, so a view with this id but of another
      // class causes a ClassCastException here rather than a null.
      ExpandableLayout allSurround = ViewBindings.findChildViewById(rootView, id);
      if (allSurround == null) {
        break missingId;
      }

      id = R.id.bottom_view_layout;
      FrameLayout bottomViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_group_chat;
      ImageView ivGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupChat == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_chat_delete;
      LinearLayout llChatDelete = ViewBindings.findChildViewById(rootView, id);
      if (llChatDelete == null) {
        break missingId;
      }

      id = R.id.map_more;
      ImageView mapMore = ViewBindings.findChildViewById(rootView, id);
      if (mapMore == null) {
        break missingId;
      }

      id = R.id.poi_delete_poi;
      ImageButton poiDeletePoi = ViewBindings.findChildViewById(rootView, id);
      if (poiDeletePoi == null) {
        break missingId;
      }

      id = R.id.poiProgress;
      ProgressBar poiProgress = ViewBindings.findChildViewById(rootView, id);
      if (poiProgress == null) {
        break missingId;
      }

      id = R.id.poi_search_text;
      TextView poiSearchText = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchText == null) {
        break missingId;
      }

      id = R.id.poi_searchimg1;
      ImageView poiSearchimg1 = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchimg1 == null) {
        break missingId;
      }

      id = R.id.poi_sur_head_line_r;
      ImageView poiSurHeadLineR = ViewBindings.findChildViewById(rootView, id);
      if (poiSurHeadLineR == null) {
        break missingId;
      }

      // The cast runs only after the eleven earlier lookups succeed, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException here, not as a missing-id error.
      RelativeLayout surroundPoi = (RelativeLayout) rootView;

      id = R.id.dralabexTextLogo;
      ImageView dralabexTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (dralabexTextLogo == null) {
        break missingId;
      }

      id = R.id.tv_chat_unread_num;
      TextView tvChatUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnreadNum == null) {
        break missingId;
      }

      id = R.id.zzc_poi;
      RelativeLayout zzcPoi = ViewBindings.findChildViewById(rootView, id);
      if (zzcPoi == null) {
        break missingId;
      }

      return new LayoutSurroundpoiBinding((RelativeLayout) rootView, allSurround, bottomViewLayout,
          ivGroupChat, ivLine, llChatDelete, mapMore, poiDeletePoi, poiProgress, poiSearchText,
          poiSearchimg1, poiSurHeadLineR, surroundPoi, dralabexTextLogo, tvChatUnreadNum, zzcPoi);
    }
    // For example, if the poiProgress lookup returned null, id still holds R.id.poiProgress, and
    // the message ends with its full resource name in the form package:id/poiProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
