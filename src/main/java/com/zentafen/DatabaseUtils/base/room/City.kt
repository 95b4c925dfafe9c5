/*
 * Room entity for base_city. Each row is one city with English and Chinese names, its region,
 * state code and names, a sort value, and coordinates stored as strings.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "base_city", indices = [(Index(value = ["city"], unique = true))])
data class City(

  @PrimaryKey(autoGenerate = true)
  val city: Int,

  val city_en: String?,

  val city_cn: String?,

  val region: Int?,

  @ColumnInfo(name = "region_en")
  val region_en: String?,

  @ColumnInfo(name = "region_cn")
  val region_cn: String?,

  @ColumnInfo(name = "state_code")
  val state_code: String?,

  @ColumnInfo(name = "state_en")
  val state_en: String?,

  @ColumnInfo(name = "state_cn")
  val state_cn: String?,

  val lat: String?,

  val lng: String?,

  val sort: Int?
)
