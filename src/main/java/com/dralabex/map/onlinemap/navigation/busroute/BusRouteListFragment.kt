/*
 * Hosts the transit-option list and switches between its loading, error, empty and list views.
 * onCreate picks the ViewModel owners; onViewCreated subscribes to netWorkState and result, then
 * starts a fetch from the RoutingController start and end points. State changes toggle views and
 * broadcast BusRoutingEvent, and each new result fills or refreshes a single adapter. A tap copies
 * the chosen option into the activity-wide DetailDataViewModel, reports the click and posts
 * BusRouteDetailEvent.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralabex.map.onlinemap.navigation.NavigationFragment
import com.dralabex.module.common.log.LogUtils
import com.lorbezo.maps.databinding.FragmentBusRouteBinding
import com.lorbezo.maps.routing.RoutingController
import com.mapbox.mapboxsdk.geometry.LatLng
import org.greenrobot.eventbus.EventBus

private const val TAG = "BusRouteListFragment"

/**
 * The transit options between the planned start and end; a tap opens the option's details.
 */
class BusRouteListFragment : Fragment(), DetailBtnClickListener {
    /**
     * Null outside the view lifecycle; both observers return early while it is.
     */
    private var binding: FragmentBusRouteBinding? = null
    private lateinit var viewModel: BusRouteDataViewModel
    private lateinit var detailViewModel: DetailDataViewModel
    /**
     * Created on the first non-null result and cleared with the view, so a recreated view gets a
     * new adapter attached to its new RecyclerView.
     */
    private var adapter: BusRouteListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The planning panel of the navigation page holds the same request, so both see its state.
        val owner: ViewModelStoreOwner =
            parentFragmentManager.fragments.firstOrNull { it is NavigationFragment } ?: this
        viewModel = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BusRouteDataViewModel(BusRouteDataRepository) as T
        }).get(BusRouteDataViewModel::class.java)
        // Activity scope lets whatever shows the detail read the fields filled in onDetailClicked.
        detailViewModel = ViewModelProvider(requireActivity()).get(DetailDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBusRouteBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.rvBusRoute.layoutManager = LinearLayoutManager(context)
        binding.netError.btnRetry.setOnClickListener { fetchData() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.netWorkState.observe(viewLifecycleOwner) { showState(it) }
        viewModel.result.observe(viewLifecycleOwner) { showRoutes(it) }
        // Observers are attached before the fetch, so a result already held by the shared
        // ViewModel is shown even when refreshData only restores the loaded state.
        fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /**
     * Asks for the options between the current start and end points.
     */
    fun fetchData() {
        val start = RoutingController.get().startPoint
        val end = RoutingController.get().endPoint
        // With either point missing there is nothing to route, so no request is made and the state
        // stays as it was.
        if (start == null || end == null) {
            LogUtils.d(TAG, "no start or end point")
            return
        }
        viewModel.refreshData(0, LatLng(start.lat, start.lon), LatLng(end.lat, end.lon))
    }

    private fun showState(state: NetworkState?) {
        val binding = binding ?: return
        val status = state?.status
        // At most one of the four views is visible; a null state hides them all.
        binding.ivLoading.isVisible = status == Status.RUNNING
        binding.netError.root.isVisible = status == Status.FAILED
        binding.noLineFound.isVisible = status == Status.SUCCESS_NO_DATA
        binding.rvBusRoute.isVisible = status == Status.SUCCESS_WITH_DATA
        // Posted on every state change, carrying whether a request is running.
        EventBus.getDefault().post(BusRoutingEvent(status == Status.RUNNING))
    }

    private fun showRoutes(data: BusRouteDataBean?) {
        val binding = binding ?: return
        // Null data leaves the adapter's contents alone; which view shows is decided by showState.
        if (data == null) {
            return
        }
        val adapter = adapter
        if (adapter == null) {
            this.adapter = BusRouteListAdapter(data, this).also { binding.rvBusRoute.adapter = it }
        } else {
            adapter.data = data
            // The whole list is rebound, since the new result may hold a different number of
            // options.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDetailClicked(position: Int) {
        val data = viewModel.result.value ?: return
        // Ignores taps on rows not in the current result, e.g. position 3 when it holds three
        // options.
        if (position < 0 || position >= data.solutionCount) {
            return
        }
        val route = data.getSolutionAt(position)
        detailViewModel.time.value = route.getSolutionTime()
        detailViewModel.dis.value = route.getPedestrianDis()
        detailViewModel.detailData.value = route.getAllRouteSections()
        detailViewModel.startStopPoints.value = route.getStartEnd()
        val controller = RoutingController.get()
        // reportNaviClick needs MapObjects for both ends, so the report is skipped if either is
        // missing.
        if (controller.startPoint != null && controller.endPoint != null) {
            BusRouteEventReport.reportNaviClick(
                BusRouteEventReport.CLICK_PUBLIC_TRANSPORT_DETAILPAGE, controller.startPoint, controller.endPoint)
        }
        // Posted after the detail fields are set, so a receiver finds them already filled.
        EventBus.getDefault().post(BusRouteDetailEvent(true))
    }
}
