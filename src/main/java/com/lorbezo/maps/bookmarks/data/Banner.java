package com.lorbezo.maps.bookmarks.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advert banner shown with a map object; {@link #EMPTY} when the object has none.
 */
public final class Banner implements Parcelable {
    public static final Banner EMPTY = new Banner(null, null);

    private final String mTitle;
    private final String mUrl;

    public Banner(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mUrl);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            String title = in.readString();
            String url = in.readString();
            return title == null && url == null ? EMPTY : new Banner(title, url);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
