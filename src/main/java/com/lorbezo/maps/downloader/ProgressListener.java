/*
 * Receives transfer progress: the amount so far, the total, and whether it has finished.
 */
package com.lorbezo.maps.downloader;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
