/*
 * Holds one title string behind a plain getter and setter.
 */
package com.zentafen.bean.Recommend;

public class RouteItem {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
