package com.dralabex.map.onlinemap.navigation.busroute

/**
 * 小卡片
 */
data class AskCardBean(
    val code: Int,
    val `data`: AskCardData,
    val message: String,
    val status: Boolean
)
