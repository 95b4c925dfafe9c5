/*
 * Builds navigation prompt choices from the routing region and a Tips object: whether the tip's
 * voice prompt is "left", which safety title to show, and the start-of-route speech text, whose
 * pieces are joined with TTSSPLIT.
 */
package com.zentafen.widget.routing;

import android.text.TextUtils;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RoutingController;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.bean.Recommend.Tips;
import com.zentafen.ui.fragment.SettingFragment;
import com.zentafen.util.ValidateUtils;

public class BusinessManager {

    /**
     * Separator placed between pieces of speech text in getRoutingStartText.
     */
    public static final String TTSSPLIT = "###";

    public static boolean isLeft(Tips tips) {
        boolean isLeft = false;
        if (tips == null) {
            return false;
        }
        String vocicePrompt = tips.getVoice_prompt();
        // Exact, case-sensitive match on "left"; a null tips or invalid prompt gives false.
        if (ValidateUtils.isValid(vocicePrompt) && TextUtils.equals(vocicePrompt, "left")) {
            isLeft = true;
        }
        return isLeft;
    }

    /**
     * 是否新西兰
     *
     * @param region
     * @return
     */
    public static boolean isNewZealand(int region) {
        // Compares against one fixed region id.
        return region == 10095;
    }

    public static String getSafeTitle() {
        // The region is read from RoutingController's regionIdStart at call time.
        if (BusinessManager.isNewZealand(RoutingController.get().regionIdStart)) {
            return StrUtil.str(R.string.mind_at_to_drive);
        } else {
            return StrUtil.str(R.string.traffic_safety);
        }
    }

    /**
     * 目的地导航是否添加safe提示语音
     *
     * @param regionIdStart
     * @param tips
     * @return
     */
    public static String getRoutingStartText(int regionIdStart, Tips tips) {
        StringBuilder sb = new StringBuilder(StrUtil.str(R.string.routing_start));
        // Extra pieces are added only when the "safety_prompt" setting is on; otherwise the text
        // is just the base start string. The region check takes priority, so in that region the
        // result is base, separator, region text. The left-side piece needs nativeGetRouter() to
        // return 0 and the first route item's drive type to be "left".
        if (SettingFragment.getSettingSP("safety_prompt")) {
            if (BusinessManager.isNewZealand(regionIdStart)) {
                //新西兰单独处理提示语音
                sb.append(TTSSPLIT)
                        .append(StrUtil.str(R.string.navigation_ready_to_go_NewZealand));
            } else if (Framework.nativeGetRouter() == 0 && tips != null && tips.getRouteItem()!=null) {
            	if(tips.getRouteItem().get(0)!=null){
            		String drive_type = tips.getRouteItem().get(0).getDrive_type();
	                if (ValidateUtils.isValid(drive_type) && TextUtils.equals(drive_type, "left")) {//只有左侧行驶城市才有提示
	                    sb.append(TTSSPLIT).append(StrUtil.str(R.string.navigation_ready_to_go_left_side));
	                }
            	}
            }
        }
        return sb.toString();
    }

}
