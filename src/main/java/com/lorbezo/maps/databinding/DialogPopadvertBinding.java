/*
 * Gives typed access to the dialog_popadvert layout: its close button, GIF view, static image and
 * ad frame, held in final fields next to the RelativeLayout root. Both inflate overloads build the
 * tree and pass it to bind. bind resolves the four children in a fixed order and stops at the
 * first one absent, and it also accepts a tree inflated elsewhere.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogPopadvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advertClose;

  @NonNull
  public final GifImageView advertGif;

  @NonNull
  public final ImageView advertImg;

  @NonNull
  public final FrameLayout flAd;

  private DialogPopadvertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView advertClose, @NonNull GifImageView advertGif,
      @NonNull ImageView advertImg, @NonNull FrameLayout flAd) {
    this.rootView = rootView;
    this.advertClose = advertClose;
    this.advertGif = advertGif;
    this.advertImg = advertImg;
    this.flAd = flAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopadvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopadvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater derive layout params from parent, while
    // attaching is left to the check below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_popadvert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopadvertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the failed lookup, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.advert_close;
      ImageView advertClose = ViewBindings.findChildViewById(rootView, id);
      if (advertClose == null) {
        break missingId;
      }

      id = R.id.advert_gif;
      GifImageView advertGif = ViewBindings.findChildViewById(rootView, id);
      if (advertGif == null) {
        break missingId;
      }

      id = R.id.advert_img;
      ImageView advertImg = ViewBindings.findChildViewById(rootView, id);
      if (advertImg == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child was
      // found.
      return new DialogPopadvertBinding((RelativeLayout) rootView, advertClose, advertGif,
          advertImg, flAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
