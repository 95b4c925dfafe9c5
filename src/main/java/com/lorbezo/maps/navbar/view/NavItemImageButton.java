/*
 * An image button that carries the click area passed to its two-argument constructor and returns
 * it from getClickArea; the attribute constructors leave it null.
 */
package com.lorbezo.maps.navbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.lorbezo.maps.navbar.bean.RegionDataBean;

/**
 * @description :  自定义底导条滚定移动控件子按钮
 */
public class NavItemImageButton extends ImageButton {
    private RegionDataBean.ClickAreaBean clickArea;

    public NavItemImageButton(Context context, RegionDataBean.ClickAreaBean clickArea) {
        super(context);
        this.clickArea = clickArea;
    }

    public NavItemImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavItemImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegionDataBean.ClickAreaBean getClickArea() {
        return clickArea;
    }
}
