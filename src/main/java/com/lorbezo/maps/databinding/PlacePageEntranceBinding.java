/*
 * Binds the place_page_entrance layout to typed fields for its icon, its text view and its root
 * LinearLayout row. The inflate overloads produce the tree and delegate to bind. bind finds the
 * icon and then the text. It stops at the first one absent and throws a NullPointerException
 * carrying that ID's resource name.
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

public final class PlacePageEntranceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlaceEntrance;

    @NonNull
    public final LinearLayout llPlaceEntrance;

    @NonNull
    public final TextView tvPlaceEntrance;

    private PlacePageEntranceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlaceEntrance, @NonNull LinearLayout llPlaceEntrance,
            @NonNull TextView tvPlaceEntrance) {
        this.rootView = rootView;
        this.ivPlaceEntrance = ivPlaceEntrance;
        this.llPlaceEntrance = llPlaceEntrance;
        this.tvPlaceEntrance = tvPlaceEntrance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout parameters come from it. With attach false the
        // inflater returns the inflated root, which addView then attaches when asked, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.place_page_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageEntranceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_entrance;
            ImageView ivPlaceEntrance = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceEntrance == null) {
                break missingId;
            }

            // No lookup is done for the row: it is the root cast to LinearLayout, so
            // llPlaceEntrance and getRoot() refer to one view.
            LinearLayout llPlaceEntrance = (LinearLayout) rootView;

            id = R.id.tv__place_entrance;
            TextView tvPlaceEntrance = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceEntrance == null) {
                break missingId;
            }

            return new PlacePageEntranceBinding((LinearLayout) rootView, ivPlaceEntrance,
                    llPlaceEntrance, tvPlaceEntrance);
        }
        // id holds whichever ID failed last. If iv__place_entrance is missing, tv__place_entrance
        // is never looked up and the message names the icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
