/*
 * Binds the list_item_attraction_poi layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds each required child by id,
 * casts it to the declared widget type, and hands them all to the private constructor. Callers
 * then read views through final public fields instead of repeating lookups. If any required id is
 * absent, bind throws before a binding object exists, so a partly filled binding is never
 * returned.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.module.common.widget.RoundedImageView;

public final class ListItemAttractionPoiBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. In this layout it is the same RelativeLayout
     * object that surroundSingleLayout refers to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout addressContainer;

    @NonNull
    public final TextView btDebugLog;

    @NonNull
    public final LinearLayout distaceContainer;

    @NonNull
    public final View imageViewMask;

    @NonNull
    public final View poiLineMid;

    @NonNull
    public final TextView poiNameEn;

    @NonNull
    public final TextView poiNameZh;

    @NonNull
    public final TextView poiRegion;

    @NonNull
    public final RoundedImageView poiSingleImg;

    @NonNull
    public final RelativeLayout poiSingleImgContainer;

    /**
     * Not looked up by id: bind assigns it the cast root view, so this field and getRoot return
     * one object, and changes made through either show in both.
     */
    @NonNull
    public final RelativeLayout surroundSingleLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView tvCommentsCount;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvTicket;

    @NonNull
    public final TextView tvTicketTips;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; each argument is
     * stored unchanged in the field of the same name.
     */
    private ListItemAttractionPoiBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addressContainer,
            @NonNull TextView btDebugLog, @NonNull LinearLayout distaceContainer, @NonNull View imageViewMask,
            @NonNull View poiLineMid, @NonNull TextView poiNameEn, @NonNull TextView poiNameZh,
            @NonNull TextView poiRegion, @NonNull RoundedImageView poiSingleImg,
            @NonNull RelativeLayout poiSingleImgContainer, @NonNull RelativeLayout surroundSingleLayout,
            @NonNull LinearLayout tagLayout, @NonNull TextView tvCommentsCount, @NonNull TextView tvDistance,
            @NonNull TextView tvGrade, @NonNull TextView tvIntroduction, @NonNull TextView tvTicket,
            @NonNull TextView tvTicketTips) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.btDebugLog = btDebugLog;
        this.distaceContainer = distaceContainer;
        this.imageViewMask = imageViewMask;
        this.poiLineMid = poiLineMid;
        this.poiNameEn = poiNameEn;
        this.poiNameZh = poiNameZh;
        this.poiRegion = poiRegion;
        this.poiSingleImg = poiSingleImg;
        this.poiSingleImgContainer = poiSingleImgContainer;
        this.surroundSingleLayout = surroundSingleLayout;
        this.tagLayout = tagLayout;
        this.tvCommentsCount = tvCommentsCount;
        this.tvDistance = tvDistance;
        this.tvGrade = tvGrade;
        this.tvIntroduction = tvIntroduction;
        this.tvTicket = tvTicket;
        this.tvTicketTips = tvTicketTips;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so there is no parent from which to build layout
     * params for the root.
     */
    @NonNull
    public static ListItemAttractionPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAttractionPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent but attachToRoot false, so the inflater can build layout params from
        // parent without adding the view; adding is decided separately by attachToParent below.
        View root = inflater.inflate(R.layout.list_item_attraction_poi, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly. The view is added before bind runs, so it is already a child of parent during
        // the lookups.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAttractionPoiBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its resource name.
        int id;
        // Labeled block: each failed lookup breaks to the code after the block while id still
        // holds the id just tried; reaching the return means every lookup passed. Example: if
        // tv_grade and tv_ticket are both absent, the break happens at tv_grade, because it is
        // checked first, so only tv_grade is named in the message.
        missingId: {
            id = R.id.address_container;
            LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.btDebugLog;
            TextView btDebugLog = ViewBindings.findChildViewById(rootView, id);
            if (btDebugLog == null) {
                break missingId;
            }

            id = R.id.distace_container;
            LinearLayout distaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (distaceContainer == null) {
                break missingId;
            }

            id = R.id.imageViewMask;
            View imageViewMask = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMask == null) {
                break missingId;
            }

            id = R.id.poi_line_mid;
            View poiLineMid = ViewBindings.findChildViewById(rootView, id);
            if (poiLineMid == null) {
                break missingId;
            }

            id = R.id.poi_name_en;
            TextView poiNameEn = ViewBindings.findChildViewById(rootView, id);
            if (poiNameEn == null) {
                break missingId;
            }

            id = R.id.poi_name_zh;
            TextView poiNameZh = ViewBindings.findChildViewById(rootView, id);
            if (poiNameZh == null) {
                break missingId;
            }

            id = R.id.poi_region;
            TextView poiRegion = ViewBindings.findChildViewById(rootView, id);
            if (poiRegion == null) {
                break missingId;
            }

            id = R.id.poi_single_img;
            RoundedImageView poiSingleImg = ViewBindings.findChildViewById(rootView, id);
            if (poiSingleImg == null) {
                break missingId;
            }

            id = R.id.poi_single_img_container;
            RelativeLayout poiSingleImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (poiSingleImgContainer == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast, so id still holds poi_single_img_container
            // and this field has no missing-view path. A root that is not a RelativeLayout makes
            // this cast throw ClassCastException instead of the missing-view error.
            RelativeLayout surroundSingleLayout = (RelativeLayout) rootView;

            // Lookups resume after the root cast; tag_layout through tv_ticket_tips are checked in
            // this order.
            id = R.id.tag_layout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_comments_count;
            TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentsCount == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_ticket;
            TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvTicket == null) {
                break missingId;
            }

            id = R.id.tv_ticket_tips;
            TextView tvTicketTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketTips == null) {
                break missingId;
            }

            // The root was already cast for surroundSingleLayout, so this second cast succeeds for
            // any root that got this far.
            return new ListItemAttractionPoiBinding((RelativeLayout) rootView, addressContainer, btDebugLog,
                    distaceContainer, imageViewMask, poiLineMid, poiNameEn, poiNameZh, poiRegion, poiSingleImg,
                    poiSingleImgContainer, surroundSingleLayout, tagLayout, tvCommentsCount, tvDistance, tvGrade,
                    tvIntroduction, tvTicket, tvTicketTips);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than as a null field, so every
        // binding that is returned has all of its fields non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
