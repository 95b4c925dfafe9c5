/*
 * Wraps the dialog_simulate_navigation layout in typed fields: five radio buttons, the radio
 * group, a seek bar and a text view under a LinearLayout root. Inflating goes through bind, which
 * checks the eight children one by one in a fixed order. If one is absent, bind throws and names
 * that id before any binding is created. getRoot returns the root the binding was built from, and
 * the final fields keep the binding tied to that one tree.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogSimulateNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSimulate1;

  @NonNull
  public final RadioButton rbSimulate2;

  @NonNull
  public final RadioButton rbSimulate3;

  @NonNull
  public final RadioButton rbSimulate4;

  @NonNull
  public final RadioButton rbSimulate5;

  @NonNull
  public final RadioGroup rgSimulateNavigation;

  @NonNull
  public final SeekBar seekDialogSimulateNavigation;

  @NonNull
  public final TextView tvDialogSimulate;

  private DialogSimulateNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSimulate1, @NonNull RadioButton rbSimulate2,
      @NonNull RadioButton rbSimulate3, @NonNull RadioButton rbSimulate4,
      @NonNull RadioButton rbSimulate5, @NonNull RadioGroup rgSimulateNavigation,
      @NonNull SeekBar seekDialogSimulateNavigation, @NonNull TextView tvDialogSimulate) {
    this.rootView = rootView;
    this.rbSimulate1 = rbSimulate1;
    this.rbSimulate2 = rbSimulate2;
    this.rbSimulate3 = rbSimulate3;
    this.rbSimulate4 = rbSimulate4;
    this.rbSimulate5 = rbSimulate5;
    this.rgSimulateNavigation = rgSimulateNavigation;
    this.seekDialogSimulateNavigation = seekDialogSimulateNavigation;
    this.tvDialogSimulate = tvDialogSimulate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimulateNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: no layout params come from a parent, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimulateNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind always receives
    // the inflated layout's own root. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_simulate_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimulateNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The radio buttons are looked up before the group, so if the group and a button are both
    // absent, the button's id is reported because it is checked first.
    missingId: {
      id = R.id.rb_simulate_1;
      RadioButton rbSimulate1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulate1 == null) {
        break missingId;
      }

      id = R.id.rb_simulate_2;
      RadioButton rbSimulate2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulate2 == null) {
        break missingId;
      }

      id = R.id.rb_simulate_3;
      RadioButton rbSimulate3 = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulate3 == null) {
        break missingId;
      }

      id = R.id.rb_simulate_4;
      RadioButton rbSimulate4 = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulate4 == null) {
        break missingId;
      }

      id = R.id.rb_simulate_5;
      RadioButton rbSimulate5 = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulate5 == null) {
        break missingId;
      }

      id = R.id.rg_simulate_navigation;
      // The group is found on its own, not through the buttons, so bind does not check that the
      // five buttons actually sit inside this group.
      RadioGroup rgSimulateNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rgSimulateNavigation == null) {
        break missingId;
      }

      id = R.id.seek_dialog_simulate_navigation;
      SeekBar seekDialogSimulateNavigation = ViewBindings.findChildViewById(rootView, id);
      if (seekDialogSimulateNavigation == null) {
        break missingId;
      }

      id = R.id.tv_dialog_simulate;
      TextView tvDialogSimulate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSimulate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups succeeded.
      return new DialogSimulateNavigationBinding((LinearLayout) rootView, rbSimulate1, rbSimulate2,
          rbSimulate3, rbSimulate4, rbSimulate5, rgSimulateNavigation, seekDialogSimulateNavigation,
          tvDialogSimulate);
    }
    // Reached only by break; id is the one that failed, and its resource name forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
