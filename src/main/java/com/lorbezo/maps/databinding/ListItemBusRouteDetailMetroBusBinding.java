/*
 * Binds the list_item_bus_route_detail_metro_bus layout to its ConstraintLayout root and eleven
 * required children. inflate creates the tree and passes its root to bind. bind finds each child
 * by id in a fixed order and casts it to the declared widget type. It then either builds the
 * binding through the private constructor or throws, naming the first id not found. Callers use
 * the final public fields to fill in the views.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ListItemBusRouteDetailMetroBusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView askCard;

    @NonNull
    public final TextView getOnIcon;

    @NonNull
    public final TextView getoffIcon;

    /**
     * Typed as a LinearLayout, while titleContainer below is a LinearLayoutCompat; each lookup
     * must match the widget class used in the layout.
     */
    @NonNull
    public final LinearLayout guidance;

    @NonNull
    public final LinearLayoutCompat titleContainer;

    @NonNull
    public final TextView tvBusMetroTravelTime;

    @NonNull
    public final TextView tvGetOnPoint;

    @NonNull
    public final TextView tvGetoff;

    @NonNull
    public final TextView tvStopCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleIcon;

    /**
     * Private, so a binding exists only after all eleven lookups in bind have succeeded.
     */
    private ListItemBusRouteDetailMetroBusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView askCard,
            @NonNull TextView getOnIcon, @NonNull TextView getoffIcon, @NonNull LinearLayout guidance,
            @NonNull LinearLayoutCompat titleContainer, @NonNull TextView tvBusMetroTravelTime,
            @NonNull TextView tvGetOnPoint, @NonNull TextView tvGetoff, @NonNull TextView tvStopCount,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleIcon) {
        this.rootView = rootView;
        this.askCard = askCard;
        this.getOnIcon = getOnIcon;
        this.getoffIcon = getoffIcon;
        this.guidance = guidance;
        this.titleContainer = titleContainer;
        this.tvBusMetroTravelTime = tvBusMetroTravelTime;
        this.tvGetOnPoint = tvGetOnPoint;
        this.tvGetoff = tvGetoff;
        this.tvStopCount = tvStopCount;
        this.tvTitle = tvTitle;
        this.tvTitleIcon = tvTitleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBusRouteDetailMetroBusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for layout params but does not attach. attachToParent true then calls
     * addView on parent, so parent must be non-null in that case.
     */
    @NonNull
    public static ListItemBusRouteDetailMetroBusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bus_route_detail_metro_bus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBusRouteDetailMetroBusBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // Eleven lookups run in declaration order, each reassigning id first; the first null
        // breaks out with id naming that view. Example: if tv_stop_count and tv_title are both
        // absent, tv_stop_count is reported, because it is checked earlier.
        missingId: {
            id = R.id.ask_card;
            TextView askCard = ViewBindings.findChildViewById(rootView, id);
            if (askCard == null) {
                break missingId;
            }

            // getOnIcon and getoffIcon are separate ids that differ in capitalization; the layout
            // must use exactly these spellings, or the lookup returns null.
            id = R.id.getOnIcon;
            TextView getOnIcon = ViewBindings.findChildViewById(rootView, id);
            if (getOnIcon == null) {
                break missingId;
            }

            id = R.id.getoffIcon;
            TextView getoffIcon = ViewBindings.findChildViewById(rootView, id);
            if (getoffIcon == null) {
                break missingId;
            }

            id = R.id.guidance;
            LinearLayout guidance = ViewBindings.findChildViewById(rootView, id);
            if (guidance == null) {
                break missingId;
            }

            id = R.id.title_container;
            // findChildViewById returns a generic type inferred from the variable, so a view of
            // another class under this id throws ClassCastException at this assignment rather than
            // a missing-view error.
            LinearLayoutCompat titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_bus_metro_travel_time;
            TextView tvBusMetroTravelTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBusMetroTravelTime == null) {
                break missingId;
            }

            // tv_getOnPoint and tv_getoff are likewise distinct ids with mixed capitalization.
            id = R.id.tv_getOnPoint;
            TextView tvGetOnPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvGetOnPoint == null) {
                break missingId;
            }

            id = R.id.tv_getoff;
            TextView tvGetoff = ViewBindings.findChildViewById(rootView, id);
            if (tvGetoff == null) {
                break missingId;
            }

            id = R.id.tv_stop_count;
            TextView tvStopCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStopCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_icon;
            TextView tvTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleIcon == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ListItemBusRouteDetailMetroBusBinding((ConstraintLayout) rootView, askCard, getOnIcon,
                    getoffIcon, guidance, titleContainer, tvBusMetroTravelTime, tvGetOnPoint, tvGetoff, tvStopCount,
                    tvTitle, tvTitleIcon);
        }
        // Only a break reaches this line; the resource name of the last id tried completes the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
