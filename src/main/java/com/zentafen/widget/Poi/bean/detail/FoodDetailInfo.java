/*
 * Holds a food venue detail record as plain fields with getter and setter pairs and no other
 * logic, with two JSON keys remapped through Gson annotations.
 */
package com.zentafen.widget.Poi.bean.detail;

import com.google.gson.annotations.SerializedName;

public class FoodDetailInfo {

    private int id;
    private String tel;
    private String openinghours;
    private String url;
    /**
     * Maps the snake_case key average_prices onto a camelCase field. The value is kept as a
     * String, not a number.
     */
    @SerializedName("average_prices")
    private String averagePrices;
    /**
     * class is a Java keyword and cannot name a field, so the key is bound to classX instead.
     */
    @SerializedName("class")
    private int classX;
    private String cuisine;
    private String comments;
    private String memo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOpeninghours() {
        return openinghours;
    }

    public void setOpeninghours(String openinghours) {
        this.openinghours = openinghours;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAveragePrices() {
        return averagePrices;
    }

    public void setAveragePrices(String averagePrices) {
        this.averagePrices = averagePrices;
    }

    public int getClassX() {
        return classX;
    }

    public void setClassX(int classX) {
        this.classX = classX;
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

    /**
     * getEmo and setEmo read and write memo. Gson works on fields, so the JSON key stays memo
     * whatever the accessors are called.
     */
    public String getEmo() {
        return memo;
    }

    public void setEmo(String emo) {
        this.memo = emo;
    }
}
