package com.dralabex.account.login.widget;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning progress ring of a pull-to-refresh circle.
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        setCallback(parent);
    }

    /**
     * @param size {@link #LARGE} or {@link #DEFAULT}
     */
    public void updateSizes(int size) {
        setStyle(size == LARGE ? CircularProgressDrawable.LARGE : CircularProgressDrawable.DEFAULT);
    }
}
