/*
 * Models one point of interest in a travel plan: names, address, region and city ids, rating,
 * timing, pricing, a location and a list of ticket goods. It passes between Android components as
 * a Parcelable, and the nested location type is parceled as a child object holding a
 * latitude/longitude pair. The parcel order differs from the declaration order: location comes
 * right after the names, and mwm_id sits between region_id and city_id. Because of this,
 * writeToParcel and the Parcel constructor must be edited together. The user-state flags isAdd and
 * isAready are not parceled.
 */
package com.zentafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TravelPlanPoiInfo implements Parcelable {

    private String id; //poi唯一id
    private String en_name;//英文名
    private String cn_name;//中文名
    private String py_name;//中文名的简写
    private String address;//地址
    private int region_id;//区id
    private int city_id;//城市id
    private String tags;//标签
    private String recommends;//推荐
    private String grade;//等级
    /**
     * Float ordering value that is stored and parceled as-is; nothing in this class sorts by it.
     */
    private float sort;//排序值
    private String thumb_pic;//小图url
    private int comment_num;//评论数量
    private String data_type;//数据类型
    private String tel;//联系方式
    private String memo;
    private String city;//城市
    private String ticket;//门票信息
    private String pic;//相册组图
    private String openinghours;//开放时间
    private String stay;//游玩停留时间
    private String url;
    private String arrival;//到达方式
    private String average_prices;//平均价格
    private int cClass;//等级，星级
    private String cuisine;
    private String comments;//评论
    private String tips;//小贴士
    /**
     * Its type is the nested location class below. It is parceled as a nested Parcelable, so a
     * null location comes back as null.
     */
    private location location;//经纬度信息
    /**
     * Reuses TicketsInfo.Goodsm items. They are parceled with writeTypedList, which omits
     * per-element class names, so every element must be a Goodsm.
     */
    private List<TicketsInfo.Goodsm> goods;
    /**
     * Default action URL assigned at field initialization. The no-arg constructor keeps it, but
     * the Parcel constructor overwrites it with whatever value was parceled, including null.
     */
    private String adActionUrl = "https://m.travel-app.example/topic/module.php?topic_id=54&poi_source=10147&_online=1";

    /**
     * Left out of writeToParcel, so an instance rebuilt from a parcel always has isAdd false.
     */
    private boolean isAdd;//added to plan by user
    /**
     * Also left out of writeToParcel, so a restored copy always has false here, whatever the
     * sender held.
     */
    private boolean isAready = false;

    public TravelPlanPoiInfo() {
    }

    public String getAdActionUrl() {
        return adActionUrl;
    }

    public void setAdActionUrl(String mAdActionUrl) {
        adActionUrl = mAdActionUrl;
    }

    public boolean isAready() {
        return isAready;
    }

    public void setAready(boolean mAready) {
        isAready = mAready;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getPy_name() {
        return py_name;
    }

    public void setPy_name(String py_name) {
        this.py_name = py_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getMwm_id() {
        return mwm_id;
    }

    public void setMwm_id(int mwm_id) {
        this.mwm_id = mwm_id;
    }

    /**
     * Declared after its accessors, but parceled between region_id and city_id.
     */
    private int mwm_id;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRecommends() {
        return recommends;
    }

    public void setRecommends(String recommends) {
        this.recommends = recommends;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public float getSort() {
        return sort;
    }

    public void setSort(float sort) {
        this.sort = sort;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public void setThumb_pic(String thumb_pic) {
        this.thumb_pic = thumb_pic;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOpeninghours() {
        return openinghours;
    }

    public void setOpeninghours(String openinghours) {
        this.openinghours = openinghours;
    }

    public String getStay() {
        return stay;
    }

    public void setStay(String stay) {
        this.stay = stay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getAverage_prices() {
        return average_prices;
    }

    public void setAverage_prices(String average_prices) {
        this.average_prices = average_prices;
    }

    public int getcClass() {
        return cClass;
    }

    public void setcClass(int cClass) {
        this.cClass = cClass;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public location getLocation() {
        return location;
    }

    public void setLocation(location location) {
        this.location = location;
    }

    public List<TicketsInfo.Goodsm> getGoods() {
        return goods;
    }

    public void setGoods(List<TicketsInfo.Goodsm> goods) {
        this.goods = goods;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order defines the wire format: four name strings, then location, then address and the
        // three int ids, and so on down to adActionUrl and goods. The constructor reads the same
        // sequence, so inserting a field means adding it at the same position in both places.
        dest.writeString(this.id);
        dest.writeString(this.en_name);
        dest.writeString(this.cn_name);
        dest.writeString(this.py_name);
        // writeParcelable stores the class name before the coordinates; the constructor resolves
        // that name through location's class loader.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.address);
        dest.writeInt(this.region_id);
        // Written here, between region_id and city_id, even though mwm_id is declared further
        // down.
        dest.writeInt(this.mwm_id);
        dest.writeInt(this.city_id);
        dest.writeString(this.tags);
        dest.writeString(this.recommends);
        dest.writeString(this.grade);
        // Written with writeFloat and read with readFloat; if the two widths differed, every later
        // field would be misaligned.
        dest.writeFloat(this.sort);
        dest.writeString(this.thumb_pic);
        dest.writeInt(this.comment_num);
        dest.writeString(this.data_type);
        dest.writeString(this.tel);
        dest.writeString(this.memo);
        dest.writeString(this.city);
        dest.writeString(this.ticket);
        dest.writeString(this.pic);
        dest.writeString(this.openinghours);
        dest.writeString(this.stay);
        dest.writeString(this.url);
        dest.writeString(this.arrival);
        dest.writeString(this.average_prices);
        dest.writeInt(this.cClass);
        dest.writeString(this.cuisine);
        dest.writeString(this.comments);
        dest.writeString(this.tips);
        // Parcels the current URL rather than the default, so a value changed through
        // setAdActionUrl survives the round trip.
        dest.writeString(this.adActionUrl);
        // writeTypedList writes a count and then each Goodsm through its own writeToParcel. A null
        // list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.goods);
    }

    /**
     * Field initializers, including the default adActionUrl, run before these assignments, so
     * every parceled field ends up holding the sender's value.
     */
    protected TravelPlanPoiInfo(Parcel in) {
        this.id = in.readString();
        this.en_name = in.readString();
        this.cn_name = in.readString();
        this.py_name = in.readString();
        this.location = in.readParcelable(com.zentafen.bean.TravelPlanPoiInfo.location.class.getClassLoader());
        this.address = in.readString();
        this.region_id = in.readInt();
        this.mwm_id = in.readInt();
        this.city_id = in.readInt();
        this.tags = in.readString();
        this.recommends = in.readString();
        this.grade = in.readString();
        this.sort = in.readFloat();
        this.thumb_pic = in.readString();
        this.comment_num = in.readInt();
        this.data_type = in.readString();
        this.tel = in.readString();
        this.memo = in.readString();
        this.city = in.readString();
        this.ticket = in.readString();
        this.pic = in.readString();
        this.openinghours = in.readString();
        this.stay = in.readString();
        this.url = in.readString();
        this.arrival = in.readString();
        this.average_prices = in.readString();
        this.cClass = in.readInt();
        this.cuisine = in.readString();
        this.comments = in.readString();
        this.tips = in.readString();
        this.adActionUrl = in.readString();
        // Builds a new ArrayList by calling Goodsm.CREATOR once per counted element, matching the
        // format writeTypedList produced.
        this.goods = in.createTypedArrayList(TicketsInfo.Goodsm.CREATOR);
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<TravelPlanPoiInfo> CREATOR = new Parcelable.Creator<TravelPlanPoiInfo>() {
        @Override
        public TravelPlanPoiInfo createFromParcel(Parcel source) {
            return new TravelPlanPoiInfo(source);
        }

        @Override
        public TravelPlanPoiInfo[] newArray(int size) {
            return new TravelPlanPoiInfo[size];
        }
    };

    /**
     * Latitude and longitude stored as doubles. The outer field and its accessors use this
     * lowercase class name as their type.
     */
    public static class location implements Parcelable {
        private double lat;
        private double lng;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes lat before lng, and the constructor mirrors that order; swapping only one
            // side would silently swap the coordinates.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        public location() {
        }

        /**
         * Reads lat then lng, matching writeToParcel; any bytes written after this object start
         * right after the two doubles.
         */
        protected location(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public static final Parcelable.Creator<location> CREATOR = new Parcelable.Creator<location>() {
            @Override
            public location createFromParcel(Parcel source) {
                return new location(source);
            }

            @Override
            public location[] newArray(int size) {
                return new location[size];
            }
        };
    }
}
