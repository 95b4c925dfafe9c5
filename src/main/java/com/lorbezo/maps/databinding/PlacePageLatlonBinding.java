/*
 * Binds the place_page_latlon layout to an icon, a text view and the LinearLayout row at its root.
 * Both inflate overloads inflate the tree and delegate to bind. bind resolves the required
 * children in order and throws a NullPointerException with the resource name of the first missing
 * one.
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

public final class PlacePageLatlonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlaceLatlon;

    @NonNull
    public final LinearLayout llPlaceLatlon;

    @NonNull
    public final TextView tvPlaceLatlon;

    private PlacePageLatlonBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlaceLatlon, @NonNull LinearLayout llPlaceLatlon,
            @NonNull TextView tvPlaceLatlon) {
        this.rootView = rootView;
        this.ivPlaceLatlon = ivPlaceLatlon;
        this.llPlaceLatlon = llPlaceLatlon;
        this.tvPlaceLatlon = tvPlaceLatlon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageLatlonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageLatlonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attach false gives the new view layout parameters from parent and
        // returns the inflated root. Attachment is a separate addView, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.place_page_latlon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageLatlonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_latlon;
            ImageView ivPlaceLatlon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceLatlon == null) {
                break missingId;
            }

            // The row is the root view itself, cast instead of searched. A root of another type
            // throws ClassCastException at this cast.
            LinearLayout llPlaceLatlon = (LinearLayout) rootView;

            id = R.id.tv__place_latlon;
            TextView tvPlaceLatlon = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceLatlon == null) {
                break missingId;
            }

            return new PlacePageLatlonBinding((LinearLayout) rootView, ivPlaceLatlon, llPlaceLatlon,
                    tvPlaceLatlon);
        }
        // Only a break leads here. id keeps the last ID tried, so a missing tv__place_latlon with
        // the icon present yields a message naming tv__place_latlon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
