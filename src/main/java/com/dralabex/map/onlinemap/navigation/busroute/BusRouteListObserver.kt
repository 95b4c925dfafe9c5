/*
 * Adapts a lambda to a LiveData Observer by forwarding each value to it; equality and hashCode
 * follow the wrapped function, so two wrappers around one function compare equal.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BusRouteListObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: kotlin.Any?): kotlin.Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): kotlin.Function<*> = function
    override fun hashCode(): kotlin.Int = this.getFunctionDelegate().hashCode()
    override fun onChanged(value: kotlin.Any?) = function(value)
}
