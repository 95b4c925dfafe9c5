/*
 * Wraps the place_page_preview layout's root LinearLayout without binding any child views. inflate
 * creates the tree, optionally attaches it, and hands it to bind. bind only checks and casts the
 * root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class PlacePagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PlacePagePreviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the inflated root and takes layout parameters from parent. The
        // addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.place_page_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePagePreviewBinding bind(@NonNull View rootView) {
        // The null check runs before the cast, so a null root gives a NullPointerException with
        // the message rootView. A non-null root that is not a LinearLayout throws
        // ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PlacePagePreviewBinding((LinearLayout) rootView);
    }
}
