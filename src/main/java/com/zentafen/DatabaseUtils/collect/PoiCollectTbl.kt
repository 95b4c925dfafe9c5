/*
 * Room entity for one place a user has collected. Each row is keyed by userId plus id and holds a
 * name, coordinates, time, operateType and optional descriptive fields.
 */
package com.zentafen.DatabaseUtils.collect

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same id exist once per userId; when no userId is given it defaults to
 * "-1".
 */
@Entity(tableName = "poi_collects", primaryKeys = ["userId", "id"])
class PoiCollectTbl(
    @ColumnInfo(name = "userId") @NonNull val userId: String = "-1",
    val poiId: String? = null,

    @ColumnInfo(name = "cnName") @NonNull val cnName: String,
    @ColumnInfo(name = "lat") @NonNull val lat: Double,
    @ColumnInfo(name = "lng") @NonNull val lng: Double,
    val commentStr: String? = null,

    val tableName: String? = null,
    val detailRegionStr: String? = null,
    val countryStr: String? = null,
    val remark: String? = null,

    @ColumnInfo(name = "id") @NonNull val id: String,
    @ColumnInfo(name = "time") val time: Int,
    @ColumnInfo(name = "operateType") val operateType: Int,

    val regionID: Int = 0, // 服务城市id
    val regionName: String? = null, // 服务城市名称
    val poiState: Int = 0, // POI状态
    val poiType: String? = null, // POI类型

) {
    /**
     * Equality looks only at userId and id, the primary key, so rows that differ in other fields
     * still compare as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiCollectTbl) return false
        if (userId != other.userId) return false
        return id == other.id
    }

    /**
     * Hashes the same two key fields as equals, keeping hash-based lookups consistent with it.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
