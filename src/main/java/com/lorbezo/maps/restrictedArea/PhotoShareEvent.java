/*
 * A share result posted on EventBus by PosterShareFragment: status 0 with a share type, 1 for an
 * error, -1 for a cancel.
 */
package com.lorbezo.maps.restrictedArea;

public class PhotoShareEvent {
    int status = 0;
    String message;

    public PhotoShareEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
