package com.zentafen.Listeners;

/**
 * Contract to set a browser title, pass a phone number and save a picture.
 */
public interface JsInterface {

    void setMBrowserTitle(final String title);

    void CustomServicePhone(final String phone);

    void saveOrderPicture();
}
