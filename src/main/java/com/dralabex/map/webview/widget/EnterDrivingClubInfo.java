package com.dralabex.map.webview.widget;

import java.util.List;

/**
 * One item of a web page's top-right menu as the page describes it: what it does (type or id), how it shows, the page
 * it opens and what a share item shares.
 */
public class EnterDrivingClubInfo {
    private String type;
    private String id;
    private String title;
    private String color;
    private String url;
    private List<String> sharePlatforms;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    private String shareURL;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getSharePlatforms() {
        return sharePlatforms;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareURL() {
        return shareURL;
    }
}
