/*
 * Holds the colors and pixel sizes shared by the intersection renderers in one enum instance. The
 * three static colors are read from the application's resources when the enum class loads. Each
 * size field is converted from dp to pixels with the display density when INSTANCE is built. The
 * application object from MwmApplication.get() must therefore exist before Styles is first used,
 * and later density changes are not picked up.
 */
package com.zentafen.widget.intersection.renderer;

import com.lorbezo.maps.MwmApplication;
import com.dralabex.account.R;

public enum Styles {
    INSTANCE;

    public static final int ARROW_COLOR = MwmApplication.get().getResources().getColor(R.color.nav_bar_intersection_forward_arrow);
    public static final int ROAD_CENTER_LINE_COLOR = MwmApplication.get().getResources().getColor(R.color.nav_bar_intersection_sign_arrow);
    public static final int ROAD_BG = MwmApplication.get().getResources().getColor(R.color.nav_bar_intersection_road_bg);


    //region Sign styles ------------------------------------------------------------------
    // Lines sign params
    public final int SIGN_LINE_LEN = dip2px(17);
    // Advise: no mater large then SIGN_LINE_LEN
    public final int SIGN_LINE_WIDTH = dip2px(1);

    // Arrow sign params
    public final int SIGN_ARROW_LEN = dip2px(10);
    public final int SIGN_ARROW_WIDTH = dip2px(1);
    /**
     * These multipliers are returned by getArrowLength: 0.1 for straight roads, 0.3 for curved
     * ones.
     */
    public final float ARROW_LEN_MUL = 0.1f;
    public final float ARROW_LEN_MUL_CURVE = 0.3f;
    public final int ARROW_WIDTH = dip2px(9);
    public final float SCALE_THRESHOLD = dip2pxf(1);
    //endregion Sign styles ---------------------------------------------------------------

    //region Road styles ------------------------------------------------------------------
    // Road parames, 假设车道宽度1/2
    public final int ROAD_LANES_WIDTH = dip2px(14);
    /**
     * Spacing in pixels between the resampled center-line points made by RoadRenderer.
     */
    public final int ROAD_SEGMENT_LEN = dip2px(12);
    public final int ROAD_CENTER_LINE_WIDHT = dip2px(1);
    public final int ROAD_MOVE_BASE_POINT_ANGLE = 70;   // 从基准点移动到终点的角度
    public final int ROAD_PATH_OFFSET = dip2px(30);  // nc 中 canvas 移动距离
    public final int UTURN_OFFSET = dip2px(50);  // nc 中 canvas 移动距离
    //endregion Road styles ---------------------------------------------------------------

    public final int COLOR_VIEW_BG = MwmApplication.get().getResources().getColor(R.color.nav_bar_intersection_bg);

    /**
     * Rounds half up by adding 0.5 before truncating: at density 2.75, 14 dp gives 38.5 + 0.5 =
     * 39, and 12 dp gives 33 + 0.5, truncated to 33.
     */
    public int dip2px(float dpValue) {
        final float scale = MwmApplication.get().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Keeps the added 0.5 without truncating, so the result is half a pixel above the exact value:
     * 1 dp at density 2 gives 2.5.
     */
    public float dip2pxf(float dpValue) {
        final float scale = MwmApplication.get().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Returns a multiplier, not a length in pixels.
     */
    public final float getArrowLength(boolean isAllCurve) {
        return isAllCurve ? ARROW_LEN_MUL_CURVE : ARROW_LEN_MUL;
    }
}
