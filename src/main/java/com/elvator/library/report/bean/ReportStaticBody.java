package com.elvator.library.report.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user's footprint statistics waiting for upload, as a JSON array.
 */
@Entity(tableName = "tb_staic_records")
public class ReportStaticBody {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    private String uid = "";

    @ColumnInfo(name = "content")
    private String content;

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
