package com.elvator.library.report.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A photo of a block to upload: its file (path, a URI) and the name it is sent under.
 */
@Entity(tableName = "tb_image_upload_record")
public class ReportImage {

    @ColumnInfo(name = "path")
    private String path;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "name")
    private String name = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
