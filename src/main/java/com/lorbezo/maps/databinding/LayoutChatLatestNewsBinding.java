/*
 * Binds the layout_chat_latest_news layout to typed fields. Either inflate method builds the view
 * tree from the resource, optionally attaches it to a parent and hands it to bind. bind looks up
 * the button image, avatar and message views by id and throws if any is absent. The object only
 * holds final references, so callers read the fields directly, and getRoot returns the top
 * RelativeLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.map.webview.chat.ScrollMsgTextView;
import com.dralabex.module.common.widget.RoundedImageView;

public final class LayoutChatLatestNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnShowChatview;

  @NonNull
  public final RoundedImageView chatAvatar;

  @NonNull
  public final ScrollMsgTextView chatMsgInfo;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout latestNewsView;

  private LayoutChatLatestNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnShowChatview, @NonNull RoundedImageView chatAvatar,
      @NonNull ScrollMsgTextView chatMsgInfo, @NonNull RelativeLayout latestNewsView) {
    this.rootView = rootView;
    this.btnShowChatview = btnShowChatview;
    this.chatAvatar = chatAvatar;
    this.chatMsgInfo = chatMsgInfo;
    this.latestNewsView = latestNewsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLatestNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLatestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent
    // without adding the view. Adding happens below, so bind receives the same root either way.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_chat_latest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLatestNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_show_chatview;
      ImageView btnShowChatview = ViewBindings.findChildViewById(rootView, id);
      if (btnShowChatview == null) {
        break missingId;
      }

      id = R.id.chat_avatar;
      RoundedImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_msg_info;
      ScrollMsgTextView chatMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgInfo == null) {
        break missingId;
      }

      RelativeLayout latestNewsView = (RelativeLayout) rootView;

      return new LayoutChatLatestNewsBinding((RelativeLayout) rootView, btnShowChatview, chatAvatar,
          chatMsgInfo, latestNewsView);
    }
    // Reached only through a break, so id holds the first lookup that failed. With chat_avatar
    // missing, the message names an id of the form package:id/chat_avatar, and chat_msg_info is
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
