/*
 * Callback reporting finished downloads and the results of unzipping POI and map files.
 */
package com.dralabex.map.jniobj;

public interface DownloaderCallback {
    void onComplete(String filePath, String country);
    void onUnzipPoiFile(String filePath);
    void onUnzipMwmFile(String countryId, boolean success);
}
