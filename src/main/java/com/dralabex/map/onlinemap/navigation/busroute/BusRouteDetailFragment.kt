package com.dralabex.map.onlinemap.navigation.busroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dralabex.module.common.file.StrUtil
import com.lorbezo.maps.MwmActivity
import com.lorbezo.maps.R
import com.lorbezo.maps.bookmarks.data.Banner
import com.lorbezo.maps.bookmarks.data.MapObject
import com.lorbezo.maps.databinding.FragmentBusRouteDetailBinding
import com.lorbezo.maps.databinding.ListItemBusRouteDetailArrivalBinding
import com.lorbezo.maps.databinding.ListItemBusRouteDetailGuidanceBinding
import com.lorbezo.maps.databinding.ListItemBusRouteDetailMetroBusBinding
import com.lorbezo.maps.databinding.ListItemBusRouteDetailWalkBinding
import com.lorbezo.maps.routing.RoutingController
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The sections of the chosen transit option, one after another: walks (which can be navigated), rides with their
 * stops, and the arrival. A stop or the destination can be shown on an ask card.
 */
class BusRouteDetailFragment : Fragment() {
    private var binding: FragmentBusRouteDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBusRouteDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity()).get(DetailDataViewModel::class.java)
            .detailData.observe(viewLifecycleOwner) { showSections(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showSections(sections: List<RouteSection>?) {
        val container = binding?.busRouteDetail ?: return
        container.removeAllViews()
        if (sections.isNullOrEmpty()) {
            return
        }
        val inflater = layoutInflater
        for (section in sections) {
            if (section is PublicTransportSection) {
                val row = ListItemBusRouteDetailMetroBusBinding.inflate(inflater, container, false)
                row.tvTitle.text = section.detailTitle
                row.tvTitleIcon.text = section.typeName
                row.tvGetOnPoint.text = section.getOnPoint
                row.tvGetoff.text = section.getOffPoint
                row.tvStopCount.text = StrUtil.str(R.string.bus_route_stop_count, section.stops)
                row.tvBusMetroTravelTime.text = section.time
                addGuidance(row.guidance, section.guidanceList)
                row.askCard.setOnClickListener { openAskCard(section.getOnPoint, section.start) }
                container.addView(row.root)
            } else {
                val row = ListItemBusRouteDetailWalkBinding.inflate(inflater, container, false)
                row.title.text = section.detailTitle
                row.tvTravelTime.text = section.time
                addGuidance(row.guidance, section.guidanceList)
                row.navigationBtn.setOnClickListener { navigateWalk(section) }
                container.addView(row.root)
            }
        }
        val last = sections.last()
        val arrival = ListItemBusRouteDetailArrivalBinding.inflate(inflater, container, false)
        arrival.tvArrival.text = last.endDes ?: RoutingController.get().endPoint?.name
        arrival.askCard.setOnClickListener { openAskCard(arrival.tvArrival.text.toString(), last.stop) }
        container.addView(arrival.root)
    }

    private fun addGuidance(container: LinearLayout, guidanceList: List<String>) {
        for (guidance in guidanceList) {
            val row = ListItemBusRouteDetailGuidanceBinding.inflate(layoutInflater, container, false)
            row.tvGuidance.text = guidance
            container.addView(row.root)
        }
    }

    /**
     * Navigates the walk: the walk becomes the route (type 5, bus navigation), which starts once built.
     */
    private fun navigateWalk(section: RouteSection) {
        val from = MapObject(MapObject.API_POINT, section.typeName, "", "",
            section.start.latitude, section.start.longitude, "", Banner.EMPTY)
        val to = MapObject(MapObject.API_POINT, section.endDes ?: section.typeName, "", "",
            section.stop.latitude, section.stop.longitude, "", Banner.EMPTY)
        BusRouteEventReport.reportNaviClick(BusRouteEventReport.CLICK_PUBLIC_TRANSPORT_PEDESTRIAN, from, to)
        val controller = RoutingController.get()
        controller.prepare(from, to)
        controller.setRouterType(RoutingController.TYPE_BUS_NAVIGATION)
    }

    private fun openAskCard(name: String?, position: LatLng) {
        BusRouteEventReport.reportAskClick(position, name)
        // over the map, as the card that Dart opens (SuperMapEventImp.openAskCard)
        (requireActivity() as MwmActivity).showDialogFragment(BusRouteAskCardFragment.newInstance(name, position), true)
    }

    companion object {
        val TAG = "BusRouteDetailFragment"

        /**
         * The ask card of a place whose names and address are known.
         */
        fun initAskCardFragment(localName: String, enName: String, address: String, latLng: LatLng): Fragment =
            BusRouteAskCardFragment.newInstance(localName, enName, address, latLng)
    }
}
