/*
 * Event carrying a log line, possibly null, for one offline search item.
 */
package com.zentafen.common.EventBus

class OfflineSearchItemLogEvent(val log: String?)
