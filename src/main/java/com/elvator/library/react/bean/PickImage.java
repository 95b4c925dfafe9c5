/*
 * Wraps an Image and adds a selection flag and a pick position to it. The path, date, lat and lng
 * accessors read and write straight through to the wrapped Image, so a setter here changes that
 * same Image object for anyone else holding it.
 */
package com.elvator.library.react.bean;

public class PickImage {

    private Image image;

    //是否选中
    private boolean isSelect;

    private int pickPosition;


    /**
     * The image must not be null, because every delegating accessor dereferences it. The selection
     * flag starts false and the pick position starts at 0.
     */
    public PickImage(Image image){
        this.image = image;
    }


    public String getPath(){
        return image.getPath();
    }

    public void setPath(String path){
        this.image.setPath(path);
    }

    public long getDate(){
        return image.getDate();
    }

    public void setDate(long date){
        this.image.setDate(date);
    }

    public double getLat(){
        return image.getLat();
    }

    public void setLat(double lat){
        this.image.setLat(lat);
    }

    public double getLng(){
        return image.getLng();
    }

    public void setLng(double lng){
        this.image.setLng(lng);
    }

    public Image getImage() {
        return image;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Flips the flag in place, so two calls restore the original state.
     */
    public void toggle(){
        isSelect = !isSelect;
    }

    public int getPickPosition() {
        return pickPosition;
    }

    public void setPickPosition(int pickPosition) {
        this.pickPosition = pickPosition;
    }
}
