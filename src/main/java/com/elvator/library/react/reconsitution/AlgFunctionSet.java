/*
 * Holds only string constants and no logic. ALGORITHOM_FUNC_API_IN_JS names a JS entry point. The
 * rest are function-name strings, some followed by the key strings of their parameters, grouped
 * under the Chinese comments above them. Several values appear under more than one constant:
 * "muid", "endTZ", "startTZ", "TrackModel", "currentDay", "block_id", "dayStr" and "shareImgUrl".
 * Anything comparing by value cannot tell those constants apart.
 */
package com.elvator.library.react.reconsitution;

public final class AlgFunctionSet {
    /**
     * Holds the same string as the private constant that AlgorithmReactManager passes to
     * startJsTask as the headless task name. They are separate fields, so editing one does not
     * change the other.
     */
    public final static String ALGORITHOM_FUNC_API_IN_JS = "javainvokeDispatch";
    public final static String FUNC_NAME = "taskNameDefine";
    public final static String FUNC_TEST = "test";

    //js端注册name
    //开关群落 查询
    public final static String GET_DEMO_BLOCK_DATA = "getDemoBlockData";
    public final static String GET_DEMO_BLOCK_DATA_USER_ID = "userid";
    public final static String GET_DEMO_BLOCK_DATA_MUID = "muid";

    /**
     * These two values are repeated by GET_ONE_DATE_BLOCK_DATA_END_TZ and
     * GET_ONE_DATE_BLOCK_DATA_START_TZ further down.
     */
    public final static String END_TZ = "endTZ";
    public final static String START_TZ = "startTZ";

    //根据时间区间 取数据
    public final static String END_DAY = "endDay";
    public final static String START_DAY = "startDay";

    //时区传递js计算
    public final static String GET_TIME_STR = "getTimeStr";
    public final static String GET_TIME_STR_TIME = "time";
    public final static String GET_TIME_STR_TZ = "tz";
    public final static String GET_TIME_STR_NOW_DAY = "nowDay";

    //获取时长
    public final static String GET_COST_TIME_STR = "getCostTimeStr";
    public final static String GET_COST_TIME_STR_POI_TYPE = "poiType";
    /**
     * These two keys are snake_case while the keys around them are camelCase, so a search for the
     * camelCase form will not find them.
     */
    public final static String GET_COST_TIME_STR_END_TIME = "end_time";
    public final static String GET_COST_TIME_STR_START_TIME = "start_time";
    public final static String GET_COST_TIME_STR_IS_LAST = "isLast";
    public final static String GET_COST_TIME_STR_STATUS = "status";

    //每日开关群落和属性接口
    public final static String CHECK_EXITS_DATA = "checkExistData";
    public final static String CLEAN_ALL_BLOCK_DATA = "cleanAllBlockData";
    public final static String GET_MAP_THUMB_NAIL_BY_LOCAL = "getMapThumbNailByLocal";
    public final static String GET_MAP_THUMB_NAIL_BY_LOCAL_TrackModel = "TrackModel";
    //开关群落相关
    public final static String GET_BLOCK_DATA = "getBlockData";
    public final static String GET_ONE_DATE_BLOCK_DATA = "getOneDateBlockData";
    public final static String GET_ONE_DATE_BLOCK_DATA_DAYSTR = "dayStr";
    public final static String GET_ONE_DATE_BLOCK_DATA_MUID = "muid";
    public final static String GET_ONE_DATE_BLOCK_DATA_END_TZ = "endTZ";
    public final static String GET_ONE_DATE_BLOCK_DATA_START_TZ = "startTZ";

    public final static String IGNOR_ONE_DATE_BLOCK_DATA = "ignoreOneDateBlockData";
    public final static String IGNOR_ONE_DATE_BLOCK_DATA_currentDay = "currentDay";

    public final static String REFRESH_BLOCK_POI = "refreshBlockPOI";
    public final static String REFRESH_BLOCK_POI_TrackModel = "TrackModel";

    public final static String SAVE_BLOCK_POI = "saveBlockPOI";
    public final static String SAVE_BLOCK_POI_poiInfo = "poiInfo";
    public final static String SAVE_BLOCK_POI_block_id = "block_id";
    public final static String SAVE_BLOCK_POI_currentDay = "currentDay";

    public final static String REFRESH_ALG_PARAM = "refreshAlgParam";//刷新后台读取的参数
    public final static String GET_MAIN_SHARE_IMAGE = "getMainShareImage";
    /**
     * The key string is "subListData", not the "data" that the constant name suggests.
     */
    public final static String GET_MAIN_SHARE_IMAGE_DATA = "subListData";
    /**
     * Same value as SHARE_TRAVEL_TIME_LINE_FUN_shareImgUrl.
     */
    public final static String GET_MAIN_SHARE_IMAGE_IMAGE_PATH = "shareImgUrl";
    public final static String GET_MAIN_SHARE_IMAGE_BLACKIMAGE_PATH = "blackShareImageUrl";


    public final static String SHARE_TRAVEL_TIME_LINE_FUN = "shareTravelTimeLineFun"; // 分享的接口名称
    public final static String SHARE_TRAVEL_TIME_LINE_FUN_data = "data";
    public final static String SHARE_TRAVEL_TIME_LINE_FUN_shareImgUrl = "shareImgUrl";

    public final static String GET_USER_HISTORY_DATA = "getUserHistoryData";

    /**
     * SUM, SUB and MULTI are function names with no key constants of their own in this class.
     */
    public final static String SUM = "sum";
    public final static String SUB = "sub";
    public final static String MULTI = "multi";

    //贝塞尔曲线接口
    public final static String CUBIC_POINTS = "cubicPoints";
    public final static String CUBIC_POINTS_POINTS = "points";

    //保存和生成测试数据的jscall接口
    public final static String CREAT_MOCK_DATA = "createMockData";
    /**
     * The constant names read SAVE_BLOAC_PIC while the value is "saveBlockPIC", so searching for
     * one spelling will not find the other.
     */
    public final static String SAVE_BLOAC_PIC = "saveBlockPIC";

    public final static String SAVE_BLOAC_PIC_PARAM = "param";
    public final static String SAVE_BLOAC_PIC_BLOCK_ID = "block_id";
    public final static String SAVE_BLOAC_PIC_DAYSTR = "dayStr";

    //拍照点分析
    public final static String SavePhotoAnalysis = "savePhotoAnalysis";

    //拍照点回溯开始
    public final static String StartPhotoAnalysis = "startPhotoAnalysis";
    public final static String  StartPhotoAnalysis_device = "device";
    public final static String  StartPhotoAnalysis_userInfo = "userInfo";
    /**
     * The key is the plural "imageRecords" while the constant name ends in the singular.
     */
    public final static String  StartPhotoAnalysis_imageRecord = "imageRecords";
}
