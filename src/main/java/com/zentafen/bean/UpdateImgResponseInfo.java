/*
 * Serializable holder that carries the same long nativeId field as UpdateImgNativeInfo together
 * with a string image id, with accessors only.
 */
package com.zentafen.bean;

import java.io.Serializable;

public class UpdateImgResponseInfo implements Serializable {
    private long nativeId;
    private String imgId;

    public long getNativeId() {
        return nativeId;
    }

    public void setNativeId(long nativeId) {
        this.nativeId = nativeId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
