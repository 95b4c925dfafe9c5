package com.zentafen.util.okhttpUtils.okhttpInterface;

/**
 * 描述：上传监听
 */
public interface ProgressRequestListener {
    /*
    * 上传进度监听
    *
    * @param bytesWritten 上传的字节数
    * @param contentLength 文件总字节数
    * @param done 是否完成
    * */
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
