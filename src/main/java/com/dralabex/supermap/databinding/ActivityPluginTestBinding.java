/*
 * Holds typed references to the views of the activity_plugin_test layout: a ConstraintLayout root
 * with a search button, an EditText, a RecyclerView, two Spinners and a TextView. Both inflate
 * overloads end in bind, which can also wrap a root inflated elsewhere. bind looks each view up by
 * id in a fixed order and builds the object only once all six are found; otherwise it throws,
 * naming the first absent id. All fields are final, so one binding stays tied to one view tree.
 */
package com.dralabex.supermap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralabex.supermap.R;

public final class ActivityPluginTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerHost;

  @NonNull
  public final TextView tvTip;

  private ActivityPluginTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSearch,
      @NonNull EditText etSearch, @NonNull RecyclerView rvResult, @NonNull Spinner spinner,
      @NonNull Spinner spinnerHost, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.etSearch = etSearch;
    this.rvResult = rvResult;
    this.spinner = spinner;
    this.spinnerHost = spinnerHost;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPluginTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPluginTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent rather than the layout root that bind needs. The parent is still passed so the root
    // receives layout params suited to it.
    View root = inflater.inflate(R.layout.activity_plugin_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPluginTestBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    missingId: {
      id = R.id.btSearch;
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerHost;
      Spinner spinnerHost = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHost == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityPluginTestBinding((ConstraintLayout) rootView, btSearch, etSearch,
          rvResult, spinner, spinnerHost, tvTip);
    }
    // Reached only through a break. If, say, etSearch is absent, id still holds R.id.etSearch, the
    // views after it are never searched, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
