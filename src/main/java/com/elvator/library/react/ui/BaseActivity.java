/*
 * Supplies the shared base for these screens: fragments are placed into the fragment_container
 * view, and pointer-capture changes pass to the parent unchanged.
 */
package com.elvator.library.react.ui;

import androidx.fragment.app.Fragment;

import com.elvator.library.R;

public class BaseActivity extends com.dralabex.module.common.activity.BaseActivity {
    @Override
    public int getFragmentContentResId(Fragment fragment) {
        return R.id.fragment_container;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
