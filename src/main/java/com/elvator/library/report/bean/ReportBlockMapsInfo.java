package com.elvator.library.report.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The map thumbnail info of a block waiting for upload, as JSON under its key.
 */
@Entity(tableName = "upload_block_maps")
public class ReportBlockMapsInfo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    private String key = "";

    @ColumnInfo(name = "info")
    private String info;

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
