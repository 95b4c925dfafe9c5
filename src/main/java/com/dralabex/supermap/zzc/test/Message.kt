/*
 * Gson model of a list response: a total count and a nullable list of DataItem.
 */
package com.dralabex.supermap.zzc.test

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("total") val total: Int=0,
    @SerializedName("data") val data: List<DataItem>?
)
