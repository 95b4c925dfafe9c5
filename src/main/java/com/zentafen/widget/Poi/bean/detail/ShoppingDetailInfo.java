/*
 * Holds a shopping venue detail record as plain fields with getter and setter pairs and no other
 * logic. Unlike the attraction and general records, openinghours is a String here, while tel, url,
 * arrival, tips and recommends stay Object.
 */
package com.zentafen.widget.Poi.bean.detail;

public class ShoppingDetailInfo {

    private int id;
    /**
     * Object-typed, so any kind of value may be stored here. Check its runtime type before
     * casting, and do the same for url, arrival, tips and recommends.
     */
    private Object tel;
    private Object url;
    private Object arrival;
    private Object tips;
    private Object recommends;
    private String openinghours;
    private String memo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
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

    public Object getTips() {
        return tips;
    }

    public void setTips(Object tips) {
        this.tips = tips;
    }

    public Object getRecommends() {
        return recommends;
    }

    public void setRecommends(Object recommends) {
        this.recommends = recommends;
    }

    public String getOpeninghours() {
        return openinghours;
    }

    public void setOpeninghours(String openinghours) {
        this.openinghours = openinghours;
    }

    /**
     * getEmo and setEmo read and write the memo field.
     */
    public String getEmo() {
        return memo;
    }

    public void setEmo(String emo) {
        this.memo = emo;
    }
}
