/*
 * Declares the Room operations for ReportStaticBody records: insert-or-replace of one item or a
 * list, deletion by entity, and a read of the first rows by ascending uid. The :limit parameter
 * becomes the bound LIMIT value.
 */
package com.elvator.library.db.location;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvator.library.report.bean.ReportStaticBody;

import java.util.List;

@Dao
public interface ReportStaticBodyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReportStaticBody body);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ReportStaticBody> body);

    @Delete
    void delete(ReportStaticBody... body);

    @Delete
    void delete(List<ReportStaticBody> body);

    @Query("SELECT * from tb_staic_records ORDER BY uid ASC LIMIT :limit ")
    List<ReportStaticBody> queryAscByUid(int limit);
}
