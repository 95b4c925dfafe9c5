package com.zentafen.DatabaseUtils.base.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloadable map (mwm): its id, the continent, region and state it covers, the engine's map
 * name, the region id and where and how far the map zooms to show it.
 */
@Entity(tableName = "mwmmap_tbl")
data class Mwmmap(

  @PrimaryKey
  val id: Int,

  val continent: String?,

  val continent_cn: String?,

  val region_en: String?,

  val region_cn: String?,

  val state_en: String?,

  val state_cn: String?,

  val map_name: String?,

  val zzc_name: String?,

  val data_type: Int?,

  val sort: Int?,

  val region_id: Int?,

  val map_callback: String?,

  val zoom: Int?,

  val lat: Double?,

  val lng: Double?,

  val no_poi: Int?,

  val poi_yn: String?,

  val country_code: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(continent)
    dest.writeString(continent_cn)
    dest.writeString(region_en)
    dest.writeString(region_cn)
    dest.writeString(state_en)
    dest.writeString(state_cn)
    dest.writeString(map_name)
    dest.writeString(zzc_name)
    dest.writeValue(data_type)
    dest.writeValue(sort)
    dest.writeValue(region_id)
    dest.writeString(map_callback)
    dest.writeValue(zoom)
    dest.writeValue(lat)
    dest.writeValue(lng)
    dest.writeValue(no_poi)
    dest.writeString(poi_yn)
    dest.writeString(country_code)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Mwmmap> {
      override fun createFromParcel(source: Parcel): Mwmmap {
        val loader = Mwmmap::class.java.classLoader
        return Mwmmap(source.readInt(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readValue(loader) as Int?, source.readValue(loader) as Int?,
            source.readValue(loader) as Int?, source.readString(), source.readValue(loader) as Int?,
            source.readValue(loader) as Double?, source.readValue(loader) as Double?,
            source.readValue(loader) as Int?, source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<Mwmmap?> = arrayOfNulls(size)
    }
  }
}
