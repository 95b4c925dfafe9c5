/*
 * Fetches an ask-card through AskCardRepo and publishes the outcome in netWorkState and result.
 * netWorkState goes to LOADING, then to LOADED_WITH_DATA or LOADED_NO_DATA, while result gets the
 * bean or null. A null argument or no network ends the call early; isNetAvailable sets the error
 * state in the second case.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import androidx.lifecycle.MutableLiveData

import com.dralabex.module.common.log.LogUtils

/**
 * 小卡片 viewModel
 */
class AskCardViewModel(val repo: AskCardRepo) : BaseViewModel() {

    val query = MutableLiveData<String>()
    val location = MutableLiveData<String>()

    val result = MutableLiveData<AskCardBean>()

    fun fetchAskCard(newQuery: String?, newLocation: String?) {
        if (newQuery == null || newLocation == null) {
            return
        }

        if (!isNetAvailable()) {
            return
        }

        if (newQuery == query.value && newLocation == location.value) {
            netWorkState.value = NetworkState.LOADED_WITH_DATA
            return
        }

        netWorkState.value = NetworkState.LOADING
        // Cancels any earlier request so an older response cannot overwrite this one.
        repo.releaseRequest()
        LogUtils.d("BusRouteDataViewModel", "bus route ask card 请求:($newQuery,$newLocation) }")

        repo.fetchAskCardRepo(newQuery, newLocation, object : AskCardCallBack {
            override fun onSuccess(bean: AskCardBean) {
                // A response with status false is treated like a failure: no data and a null
                // result.
                if (bean.status) {
                    netWorkState.value = NetworkState.LOADED_WITH_DATA
                    result.value = bean
                } else {
                    netWorkState.value = NetworkState.LOADED_NO_DATA
                    result.value = null
                }
            }

            override fun onFail(msg: String) {
                netWorkState.value = NetworkState.LOADED_NO_DATA
                result.value = null
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        repo.releaseRequest()
    }
}
