/*
 * Requests transit routes for a departure time, a request id and start and end coordinates,
 * formats each point with the waypoint template, runs the call on the IO scheduler and delivers
 * the result on the main thread to the caller's callback.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.dralabex.module.common.network.retrofit.RetrofitManager
import com.dralabex.module.common.other.AndroidScheduler
import com.zentafen.network.DralabexMapRetrofitService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

object BusRouteDataRepository: BaseRepo() {
    /**
     * Seven decimals are used, and Locale.US keeps a dot separator, so (52.52, 13.405) gives
     * "geo!52.5200000,13.4050000".
     */
    var waypoint = "geo!%.7f,%.7f"

    fun fetchBusRouteData(queryPara: BusRouteDataViewModel.QueryPara, callback: BusRouteDataFetchCallback) {
        val retrofit = RetrofitManager.getLongTimeoutService(DralabexMapRetrofitService::class.java)
        retrofit.getBusRouteDataWithTime(queryPara.departure, queryPara.requestId, String.format(Locale.US, waypoint, queryPara.start.latitude, queryPara.start.longitude), String.format(Locale.US, waypoint, queryPara.end.latitude, queryPara.end.longitude))
            .subscribeOn((Schedulers.io()))
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<BusRouteDataBean> {
                override fun onSubscribe(d: Disposable) {
                    // Each subscription is stored in disposables, which comes from BaseRepo.
                    disposables.add(d)
                }

                // Success reaches the caller only through onNext, so completion needs no action.
                override fun onComplete() {}

                override fun onNext(t: BusRouteDataBean) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    // The message passed on may be null.
                    callback.onFail(e.message)
                }
            })
    }
}
