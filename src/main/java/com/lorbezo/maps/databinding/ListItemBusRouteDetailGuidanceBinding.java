/*
 * Binds the list_item_bus_route_detail_guidance layout to its ConstraintLayout root, an icon view
 * and one TextView. inflate creates the tree and passes its root to bind. bind checks both ids in
 * order and throws, naming the first one absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ListItemBusRouteDetailGuidanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View icon;

    @NonNull
    public final TextView tvGuidance;

    private ListItemBusRouteDetailGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull View icon,
            @NonNull TextView tvGuidance) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvGuidance = tvGuidance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBusRouteDetailGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here; the view is attached manually only when attachToParent is
     * true, in which case parent must be non-null.
     */
    @NonNull
    public static ListItemBusRouteDetailGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bus_route_detail_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBusRouteDetailGuidanceBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // icon is checked before tv_guidance, so if both are absent only icon is named.
        missingId: {
            id = R.id.icon;
            // Declared as a plain View, so any widget class carrying the icon id satisfies this
            // lookup.
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_guidance;
            TextView tvGuidance = ViewBindings.findChildViewById(rootView, id);
            if (tvGuidance == null) {
                break missingId;
            }

            // The root is cast after both lookups; a non-ConstraintLayout root throws
            // ClassCastException here.
            return new ListItemBusRouteDetailGuidanceBinding((ConstraintLayout) rootView, icon, tvGuidance);
        }
        // The last id tried is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
