/*
 * Binds the list_item_bus_route_detail_arrival layout to its ConstraintLayout root and three
 * required TextViews. inflate creates the tree and passes its root to bind. bind fetches each view
 * by id in a fixed order and throws on the first one that is absent.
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

public final class ListItemBusRouteDetailArrivalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView askCard;

    @NonNull
    public final TextView tvArrival;

    @NonNull
    public final TextView tvArrivalIcon;

    /**
     * Private, so instances come only from bind once all three TextViews have been found.
     */
    private ListItemBusRouteDetailArrivalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView askCard,
            @NonNull TextView tvArrival, @NonNull TextView tvArrivalIcon) {
        this.rootView = rootView;
        this.askCard = askCard;
        this.tvArrival = tvArrival;
        this.tvArrivalIcon = tvArrivalIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBusRouteDetailArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent with attachToRoot false, so layout params are built from parent; the view is
     * added only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ListItemBusRouteDetailArrivalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bus_route_detail_arrival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBusRouteDetailArrivalBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // The labeled block exits early on the first missing view, leaving that view's id in id.
        // Checks run ask_card, then tv_arrival, then tv_arrival_icon.
        missingId: {
            id = R.id.ask_card;
            TextView askCard = ViewBindings.findChildViewById(rootView, id);
            if (askCard == null) {
                break missingId;
            }

            id = R.id.tv_arrival;
            TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
            if (tvArrival == null) {
                break missingId;
            }

            id = R.id.tv_arrival_icon;
            TextView tvArrivalIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalIcon == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens after the lookups; a root of another type throws
            // ClassCastException here.
            return new ListItemBusRouteDetailArrivalBinding((ConstraintLayout) rootView, askCard, tvArrival,
                    tvArrivalIcon);
        }
        // Only a break reaches this line; the resource name of the failed id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
