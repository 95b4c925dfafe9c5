package com.elvator.library.recorder;

import android.content.Context;

import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDate;
import com.elvator.library.db.location.RecordDateDao;
import com.elvator.library.location.Location;
import com.elvator.library.location.LocationProcessPreference;

/**
 * Stores each fix as a database row and keeps one date row per distinct day that has fixes.
 */
public class DbRecorder implements Recorder {
    private static final String TAG = "DbRecorder";

    @Override
    public boolean record(Context context, Location location) {
        if (LocationProcessPreference.getBoolean("KEY_IS_LOCATION_DEBUG", false)) {
//            生成模拟数据
            long startTime = LocationProcessPreference.getLong("KEY_IS_LOCATION_DEBUG_START_TIME", 0L);
            long realTime = location.getTime();
            // In debug mode, time since the stored start is stretched twelvefold, e.g. start 1000,
            // fix at 1010 becomes 1000 + 10 × 12 = 1120.
            realTime = (realTime - startTime) * 12 + startTime;
            location.setTime(realTime);
        }
        Record record = Record.fromLocation(context, location);
        LocationDatabase.getDatabase(context).getRecordDao().insert(record);
        RecordDateDao recordDateDao = LocationDatabase.getDatabase(context).getRecordDateDao();
        // Uses the time after the debug scaling, so the day row follows the scaled time.
        RecordDate recordDate = new RecordDate(location.getTime());
        RecordDate findRecordDate = recordDateDao.get(recordDate.getDate());
        // Inserts a date row only when none exists for that day, so repeated fixes on one day add
        // no duplicates.
        if (findRecordDate == null) {
            recordDateDao.insert(recordDate);
        }
        return true;
    }
}
