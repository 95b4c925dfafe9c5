/*
 * Binds tablayout_pwd_login, whose root is itself the TabLayout. bind casts the root once and
 * stores it both as the root and as tablayoutPwdLogin, so the two are always the same object.
 * inflate creates the tree and passes it to bind without any child lookups. The only ways bind can
 * fail are a null root or a root that is not a TabLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorbezo.maps.R;

public final class TablayoutPwdLoginBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tablayoutPwdLogin;

  private TablayoutPwdLoginBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout tablayoutPwdLogin) {
    this.rootView = rootView;
    this.tablayoutPwdLogin = tablayoutPwdLogin;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the TabLayout is returned rather than the
    // parent; attachToParent true then adds it through a parent that must be non-null.
    View root = inflater.inflate(R.layout.tablayout_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutPwdLoginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only named view is its root, so it is taken by cast instead of being searched
    // for among the children.
    TabLayout tablayoutPwdLogin = (TabLayout) rootView;

    return new TablayoutPwdLoginBinding((TabLayout) rootView, tablayoutPwdLogin);
  }
}
