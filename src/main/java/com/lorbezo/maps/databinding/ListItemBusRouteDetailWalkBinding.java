/*
 * Binds the list_item_bus_route_detail_walk layout to its ConstraintLayout root and five required
 * children. inflate builds the tree and passes its root to bind. bind looks up each child by id in
 * a fixed order, casting it to the declared type, and throws, naming the first id that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ListItemBusRouteDetailWalkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout guidance;

    /**
     * Declared as an ImageView here, whereas the guidance binding types its icon as a plain View;
     * a view of another class under this id fails the cast in bind.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView navigationBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTravelTime;

    /**
     * Private, so a binding is built only from bind after all five lookups have succeeded.
     */
    private ListItemBusRouteDetailWalkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout guidance,
            @NonNull ImageView icon, @NonNull TextView navigationBtn, @NonNull TextView title,
            @NonNull TextView tvTravelTime) {
        this.rootView = rootView;
        this.guidance = guidance;
        this.icon = icon;
        this.navigationBtn = navigationBtn;
        this.title = title;
        this.tvTravelTime = tvTravelTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBusRouteDetailWalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent for layout params with attachToRoot false; attaching happens only for
     * attachToParent true, which requires a non-null parent.
     */
    @NonNull
    public static ListItemBusRouteDetailWalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bus_route_detail_walk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBusRouteDetailWalkBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // Checks run in the order guidance, icon, navigation_btn, title, tv_travel_time; the first
        // null leaves its id in id and exits the block.
        missingId: {
            id = R.id.guidance;
            LinearLayout guidance = ViewBindings.findChildViewById(rootView, id);
            if (guidance == null) {
                break missingId;
            }

            id = R.id.icon;
            // The generic return type is cast to ImageView at this assignment, so a non-ImageView
            // view with this id throws ClassCastException.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.navigation_btn;
            TextView navigationBtn = ViewBindings.findChildViewById(rootView, id);
            if (navigationBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_travel_time;
            TextView tvTravelTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTravelTime == null) {
                break missingId;
            }

            // The root is cast only after every lookup; a root of another type throws
            // ClassCastException here.
            return new ListItemBusRouteDetailWalkBinding((ConstraintLayout) rootView, guidance, icon, navigationBtn,
                    title, tvTravelTime);
        }
        // getResourceName converts the failed id into a readable name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
