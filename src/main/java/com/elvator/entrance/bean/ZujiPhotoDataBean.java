package com.elvator.entrance.bean;

import com.elvator.library.react.bean.Image;

/**
 * A photo of a footprint day or block: its address and where and when it was taken.
 */
public class ZujiPhotoDataBean {

    private String url;
    private double lat;
    private double lng;
    /**
     * Time taken, in milliseconds.
     */
    private long date;

    public static ZujiPhotoDataBean transform(Image image) {
        ZujiPhotoDataBean bean = new ZujiPhotoDataBean();
        bean.url = image.getPath();
        bean.lat = image.getLat();
        bean.lng = image.getLng();
        bean.date = image.getDate();
        return bean;
    }

    public String getUrl() {
        return url;
    }
}
