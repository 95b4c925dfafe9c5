package com.zentafen.collect;

/**
 * A favourite confirmed earlier, sent in check_list so that the server can tell whether it still stands.
 */
public class CollectSyncBodyCheckBean {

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
