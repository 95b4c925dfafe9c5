/*
 * Binds the place_page_phone layout to an icon, a text view and the root LinearLayout row. The
 * inflate overloads create the tree and call bind. bind looks up each required child in turn and
 * throws a NullPointerException naming the first missing ID, so callers either get every field
 * filled or no binding at all.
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

public final class PlacePagePhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlacePhone;

    @NonNull
    public final LinearLayout llPlacePhone;

    @NonNull
    public final TextView tvPlacePhone;

    private PlacePagePhoneBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlacePhone, @NonNull LinearLayout llPlacePhone,
            @NonNull TextView tvPlacePhone) {
        this.rootView = rootView;
        this.ivPlacePhone = ivPlacePhone;
        this.llPlacePhone = llPlacePhone;
        this.tvPlacePhone = tvPlacePhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePagePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePagePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent only supplies layout parameters and the inflated root is
        // returned. addView attaches the view on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.place_page_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePagePhoneBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_phone;
            ImageView ivPlacePhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPlacePhone == null) {
                break missingId;
            }

            // The row field is the root cast to LinearLayout rather than a searched child, so it
            // is the same view as getRoot().
            LinearLayout llPlacePhone = (LinearLayout) rootView;

            id = R.id.tv__place_phone;
            TextView tvPlacePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPlacePhone == null) {
                break missingId;
            }

            return new PlacePagePhoneBinding((LinearLayout) rootView, ivPlacePhone, llPlacePhone,
                    tvPlacePhone);
        }
        // Reached only by break. With the icon present but tv__place_phone absent, id holds
        // tv__place_phone and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
