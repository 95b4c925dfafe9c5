/*
 * Wraps one boolean flag, set at construction and read through isShow.
 */
package com.lorbezo.maps.settings;

public class ShowResctrictEvent {
    boolean isShow;
    public ShowResctrictEvent(boolean isShow){
        this.isShow = isShow;
    }

    public boolean isShow(){
        return isShow;
    }
}
