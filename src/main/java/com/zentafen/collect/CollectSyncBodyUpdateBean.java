package com.zentafen.collect;

/**
 * A favourite whose remark changed on this device, as sent in update_list of a collect sync.
 */
public class CollectSyncBodyUpdateBean {

    private String id;
    private int time;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
