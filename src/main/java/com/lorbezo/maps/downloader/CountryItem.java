package com.lorbezo.maps.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.common.resources.DBDeployment;

/**
 * A map of the downloader, with the state the native downloader gives it.
 */
public class CountryItem implements Parcelable {
    // status codes of the native downloader
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_ENQUEUED = 2;
    public static final int STATUS_DOWNLOAD_FAILED = 3;
    public static final int STATUS_DOWNLOAD_UNZIPPING = 4;
    public static final int STATUS_DONE = 5;
    public static final int STATUS_NOT_DOWNLOADED = 6;
    public static final int STATUS_NEED_UPDATE = 7;
    public static final int STATUS_DOWNLOAD_SUSPEND = 8;
    public static final int STATUS_UPDATING = 9;
    public static final int STATUS_UPDATE_ENQUEUED = 10;
    public static final int STATUS_UPDATE_UNZIPPING = 11;
    public static final int STATUS_UPDATE_FAILED = 14;
    public static final int STATUS_UPDATE_SUSPEND = 15;
    public static final int STATUS_DOWNLOAD_UNZIP_FAILED = 16;
    public static final int STATUS_UPDATE_UNZIP_FAILED = 17;

    // error codes of the native downloader
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_INTERNET = 1;
    public static final int ERROR_OUT_OF_SPACE = 2;
    public static final int ERROR_BAD_FILE = 3;

    public final String id;
    public String name;
    public long totalSize;
    public int progress;
    /** The highest progress shown so far, so that the shown progress never goes back. */
    public int mPreProgress;
    public int status;
    public int errorCode;
    public int totalChildCount;

    public CountryItem(String id) {
        this.id = id;
    }

    /**
     * The map with its state read from the downloader; an unknown id (or none) gives status
     * {@link #STATUS_UNKNOWN}, not on disk.
     */
    public static CountryItem fill(String id) {
        CountryItem item = new CountryItem(id);
        item.update();
        return item;
    }

    /**
     * Reads the map's state again from the downloader.
     */
    public void update() {
        MapManager.nativeGetAttributes(this);
    }

    public void resetProgress() {
        progress = 0;
        mPreProgress = 0;
    }

    /**
     * The map's entry of the local map table, holding this map; null when the table has none.
     */
    public MwmMapInfo generateMwmMapInfo() {
        MwmMapInfo info = MapsmeDBUtil.queryListMapGridInfoByItemName(id);
        if (info != null) {
            info.setCountryItem(this);
        }
        return info;
    }

    /**
     * Whether the map's database is being merged after its download.
     */
    public boolean isMergingDB() {
        return status == STATUS_DONE && DBDeployment.getMergeDbState(id) == DBDeployment.MERGE_DB_STATE_MERGING;
    }

    public boolean isOnDisk() {
        return status == STATUS_DONE || status == STATUS_NEED_UPDATE || isUpdateState();
    }

    public boolean isDownloadYet() {
        return isOnDisk();
    }

    public boolean isUpToDate() {
        return status == STATUS_DONE && !isMergingDB();
    }

    public boolean isNeedUpdate() {
        return status == STATUS_NEED_UPDATE;
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    public boolean isUpdating() {
        return status == STATUS_UPDATING;
    }

    public boolean isDownloadUnziping() {
        return status == STATUS_DOWNLOAD_UNZIPPING;
    }

    public boolean isUpdateUnziping() {
        return status == STATUS_UPDATE_UNZIPPING;
    }

    public boolean isDownloadEnqueued() {
        return status == STATUS_DOWNLOAD_ENQUEUED;
    }

    public boolean isUpdateInqueue() {
        return status == STATUS_UPDATE_ENQUEUED;
    }

    public boolean isDownloadFailed() {
        return status == STATUS_DOWNLOAD_FAILED;
    }

    public boolean isUpdateFailed() {
        return status == STATUS_UPDATE_FAILED;
    }

    public boolean isDownloadSuspend() {
        return status == STATUS_DOWNLOAD_SUSPEND;
    }

    public boolean isUpdateSuspend() {
        return status == STATUS_UPDATE_SUSPEND;
    }

    public boolean isDownloadUnzipFailed() {
        return status == STATUS_DOWNLOAD_UNZIP_FAILED;
    }

    public boolean isUpdateUnzipFailed() {
        return status == STATUS_UPDATE_UNZIP_FAILED;
    }

    public boolean isFailed() {
        return isStatusNotNormal(status);
    }

    /**
     * Downloading, updating or waiting for either: a tap pauses it.
     */
    public boolean isInDownloadingTaskQueue() {
        return status == STATUS_DOWNLOADING || status == STATUS_DOWNLOAD_ENQUEUED
                || status == STATUS_UPDATING || status == STATUS_UPDATE_ENQUEUED;
    }

    /**
     * A map made of several maps, which opens a list of them.
     */
    public boolean isExpandable() {
        return totalChildCount > 1;
    }

    private boolean isUpdateState() {
        return status >= STATUS_UPDATING && status <= STATUS_UPDATE_UNZIPPING
                || status == STATUS_UPDATE_FAILED || status == STATUS_UPDATE_SUSPEND || status == STATUS_UPDATE_UNZIP_FAILED;
    }

    public static String statusCodeToStateDescription(int status) {
        switch (status) {
            case STATUS_DOWNLOADING:
                return "Downloading";
            case STATUS_DOWNLOAD_ENQUEUED:
                return "DownloadEnqueued";
            case STATUS_DOWNLOAD_FAILED:
                return "DownloadFailed";
            case STATUS_DOWNLOAD_UNZIPPING:
                return "DownloadUnzipping";
            case STATUS_DONE:
                return "OnDisk";
            case STATUS_NOT_DOWNLOADED:
                return "NotDownloaded";
            case STATUS_NEED_UPDATE:
                return "NeedUpdate";
            case STATUS_DOWNLOAD_SUSPEND:
                return "DownloadSuspend";
            case STATUS_UPDATING:
                return "Updating";
            case STATUS_UPDATE_ENQUEUED:
                return "UpdateEnqueued";
            case STATUS_UPDATE_UNZIPPING:
                return "UpdateUnzipping";
            case STATUS_UPDATE_FAILED:
                return "UpdateFailed";
            case STATUS_UPDATE_SUSPEND:
                return "UpdateSuspend";
            case STATUS_DOWNLOAD_UNZIP_FAILED:
                return "DownloadUnzipFailed";
            case STATUS_UPDATE_UNZIP_FAILED:
                return "UpdateUnzipFailed";
            default:
                return "Unknown(" + status + ")";
        }
    }

    public static String errorCodeToErrorDescription(int errorCode) {
        switch (errorCode) {
            case ERROR_NONE:
                return "NoError";
            case ERROR_NO_INTERNET:
                return "NoInternetConnection";
            case ERROR_OUT_OF_SPACE:
                return "NotEnoughSpace";
            case ERROR_BAD_FILE:
                return "BadFile";
            default:
                return "Unknown(" + errorCode + ")";
        }
    }

    public static boolean hasErrorHappen(int errorCode) {
        return errorCode != ERROR_NONE;
    }

    /**
     * A failed download or update, unzipping included.
     */
    public static boolean isStatusNotNormal(int status) {
        return status == STATUS_DOWNLOAD_FAILED || status == STATUS_UPDATE_FAILED || isUnzipFailed(status);
    }

    public static boolean isInternetError(int errorCode) {
        return errorCode == ERROR_NO_INTERNET;
    }

    public static boolean isUnzipFailed(int status) {
        return status == STATUS_DOWNLOAD_UNZIP_FAILED || status == STATUS_UPDATE_UNZIP_FAILED;
    }

    protected CountryItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        totalSize = in.readLong();
        progress = in.readInt();
        mPreProgress = in.readInt();
        status = in.readInt();
        errorCode = in.readInt();
        totalChildCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(totalSize);
        dest.writeInt(progress);
        dest.writeInt(mPreProgress);
        dest.writeInt(status);
        dest.writeInt(errorCode);
        dest.writeInt(totalChildCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryItem> CREATOR = new Creator<CountryItem>() {
        @Override
        public CountryItem createFromParcel(Parcel in) {
            return new CountryItem(in);
        }

        @Override
        public CountryItem[] newArray(int size) {
            return new CountryItem[size];
        }
    };
}
