/*
 * Four outcome states: still running, success with or without data, or failed.
 */
package com.dralabex.map.onlinemap.navigation.busroute

enum class Status {
    RUNNING, SUCCESS_WITH_DATA, SUCCESS_NO_DATA, FAILED
}
