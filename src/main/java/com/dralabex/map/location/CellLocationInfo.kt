/*
 * Holds the two integer cell identifiers that LocationUtils reads from GSM or CDMA cell data.
 */
package com.dralabex.map.location

data class CellLocationInfo(val cid: Int, val lac: Int)
