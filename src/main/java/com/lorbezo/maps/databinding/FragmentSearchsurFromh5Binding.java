/*
 * Binds the fragment_searchsur_fromh5 layout to typed fields: a RelativeLayout root holding a
 * content frame, a progress bar and a toolbar kept as a nested ToolbarWithSearchDralabexH5Binding.
 * Both inflate methods funnel into bind, which checks three IDs in order and throws with the name
 * of the first one absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentSearchsurFromh5Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ProgressBar searchProgress;

    /**
     * Holds the nested binding built from the view under R.id.toolbar, not that view itself.
     */
    @NonNull
    public final ToolbarWithSearchDralabexH5Binding toolbar;

    private FragmentSearchsurFromh5Binding(@NonNull RelativeLayout rootView,
                                           @NonNull FrameLayout contentLayout,
                                           @NonNull ProgressBar searchProgress,
                                           @NonNull ToolbarWithSearchDralabexH5Binding toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.searchProgress = searchProgress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchsurFromh5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true, which then
     * requires a non-null parent.
     */
    @NonNull
    public static FragmentSearchsurFromh5Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_searchsur_fromh5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchsurFromh5Binding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks out of this block, leaving id set to the ID that failed.
        missingId:
        {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.search_progress;
            ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) {
                break missingId;
            }

            // Fetched as a plain View and null-checked first, so the nested bind only ever gets a
            // found view.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarWithSearchDralabexH5Binding binding_toolbar = ToolbarWithSearchDralabexH5Binding.bind(toolbar);

            // The cast requires the root passed to bind to be a RelativeLayout.
            return new FragmentSearchsurFromh5Binding((RelativeLayout) rootView, contentLayout,
                    searchProgress, binding_toolbar);
        }
        // Example: if search_progress is absent, content_layout passes, id stays
        // R.id.search_progress, and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
