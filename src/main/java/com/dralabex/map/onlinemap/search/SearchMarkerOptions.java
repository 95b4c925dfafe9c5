/*
 * Marker options that carry a search result and its list index into the SearchMarker built by
 * getMarker. They follow the BaseMarkerOptions builder pattern, in which getThis returns the same
 * object so calls can be chained.
 */
package com.dralabex.map.onlinemap.search;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.annotations.BaseMarkerOptions;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.feature.search.bean.ResultData;

public class SearchMarkerOptions extends BaseMarkerOptions<Marker, SearchMarkerOptions> {

    /**
     * The parcel round trip depends on the protected constructor reading values in the same order
     * that writeToParcel writes them.
     */
    public static final Parcelable.Creator<SearchMarkerOptions> CREATOR = new Parcelable.Creator<SearchMarkerOptions>() {
        public SearchMarkerOptions createFromParcel(Parcel source) {
            return new SearchMarkerOptions(source);
        }

        public SearchMarkerOptions[] newArray(int size) {
            return new SearchMarkerOptions[size];
        }
    };

    private ResultData data;
    private int indexInResultList;

    public boolean isSelected;

    public void setData(ResultData data) {
        this.data = data;
    }

    public void setIndexInResultList(int indexInResultList) {
        this.indexInResultList = indexInResultList;
    }

    @Override
    public SearchMarkerOptions getThis() {
        return this;
    }

    @Override
    public Marker getMarker() {
        return new SearchMarker(this, data, indexInResultList, isSelected);
    }


    public SearchMarkerOptions() {

    }

    /**
     * Writes only position, snippet, icon id, icon bitmap and title, so the icon must be set
     * first. Data, index and isSelected are not written, so a recreated instance has null data,
     * index 0 and isSelected false.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.position, flags);
        out.writeString(this.snippet);
        out.writeString(this.icon.getId());
        out.writeParcelable(this.icon.getBitmap(), flags);
        out.writeString(this.title);
    }

    protected SearchMarkerOptions(Parcel in) {
        position(((LatLng) in.readParcelable(LatLng.class.getClassLoader())));
        snippet(in.readString());
        icon(IconFactory.recreate(in.readString(), ((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()))));
        title(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
