/*
 * Pairs a long native id with a string payload named byteString in a Serializable holder that has
 * no logic beyond its accessors.
 */
package com.zentafen.bean;

import java.io.Serializable;

public class UpdateImgNativeInfo implements Serializable {

    private long nativeId;
    private String byteString;

    public long getNativeId() {
        return nativeId;
    }

    public void setNativeId(long nativeId) {
        this.nativeId = nativeId;
    }

    public String getByteString() {
        return byteString;
    }

    public void setByteString(String byteString) {
        this.byteString = byteString;
    }
}
