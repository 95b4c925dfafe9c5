/*
 * Callback for reacting to a detail button click at a list position.
 */
package com.dralabex.map.onlinemap.navigation.busroute

interface DetailBtnClickListener {
    fun onDetailClicked(position: Int)
}
