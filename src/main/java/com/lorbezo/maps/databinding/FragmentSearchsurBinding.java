/*
 * Binds the fragment_searchsur layout, rooted at a RelativeLayout, to typed fields for result and
 * history lists, status rows, dismiss icons, a progress bar and a toolbar. The toolbar is held as
 * a nested ToolbarWithSearchDralabexBinding built from the view under R.id.toolbar; every other
 * field is the view itself. Both inflate methods delegate to bind, which looks up seventeen IDs in
 * a fixed order and stops at the first one absent, reporting it by resource name. A binding is
 * therefore either complete or never created.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * The private constructor means instances come only from bind, after every lookup has passed.
 */
public final class FragmentSearchsurBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the view it receives before passing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Declared as plain View, so bind accepts a view of any class under R.id.footerLine.
     */
    @NonNull
    public final View footerLine;

    @NonNull
    public final RecyclerView historyRcv;

    @NonNull
    public final ImageView ivOfflineDismiss;

    @NonNull
    public final ImageView ivOnlineDismiss;

    @NonNull
    public final TextView nothingFound;

    @NonNull
    public final RelativeLayout resultLayout;

    @NonNull
    public final RelativeLayout rlOfflineResultStatus;

    @NonNull
    public final RelativeLayout rlOnlineResultStatus;

    @NonNull
    public final RelativeLayout rlResultStatus;

    @NonNull
    public final ProgressBar searchProgress;

    @NonNull
    public final RecyclerView searchResultRcv;

    @NonNull
    public final ImageView showAllImg;

    /**
     * toolbar is a nested ToolbarWithSearchDralabexBinding over the view found under R.id.toolbar,
     * not the raw view.
     */
    @NonNull
    public final ToolbarWithSearchDralabexBinding toolbar;

    @NonNull
    public final TextView tvResultOffline;

    @NonNull
    public final TextView tvResultOnline;

    /**
     * Stores references without checks. Several parameters share a type: five RelativeLayouts
     * besides the root, three ImageViews, three TextViews and two RecyclerViews. Swapping two of
     * the same type would still compile but store the wrong view, so the order must match the call
     * in bind.
     */
    private FragmentSearchsurBinding(@NonNull RelativeLayout rootView,
                                     @NonNull FrameLayout contentLayout,
                                     @NonNull RelativeLayout footerLayout, @NonNull View footerLine,
                                     @NonNull RecyclerView historyRcv, @NonNull ImageView ivOfflineDismiss,
                                     @NonNull ImageView ivOnlineDismiss, @NonNull TextView nothingFound,
                                     @NonNull RelativeLayout resultLayout,
                                     @NonNull RelativeLayout rlOfflineResultStatus,
                                     @NonNull RelativeLayout rlOnlineResultStatus,
                                     @NonNull RelativeLayout rlResultStatus,
                                     @NonNull ProgressBar searchProgress,
                                     @NonNull RecyclerView searchResultRcv, @NonNull ImageView showAllImg,
                                     @NonNull ToolbarWithSearchDralabexBinding toolbar,
                                     @NonNull TextView tvResultOffline, @NonNull TextView tvResultOnline) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.footerLine = footerLine;
        this.historyRcv = historyRcv;
        this.ivOfflineDismiss = ivOfflineDismiss;
        this.ivOnlineDismiss = ivOnlineDismiss;
        this.nothingFound = nothingFound;
        this.resultLayout = resultLayout;
        this.rlOfflineResultStatus = rlOfflineResultStatus;
        this.rlOnlineResultStatus = rlOnlineResultStatus;
        this.rlResultStatus = rlResultStatus;
        this.searchProgress = searchProgress;
        this.searchResultRcv = searchResultRcv;
        this.showAllImg = showAllImg;
        this.toolbar = toolbar;
        this.tvResultOffline = tvResultOffline;
        this.tvResultOnline = tvResultOnline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchsurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the root to parent only when attachToParent is true; that case
     * requires a non-null parent.
     */
    @NonNull
    public static FragmentSearchsurBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_searchsur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchsurBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on any break it names the view that was not
        // found.
        int id;
        missingId:
        {
            // Each check breaks out on the first null, so no later ID is looked up once one is
            // missing.
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // IDs here mix snake_case and camelCase; each R.id name must match the layout's
            // android:id exactly, since R.id fields are generated from those names.
            id = R.id.footerLine;
            View footerLine = ViewBindings.findChildViewById(rootView, id);
            if (footerLine == null) {
                break missingId;
            }

            id = R.id.history_rcv;
            RecyclerView historyRcv = ViewBindings.findChildViewById(rootView, id);
            if (historyRcv == null) {
                break missingId;
            }

            id = R.id.ivOfflineDismiss;
            ImageView ivOfflineDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivOfflineDismiss == null) {
                break missingId;
            }

            id = R.id.ivOnlineDismiss;
            ImageView ivOnlineDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineDismiss == null) {
                break missingId;
            }

            id = R.id.nothing_found;
            TextView nothingFound = ViewBindings.findChildViewById(rootView, id);
            if (nothingFound == null) {
                break missingId;
            }

            id = R.id.result_layout;
            RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.rlOfflineResultStatus;
            RelativeLayout rlOfflineResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlOfflineResultStatus == null) {
                break missingId;
            }

            id = R.id.rlOnlineResultStatus;
            RelativeLayout rlOnlineResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlOnlineResultStatus == null) {
                break missingId;
            }

            id = R.id.rlResultStatus;
            RelativeLayout rlResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlResultStatus == null) {
                break missingId;
            }

            id = R.id.search_progress;
            ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) {
                break missingId;
            }

            id = R.id.search_result_rcv;
            RecyclerView searchResultRcv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultRcv == null) {
                break missingId;
            }

            id = R.id.showAllImg;
            ImageView showAllImg = ViewBindings.findChildViewById(rootView, id);
            if (showAllImg == null) {
                break missingId;
            }

            // The toolbar view is fetched as a plain View and null-checked before it is wrapped,
            // so the nested bind never receives null.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups. If a later ID is missing,
            // it is dropped along with the other locals when the exception is thrown.
            ToolbarWithSearchDralabexBinding binding_toolbar = ToolbarWithSearchDralabexBinding.bind(toolbar);

            id = R.id.tvResultOffline;
            TextView tvResultOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvResultOffline == null) {
                break missingId;
            }

            id = R.id.tvResultOnline;
            TextView tvResultOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvResultOnline == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. If the root is not a
            // RelativeLayout, the cast throws ClassCastException.
            return new FragmentSearchsurBinding((RelativeLayout) rootView, contentLayout, footerLayout,
                    footerLine, historyRcv, ivOfflineDismiss, ivOnlineDismiss, nothingFound,
                    resultLayout, rlOfflineResultStatus, rlOnlineResultStatus, rlResultStatus,
                    searchProgress, searchResultRcv, showAllImg, binding_toolbar, tvResultOffline,
                    tvResultOnline);
        }
        // Example: if history_rcv is missing, the first three lookups succeed, and id is
        // R.id.history_rcv at the break. The message then ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
