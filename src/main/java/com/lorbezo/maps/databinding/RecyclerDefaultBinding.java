/*
 * Binds recycler_default, a layout whose root is itself the RecyclerView. No child lookup takes
 * place, so the recycler field and getRoot return the same object.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class RecyclerDefaultBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private RecyclerDefaultBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind receives the RecyclerView itself; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.recycler_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDefaultBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the message
    // rootView rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID is checked, so any RecyclerView passed in is accepted; a root of any other class
    // throws ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new RecyclerDefaultBinding((RecyclerView) rootView, recycler);
  }
}
