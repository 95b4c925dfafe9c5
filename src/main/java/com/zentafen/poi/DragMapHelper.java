/*
 * Holds the two ids used when a POI panel is raised.
 */
package com.zentafen.poi;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DragMapHelper {
    /**
     * 弹起poi时的操作参数
     */
    public interface ParamsShowRect {
        //确认位置
        int ID_SHOW_ROUTING_CLICK_POI = 1;
        //显示车票
        int ID_SHOW_TICKET = 9999;

        /**
         * Source-retained, so the annotation only lets lint check that an int is one of these two
         * ids.
         */
        @IntDef({ParamsShowRect.ID_SHOW_ROUTING_CLICK_POI, ParamsShowRect.ID_SHOW_TICKET})
        @Retention(RetentionPolicy.SOURCE)
        @interface ID {
        }
    }

}
