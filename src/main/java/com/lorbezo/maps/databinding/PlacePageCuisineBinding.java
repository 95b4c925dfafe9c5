/*
 * Binds the place_page_cuisine layout to typed fields for its icon, its text view and its row
 * container. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class PlacePageCuisineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlaceCuisine;

    @NonNull
    public final LinearLayout llPlaceCuisine;

    @NonNull
    public final TextView tvPlaceCuisine;

    private PlacePageCuisineBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlaceCuisine, @NonNull LinearLayout llPlaceCuisine,
            @NonNull TextView tvPlaceCuisine) {
        this.rootView = rootView;
        this.ivPlaceCuisine = ivPlaceCuisine;
        this.llPlaceCuisine = llPlaceCuisine;
        this.tvPlaceCuisine = tvPlaceCuisine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageCuisineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageCuisineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the parent's layout parameters to the new
        // view and returns the layout's own root. Attaching happens separately, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.place_page_cuisine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageCuisineBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_cuisine;
            ImageView ivPlaceCuisine = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceCuisine == null) {
                break missingId;
            }

            // The container is the root itself, cast rather than searched, so llPlaceCuisine and
            // getRoot() are the same object. A root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout llPlaceCuisine = (LinearLayout) rootView;

            id = R.id.tv__place_cuisine;
            TextView tvPlaceCuisine = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceCuisine == null) {
                break missingId;
            }

            return new PlacePageCuisineBinding((LinearLayout) rootView, ivPlaceCuisine,
                    llPlaceCuisine, tvPlaceCuisine);
        }
        // Reached only through a break, so id still holds the ID that was not found. For example,
        // with the icon present and the text view absent, the message names tv__place_cuisine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
