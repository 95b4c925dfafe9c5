/*
 * Declares Room access to tb_location_time: inserts that replace an equal time, deletes at or
 * before a cutoff, and limited reads at or before a time.
 */
package com.elvator.library.db.location;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationTimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationTime... locationTimes);

    @Query("DELETE FROM tb_location_time WHERE time <= :lt")
    void deleteLt(long lt);

    @Query("SELECT * FROM tb_location_time WHERE time <= :et LIMIT :limitSize")
    List<LocationTime> queryNear(long et, int limitSize);

}
