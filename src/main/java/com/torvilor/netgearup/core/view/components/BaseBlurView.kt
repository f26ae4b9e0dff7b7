package com.torvilor.netgearup.core.view.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.torvilor.netgearup.R

/**
 * Base blur view holding the overlay color, blur radius and down-sample factor read from the
 * view's XML attributes.
 */
open class BaseBlurView : View {
    @get:ColorInt
    var overlayColor = 0
        private set

    /**
     * Can be set manually through [setOrbiBlurRadius].
     */
    var blurRadius = 0f
        private set

    /**
     * Can be set manually through [setOrbiDownSampleFactor].
     */
    var downSampleFactor = 0f
        private set

    constructor(
        context: Context, attrs: AttributeSet,
        @ColorInt defaultOverlayColor: Int, defaultDownSampleFactor: Float, defaultBlurRadius: Float
    ) :
            super(context, attrs) {
        // The default radius is given in dp, but getDimension returns pixels, so the fallback is
        // converted first to keep both paths in the same unit.
        val defaultBlurRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, defaultBlurRadius,
            context.resources.displayMetrics
        )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BaseBlurView)
        // Attribute indices: 0 = blur radius, 1 = down-sample factor, 2 = overlay color
        blurRadius =
            typedArray.getDimension(0, defaultBlurRadiusPx)
        downSampleFactor = typedArray.getFloat(
            1,
            defaultDownSampleFactor
        )
        overlayColor =
            typedArray.getColor(2, defaultOverlayColor)
        // Values are already copied into fields, so the array can be returned to the pool here.
        typedArray.recycle()
    }

    /**
     * These defaults apply only where the XML leaves an attribute out.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 1, 1f, 1f)

    /**
     * Takes the value as given, with no dp-to-pixel conversion, unlike the XML default.
     */
    fun setOrbiBlurRadius(blurRadius: Float) {
        this.blurRadius = blurRadius
    }

    fun setOrbiDownSampleFactor(downSampleFactor: Float) {
        this.downSampleFactor = downSampleFactor
    }
}
