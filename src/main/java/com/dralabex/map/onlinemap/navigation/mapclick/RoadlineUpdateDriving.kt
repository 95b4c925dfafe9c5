/*
 * Draws a driving route as two parts, "ahead" and "faraway", each shown as a filled primary line
 * with a thin outline casing. The constructor builds four GeoJSON sources and four line layers. If
 * a style is loaded, it adds them to the style in a fixed stack. The draw methods only replace a
 * source pair's geometry, and clearLayers removes everything again.
 */
package com.dralabex.map.onlinemap.navigation.mapclick

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.expressions.Expression.exponential
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.dralabex.sdk.location.LatLngPoint

class RoadlineUpdateDriving
constructor(val nav: NavigationInterface) {
    val AHEAD_PRIMARY_ROAD_LAYER_ID = "AHEAD_ROAD_PRIMARY_LAYER_ID"
    val AHEAD_PRIMARY_ROAD_SOURCE_ID = "AHEAD_ROAD_PRIMARY_SOURCE_ID"
    val AHEAD_OUTLINE_ROAD_LAYER_ID = "AHEAD_ROAD_OUTLINE_LAYER_ID"
    val AHEAD_OUTLINE_ROAD_SOURCE_ID = "AHEAD_ROAD_OUTLINE_SOURCE_ID"
    val FARAWAY_PRIMARY_ROAD_LAYER_ID = "FARAWAY_ROAD_PRIMARY_LAYER_ID"
    val FARAWAY_PRIMARY_ROAD_SOURCE_ID = "FARAWAY_ROAD_PRIMARY_LAYER_ID"
    val FARAWAY_OUTLINE_ROAD_LAYER_ID = "FARAWAY_ROAD_OUTLINE_LAYER_ID"
    val FARAWAY_OUTLINE_ROAD_SOURCE_ID = "FARAWAY_ROAD_OUTLINE_LAYER_ID"
    // Sources start empty; they hold no geometry until a draw method calls setGeoJson.
    var aheadPrimarySoure = GeoJsonSource(AHEAD_PRIMARY_ROAD_SOURCE_ID)
    var aheadOutlineSoure = GeoJsonSource(AHEAD_OUTLINE_ROAD_SOURCE_ID)
    var farawayPrimarySoure = GeoJsonSource(FARAWAY_PRIMARY_ROAD_SOURCE_ID)
    var farawayOutlineSoure = GeoJsonSource(FARAWAY_OUTLINE_ROAD_SOURCE_ID)
    var aheadPrimaryLayer: LineLayer
    var farawayPrimaryLayer: LineLayer
    var aheadOutlineLayer: LineLayer
    var farawayOutlineLayer: LineLayer
    init {
        // Width follows zoom through six stops from RouteDrawer.zoomStops, so it needs at least
        // six entries. Base 1.5 makes growth exponential between stops. For example, if two stops
        // are one zoom level apart, halfway gives t = (√1.5 − 1)/(1.5 − 1) ≈ 0.45, so the width is
        // 5.2 + 0.45 × 2.6 ≈ 6.4.
        aheadPrimaryLayer = LineLayer(
            AHEAD_PRIMARY_ROAD_LAYER_ID,
            AHEAD_PRIMARY_ROAD_SOURCE_ID
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            PropertyFactory.lineWidth(interpolate(
                exponential(1.5f), zoom(),
                stop(RouteDrawer.zoomStops[0],  3.9000000000000004),
                stop(RouteDrawer.zoomStops[1], 5.2),
                stop(RouteDrawer.zoomStops[2], 7.800000000000001),
                stop(RouteDrawer.zoomStops[3], 13.0),
                stop(RouteDrawer.zoomStops[4], 18.2),
                stop(RouteDrawer.zoomStops[5], 23.400000000000002)
            )),
            PropertyFactory.lineColor(RouteDrawer.getRoadPermaryColor())
        )

        // Styled like the ahead primary line, so the two parts differ only in geometry and stack
        // position.
        farawayPrimaryLayer = LineLayer(
            FARAWAY_PRIMARY_ROAD_LAYER_ID,
            FARAWAY_PRIMARY_ROAD_LAYER_ID
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            PropertyFactory.lineWidth(interpolate(
                exponential(1.5f), zoom(),
                stop(RouteDrawer.zoomStops[0],  3.9000000000000004),
                stop(RouteDrawer.zoomStops[1], 5.2),
                stop(RouteDrawer.zoomStops[2], 7.800000000000001),
                stop(RouteDrawer.zoomStops[3], 13.0),
                stop(RouteDrawer.zoomStops[4], 18.2),
                stop(RouteDrawer.zoomStops[5], 23.400000000000002)
            )),
            PropertyFactory.lineColor(RouteDrawer.getRoadPermaryColor())
        )

        // The gap uses the same stops as the primary width, so this 1-pixel line is drawn on both
        // sides of a gap as wide as the primary line, framing it as a casing.
        aheadOutlineLayer = LineLayer(
            AHEAD_OUTLINE_ROAD_LAYER_ID,
            AHEAD_OUTLINE_ROAD_SOURCE_ID
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_BUTT),
            PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
            PropertyFactory.lineGapWidth(interpolate(
                exponential(1.5f), zoom(),
                stop(RouteDrawer.zoomStops[0],  3.9000000000000004),
                stop(RouteDrawer.zoomStops[1], 5.2),
                stop(RouteDrawer.zoomStops[2], 7.800000000000001),
                stop(RouteDrawer.zoomStops[3], 13.0),
                stop(RouteDrawer.zoomStops[4], 18.2),
                stop(RouteDrawer.zoomStops[5], 23.400000000000002)
            )),
            PropertyFactory.lineWidth(1f),
            PropertyFactory.lineColor(RouteDrawer.getRoadOutlineColor())
        )

        // Casing for the faraway primary line, built like the ahead outline.
        farawayOutlineLayer = LineLayer(
            FARAWAY_OUTLINE_ROAD_LAYER_ID,
            FARAWAY_OUTLINE_ROAD_LAYER_ID
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_BUTT),
            PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
            PropertyFactory.lineGapWidth(interpolate(
                exponential(1.5f), zoom(),
                stop(RouteDrawer.zoomStops[0],  3.9000000000000004),
                stop(RouteDrawer.zoomStops[1], 5.2),
                stop(RouteDrawer.zoomStops[2], 7.800000000000001),
                stop(RouteDrawer.zoomStops[3], 13.0),
                stop(RouteDrawer.zoomStops[4], 18.2),
                stop(RouteDrawer.zoomStops[5], 23.400000000000002)
            )),
            PropertyFactory.lineWidth(1f),
            PropertyFactory.lineColor(RouteDrawer.getRoadOutlineColor())
        )
        // With no style loaded, nothing is added, and later setGeoJson calls change only sources
        // that never show.
        nav.mapCtrl.style?.apply {
            var arrowLayerId = "ROAD_ARROW_LINE_LAYER_ID"
            // Sources go in before layers because each layer names its source by ID.
            addSource(aheadOutlineSoure)
            addSource(aheadPrimarySoure)

            addSource(farawayPrimarySoure)
            addSource(farawayOutlineSoure)

            addLayerBelow(aheadPrimaryLayer, arrowLayerId) //首条线添加在箭头下面

            // Each addLayerAbove anchors on the layer added just before it, so call order matters.
            // From the bottom up the stack is ahead primary, ahead outline, faraway primary,
            // faraway outline, all under the arrow layer.
            addLayerAbove(aheadOutlineLayer, AHEAD_PRIMARY_ROAD_LAYER_ID)
            addLayerAbove(farawayPrimaryLayer, AHEAD_OUTLINE_ROAD_LAYER_ID)
            addLayerAbove(farawayOutlineLayer, FARAWAY_PRIMARY_ROAD_LAYER_ID)
        }
    }


    // GeoJSON takes longitude first. One LineString feeds both sources, so casing and fill stay
    // aligned.
    fun drawAheadLayer(points: List<LatLngPoint>) {
        val lineString = LineString.fromLngLats(points.map {
            Point.fromLngLat(it.lng, it.lat)
        })
        aheadOutlineSoure.setGeoJson(lineString)
        aheadPrimarySoure.setGeoJson(lineString)
    }
    // Same as drawAheadLayer for the faraway pair, which draws above the ahead pair where they
    // overlap.
    fun drawFarawayLayer(points: List<LatLngPoint>) {
        val lineString = LineString.fromLngLats(points.map {
            Point.fromLngLat(it.lng, it.lat)
        })
        farawayOutlineSoure.setGeoJson(lineString)
        farawayPrimarySoure.setGeoJson(lineString)
    }
    // Layers are removed before sources, since the style will not drop a source a layer still
    // uses.
    fun clearLayers() {
        nav.mapCtrl.style?.apply {
            removeLayer(aheadOutlineLayer)
            removeLayer(aheadPrimaryLayer)
            removeLayer(farawayPrimaryLayer)
            removeLayer(farawayOutlineLayer)
            removeSource(aheadPrimarySoure)
            removeSource(aheadOutlineSoure)
            removeSource(farawayPrimarySoure)
            removeSource(farawayOutlineSoure)
        }
    }
}
