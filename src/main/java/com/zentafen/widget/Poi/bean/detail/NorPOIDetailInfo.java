/*
 * Holds a general point of interest detail record as plain fields with getter and setter pairs. It
 * carries the same fields as AttractionDetailInfo, without streetview, navLocation and good_desc.
 */
package com.zentafen.widget.Poi.bean.detail;

public class NorPOIDetailInfo {

    private int id;
    private String city;
    /**
     * Object-typed, so any kind of value may be stored here and callers must check its runtime
     * type before casting. The same applies to ticket, openinghours, stay, url and arrival.
     */
    private Object tel;
    private Object ticket;
    private String pic;
    private Object openinghours;
    private Object stay;
    private Object url;
    private Object arrival;
    private String memo;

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
     * Despite the name, the getEmo and setEmo pair reads and writes the memo field.
     */
    public String getEmo() {
        return memo;
    }

    public void setEmo(String emo) {
        this.memo = emo;
    }
}
