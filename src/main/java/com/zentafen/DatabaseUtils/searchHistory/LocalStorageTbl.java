package com.zentafen.DatabaseUtils.searchHistory;

/**
 * Entity mapped to table "LOCAL_STORAGE_TBL": one key and value stored for the web pages.
 */
public class LocalStorageTbl {

    private String key;
    private String value;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public LocalStorageTbl() {
    }

    public LocalStorageTbl(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
