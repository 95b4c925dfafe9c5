/*
 * Declares Room inserts for ReportImage, as varargs or as a list. A row with the same primary key
 * is replaced rather than rejected.
 */
package com.elvator.library.db.location;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.elvator.library.report.bean.ReportImage;

import java.util.List;

@Dao
public interface ReportImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReportImage... images);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ReportImage> images);
}
