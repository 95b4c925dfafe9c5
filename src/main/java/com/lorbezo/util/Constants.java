package com.lorbezo.util;

import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.lorbezo.maps.BuildConfig;

import java.io.File;

/**
 * The map app's settings: the account module's constants (environment, hosts, storage roots)
 * and the map app's own folders, addresses and debug switches. The folders are read from the
 * storage roots when this class is first used, after the application has started.
 */
public class Constants extends com.dralabex.account.login.utils.Constants {

    // debug switches
    public static boolean sIsNavigationDebugDefaultOn = false;
    public static boolean sIsRoutingDebug = false;
    public static boolean sIsUserNavOn = false;
    public static boolean sIsGpsInfo = false;
    public static boolean allowRoutingInChina = false;
    public static boolean POI_IS_DEBUG = false;

    // folders in the app's own storage
    public static final String DIR_LOG = StrUtil.absPath(Dralabex_STORAGE_DIR, "log");
    public static final String DIR_CACHE = StrUtil.absPath(Dralabex_STORAGE_DIR, "cache") + File.separator;
    public static final String DIR_TMP = StrUtil.absPath(Dralabex_STORAGE_DIR, "tmp");
    public static final String DIR_UPDATE = StrUtil.absPath(Dralabex_STORAGE_DIR, "update");
    public static final String REBUILD = StrUtil.absPath(Dralabex_STORAGE_DIR, "sound/rebuild.mp3");

    // folders on the chosen storage root, where the map data lies
    public static final String MAP_DIR = StrUtil.absPath(SDCardUtils.getDralabexMapDir(getApplication()), "map");
    /** The travel plan archive; the local file server serves its contents under plan/dist. */
    public static final String PLAN_DIR_POSTFIX = StrUtil.absPath(SDCardUtils.getDralabexMapDir(getApplication()), "plan");
    public static final String DIST_DIR_POSTFIX = StrUtil.absPath(PLAN_DIR_POSTFIX, "dist");

    // paths below a storage root
    public static final String AD_PATH = DIR_TANTUMAP + "/ad/";
    public static final String TRACE_IMAGE = DIR_TANTUMAP + "/traceImage/";
    public static final String SUPER_CACHE_PATH = DIR_TANTUMAP + "/supercache/";
    public static final String DIR_DRALABEX_LOGIN_TOKEN = "/.login_token";

    /** Ports of the local file server (NativeNanoHttp). */
    public static final int NATIVE_PORT = 10088;
    public static final int NATIVE_PORT_DEBUG = 10089;

    // web pages
    public static final String URL_ACCOUNT = ROOT_URL_RELEASE + "/account/order.php";
    public static final String URL_DETAIL_JOURNEY = ROOT_URL_DRALABEX_RELEASE + "/trip/detail.html?trip_id={{trip_id}}";
    public static final String URL_COLLECT_POI_JOURNEY = ROOT_URL_DRALABEX_RELEASE + "/trip/collect.html?poi_id=";
    public static final String URL_SELECT_REGION = ROOT_URL_DRALABEX_RELEASE + "/trip/region.html?region_id=";
    public static final String POI_MAP_WEBVIEW = ROOT_URL_DRALABEX_RELEASE + "/poi/map.html";

    // services
    public static final String URL_HOME_JOURNEY = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/trip/home";
    public static final String URL_DELETE_JOURNEY = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/trip/delete";
    public static final String JOURNEY_ID_URL = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/trip/list";
    public static final String JOURNEY_COMPLETE = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/trip/detail";
    public static final String URL_USER_STATISTICS = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/statistics/upload";
    public static final String COLLET_SYNC_URL = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/collect/sync";
    public static final String REPORT_DEVICE_INFO = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/device/report";
    public static final String CHECK_RED_CODE = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/restrict/code";
    public static final String IDENTIFY_BY_UA = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/restrict/ua";
    public static final String HTTP_MESSAGE_SOURCE_REQUEST_RELEASE = ROOT_URL_RELEASE + "/v2/?m=api/dralabex/plan/data";
    public static final String HTTP_MESSAGE_SOURCE_REQUEST_DEBUG = ROOT_URL_DEBUG + "/v2/?m=api/dralabex/plan/data";
    public static final String POST_POSITION_URL = ROOT_URL_RELEASE + "/group/location/postLocation.php";
    public static final String CHAT_REPORT_LAST_READ_TIME = ROOT_URL_RELEASE + "/group/location/reportReadTime.php";

    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    /**
     * The text with the app's generic name replaced by the name of this edition ("majia").
     */
    public static String converMaJiaPureContent(String content) {
        return content.replace(DIR_TANTUMAP.substring(1), BuildConfig.majiaType);
    }
}
