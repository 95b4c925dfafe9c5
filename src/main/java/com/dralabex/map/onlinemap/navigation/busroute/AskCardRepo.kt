/*
 * Requests an ask-card from the map Retrofit service for a query, a location string and the
 * current app language. The call runs on an IO thread and reports to the AskCardCallBack on the
 * main thread.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.dralabex.module.common.network.retrofit.RetrofitManager
import com.zentafen.util.LanguageChecker
import com.dralabex.module.common.other.AndroidScheduler
import com.zentafen.network.DralabexMapRetrofitService

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AskCardRepo : BaseRepo() {
    fun fetchAskCardRepo(query: String, location: String, listener: AskCardCallBack) {
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService::class.java)
            .getAskCard(query, location, LanguageChecker.getCurrentLanguage())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<AskCardBean> {
                override fun onSubscribe(d: Disposable) {
                    // Tracking the subscription lets releaseRequest cancel a call still in flight,
                    // so its callback never fires.
                    disposables.add(d)
                }

                override fun onNext(t: AskCardBean) {
                    listener.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    // An error without a message still reports a fixed text.
                    listener.onFail(e.message ?: "can't get error msg")
                }

                override fun onComplete() {

                }
            })
    }
}
