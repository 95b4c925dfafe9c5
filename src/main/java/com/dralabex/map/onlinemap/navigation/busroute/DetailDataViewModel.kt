/*
 * ViewModel keeping a route's sections, time and distance text, and start and stop coordinates in
 * LiveData, so they survive configuration changes and notify observers.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mapbox.mapboxsdk.geometry.LatLng

class DetailDataViewModel : ViewModel() {
    var detailData: MutableLiveData<List<RouteSection>> = MutableLiveData()
    var time: MutableLiveData<String> = MutableLiveData()
    var dis: MutableLiveData<String> = MutableLiveData()
    var startStopPoints: MutableLiveData<List<LatLng>> = MutableLiveData()
}
