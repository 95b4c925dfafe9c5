/*
 * Binds the place_page_placename layout, whose root is a RelativeLayout, to an icon, two address
 * text views and the root itself. Both inflate overloads produce the tree and call bind. bind
 * resolves the icon first, then tv__place_address, then tv__place_post_address. It throws a
 * NullPointerException naming the first of these that is missing, so a binding is only returned
 * once all three were found. The package-qualified RelativeLayout type is used throughout, so
 * root, field and cast all agree on the same class.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PlacePagePlacenameBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final ImageView ivPlaceName;

    @NonNull
    public final android.widget.RelativeLayout llPlaceName;

    @NonNull
    public final TextView tvPlaceAddress;

    @NonNull
    public final TextView tvPlacePostAddress;

    private PlacePagePlacenameBinding(@NonNull android.widget.RelativeLayout rootView,
            @NonNull ImageView ivPlaceName, @NonNull android.widget.RelativeLayout llPlaceName,
            @NonNull TextView tvPlaceAddress, @NonNull TextView tvPlacePostAddress) {
        this.rootView = rootView;
        this.ivPlaceName = ivPlaceName;
        this.llPlaceName = llPlaceName;
        this.tvPlaceAddress = tvPlaceAddress;
        this.tvPlacePostAddress = tvPlacePostAddress;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePagePlacenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacePagePlacenameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent and attach false returns the layout's root with layout parameters
        // derived from parent. Attaching is done separately with addView, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.place_page_placename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePagePlacenameBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.iv__place_name;
            ImageView ivPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceName == null) {
                break missingId;
            }

            // llPlaceName is the root cast to RelativeLayout, not a looked-up child, so it and
            // getRoot() are the same object. A root of another type throws ClassCastException
            // here.
            android.widget.RelativeLayout llPlaceName = (android.widget.RelativeLayout) rootView;

            id = R.id.tv__place_address;
            TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceAddress == null) {
                break missingId;
            }

            // This lookup runs only after tv__place_address was found. If both text views are
            // absent, the error names tv__place_address.
            id = R.id.tv__place_post_address;
            TextView tvPlacePostAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPlacePostAddress == null) {
                break missingId;
            }

            return new PlacePagePlacenameBinding((android.widget.RelativeLayout) rootView,
                    ivPlaceName, llPlaceName, tvPlaceAddress, tvPlacePostAddress);
        }
        // id is the ID of the failed lookup at the moment of the break; getResourceName turns it
        // into the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
