/*
 * Generic Room DAO contract for insert, conflict-aware insert, update and delete. Room generates
 * these methods for any @Dao interface that extends it with a concrete entity type.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

  @Insert
  fun insert(vararg obj: T)

  /**
   * On a key or unique-index clash, REPLACE deletes the existing row and then inserts this one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrReplace(obj: T)

  /**
   * IGNORE silently skips this row on a key or unique-index clash.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  fun insertOrIgnore(obj: T)

  @Insert
  fun insert(obj: List<T>)

  @Insert
  fun insert(obj: T)

  @Update
  fun update(obj: T)

  @Delete
  fun delete(obj: T)
}
