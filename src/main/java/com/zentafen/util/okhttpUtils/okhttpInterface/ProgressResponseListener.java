package com.zentafen.util.okhttpUtils.okhttpInterface;

/**
 * 描述：下载监听
 */
public interface ProgressResponseListener {

    /**
     * 下载进度监听
     *
     * @param bytesRead     已下载多少字节
     * @param contentLength 总字节数
     * @param done          true：已下载完，false：未下载完
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
