package com.elvator.library.db.location;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A day (yyyy-MM-dd, in the device's time zone, like Record's day) on which locations were
 * recorded.
 */
@Entity(tableName = "tb_location_date")
public class RecordDate {

    public static final String KEY_DATE = "date";

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = KEY_DATE)
    private String date = "";

    public RecordDate() {
    }

    public RecordDate(long time) {
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    @NonNull
    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }
}
