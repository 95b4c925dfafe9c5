/*
 * Binds the dialog_suggest_reroute_title layout, whose root is a single TextView with no children
 * to resolve, so the binding holds nothing but that root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class DialogSuggestRerouteTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogSuggestRerouteTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestRerouteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestRerouteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_suggest_reroute_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestRerouteTitleBinding bind(@NonNull View rootView) {
    // This is the only check, since no child lookups follow. A null root throws
    // NullPointerException with the message rootView despite the annotation, and a root of another
    // type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSuggestRerouteTitleBinding((TextView) rootView);
  }
}
