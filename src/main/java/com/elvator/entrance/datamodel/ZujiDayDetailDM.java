/*
 * Holds one ZujiDayDetailBean in a static field shared by every caller; it is null until set, and
 * this code only replaces it, never clears it.
 */
package com.elvator.entrance.datamodel;

import com.elvator.entrance.bean.ZujiDayDetailBean;

public class ZujiDayDetailDM {

    private static ZujiDayDetailBean zujiDayDetailBean;

    public static ZujiDayDetailBean getZujiDayDetailBean() {
        return zujiDayDetailBean;
    }

    public static void setZujiDayDetailBean(ZujiDayDetailBean zujiDayDetailBean) {
        ZujiDayDetailDM.zujiDayDetailBean = zujiDayDetailBean;
    }
}
