/*
 * Binds the list_item_bus_route layout, whose root is a ConstraintLayout, to typed references for
 * its five required children, one of which is a RecyclerView. inflate builds the view tree and
 * passes its root to bind. bind looks up each child in a fixed order and either builds the binding
 * or throws, naming the first id it did not find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ListItemBusRouteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView detailBtn;

    @NonNull
    public final AppCompatTextView detailTv;

    @NonNull
    public final RecyclerView routeSectionContainer;

    @NonNull
    public final AppCompatTextView travelDistance;

    @NonNull
    public final AppCompatTextView travelTime;

    /**
     * Private, so a binding exists only after bind has found all five children; the values are
     * stored as given.
     */
    private ListItemBusRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView detailBtn,
            @NonNull AppCompatTextView detailTv, @NonNull RecyclerView routeSectionContainer,
            @NonNull AppCompatTextView travelDistance, @NonNull AppCompatTextView travelTime) {
        this.rootView = rootView;
        this.detailBtn = detailBtn;
        this.detailTv = detailTv;
        this.routeSectionContainer = routeSectionContainer;
        this.travelDistance = travelDistance;
        this.travelTime = travelTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBusRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so layout params come from parent. With
     * attachToParent true, parent must then be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ListItemBusRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bus_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBusRouteBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was
        // missing. The check order is detail_btn, detail_tv, route_section_container,
        // travel_distance, travel_time; when several are absent, the earliest in that order is
        // reported.
        missingId: {
            id = R.id.detail_btn;
            ImageView detailBtn = ViewBindings.findChildViewById(rootView, id);
            if (detailBtn == null) {
                break missingId;
            }

            id = R.id.detail_tv;
            AppCompatTextView detailTv = ViewBindings.findChildViewById(rootView, id);
            if (detailTv == null) {
                break missingId;
            }

            id = R.id.route_section_container;
            // Held only as a reference: this class sets no adapter or layout manager on the
            // RecyclerView.
            RecyclerView routeSectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (routeSectionContainer == null) {
                break missingId;
            }

            id = R.id.travel_distance;
            AppCompatTextView travelDistance = ViewBindings.findChildViewById(rootView, id);
            if (travelDistance == null) {
                break missingId;
            }

            id = R.id.travel_time;
            AppCompatTextView travelTime = ViewBindings.findChildViewById(rootView, id);
            if (travelTime == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
            // throws ClassCastException rather than the missing-view error.
            return new ListItemBusRouteBinding((ConstraintLayout) rootView, detailBtn, detailTv,
                    routeSectionContainer, travelDistance, travelTime);
        }
        // getResourceName converts the last id tried into its package:type/entry name, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
