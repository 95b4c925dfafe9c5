/*
 * Callback pair that reports a boolean success flag for two kinds of copy.
 */
package com.zentafen.Listeners;

public interface CallBackCopy {

    public void onCallBackCopy(boolean isSuccess);

    public void onCallBackCopy4Assets(boolean isSuccess);
}
