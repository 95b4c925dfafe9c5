/*
 * Groups two callbacks: one for track data and tile fetch failures with pending and failed counts,
 * and one for HTTP response headers, typed data or an error code.
 */
package com.dralabex.map.jniobj;

public class MBServiceCallback {
    public abstract static class StartCallback{
        public abstract void onTrack(String trackData, String trackPullData);
        public abstract void onTileFetchFailed(int code, int tilesPending, int tilesFailed);
    };

    public static abstract class HttpRequest {
        public abstract void onResponseHeader(String header, String value);
        public abstract void onResponseData(byte[] data, String type);
        public abstract void onResponseError(int code);
    }
}
