package com.dralabex.account.login.network;

/**
 * Envelope of every login-server reply: status 0 is success, anything else carries a message.
 */
public class Response<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
