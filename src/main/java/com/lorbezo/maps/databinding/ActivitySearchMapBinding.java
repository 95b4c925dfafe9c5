/*
 * Gives typed access to the activity_search_map layout: a cancel TextView, a clear ImageView, an
 * EditText, a progress bar, a RecyclerView and a ViewStub under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind, which can also wrap a root inflated
 * elsewhere. Bind resolves the six views by ID and yields an instance holding all of them, or
 * throws naming the first one it cannot find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivitySearchMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchMapCancelBtn;

  @NonNull
  public final ImageView searchMapClear;

  @NonNull
  public final EditText searchMapEdittext;

  @NonNull
  public final ProgressBar searchMapProgress;

  @NonNull
  public final RecyclerView searchRv;

  /**
   * Kept as the stub itself; nothing here inflates it.
   */
  @NonNull
  public final ViewStub shareViewStub;

  /**
   * Called only from bind once every lookup has returned a view, so no field is ever null.
   */
  private ActivitySearchMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchMapCancelBtn, @NonNull ImageView searchMapClear,
      @NonNull EditText searchMapEdittext, @NonNull ProgressBar searchMapProgress,
      @NonNull RecyclerView searchRv, @NonNull ViewStub shareViewStub) {
    this.rootView = rootView;
    this.searchMapCancelBtn = searchMapCancelBtn;
    this.searchMapClear = searchMapClear;
    this.searchMapEdittext = searchMapEdittext;
    this.searchMapProgress = searchMapProgress;
    this.searchRv = searchRv;
    this.shareViewStub = shareViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root exactly once when requested;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMapBinding bind(@NonNull View rootView) {
    int id;
    // For example, if search_map_cancel_btn, search_map_clear and search_map_edittext are found
    // but search_map_progress is missing, id is R.id.search_map_progress when the break runs.
    missingId: {
      id = R.id.search_map_cancel_btn;
      TextView searchMapCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchMapCancelBtn == null) {
        break missingId;
      }

      id = R.id.search_map_clear;
      ImageView searchMapClear = ViewBindings.findChildViewById(rootView, id);
      if (searchMapClear == null) {
        break missingId;
      }

      id = R.id.search_map_edittext;
      EditText searchMapEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchMapEdittext == null) {
        break missingId;
      }

      id = R.id.search_map_progress;
      ProgressBar searchMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchMapProgress == null) {
        break missingId;
      }

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.share_view_stub;
      ViewStub shareViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shareViewStub == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySearchMapBinding((LinearLayout) rootView, searchMapCancelBtn,
          searchMapClear, searchMapEdittext, searchMapProgress, searchRv, shareViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
