/*
 * Binds the place_page_operator layout to typed fields for an icon, a text view and the
 * LinearLayout row that is the layout's root. inflate builds the views and passes the root to
 * bind. bind checks the icon and then the text. The first absent child stops the binding with a
 * NullPointerException naming its ID, so a returned binding has no null fields.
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

public final class PlacePageOperatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlaceOperator;

    @NonNull
    public final LinearLayout llPlaceOperator;

    @NonNull
    public final TextView tvPlaceOperator;

    private PlacePageOperatorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPlaceOperator, @NonNull LinearLayout llPlaceOperator,
            @NonNull TextView tvPlaceOperator) {
        this.rootView = rootView;
        this.ivPlaceOperator = ivPlaceOperator;
        this.llPlaceOperator = llPlaceOperator;
        this.tvPlaceOperator = tvPlaceOperator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePageOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePageOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout's root, while parent still determines
        // its layout parameters. Attaching is done by addView afterwards, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.place_page_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePageOperatorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_operator;
            ImageView ivPlaceOperator = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceOperator == null) {
                break missingId;
            }

            // The container is taken as the root itself, so llPlaceOperator and getRoot() return
            // the same LinearLayout.
            LinearLayout llPlaceOperator = (LinearLayout) rootView;

            id = R.id.tv__place_operator;
            TextView tvPlaceOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceOperator == null) {
                break missingId;
            }

            return new PlacePageOperatorBinding((LinearLayout) rootView, ivPlaceOperator,
                    llPlaceOperator, tvPlaceOperator);
        }
        // The message uses the ID stored in id at the failed lookup. When both children are
        // missing, only iv__place_operator is reported, because the lookups stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
