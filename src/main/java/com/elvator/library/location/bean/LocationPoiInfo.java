package com.elvator.library.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Places near a position (get_near_poi), passed between the place screens as a Parcelable and
 * returned to the caller as JSON.
 */
public class LocationPoiInfo implements Parcelable {

    private List<DataEntity> data;

    public LocationPoiInfo() {
    }

    protected LocationPoiInfo(Parcel in) {
        data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationPoiInfo> CREATOR = new Creator<LocationPoiInfo>() {
        @Override
        public LocationPoiInfo createFromParcel(Parcel in) {
            return new LocationPoiInfo(in);
        }

        @Override
        public LocationPoiInfo[] newArray(int size) {
            return new LocationPoiInfo[size];
        }
    };

    public static class DataEntity implements Parcelable {
        @SerializedName("cn_name")
        private String cnName;
        @SerializedName("en_name")
        private String enName;
        private String address;
        private LocationEntity location;
        private boolean isCheck;

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            cnName = in.readString();
            enName = in.readString();
            address = in.readString();
            location = in.readParcelable(LocationEntity.class.getClassLoader());
            isCheck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cnName);
            dest.writeString(enName);
            dest.writeString(address);
            dest.writeParcelable(location, flags);
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public void setLocation(LocationEntity location) {
            this.location = location;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public static class LocationEntity implements Parcelable {
            private double lat;
            private double lng;

            public LocationEntity() {
            }

            protected LocationEntity(Parcel in) {
                lat = in.readDouble();
                lng = in.readDouble();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(lat);
                dest.writeDouble(lng);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
                @Override
                public LocationEntity createFromParcel(Parcel in) {
                    return new LocationEntity(in);
                }

                @Override
                public LocationEntity[] newArray(int size) {
                    return new LocationEntity[size];
                }
            };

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
        }
    }
}
