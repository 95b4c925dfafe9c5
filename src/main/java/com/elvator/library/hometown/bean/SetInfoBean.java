package com.elvator.library.hometown.bean;

/**
 * Answer of setting the hometown (device/set_info).
 */
public class SetInfoBean {

    private boolean status;
    private String data;
    private String message;
    private int code;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
