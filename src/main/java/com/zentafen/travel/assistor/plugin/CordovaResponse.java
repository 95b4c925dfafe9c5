package com.zentafen.travel.assistor.plugin;

import com.google.gson.Gson;

/**
 * The answer a plugin hands to the page: its text is the JSON {status, message, data}; status 0
 * means success.
 */
public class CordovaResponse<T> {

    private int status;
    private String message;
    private T data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
