package com.dralabex.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dralabex.module.common.R

/**
 * 圆形背景文本控件
 */
class CircleTextView(context: Context, attributeSet: AttributeSet?, style: Int) : AppCompatTextView(context, attributeSet, style) {

    // set in init, after the super constructor, which may already call the setBackground* overrides
    private lateinit var paint: Paint

    init {
        paint = Paint()
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CircleTextView, style, 0)
        paint.color = array.getColor(R.styleable.CircleTextView_bgColor, Color.TRANSPARENT)
        array.recycle()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Square the view so the circle fits the larger side
        val max = Math.max(measuredWidth, measuredHeight)
        setMeasuredDimension(max, max)
    }

    fun getPaint_2() = paint

    override fun onDraw(canvas: Canvas) {
        if (paint.color != Color.TRANSPARENT) {
            canvas.drawCircle(width / 2.0f, height / 2.0f, Math.max(width, height) / 2.0f, paint)
        }
        super.onDraw(canvas)
    }

    override fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        if (::paint.isInitialized) paint.color = Color.TRANSPARENT
        super.setBackgroundDrawable(background)
    }

    override fun setBackgroundResource(resId: Int) {
        if (::paint.isInitialized) paint.color = Color.TRANSPARENT
        super.setBackgroundResource(resId)
    }
}
