/*
 * Shows and dismisses DialogFragments on a BaseActivity held only through a WeakReference, so a
 * launcher kept past the activity's life does not keep the activity alive and simply stops acting.
 * from wraps an activity; show either creates a dialog class by reflection or takes one from a
 * DialogBuilder, and dismiss finds a dialog by its tag. Each operation does nothing while the
 * activity is gone or paused.
 */
package com.zentafen.util;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dralabex.module.common.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class FrgDlgLauncher {

  public interface DialogMaker<T extends DialogFragment> {
    void onCreate(T dialog, Bundle argument);
  }

  public interface DialogBuilder<T extends DialogFragment> {
    T onBuild();
  }

  public static DialogLauncher from(BaseActivity activity) {
    return new DialogLauncher(activity);
  }

  public static class DialogLauncher {
    final WeakReference<BaseActivity> activityRef;

    DialogLauncher(BaseActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    public <T extends DialogFragment> boolean show(Class<T> targetClass) {
      return show(targetClass, null);
    }

    public <T extends DialogFragment> boolean show(Class<T> targetClass, DialogMaker<T> maker) {
      try {
        BaseActivity activity = activityRef.get();
        if (activity == null || activity.isPaused() || activity.isFinishing()) {
          return false;
        }

        // Needs an accessible no-argument constructor; any failure in reflection or in showing is
        // caught and reported as false.
        T instance = targetClass.newInstance();
        Bundle bundles = new Bundle();

        if (maker != null) {
          // The maker fills the Bundle before setArguments, so the dialog can read these arguments
          // during its own lifecycle.
          maker.onCreate(instance, bundles);
        }

        instance.setArguments(bundles);
        // The simple class name is the tag, so dismiss can find this dialog by that name.
        instance.show(activity.getSupportFragmentManager(), targetClass.getSimpleName());
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    public <T extends DialogFragment> boolean show(DialogBuilder<T> builder, String tag) {
      try {
        BaseActivity activity = activityRef.get();
        // Unlike the class-based show, this overload does not reject a finishing activity, and it
        // still returns true when the builder returns null.
        if (activity == null || activity.isPaused()) {
          return false;
        }

        T dialog = builder.onBuild();
        if (dialog != null) {
          dialog.show(activity.getSupportFragmentManager(), tag);
        }
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    public void dismiss(String tag) {
      BaseActivity activity = activityRef.get();
      if (activity == null || activity.isPaused()) {
        return;
      }
      DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
      // Only a resumed fragment is dismissed; a dialog that is not resumed is left in place.
      if (dialog != null && dialog.isResumed()) {
        dialog.dismiss();
      }
    }
  }
}
