package com.elvator.library.db.location;

import android.content.Context;
import android.os.SystemClock;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elvator.library.utils.UiPreference;

/**
 * Row of tb_location_time. `time` is the primary key, so storing an equal time replaces the row.
 */
@SuppressWarnings({"unused"})
@Entity(tableName = "tb_location_time")
public class LocationTime {

    private static final String TAG = "LocationTime";

    public final static String KEY_TIME = "time";

    /**
     * 往前一个小时
     */
    public final static Long INTERVAL = 60L * 60 * 1000;

    @PrimaryKey
    @ColumnInfo(name = KEY_TIME)
    @SerializedName(KEY_TIME)
    @Expose
    private long time;

    private static long sLastTime;

    // The default time is SystemClock.elapsedRealtime(), which is milliseconds since boot, not
    // wall-clock time.
    public LocationTime() {
        this(SystemClock.elapsedRealtime());
    }

    public LocationTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 1个小时内是否有足够的定位点。
     */
    public static boolean hasEnough(Context context) {
        // A null context returns false without writing the preference.
        if (context == null) {
            return false;
        }
        // Passes now minus 3,600,000 ms (one hour) to getCount and needs a result of at least 7.
        // Only a positive answer is stored under the preference key, so isAlwaysAllowLoc trusts
        // it for the next hour without asking again.
        final long now = System.currentTimeMillis();
        boolean enough = LocationDatabase.getDatabase(context).getRecordDao().getCount(now - INTERVAL) >= 7;
        if (enough) {
            UiPreference.putLong("KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME", now);
        }
        return enough;
    }
}
