/*
 * The arguments set by the newInstance factories choose one of two paths. If the bundle holds a
 * local name, the texts are shown at once with no request. Otherwise a fragment-scoped
 * AskCardViewModel fetches the card by query and a "lat,lng" string. The loading icon shows while
 * the state is RUNNING, and the text views fill in when a non-null result arrives. close dismisses
 * the parent dialog, or removes only this fragment when there is no such dialog.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorbezo.maps.databinding.FragmentBusRouteAskCardContainerBinding
import com.mapbox.mapboxsdk.geometry.LatLng

private const val TAG = "BusRouteAskCardFragment"

/**
 * Bundle keys; whether ARG_LOCAL_NAME is present decides between showing the texts directly and
 * fetching them.
 */
private const val ARG_QUERY = "query"
private const val ARG_LOCAL_NAME = "localName"
private const val ARG_EN_NAME = "enName"
private const val ARG_ADDRESS = "address"
private const val ARG_LAT = "lat"
private const val ARG_LNG = "lng"

/**
 * A card with a place in the local language, in English and its address, to show a driver or a passer-by. Given only
 * a name, the card asks the server for the rest.
 */
class BusRouteAskCardFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentBusRouteAskCardContainerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBusRouteAskCardContainerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.horizentalContent.btnClose.setOnClickListener { close() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val localName = args.getString(ARG_LOCAL_NAME)
        if (localName != null) {
            show(localName, args.getString(ARG_EN_NAME), args.getString(ARG_ADDRESS))
            return
        }
        // A custom factory is needed because AskCardViewModel takes its repo as a constructor
        // argument.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AskCardViewModel(AskCardRepo()) as T
        }).get(AskCardViewModel::class.java)
        // onCreateView has already set binding before onViewCreated runs.
        val content = binding!!.horizentalContent
        // A null state or any status other than RUNNING hides the loading icon.
        viewModel.netWorkState.observe(viewLifecycleOwner) { content.ivLoading.isVisible = it?.status == Status.RUNNING }
        // A null result, as set after a failure or a false status, leaves the card unchanged.
        viewModel.result.observe(viewLifecycleOwner) { bean ->
            bean?.data?.let { show(it.local_name, it.en_name, it.address) }
        }
        // The location is sent as "latitude,longitude", e.g. "1.5,103.8"; a null query makes
        // fetchAskCard return without a request.
        viewModel.fetchAskCard(args.getString(ARG_QUERY), "${args.getDouble(ARG_LAT)},${args.getDouble(ARG_LNG)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; show then returns without touching anything.
        binding = null
    }

    private fun show(localName: String?, enName: String?, address: String?) {
        // Without a view there is nothing to fill, so the texts are dropped.
        val content = binding?.horizentalContent ?: return
        content.ivLoading.isVisible = false
        content.localLanguage.text = localName
        content.enLanguage.text = enName
        content.locationDes.text = address
    }

    private fun close() {
        // shown over the map in a dialog (MwmActivity.showDialogFragment), which closes with it
        val dialog = parentFragment
        if (dialog is DialogFragment) {
            dialog.dismissAllowingStateLoss()
        } else {
            // Allowing state loss lets the removal go ahead even after the state has been saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "BusRouteAskCardFragment"

        /**
         * Every text is known here, so the card shows at once and makes no request.
         */
        fun newInstance(localName: String, enName: String, address: String, latLng: LatLng) =
            BusRouteAskCardFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LOCAL_NAME, localName)
                    putString(ARG_EN_NAME, enName)
                    putString(ARG_ADDRESS, address)
                    putDouble(ARG_LAT, latLng.latitude)
                    putDouble(ARG_LNG, latLng.longitude)
                }
            }

        /**
         * The card of a place known by name near the given position.
         */
        fun newInstance(query: String?, latLng: LatLng) =
            BusRouteAskCardFragment().apply {
                // A null query is stored as given, and the fetch in onViewCreated then stops
                // early.
                arguments = Bundle().apply {
                    putString(ARG_QUERY, query)
                    putDouble(ARG_LAT, latLng.latitude)
                    putDouble(ARG_LNG, latLng.longitude)
                }
            }
    }
}
