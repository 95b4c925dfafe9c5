/*
 * Gson model of the topic-list reply; SerializedName maps capitalised JSON keys onto these
 * properties.
 */
package com.dralabex.supermap.zzc.test

import com.google.gson.annotations.SerializedName

data class PluginTestBean(
    @SerializedName("Desc")
    val desc: String = "",
    @SerializedName("Message")
    val message: Message,
    @SerializedName("Code")
    val code: Int = 0
)
