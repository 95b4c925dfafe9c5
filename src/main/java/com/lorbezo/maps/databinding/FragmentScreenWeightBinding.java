/*
 * Binds the fragment_screen_weight layout to typed fields under a LinearLayout root: eleven
 * category rows, each wrapped in its own ItemScreenWeightBinding, plus a scroll view and a
 * default-setting switch. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated view to bind. Every path ends in bind, which resolves each ID in a
 * fixed order and builds the instance through the private constructor. All fields are final and
 * set once, so a binding never changes which views it points at. If any required view is absent,
 * bind throws instead of returning a partial binding.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The private
 * constructor means instances come only from bind.
 */
public final class FragmentScreenWeightBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the view it is given to LinearLayout before storing
     * it here; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each ItemScreenWeightBinding field holds a nested binding built from the row found under the
     * matching ID, not the raw row view, so callers work through that binding rather than a View.
     */
    @NonNull
    public final ItemScreenWeightBinding airport;

    @NonNull
    public final ItemScreenWeightBinding countryCity;

    @NonNull
    public final ItemScreenWeightBinding entertainment;

    @NonNull
    public final ItemScreenWeightBinding fuelStation;

    @NonNull
    public final ItemScreenWeightBinding fullText;

    @NonNull
    public final ItemScreenWeightBinding hotel;

    @NonNull
    public final ItemScreenWeightBinding landscape;

    @NonNull
    public final ItemScreenWeightBinding onLine;

    @NonNull
    public final ItemScreenWeightBinding rentStore;

    @NonNull
    public final ItemScreenWeightBinding resturant;

    @NonNull
    public final ItemScreenWeightBinding shopping;

    @NonNull
    public final ScrollView svWeightSetting;

    /**
     * Typed as android.widget.Switch, so bind's lookup under R.id.sw_default_setting is assigned
     * to that type.
     */
    @NonNull
    public final Switch swDefaultSetting;

    private FragmentScreenWeightBinding(@NonNull LinearLayout rootView,
                                        @NonNull ItemScreenWeightBinding airport,
                                        @NonNull ItemScreenWeightBinding countryCity,
                                        @NonNull ItemScreenWeightBinding entertainment,
                                        @NonNull ItemScreenWeightBinding fuelStation,
                                        @NonNull ItemScreenWeightBinding fullText,
                                        @NonNull ItemScreenWeightBinding hotel,
                                        @NonNull ItemScreenWeightBinding landscape,
                                        @NonNull ItemScreenWeightBinding onLine,
                                        @NonNull ItemScreenWeightBinding rentStore,
                                        @NonNull ItemScreenWeightBinding resturant,
                                        @NonNull ItemScreenWeightBinding shopping,
                                        @NonNull ScrollView svWeightSetting,
                                        @NonNull Switch swDefaultSetting) {
        this.rootView = rootView;
        this.airport = airport;
        this.countryCity = countryCity;
        this.entertainment = entertainment;
        this.fuelStation = fuelStation;
        this.fullText = fullText;
        this.hotel = hotel;
        this.landscape = landscape;
        this.onLine = onLine;
        this.rentStore = rentStore;
        this.resturant = resturant;
        this.shopping = shopping;
        this.svWeightSetting = svWeightSetting;
        this.swDefaultSetting = swDefaultSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): with no parent the root gets no layout params
     * from a parent and is returned detached.
     */
    @NonNull
    public static FragmentScreenWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent forced to false, so the parent only supplies layout params,
     * then adds the root by hand when asked. This keeps the inflated root, not the parent, as the
     * view passed to bind.
     */
    @NonNull
    public static FragmentScreenWeightBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_screen_weight, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all thirteen IDs in declaration order and returns a binding only when every one is
     * found. The view passed in must be a LinearLayout, since the constructor call casts it.
     */
    @NonNull
    public static FragmentScreenWeightBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being searched for, so when control leaves the labelled
        // block it names the first view that was not found.
        int id;
        // The labelled block gives one exit for every miss: a failed nested if falls through to
        // the block's end, and the last two checks break out of it. Both routes reach the error
        // path below.
        missingId:
        {
            id = R.id.airport;
            View airport = ViewBindings.findChildViewById(rootView, id);
            if (airport != null) {
                // Each row's nested binding is built as soon as its view is found, before the next
                // ID is looked up.
                ItemScreenWeightBinding binding_airport = ItemScreenWeightBinding.bind(airport);
                id = R.id.country_city;
                View countryCity = ViewBindings.findChildViewById(rootView, id);
                if (countryCity != null) {
                    ItemScreenWeightBinding binding_countryCity = ItemScreenWeightBinding.bind(countryCity);
                    id = R.id.entertainment;
                    View entertainment = ViewBindings.findChildViewById(rootView, id);
                    if (entertainment != null) {
                        ItemScreenWeightBinding binding_entertainment = ItemScreenWeightBinding.bind(entertainment);
                        id = R.id.fuel_station;
                        View fuelStation = ViewBindings.findChildViewById(rootView, id);
                        if (fuelStation != null) {
                            ItemScreenWeightBinding binding_fuelStation = ItemScreenWeightBinding.bind(fuelStation);
                            id = R.id.full_text;
                            View fullText = ViewBindings.findChildViewById(rootView, id);
                            if (fullText != null) {
                                ItemScreenWeightBinding binding_fullText = ItemScreenWeightBinding.bind(fullText);
                                id = R.id.hotel;
                                View hotel = ViewBindings.findChildViewById(rootView, id);
                                if (hotel != null) {
                                    ItemScreenWeightBinding binding_hotel = ItemScreenWeightBinding.bind(hotel);
                                    id = R.id.landscape;
                                    View landscape = ViewBindings.findChildViewById(rootView, id);
                                    if (landscape != null) {
                                        ItemScreenWeightBinding binding_landscape = ItemScreenWeightBinding.bind(landscape);
                                        id = R.id.on_line;
                                        View onLine = ViewBindings.findChildViewById(rootView, id);
                                        if (onLine != null) {
                                            ItemScreenWeightBinding binding_onLine = ItemScreenWeightBinding.bind(onLine);
                                            id = R.id.rent_store;
                                            View rentStore = ViewBindings.findChildViewById(rootView, id);
                                            if (rentStore != null) {
                                                ItemScreenWeightBinding binding_rentStore = ItemScreenWeightBinding.bind(rentStore);
                                                id = R.id.resturant;
                                                View resturant = ViewBindings.findChildViewById(rootView, id);
                                                if (resturant != null) {
                                                    ItemScreenWeightBinding binding_resturant = ItemScreenWeightBinding.bind(resturant);
                                                    id = R.id.shopping;
                                                    View shopping = ViewBindings.findChildViewById(rootView, id);
                                                    if (shopping != null) {
                                                        ItemScreenWeightBinding binding_shopping = ItemScreenWeightBinding.bind(shopping);
                                                        id = R.id.sv_weight_setting;
                                                        // The scroll view and switch use early breaks
                                                        // instead of another level of nesting; the effect on
                                                        // id and the error path is the same.
                                                        ScrollView svWeightSetting = ViewBindings.findChildViewById(rootView, id);
                                                        if (svWeightSetting == null) {
                                                            break missingId;
                                                        }

                                                        id = R.id.sw_default_setting;
                                                        Switch swDefaultSetting = ViewBindings.findChildViewById(rootView, id);
                                                        if (swDefaultSetting == null) {
                                                            break missingId;
                                                        }

                                                        // Reached only when all thirteen lookups succeeded.
                                                        // If the root is not a LinearLayout, the cast throws
                                                        // ClassCastException here.
                                                        return new FragmentScreenWeightBinding((LinearLayout) rootView,
                                                                binding_airport, binding_countryCity, binding_entertainment,
                                                                binding_fuelStation, binding_fullText, binding_hotel,
                                                                binding_landscape, binding_onLine, binding_rentStore,
                                                                binding_resturant, binding_shopping, svWeightSetting,
                                                                swDefaultSetting);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.hotel is missing, the five lookups before it succeed and id is left as
        // R.id.hotel. getResourceName then turns it into a package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing ID by name at bind time, instead of leaving a null field to fail
        // later when it is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
