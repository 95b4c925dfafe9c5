/*
 * Shows one transit route as a list row: travel time, walking distance, and the route's sections
 * as chips in a nested RecyclerView. `create` inflates the row binding without attaching it to the
 * parent. A tap on the row, or on the nested list, reports the holder's adapter position to
 * `DetailBtnClickListener`. `bind` builds the nested adapter and layout once per holder and only
 * swaps its data when the holder is recycled.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.lorbezo.maps.databinding.ListItemBusRouteBinding
import com.dralabex.module.common.widget.UIUtil

/**
 * Keeps the binding and the listener for the lifetime of the holder, so they are shared by every
 * route bound into it.
 */
class BusRouteListViewHolder(val binding: ListItemBusRouteBinding,
                             val clickListener: DetailBtnClickListener) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        // The whole row is the click target; the nested list only forwards touches to it.
        itemView.setOnClickListener(this)

        // Forward touches on the section list to the item view so the whole row stays clickable
        binding.routeSectionContainer.setOnTouchListener { _, motionEvent ->

            itemView.onTouchEvent(motionEvent)
        }

    }


    companion object {
        fun create(container: ViewGroup, clickListener: DetailBtnClickListener): BusRouteListViewHolder {
            val binding = ListItemBusRouteBinding.inflate(LayoutInflater.from(container.context), container, false)
            return BusRouteListViewHolder(binding, clickListener)
        }
    }


    override fun onClick(v: View?) {
        // `adapterPosition` is `RecyclerView.NO_POSITION` (-1) when the holder is no longer bound,
        // so the listener can receive -1.
        clickListener.onDetailClicked(adapterPosition)
    }


    fun bind(route: Route) {
        binding.travelTime.text = route.getSolutionTime()
        binding.travelDistance.text = route.getPedestrianDis()

        val adapter = binding.routeSectionContainer.adapter
        // Only a fresh holder has no adapter, so the layout manager and spacing decoration are set
        // up once. Adding the decoration again on every bind would stack the spacing.
        if (adapter == null) {
            binding.routeSectionContainer.adapter = SingleRouteSectionsAdapter(route.getAllRouteSections())
            // Lays the section chips out horizontally and centred vertically, at most 3 per row
            // and wrapping to new rows. Scrolling is turned off, so the outer list does the
            // scrolling.
            val layoutManager = ChipsLayoutManager.newBuilder(binding.routeSectionContainer.context)

                    .setChildGravity(Gravity.CENTER_VERTICAL)
                    .setScrollingEnabled(false)
                    .setMaxViewsInRow(3)
                    .setGravityResolver { Gravity.CENTER_VERTICAL }
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .withLastRow(true)
                    .build()

            binding.routeSectionContainer.layoutManager = layoutManager
            // The decoration adds no horizontal gap and a 10 dp vertical gap between chip rows.
            binding.routeSectionContainer.addItemDecoration(SpacingItemDecoration(0, UIUtil.dip2px(binding.routeSectionContainer.context,
                    10f)))
        } else {
            (adapter as SingleRouteSectionsAdapter).run {
                // A recycled holder reuses its existing adapter and only replaces the sections.
                changeData(route.getAllRouteSections())
            }
        }

    }


}
