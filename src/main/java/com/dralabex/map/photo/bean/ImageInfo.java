package com.dralabex.map.photo.bean;

/**
 * An image to send: its file, and after compression its size in bytes, its pixel size and its content as Base64.
 */
public class ImageInfo {
    private String path;
    private long size;
    private int width;
    private int height;
    private String byteString;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getByteString() {
        return byteString;
    }

    public void setByteString(String byteString) {
        this.byteString = byteString;
    }
}
