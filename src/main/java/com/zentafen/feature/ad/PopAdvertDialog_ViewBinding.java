/*
 * Binds three views of a PopAdvertDialog (an image, a GIF view and a close icon) into the dialog's
 * fields and clears them again on unbind. The target reference is nulled before the fields, so a
 * second unbind throws instead of silently clearing nothing.
 */
package com.zentafen.feature.ad;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

import pl.droidsonroids.gif.GifImageView;

public class PopAdvertDialog_ViewBinding implements Unbinder {
    private PopAdvertDialog target;

    public PopAdvertDialog_ViewBinding(PopAdvertDialog target) {
        // Searches from the dialog window's decor view, so the dialog's layout must already be in
        // the window; each required lookup throws if an id is missing there.
        this(target, target.getWindow().getDecorView());
    }

    public PopAdvertDialog_ViewBinding(PopAdvertDialog target, View source) {
        this.target = target;

        target.advertImg = Utils.findRequiredViewAsType(source, R.id.advert_img, "field 'advertImg'", ImageView.class);
        target.advertGif = Utils.findRequiredViewAsType(source, R.id.advert_gif, "field 'advertGif'", GifImageView.class);
        target.advertClose = Utils.findRequiredViewAsType(source, R.id.advert_close, "field 'advertClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        PopAdvertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that any later unbind call fails the null check above.
        this.target = null;

        target.advertImg = null;
        target.advertGif = null;
        target.advertClose = null;
    }
}
