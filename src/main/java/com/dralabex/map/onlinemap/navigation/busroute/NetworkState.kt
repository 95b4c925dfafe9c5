/*
 * Represents a loading status with an optional message; since the constructor is private, callers
 * obtain instances only from the three shared constants or error().
 */
package com.dralabex.map.onlinemap.navigation.busroute

/**
 * A network loading status with an optional message.
 */
data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {
    companion object {
        val LOADED_WITH_DATA = NetworkState(Status.SUCCESS_WITH_DATA)
        val LOADED_NO_DATA = NetworkState(Status.SUCCESS_NO_DATA)
        val LOADING = NetworkState(Status.RUNNING)
        /**
         * Only FAILED states carry a message; each call builds a new instance, which compares by
         * value as a data class.
         */
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
