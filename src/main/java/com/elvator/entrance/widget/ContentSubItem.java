/*
 * Inflates the sub-item layout into this ConstraintLayout and keeps the inflated root. It has no
 * data binding or behavior of its own; the shorter constructors pass null attributes and a zero
 * default style to the three-argument one.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvator.library.R;

public class ContentSubItem extends ConstraintLayout {

    View conentView;
    Context mContext;

    public ContentSubItem(Context context) {
        this(context, null);
    }

    public ContentSubItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        conentView = LayoutInflater.from(context).inflate(R.layout.zuji_content_sub_item, this);
    }

}
