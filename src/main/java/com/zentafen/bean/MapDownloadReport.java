/*
 * Defines the event names, payload keys and error labels for map-download reporting, plus a family
 * of JSONObject subclasses that each build one event's payload. Every payload starts in
 * BaseMapDownloadJsonObj, whose constructor writes userId and muid as strings. Each abstract
 * subclass then fixes eventName() to one event constant and leaves addField() for a concrete
 * subclass to supply. A caller therefore constructs a concrete subclass, calls addField() for its
 * own entries, and pairs the JSON with eventName(), since nothing here calls either step.
 */
package com.zentafen.bean;

import com.dralabex.module.common.system.AppInfo;
import com.zentafen.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDownloadReport {

    /**
     * Key names for event-specific payload entries such as file URL, average speed and error
     * details; the base class itself writes only userId and muid, never these.
     */
    public static final String KEY_MWMID = "mwmId";
    public static final String KEY_FILE_URL = "fileUrl";
    public static final String KEY_AVG_SPEED = "avgSpeed";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_DES = "errorDes";

    // 错误类型 - 未知错误
    public static final String ERROR_UNKNOWN = "UNKNOW_ERROR";

    // 错误类型 - 网络错误
    public static final String ERROR_INTERNET_ERROR = "INTERNET_ERROR";
    // 错误类型 - 导入数据库逻辑异常
    public static final String ERROR_DB_MERGE_ERROR = "DBIMPORT_ERROR";
    // 错误类型 - 解压错误
    public static final String ERROR_UNZIP_ERROR = "UNZIP_ERROR";

    /**
     * 地图 - 开始下载事件
     */
    public static final String EVENT_NAME_DOWNLOAD_START = "map.download.start";

    /**
     * 地图 - 暂停下载事件
     */
    public static final String EVENT_NAME_DOWNLOAD_PAUSE = "map.download.pause";

    /**
     * 地图 - 下载成功
     */
    public static final String EVENT_NAME_DOWNLOAD_SUCCESS = "map.download.success";

    /**
     * 地图 - 下载失败
     */
    public static final String EVENT_NAME_DOWNLOAD_FAIL = "map.download.fail";

    /**
     * 地图 - 精确的下载速度
     */
    public static final String EVENT_NAME_DOWNLOAD_ACCURATE_SPEED = "map.download.speed";

    /**
     * 地图 - 删除地图
     */
    public static final String EVENT_NAME_MAP_DELETE = "map.download.delete";

    /**
     * 地图 - 取消下载
     */
    public static final String EVENT_NAME_MAP_CANCEL_DOWNLOAD = "map.download.cancel";

    /**
     * 地图 - 重试下载
     */
    public static final String EVENT_NAME_MAP_RETRY_DOWNLOAD = "map.download.retry";

    /**
     * 地图 - 网络错误
     */
    public static final String EVENT_NAME_DOWNLOAD_MAP_NET_ERROR = "map.download.net.error";

    /**
     * 地图 - 数据库操作异常
     */
    public static final String EVENT_NAME_DOWNLOAD_MAP_DATABASE_ERROR = "map.download.database.error";

    /**
     * 地图 - 文件IO操作异常
     */
    public static final String EVENT_NAME_DOWNLOAD_MAP_FILE_IO_ERROR = "map.download.file.io.error";

    /**
     * 基本参数
     */
    public static abstract class BaseMapDownloadJsonObj extends JSONObject {

        /**
         * Fills the shared fields at construction, so every instance already holds userId and muid
         * before any subclass constructor body or addField runs.
         */
        public BaseMapDownloadJsonObj() {
            init();
        }

        /**
         * Private and final, so no subclass can replace it even though the constructor calls it; a
         * JSONException is swallowed, leaving out the fields not yet written instead of failing
         * construction.
         */
        private final void init() {
            try {
                // Concatenating with an empty string stores the id as a JSON string whatever type
                // getUserID returns, so a return of 42 is stored as "42" rather than 42.
                put("userId", "" + UserManager.getUserID());
                put("muid", "" + AppInfo.AES_ENDOCE_ID_NO_CRYPT());
            } catch (JSONException ignore) {
            }
        }

        /**
         * Hook for event-specific entries; neither the constructor nor anything else in this class
         * calls it, so the fields it adds exist only after the caller invokes it.
         */
        public abstract void addField();

        /**
         * Gives the name to report this payload under; each of the eleven subclasses below returns
         * a different EVENT_NAME constant, covering all of them.
         */
        public abstract String eventName();
    }

    /**
     * 开始下载
     */
    public static abstract class DownloadStart extends BaseMapDownloadJsonObj {

        /**
         * Still abstract: only the event name is fixed, while addField is left for a concrete
         * subclass, so this type cannot be instantiated directly.
         */
        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_START;
        }
    }

    /**
     * 暂停下载
     */
    public static abstract class DownloadPause extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_PAUSE;
        }
    }

    /**
     * 下载成功
     */
    public static abstract class DownloadSuccess extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_SUCCESS;
        }
    }

    /**
     * 下载失败
     */
    public static abstract class DownloadFail extends BaseMapDownloadJsonObj {
        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_FAIL;
        }
    }

    /**
     * 下载速度
     */
    public static abstract class AverageSpeed extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_ACCURATE_SPEED;
        }
    }

    /**
     * 删除地图
     */
    public static abstract class DeleteMap extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_MAP_DELETE;
        }
    }

    /**
     * 取消下载地图
     */
    public static abstract class CancelDownloadMap extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_MAP_CANCEL_DOWNLOAD;
        }
    }

    /**
     * 重试下载地图
     */
    public static abstract class RetryDownloadMap extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_MAP_RETRY_DOWNLOAD;
        }
    }

    /**
     * 网络错误
     */
    public static abstract class NetError extends BaseMapDownloadJsonObj {

        /**
         * The error subclasses from here on each report under their own event name, separate from
         * DownloadFail's map.download.fail.
         */
        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_MAP_NET_ERROR;
        }
    }

    /**
     * 数据库操作错误
     */
    public static abstract class DatabaseOpeError extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_MAP_DATABASE_ERROR;
        }
    }

    /**
     * 文件IO错误
     */
    public static abstract class FileIOError extends BaseMapDownloadJsonObj {

        @Override
        public String eventName() {
            return EVENT_NAME_DOWNLOAD_MAP_FILE_IO_ERROR;
        }
    }
}
