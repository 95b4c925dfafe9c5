package com.lorbezo.maps.downloader;

import java.util.Iterator;
import java.util.List;

/**
 * The native map downloader.
 */
public class MapManager {

    /**
     * Told of the downloader's state changes and download progress.
     */
    public interface StorageCallback {
        void onStatusChanged(List<StorageCallbackData> data);

        void onProgress(String countryId, long localSize, long remoteSize);
    }

    /**
     * One map's new state, with the error that brought it about.
     */
    public static class StorageCallbackData {
        public final String countryId;
        public final int newStatus;
        public final int errorCode;

        public StorageCallbackData(String countryId, int newStatus, int errorCode) {
            this.countryId = countryId;
            this.newStatus = newStatus;
            this.errorCode = errorCode;
        }
    }

    protected MapManager() {
    }

    /**
     * Starts or resumes the map's download, or pauses it while it is in the queue.
     */
    public static void download(String countryId) {
        nativeDownload(countryId);
    }

    /**
     * Takes the maps from the backup server from now on.
     */
    public static void useBackupDownloadMapUrl() {
        nativeUseBackupDownloadUrl();
    }

    /**
     * Whether a map waits in the queue, downloading or paused.
     */
    public static boolean hasUnfinishedDownloadMap() {
        return nativeHaveDownloadingCountrys();
    }

    /**
     * Fills the list with the maps being downloaded or updated and those waiting for it.
     */
    public static void getDownloadingAndQueueCountryList(List<CountryItem> result) {
        nativeGetDownloaddingAndSuspendQueue(result);
        for (Iterator<CountryItem> it = result.iterator(); it.hasNext(); ) {
            if (!it.next().isInDownloadingTaskQueue()) {
                it.remove();
            }
        }
    }

    public static native void nativeDownload(String countryId);

    private static native void nativeUseBackupDownloadUrl();

    public static native void nativeCancel(String countryId);

    public static native void nativeCancelUpdate(String countryId);

    public static native void nativeDelete(String countryId);

    public static native void nativeSuspendedAllQueueCountry();

    /**
     * Reads the state of the item's map into it.
     */
    public static native void nativeGetAttributes(CountryItem item);

    /**
     * The id of the map at the point, "" when there is none.
     */
    public static native String nativeFindCountry(double lat, double lon);

    public static native void nativeListItems(String parent, double lat, double lon, boolean hasLocation,
                                              boolean myMapsMode, List<CountryItem> result);

    /** Fills the list with the downloaded maps. */
    public static native void nativeGetDownloaderCountryList(List<CountryItem> result);

    /** Fills the list with the downloaded maps, latest download first. */
    public static native void nativeGetDownloadTimeOrderCountryList(List<CountryItem> result);

    /** Fills the list with the maps whose download is complete. */
    public static native void nativeGetCompleteDownloaderCountryList(List<CountryItem> result);

    /** Fills the list with the queue: downloading, waiting and paused maps. */
    public static native void nativeGetDownloaddingAndSuspendQueue(List<CountryItem> result);

    /** Fills the list with the downloaded maps that have an update. */
    public static native void nativeGetNeedUpdateCountryList(List<CountryItem> result);

    public static native int nativeGetDownloadedCount();

    public static native boolean nativeHaveDownloadedCountries();

    public static native boolean nativeHaveDownloadingCountrys();

    public static native boolean nativeIsDownloading();

    /**
     * The id of the map downloading now, "" when none is.
     */
    public static native String nativeGetDownloadingCountry();

    /**
     * @return the slot to unsubscribe with
     */
    public static native int nativeSubscribe(StorageCallback callback);

    public static native void nativeUnsubscribe(int slot);
}
