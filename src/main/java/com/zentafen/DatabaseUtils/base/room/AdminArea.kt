/*
 * Room entity for the base_adminarea table. Each row is one administrative area with names,
 * coordinates, a type and sort value, and references to a region and an mwm record. Every column
 * except id is nullable.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is autoGenerate, inserting with id 0 lets SQLite assign the next key.
 */
@Entity(tableName = "base_adminarea")
data class AdminArea(

  @PrimaryKey(autoGenerate = true)
  var id: Int,

  @ColumnInfo(name = "name")
  var name: String?,

  @ColumnInfo(name = "en_name")
  var en_name: String?,

  @ColumnInfo(name = "cn_name")
  var cn_name: String?,

  @ColumnInfo(name = "lat")
  var lat: Double?,

  @ColumnInfo(name = "lng")
  var lng: Double?,

  @ColumnInfo(name = "type")
  var type: Int?,

  @ColumnInfo(name = "sort")
  var sort: Int?,

  @ColumnInfo(name = "region_id")
  var region_id: Int?,

  @ColumnInfo(name = "region_en")
  var region_en: String?,

  @ColumnInfo(name = "region_cn")
  var region_cn: String?,

  @ColumnInfo(name = "map_name")
  var map_name: String?,

  @ColumnInfo(name = "mwm_id")
  var mwm_id: Int?
)
