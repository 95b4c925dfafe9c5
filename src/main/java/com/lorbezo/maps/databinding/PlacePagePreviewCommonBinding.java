/*
 * Binds the place_page_preview_common layout's seven required views to typed fields: a direction
 * arrow, a rating bar and five text views. Unlike a single-root binding, inflate adds the layout's
 * content into a caller-supplied parent and then binds the parent. So getRoot() returns that
 * parent, and all lookups search beneath it. bind checks the views in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.ArrowView;

public final class PlacePagePreviewCommonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ArrowView avDirection;

    @NonNull
    public final RatingBar rbStars;

    @NonNull
    public final TextView tvOpenedTill;

    @NonNull
    public final TextView tvPeakElevation;

    @NonNull
    public final TextView tvStraightDistance;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private PlacePagePreviewCommonBinding(@NonNull View rootView, @NonNull ArrowView avDirection,
            @NonNull RatingBar rbStars, @NonNull TextView tvOpenedTill,
            @NonNull TextView tvPeakElevation, @NonNull TextView tvStraightDistance,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avDirection = avDirection;
        this.rbStars = rbStars;
        this.tvOpenedTill = tvOpenedTill;
        this.tvPeakElevation = tvPeakElevation;
        this.tvStraightDistance = tvStraightDistance;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePagePreviewCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no overload without a parent: the views have to be placed inside an existing
        // container, so a null parent is rejected up front with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent. Binding parent below is what
        // makes its children searchable by findChildViewById.
        inflater.inflate(R.layout.place_page_preview_common, parent);
        // Any other children of parent are searched too. If one of them has a matching ID, it may
        // be bound in place of this layout's view.
        return bind(parent);
    }

    @NonNull
    public static PlacePagePreviewCommonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookup order is arrow, stars, opened-till, peak elevation, straight distance,
            // subtitle, title. With both the rating bar and the title missing, the error names
            // rb__stars, because the lookup stops there.
            id = R.id.av__direction;
            ArrowView avDirection = ViewBindings.findChildViewById(rootView, id);
            if (avDirection == null) {
                break missingId;
            }

            id = R.id.rb__stars;
            RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
            if (rbStars == null) {
                break missingId;
            }

            id = R.id.tv__opened_till;
            TextView tvOpenedTill = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenedTill == null) {
                break missingId;
            }

            id = R.id.tv__peak_elevation;
            TextView tvPeakElevation = ViewBindings.findChildViewById(rootView, id);
            if (tvPeakElevation == null) {
                break missingId;
            }

            id = R.id.tv__straight_distance;
            TextView tvStraightDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvStraightDistance == null) {
                break missingId;
            }

            id = R.id.tv__subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv__title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is stored as a plain View without a cast, so any view type can serve as the
            // root; here it is the parent passed from inflate.
            return new PlacePagePreviewCommonBinding(rootView, avDirection, rbStars, tvOpenedTill,
                    tvPeakElevation, tvStraightDistance, tvSubtitle, tvTitle);
        }
        // id still holds the ID from the failed lookup. For example, a missing tv__subtitle after
        // five successful lookups produces a message naming tv__subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
