/*
 * Map-region list model carrying continent, country, state and download names for one downloadable
 * map, plus UI state such as percent, open flag, item type and a CountryItem. Instances come from
 * Mwmmap objects via the copy constructor or fromMwmmaps, travel between Android components as a
 * Parcelable, and sort by descending sort value through compareTo. The Mwmmap constructor copies
 * only the stored map fields, so UI fields keep their defaults until set.
 */
package com.zentafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbezo.maps.downloader.CountryItem;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MwmMapInfo implements Parcelable, Comparable<MwmMapInfo> {

    /**
     * Item type codes: TITLE_TYPE is 1000, so CONTINENT_ITEM_LIST_TYPE is 2000 and
     * REGION_ITEM_LIST_TYPE is 2001, all distinct from ITEM_TYPE_ONE and ITEM_TYPE_TWO.
     */
    public final static int TITLE_TYPE = 1000;
    public final static int CONTINENT_ITEM_LIST_TYPE = TITLE_TYPE + 1000;
    public final static int REGION_ITEM_LIST_TYPE = TITLE_TYPE + 1001;

    public final static int ITEM_TYPE_ONE = 1;
    public final static int ITEM_TYPE_TWO = 2;


    private int id;                                     // 流水ID
    private String continent;                           // 大洲英文名称
    private String continent_cn;                        // 大洲中文名称
    private String region_en;                           // 国家英文名称
    private String region_cn;                           // 国家中文名称
    private String state_en;                            // 州英文名称
    private String state_cn;                            // 州中文名称
    private String map_name;                            // 地图下载name(下载参数)
    private String zzc_name;                            // 地图中name 和 中文名称对应
    /**
     * Starts as an empty string, but both the Mwmmap and Parcel constructors overwrite it, the
     * latter with null if null was written.
     */
    private String map_callback = "";                   // 回调url
    private int data_type;                              // 地图数据类型
    private int sort;                                   // 区域排序
    /**
     * standarSort and dis are neither copied from Mwmmap nor written to the Parcel, so they are
     * 0.0 after either constructor until set again.
     */
    private double standarSort;
    private double dis;
    private int percent = 0;
    private boolean isOpen = false;
    private int region_id;
    private int zoom;
    private double lat;
    private double lng;
    private CountryItem countryItem;
    private int type;


    public double getStandarSort() {
        return standarSort;
    }

    public void setStandarSort(double mStandarSort) {
        this.standarSort = mStandarSort;
    }


    public double getDis() {
        return dis;
    }

    public void setDis(double mDis) {
        this.dis = mDis;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getContinent_cn() {
        return continent_cn;
    }

    public void setContinent_cn(String continent_cn) {
        this.continent_cn = continent_cn;
    }

    public String getRegion_en() {
        return region_en;
    }

    public void setRegion_en(String region_en) {
        this.region_en = region_en;
    }

    public String getRegion_cn() {
        return region_cn;
    }

    public void setRegion_cn(String region_cn) {
        this.region_cn = region_cn;
    }

    public String getState_en() {
        return state_en;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public String getState_cn() {
        return state_cn;
    }

    public void setState_cn(String state_cn) {
        this.state_cn = state_cn;
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public String getZzc_name() {
        return zzc_name;
    }

    public void setZzc_name(String zzc_name) {
        this.zzc_name = zzc_name;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    private List<String> stringList;

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public String getMap_callback() {
        return map_callback;
    }

    public void setMap_callback(String map_callback) {
        this.map_callback = map_callback;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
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

    public CountryItem getCountryItem() {
        return countryItem;
    }

    public void setCountryItem(CountryItem countryItem) {
        this.countryItem = countryItem;
    }

    /**
     * item的类型
     */
    public int getType() {
        return type;
    }

    /**
     * item的类型
     */
    public void setType(int mType) {
        this.type = mType;
    }

    public MwmMapInfo() {
    }

    /**
     * Copies sixteen fields from mwmmap; percent, stringList, isOpen, type, countryItem,
     * standarSort and dis keep their defaults (0, null, false). A null argument throws
     * NullPointerException at the first getter.
     */
    public MwmMapInfo(Mwmmap mwmmap) {
        this.id = mwmmap.getId();
        this.continent = mwmmap.getContinent();
        this.continent_cn = mwmmap.getContinent_cn();
        this.region_en = mwmmap.getRegion_en();
        this.region_cn = mwmmap.getRegion_cn();
        this.state_en = mwmmap.getState_en();
        this.state_cn =mwmmap.getState_cn();
        this.map_name = mwmmap.getMap_name();
        this.zzc_name = mwmmap.getZzc_name();
        this.map_callback = mwmmap.getMap_callback();
        this.data_type = mwmmap.getData_type();
        this.sort = mwmmap.getSort();
        this.region_id = mwmmap.getRegion_id();
        this.zoom = mwmmap.getZoom();
        this.lat = mwmmap.getLat();
        this.lng = mwmmap.getLng();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one without the other shifts every later read and corrupts the rebuilt object.
     */
    protected MwmMapInfo(Parcel in) {
        this.id = in.readInt();
        this.continent = in.readString();
        this.continent_cn = in.readString();
        this.region_en = in.readString();
        this.region_cn = in.readString();
        this.state_en = in.readString();
        this.state_cn = in.readString();
        this.map_name = in.readString();
        this.zzc_name = in.readString();
        this.map_callback = in.readString();
        this.data_type = in.readInt();
        this.sort = in.readInt();
        this.region_id = in.readInt();
        this.zoom = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.percent = in.readInt();
        // createStringArrayList yields null when writeStringList was given null, so a null list
        // survives the round trip as null.
        this.stringList = in.createStringArrayList();
        this.isOpen = in.readByte() != 0;
        this.type = in.readInt();
        // Uses CountryItem's class loader so the nested Parcelable can be resolved; it pairs with
        // writeParcelable as the last entry.
        this.countryItem = in.readParcelable(CountryItem.class.getClassLoader());
    }

    /**
     * Sorts in descending sort order by comparing the other item's sort to this one's: with
     * this.sort 1 and other.sort 5, 5.compareTo(1) is positive, so this item is placed after the
     * other and higher sort values come first; equal sorts give 0.
     */
    @Override
    public int compareTo(MwmMapInfo mwmMapInfo) {
        Integer mSort = getSort();
        Integer another = mwmMapInfo.getSort();
        return another.compareTo(mSort);
    }

    /**
     * Framework entry point for rebuilding instances; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MwmMapInfo> CREATOR = new Creator<MwmMapInfo>() {
        @Override
        public MwmMapInfo createFromParcel(Parcel in) {
            return new MwmMapInfo(in);
        }

        @Override
        public MwmMapInfo[] newArray(int size) {
            return new MwmMapInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors needing special handling.
        return 0;
    }

    /**
     * The flags argument i is forwarded only to countryItem's writeParcelable; every other entry
     * is written unconditionally in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.continent);
        parcel.writeString(this.continent_cn);
        parcel.writeString(this.region_en);
        parcel.writeString(this.region_cn);
        parcel.writeString(this.state_en);
        parcel.writeString(this.state_cn);
        parcel.writeString(this.map_name);
        parcel.writeString(this.zzc_name);
        parcel.writeString(this.map_callback);
        parcel.writeInt(this.data_type);
        parcel.writeInt(this.sort);
        parcel.writeInt(this.region_id);
        parcel.writeInt(this.zoom);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
        parcel.writeInt(this.percent);
        parcel.writeStringList(this.stringList);
        parcel.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.type);
        parcel.writeParcelable(this.countryItem, i);
    }

    /**
     * Returns a new empty list for null or empty input, otherwise one MwmMapInfo per element in
     * the collection's iteration order; a null element makes the copy constructor throw
     * NullPointerException.
     */
    public static ArrayList<MwmMapInfo> fromMwmmaps(Collection<Mwmmap> mwmmaps) {
        if(mwmmaps == null || mwmmaps.isEmpty()) {
            return new ArrayList<>(0);
        }
        ArrayList<MwmMapInfo> list = new ArrayList<>();
        for(Mwmmap mwmmap : mwmmaps){
            list.add(new MwmMapInfo(mwmmap));
        }

        return list;
    }
}
