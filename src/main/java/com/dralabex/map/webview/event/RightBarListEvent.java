package com.dralabex.map.webview.event;

/**
 * The items (JSON) of the top-right menu of a web page.
 */
public class RightBarListEvent {
    private final String rightBarList;

    public RightBarListEvent(String rightBarList) {
        this.rightBarList = rightBarList;
    }

    public String getRightBarList() {
        return rightBarList;
    }
}
