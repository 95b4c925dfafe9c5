/*
 * Shows a map where the user picks a location for an error report. When the map view reports
 * ready, the fragment wraps the map in a MapCommonInterfaceImp. It may center the camera on a
 * CameraPosition passed in the arguments, and it turns off traffic and recommended lines. It then
 * hosts a PickLocationFragment in the container, and that fragment also receives map touches. The
 * zoom and follow buttons act through the map interface, so they do nothing until the map is
 * ready. Location updates from LocationHelper move the user's marker between onViewCreated and
 * onDestroyView.
 */
package com.dralabex.map.onlinemap.lightfunction

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.lorbezo.maps.R
import com.lorbezo.maps.location.LocationHelper
import com.lorbezo.maps.location.LocationListener
import com.dralabex.module.common.utils.bindView
import com.dralabex.sdk.MapCommonInterface
import com.dralabex.sdk.MapCommonInterfaceImp
import com.dralabex.sdk.TTMapView
import com.zentafen.ui.view.ZoomButtons

class AddressErrorReportFragment:Fragment(), LocationListener{
    private val btnZoomLocationControl:ZoomButtons by bindView(R.id.btn_zoom_location_control)
    private val mapview:TTMapView by bindView(R.id.map)
    private val container:FrameLayout by bindView(com.dralabex.map.R.id.container)
    private var mapInterface: MapCommonInterface? = null
    /**
     * Set only by initAddressErrorReportFragment and handed on to the PickLocationFragment. It
     * stays null when the fragment is built another way.
     */
    private var pickLoadcationCallback: PickLocationFragment.PicklocationCallBack? =
        null

    override fun onLocationError(errorCode: Int) {

    }

    override fun onLocationUpdated(location: Location?) {
        mapview.updateMyLocation(location)
    }

    override fun onCompassUpdated(time: Long, magneticNorth: Double, trueNorth: Double, accuracy: Double) {

    }

    companion object{
        val CAMERAPOSITION_KEY:String = "CAMERAPOSITION_KEY"
        /**
         * The factory stores only the callback. A preset center has to be put into the arguments
         * under CAMERAPOSITION_KEY separately.
         */
        fun initAddressErrorReportFragment(callback:PickLocationFragment.PicklocationCallBack):AddressErrorReportFragment{
            val fragemnt = AddressErrorReportFragment()
            fragemnt.pickLoadcationCallback = callback
            return fragemnt
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error_report, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The map view follows this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(mapview)
        mapview.setMapReadyListener{
            val fragmentManger = childFragmentManager?.beginTransaction()
            // mapInterface stays null until this callback runs, so earlier zoom or follow presses
            // are skipped by the ?. calls.
            mapInterface = MapCommonInterfaceImp(context, it)
            // 设置预设中心点
            var centerPoint:Parcelable? = arguments?.getParcelable(CAMERAPOSITION_KEY)
                // A missing entry or any other Parcelable type leaves the camera where the map
                // puts it.
                if (centerPoint is CameraPosition)
                    { mapInterface?.setCameraPosition(centerPoint, 0)}
            // 关闭路况
                mapInterface?.toggleTraffic(false)
            // 关闭推荐线路
                mapInterface?.toggleRecommendLine(false)
            // 初始化页面
                val errorPickLocationFragment = PickLocationFragment.getPickLocationFragment(mapview, mapInterface, pickLoadcationCallback)
                mapview.addMapTouchListener(errorPickLocationFragment)
                // replace removes whatever fragment already sits in the container before adding
                // the picker.
                fragmentManger?.replace(com.dralabex.map.R.id.container, errorPickLocationFragment, "javaClass")
                fragmentManger?.commit()
        }
        btnZoomLocationControl.setListener(object : ZoomButtons.ZoomLocationControlListener {
            override fun onZoomPlus() {
                mapInterface?.zoomIn()
            }
            override fun onZoomMinus() {
                mapInterface?.zoomOut()
            }

            override fun onFollowMyLocation() {
                // With no last known location nothing happens. Otherwise the camera flies there at
                // zoom 15.
                LocationHelper.get().lastLocation?.apply {
                    this@AddressErrorReportFragment.mapInterface?.flyTo(
                        latitude,
                        longitude,
                        15.0
                    )
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroyView, so updates reach mapview only while the
        // view exists.
        LocationHelper.get().addListener(this,true)
        super.onViewCreated(view, savedInstanceState)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        LocationHelper.get().removeListener(this)
    }
}
