/*
 * Holds the detail record of an attraction point of interest as plain fields with getter and
 * setter pairs, and uses a Gson annotation to fix one JSON key. Several fields are typed Object,
 * so whatever value arrives for them is stored unconverted, and callers must check its runtime
 * type before use.
 */
package com.zentafen.widget.Poi.bean.detail;

import com.google.gson.annotations.SerializedName;

public class AttractionDetailInfo {

    /**
     * Stays 0 when the key is absent, because Gson only assigns fields present in the input.
     */
    private int id;
    private String city;
    /**
     * When Gson fills an Object field, a JSON string becomes a String, a number a Double, an
     * object a map and an array a List. The same holds for ticket, openinghours, stay, url and
     * arrival.
     */
    private Object tel;
    private Object ticket;
    private String pic;
    private Object openinghours;
    private Object stay;
    private Object url;
    private Object arrival;
    private String memo;
    private int streetview;
    private String navLocation;
    /**
     * The key equals the field name, so this annotation changes nothing now but keeps the key
     * fixed if the field is renamed.
     */
    @SerializedName("good_desc")
    private String good_desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public Object getTicket() {
        return ticket;
    }

    public void setTicket(Object ticket) {
        this.ticket = ticket;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Object getOpeninghours() {
        return openinghours;
    }

    public void setOpeninghours(Object openinghours) {
        this.openinghours = openinghours;
    }

    public Object getStay() {
        return stay;
    }

    public void setStay(Object stay) {
        this.stay = stay;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getArrival() {
        return arrival;
    }

    public void setArrival(Object arrival) {
        this.arrival = arrival;
    }

    /**
     * getEmo and setEmo read and write memo. Gson maps by field, so the JSON key is still memo.
     */
    public String getEmo() {
        return memo;
    }

    public void setEmo(String emo) {
        this.memo = emo;
    }

    public int getStreetview() {
        return streetview;
    }

    public void setStreetview(int streetview) {
        this.streetview = streetview;
    }

    public String getNavLocation() {
        return navLocation;
    }

    public void setNavLocation(String navLocation) {
        this.navLocation = navLocation;
    }

    public String getGood_desc() {
        return good_desc;
    }

    public void setGood_desc(String good_desc) {
        this.good_desc = good_desc;
    }
}
