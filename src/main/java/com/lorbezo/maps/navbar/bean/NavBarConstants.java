/*
 * Holds the shared keys and paths of the nav bar code: the lowercase "goto" values that
 * ConfigManager turns into ClickEvent values, the country-setting endpoint, the folder for
 * downloaded nav bar images, and SharedPreferences names. Every field is a static final value. So
 * the computed ones are worked out once, when the class is first loaded, and stay fixed for the
 * rest of the process.
 */
package com.lorbezo.maps.navbar.bean;

import com.lorbezo.util.Constants;
import com.dralabex.module.common.network.UrlConstants;
import com.zentafen.util.LanguageChecker;

public class NavBarConstants {

    /**
     * These strings are compared exactly, with case, against the "goto" query parameter of each
     * click area's event URL in ConfigManager.parseUrlClickEvent. A value that is not listed here
     * leaves that area with no ClickEvent.
     */
    public static final String CLICK_EVENT_URL = "h5";
    public static final String CLICK_EVENT_NAVIGATION = "navigation";
    public static final String CLICK_EVENT_TRIP = "trip";
    public static final String CLICK_EVENT_TRACKING = "tracking";
    public static final String CLICK_EVENT_DISCOVER = "discover";

    public static final String CLICK_EVENT_CHAT = "chat";

    /**
     * The value is "all_map" but ConfigManager maps it to EVENT_ALL_MAPS, so the string and the
     * enum name do not match letter for letter.
     */
    public static final String CLICK_EVENT_ALL_MAP = "all_map";

    public static final String CLICK_EVENT_ROUTE = "route";
    public static final String CLICK_EVENT_MAP = "map";

    public static final String CLICK_EVENT_MAIN_SEARCH = "main_search";
    public static final String CLICK_EVENT_KEYWORD_SEARCH = "keyword_search";

    public static final String CLICK_EVENT_CONVER_ZENTAFEN = "conver_zentafen";

    public static final String CLICK_EVENT_BOOKMARK = "bookmark";

    public static final String CLICK_EVENT_DOWNLOAD_MAP = "download_map";

    public static final String CLICK_EVENT_FEEDBACK = "feedback";

    public static final String CLICK_EVENT_MY_ORDER = "my_order";

    public static final String CLICK_EVENT_STREET_VIEW = "street_view";
    /**
     * The endpoint comes from UrlConstants.appendToMapApi, which is given the
     * "getCountrySetting/index" path.
     */
    public static final String BOTTOM_NAV_BAR_JSON = UrlConstants.appendToMapApi("getCountrySetting/index");
    /**
     * LanguageChecker.isZH() is read only once, at class load, choosing "/NavBarImage" when it is
     * true and "/NavBarImageEN" otherwise. A language change later in the same process does not
     * move the folder.
     */
    public static final String BOTTOM_NAV_BAR_DIR = Constants.Dralabex_STORAGE_DIR
            + (LanguageChecker.isZH() ? "/NavBarImage" : "/NavBarImageEN");


    /** 上次背景图片的md5值 **/
    public static final String SP_NAVBAR_IMAGE_MD5 = "sp_navbar_image_md5";

    /** 默认没有下载前值为default **/
    public static final String SP_NAVBAR_IMAGE_MD5_DEFAULT = "default";

    public static final String VIEW_TAG_TRIP = "view_tag_trip";
    public static final String VIEW_TAG_TRACK = "view_tag_track";

    /** 底部导航栏数据版本 **/
    public static final String NAV_BAR_SP = "nav_bar_sp";
    public static final String NAV_BAR_VERSION = "nav_bar_version";
}
