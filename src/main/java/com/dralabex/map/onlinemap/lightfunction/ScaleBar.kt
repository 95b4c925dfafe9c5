/*
 * Turns visible map bounds into a scale bar label and width. updateDisplay measures the distance
 * from the east edge to the west edge along the middle latitude and converts it to scaleUnit. It
 * then rounds 13% of that distance to 1, 2, 5 or 10 times a power of ten and sets the result as
 * this view's text. It returns ConstraintLayout params whose pixel width stands for the same
 * length, and the caller must apply them.
 */
package com.dralabex.map.onlinemap.lightfunction

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mapbox.mapboxsdk.geometry.LatLngBounds

import java.math.BigDecimal
import java.math.MathContext
import java.util.Locale

import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

class ScaleBar : TextView {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var scaleUnit = ScaleUnit.KM

    /**
     * value is metres per unit, the divisor that turns the measured metres into the label unit.
     */
    enum class ScaleUnit(val unit: String, val value: Float) {
        MILE("mile", 1609.344f),
        NM("nm", 1852f),
        KM("km", 1000f),
    }

    // label最大长度占全屏的13%
    private val labelWidth = 0.13f

    /**
     * 更新label和长度
     */
    fun updateDisplay(latLng: LatLngBounds, mapViewWidth: Int): ViewGroup.LayoutParams {

        val results = floatArrayOf(0f) // 0:distanceMeters
        Location.distanceBetween(
            (latLng.latNorth - latLng.latSouth) / 2 + latLng.latSouth,
            latLng.lonEast,
            (latLng.latNorth - latLng.latSouth) / 2 + latLng.latSouth,
            latLng.lonWest,
            results
        )

        val halfScreenDis = results[0] / scaleUnit.value
        // Largest power of ten not above the target length: 20 km measured gives a target of 2.6
        // and so 1, while 200 km gives 26 and so 10.
        val oneSecond = 10.0.pow(floor(log10((labelWidth * halfScreenDis).toDouble())))

        // Leading value plus 0.5, so the comparisons below round it; a target of 2.6 gives 3.1,
        // which becomes 5.
        val busyNum = ((labelWidth * halfScreenDis).toDouble() / oneSecond + 0.5).toFloat()

        // 取整到 1/2/5/10 的刻度
        val finalNum = when {
            busyNum > 5 -> 10f
            busyNum > 2 -> 5f
            busyNum > 1 -> 2f
            else -> busyNum
        }

        // v 是label 的长度浮点值
        val v = finalNum * oneSecond

        // At one unit or more, the label shows v in scaleUnit. Smaller values fall to fixed metre
        // labels picked by these thresholds in km, and to a fraction of the unit otherwise.
        if (v >= 1.0) {
            text = String.format(Locale.US, "%.0f %s", v, scaleUnit.unit)
        } else if (scaleUnit != ScaleUnit.KM) {
            // Other units show v to one significant digit, e.g. "0.05 nm".
            text = String.format(Locale.US, "%s %s", BigDecimal(v).round(MathContext(1)).toPlainString(), scaleUnit.unit)
        } else if (v >= 0.5) {
            text = String.format(Locale.US, "%d %s", 500, "m")
        } else if (v >= 0.2) {
            text = String.format(Locale.US, "%d %s", 200, "m")
        } else if (v >= 0.1) {
            text = String.format(Locale.US, "%d %s", 100, "m")
        } else if (v >= 0.05) {
            text = String.format(Locale.US, "%d %s", 50, "m")
        } else if (v >= 0.02) {
            text = String.format(Locale.US, "%d %s", 20, "m")
        } else {
            // Below 20 m, the label shows metres to one significant digit, e.g. 0.012 km becomes
            // "10 m".
            text = String.format(Locale.US, "%s %s", BigDecimal(v * 1000).round(MathContext(1)).toPlainString(), "m")
        }

        // Scales the view width by the label length over the measured distance: 5 of 20 km on a
        // 1080 px view gives 270 px.
        val width = Math.round(mapViewWidth * v / halfScreenDis).toInt()

        return ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
