/*
 * Event pairing an offline search request id with its log text.
 */
package com.zentafen.common.EventBus

class OfflineSearchLogEvent(
    val requestId: Int,
    val log: String
)
