/*
 * Renders one RouteSection as a colored chip in a RecyclerView row. create inflates the row
 * binding without attaching it to the parent, and RecyclerView attaches it later. bind picks text
 * color, background fill and text shadow from the section type. It then writes the type name and
 * the line name or distance, outlines the chip in the section color, and hides the trailing arrow
 * on the last item.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorbezo.maps.databinding.ListItemBusRouteSingleSectionBinding
import com.dralabex.module.common.widget.UIUtil

internal class SingleRouteSectionViewHolder(val binding: ListItemBusRouteSingleSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Semi-transparent black with alpha 0x77, parsed again on each bind.
     */
    private val textViewShadowColor = "#77000000"

    companion object {
        fun create(container: ViewGroup): SingleRouteSectionViewHolder {
            val binding = ListItemBusRouteSingleSectionBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            return SingleRouteSectionViewHolder(binding)
        }
    }

    fun bind(section: RouteSection, lastOne: Boolean = false) {
        var textColor: Int
        var bgColor: Int
        // mutate gives this row its own drawable state, so setColor and setStroke below do not
        // alter other rows that share the background resource. The cast requires the layout
        // background to be a GradientDrawable.
        val bgDrawable = binding.contentContainer.background.mutate() as GradientDrawable
        // For example, "#FF0000" parses to opaque red. A string Color.parseColor rejects throws
        // IllegalArgumentException here, before any view is touched.
        val sectionColor = Color.parseColor(section.lineColor)
        // textColor and bgColor are assigned only in these branches, so the when must cover every
        // RouteType. A new enum value needs a branch here.
        when (section.type) {
            RouteType.PEDESTRIAN -> {
                textColor = Color.BLACK
                bgColor = Color.WHITE
                // A radius of 0 removes the shadow layer. Only METRO text ends up with a shadow.
                binding.trafficType.setShadowLayer(0f, 1f, 1f, Color.parseColor(textViewShadowColor))
                binding.lineNameOrPedestrianDis.setShadowLayer(
                    0f,
                    1f,
                    1f,
                    Color.parseColor(textViewShadowColor)
                )
            }

            RouteType.BUS -> {
                textColor = sectionColor
                bgColor = Color.WHITE
                binding.trafficType.setShadowLayer(0f, 1f, 1f, Color.parseColor(textViewShadowColor))
                binding.lineNameOrPedestrianDis.setShadowLayer(
                    0f,
                    1f,
                    1f,
                    Color.parseColor(textViewShadowColor)
                )
            }

            // METRO inverts the scheme: the fill takes the line color, the text is white, and both
            // labels get a 10-pixel shadow.
            RouteType.METRO -> {
                textColor = Color.WHITE
                bgColor = sectionColor
                binding.trafficType.setShadowLayer(
                    10f,
                    1f,
                    1f,
                    Color.parseColor(textViewShadowColor)
                )
                binding.lineNameOrPedestrianDis.setShadowLayer(
                    10f,
                    1f,
                    1f,
                    Color.parseColor(textViewShadowColor)
                )
            }

            RouteType.OTHER -> {
                textColor = sectionColor
                bgColor = Color.WHITE
                binding.trafficType.setShadowLayer(0f, 1f, 1f, Color.parseColor(textViewShadowColor))
                binding.lineNameOrPedestrianDis.setShadowLayer(
                    0f,
                    1f,
                    1f,
                    Color.parseColor(textViewShadowColor)
                )
            }
        }
        binding.trafficType.setTextColor(textColor)
        binding.trafficType.text = section.typeName
        binding.lineNameOrPedestrianDis.setTextColor(textColor)
        binding.lineNameOrPedestrianDis.text = section.lineNameOrDis
        bgDrawable.setColor(bgColor)
        // The border is always the section color, even for PEDESTRIAN, whose text is black.
        bgDrawable.setStroke(UIUtil.dip2px(itemView.context, 1f), sectionColor)
        // The adapter passes true only for the final index, so every chip but the last shows its
        // arrow.
        binding.icArrow.isVisible = !lastOne
    }
}
