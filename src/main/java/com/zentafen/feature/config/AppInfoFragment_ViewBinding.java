/*
 * Binds the EditText with id tv_muid from the given root view into AppInfoFragment.tvMuid, failing
 * if it is missing or of another type. Unbinding clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.zentafen.feature.config;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class AppInfoFragment_ViewBinding implements Unbinder {
    private AppInfoFragment target;

    public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
        this.target = target;

        target.tvMuid = Utils.findRequiredViewAsType(source, R.id.tv_muid, "field 'tvMuid'", EditText.class);
    }

    @Override
    public void unbind() {
        AppInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that a repeated unbind fails the check above.
        this.target = null;

        target.tvMuid = null;
    }
}
