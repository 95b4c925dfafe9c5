/*
 * Binds AboutFragment's views from its inflated layout onto the fragment's fields. It attaches a
 * debounced click listener to seven views, each forwarding to the fragment's single onClick, which
 * tells them apart by ID. Each clickable view is also kept in its own field so unbind can detach
 * its listener. unbind nulls the fragment's fields, clears every listener and throws if the
 * bindings were already cleared.
 */
package com.zentafen.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View view052b;

  private View view03cb;

  private View view02a8;

  private View view0456;

  private View view024b;

  private View view0e6e;

  private View view0664;

  /**
   * Every lookup is required: a missing ID throws IllegalStateException naming the field or
   * method, so the layout must contain all of them.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Fields are cast to their declared type; a view of any other type throws
    // IllegalStateException at bind time.
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'mVersionLayout' and method 'onClick'");
    target.mVersionLayout = Utils.castView(view, R.id.version_layout, "field 'mVersionLayout'", RelativeLayout.class);
    view052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress view's ID comes from a library's R class, so the fragment's layout must contain
    // a view under that ID.
    target.mProgressBar = Utils.findRequiredView(source, com.elvator.library.R.id.progress, "field 'mProgressBar'");
    target.itemRecommendLayout = Utils.findRequiredView(source, R.id.item_recommend_layout, "field 'itemRecommendLayout'");
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.item_check_update, "field 'mUpdateView' and method 'onClick'");
    target.mUpdateView = view;
    view03cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for onClick get no fragment field; the view field here is the only handle
    // unbind has to them.
    view = Utils.findRequiredView(source, R.id.item_evaluate, "method 'onClick'");
    view02a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'onClick'");
    view0456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every listener passes the clicked view through unchanged, so the action for each ID is
    // decided only in AboutFragment.onClick.
    view = Utils.findRequiredView(source, R.id.item_dralabex_dir, "method 'onClick'");
    view024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_picture, "method 'onClick'");
    view0e6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedBack, "method 'onClick'");
    view0664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind fails at once instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fragment fields are cleared here; the seven listener fields are cleared below.
    target.mTextVersion = null;
    target.mVersionLayout = null;
    target.mProgressBar = null;
    target.itemRecommendLayout = null;
    target.mTopBarView = null;
    target.mUpdateView = null;

    view052b.setOnClickListener(null);
    view052b = null;
    view03cb.setOnClickListener(null);
    view03cb = null;
    view02a8.setOnClickListener(null);
    view02a8 = null;
    view0456.setOnClickListener(null);
    view0456 = null;
    view024b.setOnClickListener(null);
    view024b = null;
    view0e6e.setOnClickListener(null);
    view0e6e = null;
    view0664.setOnClickListener(null);
    view0664 = null;
  }
}
