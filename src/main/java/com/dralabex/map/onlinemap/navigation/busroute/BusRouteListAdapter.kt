/*
 * Shows one RecyclerView row per route option in data, binding each row from data.getSolutionAt
 * and handing every created holder the same listener.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class BusRouteListAdapter(
    var data: BusRouteDataBean,
    var listener: DetailBtnClickListener
) : RecyclerView.Adapter<BusRouteListViewHolder>() {

    override fun onCreateViewHolder(
        container: ViewGroup,
        position: Int
    ): BusRouteListViewHolder {
        return BusRouteListViewHolder.create(container,listener)
    }

    /**
     * Driven by solutionCount, so after data is replaced the owner must call a notify method for
     * rows to refresh.
     */
    override fun getItemCount(): Int {
        return data.solutionCount
    }

    override fun onBindViewHolder(vh: BusRouteListViewHolder, position: Int) {
        vh.bind(data.getSolutionAt(position))
    }


}
