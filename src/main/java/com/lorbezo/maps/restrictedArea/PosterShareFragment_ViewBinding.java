/*
 * Connects a PosterShareFragment to its layout through Butter Knife. The constructor looks up the
 * message text, three clickable text views and the poster image inside the given root view, and
 * stores them on the fragment. Clicks on the three text views are routed to the fragment's
 * onViewClicked. unbind reverses this by clearing the fragment's fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.lorbezo.maps.restrictedArea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class PosterShareFragment_ViewBinding implements Unbinder {
  private PosterShareFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View view2131297869;

  private View view2131297868;

  private View view2131297894;

  /**
   * Each findRequired lookup throws when its id is missing from source, so a layout without any of
   * these five views cannot be bound.
   */
  public PosterShareFragment_ViewBinding(final PosterShareFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWeChat, "field 'mTvWeChat' and method 'onViewClicked'");
    target.mTvWeChat = Utils.castView(view, R.id.tvWeChat, "field 'mTvWeChat'", TextView.class);
    view2131297869 = view;
    // All three listeners call the same onViewClicked with the clicked view, so the fragment must
    // tell them apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChatMoment, "field 'mTvWeChatMoment' and method 'onViewClicked'");
    target.mTvWeChatMoment = Utils.castView(view, R.id.tvWeChatMoment, "field 'mTvWeChatMoment'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    view2131297894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.ivPoster, "field 'mIvPoster'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterShareFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mTvWeChat = null;
    target.mTvWeChatMoment = null;
    target.mTvCancel = null;
    target.mIvPoster = null;

    view2131297869.setOnClickListener(null);
    view2131297869 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
  }
}
