/*
 * Holds ticket data for one point of interest. Gson fills it from JSON through the @SerializedName
 * keys, and it moves between Android components as a Parcelable. The outer type carries an id, a
 * mark, an info URL, a numeric type and a list of nested Goodsm entries. Each Goodsm is also
 * Parcelable and is flattened with its own fixed field order. In both types, writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order.
 */
package com.zentafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TicketsInfo implements Parcelable {

    /**
     * Maps the JSON key poi_id to a long, which is the first value written to and read from the
     * parcel.
     */
    @SerializedName("poi_id")
    private long mPoiId;

    @SerializedName("mark")
    private String mMark;

    @SerializedName("info_url")
    private String mInfoUrl;

    /**
     * Plain int copied as-is from the JSON "type" key; nothing in this class checks or interprets
     * its values.
     */
    @SerializedName("type")
    private int mType;

    public long getPoiId() {
        return mPoiId;
    }

    /**
     * The int overload widens its argument to long, so setPoiId(42) and setPoiId(42L) store the
     * same value; Java picks this overload for int arguments.
     */
    public void setPoiId(int poiId) {
        mPoiId = poiId;
    }

    public void setPoiId(long poiId) {
        mPoiId = poiId;
    }

    public String getMark() {
        return mMark;
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    public String getInfoUrl() {
        return mInfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        mInfoUrl = infoUrl;
    }

    public List<Goodsm> getGoods() {
        return mGoods;
    }

    public void setGoods(List<Goodsm> goods) {
        mGoods = goods;
    }

    /**
     * Mapped from the "goods" key even though it is declared after the accessors; it is the last
     * value parceled, after mType.
     */
    @SerializedName("goods")
    private List<Goodsm> mGoods;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: long, string, string, int, list. The Parcel constructor
        // reads values back in the same sequence, so reordering only one side shifts every later
        // value.
        dest.writeLong(this.mPoiId);
        dest.writeString(this.mMark);
        dest.writeString(this.mInfoUrl);
        dest.writeInt(this.mType);
        // writeList tags each element with its type, so Goodsm instances are rebuilt through their
        // own CREATOR on reading.
        dest.writeList(this.mGoods);
    }

    public TicketsInfo() {
    }

    protected TicketsInfo(Parcel in) {
        this.mPoiId = in.readLong();
        this.mMark = in.readString();
        this.mInfoUrl = in.readString();
        this.mType = in.readInt();
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // allocated first. The Goodsm class loader lets the reader resolve the nested class by
        // name.
        this.mGoods = new ArrayList<Goodsm>();
        in.readList(this.mGoods, Goodsm.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<TicketsInfo> CREATOR = new Parcelable.Creator<TicketsInfo>() {
        @Override
        public TicketsInfo createFromParcel(Parcel source) {
            return new TicketsInfo(source);
        }

        @Override
        public TicketsInfo[] newArray(int size) {
            return new TicketsInfo[size];
        }
    };


    /**
     * One purchasable item attached to the ticket info. Prices, sales volume, discount and
     * ticketing time are kept as the raw JSON strings, with no parsing or validation.
     */
    public static class Goodsm implements Parcelable {

        @SerializedName("goods_id")
        private int mGoodsId;

        @SerializedName("goods_name")
        private String mGoodsName;

        @SerializedName("img")
        private String mImg;

        @SerializedName("sales_volume")
        private String mSalesVolume;

        @SerializedName("min_retail_price")
        private String mMinRetailPrice;

        @SerializedName("min_final_price")
        private String mMinFinalPrice;

        @SerializedName("url")
        private String mUrl;

        @SerializedName("discount")
        private String mDiscount;

        @SerializedName("ticketing_time")
        private String mTicketingTime;

        /**
         * Filled from the "recommend_flag" key and carried through parceling, but nothing in this
         * class reads it.
         */
        @SerializedName("recommend_flag")
        private String mRecommendFlag;


        public int getGoodsId() {
            return mGoodsId;
        }

        public void setGoodsId(int goodsId) {
            mGoodsId = goodsId;
        }

        public String getGoodsName() {
            return mGoodsName;
        }

        public void setGoodsName(String goodsName) {
            mGoodsName = goodsName;
        }

        public String getImg() {
            return mImg;
        }

        public void setImg(String img) {
            mImg = img;
        }

        public String getSalesVolume() {
            return mSalesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            mSalesVolume = salesVolume;
        }

        public String getMinRetailPrice() {
            return mMinRetailPrice;
        }

        public void setMinRetailPrice(String minRetailPrice) {
            mMinRetailPrice = minRetailPrice;
        }

        public String getMinFinalPrice() {
            return mMinFinalPrice;
        }

        public void setMinFinalPrice(String minFinalPrice) {
            mMinFinalPrice = minFinalPrice;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getDiscount() {
            return mDiscount;
        }

        public void setDiscount(String discount) {
            mDiscount = discount;
        }

        public String getTicketingTime() {
            return mTicketingTime;
        }

        public void setTicketingTime(String ticketingTime) {
            mTicketingTime = ticketingTime;
        }

        public Goodsm() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ten values in fixed order, one int and then nine strings. The Parcel
            // constructor below must mirror this sequence, including mRecommendFlag at the end.
            dest.writeInt(this.mGoodsId);
            dest.writeString(this.mGoodsName);
            dest.writeString(this.mImg);
            dest.writeString(this.mSalesVolume);
            dest.writeString(this.mMinRetailPrice);
            dest.writeString(this.mMinFinalPrice);
            dest.writeString(this.mUrl);
            dest.writeString(this.mDiscount);
            dest.writeString(this.mTicketingTime);
            dest.writeString(this.mRecommendFlag);
        }

        /**
         * Reads values in the same order writeToParcel wrote them; a string that was null when
         * written comes back null.
         */
        protected Goodsm(Parcel in) {
            this.mGoodsId = in.readInt();
            this.mGoodsName = in.readString();
            this.mImg = in.readString();
            this.mSalesVolume = in.readString();
            this.mMinRetailPrice = in.readString();
            this.mMinFinalPrice = in.readString();
            this.mUrl = in.readString();
            this.mDiscount = in.readString();
            this.mTicketingTime = in.readString();
            this.mRecommendFlag = in.readString();
        }

        /**
         * Nested CREATOR that both writeList in the outer class and createTypedArrayList in
         * TravelPlanPoiInfo depend on to rebuild items.
         */
        public static final Creator<Goodsm> CREATOR = new Creator<Goodsm>() {
            @Override
            public Goodsm createFromParcel(Parcel source) {
                return new Goodsm(source);
            }

            @Override
            public Goodsm[] newArray(int size) {
                return new Goodsm[size];
            }
        };
    }
}
