/*
 * Gives repositories one disposable set; releaseRequest cancels every tracked request, and the set
 * stays usable for new ones.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import io.reactivex.disposables.CompositeDisposable

open class BaseRepo {
    protected val disposables = CompositeDisposable()

    fun releaseRequest() {
        disposables.clear()
    }
}
