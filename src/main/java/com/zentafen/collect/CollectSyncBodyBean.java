/*
 * Request body for the collection sync: CollectSyncRunable.bowlingJson fills it and Gson turns it
 * into JSON, so each field name becomes a JSON key. It carries a client time plus four lists built
 * from local rows, one list per pending operation kind.
 */
package com.zentafen.collect;

import java.util.List;

public class CollectSyncBodyBean {


    /**
     * Set from TimeExchangeUtil.getNanaoTime() each time a body is built.
     */
    private int client_time;
    /**
     * Each list keeps the order in which it was built, and the sync later matches server results
     * back to these entries by index.
     */
    private List<CollectSyncBodyCheckBean> check_list;
    private List<CollectSyncBodyDeleteBean> delete_list;
    private List<CollectSyncBodyUpdateBean> update_list;
    private List<CollectSyncBodyAddBean> add_list;

    public int getClient_time() {
        return client_time;
    }

    public void setClient_time(int client_time) {
        this.client_time = client_time;
    }

    public List<CollectSyncBodyCheckBean> getCheck_list() {
        return check_list;
    }

    public void setCheck_list(List<CollectSyncBodyCheckBean> check_list) {
        this.check_list = check_list;
    }

    public List<CollectSyncBodyDeleteBean> getDelete_list() {
        return delete_list;
    }

    public void setDelete_list(List<CollectSyncBodyDeleteBean> delete_list) {
        this.delete_list = delete_list;
    }

    public List<CollectSyncBodyUpdateBean> getUpdate_list() {
        return update_list;
    }

    public void setUpdate_list(List<CollectSyncBodyUpdateBean> update_list) {
        this.update_list = update_list;
    }

    public List<CollectSyncBodyAddBean> getAdd_list() {
        return add_list;
    }

    public void setAdd_list(List<CollectSyncBodyAddBean> add_list) {
        this.add_list = add_list;
    }

}
