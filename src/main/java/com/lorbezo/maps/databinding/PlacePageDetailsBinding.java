/*
 * Binds the place_page_details layout, whose root is a FrameLayout, to a scroll view and a
 * LinearLayout inside it. The inflate overloads create the tree and call bind. bind requires both
 * children and reports the first missing one by resource name in a NullPointerException.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.ObservableScrollView;

public final class PlacePageDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ObservableScrollView ppDetails;

    @NonNull
    public final LinearLayout rlPlaceDetails;

    private PlacePageDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull ObservableScrollView ppDetails, @NonNull LinearLayout rlPlaceDetails) {
        this.rootView = rootView;
        this.ppDetails = ppDetails;
        this.rlPlaceDetails = rlPlaceDetails;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent size the new view's layout parameters
        // while returning the inflated root. The explicit addView then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.place_page_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The scroll view is checked before the inner layout, so when both are absent the
            // message names pp__details.
            id = R.id.pp__details;
            ObservableScrollView ppDetails = ViewBindings.findChildViewById(rootView, id);
            if (ppDetails == null) {
                break missingId;
            }

            id = R.id.rl__place_details;
            LinearLayout rlPlaceDetails = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaceDetails == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast, after both
            // lookups have succeeded.
            return new PlacePageDetailsBinding((FrameLayout) rootView, ppDetails, rlPlaceDetails);
        }
        // Only a break lands here; id is the last ID assigned, which is the one findChildViewById
        // could not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
