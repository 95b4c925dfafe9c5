package com.zentafen.collect;

/**
 * A favourite deleted on this device, as sent in delete_list of a collect sync.
 */
public class CollectSyncBodyDeleteBean {

    private String id;
    private int time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
