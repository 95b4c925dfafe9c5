package com.dralabex.map.webview.chat;

/**
 * A chat channel of a region (or state) in the channel list.
 */
public class ChatGroup {
    private String regionCn;
    private String stateCn;
    private boolean currentChannel;

    public boolean isCurrentChannel() {
        return currentChannel;
    }

    public String getRegionCn() {
        return regionCn;
    }

    public void setRegionCn(String regionCn) {
        this.regionCn = regionCn;
    }

    public String getStateCn() {
        return stateCn;
    }
}
