/*
 * Plain pair of plugin id and name, with no serialization names.
 */
package com.dralabex.supermap.zzc.test

data class PluginInfo(
    val pluginId: String,
    val pluginName: String
)
