/*
 * Connects six of SearchLocationPoiActivity's view fields to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the activity's window decor view.
 * Each lookup must find a view of the stated type; otherwise it fails with an exception that names
 * the field. unbind clears the same six fields once.
 */
package com.elvator.library.location.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvator.library.R;

public class SearchLocationPoiActivity_ViewBinding implements Unbinder {
    private SearchLocationPoiActivity target;

    public SearchLocationPoiActivity_ViewBinding(SearchLocationPoiActivity target) {
        // The decor view only holds the layout after setContentView, so this binding must run
        // after it.
        this(target, target.getWindow().getDecorView());
    }

    public SearchLocationPoiActivity_ViewBinding(SearchLocationPoiActivity target, View source) {
        this.target = target;

        target.queryUi = Utils.findRequiredViewAsType(source, R.id.query_ui, "field 'queryUi'", LinearLayout.class);
        target.nameOfCreatePoi = Utils.findRequiredViewAsType(source, R.id.name_of_create_poi, "field 'nameOfCreatePoi'", EditText.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
        target.createPoiUi = Utils.findRequiredViewAsType(source, R.id.create_poi_ui, "field 'createPoiUi'", ConstraintLayout.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchLocationPoiActivity target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.queryUi = null;
        target.nameOfCreatePoi = null;
        target.comments = null;
        target.createPoiUi = null;
        target.confirmBtn = null;
        target.imgBack = null;
    }
}
