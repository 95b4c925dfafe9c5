package com.lorbezo.maps.bookmarks.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point with double coordinates, as the native engine returns it.
 */
public class ParcelablePointD implements Parcelable {
    public double x;
    public double y;

    public ParcelablePointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    public static final Creator<ParcelablePointD> CREATOR = new Creator<ParcelablePointD>() {
        @Override
        public ParcelablePointD createFromParcel(Parcel in) {
            return new ParcelablePointD(in.readDouble(), in.readDouble());
        }

        @Override
        public ParcelablePointD[] newArray(int size) {
            return new ParcelablePointD[size];
        }
    };
}
