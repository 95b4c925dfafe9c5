package com.elvator.library.report.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A footprint block waiting for upload: its id and its JSON.
 */
@Entity(tableName = "tb_block_record")
public class ReportBlockBody {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    private String id = "";

    @ColumnInfo(name = "content")
    private String content;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
