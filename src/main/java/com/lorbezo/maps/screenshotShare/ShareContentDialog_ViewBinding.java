/*
 * Binds ShareContentDialog's three views and two click handlers with ButterKnife. The constructor
 * fills mContentView, rootView and contentView, and attaches debounced listeners to img_close and
 * paste_text. unbind nulls the fields, removes both listeners and throws if called twice.
 */
package com.lorbezo.maps.screenshotShare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class ShareContentDialog_ViewBinding implements Unbinder {
  private ShareContentDialog target;

  private View view2131296877;

  private View view2131297288;

  public ShareContentDialog_ViewBinding(ShareContentDialog target) {
    // The window's decor view is the lookup root, so the dialog window must exist first.
    this(target, target.getWindow().getDecorView());
  }

  public ShareContentDialog_ViewBinding(final ShareContentDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, naming the field in the message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    // Debouncing keeps a quick double tap from calling closeDialog or pasteText twice in one
    // burst.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'closeDialog'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.paste_text, "method 'pasteText'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pasteText();
      }
    });
  }

  @Override
  public void unbind() {
    ShareContentDialog target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.rootView = null;
    target.contentView = null;

    // Removing the listeners keeps clicks from reaching the dialog after unbinding.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
