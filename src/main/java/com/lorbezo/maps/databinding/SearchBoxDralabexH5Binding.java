/*
 * Wraps one inflated search_box_dralabex_h5 view tree in typed references so callers skip repeated
 * id lookups. Both inflate overloads inflate the layout, optionally attach it, and pass the root
 * to bind. bind resolves six children by id and reuses the root itself as containerSearch. It then
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Instances hold nothing beyond the final view references set once by the private constructor.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * Holds the views of search_box_dralabex_h5. Every field is non-null once bind returns, because bind
 * throws rather than build a partial binding.
 */
public final class SearchBoxDralabexH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clear;

  /**
   * Same object as the root: bind casts rootView to LinearLayout and passes that one view both
   * here and as the private root field.
   */
  @NonNull
  public final LinearLayout containerSearch;

  @NonNull
  public final LinearLayout cumSearch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText query;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ImageView voiceInput;

  private SearchBoxDralabexH5Binding(@NonNull LinearLayout rootView, @NonNull ImageButton clear,
      @NonNull LinearLayout containerSearch, @NonNull LinearLayout cumSearch,
      @NonNull ProgressBar progress, @NonNull EditText query, @NonNull ImageView searchImg,
      @NonNull ImageView voiceInput) {
    this.rootView = rootView;
    this.clear = clear;
    this.containerSearch = containerSearch;
    this.cumSearch = cumSearch;
    this.progress = progress;
    this.query = query;
    this.searchImg = searchImg;
    this.voiceInput = voiceInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxDralabexH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxDralabexH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below, so parent only supplies layout params
    // during inflation. When attachToParent is true, parent must be non-null or the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.search_box_dralabex_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxDralabexH5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed. For example, if clear and cumSearch resolve but progress
    // does not, the error names R.id.progress.
    missingId: {
      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout, which happens
      // only after clear has been found.
      LinearLayout containerSearch = (LinearLayout) rootView;

      id = R.id.cumSearch;
      LinearLayout cumSearch = ViewBindings.findChildViewById(rootView, id);
      if (cumSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.voice_input;
      ImageView voiceInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceInput == null) {
        break missingId;
      }

      return new SearchBoxDralabexH5Binding((LinearLayout) rootView, clear, containerSearch, cumSearch,
          progress, query, searchImg, voiceInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
