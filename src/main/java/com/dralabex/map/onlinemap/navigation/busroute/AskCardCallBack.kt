/*
 * Reports an ask-card request as either the response bean or a failure message.
 */
package com.dralabex.map.onlinemap.navigation.busroute

interface AskCardCallBack {
    fun onSuccess(bean: AskCardBean)
    fun onFail(msg: String)
}
