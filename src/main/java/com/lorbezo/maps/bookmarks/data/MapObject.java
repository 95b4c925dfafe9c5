package com.lorbezo.maps.bookmarks.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A point on the map: a POI, a search result, the user's position or a point given by an API.
 */
public class MapObject implements Parcelable {
    public static final int POI = 0;
    public static final int API_POINT = 1;
    public static final int SEARCH_RESULT = 2;
    public static final int MY_POSITION = 3;

    private final int mType;
    private String mTitle;
    private String mSubtitle;
    private String mAddress;
    private double mLat;
    private double mLon;
    private String mApiId;
    private Banner mBanner;
    private final Metadata mMetadata;

    public MapObject(int type, String title, String subtitle, String address, double lat, double lon,
                     String apiId, Banner banner) {
        this(type, title, subtitle, address, lat, lon, apiId, banner, new Metadata());
    }

    private MapObject(int type, String title, String subtitle, String address, double lat, double lon,
                      String apiId, Banner banner, Metadata metadata) {
        mType = type;
        mTitle = title;
        mSubtitle = subtitle;
        mAddress = address;
        mLat = lat;
        mLon = lon;
        mApiId = apiId;
        mBanner = banner;
        mMetadata = metadata;
    }

    /**
     * Reads the fields that follow the type, which the creator has read to choose the class.
     */
    protected MapObject(int type, Parcel source) {
        this(type, source.readString(), source.readString(), source.readString(),
                source.readDouble(), source.readDouble(), source.readString(),
                source.readParcelable(Banner.class.getClassLoader()),
                source.readParcelable(Metadata.class.getClassLoader()));
    }

    /**
     * Whether the object is of the given type; false for null.
     */
    public static boolean isOfType(int type, MapObject object) {
        return object != null && object.getType() == type;
    }

    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getName() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * The POI's type, as shown under its name.
     */
    public String getPoiTypeName() {
        return mSubtitle;
    }

    public String getAddress() {
        return mAddress;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public String getApiId() {
        return mApiId;
    }

    public Banner getBanner() {
        return mBanner;
    }

    public String getMetadata(Metadata.MetadataType type) {
        return mMetadata.getMetadata(type);
    }

    protected void addMetadata(Metadata.MetadataType type, String value) {
        mMetadata.addMetadata(type, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(mTitle);
        dest.writeString(mSubtitle);
        dest.writeString(mAddress);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeString(mApiId);
        dest.writeParcelable(mBanner, 0);
        dest.writeParcelable(mMetadata, 0);
    }

    public static final Creator<MapObject> CREATOR = new Creator<MapObject>() {
        @Override
        public MapObject createFromParcel(Parcel source) {
            int type = source.readInt();
            switch (type) {
                case POI:
                    return new Poi(source);
                case MY_POSITION:
                    return new MyPosition(source);
                case SEARCH_RESULT:
                    return new SearchResult(source);
                default:
                    return new MapObject(type, source);
            }
        }

        @Override
        public MapObject[] newArray(int size) {
            return new MapObject[size];
        }
    };

    /**
     * A POI of the offline database: its id and table are kept as metadata.
     */
    public static class Poi extends MapObject {
        public Poi(String title, double lat, double lon, String subtitle) {
            super(POI, title, subtitle, "", lat, lon, "", Banner.EMPTY);
        }

        public Poi(String title, String subtitle, double lat, double lon, String id, String table) {
            this(title, lat, lon, subtitle);
            addMetadata(Metadata.MetadataType.FMD_POI_ID, id);
            setPoiTable(table);
        }

        private Poi(Parcel source) {
            super(POI, source);
        }

        public void setPoiId(long id) {
            addMetadata(Metadata.MetadataType.FMD_POI_ID, Long.toString(id));
        }

        /**
         * The POI's id, 0 when it has none.
         */
        public long getPoiId() {
            String id = getMetadata(Metadata.MetadataType.FMD_POI_ID);
            try {
                return TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public void setPoiTable(String table) {
            addMetadata(Metadata.MetadataType.FMD_POI_TBL, table);
        }

        public String getPoiTable() {
            return getMetadata(Metadata.MetadataType.FMD_POI_TBL);
        }
    }

    public static class MyPosition extends MapObject {
        public MyPosition(double lat, double lon) {
            super(MY_POSITION, "", "", "", lat, lon, "", Banner.EMPTY);
        }

        private MyPosition(Parcel source) {
            super(MY_POSITION, source);
        }
    }

    public static class SearchResult extends MapObject {
        public SearchResult(String title, String subtitle, double lat, double lon) {
            super(SEARCH_RESULT, title, subtitle, "", lat, lon, "", Banner.EMPTY);
        }

        private SearchResult(Parcel source) {
            super(SEARCH_RESULT, source);
        }
    }
}
