/*
 * Fills the fields of a SearchAdapter.AssociateDataViewHolder from its root view and sends clicks
 * on the result container to the holder's onViewClicked through a DebouncingOnClickListener. The
 * container is kept in view7f09008e so that unbind can remove that listener. unbind then clears
 * the fields and throws if it is called a second time.
 */
package com.zentafen.widget.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class SearchAdapter$AssociateDataViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.AssociateDataViewHolder target;

  /**
   * Holds the container that carries the click listener until unbind, which is the only place that
   * reads it.
   */
  private View view7f09008e;

  public SearchAdapter$AssociateDataViewHolder_ViewBinding(
      final SearchAdapter.AssociateDataViewHolder target, View source) {
    this.target = target;

    View view;
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.associate_result_tv, "field 'titleTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    // The container is found as a plain View first, so one reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.associate_result_container, "field 'associateResultContainer' and method 'onViewClicked'");
    target.associateResultContainer = Utils.castView(view, R.id.associate_result_container, "field 'associateResultContainer'", ConstraintLayout.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAdapter.AssociateDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.titleTv = null;
    target.cityTv = null;
    target.associateResultContainer = null;

    // Removing the listener stops the container from calling back into a holder whose bindings
    // were cleared.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
