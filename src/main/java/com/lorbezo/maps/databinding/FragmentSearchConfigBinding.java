/*
 * Binds the fragment_search_config layout, a LinearLayout holding a button, an inner LinearLayout
 * and a TopBarView, to typed fields. Both inflate methods end in bind, which checks each of the
 * three IDs in turn and throws if one is absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class FragmentSearchConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGenerateFile;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TopBarView topBarView;

    private FragmentSearchConfigBinding(@NonNull LinearLayout rootView,
                                        @NonNull Button btnGenerateFile, @NonNull LinearLayout contentLayout,
                                        @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.btnGenerateFile = btnGenerateFile;
        this.contentLayout = contentLayout;
        this.topBarView = topBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true;
     * in that case parent must be non-null.
     */
    @NonNull
    public static FragmentSearchConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchConfigBinding bind(@NonNull View rootView) {
        // id keeps the ID being searched for, so after a break it still names the missing view.
        int id;
        missingId:
        {
            id = R.id.btn_generate_file;
            Button btnGenerateFile = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateFile == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.top_bar_view;
            TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
            // The last lookup returns on success instead of breaking on null. A null TopBarView
            // falls out of the block with id still R.id.top_bar_view.
            if (topBarView != null) {
                return new FragmentSearchConfigBinding((LinearLayout) rootView, btnGenerateFile,
                        contentLayout, topBarView);
            }
        }
        // Example: if content_layout is absent, the button lookup passes and id stays
        // R.id.content_layout. Its resource name then goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
