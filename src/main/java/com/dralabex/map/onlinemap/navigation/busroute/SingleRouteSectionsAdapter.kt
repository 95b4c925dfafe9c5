/*
 * Shows route sections in list order, one SingleRouteSectionViewHolder per section. changeData
 * swaps in a new list and redraws every row. Each bind is told whether its row is the last one, so
 * the arrow is hidden there.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

internal class SingleRouteSectionsAdapter(var sections: List<RouteSection>) :
    RecyclerView.Adapter<SingleRouteSectionViewHolder>() {

    fun changeData(newData: List<RouteSection>) {
        sections = newData
        // Rebinds all rows without item animations. The new list is used as given.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SingleRouteSectionViewHolder {
        return SingleRouteSectionViewHolder.create(viewGroup)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(
        vh: SingleRouteSectionViewHolder,
        index: Int
    ) {
        vh.bind(sections[index], index == itemCount - 1)
    }
}
