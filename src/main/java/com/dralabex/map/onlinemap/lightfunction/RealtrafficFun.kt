/*
 * Fetches real-time traffic for the country at the map's center and runs a callback when the
 * server reports it available. Unless force is true, updateRealTrafficInfo must pass several gates
 * before any request. Zoom must be at least 9, the traffic switch setting must be on, and the
 * center country must be non-empty and differ from the last one seen. The database lookups and the
 * request run on an io thread, and the boolean result is handled on the main thread. lastCountry
 * is the only state kept between calls.
 */
package com.dralabex.map.onlinemap.lightfunction

import com.google.gson.annotations.SerializedName
import com.lorbezo.maps.R
import com.dralabex.map.onlinemap.DralabexMapInterface
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.network.NetworkMonitor
import com.dralabex.module.common.network.retrofit.RetrofitManager
import com.dralabex.module.common.sharepreference.AppSp
import com.dralabex.module.common.system.ToastUtil
import com.dralabex.module.common.thread.UiThread
import com.dralabex.module.common.other.AndroidScheduler
import com.zentafen.DatabaseUtils.MapsmeDBUtil
import com.zentafen.network.DralabexMapRetrofitService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RealtrafficFun(val mapInterface: DralabexMapInterface) {
    internal val TAG = "RealtrafficFun"

    private var lastCountry: String? = null

    /**
     * 更新实时路况信息
     */
    fun updateRealTrafficInfo(force: Boolean = false,fetchSuccesscallBack:Runnable?) {
        if (!force && (mapInterface.zoom < 9 || !AppSp.getBoolean(
                "REAL_TIME_TRAFFIC_SWITCH",
                false
            ))
        ) {
            return
        }
        // Only the first listed country is used. A null list gives a null country, which the next
        // check rejects unless force is set.
        val centerCountry = mapInterface.getCountriesInVisibleRegion(1)?.get(0)
        if (!force && (centerCountry.isNullOrEmpty() || lastCountry == centerCountry)) {
            return
        }
        // Stored before the network check, so a country skipped for lack of network is not tried
        // again until the center moves to another country or force is passed.
        this.lastCountry = centerCountry
        if (!NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
            ToastUtil.show(
                LibCommonCtx.getInstanceApp(),
                LibCommonCtx.getInstanceApp().getString(R.string.toast_no_network_road_condition),
                2000
            )
            return
        }

        Observable.create<Boolean> {
            val mwmID = MapsmeDBUtil.getMwmIDByCountryID(centerCountry)
            val regionID = MapsmeDBUtil.getRegionIDByCountryName(centerCountry)
            // Either of these values ends the stream with false, which shows the not-available
            // toast.
            if (mwmID == 0 || regionID == -1) {
                it.onNext(false)
                return@create
            }
            RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService::class.java)
                .fetchCountryRealtraffic(regionID.toLong(), mwmID.toLong()).subscribe(object : Observer<TrafficFetchResult> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: TrafficFetchResult) {
                        LogUtils.d(TAG, t.toString())
                        // The server's data flag becomes the result. false shows the not-available
                        // toast, and true runs fetchSuccesscallBack.
                        it.onNext(t.data)
                    }

                    override fun onComplete() {
                        it.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e(TAG, "$centerCountry 国家实时路况接口访问错误 ${e.message}")
                        UiThread.run {
                            ToastUtil.show(
                                LibCommonCtx.getInstanceApp(),
                                LibCommonCtx.getInstanceApp()
                                    .getString(R.string.toast_no_network_road_condition),
                                2000
                            )
                        }
                        // An error completes the outer stream without a value, so only the
                        // no-network toast appears and the callback does not run.
                        it.onComplete()
                    }
                })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe { result ->
                if (!result) {
                    ToastUtil.show(
                        LibCommonCtx.getInstanceApp(),
                        LibCommonCtx.getInstanceApp()
                            .getString(R.string.toast_road_condition_not_available),
                        2000
                    )
                } else {
                    fetchSuccesscallBack?.run()
                }
            }
    }

    /**
     * Gson fills these fields from the JSON keys code and data. Apart from logging, only data is
     * read.
     */
    data class TrafficFetchResult constructor(@SerializedName("code") val code: Int, @SerializedName("data") val data: Boolean)

}
