/*
 * Puts the dialog's channel_list RecyclerView into mChannelListView and sets it back to null in
 * unbind. The one-argument constructor searches the dialog window's decor view. A second unbind
 * throws, because target is already null.
 */
package com.zentafen.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class ChannelListView_ViewBinding implements Unbinder {
    private ChannelListView target;

    public ChannelListView_ViewBinding(ChannelListView target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelListView_ViewBinding(ChannelListView target, View source) {
        this.target = target;

        target.mChannelListView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mChannelListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChannelListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChannelListView = null;
    }
}
