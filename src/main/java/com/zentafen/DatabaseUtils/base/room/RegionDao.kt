/*
 * Room DAO interface that declares no queries or operations.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.Dao

@Dao
interface RegionDao {
}
