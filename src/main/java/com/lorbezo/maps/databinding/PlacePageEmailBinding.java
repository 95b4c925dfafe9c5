/*
 * Binds the place_page_email layout to an icon, a text view and the LinearLayout row that holds
 * them. inflate creates the view tree and hands it to bind. bind resolves each required child by
 * ID and throws a NullPointerException naming the first absent ID, so a binding exists only when
 * every child was found.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PlacePageEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlaceEmail;

    @NonNull
    public final LinearLayout llPlaceEmail;

    @NonNull
    public final TextView tvPlaceEmail;

    private PlacePageEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlaceEmail,
            @NonNull LinearLayout llPlaceEmail, @NonNull TextView tvPlaceEmail) {
        this.rootView = rootView;
        this.ivPlaceEmail = ivPlaceEmail;
        this.llPlaceEmail = llPlaceEmail;
        this.tvPlaceEmail = tvPlaceEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned view is the layout's own root rather than the
        // parent, with layout parameters taken from parent. The addView that follows does the
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.place_page_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageEmailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_email;
            ImageView ivPlaceEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceEmail == null) {
                break missingId;
            }

            // The row field is the root cast to LinearLayout, not a searched child, so it is the
            // same object getRoot() returns.
            LinearLayout llPlaceEmail = (LinearLayout) rootView;

            id = R.id.tv__place_email;
            TextView tvPlaceEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceEmail == null) {
                break missingId;
            }

            return new PlacePageEmailBinding((LinearLayout) rootView, ivPlaceEmail, llPlaceEmail,
                    tvPlaceEmail);
        }
        // Only a break reaches this line, and id is still the missing ID. For example, a missing
        // tv__place_email gives a message ending in that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
