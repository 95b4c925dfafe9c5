/*
 * Binds ScreenShotShareDalog's views and clicks with ButterKnife. The constructor looks up
 * share_img into mShareImg and attaches debounced listeners that call weixinShare and
 * weixinFriendShare. unbind clears the field and both listeners, and throws if called twice.
 */
package com.lorbezo.maps.screenshotShare;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class ScreenShotShareDalog_ViewBinding implements Unbinder {
  private ScreenShotShareDalog target;

  private View view2131298163;

  private View view2131298162;

  public ScreenShotShareDalog_ViewBinding(ScreenShotShareDalog target) {
    // Uses the dialog window's decor view as the root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotShareDalog_ViewBinding(final ScreenShotShareDalog target, View source) {
    this.target = target;

    View view;
    // A missing view throws, with the field name given in the message.
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'mShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_share, "method 'weixinShare'");
    view2131298163 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so the share action
    // starts once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_friend_share, "method 'weixinFriendShare'");
    view2131298162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinFriendShare();
      }
    });
  }

  @Override
  public void unbind() {
    ScreenShotShareDalog target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImg = null;

    // Removing the listeners stops them from reaching the dialog after unbinding.
    view2131298163.setOnClickListener(null);
    view2131298163 = null;
    view2131298162.setOnClickListener(null);
    view2131298162 = null;
  }
}
