package com.lorbezo.maps.bookmarks.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Extra values of a map object, by type.
 */
public class Metadata implements Parcelable {
    public enum MetadataType {
        FMD_POI_ID,
        FMD_POI_TBL
    }

    private final Map<MetadataType, String> mMetadata = new EnumMap<>(MetadataType.class);

    public void addMetadata(MetadataType type, String value) {
        mMetadata.put(type, value);
    }

    public String getMetadata(MetadataType type) {
        return mMetadata.get(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMetadata.size());
        for (Map.Entry<MetadataType, String> entry : mMetadata.entrySet()) {
            dest.writeInt(entry.getKey().ordinal());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            Metadata metadata = new Metadata();
            for (int i = in.readInt(); i > 0; i--) {
                metadata.addMetadata(MetadataType.values()[in.readInt()], in.readString());
            }
            return metadata;
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
