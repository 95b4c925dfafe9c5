/*
 * A one-method callback that reports an image finished loading successfully.
 */
package com.lorbezo.maps.screenshotShare;

/**
 * 图片加载回调
 */

public interface ILoadImageCallback {
    public void onLoadImageSUccess();
}
