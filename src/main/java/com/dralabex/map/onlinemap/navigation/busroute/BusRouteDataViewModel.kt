/*
 * Runs one transit-route request at a time and publishes its outcome through LiveData. refreshData
 * builds a QueryPara stamped with a fresh requestId, sets netWorkState to loading, asks the
 * repository to drop its earlier request, then fetches. The callback writes netWorkState before
 * result and reports each outcome through BusRouteEventReport. query keeps only the last
 * successful QueryPara, which refreshData compares against to reuse a result it still holds.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.geometry.LatLng
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.statistics.UploadTask

import java.util.concurrent.atomic.AtomicInteger

private const val TAG = "BusRouteDataViewModel"

class BusRouteDataViewModel(
    val repo: BusRouteDataRepository
) : BaseViewModel() {

    /**
     * Set only in onSuccess, so it is always the last query whose data made it into result.
     */
    private val query = MutableLiveData<QueryPara>()



    val result = MutableLiveData<BusRouteDataBean>()

    /**
     * departure defaults to 0. Without network nothing is fetched and netWorkState is left as it
     * was; only a fail event is uploaded.
     */
    fun refreshData(departure: Long = 0,start: LatLng,end:LatLng){

        if(!isNetAvailable()){
            BusRouteEventReport.uploadBusRouteResult(start,end,System.currentTimeMillis(),"fail")
            return
        }
        val newQuery = QueryPara(departure, start,end,System.currentTimeMillis())
        // Equality ignores requestId and queryTime, so asking again for the last successful
        // departure, start and end, while its result is still held, skips the network and only
        // restores the loaded state.
        if (newQuery == query.value && result.value != null){
            //此处requestId会变，但其他信息不变
            netWorkState.value = NetworkState.LOADED_WITH_DATA
            return
        }
        netWorkState.value = NetworkState.LOADING
        // Drops whatever request the repository still has from an earlier call before this one
        // starts.
        repo.releaseRequest()
        LogUtils.d(TAG,"bus route 请求:$newQuery")
        repo.fetchBusRouteData(newQuery,object : BusRouteDataFetchCallback {
            override fun onFail(msg: String?) {
                netWorkState.value = NetworkState.LOADED_NO_DATA
                result.value = null
                BusRouteEventReport.uploadBusRouteResult(newQuery.start,newQuery.end,newQuery.queryTime,"fail","",msg?:"")
            }

            override fun onSuccess(dataBean: BusRouteDataBean) {
                try {
                    BusRouteEventReport.uploadBusRouteResult(start,end,newQuery.queryTime)
                    if (dataBean.status){
                        // A response whose requestId is not this query's, say "4" while this query
                        // is "5", is dropped without touching query, state or result.
                        if(dataBean.data == null || dataBean.data.metaInfo.requestId != newQuery.requestId ){
                            return
                        }
                        query.value = newQuery
                        netWorkState.value = NetworkState.LOADED_WITH_DATA
                        result.value = dataBean
                    }else{
                        netWorkState.value = NetworkState.LOADED_NO_DATA
                        result.value = null
                    }
                }catch (e:Exception){
                    UploadTask.uploadException(TAG,e)
                }

            }
        })
    }




    override fun onCleared() {
        super.onCleared()
        // Drops the repository's pending request once the ViewModel is discarded.
        repo.releaseRequest()
        LogUtils.d(TAG,"清除busroute的异步请求")
    }

    class QueryPara(
        val departure: Long = 0,
        val start: LatLng,
        val end:LatLng,
        val queryTime:Long
    ){
        companion object{
            /**
             * Shared by every QueryPara: the first one built gets requestId "1", the next "2", and
             * so on.
             */
            val indentify = AtomicInteger(0)
        }

        var requestId = ""

        init {
            requestId = indentify.incrementAndGet().toString()
        }

        override fun equals(other: Any?): Boolean {
            if (other !is QueryPara) return false
            return departure == other.departure && start == other.start && end == other.end
        }

        override fun toString(): String{
            return "departure:$departure,requestId:$requestId,start:$start,end:$end"
        }
    }

}
