package com.lorbezo.maps.restrictedArea;

/**
 * Answer of the restricted-area checks: code 0 with status true when the area may be shown.
 */
public class IdentifyBean {
    private int code;
    private String message;
    private boolean status;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
