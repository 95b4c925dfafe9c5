package com.zentafen.DatabaseUtils.base.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "base_region", indices = [Index(value = ["region"], unique = true)])
data class Region(

    @PrimaryKey(autoGenerate = true)
    val region: Int,

    val region_code: String?,

    val region_en: String?,

    val region_cn: String?,

    val state: String?,

    val sort: Int?,

    val capital_city: Int?
)
