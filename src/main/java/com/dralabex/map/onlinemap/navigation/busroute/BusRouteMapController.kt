/*
 * Draws a transit route on a Mapbox map whose style must already be loaded when this is built. The
 * constructor registers marker images, then creates a symbol manager, a line manager and a
 * walking-route symbol layer with its GeoJSON source. `drawRouteLines` sends walking sections to
 * that shared source and turns the other sections into coloured line annotations. `drawRouteIcons`
 * adds start, end and per-section markers. Every annotation either method creates goes into
 * `annotations`, so `clearSymbols` can delete them all and empty the walking source before the
 * next route is drawn.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.Annotation
import com.mapbox.mapboxsdk.plugins.annotation.Line
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.lorbezo.maps.R
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.image.BitmapUtils
import com.dralabex.module.common.widget.UIUtil
import com.dralabex.sdk.MapCommonConstants

class BusRouteMapController(val context: Context, val map: MapboxMap, val mapView: MapView) {
    /**
     * 地图缩放级别
     */
    private val zoomStops = floatArrayOf(4f, 10f, 13f, 16f, 19f, 22f)


    /**
     * Multiplies each spacing stop; for example, zoom 4 gives 3 × 1.3 = 3.9.
     */
    private val scale = 1.3

    /**
     * Holds both `Symbol` and `Line` annotations, so `clearSymbols` must route each one back to
     * the manager that created it.
     */
    var annotations = ArrayList<Annotation<*>>()


    lateinit var symbolManager: SymbolManager
    lateinit var busMetroLineManager: LineManager

    lateinit var pedestrainLayer: SymbolLayer
    lateinit var pedestrianSource: GeoJsonSource

    /**
     * Every marker gets the same sort key of 50, so the sort key does not order them among
     * themselves.
     */
    private fun createSymbolOptions(position: LatLng, id: String, iconSize: Float = 1f) =
            SymbolOptions()
                    .withLatLng(position)
                    .withIconImage(id)
                    .withIconSize(iconSize)
                    .withSymbolSortKey(50f)

    init {
        // Throws if the map style has not finished loading.
        val style = map.style!!
        context.resources.run {

            // Images are registered once under fixed ids; symbols and the walking layer refer to
            // them only by those ids.
            style.addImage(ID_OF_START_POINT, BitmapFactory.decodeResource(this, R.drawable.route_from))
            style.addImage(ID_OF_END_POINT, BitmapFactory.decodeResource(this, R.drawable.route_to))

            style.addImage(ID_OF_PEDESTRAIN_WALK_ROUTE, BitmapUtils.drawableToBitmap(getDrawable(R.drawable.bg_bus_route_walk_line)))

            style.addImage(ID_OF_PEDESTRAIN, createPedestrianIcon())

        }

        symbolManager = SymbolManager(mapView, map, style).apply {
            iconAllowOverlap = true
            textAllowOverlap = true
        }

        // Passes the first id of `REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION` as the below-layer id, so
        // transit lines draw beneath that layer.
        busMetroLineManager = LineManager(mapView, map, style, MapCommonConstants.REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION[0]).apply {
            lineCap = "round"
        }


        // Repeats the walking image along each line. Spacing grows exponentially (base 5) with
        // zoom, from 3.9 at zoom 4 to 23.4 at zoom 22.
        pedestrainLayer = SymbolLayer(LAYER_ID_OF_PEDESTRAIN_LINE, SOURCE_ID_OF_PEDESTRAIN_SOURCE).withProperties(
                PropertyFactory.symbolSpacing(Expression.interpolate(Expression.exponential(5f), Expression.zoom(),
                        Expression.stop(zoomStops[0], 3f * scale), Expression.stop(zoomStops[1], 4f * scale),
                        Expression.stop(zoomStops[2], 6f * scale), Expression.stop(zoomStops[3], 10f * scale),
                        Expression.stop(zoomStops[4], 14f * scale),
                        Expression.stop(zoomStops[5], 18f * scale))))
                .withProperties(PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE))
                .withProperties(PropertyFactory.iconImage(ID_OF_PEDESTRAIN_WALK_ROUTE))
                .withProperties(PropertyFactory.iconAllowOverlap(true))
                .withProperties(PropertyFactory.iconIgnorePlacement(true))

        // Put beneath the same layer as the transit lines.
        style.addLayerBelow(pedestrainLayer, MapCommonConstants.REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION[0])


        pedestrianSource = GeoJsonSource(SOURCE_ID_OF_PEDESTRAIN_SOURCE).also {
            style.addSource(it)
        }

    }


    companion object {
        /**
         * Returns camera padding in pixels, in the order left, top, right, bottom. Bottom is the
         * screen height minus 290 dp; on a 2000 px screen at density 3 that gives 2000 − 870 =
         * 1130.
         */
        fun getPaddings(): List<Int> {
            val left = UIUtil.dp2px(20f)
            val top = UIUtil.dp2px(80f)
            val right = UIUtil.dp2px(20f)
            val bottom = UIUtil.getScreenHeight(LibCommonCtx.getInstanceApp() as Context) - UIUtil.dp2px(290f)

            return arrayListOf(left, top, right, bottom)


        }
    }

    /**
     * Builds a 20 dp round marker: a white oval under an inset oval in `PEDESTRAIN_ICON_COLOR`,
     * which leaves a 1 dp white ring.
     */
    private fun createPedestrianIcon(): Bitmap {
        val whiteDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)

        }

        val greenDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(PEDESTRAIN_ICON_COLOR))
        }


        val layerDrawable = LayerDrawable(arrayOf(whiteDrawable, greenDrawable)).apply {

            // Layer 1 is the coloured oval; insetting it 1 dp on each side exposes the white layer
            // as a ring.
            val index = 1
            val padding = UIUtil.dip2px(context, 1f)
            setLayerInset(index, padding, padding, padding, padding)
        }

        val size = UIUtil.dip2px(context, 20f)

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).also {
            layerDrawable.setBounds(0, 0, size, size)

            layerDrawable.draw(it)
        }


        return bitmap
    }

    /**
     * Collects all walking sections into one MultiLineString. Each other section becomes its own
     * 8-wide line annotation coloured by its `lineColor`.
     */
    fun drawRouteLines(data: List<RouteSection>) {
        val pedestriaLines = ArrayList<List<Point>>()

        data.forEach { section ->
            // maneFlag -1 marks a walking section
            if (section.maneFlag == -1) {
                section.shape.map { Point.fromLngLat(it.longitude, it.latitude) }.run {
                    pedestriaLines.add(this)
                }
            } else {
                annotations.add(busMetroLineManager.create(LineOptions().withLatLngs(section.shape)
                        .withLineColor(section.lineColor).withLineWidth(8f).withLineJoin(Property.LINE_JOIN_ROUND)))
            }
        }

        // Replaces whatever the source held before; an empty list sets an empty MultiLineString.
        pedestrianSource.setGeoJson(MultiLineString.fromLngLats(pedestriaLines))
    }


    /**
     * Places the start marker at the first section's `start` and the end marker at the last
     * section's `stop`; a single section gets both. Each section also gets a marker at its `start`
     * chosen by `maneFlag`.
     */
    fun drawRouteIcons(data: List<RouteSection>) {

        data.forEachIndexed { index, section ->
            if (index == 0) {

                val startSym = symbolManager.create(createSymbolOptions(section.start, ID_OF_START_POINT, 0.8f))
                annotations.add(startSym)

            }

            if (index == data.size - 1) {

                val endSym = symbolManager.create(createSymbolOptions(section.stop, ID_OF_END_POINT, 0.8f))
                annotations.add(endSym)

            }

            // maneFlag 0 marks a metro transfer, -1 a walking section
            if (section.maneFlag == 0) {

                // Recolours the first layer of the transfer drawable with the section colour. The
                // bitmap id gets the index appended, e.g. "bus_route_metro_transfer2", so sections
                // of different colours do not share one image.
                val layer = context.resources.getDrawable(R.drawable.bus_route_metro_transfer_drawable) as LayerDrawable
                val line = layer.getDrawable(0) as GradientDrawable
                line.setColor(Color.parseColor(section.lineColor))

                val bitmap = BitmapUtils.drawableToBitmap(layer)

                map.style!!.addImage(ID_OF_METRO_TRANSFER + index, bitmap)

                annotations.add(symbolManager.create(createSymbolOptions(section.start, ID_OF_METRO_TRANSFER + index)))

            } else if (section.maneFlag == -1) {
                // No walking icon on the first section, because the start marker already sits at
                // that point.
                if (index != 0)
                    annotations.add(symbolManager.create(createSymbolOptions(section.start, ID_OF_PEDESTRAIN)))
            } else {

                // Same ring shape as the walking icon, filled with the section colour, with
                // `maneFlag` drawn as white text.
                val whiteDrawable = GradientDrawable().apply {

                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)

                }

                val greenDrawable = GradientDrawable().apply {

                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor(section.lineColor))

                }

                val layerDrawable = LayerDrawable(arrayOf(whiteDrawable, greenDrawable)).apply {
                    val index = 1
                    val padding = UIUtil.dip2px(context, 1f)
                    setLayerInset(index, padding, padding, padding, padding)
                }

                val size = UIUtil.dip2px(context, 20f)


                val textView = TextView(context).also {


                    it.background = layerDrawable
                    it.gravity = Gravity.CENTER
                    it.setTextColor(Color.WHITE)
                    it.textSize = 14f
                    it.text = section.maneFlag.toString()
                    it.layoutParams = ViewGroup.LayoutParams(size, size)
                    // Exact width and at-most height, followed by `layout`, give the TextView a
                    // size so `draw` renders it off-screen.
                    val widthMS = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                    val heightMS = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
                    it.measure(widthMS, heightMS)
                    it.layout(0, 0, it.measuredWidth, it.measuredHeight)

                }

                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap).also {
                    textView.draw(it)
                }
                // One image per section index, so differently coloured markers keep separate
                // images.
                map.style!!.addImage(ID_OF_METRO_OR_BUS + index, bitmap)

                annotations.add(symbolManager.create(createSymbolOptions(section.start, ID_OF_METRO_OR_BUS + index)))

            }


        }
    }

    /**
     * Deletes each recorded annotation through the manager that created it, then empties the
     * walking source. Images added to the style stay registered.
     */
    fun clearSymbols() {

        annotations.forEach {
            when (it) {
                is Symbol -> {
                    symbolManager.delete(it)
                }

                is Line -> {
                    busMetroLineManager.delete(it)
                }
            }

        }
        annotations.clear()
        pedestrianSource.setGeoJson(FeatureCollection.fromFeatures(arrayOf<Feature>()))
    }


}
