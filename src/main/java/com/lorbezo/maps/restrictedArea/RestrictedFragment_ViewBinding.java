/*
 * Binds a RestrictedFragment to its layout with Butter Knife. The constructor stores the top bar
 * and the tvMore text view on the fragment. It then attaches a debouncing click listener to each
 * of eleven country views, and every listener forwards to the fragment's single onViewClicked. The
 * listened views are held in fields so unbind can detach them. unbind also nulls the fragment's
 * two view fields and the target, and throws if called again.
 */
package com.lorbezo.maps.restrictedArea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class RestrictedFragment_ViewBinding implements Unbinder {
  private RestrictedFragment target;

  /**
   * There is one field per country view, in constructor order; no field is read except in unbind.
   */
  private View view2131297890;

  private View view2131297879;

  private View view2131297903;

  private View view2131297889;

  private View view2131297885;

  private View view2131297877;

  private View view2131297875;

  private View view2131297901;

  private View view2131297878;

  private View view2131297882;

  private View view2131297899;

  /**
   * Any id missing from source makes the matching findRequired call throw, so the layout must
   * contain the top bar, tvMore and all eleven country views.
   */
  public RestrictedFragment_ViewBinding(final RestrictedFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBarView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'mTvMore'", TextView.class);
    // Country views are not stored on the fragment; only the listener is wired, and onViewClicked
    // tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.tvThailand, "method 'onViewClicked'");
    view2131297890 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the re-enable it posts
    // to the main thread has run, which covers all such listeners at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJapan, "method 'onViewClicked'");
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSingapore, "method 'onViewClicked'");
    view2131297903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMalaysia, "method 'onViewClicked'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKorea, "method 'onViewClicked'");
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // America is wired before Australia here, unlike the @OnClick order, which is harmless because
    // every listener calls the same method.
    view = Utils.findRequiredView(source, R.id.tvAmerica, "method 'onViewClicked'");
    view2131297877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAustralia, "method 'onViewClicked'");
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewZealand, "method 'onViewClicked'");
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGerman, "method 'onViewClicked'");
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFrance, "method 'onViewClicked'");
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNetherlands, "method 'onViewClicked'");
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestrictedFragment target = this.target;
    // target is the bound flag, so a second unbind throws instead of clearing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvMore = null;

    // Removing the listeners stops the views from holding a reference back to the fragment through
    // the anonymous listener classes.
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131297877.setOnClickListener(null);
    view2131297877 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297899.setOnClickListener(null);
    view2131297899 = null;
  }
}
