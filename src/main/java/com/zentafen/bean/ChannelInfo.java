package com.zentafen.bean;

/**
 * One chat channel of a region.
 */
public class ChannelInfo {

    private int channelID;
    private String name;
    private int region_id;

    public int getChannelID() {
        return channelID;
    }
}
