package com.elvator.library.react.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the device's gallery: its path, when (milliseconds) and where it was taken, its size
 * in bytes and its pixel size. Passed between the photo screens as a Parcelable.
 */
public class Image implements Parcelable {

    private String path;
    private long date;
    private double lat;
    private double lng;
    private long size;
    private int width;
    private int height;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
        date = in.readLong();
        lat = in.readDouble();
        lng = in.readDouble();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(date);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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
}
