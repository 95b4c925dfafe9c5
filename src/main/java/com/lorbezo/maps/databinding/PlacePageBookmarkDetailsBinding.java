/*
 * Typed view holder for the place_page_bookmark_details layout: a bookmark name field, color icon,
 * group and notes labels, a description as both TextView and WebView, and an edit button. inflate
 * builds the tree and calls bind, which resolves seven children by ID in field order. The instance
 * is built only when all seven are present. The first absent child ends the search and is the one
 * named in the thrown exception.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PlacePageBookmarkDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditHtmlBookmark;

  @NonNull
  public final EditText etBookmarkName;

  @NonNull
  public final ImageView ivBookmarkColor;

  /**
   * Not a separate child: bind assigns the root LinearLayout to this field, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout rlBookmarkDetails;

  @NonNull
  public final TextView tvBookmarkGroup;

  @NonNull
  public final TextView tvBookmarkNotes;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final WebView wvDescription;

  private PlacePageBookmarkDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditHtmlBookmark, @NonNull EditText etBookmarkName,
      @NonNull ImageView ivBookmarkColor, @NonNull LinearLayout rlBookmarkDetails,
      @NonNull TextView tvBookmarkGroup, @NonNull TextView tvBookmarkNotes,
      @NonNull TextView tvDescription, @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.btnEditHtmlBookmark = btnEditHtmlBookmark;
    this.etBookmarkName = etBookmarkName;
    this.ivBookmarkColor = ivBookmarkColor;
    this.rlBookmarkDetails = rlBookmarkDetails;
    this.tvBookmarkGroup = tvBookmarkGroup;
    this.tvBookmarkNotes = tvBookmarkNotes;
    this.tvDescription = tvDescription;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePageBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always sees the layout's own root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.place_page_bookmark_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePageBookmarkDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn__edit_html_bookmark;
      Button btnEditHtmlBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnEditHtmlBookmark == null) {
        break missingId;
      }

      id = R.id.et__bookmark_name;
      EditText etBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (etBookmarkName == null) {
        break missingId;
      }

      id = R.id.iv__bookmark_color;
      ImageView ivBookmarkColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkColor == null) {
        break missingId;
      }

      // rlBookmarkDetails comes from casting the root rather than a lookup, so it never causes the
      // break; id keeps the iv__bookmark_color value until the next assignment.
      LinearLayout rlBookmarkDetails = (LinearLayout) rootView;

      id = R.id.tv__bookmark_group;
      TextView tvBookmarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkGroup == null) {
        break missingId;
      }

      id = R.id.tv__bookmark_notes;
      TextView tvBookmarkNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkNotes == null) {
        break missingId;
      }

      id = R.id.tv__description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The WebView is looked up last, so a layout missing both it and tv__description reports
      // only tv__description.
      id = R.id.wv__description;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast for rlBookmarkDetails has already thrown
      // ClassCastException if the root is not a LinearLayout.
      return new PlacePageBookmarkDetailsBinding((LinearLayout) rootView, btnEditHtmlBookmark,
          etBookmarkName, ivBookmarkColor, rlBookmarkDetails, tvBookmarkGroup, tvBookmarkNotes,
          tvDescription, wvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
